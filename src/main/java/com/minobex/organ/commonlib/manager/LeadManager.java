/*
 * Runs a chain of one-time, full-screen guide dialogs. showLead takes lead types in order, and
 * guideShow walks them. It skips any type whose preference flag lead_<type> is already true. For
 * an unseen type it builds a dialog and waits for a tap or a cancel, which dismisses it, moves on
 * to the next type and marks the current one seen. The commonDialog field holds the most recently
 * built dialog, and release dismisses that one at logout.
 */
package com.minobex.organ.commonlib.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeadManager {
    private static volatile LeadManager mInstance;
    private CommonDialog commonDialog;

    //引导类型 0-选择课程；1-班级管理；2-选择班级；3-选择单元；4-任务分配
    public static int LEAD_CHOOSE_COURSE = 0;
    public static int LEAD_CLASS_EDIT = 1;
    public static int LEAD_CHOOSE_CLASS = 2;
    public static int LEAD_CHOOSE_UNIT = 3;
    public static int LEAD_CHOOSE_ASSIGN = 4;


    private LeadManager() {
    }

    public static LeadManager getInstance() {
        if (mInstance == null) {
            synchronized (LeadManager.class) {
                if (mInstance == null) {
                    mInstance = new LeadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Makes only the image at index leadId visible and hides the rest. Example: leadId 2 shows
     * iv_lead3. A negative leadId hides them all.
     */
    private static void generateLead(List<ImageView> ivs, int leadId) {
        for (int i = 0; i < ivs.size(); i++) {
            if (i == leadId) {
                ivs.get(i).setVisibility(View.VISIBLE);
            } else {
                ivs.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void showLead(Context context, Integer... leadType) {
        if (!Judge.isEmpty(leadType)) {
            List<Integer> list = Arrays.asList(leadType);
            guideShow(context, list, 0);
        }
    }

    /**
     * Recursive step over the types, starting at index pos; once pos reaches the end nothing
     * happens. A type listed twice in a row is shown twice, because the next check runs before the
     * current flag is saved.
     */
    private void guideShow(final Context context, final List<Integer> all, final int pos) {
        if (pos < all.size()) {
            if (!SPUtils.get("lead_" + String.valueOf(all.get(pos)), false)) {
                GuideDialog(context, all.get(pos), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before moving on, because the next guideShow call replaces
                        // commonDialog with the following dialog.
                        commonDialog.dismiss();
                        if (pos < all.size() - 1) {
                            guideShow(context, all, pos + 1);
                        }
                        SPUtils.save("lead_" + String.valueOf(all.get(pos)), true);
                    }
                });
                // GuideDialog has just assigned commonDialog, so this shows the dialog built for
                // this position.
                commonDialog.show();
            } else if (pos < all.size() - 1) {
                guideShow(context, all, pos + 1);
            }
        }

    }

    public CommonDialog GuideDialog(Context context, int guideId, final View.OnClickListener listener) {
        commonDialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_guide)
                .setWidthAndHeight(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight())
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling with back or an outside touch runs the same listener with a
                        // null view. A cancelled guide therefore also advances the chain and is
                        // marked seen.
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .setOnClickListener(R.id.content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }

                    }
                })
                .create();
        ImageView iv1 = commonDialog.getViewById(R.id.iv_lead1);
        ImageView iv2 = commonDialog.getViewById(R.id.iv_lead2);
        ImageView iv3 = commonDialog.getViewById(R.id.iv_lead3);
        ImageView iv4 = commonDialog.getViewById(R.id.iv_lead4);
        ImageView iv5 = commonDialog.getViewById(R.id.iv_lead5);
        List<ImageView> list = new ArrayList<>();
        list.add(iv1);
        list.add(iv2);
        list.add(iv3);
        list.add(iv4);
        list.add(iv5);
        // Types 0 to 4 map to the five images by index. A larger id leaves each image at its
        // layout visibility.
        if (guideId < list.size()) {
            generateLead(list, guideId);
        }
        return commonDialog;
    }


    /**
     * Dismisses the dialog if it is showing and always clears the reference.
     */
    public void release() {
        if (!Judge.isEmpty(commonDialog) && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = null;
    }

}
