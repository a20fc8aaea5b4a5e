/*
 * Keeps a clear icon in the right compound-drawable slot only while the field is focused and not
 * empty, deciding again on every text change and focus change through updateClearButton. A tap
 * released over the icon's strip empties the text, which fires the text watcher, which then hides
 * the icon again.
 */
package com.minobex.organ.commonlib.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its right end while it has focus and text.
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized from the text size and truncated to int, e.g. 15px text gives an 18px
        // square; setBounds is needed because setCompoundDrawables draws each drawable with the
        // bounds it already has.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction so the first state is right: a field created with text but
        // without focus shows no icon.
        updateClearButton();
    }

    /**
     * The text with every blank removed ("班级 1" gives "班级1").
     */
    public String getTextWithoutBlanks() {
        // Java's \s matches only ASCII whitespace (space, tab, newline, form feed, carriage
        // return, vertical tab) unless a Unicode flag is set.
        return getText().toString().replaceAll("\\s", "");
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The left, top and bottom drawables are passed back as they are, so only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight covers the right drawable plus its padding, so the hit area is the
        // strip holding the icon; only ACTION_UP clears, and returning true keeps the base
        // EditText from also handling that release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
