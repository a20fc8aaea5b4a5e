/*
 * A check runs as request, then SchedulerUtils.IOToMain, then onSuccess or onError. onSuccess
 * saves the flag before it calls any callback or shows the dialog, so a listener reading SPUtils
 * sees the fresh value. compareVersion turns both names into numbers through part and compares
 * them position by position. showUpdateDialog needs an activity in front and does nothing without
 * one.
 */
package com.minobex.organ.commonlib.widget.update_widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.minobex.aicenter.xframe.XFrame;
import com.minobex.aicenter.xframe.manager.ActivityStackManager;
import com.minobex.aicenter.xframe.utils.AppUtils;
import com.minobex.organ.commonlib.bean.VersionBean;
import com.minobex.organ.commonlib.common.Constants;
import com.minobex.organ.commonlib.net.ApiManager;
import com.minobex.organ.commonlib.net.HttpResult;
import com.minobex.organ.commonlib.net.HttpResultSubscriber;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.SPUtils;
import com.minobex.organ.commonlib.utils.scheduler.SchedulerUtils;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;


import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Asks the server for the newest app version (GET /config/app/version/get?platform=android) and
 * compares its versionName with the installed one. The result is kept in SPUtils under
 * Constants.SP.IS_NEED_UPDATE (the red dot of the settings screen); a newer version is offered in
 * the update dialog over the screen in front, whose button opens the download address.
 */
public class UpdateManager {

    /**
     * Optional listener for a check; a check that reaches onSuccess calls noNewVersion or
     * hasNewVersion, and one that reaches onError calls checkError; hasNewVersion runs before the
     * dialog is shown.
     */
    public interface OnUpdateCallBack {
        void checkError();

        void noNewVersion();

        void hasNewVersion();
    }

    public interface UpdateApi {
        @Headers("moduleName:config")
        @GET("/config/app/version/get")
        Observable<HttpResult<VersionBean>> getNewestVersion(@Query("platform") String platform);
    }

    /**
     * A check with no callback still saves the flag and still shows the dialog.
     */
    public static void check() {
        check(null);
    }

    public static void check(final OnUpdateCallBack callBack) {
        ApiManager.get().getService(UpdateApi.class).getNewestVersion("android")
                .compose(SchedulerUtils.IOToMain())
                .subscribe(new HttpResultSubscriber<VersionBean>() {
                    // The Disposable is not kept, so nothing in this class can cancel the request.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(VersionBean version) {
                        // Judge.isEmpty is checked first, so an empty result counts as no update.
                        // Example: server 1.10.0 against installed 1.9.2 gives 10 against 9 at the
                        // second part, which is positive, so newer is true; equal names give 0 and
                        // newer is false.
                        boolean newer = !Judge.isEmpty(version) && compareVersion(version.getVersionName(),
                                AppUtils.getVersionName(XFrame.getContext())) > 0;
                        // Saved for both outcomes, so an earlier true flag is cleared once the
                        // installed version catches up.
                        SPUtils.save(Constants.SP.IS_NEED_UPDATE, newer);
                        if (!newer) {
                            if (callBack != null) callBack.noNewVersion();
                            return;
                        }
                        if (callBack != null) callBack.hasNewVersion();
                        showUpdateDialog(version);
                    }

                    // A failed request leaves the saved flag as it was.
                    @Override
                    public void onError(String code, String msg) {
                        if (callBack != null) callBack.checkError();
                    }
                });
    }

    /**
     * Compares dotted version names number by number ("1.10.0" is newer than "1.9.2"); a missing
     * or non-numeric part counts as 0.
     */
    static int compareVersion(String a, String b) {
        // A null name is treated as empty; the dot is escaped because split takes a regex. An
        // empty string splits into one empty part, which part turns into 0, so null against "0"
        // gives 0.
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        // Looping to the longer length pads the shorter name with zeros: "1.2" against "1.2.0"
        // gives 0, while "1.2" against "1.2.1" is negative.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        // Parts of 10 or more characters become 0, which keeps Integer.parseInt within int range
        // (9 digits is at most 999999999); a part that Judge.isIntNum rejects also becomes 0.
        return i < parts.length && Judge.isIntNum(parts[i]) && parts[i].length() < 10 ? Integer.parseInt(parts[i]) : 0;
    }

    private static void showUpdateDialog(final VersionBean version) {
        // The dialog goes on whatever activity ActivityStackManager reports as current; with none,
        // nothing is shown, even though the flag is already saved.
        final Activity activity = ActivityStackManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        // A one-element array lets the lambdas, which are built before the dialog exists, reach it
        // later; they run only on clicks, after the assignment.
        final CommonDialog[] dialog = new CommonDialog[1];
        dialog[0] = DialogUtils.getCheckUpdateDialog(activity, version.getContent(), v -> {
            dialog[0].dismiss();
            // The dialog closes first; with an empty download address the confirm button only
            // closes it, otherwise the address is opened with ACTION_VIEW by whichever app handles
            // it.
            if (!Judge.isEmpty(version.getDownloadUrl())) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
            }
        }, v -> dialog[0].dismiss());
        dialog[0].show();
    }
}
