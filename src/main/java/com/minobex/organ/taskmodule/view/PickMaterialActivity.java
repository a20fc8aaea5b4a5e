/*
 * Lists the material groups of one category, chosen by categoryId, so the user can pick what to
 * assign. A pull to refresh calls loadMaterial. That method shows the CourseTaskManager cache for
 * the category when present, and otherwise asks the presenter for the current unit's material,
 * which arrives in showMaterial or showMaterialError. The last shown material is kept in a field
 * and written back to the manager when either button is pressed or on back. Writing it back is
 * what carries the user's picks to the preview route.
 */
package com.minobex.organ.taskmodule.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.base.BaseActivity;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.XActionBar;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.MaterialGroupAdapter;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.contract.MaterialView;
import com.minobex.organ.taskmodule.contract.PickDubPresenter;
import com.minobex.organ.taskmodule.presenter.MaterialPresenter;

@Route(path = "/task/pickMaterial")
public class PickMaterialActivity extends BaseActivity<PickDubPresenter> implements MaterialView, View.OnClickListener {

    private XActionBar actionBar;
    private TextView assignButton;
    private TextView otherButton;
    private RefreshView refreshView;
    private RecyclerView recyclerView;
    private TextView titleView;

    private MaterialGroupAdapter adapter;
    /**
     * Filled from the intent extra "categoryId". Values 5 to 8 get their own titles; any other
     * value, including 0 when the extra is missing, takes the last branch in initView.
     */
    @Autowired(name = "categoryId")
    int categoryId;
    /**
     * Null until a cached or loaded material with groups is shown. onClick and onBackPressed store
     * it under its own category id.
     */
    private MaterialBean material;

    @Override
    protected void onPre() {
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_pick_material;
    }

    @Override
    public PickDubPresenter getPresenter() {
        return new MaterialPresenter(this);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.xab);
        actionBar.hasCloseBtn(this);
        assignButton = findViewById(R.id.tv_assign);
        otherButton = findViewById(R.id.tv_other);
        assignButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        refreshView = findViewById(R.id.refreshView);
        refreshView.setAutoRefresh(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMaterial();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with a null parent, so the header's root layout params from the XML are not
        // applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.task_header_pick_question, null);
        titleView = headerView.findViewById(R.id.tv);
        adapter = new MaterialGroupAdapter(recyclerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        // Each category logs its own event label and sets its own titles. Categories 6 and 8 and
        // the fallback set adapter mode 1, while 5 and 7 keep the default mode.
        if (categoryId == 5) {
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", "read_word");
            actionBar.setTitle("跟读单词");
            titleView.setText("选择布置单词");
        } else if (categoryId == 6) {
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", "read_sentence");
            actionBar.setTitle("跟读句子");
            adapter.setMode(1);
            titleView.setText("选择要跟读的句子");
        } else if (categoryId == 7) {
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", "recite_word");
            actionBar.setTitle("背单词");
            titleView.setText("选择布置单词");
        } else if (categoryId == 8) {
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", "read_article");
            actionBar.setTitle("朗读课文");
            titleView.setText("选择要朗读的短文");
            adapter.setMode(1);
        } else {
            StatisticsEventManager.onEvent(getContext(),
                    "arrangement_event_practice", "recite_article");
            actionBar.setTitle("背诵课文");
            titleView.setText("选择要背诵的短文");
            adapter.setMode(1);
        }
        adapter.setOnRetryClickListener(new ItemListeners.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry goes through autoRefresh, so it reaches loadMaterial through the refresh
                // listener.
                refreshView.autoRefresh();
            }
        });

    }

    private void loadMaterial() {
        // On a cache hit the cached groups are shown with no request. A pull to refresh therefore
        // never fetches again a category that is already cached.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(categoryId))) {
            material = CourseTaskManager.getInstance().getMaterial(categoryId);
            adapter.clear();
            adapter.addAll(material.getGroups());
            refreshView.stopRefresh(true);
            return;
        }
        // A request needs both a current unit for its id and a class list; without them the screen
        // warns and closes.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getCurrentUnit())
                && !Judge.isEmpty(CourseTaskManager.getInstance().getClassList())) {
            presenter.loadMaterial(categoryId, CourseTaskManager.getInstance().getCurrentUnit().getUnitId());
        } else {
            ToastUtil.showWarning("请先选择班级和单元！");
            finish();
        }
    }

    @Override
    public void showMaterial(MaterialBean material) {
        refreshView.stopRefresh(true);
        adapter.clear();
        adapter.showContent();
        // A null material or one with no groups shows the empty view and leaves the material field
        // unchanged, which is null on a first load.
        if (Judge.isEmpty(material) || Judge.isEmpty(material.getGroups())) {
            adapter.showEmpty("暂无可布置内容");
            return;
        }
        // The adapter's category comes from the response rather than from the intent extra.
        adapter.setCategoryId(material.getCategoryId());
        this.material = material;
        adapter.addAll(material.getGroups());
    }

    @Override
    public void showMaterialError(String msg) {
        refreshView.stopRefresh(true);
        adapter.showError();
        ToastUtil.show(msg);
    }

    @Override
    public void onClick(View v) {
        // The shown material is stored before either button acts, so the preview and the calling
        // screen can read the user's picks.
        if (!Judge.isEmpty(material))
            CourseTaskManager.getInstance().addMaterial(material.getCategoryId(), material);
        if (v.getId() == R.id.tv_other) {
            // With no stored material at all, a warning is shown and the screen stays open.
            if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterialList())) {
                ToastUtil.showWarning("至少需要布置一项练习！");
                return;
            }
            ARouter.getInstance().build("/task/previewTask").navigation();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() finishes the activity, but this line still runs, so leaving by
        // back stores the picks just as the buttons do.
        if (!Judge.isEmpty(material))
            CourseTaskManager.getInstance().addMaterial(material.getCategoryId(), material);
    }
}
