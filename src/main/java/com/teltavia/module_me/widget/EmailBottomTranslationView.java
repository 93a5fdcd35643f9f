/*
 * An input bar for translation, with a text field, a clear action (tv_cancel) and a translate
 * action (tv_translation). A text watcher turns both actions on when the trimmed text is not empty
 * and off when it is blank. Clearing empties the field, which through the watcher turns them off
 * again. The getters expose the field, the translate action, the drawable label and the parent so
 * the host can add its own handling. Both actions start off, and the field asks for focus when the
 * view is built.
 */
package com.teltavia.module_me.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.module_me.R;

public class EmailBottomTranslationView extends LinearLayout {
    private DrawableTextView dtv_translation;
    private TextView tv_cancel;
    private TextView tv_translation;
    private EditText et_input;
    private Context mContext;
    private View ll_parent;
    public EmailBottomTranslationView(Context context) {
        this(context, null);
    }
    public EmailBottomTranslationView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public EmailBottomTranslationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_email_bottom_translation_view, this);
        dtv_translation =  view.findViewById(R.id.dtv_translation);
        tv_cancel =  view.findViewById(R.id.tv_cancel);
        tv_translation =  view.findViewById(R.id.tv_translation);
        et_input =  view.findViewById(R.id.et_input);
        ll_parent = view.findViewById(R.id.ll_parent);

        initListeners();
    }

    private void initListeners() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace count as empty, so "  " turns both actions off.
                String trim = s.toString().trim();
                if(!TextUtils.isEmpty(trim)){
                    // tv_cancel's selected state stands for both actions, since selectEnable
                    // always sets them together. This skips a repeat call while they are already
                    // on.
                    if(!tv_cancel.isSelected()){
                        selectEnable(true);
                    }
                }else{
                    selectEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which turns both actions off.
                et_input.setText("");//点击清空输入
            }
        });
        et_input.requestFocus();
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        // Neither action is usable until some non-blank text is typed.
        selectEnable(false);
    }

    public DrawableTextView dtvTranslation() {
        return dtv_translation;
    }
    public EditText getEtinput(){
        return et_input;
    }

    public View getLLParent() {
        return ll_parent;
    }

    public TextView getTvTranslation() {
        return tv_translation;
    }

    /**
     * Sets the selected and enabled states together on both actions, so an action that is off also
     * ignores clicks.
     */
    public void selectEnable(boolean enable) {
        tv_cancel.setSelected(enable);
        tv_translation.setSelected(enable);
        tv_cancel.setEnabled(enable);
        tv_translation.setEnabled(enable);
    }
}
