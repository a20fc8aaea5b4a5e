// Stand-in for the old Aliyun SLS Android SDK's STS credentials (com.aliyun.sls.android.sdk, not served
// by any registry).
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider extends CredentialProvider {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;

    public StsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }
}
