/*
 * A RatingBar that moves in whole-star steps unless the layout sets android:stepSize, and reports
 * rating changes through its own listener type.
 */
package com.teltavia.common_core.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * 星级评分：默认整颗星步进，评分变化时回调 OnRatingChangeListener
 */
public class AndRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating);
    }

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, @Nullable AttributeSet attrs) {
        // Passing the platform ratingBarStyle attribute keeps the usual rating bar look when no
        // style is given.
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public AndRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The step size is set only when the XML does not name it, so an explicit value such as
        // 0.5 is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "stepSize") == null) {
            setStepSize(1f);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        if (listener == null) {
            setOnRatingBarChangeListener(null);
            return;
        }
        // The fromUser flag is dropped, so the listener hears changes made by code the same way as
        // changes made by the user.
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> listener.onRatingChanged(this, rating));
    }
}
