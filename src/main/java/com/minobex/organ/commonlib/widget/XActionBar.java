/*
 * A title bar built by inflating layout_action_bar into this RelativeLayout. The title and the
 * left and right images are read from XML attributes and can be changed later through setters. The
 * left image defaults to a back button, while the right image and right text keep their layout
 * state until set. The image setters treat -1 or a null drawable as "leave unchanged" and attach a
 * click listener only when one is given.
 */
package com.minobex.organ.commonlib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minobex.aicenter.xframe.utils.statusbar.StatusBarUtil;
import com.minobex.organ.commonlib.R;

/**
 * 头部导航条
 */
public class XActionBar extends RelativeLayout {

    private TextView mTvTitle, mTvRightText;
    private ImageView mIvLeft, mIvRight;
    private int leftDrawableId, rightDrawableId;
    private String titleString;
    private RelativeLayout mRlRoot;

    public XActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this);
        mTvTitle = findViewById(R.id.tv_title_xab);
        mIvLeft = findViewById(R.id.iv_back_xab);
        mIvRight = findViewById(R.id.iv_right_image_xab);
        mTvRightText = findViewById(R.id.xaction_bar_right_one);
        mRlRoot = findViewById(R.id.rl_xab_root);
        // A missing right_res_id yields -1, which skips setting the right image below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XActionBar_styleable);
        titleString = typedArray.getString(R.styleable.XActionBar_styleable_title_string);
        leftDrawableId = typedArray.getResourceId(R.styleable.XActionBar_styleable_left_res_id, R.mipmap.btn_back_press);
        rightDrawableId = typedArray.getResourceId(R.styleable.XActionBar_styleable_right_res_id, -1);
        if (!TextUtils.isEmpty(titleString)) {
            mTvTitle.setText(titleString);
        }
        mIvLeft.setImageResource(leftDrawableId);
        if (rightDrawableId != -1) {
            mIvRight.setImageResource(rightDrawableId);
        }
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // once recycled.
        typedArray.recycle();

    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public ImageView getLeftImageView() {
        return mIvLeft;
    }

    public ImageView getRightImageView() {
        return mIvRight;
    }

    /**
     * A res of -1, the constructor's "no image" marker, leaves both the image and the listener as
     * they were. A null listener keeps any earlier listener attached.
     */
    public void setLeftImage(int res, OnClickListener listener) {
        if (res != -1 && mIvLeft != null) {
            mIvLeft.setImageResource(res);
            if (listener != null) {
                mIvLeft.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置左边的图片和事件
     */
    public void setLeftImage(Drawable drawable, OnClickListener listener) {
        if (drawable != null && mIvLeft != null) {
            mIvLeft.setImageDrawable(drawable);
            if (listener != null) {
                mIvLeft.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置右边的图片和事件
     */
    public void setRightImage(int res, OnClickListener listener) {
        if (res != -1 && mIvRight != null) {
            mIvRight.setImageResource(res);
            if (listener != null) {
                mIvRight.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置右边的图片和事件
     */
    public void setRightImage(Drawable drawable, OnClickListener listener) {
        if (drawable != null && mIvRight != null) {
            mIvRight.setImageDrawable(drawable);
            if (listener != null) {
                mIvRight.setOnClickListener(listener);
            }
        }
    }

    public void setRightText(String name, OnClickListener clickListener) {
        // Makes the right text visible whatever its layout state before setting it. A null
        // listener leaves any earlier one attached.
        mTvRightText.setVisibility(VISIBLE);
        mTvRightText.setText(name);
        if (clickListener != null) {
            mTvRightText.setOnClickListener(clickListener);
        }
    }

    public TextView getRightTextView() {
        return mTvRightText;
    }

    public void setTitle(String title) {
        // A null title becomes an empty string, which clears the displayed text.
        title = TextUtils.isEmpty(title) ? "" : title;
        mTvTitle.setText(title);
    }

    public void setTitleColor(int color) {
        mTvTitle.setTextColor(color);
    }

    /**
     * Unlike setLeftImage, passing null here removes the current listener.
     */
    public void setLeftImageClick(OnClickListener click) {
        if (mIvLeft != null)
            mIvLeft.setOnClickListener(click);
    }

    public void setRightImageClick(OnClickListener click) {
        if (mIvRight != null)
            mIvRight.setOnClickListener(click);
    }

    public void setTitleClick(OnClickListener click) {
        if (mTvTitle != null)
            mTvTitle.setOnClickListener(click);
    }

    /**
     * 设置关闭按钮
     */
    public void hasCloseBtn(Activity activity) {
        // Replaces any left-image listener with one that finishes the given activity.
        if (mIvLeft != null && activity != null) {
            mIvLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });

        }
    }

    /**
     * 修改蓝色主题，左上角关闭图标
     */
    public void changeBlueTheme() {
        // Switches to a solid colored background, a white title and right text, and a white close
        // icon on the left. The left click listener is not changed.
        mRlRoot.setBackgroundColor(Color.parseColor("#7263FF"));
        mTvTitle.setTextColor(Color.WHITE);
        if (mTvRightText != null) {
            mTvRightText.setTextColor(Color.WHITE);
        }
        mIvLeft.setImageResource(R.mipmap.ic_close_white);
    }

    public void changeFollowStatusBarHeight() {
        // Pushes the bar down by the status bar height. The bar must already have RelativeLayout
        // layout params, so call this after it is attached to a RelativeLayout parent, or the cast
        // fails.
        RelativeLayout.LayoutParams params = (LayoutParams) this.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        setLayoutParams(params);
    }


}
