/*
 * Shows a short toast through the application instance, taking either a string resource id passed
 * as an Integer or a String.
 */
package com.teltavia.common_core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltavia.common_core.ui.BaseApplication;

public class ToastUtils {

	public static void show(Object str) {
		Context baseApplication = BaseApplication.instance;
		CharSequence text = "";
		// Null, any other type, or an empty string leaves text empty, and then no toast is shown.
		if (str instanceof Integer) {
			text = baseApplication.getResources().getText((int) str);
		} else if (str instanceof String) {
			text = (String) str;
		}
		if (!TextUtils.isEmpty(text)) {
			Toast.makeText(baseApplication, text, Toast.LENGTH_SHORT).show();
		}
	}

}
