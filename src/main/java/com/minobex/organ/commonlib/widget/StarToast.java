/*
 * Builds, without showing it, a Toast placed at the bottom center whose custom layout displays a
 * star rating chosen by the given count.
 */
package com.minobex.organ.commonlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minobex.organ.commonlib.R;

public class StarToast {
	

    /**
     * 自定义Toast
     */
    public static Toast customer(Context context, int stars) {
    	// The layout holds a separate five-star image and a row of three star images. The count
    	// decides which of these are visible.
    	View layout_star = LayoutInflater.from(context).inflate(R.layout.layout_star_toast, null);
    	ImageView iv_star5 = layout_star.findViewById(R.id.iv_star5);
    	LinearLayout llStarContent = layout_star.findViewById(R.id.star_content);
    	ImageView iv_star1 = layout_star.findViewById(R.id.iv_star1);
    	ImageView iv_star2 = layout_star.findViewById(R.id.iv_star2);
    	ImageView iv_star3 = layout_star.findViewById(R.id.iv_star3);
    	// A count of 5 or more shows only the five-star image. A count of 4 shows all three row
    	// stars, 3 shows two and 2 shows one. Any other value, such as 1, 0 or a negative, shows
    	// the row with no stars visible.
    	if (stars >= 5) {
			iv_star5.setVisibility(View.VISIBLE);
			llStarContent.setVisibility(View.GONE);
    	} else if (stars == 4) {
    		iv_star5.setVisibility(View.GONE);
			llStarContent.setVisibility(View.VISIBLE);
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.VISIBLE);
			iv_star3.setVisibility(View.VISIBLE);
    	} else if (stars == 3) {
    		iv_star5.setVisibility(View.GONE);
			llStarContent.setVisibility(View.VISIBLE);
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.VISIBLE);
			iv_star3.setVisibility(View.GONE);
    	} else if (stars == 2) {
    		iv_star5.setVisibility(View.GONE);
			llStarContent.setVisibility(View.VISIBLE);
			iv_star1.setVisibility(View.VISIBLE);
			iv_star2.setVisibility(View.GONE);
			iv_star3.setVisibility(View.GONE);
    	} else {
    		iv_star5.setVisibility(View.GONE);
			llStarContent.setVisibility(View.VISIBLE);
			iv_star1.setVisibility(View.GONE);
			iv_star2.setVisibility(View.GONE);
			iv_star3.setVisibility(View.GONE);
    	}

        // The caller must call show() on the returned Toast, because this method only configures
        // it.
        Toast toast = new Toast(context);

        // 设置Toast要显示的View
        toast.setView(layout_star);

        // 设置Toast显示位置
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        return toast;
    }
}
