/*
 * Ties a CheckBox to an EditText so the checkbox switches the field between masked and visible
 * password input. bindPasswordEye starts the field masked and installs a listener that copies the
 * checked state into the selected state and swaps the input type to match.
 */
package com.teltavia.common_core.utils;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 密码可见性辅助类
 **/
public class PasswordHelper {
    private PasswordHelper() {
    }

    private static final int INVISIBLE_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int VISIBLE_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

    public static void bindPasswordEye(final EditText passwordEt, final CheckBox passwordEyeCb) {
        // Masked from the start, whatever the checkbox's current checked state.
        passwordEt.setInputType(INVISIBLE_TYPE);
        passwordEyeCb.setSelected(passwordEyeCb.isSelected());
        passwordEyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                passwordEyeCb.setSelected(isChecked);
                if (isChecked) {
                    passwordEt.setInputType(VISIBLE_TYPE);
                } else {
                    passwordEt.setInputType(INVISIBLE_TYPE);
                }
                // Puts the cursor at the length of the trimmed text, which is the true end only
                // when the text has no leading or trailing spaces.
                passwordEt.setSelection(passwordEt.getText().toString().trim().length());
            }
        });
    }

}
