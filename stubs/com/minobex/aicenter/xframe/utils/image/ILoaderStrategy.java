package com.minobex.aicenter.xframe.utils.image;

import android.widget.ImageView;

/** Stand-in for the maker's framework (com.minobex.aicenter.xframe): the image-loading strategy ImageLoader delegates to (the app's is ImageLoaderGlobal). */
public interface ILoaderStrategy {

    void load(ImageView view, Object model);

    void load(ImageView view, Object model, int placeholderRes);

    /** options: a Glide request options object. */
    void load(ImageView view, Object model, Object options);

    void loadWithCircle(ImageView view, Object model);
}
