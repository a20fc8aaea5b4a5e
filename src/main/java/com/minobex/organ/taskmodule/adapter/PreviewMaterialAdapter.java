/*
 * Builds the assignment preview for material categories, one row per MaterialBean. resolveMode
 * turns the category id into a mode. That mode decides whether the row shows the selected words
 * joined, the exercise groups with question counts, or the chosen sentence groups with their HTML
 * content. Only beans whose isSelect or isChoose flag is set are shown, except in the cases noted
 * below. Exercise rows send a statistics event and open the detail route with the current unit
 * from CourseTaskManager.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.commonlib.manager.StatisticsEventManager;
import com.minobex.organ.commonlib.utils.HashMapUtil;
import com.minobex.organ.commonlib.utils.HtmlUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.taskmodule.CourseTaskManager;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.MaterialBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleBean;
import com.minobex.organ.taskmodule.bean.MaterialModuleGroup;

import java.util.ArrayList;
import java.util.List;

public class PreviewMaterialAdapter extends BaseListAdapter<MaterialBean> {

    private boolean showIcon = true;
    private Context context;
    //0表明选择词汇 1表明选择句子/短文 2表明练习
    private int mode = 0;
    /**
     * When true, every exercise group is listed with its stored count. When false, only groups
     * with selected questions appear, counted from those.
     */
    private boolean rearrange = false;
    private TextView titleView;
    private TextView contentView;

    public void setRearrange(boolean rearrange) {
        this.rearrange = rearrange;
    }

    /**
     * Called from convert for each row; the base bindItem runs before the row's sub-views are
     * rebuilt.
     */
    protected void renderContent(ViewHelper helper, MaterialBean item, int position) {
        super.bindItem(helper, item, position);

        helper.setVisible(R.id.iv, showIcon);
        LinearLayout mLl = helper.getView(R.id.ll);
        // a recycled row still holds the rows of the category it showed before
        mLl.removeAllViews();

        // Must run before the branches below, since mode still holds whatever the previous row
        // set.
        resolveMode(item);
        helper.setText(R.id.tv, item.getCategoryName());
        // Taps on the icon reach the host as child clicks; nothing here reacts to them.
        helper.addOnClickListener(R.id.iv);

        if (mode == 0) {
            List<MaterialModuleGroup> list = item.getGroups();

            String words = "";
            // Each selected word gets a trailing "#", so selected "cat" and "dog" give "cat#dog#".
            for (MaterialModuleGroup group : list) {
                for (int i = 0; i < group.getContents().size(); i++) {
                    if (group.getContents().get(i).isSelect()) {
                        words = words + group.getContents().get(i).getContentBody() + "#";
                    }
                }
            }

            // The last "#" is cut and the rest become gray " / " tags, so "cat#dog#" becomes
            // "cat<font…> / </font>dog". With nothing selected words stays "" and an empty line is
            // shown.
            if (!Judge.isEmpty(words)) {
                words = words.substring(0, words.length() - 1).replaceAll("#", "<font color='#CFD2D5'> / </font>");
            }

            View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
            titleView = view.findViewById(R.id.tv1);
            contentView = view.findViewById(R.id.tv2);

            titleView.setVisibility(View.GONE);

            contentView.setText(HtmlUtils.parseHtml(words));

            mLl.addView(view);
        } else if (mode == 2) {
            List<MaterialModuleGroup> list = item.getGroups();

            // For each group, count sums contentNum over selected beans and tempList collects
            // their ids. Selected beans worth 3 and 5 give count 8 and two ids.
            for (final MaterialModuleGroup group : list) {
                int count = 0;

                final ArrayList<String> tempList = new ArrayList<>();

                for (MaterialModuleBean bean : group.getContents()) {
                    if (bean.isSelect()) {
                        count = count + bean.getContentNum();

                        tempList.add(bean.getContentId());
                    }
                }

                // With rearrange every group is listed with group.getContentNum(), but a tap still
                // passes tempList, which holds only selected ids and may be empty.
                if (rearrange) {
                    View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item_exercise, null);
                    TextView tv1 = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);

                    tv1.setText(group.getGroupName());
                    tv2.setText("共" + group.getContentNum() + "道题");

                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsEventManager.onEvent(context, "check_arrangement",
                                    HashMapUtil.getHashMapStr("item#label#title#homeworkId",
                                            "预览布置", "做练习查看", group.getGroupName(), ""));

                            // The unit id comes from CourseTaskManager's current unit at tap time.
                            ARouter.getInstance().build("/task/exerciseDetail")
                                    .withString("unitId",
                                            CourseTaskManager.getInstance().getCurrentUnit().getUnitId())
                                    .withStringArrayList("list", tempList)
                                    .navigation();
                        }
                    });

                    mLl.addView(view);
                } else {
                    // Groups whose selected questions add up to 0 get no row.
                    if (count > 0) {
                        View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item_exercise, null);
                        TextView tv1 = view.findViewById(R.id.tv1);
                        TextView tv2 = view.findViewById(R.id.tv2);

                        tv1.setText(group.getGroupName());
                        tv2.setText("共" + count + "道题");

                        tv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsEventManager.onEvent(context, "check_arrangement",
                                        HashMapUtil.getHashMapStr("item#label#title#homeworkId",
                                                "预览布置", "做练习查看", group.getGroupName(), ""));

                                ARouter.getInstance().build("/task/exerciseDetail")
                                        .withString("unitId",
                                                CourseTaskManager.getInstance().getCurrentUnit().getUnitId())
                                        .withStringArrayList("list", tempList)
                                        .navigation();
                            }
                        });

                        mLl.addView(view);
                    }
                }
            }
        } else {
            List<MaterialModuleGroup> list = item.getGroups();

            // Category 10 shows only the first group's name without a title. An empty list leaves
            // the content as inflated.
            if (item.getCategoryId() == 10) {
                View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
                titleView = view.findViewById(R.id.tv1);
                contentView = view.findViewById(R.id.tv2);

                titleView.setVisibility(View.GONE);

                if (!Judge.isEmpty(list)) {
                    contentView.setText(list.get(0).getGroupName());
                }

                mLl.addView(view);
            } else {
                // All other categories list only groups whose choose flag is set, each with its
                // title and parsed HTML content.
                for (MaterialModuleGroup group : list) {
                    if (group.isChoose()) {
                        View view = LayoutInflater.from(context).inflate(R.layout.task_item_preview_content_item, null);
                        titleView = view.findViewById(R.id.tv1);
                        contentView = view.findViewById(R.id.tv2);

                        titleView.setVisibility(View.VISIBLE);

                        titleView.setText(group.getGroupName());
                        contentView.setText(HtmlUtils.parseHtml(group.getContent()));

                        mLl.addView(view);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(ViewHelper helper, MaterialBean item, int position) {
        renderContent(helper, item, position);
    }

    public PreviewMaterialAdapter(Context context) {
        super(context, R.layout.task_item_preview_content);
        this.context = context;
    }

    /**
     * Ids 5 and 7 give mode 0 and 11 gives mode 2. Any other id gives 1, including 10, which
     * renderContent handles inside that branch.
     */
    private void resolveMode(MaterialBean item) {
        switch (item.getCategoryId()) {
            case 5:
            case 7:
                mode = 0;
                break;
            case 11:
                mode = 2;
                break;
            default:
                mode = 1;
                break;
        }
    }
}
