package com.minobex.organ.commonlib.net.interceptor;

import com.minobex.organ.commonlib.common.Constants;
import com.minobex.organ.commonlib.common.UserManager;
import com.minobex.organ.commonlib.utils.Judge;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the session on every request: the access token of the signed-in user and the ids of the
 * teacher and organisation, each only when known.
 */
public class RefreshTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        UserManager userManager = UserManager.getInstance();
        // Read on every request, so a login or logout applies to the next call without rebuilding
        // the client.
        String accessToken = userManager.getAccessToken();
        if (!Judge.isEmpty(accessToken)) {
            // With an empty token no header is set, and any token header the caller set stays.
            builder.header(Constants.ACCESSTOKEN, accessToken);
        }
        // 0 means unknown; the header is then left out rather than sent as "0".
        if (userManager.getTchId() != 0) {
            builder.header(Constants.TCHID, String.valueOf(userManager.getTchId()));
        }
        if (userManager.getOrgId() != 0) {
            builder.header(Constants.ORGID, String.valueOf(userManager.getOrgId()));
        }
        return chain.proceed(builder.build());
    }
}
