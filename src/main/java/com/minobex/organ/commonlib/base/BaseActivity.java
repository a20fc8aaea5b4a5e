/*
 * Base for screens that sets up a presenter, EventBus, ARouter injection, page statistics and
 * MobclickAgent sessions, and offers shared dialog, keyboard and animated-navigation helpers.
 * initData runs the setup in a fixed order: subclass onPre, the presenter from getPresenter, the
 * opening animation type from the intent, EventBus registration when isRegisterEventBus is set,
 * ARouter injection, then the page-start event. onDestroy undoes this: it ends the page event,
 * detaches the presenter, dismisses and nulls all four dialog fields, and unregisters from
 * EventBus. The animation type an opener writes with startActivity(intent, animType) is read back
 * here and replayed in reverse by finish, so both screens use matching transitions.
 */
package com.minobex.organ.commonlib.base;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minobex.aicenter.xframe.base.AppActivity;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.utils.DialogUtils;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.utils.RxTimerUtil;
import com.minobex.organ.commonlib.widget.DialogOkCancel;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : activity基类
 */
public abstract class BaseActivity<P extends BaseContract.IPresenter> extends AppActivity implements ActivityHelper {

    /**
     * 标记是否有注册EventBus
     */
    public boolean isRegisterEventBus = false;
    /**
     * 初始化完成后初始化presenter
     */
    public P presenter;
    /**
     * Replaced by a new dialog on every showDialog call; its cancel button dismisses whatever this
     * field holds when clicked.
     */
    public DialogOkCancel mDialog;
    protected ProgressDialog mProgressDialog;
    /**
     * Created once by showMsgConfirm and then reused, so later calls keep the first message and
     * listeners until the field is set back to null, as onDestroy does.
     */
    public DialogOkCancel dialogOkCancel;
    /**
     * Loading dialog built lazily by showProgressDialog; hideProgressDialog only dismisses it, so
     * the same instance is shown again on the next call.
     */
    public CommonDialog mLoadingDialog;
    private InputMethodManager mInputMethodManager;

    /**
     * Animation type this screen was opened with, read from the launching intent in initData (0
     * when absent) and replayed as the exit transition in finish.
     */
    private int mActivityAnim;

    /**
     * 获取p
     *
     * @return
     */
    public P getPresenter() {
        // The default supplies no presenter, so presenter stays null and onDestroy skips detach;
        // subclasses override this to provide one, which initData stores.
        return null;
    }

    protected abstract void onPre();

    @Override
    public abstract int getLayoutId();


    /**
     * Launches clazz through the helper's Context rather than the animated startActivity, so no
     * KEY_ACTIVITY_ANIM extra is set and the new screen reads type 0.
     */
    public static void open(ActivityHelper activityHelper, Class clazz, Object... args) {
        Intent intent = new Intent();
        intent.setClass(activityHelper.getContext(), clazz);
        activityHelper.getContext().startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, int animType) {
        // The type has to be in the intent before launch, because the started screen reads it in
        // its own initData to choose the matching exit animation.
        intent.putExtra(ActivityHelper.KEY_ACTIVITY_ANIM, animType);
        startActivity(intent);
        // overridePendingTransition applies to the startActivity call just made, so it has to come
        // after that call.
        attachTranslateInAnimation(animType);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int animType) {
        intent.putExtra(ActivityHelper.KEY_ACTIVITY_ANIM, animType);
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(animType);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish because overridePendingTransition applies to the finish just
        // requested; for example, a screen opened with type 2 exits with the vertical slide-out.
        attachTranslateOutAnimation(mActivityAnim);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Types 1 to 4 select a horizontal slide, a vertical slide, a fade, or no animation at all; 0
     * and any other value leave the system default transition untouched.
     */
    public void attachTranslateInAnimation(int animType) {
        switch (animType) {
            case 0:
                break;
            case 1:
                overridePendingTransition(R.anim.activity_in_translate_horizontal_anim, R.anim.activity_enter_alpha_anim);
                break;
            case 2:
                overridePendingTransition(R.anim.activity_in_translate_vertical_anim, R.anim.activity_enter_alpha_anim);
                break;
            case 3:
                overridePendingTransition(R.anim.activity_in_alpha_anim, R.anim.activity_enter_alpha_anim);
                break;
            case 4:
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Mirrors attachTranslateInAnimation with exit animations for the same type numbers, so the
     * type chosen at launch produces the reverse transition.
     */
    public void attachTranslateOutAnimation(int animType) {
        switch (animType) {
            case 0:
                break;
            case 1:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_exit_translate_horizontal_anim);
                break;
            case 2:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_exit_translate_vertical_anim);
                break;
            case 3:
                overridePendingTransition(R.anim.activity_exit_alpha_anim, R.anim.activity_out_alpha_anim);
                break;
            case 4:
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Changed only by activityLifecycleCallbacks below: incremented on each onActivityStarted and
     * decremented on each onActivityStopped.
     */
    private int activityCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // onPre runs first so subclasses can prepare state before getPresenter is asked for the
        // presenter.
        onPre();
        presenter = getPresenter();

        // Falls back to 0, meaning no custom animation, when the screen was started without the
        // extra, as open does.
        mActivityAnim = getIntent().getIntExtra(ActivityHelper.KEY_ACTIVITY_ANIM, 0);

        // Registers only if a subclass set isRegisterEventBus before this point; the isRegistered
        // check avoids a duplicate registration, which EventBus rejects.
        if (isRegisterEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //自动传值
        ARouter.getInstance().inject(this);

        // Subclasses opt into page statistics by overriding getPageId; onDestroy must get the same
        // id back so the start and end events pair up.
        if (!Judge.isEmpty(getPageId())) {
            StatisticsManager.onPageStart(getPageId());
        }
    }

    /**
     * Once registered with an Application, this callback keeps activityCount as the number of
     * started activities minus the number stopped.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            //计数 统计当前可见界面
            activityCount++;

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount <= 0) {   //当前可见界面为0

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    };

    @Override
    public abstract void initView();


    public int getColorRes(int colorId) {
        // Resolves a color resource id to its color int through this activity's Resources.
        return getResources().getColor(colorId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the page event opened in initData after super.onDestroy has run.
        if (!Judge.isEmpty(getPageId())) {
            StatisticsManager.onPageEnd(getPageId());
        }

        // Detaches only when a presenter was supplied by getPresenter.
        if (!Judge.isEmpty(presenter)) {
            presenter.detach();
        }
        // Each dialog is dismissed and its field nulled, so the destroyed activity keeps no shown
        // dialog and no reference to it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (dialogOkCancel != null) {
            dialogOkCancel.dismiss();
            dialogOkCancel = null;
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // Unregisters under the same flag used for registration, so isRegisterEventBus must not
        // change between initData and onDestroy or the two steps no longer match.
        if (isRegisterEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    public void showProgressDialog() {
        showProgressDialog("加载中....");
    }

    public void showProgressDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.getLoadingCommonDialog(this);
            // Not cancelable, so the back key cannot close it; it closes through
            // hideProgressDialog, the timer below, or onDestroy.
            mLoadingDialog.setCancelable(false);
        }
        //添加内容至加载框中的TextView中
        TextView textView = mLoadingDialog.findViewById(R.id.tv_dialog_loading);
        // An empty message keeps whatever text the reused dialog showed last instead of blanking
        // it.
        if (textView != null && !Judge.isEmpty(message)) {
            textView.setText(message);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // Starts an RxTimerUtil countdown whose callback dismisses the loader when it reports 9,
        // unless the activity is already finishing, so the dialog also closes when
        // hideProgressDialog is never called.
        RxTimerUtil.getInstance().countDown(1000, 10, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (number == 9 && !isFinishing()) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        });
    }

    public void showDialog(String msg, String right_btn, String left_btn, DialogInterface.OnClickListener onRightBtnClick) {

        // Builds a fresh DialogOkCancel on each call and stores it in mDialog so onDestroy can
        // dismiss it.
        mDialog = new DialogOkCancel.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton(right_btn, onRightBtnClick)
                .setNegativeButton(left_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Reads the field at click time, so it dismisses the dialog currently held
                        // in mDialog.
                        mDialog.dismiss();
                    }
                })
                .create();
        mDialog.show();
    }

    public void showDialog(String title, String msg, String right_btn, String left_btn, DialogInterface.OnClickListener onRightBtnClick) {

        // Same as the overload above, with a title added on the builder.
        mDialog = new DialogOkCancel.Builder(getContext())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(right_btn, onRightBtnClick)
                .setNegativeButton(left_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialog.dismiss();
                    }
                })
                .create();
        mDialog.show();
    }

    /**
     * 弹出确认提示框
     */
    public void showMsgConfirm(String message, String confirm, DialogInterface.OnClickListener confirmListener,
                               String cancel, DialogInterface.OnClickListener cancelListener) {
        // Creates the dialog only once; if dialogOkCancel already exists, the new message, labels
        // and listeners are ignored and the existing dialog is shown again.
        if (dialogOkCancel == null) {
            dialogOkCancel = DialogUtils.getCommonHintDialog(getContext(), message, confirmListener, confirm, cancelListener, cancel);
        }
        if (!dialogOkCancel.isShowing()) {
            dialogOkCancel.show();
        }

    }

    public void showMsgConfirm(String title, String message, String confirm, DialogInterface.OnClickListener confirmListener,
                               String cancel, DialogInterface.OnClickListener cancelListener) {
        // Shares dialogOkCancel with the overload above, so whichever overload runs first decides
        // the content, with or without a title.
        if (dialogOkCancel == null) {
            dialogOkCancel = DialogUtils.getCommonHintDialog(getContext(), title, message, confirmListener, confirm, cancelListener, cancel);
        }
        if (!dialogOkCancel.isShowing()) {
            dialogOkCancel.show();
        }

    }

    public void showProgressDialogForImage() {
        // Configures the spinner only when it is first created; requestWindowFeature must come
        // before show, and this order keeps that.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        // The message is reset on every call, replacing any text from an earlier use of
        // mProgressDialog.
        mProgressDialog.setMessage("图片上传中");
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }


    public void hideProgressDialog() {
        // Closes only mLoadingDialog; mProgressDialog from showProgressDialogForImage stays up
        // until it is dismissed directly or onDestroy runs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view 当前视图焦点所在
     */
    public void hideSoftInput(View view) {
        // The InputMethodManager is fetched once and cached for both keyboard helpers.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Uses the view's window token to identify which window's keyboard to hide, so the view
        // must be attached to a window.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     *
     * @param view 当前视图焦点所在
     */
    public void showSoftInput(View view) {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Focus is requested first because the input method shows the keyboard for the view that
        // holds focus.
        view.setFocusable(true);
        view.requestFocus();
        mInputMethodManager.showSoftInput(view, 0);
    }

    public String getPageId() {
        // Empty by default, which skips the page start and end statistics in initData and
        // onDestroy.
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is paired with a pause report so MobclickAgent receives matched visit events
        // for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
