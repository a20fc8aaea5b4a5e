package com.minobex.aicenter.xframe;

import androidx.core.content.ContextCompat;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): app resources read through the app Context. */
public class ResUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(XFrame.getContext(), resId);
    }
}
