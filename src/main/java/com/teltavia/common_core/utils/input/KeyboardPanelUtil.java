package com.teltavia.common_core.utils.input;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps chat input panels the same height as the soft keyboard. The last measured keyboard height
 * is saved, so a panel opened before the keyboard has ever shown still gets a sensible height.
 */
public class KeyboardPanelUtil {

	private static final String SP_NAME = "keyboard_panel";
	private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

	/**
	 * Sets the window's soft input adjust mode, keeping its other soft input flags; the window is
	 * left untouched when it already has that mode. A view not yet bound to a window passes null,
	 * which does nothing.
	 */
	public static void updateSoftInputMethod(Window window, int softInputMode) {
		if (window == null) {
			return;
		}
		WindowManager.LayoutParams params = window.getAttributes();
		int current = params.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
		if (current != softInputMode) {
			int state = params.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
			window.setSoftInputMode(state | softInputMode);
		}
	}

	/**
	 * Saves the keyboard height every time the keyboard opens in this window.
	 */
	public static void setKeyboardListener(final Window window) {
		setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				saveKeyboardHeight(window.getContext(), height);
			}

			@Override
			public void keyBoardHide(int height) {
			}
		});
	}

	/**
	 * The last saved keyboard height in pixels, 0 before the keyboard has been measured.
	 */
	public static int getKeyboardHeight(Context context) {
		return getSp(context).getInt(KEY_KEYBOARD_HEIGHT, 0);
	}

	/**
	 * Watches the window's visible area: when it shrinks by more than a quarter of the window the
	 * keyboard counts as shown, and when it grows back as hidden. Each change is reported once.
	 */
	public static void setOnSoftKeyBoardChangeListener(Window window, final OnSoftKeyBoardChangeListener listener) {
		final View decorView = window.getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean isShow = false;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				decorView.getWindowVisibleDisplayFrame(visible);
				int windowHeight = decorView.getRootView().getHeight();
				int keyboardHeight = windowHeight - visible.bottom;
				boolean show = keyboardHeight > windowHeight / 4;
				if (show && !isShow) {
					isShow = true;
					listener.keyBoardShow(keyboardHeight);
				} else if (!show && isShow) {
					isShow = false;
					listener.keyBoardHide(0);
				}
			}
		});
	}

	private static void saveKeyboardHeight(Context context, int height) {
		getSp(context).edit().putInt(KEY_KEYBOARD_HEIGHT, height).apply();
	}

	private static SharedPreferences getSp(Context context) {
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

}
