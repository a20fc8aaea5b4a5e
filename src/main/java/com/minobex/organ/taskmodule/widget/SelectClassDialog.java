/*
 * Shows a bottom sheet that lists classes above an OK button. Tapping a row first reports the
 * class and its position to the ClassItemClickListener given to the constructor, then marks that
 * class as the only chosen one. The chosen flags are stored on the ClassBean objects, and the rows
 * are redrawn only by show(), refresh() or setClasses. OK calls the optional OkClickListener and
 * then dismisses. setClasses replaces the rows or shows an empty message.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.adapter.SelectClassAdapter;
import com.minobex.organ.commonlib.bean.ClassBean;

import java.util.List;

public class SelectClassDialog extends Dialog {
    OkClickListener okListener;
    Context context;
    ClassItemClickListener itemClickListener;
    private SelectClassAdapter adapter;

    public SelectClassDialog(Context context, ClassItemClickListener itemClickListener) {
        super(context, R.style.bottom_dialog);

        this.context = context;
        this.itemClickListener = itemClickListener;
        //获取资布局View
        final View layout = LayoutInflater.from(context).inflate(R.layout.task_popup_select_class, null);

        // Bottom gravity and full display width are set here, and show() sets them again together
        // with the height.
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
        initListeners(layout);
    }

    @Override
    public void show() {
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


    private void initListeners(View layout) {
        layout.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog whether or not a listener is set.
                if (okListener != null) {
                    okListener.onOkClick();
                }
                SelectClassDialog.this.dismiss();
            }
        });

        RecyclerView recyclerView = layout.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectClassAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // The listener runs before selectItem, so during the callback the chosen flags still show
        // the previous choice. It also receives the dialog, so it can refresh or dismiss it.
        adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (itemClickListener != null) {
                    itemClickListener.onClassItemClick(SelectClassDialog.this, adapter.getItem(pos), pos);
                }
                selectItem(pos);
            }
        });
    }

    public void setClasses(List<ClassBean> classes) {
        // Rows are cleared in both branches, so a null or empty list replaces the old rows with
        // the empty message.
        adapter.clear();
        if (!Judge.isEmpty(classes)) {
            adapter.addAll(classes);
            adapter.notifyDataSetChanged();
        } else {
            adapter.showEmpty("暂无班级");
        }

    }

    /**
     * Only the flags change here, and callers must call refresh() or show() to redraw. A position
     * outside 0..count-1 clears every flag, leaving nothing chosen.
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
     * Redraws all rows from the current flags, e.g. after selectItem.
     */
    public void refresh() {
        if (!Judge.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOkListener(OkClickListener okListener) {
        this.okListener = okListener;
    }

    public interface OkClickListener {
        void onOkClick();
    }

    public interface ClassItemClickListener {
        void onClassItemClick(SelectClassDialog dialog, ClassBean classBean, int pos);
    }
}
