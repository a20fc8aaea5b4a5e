/*
 * A WebView that displays an HTML string passed to loadText. It hands each finger lift to the
 * registered listener as onContentClick(0) instead of letting the page handle touches.
 */
package com.minobex.organ.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class RichTextWebview extends WebView {
    private OnContentClickListener mListener;

    public RichTextWebview(Context context) {
        this(context, null);
    }

    public RichTextWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(OnContentClickListener listener) {
        this.mListener = listener;
    }

    public interface OnContentClickListener {
        void onContentClick(int position);
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBlockNetworkImage(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Returning true consumes every touch event, so the page receives no taps or scrolls. Only
        // the listener reacts, and it is called once per ACTION_UP.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onContentClick(0);
                }
                return true;
            }
        });
        // setMixedContentMode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public void loadText(String content) {
        // Loads the string as UTF-8 HTML with empty base and history URLs.
        loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }
}
