/*
 * Shows a white horizontal strip of range labels built from a list of start positions, where each
 * label runs from one start up to the item before the next start. setCourseInfo builds the labels
 * into the shared groups list and hands that list to the adapter. selectGroup marks one label,
 * smooth-scrolls the strip to it and redraws. A tap on a label runs selectGroup first and then
 * reports the position to the NavigatorListener, so outside code such as a scrolling list can both
 * drive the selection and follow it.
 */
package com.minobex.organ.taskmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.LinearLayoutCenterManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.ClassGroupAdapter;
import com.minobex.organ.taskmodule.bean.ClassGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupNavigator extends RecyclerView {
    private List<ClassGroupBean> groups = new ArrayList<>();
    private ClassGroupAdapter adapter = new ClassGroupAdapter(this);
    private LinearLayoutCenterManager layoutManager;
    private NavigatorListener navigatorListener;

    public ClassGroupNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassGroupNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        layoutManager = new LinearLayoutCenterManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);


        // Selection is applied before the listener is told, so the listener already sees the
        // tapped label marked.
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                selectGroup(pos);

                if (navigatorListener != null) {
                    navigatorListener.onGroupSelected(pos);
                }
            }
        });
    }

    public void setCourseInfo(List<Integer> navigatorData, int total) {
        adapter.setDataLists(buildGroups(navigatorData, total));
    }

    public List<ClassGroupBean> getGroupData() {
        return adapter.getDataLists();
    }

    /**
     * Reuses the one groups list: it is cleared and refilled, and the same instance is returned
     * each time. With starts [1, 11, 21] it gives labels "1-10" and "11-20", with the first one
     * selected. The last start opens no label, so n starts give n - 1 labels, and null, empty or
     * single-element input gives none.
     */
    private List<ClassGroupBean> buildGroups(List<Integer> navigatorData, int totalSize) {
        if (!Judge.isEmpty(groups)) {
            groups.clear();
        }
        if (!Judge.isEmpty(navigatorData)) {
            int size = navigatorData.size();
            for (int i = 0; i < size - 1; i++) {
                groups.add(new ClassGroupBean(navigatorData.get(i) + "-" + (navigatorData.get(i + 1) - 1), i == 0));
            }
        }

        return groups;
    }

    /**
     * An empty list or a position at or past the label count returns with the selection and scroll
     * unchanged. Otherwise exactly one label is marked and all rows are redrawn.
     */
    public void selectGroup(int pos) {
        List<ClassGroupBean> dataLists = adapter.getDataLists();
        if (Judge.isEmpty(dataLists) || pos >= dataLists.size()) {
            return;
        }
        for (int i = 0; i < dataLists.size(); i++) {
            if (i == pos) {
                dataLists.get(pos).setSelected(true);
            } else {
                dataLists.get(i).setSelected(false);
            }
        }
        layoutManager.smoothScrollToPosition(this, new State(), pos);
        adapter.notifyDataSetChanged();
    }

    public void setNavigatorListener(NavigatorListener navigatorListener) {
        this.navigatorListener = navigatorListener;
    }

    public interface NavigatorListener {
        void onGroupSelected(int pos);
    }
}
