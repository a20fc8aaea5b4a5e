/*
 * Fragment for one tab of exercise groups. It lists the contents of one group, taken from the
 * shared CourseTaskManager material for moduleType, and lets the teacher tick items one by one or
 * all at once. updateSelection is the single place that recomputes the total shown in tv_num and
 * the style of the select-all button. Every toggle path changes the beans' select flags first and
 * then calls updateSelection, which keeps the count and the button in step with the data. Tapping
 * a row opens a hybrid preview page through ARouter.
 */
package com.minobex.organ.taskmodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.commonlib.H5Config;
import com.minobex.organ.commonlib.base.BaseFragment;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.PickExerciseAdapter;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;

public class PickExerciseFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private PickExerciseAdapter adapter;
    private TextView countView;

    /**
     * Index into the material's group list, taken from the "position" argument.
     */
    private int groupIndex;

    private TextView selectAllView;

    /**
     * Material type used for every CourseTaskManager lookup here; the preview URL below uses its
     * own fixed moduleType value instead.
     */
    private int moduleType = 11;

    /**
     * Factory that stores the tab position in the arguments; initView reads it back as groupIndex.
     */
    public static PickExerciseFragment newInstance(int position) {
        PickExerciseFragment fragment = new PickExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPre() {
    }

    public int getLayoutId() {
        return R.layout.task_fragment_pick_exercise;
    }

    @Override
    public void initView(View view) {

        // Falls back to group 0 when no "position" argument was stored.
        groupIndex = getArguments().getInt("position", 0);
        countView = view.findViewById(R.id.tv_num);

        selectAllView = view.findViewById(R.id.tv_all);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PickExerciseAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.clear();
        // Content is shown only when the material exists, it has groups, groupIndex is inside the
        // group list, and that group has contents. Otherwise the empty message is shown, and
        // updateSelection is not run for the empty case.
        if (!Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(moduleType)) && !Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(moduleType).getGroups()) && CourseTaskManager.getInstance().getMaterial(moduleType).getGroups().size() > groupIndex && !Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(moduleType).getGroups().get(groupIndex).getContents())) {
            adapter.showContent();
            adapter.setDataLists(CourseTaskManager.getInstance().getMaterial(moduleType).getGroups().get(groupIndex).getContents());
            updateSelection();
        } else {
            adapter.showEmpty("暂无可布置内容");
        }
        adapter.setOnItemChildClickListener(new ItemListeners.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseViewHolder holder, View view, int position) {
                // Only taps on the iv_all child flip the row's selection. The payload passed to
                // notifyItemChanged lets the adapter rebind that row partially.
                if (view.getId() == R.id.iv_all) {
                    adapter.getDataLists().get(position).setSelect(!adapter.getDataLists().get(position).isSelect());
                    adapter.notifyItemChanged(position, 123);
                    updateSelection();
                }
            }
        });
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Builds the preview URL from the current unit id, this row's contentId, and the
                // teacher and organisation ids.
                ARouter.getInstance().build("/browser/hybrid")
                        .withString("urlStr", H5Config.H5Host.EXERCISE_PREVIEW + "?unitId=" + CourseTaskManager.getInstance().getCurrentUnit().getUnitId() + "&moduleType=5&contentId=" + adapter.getItem(position).getContentId() + "&tchId=" + UserManager.getInstance().getTchId() + "&orgId=" + UserManager.getInstance().getOrgId())
                        .navigation();
            }
        });

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateSelection returns true when every row is already selected, so the button
                // acts as a toggle. Example: with 3 rows and 2 selected it returns false, so
                // isSelectAll is true and all 3 rows become selected. With 3 of 3 selected, all
                // rows are cleared. With an empty list it returns true, so nothing changes.
                boolean isSelectAll = !updateSelection();
                for (int i = 0; i < adapter.getDataCount(); i++) {
                    adapter.getDataLists().get(i).setSelect(isSelectAll);
                    adapter.notifyItemChanged(i, 123);
                }
                // Runs again after the loop to refresh the count and the button style from the new
                // flags.
                updateSelection();

                // The empty state may have no group to name: no material, no groups, or an index
                // past them.
                if (Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(moduleType)) || Judge.isEmpty(CourseTaskManager.getInstance().getMaterial(moduleType).getGroups()) || CourseTaskManager.getInstance().getMaterial(moduleType).getGroups().size() <= groupIndex) {
                    return;
                }
                StatisticsEventManager.onEvent(getContext(), "arrangement_event_practice",
                        HashMapUtil.getHashMapStr("item#tabName#state", "do_practice",
                                CourseTaskManager.getInstance().getMaterial(moduleType).getGroups().get(groupIndex).getGroupName(), isSelectAll ? "全选" : "取消"));
            }
        });

    }

    /**
     * Adds up getContentNum of the selected beans for the displayed count, and counts how many
     * beans are selected. Example: two of three beans selected, holding 4 and 6 items, shows "10"
     * and returns false. It returns true, and sets the "all chosen" background, only when the
     * selected count equals the row count, which includes a list with no rows.
     */
    private boolean updateSelection() {
        int selectCount = 0;
        int length = 0;
        for (MaterialModuleBean bean : adapter.getDataLists()) {
            if (bean.isSelect()) {
                selectCount += bean.getContentNum();
                length++;
            }
        }
        countView.setText(selectCount + "");
        if (length == adapter.getDataCount()) {
            selectAllView.setBackgroundResource(R.drawable.task_shape_all_choose);
            return true;
        } else {
            selectAllView.setBackgroundResource(R.drawable.task_shape_all);
            return false;
        }
    }
}
