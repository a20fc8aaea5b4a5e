/*
 * Renders a read-only preview of PreviewCheckBean categories, one row per category. Each row's
 * LinearLayout is filled with sub-views chosen by the category's exact name. Word categories are
 * joined into one line. "趣味配音" shows only its first group's name. "做练习" lists each group's
 * question count and opens the exercise detail route on tap. Any other name lists each group's
 * title with its contents. unitId and showIcon are plain fields read at bind or click time.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.commonlib.utils.HtmlUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.PreviewCheckBean;

import java.util.ArrayList;
import java.util.List;

public class PreviewCategoryAdapter extends BaseListAdapter<PreviewCheckBean.CategorysBean> {

    /**
     * Reassigned for every inflated sub-view inside convert; they only ever point at the most
     * recently added child.
     */
    private TextView titleView;
    private TextView contentView;
    private Context context;
    private boolean showIcon = true;
    private String unitId = "";

    @Override
    protected void convert(ViewHelper helper, PreviewCheckBean.CategorysBean item, int position) {
        // setShowIcon only stores the flag, so it affects rows bound after the call.
        helper.setVisible(R.id.iv, showIcon);
        LinearLayout mLl = helper.getView(R.id.ll);
        // a recycled row still holds the rows of the category it showed before
        mLl.removeAllViews();
        helper.setText(R.id.tv, item.getCategoryName());

        // "跟读单词" or "背单词" flatten every group's contents into one list of bodies.
        if (item.getCategoryName().equals("跟读单词") || item.getCategoryName().equals("背单词")) {

            List<String> wordsList = new ArrayList<>();

            for (PreviewCheckBean.CategorysBean.GroupsBean bean : item.getGroups()) {
                for (PreviewCheckBean.CategorysBean.GroupsBean.ContentsBean content : bean.getContents()) {
                    wordsList.add(content.getContentBody());
                }
            }

            // A gray " / " font tag goes between entries but not after the last. ["a","b","c"]
            // gives "a<font…> / </font>b<font…> / </font>c", and an empty list gives "".
            String words = "";
            for (int i = 0; i < wordsList.size(); i++) {
                if (i == wordsList.size() - 1) {
                    words = words + wordsList.get(i);
                } else {
                    words = words + wordsList.get(i) + "<font color='#CFD2D5'> / </font>";
                }
            }

            // Inflated with no parent and then attached to mLl by addView below.
            View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
            titleView = view.findViewById(R.id.tv1);
            contentView = view.findViewById(R.id.tv2);

            titleView.setVisibility(View.GONE);


            contentView.setText(Html.fromHtml(words));

            mLl.addView(view);
        } else if (item.getCategoryName().equals("趣味配音")) {
            View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
            titleView = view.findViewById(R.id.tv1);
            contentView = view.findViewById(R.id.tv2);

            titleView.setVisibility(View.GONE);

            // Only the first group's name is shown. With no groups the content text stays as
            // inflated.
            if (!Judge.isEmpty(item.getGroups())) {
                contentView.setText(item.getGroups().get(0).getGroupName());
            }

            mLl.addView(view);
        } else if (item.getCategoryName().equals("做练习")) {
            // One exercise row per group. Each row's listener captures its own tempList of content
            // ids, so tapping a row opens the detail page with that group's ids only.
            for (PreviewCheckBean.CategorysBean.GroupsBean bean : item.getGroups()) {

                ArrayList<String> tempList = new ArrayList<>();

                for (PreviewCheckBean.CategorysBean.GroupsBean.ContentsBean content : bean.getContents()) {
                    tempList.add(content.getContentId());
                }

                View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item_exercise, null);
                TextView tv1 = view.findViewById(R.id.tv1);
                TextView tv2 = view.findViewById(R.id.tv2);


                tv1.setText(bean.getGroupName());

                // The count shown is the group's stored contentNum, not the size of tempList.
                tv2.setText("共" + bean.getContentNum() + "道题");

                // unitId is read when tapped, so a setUnitId after binding still reaches the
                // route.
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/task/exerciseDetail")
                                .withString("unitId", unitId)
                                .withStringArrayList("list", tempList)
                                .navigation();
                    }
                });

                mLl.addView(view);
            }
        } else {
            // Any other category name gets one titled row per group, with its content bodies
            // concatenated with no separator and parsed as HTML.
            for (PreviewCheckBean.CategorysBean.GroupsBean bean : item.getGroups()) {
                View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
                titleView = view.findViewById(R.id.tv1);
                contentView = view.findViewById(R.id.tv2);

                titleView.setText(bean.getGroupName());
                String sentences = "";
                for (int i = 0; i < bean.getContents().size(); i++) {
                    if (i == bean.getContents().size() - 1) {
                        sentences = sentences + bean.getContents().get(i).getContentBody();
                    } else {
                        sentences = sentences + bean.getContents().get(i).getContentBody();
                    }
                }
                contentView.setText(HtmlUtils.parseHtml(sentences));

                mLl.addView(view);
            }
        }
    }

    public void setUnitId(String id) {
        this.unitId = id;
    }

    public void setShowIcon(boolean show) {
        this.showIcon = show;
    }

    /**
     * The context is kept for inflating the sub-views that convert adds to each row.
     */
    public PreviewCategoryAdapter(Context context) {
        super(context, R.layout.task_item_preview_content);
        this.context = context;
    }
}
