/*
 * Builds a horizontal settings row entirely in code: a weighted title takes the leftover width,
 * followed by a hidden badge text, a single-line value text and a 12dp arrow. The title is read
 * from the android:text attribute; callers fill and style the other texts through the getters.
 */
package com.teltavia.common_core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavia.common_core.R;

/**
 * A row of the personal centre: the title (android:text) on the left, then a small badge text
 * (hidden until used), the value text and an arrow on the right.
 */
public class PersonalCustomView extends LinearLayout {

    private final TextView tv_Left;
    private final TextView tv_SmallRight;
    private final TextView tv_Right;

    public TextView getTv_Left() {
        return tv_Left;
    }

    public TextView getTv_SmallRight() {
        return tv_SmallRight;
    }

    public TextView getTv_Right() {
        return tv_Right;
    }

    public PersonalCustomView(Context context) {
        this(context, null);
    }

    public PersonalCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        // The 16dp side padding is a default applied only when neither side padding was set, so
        // padding given in XML on either side is kept as is.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        setMinimumHeight(dp(52));

        // Only the platform text attribute is requested, so it sits at index 0; getText returns
        // null when the XML sets no text, leaving the title empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = typedArray.getText(0);
        typedArray.recycle();

        tv_Left = new TextView(context);
        tv_Left.setText(title);
        tv_Left.setTextColor(Color.parseColor("#333333"));
        tv_Left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 makes the title fill whatever space the wrap-content badge, value
        // and arrow leave, so a long value makes the title narrower.
        addView(tv_Left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tv_SmallRight = new TextView(context);
        tv_SmallRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv_SmallRight.setPadding(dp(6), dp(1), dp(6), dp(1));
        // GONE takes no space in the row; callers make it visible when they show a badge.
        tv_SmallRight.setVisibility(View.GONE);
        LayoutParams smallParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        smallParams.rightMargin = dp(6);
        addView(tv_SmallRight, smallParams);

        tv_Right = new TextView(context);
        tv_Right.setTextColor(Color.parseColor("#90949D"));
        tv_Right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Single line keeps a long value from making the row taller.
        tv_Right.setSingleLine(true);
        addView(tv_Right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.drawable.arrow_right_icon);
        ivArrow.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams arrowParams = new LayoutParams(dp(12), dp(12));
        arrowParams.leftMargin = dp(6);
        addView(ivArrow, arrowParams);
    }

    private int dp(float value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 6dp at density 2.75 is 16.5,
        // plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
