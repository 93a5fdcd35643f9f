package com.teltavia.common_core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ArmsUtil {

	/**
	 * Width of the area apps may draw in, in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height of the area apps may draw in, in pixels. Where a navigation bar is shown, it is not
	 * counted; getRealScreenHeight counts it.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Full physical height of the display, system bars included.
	 */
	public static int getRealScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getRealMetrics(metrics);
		return metrics.heightPixels;
	}

}
