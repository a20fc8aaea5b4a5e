/*
 * Sets up a MultiStateView with loading, empty and error layouts, then switches it between those
 * states and its content. initMultiViewWithType inflates the three layouts once, picks the empty
 * and error image and text from int type codes, and connects taps to OnMultiClick. The show
 * methods afterwards only change the visible state. showError and showNetError also rewrite views
 * inside the error layout, so they depend on the layout_error view that the init call installs.
 */
package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minobex.aicenter.xframe.XFrame;
import com.minobex.organ.commonlib.R;
import com.kennyc.view.MultiStateView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;

public class MultiViewUtils {
    /**
     * Codes 1–3 and 6–10 choose empty-state content and 4–5 choose error content; they share one
     * number space and the same int parameters, so an error code given as emptyType falls through
     * to the empty lookups' defaults.
     */
    public static final int EmptyAlert = 1;
    public static final int EmptyBook = 2;
    public static final int EmptyTv = 3;
    public static final int ErrorNetwork = 4;
    public static final int ErrorLoadData = 5;
    public static final int EmptyLesson = 6;
    public static final int EmptyClass = 7;
    public static final int EmptyStudent = 8;
    public static final int EmptyStudentWithInvite = 9;
    public static final int EmptyStudentHw = 10;

    /**
     * Marker only: it declares no allowed values, so any int compiles where it is used.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.PARAMETER})
    public @interface MultiType{}

    /**
     * EmptyStudent, EmptyStudentWithInvite and EmptyStudentHw share the ic_empty_student image;
     * any code without a branch, including 4 and 5, returns -1.
     */
    private static int getEmptyImageResByType(@MultiType int type){
        if(type == EmptyAlert){
            return R.mipmap.ic_empty_alert;
        }else if(type == EmptyBook){
            return R.mipmap.ic_empty_book;
        }else if(type == EmptyTv){
            return R.mipmap.ic_empty_tv;
        }else if (type == EmptyLesson) {
            return R.mipmap.ic_empty_lesson;
        }else if (type == EmptyClass) {
            return R.mipmap.ic_empty_class;
        }else if (type == EmptyStudent || type ==EmptyStudentWithInvite ||type ==EmptyStudentHw ) {
            return R.mipmap.ic_empty_student;
        }else {
            return -1;
        }
    }

    public interface OnMultiClick {
        void onEmptyClick();

        void onErrorClick();
    }
    //初始化多种View的状态
    public static void initMultiView(Context context, MultiStateView multiStateView, final OnMultiClick onMultiClick) {
        initMultiViewWithType(context, EmptyBook, ErrorLoadData, multiStateView, onMultiClick);
    }

    public static void initMultiViewWithType(Context context, @MultiType int emptyType,@MultiType int errorType,MultiStateView multiStateView, final OnMultiClick onMultiClick) {
        //加载View
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        // A WeakReference made from a null context yields null, so a null context returns before
        // anything is inflated; otherwise the parameter still holds the context, so get() stays
        // non-null for the rest of the call.
        if(contextWeakReference.get() == null){
            return;
        }
        TextView mTvEmpty,mTvInviteStu;
        ImageView mIvEmpty;
        ImageView mIvError;
        TextView mTvError;
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // false argument registers the view without switching to that state.
        final View viewLoading = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.layout_loading, null);
        multiStateView.setViewForState(viewLoading, MultiStateView.ViewState.LOADING, false);

        //空View
        final View viewEmpty = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.layout_empty, null);
        multiStateView.setViewForState(viewEmpty, MultiStateView.ViewState.EMPTY, false);
        mIvEmpty = viewEmpty.findViewById(R.id.iv_empty_multi);
        mTvEmpty = viewEmpty.findViewById(R.id.tv_empty_multi);
        mTvInviteStu = viewEmpty.findViewById(R.id.tv_empty_retry);
        // The invite text starts INVISIBLE, which keeps its space, and only EmptyStudentWithInvite
        // makes it visible; plain EmptyStudent keeps it hidden.
        mTvInviteStu.setVisibility(View.INVISIBLE);
        mIvEmpty.setImageResource(getEmptyImageResByType(emptyType));
        mTvEmpty.setText(getEmptyStringByType(context, emptyType));
        if( emptyType == EmptyStudent || emptyType == EmptyStudentWithInvite){
            if(emptyType == EmptyStudentWithInvite){
                mTvInviteStu.setVisibility(View.VISIBLE);

            }
        }
        // With a null OnMultiClick, neither the empty layout nor the error layout gets a tap
        // handler.
        if (viewEmpty != null && onMultiClick != null) {
            viewEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMultiClick.onEmptyClick();
                }
            });
        }


        //错误View
        final View viewError = LayoutInflater.from(contextWeakReference.get()).inflate(R.layout.layout_error, null);
        multiStateView.setViewForState(viewError, MultiStateView.ViewState.ERROR, false);
        mIvError = viewError.findViewById(R.id.iv_error_multi);
        mTvError = viewError.findViewById(R.id.tv_error_multi);
        // Only ErrorNetwork replaces the error image; ErrorLoadData changes just the text, and any
        // other code leaves both as layout_error defines them.
        if (errorType == ErrorNetwork) {
            mIvError.setImageResource(R.mipmap.ic_error_network);
            mTvError.setText(context.getString(R.string.error_network));
        } else if (errorType == ErrorLoadData) {
            mTvError.setText(context.getString(R.string.error_load_data));
        }
        if (viewError != null && onMultiClick != null) {
            viewError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMultiClick.onErrorClick();
                }
            });
        }
    }

    // 显示正在加载
    public static void showLoading(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
    }

    // 显示没有数据
    public static void showEmpty(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
    }

    //显示在错误 请稍候重试（非网络错误）
    public static void showError(MultiStateView multiStateView) {
        // Only the text is reset here, so after an earlier showNetError the network image stays
        // next to the load-data text; strings come through XFrame because no Context is passed in.
        ImageView mIvError;
        TextView mTvError;
        View viewError = multiStateView.getView(MultiStateView.ViewState.ERROR);
        mIvError = viewError.findViewById(R.id.iv_error_multi);
        mTvError = viewError.findViewById(R.id.tv_error_multi);
        if (mTvError != null) {
            mTvError.setText(XFrame.getString(R.string.error_load_data));
        }
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    //显示没有网络
    public static void showNetError(MultiStateView multiStateView) {
        ImageView mIvError;
        TextView mTvError;
        // The view is the one the init call registered for ERROR; the null checks cover a layout
        // that lacks these ids.
        View viewError = multiStateView.getView(MultiStateView.ViewState.ERROR);
        mIvError = viewError.findViewById(R.id.iv_error_multi);
        mTvError = viewError.findViewById(R.id.tv_error_multi);
        if (mIvError != null) {
            mIvError.setImageResource(R.mipmap.ic_error_network);
        }
        if (mTvError != null) {
            mTvError.setText(XFrame.getContext().getString(R.string.error_network));
        }
        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
    }

    public static void showContent(MultiStateView multiStateView) {
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
    }

    //根据类型获取空数据的提示文字
    private static String getEmptyStringByType(Context context, @MultiType int type) {
        if (type == EmptyAlert) {
            return context.getString(R.string.no_msg);
        } else if (type == EmptyBook) {
            return context.getString(R.string.no_task_msg);
        } else if (type == EmptyTv) {
            return context.getString(R.string.no_good_work_msg);
        } else if (type == EmptyLesson) {
            return context.getString(R.string.no_lesson_msg);
        }else if (type == EmptyClass) {
            return context.getString(R.string.no_class_msg);
        }else if (type == EmptyStudent || type == EmptyStudentWithInvite) {
            return context.getString(R.string.no_student_msg);
        }else if (type == EmptyStudentHw) {
            return context.getString(R.string.no_student_hw);
        } else {
            return "";
        }
    }

}
