/*
 * Fills a ListView with ClassBean rows, each showing the class name and a chosen or unchosen look
 * taken from the bean's choose flag. Clicking a row flips that flag on the bean itself, reports
 * the click to an optional AdapterView.OnItemClickListener, and then redraws every row. The
 * selection state therefore lives in the data objects and not in the adapter.
 */
package com.minobex.organ.classmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.classmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;

public class ClassItemAdapter extends BaseListAdapter<ClassBean> {

    private AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ClassItemAdapter(Context context) {
        super(context, R.layout.class_item_class);
    }

    @Override
    protected void convert(final ViewHelper helper, final ClassBean item, final int position) {
        helper.setText(R.id.tv_name, item.getClassName());

        if (item.isChoose()) {
            helper.setImageResource(R.id.iv_all, R.mipmap.task_ic_all);
            helper.setTextColorRes(R.id.tv_name, R.color.colorPrimary);
            helper.setImageResource(R.id.iv_dot, R.mipmap.task_ic_dot_select);

        } else {
            helper.setImageResource(R.id.iv_all, R.mipmap.task_ic_not_all);
            helper.setTextColorRes(R.id.tv_name, R.color.text_black);
            helper.setImageResource(R.id.iv_dot, R.mipmap.task_ic_dot_unselect);
        }
        // The last row hides the downward dot connector.
        if (position == getCount() - 1) {
            helper.setVisible(R.id.iv_dot_down, false);
        }

        helper.setOnClickListener(R.id.rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the listener is called, so the listener reads the new
                // state through the bean.
                if (item.isChoose()) {
                    item.setChoose(false);
                } else {
                    item.setChoose(true);
                }
                if (itemClickListener != null) {
                    // The listener gets a null parent, the row's convert view, and the position
                    // passed as both position and id.
                    itemClickListener.onItemClick(null, helper.getConvertView(), position, position);
                }

                // Redraws all rows so the flipped flag shows up as the new icon and text colour.
                notifyDataSetChanged();
            }
        });
    }
}
