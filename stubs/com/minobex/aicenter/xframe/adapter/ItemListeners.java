package com.minobex.aicenter.xframe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xframe's RecyclerView adapter base (not published). Rows are: header views, then
 * either the data rows or one state view (empty / error), then a load-more footer (loading,
 * failed - tap to retry, or no more). Item-click positions are data indexes; child-click
 * positions are adapter positions (headers counted).
 */
public abstract class ItemListeners<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseViewHolder holder, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onLoadMoreRetry();
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private static final int TYPE_STATE = -2, TYPE_FOOTER = -3, TYPE_HEADER = -100;
    private static final int CONTENT = 0, EMPTY = 1, ERROR = 2;
    private static final int NONE = 0, LOADING = 1, FAILED = 2, END = 3;

    protected final RecyclerView recyclerView;
    private final List<T> dataLists;
    private final int layoutId;
    private final List<View> headers = new ArrayList<>();
    private int state = CONTENT;
    private String emptyText;
    private int emptyIcon;
    private int footer = NONE;
    private boolean loadMore, loading;
    private int stateWidth = ViewGroup.LayoutParams.MATCH_PARENT, stateTop, stateBottom;
    private OnItemClickListener itemClick;
    private OnItemChildClickListener childClick;
    private OnLoadMoreListener loadMoreListener;
    private OnRetryClickListener retryListener;

    public ItemListeners(RecyclerView recyclerView) {
        this(recyclerView, null, 0);
    }

    public ItemListeners(RecyclerView recyclerView, int layoutId) {
        this(recyclerView, null, layoutId);
    }

    public ItemListeners(RecyclerView recyclerView, List<T> dataLists) {
        this(recyclerView, dataLists, 0);
    }

    /** The given list becomes the adapter's own list (changed in place). */
    public ItemListeners(RecyclerView recyclerView, List<T> dataLists, int layoutId) {
        this.recyclerView = recyclerView;
        this.dataLists = dataLists != null ? dataLists : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);

    public int getItemLayoutResId(T data, int position) {
        return layoutId;
    }

    /** Partial rebind for notifyItemChanged(position, payload); rebinds the whole row by default. */
    public void refreshItemData(BaseViewHolder holder, int position, List<Object> payloads) {
        bindData(holder, dataLists.get(position), position);
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    // ---- data ----

    public List<T> getDataLists() {
        return dataLists;
    }

    public void setDataLists(List<T> list) {
        if (list != dataLists) {
            dataLists.clear();
            addAll(list);
        } else {
            notifyDataSetChanged();
        }
    }

    /** Adding rows brings the list back from an empty/error view. */
    public void addAll(List<T> list) {
        if (list != null && !list.isEmpty()) {
            dataLists.addAll(list);
            state = CONTENT;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        dataLists.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataLists.get(position);
    }

    public int getDataCount() {
        return dataLists.size();
    }

    public void addHeaderView(View header) {
        if (!headers.contains(header)) {
            headers.add(header);
            notifyDataSetChanged();
        }
    }

    // ---- states ----

    public void showContent() {
        setState(CONTENT);
    }

    public void showEmpty() {
        showEmpty(null, 0);
    }

    public void showEmpty(String text) {
        showEmpty(text, 0);
    }

    public void showEmpty(String text, int iconRes) {
        emptyText = text;
        emptyIcon = iconRes;
        setState(EMPTY);
    }

    public void showError() {
        setState(ERROR);
    }

    private void setState(int s) {
        state = s;
        notifyDataSetChanged();
    }

    public void setEmptyErrorWidth(int px) {
        stateWidth = px;
    }

    public void setEmptyErrorTopMargin(int px) {
        stateTop = px;
    }

    public void setEmptyErrorBottomMargin(int px) {
        stateBottom = px;
    }

    // ---- paging ----

    public void isLoadMore(boolean enable) {
        loadMore = enable;
        if (enable && footer == NONE) {
            footer = LOADING;
        } else if (!enable && footer == LOADING) {
            footer = NONE;
            loading = false;
        }
        notifyDataSetChanged();
    }

    /**
     * A page arrived: page 1 replaces the rows, later pages append. Returns the next page number;
     * without more pages the footer says so.
     */
    public int interfaceSuccess(List<T> page, int pageNum, boolean hasMore) {
        if (pageNum <= 1) {
            dataLists.clear();
        }
        if (page != null) {
            dataLists.addAll(page);
        }
        state = CONTENT;
        setFooter(hasMore ? (loadMore ? LOADING : NONE) : END);
        return pageNum + 1;
    }

    public void showLoadComplete() {
        setFooter(END);
    }

    public void showLoadError() {
        setFooter(FAILED);
    }

    private void setFooter(int f) {
        footer = f;
        loading = false;
        notifyDataSetChanged();
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClick = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    private boolean hasFooter() {
        return state == CONTENT && !dataLists.isEmpty() && footer != NONE;
    }

    @Override
    public int getItemCount() {
        return headers.size() + (state == CONTENT ? dataLists.size() : 1) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (state != CONTENT) {
            return TYPE_STATE;
        }
        return position < dataLists.size() ? getItemLayoutResId(dataLists.get(position), position) : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            View header = headers.get(TYPE_HEADER - viewType);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(header);
        }
        if (viewType == TYPE_STATE || viewType == TYPE_FOOTER) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = Math.round(parent.getResources().getDisplayMetrics().density * (viewType == TYPE_STATE ? 60 : 12));
            tv.setPadding(0, pad, 0, pad);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(tv);
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition() - headers.size();
            if (itemClick != null && pos >= 0) {
                itemClick.onItemClick(v, pos);
            }
        });
        holder.childClick = v -> {
            if (childClick != null && holder.getAdapterPosition() >= 0) {
                childClick.onItemChildClick(holder, v, holder.getAdapterPosition());
            }
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_STATE) {
            bindState((TextView) holder.itemView);
        } else if (type == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else if (type > TYPE_HEADER) {
            position -= headers.size();
            bindData(holder, dataLists.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        int type = holder.getItemViewType();
        if (payloads.isEmpty() || type == TYPE_STATE || type == TYPE_FOOTER || type <= TYPE_HEADER) {
            onBindViewHolder(holder, position);
        } else {
            refreshItemData(holder, position - headers.size(), payloads);
        }
    }

    private void bindState(TextView tv) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(stateWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, stateTop, 0, stateBottom);
        tv.setLayoutParams(lp);
        if (state == ERROR) {
            tv.setText("加载失败，点击重试");
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onRetryClick();
                }
            });
        } else {
            tv.setText(emptyText != null ? emptyText : "暂无数据");
            tv.setCompoundDrawablesWithIntrinsicBounds(0, emptyIcon, 0, 0);
            tv.setOnClickListener(null);
        }
    }

    private void bindFooter(TextView tv) {
        tv.setOnClickListener(null);
        if (footer == FAILED) {
            tv.setText("加载失败，点击重试");
            tv.setOnClickListener(v -> {
                footer = LOADING;
                loading = true;
                notifyDataSetChanged();
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRetry();
                }
            });
        } else if (footer == END) {
            tv.setText("没有更多了");
        } else {
            tv.setText("正在加载...");
            if (!loading && loadMoreListener != null) {
                loading = true;
                // not from inside a layout pass: the listener may change the adapter at once
                recyclerView.post(() -> loadMoreListener.onLoadMore());
            }
        }
    }
}
