package com.teltavia.common_core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

	/**
	 * Read from the system dimension, so it is known before any layout pass; 0 when the system
	 * defines none.
	 */
	public static int getStatusBarHeight(Context context) {
		return getSystemDimension(context, "status_bar_height");
	}

	public static int getNavigationBarHeight(Context context) {
		return getSystemDimension(context, "navigation_bar_height");
	}

	/**
	 * True when the navigation bar takes space at the bottom of the screen: the real display is
	 * taller than the part the window may use.
	 */
	public static boolean checkNavigationBarShow(Context context, Window window) {
		int realHeight = ArmsUtil.getRealScreenHeight(context);
		int usableHeight = window.getWindowManager().getDefaultDisplay().getHeight();
		return realHeight - usableHeight > 0;
	}

	public static int getScreenWidth(Context context) {
		return ArmsUtil.getScreenWidth(context);
	}

	/**
	 * isLightMode true asks for dark status bar icons, for pages with a light top bar. It needs API
	 * 23; below that the icons stay as the theme sets them.
	 */
	public static void setLightMode(Activity activity, boolean isLightMode) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		View decorView = activity.getWindow().getDecorView();
		int flags = decorView.getSystemUiVisibility();
		if (isLightMode) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decorView.setSystemUiVisibility(flags);
	}

	private static int getSystemDimension(Context context, String name) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier(name, "dimen", "android");
		return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
	}

}
