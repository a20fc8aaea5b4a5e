/*
 * Callback for an upload's outcome: success with a path, or failure.
 */
package com.minobex.organ.commonlib.manager;

public interface OssUploadListener {
    void uploadOssSuccess(String ossPath);

    void uploadOssFail();
}
