package com.teltavia.common_core.utils.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltavia.common_core.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The letter index at the side of a sorted list. Touching or dragging over it reports the letter
 * under the finger and shows that letter in the centre dialog.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	/**
	 * "☆" is the important-contacts group and "#" the group of names that start with no letter;
	 * they match the first letters SortHelper gives.
	 */
	private static final String[] LETTERS = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final int existColor = Color.parseColor("#333333");
	private final int absentColor = Color.parseColor("#BBBBBB");
	private final int touchedColor = Color.parseColor("#2F6BFF");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private Map<String, Integer> existMap = new HashMap<>();
	private TextView textDialog;
	private int choose = -1;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setTextSize(DensityUtil.dp2px(11f));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Letters that are keys of the map are drawn dark, the others pale, so the user sees which
	 * groups the list holds.
	 */
	public void setExistMap(Map<String, Integer> existMap) {
		this.existMap = existMap;
		invalidate();
	}

	/**
	 * The view that shows the touched letter large while the finger is down; it is hidden on
	 * release.
	 */
	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / LETTERS.length;
		float x = getWidth() / 2f;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		for (int i = 0; i < LETTERS.length; i++) {
			if (i == choose) {
				paint.setColor(touchedColor);
			} else if (existMap != null && existMap.containsKey(LETTERS[i])) {
				paint.setColor(existColor);
			} else {
				paint.setColor(absentColor);
			}
			// Centres each letter vertically in its slot.
			float baseline = itemHeight * i + itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
			canvas.drawText(LETTERS[i], x, baseline, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				if (textDialog != null) {
					textDialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			default:
				// Each letter is reported once while the finger stays on it.
				if (index != choose && index >= 0 && index < LETTERS.length) {
					choose = index;
					if (listener != null) {
						listener.onTouchingLetterChanged(LETTERS[index]);
					}
					if (textDialog != null) {
						textDialog.setText(LETTERS[index]);
						textDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		return true;
	}

}
