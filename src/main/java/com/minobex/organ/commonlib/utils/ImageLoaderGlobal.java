/*
 * Loads images into ImageView targets for xframe's ILoaderStrategy, and every method follows the
 * same steps. It does nothing when Judge.isEmpty reports the view empty, wraps String sources that
 * start with "http" in MyGlideUrl, and passes every other source to GlideApp unchanged. Wrapping
 * gives network images the referer header and path-only cache key of MyGlideUrl. The methods
 * differ only in the options chained before into(): centre crop, a caller placeholder, caller
 * request options, or a circular crop with a head image.
 */
package com.minobex.organ.commonlib.utils;

import android.widget.ImageView;

import com.minobex.aicenter.xframe.utils.image.ILoaderStrategy;
import com.minobex.organ.commonlib.R;

/**
 * 图片加载
 * 以http开头的字符串地址通过MyGlideUrl加载，其他类型直接交给Glide加载
 */
public class ImageLoaderGlobal implements ILoaderStrategy {
    @Override
    public void load(ImageView imageView, Object imageUrl) {
        if (!Judge.isEmpty(imageView)) {
            // The prefix test is case-sensitive and also matches "https"; a Uri, a File, a
            // resource id, a local path or an upper-case "HTTP" string takes the else branch and
            // uses Glide's own cache key.
            if (imageUrl instanceof String && ((String) imageUrl).startsWith("http")) {
                MyGlideUrl newUrl = new MyGlideUrl(imageUrl.toString());
                // with(imageView) ties the request to the view's lifecycle, and into() cancels any
                // earlier request on the same view, so a reused list cell does not show a stale
                // image.
                GlideApp.with(imageView)
                        .load(newUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .centerCrop()
                        .into(imageView);
            } else {
                GlideApp.with(imageView)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .centerCrop()
                        .into(imageView);
            }

        }
    }

    @Override
    public void load(ImageView imageView, Object imageUrl, int defaultImage) {
        if (!Judge.isEmpty(imageView)) {
            if (imageUrl instanceof String && ((String) imageUrl).startsWith("http")) {
                MyGlideUrl newUrl = new MyGlideUrl(imageUrl.toString());
                // The later placeholder call wins, so defaultImage replaces ic_placeholder; unlike
                // the two-argument load, no centerCrop is applied.
                GlideApp.with(imageView)
                        .load(newUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .placeholder(defaultImage)
                        .into(imageView);
            } else {
                GlideApp.with(imageView)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_placeholder)

                        .placeholder(defaultImage)
                        .into(imageView);
            }
        }
    }

    @Override
    public void load(ImageView imageView, Object imageUrl, Object requestOption) {
        if (!Judge.isEmpty(imageView)) {
            if (imageUrl instanceof String && ((String) imageUrl).startsWith("http")) {
                MyGlideUrl newUrl = new MyGlideUrl(imageUrl.toString());
                // requestOption must be a Glide BaseRequestOptions, otherwise the cast throws
                // ClassCastException; because apply comes after placeholder, only the settings
                // present in requestOption override the ones chained before it.
                GlideApp.with(imageView)
                        .load(newUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .apply((com.bumptech.glide.request.BaseRequestOptions<?>) requestOption)
                        .into(imageView);
            } else {
                GlideApp.with(imageView)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .apply((com.bumptech.glide.request.BaseRequestOptions<?>) requestOption)
                        .into(imageView);
            }
        }
    }

    /**
     * As in the three-argument load, defaultImage is set last and replaces the built-in
     * placeholder; requestOption is applied after both and can override them again.
     */
    public void load(ImageView imageView, Object imageUrl, int defaultImage, Object requestOption) {
        if (!Judge.isEmpty(imageView)) {
            if (imageUrl instanceof String && ((String) imageUrl).startsWith("http")) {
                MyGlideUrl newUrl = new MyGlideUrl(imageUrl.toString());
                GlideApp.with(imageView)
                        .load(newUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .placeholder(defaultImage)
                        .apply((com.bumptech.glide.request.BaseRequestOptions<?>) requestOption)
                        .into(imageView);
            } else {
                GlideApp.with(imageView)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_placeholder)
                        .placeholder(defaultImage)
                        .apply((com.bumptech.glide.request.BaseRequestOptions<?>) requestOption)
                        .into(imageView);
            }
        }
    }

    @Override
    public void loadWithCircle(ImageView imageView, Object imageUrl) {
        if (!Judge.isEmpty(imageView)) {
            if (imageUrl instanceof String && ((String) imageUrl).startsWith("http")) {
                MyGlideUrl newUrl = new MyGlideUrl(imageUrl.toString());
                // ic_head serves as both placeholder and error image, so an avatar shows the
                // default head while loading and after a failed load; circleCrop transforms only
                // the loaded image, not those drawables.
                GlideApp.with(imageView)
                        .load(newUrl)
                        .circleCrop()
                        .placeholder(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head)
                        .into(imageView);
            } else {
                GlideApp.with(imageView)
                        .load(imageUrl)
                        .circleCrop()
                        .placeholder(R.mipmap.ic_head)
                        .error(R.mipmap.ic_head)
                        .into(imageView);
            }
        }
    }
}
