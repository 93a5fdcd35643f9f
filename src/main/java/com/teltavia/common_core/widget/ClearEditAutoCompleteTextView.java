/*
 * An autocomplete field whose clear icon and shake are handled entirely by a ClearTextHelper built
 * in the constructor. Focus changes and touches are passed on to that helper, and the helper gets
 * first look at each touch so a tap on the icon is consumed there. The setters and getters only
 * pass straight through to the helper, so all icon state lives in it.
 */
package com.teltavia.common_core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 带清除按钮的自动补全输入框：有焦点且有内容时显示清除图标，点击清空；可抖动提示输入有误
 */
public class ClearEditAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private final ClearTextHelper helper;

    public ClearEditAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public ClearEditAutoCompleteTextView(Context context, @Nullable AttributeSet attrs) {
        // Falling back to the platform autoCompleteTextViewStyle keeps the usual autocomplete look
        // when the view is inflated without a style of its own.
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ClearEditAutoCompleteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built after super so the helper can read the end drawable already applied from the
        // layout attributes; from here on it owns that end slot.
        helper = new ClearTextHelper(this);
    }

    /**
     * true 时不显示清除图标
     */
    public void setHideClearIcon(boolean hideClearIcon) {
        helper.setHideClearIcon(hideClearIcon);
    }

    public boolean getHideClearIcon() {
        return helper.isHideClearIcon();
    }

    /**
     * 抖动提示
     *
     * @param counts 一秒内抖动的次数
     */
    public void startShake(int counts) {
        helper.startShake(counts);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // helper is still null while the super constructor runs
        if (helper != null) {
            helper.onFocusChanged(focused);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the helper claims never reaches the normal text handling, so tapping the icon
        // only clears and does nothing else.
        if (helper != null && helper.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
