/*
 * Renders a vertical chain of categories under a parent heading and highlights the chosen ones.
 * Only row 0 shows the heading text from setParentName, and the last row hides its downward
 * connector dot, so the rows read as one connected list.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.taskmodule.bean.AssignTaskBean;

public class AssignTaskAdapter extends BaseListAdapter<AssignTaskBean> {

    /**
     * Heading shown on the first row; it stays null until setParentName is called.
     */
    private String parentName;

    public AssignTaskAdapter(Context context) {
        super(context, R.layout.task_item_assign);
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    protected void convert(ViewHelper helper, AssignTaskBean item, int position) {
        // Visibility is set in both branches so a recycled row never keeps the heading from
        // another position.
        if (position == 0) {
            helper.setVisible(R.id.tv, true);
            helper.setText(R.id.tv, parentName);
        } else {
            helper.setVisible(R.id.tv, false);
        }
        // getCount() - 1 is the last index; with a single item, row 0 shows the heading and also
        // has no connector.
        if (position == getCount() - 1) {
            helper.setVisible(R.id.iv_dot_down, false);
        } else {
            helper.setVisible(R.id.iv_dot_down, true);
        }
        helper.setText(R.id.tv_name,item.getCategoryName());
        // The chosen state switches the icon, the name color and the dot together.
        if (item.isChoose()) {
            helper.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
            helper.setTextColorRes(R.id.tv_name, R.color.colorPrimary);
            helper.setImageResource(R.id.iv_dot, R.mipmap.task_ic_dot_select);
        } else {
            helper.setImageResource(R.id.iv_all, R.mipmap.task_ic_right);
            helper.setTextColorRes(R.id.tv_name, R.color.text_black);
            helper.setImageResource(R.id.iv_dot, R.mipmap.task_ic_dot_unselect);
        }
    }
}
