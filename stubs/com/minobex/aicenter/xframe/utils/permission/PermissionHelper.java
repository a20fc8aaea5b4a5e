package com.minobex.aicenter.xframe.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's framework (com.minobex.aicenter.xframe): runtime permissions. Reports granted at once
 * when all are held; otherwise asks through a headless fragment added to the Activity (no caller forwards
 * onRequestPermissionsResult) and reports its answer. A context that is not an Activity cannot ask: denied.
 */
public class PermissionHelper {

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public void requestPermissions(Context context, int requestCode, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (!(context instanceof Activity) || Build.VERSION.SDK_INT < 23) {
            callback.onDenied();
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.callback = callback;
            FragmentManager fm = ((Activity) context).getFragmentManager();
            fm.beginTransaction().add(fragment, "xframe_permission").commitAllowingStateLoss();
            fm.executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** Receives the system's answer, removes itself and reports. */
    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }
}
