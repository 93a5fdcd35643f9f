package com.teltavia.common_core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window and reports when the soft keyboard opens or closes. The keyboard is
 * taken as open when the visible part of the window shrinks by more than a quarter of its height.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface SoftKeyboardStateListener {
		void onSoftKeyboardOpened(int keyboardHeightInPx);

		void onSoftKeyboardClosed();
	}

	private final View rootView;
	private SoftKeyboardStateListener listener;
	private boolean isSoftKeyboardOpened = false;

	private KeyboardWatcher(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	/**
	 * The watcher stays on the window's view tree for the activity's lifetime.
	 */
	public static KeyboardWatcher with(Activity activity) {
		return new KeyboardWatcher(activity);
	}

	public KeyboardWatcher setListener(SoftKeyboardStateListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onGlobalLayout() {
		Rect visible = new Rect();
		rootView.getWindowVisibleDisplayFrame(visible);
		int rootHeight = rootView.getRootView().getHeight();
		int keyboardHeight = rootHeight - visible.bottom;
		// Each state is reported once per change, not on every layout pass.
		if (!isSoftKeyboardOpened && keyboardHeight > rootHeight / 4) {
			isSoftKeyboardOpened = true;
			if (listener != null) {
				listener.onSoftKeyboardOpened(keyboardHeight);
			}
		} else if (isSoftKeyboardOpened && keyboardHeight <= rootHeight / 4) {
			isSoftKeyboardOpened = false;
			if (listener != null) {
				listener.onSoftKeyboardClosed();
			}
		}
	}

}
