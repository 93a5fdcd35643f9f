/*
 * Builds a labeled form row from a layout and switches it between a text-entry mode and a
 * pick-from-list mode. The constructor reads the label, the input mode and the bottom-divider flag
 * from XML attributes, inflates the children into this layout, applies those settings, and then
 * calls isShowEt. Callers reach the children through the getters to set text and listeners.
 */
package com.teltavia.module_me.email.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.module_me.R;

public class CreateEmailPublicView extends ConstraintLayout {
    private ConstraintLayout cs_parent;

    private TextView tv_left;
    private TextView tv_select;
    private AppCompatEditText et_input;
    private View view_line_bottom;
    private ImageView iv_right;
    private String textLeft;
    private boolean isShowEditText;
    private boolean show_line_bottom;

    public CreateEmailPublicView(Context context) {
        this(context,null);
    }

    public CreateEmailPublicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CreateEmailPublicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both booleans default to true when absent, so a plain declaration shows the edit text
        // and the divider; the label text is applied only when one is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CreateEmailView);
        if (typedArray != null) {
            textLeft = typedArray.getString(R.styleable.CreateEmailView_create_email_text_left);
            isShowEditText=typedArray.getBoolean(R.styleable.CreateEmailView_create_email_is_show_et, true);
            show_line_bottom=typedArray.getBoolean(R.styleable.CreateEmailView_create_email_show_line_bottom, true);
            typedArray.recycle();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attached to this view, so the returned root is this view itself and the children are
        // found through it.
        View view = layoutInflater.inflate(R.layout.layout_create_email_common_view, this, true);
        cs_parent = view.findViewById(R.id.cs_parent);
        tv_left = view.findViewById(R.id.tv_left);
        tv_select = view.findViewById(R.id.tv_select);
        et_input = view.findViewById(R.id.et_input);
        view_line_bottom = view.findViewById(R.id.view_line_bottom);
        iv_right = view.findViewById(R.id.iv_right);

        if (!TextUtils.isEmpty(textLeft)){

            tv_left.setText(textLeft);

        }
        if (show_line_bottom){
            view_line_bottom.setVisibility(VISIBLE);
        }else {
            view_line_bottom.setVisibility(GONE);
        }

        isShowEt(isShowEditText);

    }

    public ConstraintLayout getCs_parent() {
        return cs_parent;
    }

    public AppCompatEditText getEt_input() {
        return et_input;
    }

    public ImageView getIv_right() {
        return iv_right;
    }


    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_select() {
        return tv_select;
    }

    /**
     * true shows only the edit text; false hides it and shows the select text with the right icon.
     * It can be called again later to change the mode.
     */
    public void isShowEt(boolean isShowEditText){
        if (isShowEditText){
            iv_right.setVisibility(GONE);
            tv_select.setVisibility(GONE);
            et_input.setVisibility(VISIBLE);
        }else {
            tv_select.setVisibility(VISIBLE);
            et_input.setVisibility(GONE);
            iv_right.setVisibility(VISIBLE);
        }
    }

}
