/*
 * Builds the app's dialogs through static factory methods, and each call returns a new dialog.
 * Most methods inflate a layout into CommonDialog through its builder and set a size from a
 * fraction of DensityUtil.getScreenWidth(). They then wire click listeners to view ids in that
 * layout and, after create(), look up views with getViewById to fill in text. The two
 * getCommonHintDialog overloads use DialogOkCancel's builder instead and pass on only the values
 * that are present. No state is kept between calls.
 */
package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.DensityUtil;
import com.minobex.organ.commonlib.R;
import com.minobex.organ.commonlib.widget.DialogOkCancel;
import com.minobex.organ.commonlib.widget.common_dialog.CommonDialog;
import com.minobex.organ.commonlib.widget.common_dialog.OnCopyListener;
import com.minobex.organ.commonlib.widget.common_dialog.OnShareListener;

/**
 * Describe : 自定义实现的各类对话框
 */
public class DialogUtils {

    /**
     * 加载中的弹框
     */
    public static  CommonDialog getLoadingCommonDialog(Context context){
        // A square 0.3 of the screen width per side: on a 1080 wide screen, (int)(1080*0.3) = 324
        // for both sides. It is set not cancelable, so closing it is left to the caller once
        // loading ends.
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_loading)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.3), (int) (DensityUtil.getScreenWidth()*0.3))
                .setCancelable(false).create();
    }
    /**
     * Left maps to the negative button and right to the positive one. A null listener, or a title
     * or label that TextUtils.isEmpty finds null or empty, is never handed to the builder, so the
     * builder keeps whatever it has when that value is not set.
     */
    public static DialogOkCancel getCommonHintDialog(Context context,
                                                     String titleString,
                                                     DialogInterface.OnClickListener onLeftClick,
                                                     String leftString,
                                                     DialogInterface.OnClickListener onRightClick,
                                                     String rightString
    ) {
        DialogOkCancel.Builder builder = new DialogOkCancel.Builder(context);

        if (onLeftClick != null) {
            builder.setNegativeClick(onLeftClick);
        }
        if (!TextUtils.isEmpty(leftString)) {
            builder.setNegativeString(leftString);
        }
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }

        if (onRightClick != null) {
            builder.setPositiveClick(onRightClick);
        }
        if (!TextUtils.isEmpty(rightString)) {
            builder.setPositiveString(rightString);
        }
        return builder.create();
    }

    /**
     * Same as the overload above, plus a message that is likewise skipped when null or empty.
     */
    public static DialogOkCancel getCommonHintDialog(Context context,
                                                     String titleString,
                                                     String messageString,
                                                     DialogInterface.OnClickListener onLeftClick,
                                                     String leftString,
                                                     DialogInterface.OnClickListener onRightClick,
                                                     String rightString
    ) {
        DialogOkCancel.Builder builder = new DialogOkCancel.Builder(context);

        if (onLeftClick != null) {
            builder.setNegativeClick(onLeftClick);
        }
        if (!TextUtils.isEmpty(leftString)) {
            builder.setNegativeString(leftString);
        }
        if (!TextUtils.isEmpty(titleString)) {
            builder.setTitle(titleString);
        }
        if (!TextUtils.isEmpty(messageString)) {
            builder.setMessage(messageString);
        }

        if (onRightClick != null) {
            builder.setPositiveClick(onRightClick);
        }
        if (!TextUtils.isEmpty(rightString)) {
            builder.setPositiveString(rightString);
        }
        return builder.create();
    }




    /**
     * Cancelable, 0.70 of the screen width (756 on a 1080 wide screen) and as tall as its content;
     * no listeners are attached.
     */
    public static CommonDialog getLowVoiceHintDialog(Context context) {
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_low_voice_hint)
                .setCancelable(true)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.70), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * 是否退出登录
     */
    public static CommonDialog getLogoutDialog(Context context, View.OnClickListener onClickListener) {
        // Width is 0.75 of the screen (810 on a 1080 wide screen). The one listener wired here
        // goes on the view R.id.tv.
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_logout)
                .setCancelable(false)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.tv,onClickListener)
                .create();
    }

    /**
     * 版本更新提示的弹框
     * @param onUpdateClick 立即更新按钮的监听
     */
    public static CommonDialog getCheckUpdateDialog(Context context, String content, View.OnClickListener onUpdateClick, View.OnClickListener onCancelClick) {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_update_hint)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.btn_update_now,onUpdateClick)
                .setOnClickListener(R.id.iv_close_update_dialog,onCancelClick)
                .create();
        // The view is looked up after create(), so the layout must contain this id or the call
        // below fails with a null.
        TextView tvHint = dialog.getViewById(R.id.tv_content_update_hint_dialog);
        // A null or empty content becomes an empty string before it reaches the TextView.
        tvHint.setText(TextUtils.isEmpty(content)?"":content);
        return dialog;
    }
    /**
     * Unlike the update hint above, this one is set not cancelable. Its two listeners go on the
     * install button and the close icon.
     */
    public static CommonDialog getUpdateInstallDialog(Context context, View.OnClickListener onUpdateClick,View.OnClickListener onCancelClick) {
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_update_install)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.btn_install_now,onUpdateClick)
                .setCancelable(false)
                .setOnClickListener(R.id.iv_close_install_dialog,onCancelClick)
                .create();
    }

    /**
     * 提示的弹框
     * @param onOKClick 确定按钮的监听
     */
    public  static CommonDialog getTipDialog(Context context, View.OnClickListener onOKClick){
        // One listener on R.id.btn_ok. No cancelable flag is set, so the builder's own default
        // applies.
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_tip_hint)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.btn_ok,onOKClick)
                .create();
    }

    /**
     * 修改名称的弹框
     * @param onUpdateClick 立即更新按钮的监听
     */
    public static CommonDialog getChangeNameDialog(Context context,String title,String tip,String originStr,String hint, View.OnClickListener onUpdateClick, View.OnClickListener onCancelClick) {
        // The three views are looked up after create() so the texts land on the inflated layout,
        // and the layout must contain all three ids.
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_change_name)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.btn_update_now,onUpdateClick)
                .setOnClickListener(R.id.iv_close_dialog,onCancelClick)
                .create();
        TextView tvTip=dialog.getViewById(R.id.tv_tip_dialog);
        TextView tvTitle=dialog.getViewById(R.id.tv_title_hint_dialog);
        EditText editText=dialog.getViewById(R.id.et_name);
        tvTip.setText(TextUtils.isEmpty(tip)?"":tip);
        tvTitle.setText(TextUtils.isEmpty(title)?"":title);
        // An empty hint falls back to a fixed prompt text, while an empty title, tip or original
        // name becomes an empty string. For example, a null originStr leaves the field blank with
        // the fallback hint showing.
        editText.setHint(TextUtils.isEmpty(hint)?"请输入内容":hint);
        editText.setText(!TextUtils.isEmpty(originStr)?originStr:"");
        return dialog;
    }

    /**
     * Sized to DensityUtil's full screen width and height. Every click handler below calls
     * listener, so it must be non-null by the time any of those views is tapped.
     */
    public static CommonDialog shareClass(Context context, String code, String teacher, String organ, String url, OnShareListener listener){
        CommonDialog dialog=new CommonDialog.Builder(context)
                .setContentView(R.layout.class_dialog_share_class)
                .setWidthAndHeight(DensityUtil.getScreenWidth(), DensityUtil.getScreenHeight())
                .setCancelable(false)
                .create();
        TextView tvTeacher = dialog.getViewById(R.id.tv_teacher);
        TextView tvCode = dialog.getViewById(R.id.tv_code);
        tvCode.setText(code);
        dialog.getViewById(R.id.iv_close).setOnClickListener(v->{
            listener.onCancelClick();
        });

        // Both share callbacks receive the R.id.sl_share view, looked up again on each click,
        // rather than the button that was tapped.
        dialog.getViewById(R.id.tv_wechat).setOnClickListener(v->{
            listener.onShareWechatClick(dialog.getViewById(R.id.sl_share));
        });
        dialog.getViewById(R.id.tv_qq).setOnClickListener(v->{
            listener.onShareQQClick(dialog.getViewById(R.id.sl_share));
        });

        // Tapping the code text hands the code argument itself to the copy callback, not the
        // TextView's current text.
        dialog.getViewById(R.id.tv_code).setOnClickListener(v->{
            listener.onCopyClick(code);
        });

        // Builds two lines, the teacher label then the training institution label.
        // StringBuffer.append(null) writes the text null, so a null teacher or organ is shown that
        // way.
        StringBuffer buffer = new StringBuffer();
        buffer.append("老       师：");
        buffer.append(teacher);
        buffer.append("\n");
        buffer.append("培训机构：");
        buffer.append(organ);
        tvTeacher.setText(buffer.toString());
        return dialog;
    }


    /**
     * As wide as the screen and as tall as its content. The close icon dismisses the dialog
     * directly, while copying is left to the listener.
     */
    public static CommonDialog shareCopy(Context context, String code, OnCopyListener listener){
        CommonDialog dialog=new CommonDialog.Builder(context)
                .setContentView(R.layout.class_dialog_copy)
                .setWidthAndHeight(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        TextView tv = dialog.getViewById(R.id.tv);
        dialog.getViewById(R.id.tv_copy).setOnClickListener(v->{
            // The text handed over is the whole rendered content of tv, meaning the instructions
            // followed by the code.
            listener.onCopyClick(tv.getText().toString());
        });

        dialog.getViewById(R.id.iv_close).setOnClickListener(v->{
            dialog.dismiss();
        });
        // The notes are HTML pieces joined in order, grey for the instructions and a bold purple
        // span for the code. Because code is concatenated as is, any markup characters in it are
        // parsed by Html.fromHtml.
        String s1 = "<font color='#a0a5ab'><b>【说明】</b></font><br/>";
        String s2 = "<font color='#a0a5ab'>各位家长，请按以下步骤操作：<br/></font>";
        String s3 = "<font color='#a0a5ab'>1、识别上方图片中的二维码下载学生app<br/></font>";
        String s4 = "<font color='#a0a5ab'>2、下载注册学生端后，可复制此班级码加入班级：</font>";
        String s5 = "<font color='#7263ff'><b>" + code + "</b></font>";
        String s = s1 + s2 + s3 + s4 + s5;
        tv.setText(Html.fromHtml(s));
        return dialog;
    }


    /**
     * 隐私提示弹框
     */
    public static CommonDialog privacyDialog(Context context, View.OnClickListener onUserClick, View.OnClickListener onPrivacyClick, View.OnClickListener onOkClick, View.OnClickListener onCancelClick){
        // Set not cancelable. Its four listeners go on the disagree and agree buttons and on the
        // text views tv1 and tv2, for onUserClick and onPrivacyClick.
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_privacy_hint)
                .setCancelable(false)
                .setOnClickListener(R.id.btn_disagree,onCancelClick)
                .setOnClickListener(R.id.btn_agree,onOkClick)
                .setOnClickListener(R.id.tv1,onUserClick)
                .setOnClickListener(R.id.tv2,onPrivacyClick)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.70), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }


    /**
     * 到期弹框
     * @param onOKClick 确定按钮的监听
     */
    public  static CommonDialog accountExpireDialog(Context context, View.OnClickListener onOKClick){
        // Same shape as getTipDialog but with its own layout: one listener on R.id.btn_ok and a
        // width of 0.75 of the screen.
        return new CommonDialog.Builder(context)
                .setContentView(R.layout.dialog_account_expire)
                .setWidthAndHeight((int) (DensityUtil.getScreenWidth()*0.75), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnClickListener(R.id.btn_ok,onOKClick)
                .create();
    }
}
