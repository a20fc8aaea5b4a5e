/*
 * Shows a highlight-style guide over a target view using the guideview library. showGuideView sets
 * a fixed dim alpha of 150, a corner of 20 and a padding of 10 around the target, and attaches the
 * caller's visibility listener. It adds a component only when getComponent yields one. It then
 * shows the guide on the Activity that hosts the view; when no Activity is found the guide is
 * built but never shown.
 */
package com.minobex.organ.commonlib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.minobex.organ.commonlib.utils.Judge;

public class GuiderManager {

    /**
     * 选择课程
     */
    public static final int GUIDE_CHOOSE_COURSE = 1;
    /**
     * 管理班级
     */
    public static final int GUIDE_MANAGE_CLASS = 2;
    /**
     * 选择班级
     */
    public static final int GUIDE_CHOOSE_CLASS = 3;
    /**
     * 选择单元
     */
    public static final int GUIDE_CHOOSE_UNIT = 4;
    /**
     * 更换材料
     */
    public static final int GUIDE_CHOOSE_MATERIAL = 5;

    /**
     * Unwraps the context chain until it finds an Activity. Example: a view inflated with a
     * ContextThemeWrapper over an Activity yields that Activity on the second pass. Returns null
     * for a null view or for a chain that ends without an Activity.
     */
    private static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }


    public void showGuideView(View view, int guideId, final GuideBuilder.OnVisibilityChangedListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(listener);
        Component component = getComponent(guideId);
        if (!Judge.isEmpty(component)) {
            builder.addComponent(component);
        }
        Guide guide = builder.createGuide();
        Activity activity = getActivityFromView(view);
        if (!Judge.isEmpty(activity)) guide.show(activity);
    }

    private Component getComponent(int guideId) {
        return null;
    }

}
