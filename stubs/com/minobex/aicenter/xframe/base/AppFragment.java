package com.minobex.aicenter.xframe.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for xframe's fragment base (not published): onPre() runs in onCreate, the view is
 * inflated from getLayoutId() (when positive), and once it exists initData(savedInstanceState)
 * then initView() run.
 */
public abstract class AppFragment extends Fragment {

    protected void onPre() {
    }

    public abstract int getLayoutId();

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPre();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() > 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initView();
    }
}
