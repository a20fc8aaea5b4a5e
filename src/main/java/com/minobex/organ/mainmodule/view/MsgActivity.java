/*
 * Paged message list screen: a pull-to-refresh view reloads page 1, and the adapter's load-more
 * listener requests the current page from MsgPresenterImpl. pageNum is the shared state: refresh
 * resets it to 1, and each successful page replaces it with the value adapter.interfaceSuccess
 * returns. The success and error callbacks read pageNum to choose between first-page handling
 * (empty or error view) and appending or a footer error. A message's detail button routes to the
 * URI carried by that message.
 */
package com.minobex.organ.mainmodule.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.route.Router;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.mainmodule.R;
import com.minobex.organ.mainmodule.adapter.MsgAdapter;
import com.minobex.organ.mainmodule.bean.MsgBean;
import com.minobex.organ.mainmodule.contract.MsgView;
import com.minobex.organ.mainmodule.presenter.MsgPresenterImpl;

import java.util.List;

@Route(path = "/main/msg")
public class MsgActivity extends BaseActivity<MsgPresenterImpl> implements MsgView {

    private RecyclerView recyclerView;
    private XActionBar actionBar;
    private RefreshView refreshView;
    private MsgAdapter adapter;

    /**
     * Page to request next; 1 means the first page, which also selects the empty and error views
     * in the callbacks below.
     */
    private int pageNum = 1;

    @Override
    protected void onPre() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public MsgPresenterImpl getPresenter() {
        return new MsgPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_msg;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv);
        refreshView = findViewById(R.id.refreshView);
        actionBar = findViewById(R.id.xab);
        actionBar.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setTitle("我的消息");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        // click
        adapter.setOnItemChildClickListener((holder, childView, childPos) -> {
            // Only the detail button reacts; other child clicks in a row are ignored.
            if (childView.getId() == R.id.bt_detail) {
                Router.route(adapter.getItem(childPos).getMessageUri());
            }
        });

        //auto refresh
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(() -> {
            // Refresh always restarts from the first page, so the success callback treats the
            // result as a fresh list.
            pageNum = 1;
            presenter.loadMessages(pageNum);
        });
        //set LoadMore listener
        adapter.setOnLoadMoreListener(new ItemListeners.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses pageNum as last set by interfaceSuccess, so load-more asks for whatever
                // page the adapter returned as next.
                presenter.loadMessages(pageNum);
            }

            @Override
            public void onLoadMoreRetry() {
                // A retry repeats the same page, because pageNum is left unchanged when a request
                // fails.
                presenter.loadMessages(pageNum);
            }
        });
        //重试
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                refreshView.autoRefresh();
            }
        });
    }

    @Override
    public void showMessages(List<MsgBean> msgBeans) {
        // Ends the refresh indicator on every result, whether from pull-to-refresh or load-more.
        refreshView.stopRefresh(true);
        adapter.isLoadMore(true);

        // An empty first page clears the old items and shows the empty text; an empty later page
        // goes to interfaceSuccess with hasMore false.
        if (Judge.isEmpty(msgBeans) && pageNum == 1) {
            adapter.clear();
            adapter.showEmpty("暂无消息");
        } else {
            // The adapter decides the next page number; hasMore is true only for a full page of 20
            // or more items, so 20 items allow another load-more while 15 end the list.
            pageNum = adapter.interfaceSuccess(msgBeans, pageNum, msgBeans.size() >= 20);
        }
    }

    @Override
    public void showMessagesError(String msg) {
        // Stops the refresh indicator first, so a failed pull-to-refresh does not keep spinning.
        refreshView.stopRefresh(true);
        // A failed first page shows the error view (retry refreshes); a later page keeps the loaded
        // items and shows the failure in the load-more footer.
        if (pageNum == 1) {
            adapter.showError();
        } else {
            adapter.showLoadError();
        }
        // The error message is also shown as a toast, whichever page failed.
        ToastUtil.show(msg);
    }

    @Override
    public String getPageId() {
        // Page identifier for this screen.
        return "message_list";
    }
}
