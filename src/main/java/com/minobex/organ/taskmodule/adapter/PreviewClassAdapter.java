/*
 * Shows each ClassBean as a single row in the task_item_preview_class layout, with only its class
 * name set on the text view.
 */
package com.minobex.organ.taskmodule.adapter;

import android.content.Context;

import com.minobex.aicenter.xframe.adapter.BaseListAdapter;
import com.minobex.aicenter.xframe.adapter.ViewHelper;
import com.minobex.organ.taskmodule.R;
import com.minobex.organ.commonlib.bean.ClassBean;

public class PreviewClassAdapter extends BaseListAdapter<ClassBean> {

    public PreviewClassAdapter(Context context) {
        super(context, R.layout.task_item_preview_class);
    }

    @Override
    protected void convert(ViewHelper helper, ClassBean item, int position) {
        helper.setText(R.id.tv, item.getClassName());
    }
}
