/*
 * Shows a popup that slides in from the top and lists classes as a single-choice list.
 * updateClasses fills the rows. Tapping a row's registered view marks that class as the only
 * chosen one, dismisses the popup and reports the class to the ClassSelectListener. The chosen
 * flag lives on the ClassBean objects themselves, so the row colors show whatever flags the
 * passed-in beans already carry.
 */
package com.minobex.organ.taskmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minobex.aicenter.xframe.adapter.BaseViewHolder;
import com.minobex.aicenter.xframe.adapter.ItemListeners;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class FilterCheckClassPopup extends BasePopupWindow {

    private ClassFilterAdapter adapter;
    private RecyclerView recyclerView;
    private ClassSelectListener listener;


    public FilterCheckClassPopup(Context context) {
        super(context);
        // The content is built in the constructor, so the adapter exists before updateClasses can
        // be called.
        setContentView(onCreateContentView());
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        TranslationConfig mSlideConfig = new TranslationConfig();
        // Show slides in from the top edge, and the dismiss animation translates back toward the
        // top.
        mSlideConfig.from(Direction.TOP);
        animationBuilder.withTranslation(mSlideConfig);
        return animationBuilder.toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {

        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        TranslationConfig mSlideConfig = new TranslationConfig();
        mSlideConfig.to(Direction.TOP);
        animationBuilder.withTranslation(mSlideConfig);
        return animationBuilder.toShow();
    }

    public View onCreateContentView() {
        View mInflate = createPopupById(R.layout.task_popup_filter_check);

        recyclerView = mInflate.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassFilterAdapter(recyclerView);
        // Flags are cleared on every bean before the tapped one is set, which keeps exactly one
        // chosen. The listener is called without a null check, so it must be set before any row
        // can be tapped.
        adapter.setOnItemChildClickListener(new ItemListeners.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseViewHolder holder, View view, int pos) {
                FilterCheckClassPopup.this.dismiss();
                for (ClassBean bean : adapter.getDataLists()) {
                    bean.setChoose(false);
                }
                adapter.getItem(pos).setChoose(true);
                adapter.notifyDataSetChanged();
                listener.onClassSelected(adapter.getItem(pos));
            }
        });
        recyclerView.setAdapter(adapter);
        return mInflate;
    }

    public void updateClasses(List<ClassBean> classes) {
        // Null or empty input is ignored and the previous rows stay. Otherwise the rows are fully
        // replaced.
        if (!Judge.isEmpty(classes)) {
            adapter.clear();
            adapter.addAll(classes);
            adapter.notifyDataSetChanged();
        }
    }

    public void setClassSelectListener(ClassSelectListener listener) {
        this.listener = listener;
    }

    public interface ClassSelectListener {
        void onClassSelected(ClassBean bean);
    }


    private class ClassFilterAdapter extends ItemListeners<ClassBean> {
        public ClassFilterAdapter(RecyclerView mRecyclerView) {
            super(mRecyclerView, R.layout.task_item_class_filter);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ClassBean data, int pos) {
            ImageView mIv = holder.getView(R.id.iv);
            TextView mTv = holder.getView(R.id.tv);

            mTv.setText(data.getClassName());
            // Each bind sets both the circle drawable and the text color for the chosen or
            // unchosen state, so a recycled row never keeps colors from its previous item.
            if (data.isChoose()) {
                mIv.setBackgroundResource(R.drawable.task_item_circlr_purple);
                mTv.setTextColor(Color.parseColor("#7263ff"));
            } else {
                mIv.setBackgroundResource(R.drawable.task_item_circlr_gray);
                mTv.setTextColor(Color.parseColor("#7a8189"));
            }
            // Only clicks on this view reach the child-click listener set in onCreateContentView.
            holder.addOnClickListener(R.id.rl);
        }
    }
}
