package com.minobex.aicenter.xframe.utils.image;

import android.widget.ImageView;

/**
 * Stand-in for the maker's framework (com.minobex.aicenter.xframe): image-loading facade. It hands each
 * call to the strategy set with setStrategy; with none set, nothing is loaded.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();
    private ILoaderStrategy strategy;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setStrategy(ILoaderStrategy strategy) {
        this.strategy = strategy;
    }

    public void load(ImageView view, Object model) {
        if (strategy != null) {
            strategy.load(view, model);
        }
    }

    public void load(ImageView view, Object model, int placeholderRes) {
        if (strategy != null) {
            strategy.load(view, model, placeholderRes);
        }
    }

    public void load(ImageView view, Object model, Object options) {
        if (strategy != null) {
            strategy.load(view, model, options);
        }
    }

    public void loadWithCircle(ImageView view, Object model) {
        if (strategy != null) {
            strategy.loadWithCircle(view, model);
        }
    }
}
