/*
 * Base for fragments that provides the same presenter, EventBus, page statistics, MobclickAgent,
 * dialog and animated-navigation helpers as the activity base, tied to the fragment's lifecycle.
 * onCreateView inflates getLayoutId into view, registers with EventBus when isRegisterEventBus is
 * set and opens the page event. onDestroyView closes the page event and detaches the presenter,
 * while onDestroy dismisses the dialogs and unregisters from EventBus. Navigation helpers act on
 * the host through getActivity, so the fragment must be attached. All three progress helpers share
 * one ProgressDialog, which hideProgressDialog closes.
 */
package com.minobex.organ.commonlib.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.minobex.aicenter.xframe.base.AppFragment;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.manager.StatisticsManager;
import com.minobex.organ.commonlib.mvp.BaseContract;
import com.minobex.organ.commonlib.utils.Judge;
import com.minobex.organ.commonlib.widget.DialogMsgConfirm;
import com.minobex.organ.commonlib.widget.DialogOkCancel;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BaseContract.IPresenter> extends AppFragment  implements ActivityHelper {
        /** 初始化完成后初始化presenter */
        public P presenter;

    /** 根布局view，在onCreateView中创建 */
        public View view = null;

    /**
     * Replaced by each showDialog call; dismissed and cleared in onDestroy.
     */
    public DialogOkCancel mDialog;
    public DialogMsgConfirm mDialogConfirm;

    /**
     * One spinner dialog shared by showProgressDialog, showProgressDialogForImage and
     * showProgressDialogWithMsg; whichever runs first creates it.
     */
    protected ProgressDialog mProgressDialog;

    public boolean isRegisterEventBus = false;

    /**
     * The default supplies no presenter, leaving presenter null so onDestroyView skips detach.
     */
    public P getPresenter() {
        return null;
    }

    public void open(ActivityHelper activityHelper, Object... args) {

    }

    @Override
    public void startActivity(Intent intent, int animType) {
            intent.putExtra(ActivityHelper.KEY_ACTIVITY_ANIM, animType);
            // The transition is applied on getActivity(), which is null when the fragment is
            // detached, so types 1 to 4 require an attached fragment.
            startActivity(intent);
            attachTranslateInAnimation(animType);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, int animType) {
        intent.putExtra(ActivityHelper.KEY_ACTIVITY_ANIM, animType);
        // Going through the fragment's startActivityForResult routes the result back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
        attachTranslateInAnimation(animType);
    }

    @Override
    public void finish() {
            FragmentActivity activity = getActivity();
            // Closes the host only when it implements ActivityHelper, as BaseActivity does, and
            // that finish also plays the exit animation; any other host stays open.
            if (activity instanceof ActivityHelper) {
                    activity.finish();
            }
    }


    /**
     * Uses the same type numbers as BaseActivity: 1 horizontal slide, 2 vertical slide, 3 fade, 4
     * none, and any other value the default transition.
     */
    public void attachTranslateInAnimation(int animType) {
            switch (animType) {
                    case 0:
                            break;
                    case 1:
                            getActivity().overridePendingTransition(R.anim.activity_in_translate_horizontal_anim, R.anim.activity_enter_alpha_anim);
                            break;
                    case 2:
                            getActivity().overridePendingTransition(R.anim.activity_in_translate_vertical_anim, R.anim.activity_enter_alpha_anim);
                            break;
                    case 3:
                            getActivity().overridePendingTransition(R.anim.activity_in_alpha_anim, R.anim.activity_enter_alpha_anim);
                            break;
                    case 4:
                            getActivity().overridePendingTransition(0, 0);
                            break;
            }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the presenter is set here; EventBus registration and page statistics start in
        // onCreateView.
        presenter = getPresenter();

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less falls back to the superclass's view creation.
        if (getLayoutId() > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        // The view can be created more than once while the fragment lives, but unregistering waits
        // until onDestroy, so the isRegistered check prevents a second registration.
        if (isRegisterEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Page start is logged per view creation and ended in onDestroyView, so each view is one
        // page visit.
        if (!Judge.isEmpty(getPageId())) {
            StatisticsManager.onPageStart(getPageId());
        }
        return view;
    }

    @Override
    public void initView() {
        // Passes the root view from onCreateView to subclasses, so view must already be set when
        // this runs.
        initView(view);
    }


    public abstract void initView(View view);

    @Override
    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        // Undoes the per-view setup: it ends the page event opened in onCreateView and detaches
        // the presenter.
        super.onDestroyView();
        if (!Judge.isEmpty(getPageId())) {
            StatisticsManager.onPageEnd(getPageId());
        }
        if (!Judge.isEmpty(presenter)) {
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        // Runs once per fragment, which matches the single EventBus registration even when the
        // view was rebuilt.
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDialogConfirm != null) {
            mDialogConfirm.dismiss();
            mDialogConfirm = null;
        }
        if (isRegisterEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void showProgressDialog() {
            // Creates and configures the shared dialog once; requestWindowFeature has to be set
            // before the first show.
            if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(getContext());
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setIndeterminate(true);
            }
            // Each helper overwrites the message, so calling showProgressDialogForImage while this
            // dialog is up changes the text in place without opening a second dialog.
            mProgressDialog.setMessage("加载中");
            if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
            }

    }

    public void showProgressDialogForImage() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setMessage("图片上传中");
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }
    public void showProgressDialogWithMsg(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        // msg goes straight to setMessage, so an empty msg blanks the text, unlike the activity
        // loader, which keeps its old text.
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    public void hideProgressDialog() {

            // Dismisses without nulling, so the configured dialog is reused on the next show call.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
            }

    }


    /**
     * By default this does nothing, and OverrideBackPressed reports false.
     */
    public void onBackPressed() {
    }
    public boolean OverrideBackPressed() {
        return false;
    }

    public void showDialog(String msg, String right_btn, String left_btn, DialogInterface.OnClickListener onRightBtnClick) {

            // Builds a new dialog on each call; the cancel button closes whatever mDialog holds at
            // click time.
            mDialog = new DialogOkCancel.Builder(getContext())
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
     * isCancelable sets only touch-outside dismissal; mDialogConfirm is dismissed in onDestroy.
     */
    public void showMsgConfirm(String title, String msg, String right_btn, String left_btn, boolean isCancelable, DialogInterface.OnClickListener onRightBtnClick) {
        // Each call replaces mDialogConfirm with a new DialogMsgConfirm, and the cancel button
        // dismisses the one the field holds at click time.
        mDialogConfirm = new DialogMsgConfirm.Builder(getContext())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(right_btn, onRightBtnClick)
                .setNegativeButton(left_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mDialogConfirm.dismiss();
                    }
                })
                .create();
        mDialogConfirm.setCanceledOnTouchOutside(isCancelable);
        mDialogConfirm.show();
    }

        /**
         * 是否启用侧滑关闭
         *
         * @return boolean
         */
    public boolean canSwipeClose() {
            return true;
    }

    /**
     * Empty by default, which turns off the page start and end events.
     */
    public String getPageId() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports with the fragment's Context, which is only available while the fragment is
        // attached.
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }
}
