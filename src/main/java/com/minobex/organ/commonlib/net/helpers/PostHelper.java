package com.minobex.organ.commonlib.net.helpers;

/**
 * The name the task module uses for RetrofitHelper.getRequestBody.
 */
public class PostHelper extends RetrofitHelper {
}
