// Stand-in for the old Aliyun SLS Android SDK's post request (com.aliyun.sls.android.sdk, not served by
// any registry).
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {
    public final String mProject;
    public final String mLogStoreName;
    public final LogGroup mLogGroup;

    public PostLogRequest(String project, String logStoreName, LogGroup logGroup) {
        mProject = project;
        mLogStoreName = logStoreName;
        mLogGroup = logGroup;
    }
}
