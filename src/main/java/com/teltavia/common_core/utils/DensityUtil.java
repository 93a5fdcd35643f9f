package com.teltavia.common_core.utils;

import com.teltavia.common_core.ui.BaseApplication;

public class DensityUtil {

	/**
	 * Converts with the application's display density, so no Context is needed. The result is
	 * rounded to the nearest pixel; for example 16dp at density 2.75 gives 44px.
	 */
	public static int dp2px(float dp) {
		float density = BaseApplication.instance.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * The inverse of dp2px, without rounding.
	 */
	public static float px2dp(float px) {
		float density = BaseApplication.instance.getResources().getDisplayMetrics().density;
		return px / density;
	}

}
