package com.minobex.organ.commonlib.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (what Glide's generator names GlideOptions); GlideRequests
 * keeps its default options in this type.
 */
public final class GlideOptions extends RequestOptions {
}
