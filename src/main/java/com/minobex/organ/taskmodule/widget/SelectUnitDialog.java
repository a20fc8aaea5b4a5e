/*
 * Shows a bottom sheet that lists units, paired with a ClassGroupNavigator whose labels cover
 * ranges of units. navigatorData holds the 1-based position where each range starts. setUnits
 * fills the list, builds the labels from those starts and scrolls to the first chosen unit. The
 * two views follow each other: scrolling the list selects the label for the visible units through
 * findGroupIndex, and tapping a label scrolls the list so that range's first unit goes to the top.
 * Tapping a unit reports it and then moves the chosen flag to it.
 */
package com.minobex.organ.taskmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.aicenter.xframe.widget.ToastUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.LinearLayoutSmoothManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.SelectUnitAdapter;
import com.minobex.organ.taskmodule.bean.UnitBean;

import java.util.List;

public class SelectUnitDialog extends Dialog {

    Context context;
    UnitItemClickListener itemClickListener;
    private SelectUnitAdapter adapter;
    private List<Integer> navigatorData;
    private ClassGroupNavigator navigator;
    private RecyclerView recyclerView;

    public SelectUnitDialog(Context context, UnitItemClickListener itemClickListener) {
        super(context, R.style.bottom_dialog);

        this.context = context;
        this.itemClickListener = itemClickListener;
        //获取资布局View
        final View layout = LayoutInflater.from(context).inflate(R.layout.task_popup_select_unit, null);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        //获取屏幕宽度
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //宽度设置为整个屏幕的宽
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);

        setContentView(layout);
        setCancelable(true);// 可以用“返回键”取消
        setCanceledOnTouchOutside(true);
        initViews(layout);
    }

    @Override
    public void show() {
        // Like SelectClassDialog, it re-applies MATCH_PARENT width, 80% of screen height and zero
        // padding on every show, then redraws the rows.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = (int) (DensityUtil.getScreenHeight() * 0.8);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);//对话框左右填充为0
        getWindow().setAttributes(attributes);
        if (!Judge.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews(View layout) {

        layout.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUnitDialog.this.dismiss();
            }
        });
        recyclerView = layout.findViewById(R.id.rv);
        navigator = layout.findViewById(R.id.id_navigator);
        LinearLayoutSmoothManager linearLayoutSmoothManager = new LinearLayoutSmoothManager(getContext());
        recyclerView.setLayoutManager(linearLayoutSmoothManager);
        adapter = new SelectUnitAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The unit listener is called before the chosen flag moves, and selectItem does not redraw
        // the rows.
        adapter.setOnItemClickListener((v, pos) -> {
            if (itemClickListener != null) {
                itemClickListener.onUnitClick(SelectUnitDialog.this, adapter.getItem(pos), pos);
            }
            selectItem(pos);
        });

        // When the list's final unit is fully visible, the label follows that last unit, so the
        // last range lights up at the bottom even if its first unit has scrolled off the top.
        // Otherwise the label follows the first visible unit. Each scroll step calls selectGroup,
        // which smooth-scrolls and redraws the strip.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //由导航器和recyclerView联动，rv滑动后重新定位导航器位置
                int mLastVisibleItemPos = linearLayoutSmoothManager.findLastCompletelyVisibleItemPosition();//最后一条完全显示位置
                if (mLastVisibleItemPos == linearLayoutSmoothManager.getItemCount() - 1) {
                    int index = findGroupIndex(mLastVisibleItemPos);
                    navigator.selectGroup(index);
                } else {
                    int firstVisibleItemPosition = linearLayoutSmoothManager.findFirstVisibleItemPosition();
                    int index = findGroupIndex(firstVisibleItemPosition);
                    navigator.selectGroup(index);//定位indicator位置

                }
            }
        });

        navigator.setNavigatorListener(pos -> {
            // Starts are 1-based, so subtracting one gives the adapter position, e.g. start 11
            // gives position 10. A start beyond the loaded units only shows a toast, and the
            // scroll call still runs with that position.
            int startIndex = navigatorData.get(pos) - 1;
            if (startIndex + 1 > adapter.getDataCount()) {
                ToastUtil.show("所选内容不存在");
            }
            linearLayoutSmoothManager.scrollItemToTop(startIndex);//recyclerView滑动
            int firstVisibleItemPosition = linearLayoutSmoothManager.findFirstCompletelyVisibleItemPosition();//第一条可见位置
            // If the first fully visible unit is still above the target, the label is set to that
            // unit's range. This replaces the label the tap selected.
            if (firstVisibleItemPosition < startIndex) {
                navigator.selectGroup(findGroupIndex(firstVisibleItemPosition));
            }
        });

    }

    public List<UnitBean> getUnits() {
        return adapter.getDataLists();
    }

    /**
     * navigatorData is stored only when units is non-empty. Null or empty units hide the navigator
     * and show the empty message. Units without starts are listed with the navigator hidden.
     */
    public void setUnits(List<UnitBean> units, String prefix, List<Integer> navigatorData) {
        adapter.clear();
        if (!Judge.isEmpty(units)) {
            adapter.addAll(units);
            adapter.setPrefix(prefix);
            adapter.notifyDataSetChanged();
            this.navigatorData = navigatorData;
            if (!Judge.isEmpty(navigatorData)) {
                navigator.setVisibility(View.VISIBLE);
                navigator.setCourseInfo(navigatorData, units.size());
            } else {
                navigator.setVisibility(View.GONE);
            }
            scrollToSelected(units);
        } else {
            navigator.setVisibility(View.GONE);
            adapter.showEmpty("暂无单元");
        }
    }

    /**
     * Scrolls to the first unit whose chosen flag is set, or to the first unit when none is.
     */
    private void scrollToSelected(List<UnitBean> units) {
        int index = 0;
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).isChoose()) {
                index = i;
                break;
            }
        }
        LinearLayoutSmoothManager layoutManager = (LinearLayoutSmoothManager) recyclerView.getLayoutManager();
        layoutManager.scrollItemToTop(index);
    }

    /**
     * Only the flags change here. A position outside 0..count-1 clears every flag.
     */
    public void selectItem(int pos) {
        if (Judge.isEmpty(adapter) || Judge.isEmpty(adapter.getDataLists())) {
            return;
        }
        for (int i = 0; i < adapter.getDataCount(); i++) {
            if (i == pos) {
                adapter.getItem(i).setChoose(true);
            } else {
                adapter.getItem(i).setChoose(false);
            }
        }
    }

    /**
     * Positions are compared 1-based against the starts. With starts [1, 11, 21], position 14
     * becomes 15: it is not ≥ 21, it fails range 0 (15 < 11 is false) and it matches range 1 (11 ≤
     * 15 < 21), giving 1. Position 25 becomes 26 ≥ 21 and gives 2, but the navigator built from
     * those starts has two labels, so selectGroup(2) returns without change. No starts, or a
     * position before the first start, gives 0.
     */
    private int findGroupIndex(int firstVisibleItemPosition) {
        if (!Judge.isEmpty(navigatorData)) {
            int count = navigatorData.size();
            for (int i = 0; i < count; i++) {
                if (firstVisibleItemPosition + 1 >= navigatorData.get(count - 1)) {
                    return count - 1;
                } else if ((navigatorData.get(i) <= firstVisibleItemPosition + 1)
                        && (firstVisibleItemPosition + 1 < navigatorData.get(i + 1))) {
                    return i;
                }
            }
        }
        return 0;

    }

    public interface UnitItemClickListener {
        void onUnitClick(SelectUnitDialog dialog, UnitBean unit, int pos);
    }
}
