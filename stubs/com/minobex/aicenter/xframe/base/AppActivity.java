package com.minobex.aicenter.xframe.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for xframe's activity base (not published): onCreate sets the layout from
 * getLayoutId() (when positive), then runs initData(savedInstanceState), then initView().
 */
public abstract class AppActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initData(savedInstanceState);
        initView();
    }
}
