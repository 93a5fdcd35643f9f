/*
 * Compound view that inflates a flag image and a color image into this LinearLayout and lets
 * callers tint the color image.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.teltavia.module_me.R;

public class EmailIconView extends LinearLayout {

    private Context mContext;
    private ImageView iv_flag;
    private ImageView iv_color;

    public EmailIconView(Context context) {
        this(context, null);
    }

    public EmailIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EmailIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.email_icon_bg_view, this);
        iv_flag = view.findViewById(R.id.iv_flag);
        iv_color = view.findViewById(R.id.iv_color);
    }

    /**
     * setColorFilter treats the int as a color value, not a resource id; the null check skips
     * tinting when the layout had no iv_color view.
     */
    public void setIv_color(int resId) {
        if (iv_color != null) {
            iv_color.setColorFilter(resId);
        }
    }
}
