package com.teltavia.common_core.utils.input;

/**
 * Told when the soft keyboard of a window opens or closes; height is the keyboard's height in
 * pixels when it opened, and 0 when it closed.
 */
public interface OnSoftKeyBoardChangeListener {
	void keyBoardShow(int height);

	void keyBoardHide(int height);
}
