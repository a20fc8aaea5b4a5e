/*
 * Base for fragments that show one list of T in a RecyclerView with pull-to-refresh and an
 * optional load-more. initView builds the views, creates mData and passes it to BaseListAdapter as
 * its data list. Rows are bound through adapterBindData, refreshes go to onPullToRefresh, and a
 * click either returns the item to the caller as the activity result or is passed to
 * onItemClickOpen.
 */
package com.minobex.organ.commonlib.base;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.adapter.decoration.ListItemDecoration;
import com.minobex.aicenter.xframe.utils.Decorations;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.mvp.BasePresenter;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.recyclerviewtool.OnRefreshListener;
import com.minobex.organ.commonlib.widget.recyclerviewtool.RefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<P extends BasePresenter,T> extends BaseFragment<P> implements ItemListeners.OnItemClickListener {

	public RelativeLayout mRl;
	public RecyclerView mRv;
	public RefreshView mRefreshView;
	public BaseListAdapter mAdapter;
	public List<T> mData;
	private LinearLayoutManager mLayoutManager;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_baselist;
	}

	@Override
	protected void onPre() {
		
	}

	@Override
	public void initView(View view) {

		mRv = view.findViewById(R.id.rv);
		mRefreshView = view.findViewById(R.id.refreshView);
		mRl = view.findViewById(R.id.rl);
		mLayoutManager = new LinearLayoutManager(getContext());
		mRv.setLayoutManager(mLayoutManager);

		mRv.addItemDecoration(getItemDecoration());

		mRefreshView.setAutoRefresh(true);
		// Each pull-to-refresh is forwarded to the subclass's onPullToRefresh.
		mRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				onPullToRefresh();
			}
		});

		// mData is handed to the adapter as its data list just below.
		mData = new ArrayList<>();
		mAdapter = new BaseListAdapter(mRv, mData);
		mAdapter.isLoadMore(false);
		mRv.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setOnLoadMoreListener(new ItemListeners.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRetry() {
				BaseListFragment.this.onRetry();
			}

			@Override
			public void onLoadMore() {
				BaseListFragment.this.onLoadMore();
			}
		});

		// getHeader is called twice, once for the check and once for the add, so the view that
		// gets added is the one returned by the second call.
		if (!Judge.isEmpty(getHeader())){
			mAdapter.addHeaderView(getHeader());
		}

		// Runs last, so subclasses can rely on mRv, mRefreshView and mAdapter already being set.
		initOtherViews();

	}

	public void onLoadMore() {
		
	}

	public void onRetry() {
		
	}

	public void setBg(int resColor) {
		mRl.setBackgroundColor(resColor);
	}

	public abstract String getActionBarTitle();

	public abstract View getHeader();

	public class BaseListAdapter extends ItemListeners<T> {

		public BaseListAdapter(RecyclerView mRecyclerView, List<T> dataLists) {
			super(mRecyclerView, dataLists);
		}

		@Override
		protected void bindData(BaseViewHolder holder, T t, int position) {
			adapterBindData(holder, t, position);
		}

		@Override
		public int getItemLayoutResId(T t, int position) {
			// A positive getAdapterLayoutId uses one layout for every row; otherwise each row asks
			// getItemLayoutRes, which defaults to item_empty.
			if (getAdapterLayoutId() > 0) {
				return getAdapterLayoutId();
			} else {
				return getItemLayoutRes(t, position);
			}
		}
	}

	public  abstract  int getAdapterLayoutId();

	public ListItemDecoration getItemDecoration() {
		return Decorations.divider(15, 15);
	}

	public abstract void adapterBindData(BaseViewHolder holder, T t, int position);

	public abstract void initOtherViews();

	public abstract void onPullToRefresh();
	
	public int getItemLayoutRes(T t, int position){
		return R.layout.item_empty;
	}

	public abstract void onItemClickOpen(T t, int position);

	public abstract int ItemClickFinishCode();

	@Override
	public void onItemClick(View view, int position) {
		// Example: if ItemClickFinishCode returns 1, the clicked item is put under "data", result
		// code 1 is set on the host and the host is finished; 0 or less opens the item through
		// onItemClickOpen instead. T must be Serializable for the cast.
		if (ItemClickFinishCode() > 0) {
			Intent intent = new Intent();
			// position is the index in mData (the adapter does not count the header).
			intent.putExtra("data", (Serializable) mData.get(position));
			getActivity().setResult(ItemClickFinishCode(), intent);
			finish();
		} else {
			onItemClickOpen(mData.get(position), position);
		}
	}
}
