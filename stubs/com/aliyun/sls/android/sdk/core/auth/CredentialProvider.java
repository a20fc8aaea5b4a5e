// Stand-in for the old Aliyun SLS Android SDK (com.aliyun.sls.android.sdk, not served by any registry).
package com.aliyun.sls.android.sdk.core.auth;

public abstract class CredentialProvider {
}
