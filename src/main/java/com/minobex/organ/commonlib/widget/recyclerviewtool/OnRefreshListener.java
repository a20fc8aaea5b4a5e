package com.minobex.organ.commonlib.widget.recyclerviewtool;

/**
 * Called when the user pulls a RefreshView down, or when it refreshes by itself.
 */
public interface OnRefreshListener {
    /**
     * Call RefreshView.stopRefresh when the load ends, or the spinner stays.
     */
    void onRefresh();
}
