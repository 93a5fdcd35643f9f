/*
 * The icon's visibility is recomputed in update() from four inputs: the hide flag, focus reported
 * by the host view, the enabled state, and text changes seen through the TextWatcher. Touch
 * handling only applies while the end slot holds this exact drawable.
 */
package com.teltavia.common_core.widget;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The clear icon and shake shared by ClearEditText and ClearEditAutoCompleteTextView. The icon is
 * the end drawable given in the layout, or a plain clear icon; it shows while the field has focus
 * and text, and tapping it empties the field.
 */
final class ClearTextHelper implements TextWatcher {
    private final TextView textView;
    private final Drawable clearDrawable;
    private boolean hideClearIcon = false;
    private boolean hasFocus = false;

    ClearTextHelper(TextView textView) {
        this.textView = textView;
        // Index 2 of the relative array is the end slot (start, top, end, bottom).
        Drawable end = textView.getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = ContextCompat.getDrawable(textView.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // 18 dp in pixels, e.g. 54 px at density 3; bounds are set because
            // setCompoundDrawablesRelative draws with the drawable's existing bounds.
            int size = (int) (18 * textView.getResources().getDisplayMetrics().density);
            end.setBounds(0, 0, size, size);
        } else if (end.getBounds().isEmpty()) {
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
        }
        clearDrawable = end;
        // The field may already hold focus when the helper is created.
        hasFocus = textView.isFocused();
        textView.addTextChangedListener(this);
        // Runs at once, so a layout-set end drawable is hidden until the field has focus and text.
        update();
    }

    void setHideClearIcon(boolean hideClearIcon) {
        this.hideClearIcon = hideClearIcon;
        update();
    }

    boolean isHideClearIcon() {
        return hideClearIcon;
    }

    void onFocusChanged(boolean focused) {
        hasFocus = focused;
        update();
    }

    /**
     * @return true when the touch hit the visible clear icon; the field is emptied on release
     */
    boolean onTouchEvent(MotionEvent event) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // Comparing by identity means touches are only claimed while the icon is actually shown.
        if (drawables[2] != clearDrawable) {
            return false;
        }
        boolean rtl = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The hit zone is the icon plus drawable padding, measured in from the padded end edge;
        // e.g. width 600, right padding 20 and a zone of 64 accept x ≥ 516.
        int iconWidth = clearDrawable.getBounds().width() + textView.getCompoundDrawablePadding();
        float x = event.getX();
        boolean hit = rtl ? x <= textView.getPaddingLeft() + iconWidth
                : x >= textView.getWidth() - textView.getPaddingRight() - iconWidth;
        if (!hit) {
            return false;
        }
        // Down and move in the zone also return true so the whole gesture is kept, but the text is
        // cleared only on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            textView.setText("");
        }
        return true;
    }

    /**
     * Shakes the field sideways, counts times within one second.
     */
    void startShake(int counts) {
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator runs a sine wave, so the offset swings between −10 and +10 px; counts
        // 3 gives three swings in the 1000 ms.
        animation.setInterpolator(new CycleInterpolator(counts));
        animation.setDuration(1000);
        textView.startAnimation(animation);
    }

    private void update() {
        // A disabled field never shows the icon, whatever the other conditions.
        boolean show = !hideClearIcon && hasFocus && textView.isEnabled() && !TextUtils.isEmpty(textView.getText());
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged.
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also runs after the tap's setText(""), which hides the icon again.
        update();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
