/*
 * Contract for the navigation helpers in BaseActivity and BaseFragment: start screens with an
 * animation type stored under KEY_ACTIVITY_ANIM, finish, and expose a Context.
 */
package com.minobex.organ.commonlib.base;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public interface ActivityHelper extends Serializable {
    String KEY_ACTIVITY_ANIM = "activity_anim";
    int KEY_CODE_EXIT = 4096;

    void startActivity(Intent intent, int animType);

    void startActivityForResult(Intent intent, int requestCode, int animType);

    void finish();

    Context getContext();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
