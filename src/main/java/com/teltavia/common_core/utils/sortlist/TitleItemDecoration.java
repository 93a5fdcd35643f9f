package com.teltavia.common_core.utils.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.utils.DensityUtil;

import java.util.List;

/**
 * Draws the first-letter title above the first item of each letter group of a sorted list, and
 * keeps the title of the top visible group pinned at the top of the list. The list must use a
 * LinearLayoutManager, and its items must be in the same order as datas.
 */
public class TitleItemDecoration<T> extends RecyclerView.ItemDecoration {

	private final List<BaseSortModel<T>> mDatas;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect mBounds = new Rect();
	private final int mTitleHeight;
	private final int mTextPaddingLeft;
	private final int mTitleBgColor = Color.parseColor("#F5F6F9");
	private final int mTitleFontColor = Color.parseColor("#666666");

	public TitleItemDecoration(Context context, List<BaseSortModel<T>> datas) {
		mDatas = datas;
		mTitleHeight = DensityUtil.dp2px(30f);
		mTextPaddingLeft = DensityUtil.dp2px(16f);
		mPaint.setTextSize(DensityUtil.dp2px(14f));
	}

	/**
	 * The height in pixels of one title band.
	 */
	public int getmTitleHeight() {
		return mTitleHeight;
	}

	private String letterAt(int position) {
		return mDatas.get(position).getFirstLetter();
	}

	/**
	 * True for the first item of its letter group.
	 */
	private boolean isGroupStart(int position) {
		return position == 0 || !TextUtils.equals(letterAt(position), letterAt(position - 1));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
		if (position > -1 && position < mDatas.size() && isGroupStart(position)) {
			outRect.set(0, mTitleHeight, 0, 0);
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int position = params.getViewLayoutPosition();
			if (position > -1 && position < mDatas.size() && isGroupStart(position)) {
				int bottom = child.getTop() - params.topMargin;
				drawTitle(canvas, left, right, bottom - mTitleHeight, bottom, letterAt(position));
			}
		}
	}

	/**
	 * The pinned title is pushed up by the next group's title as that one reaches the top.
	 */
	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
		if (position < 0 || position >= mDatas.size()) {
			return;
		}
		RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
		if (holder == null) {
			return;
		}
		View child = holder.itemView;
		int top = parent.getPaddingTop();
		boolean pushed = false;
		if (position + 1 < mDatas.size() && isGroupStart(position + 1)
				&& child.getHeight() + child.getTop() < mTitleHeight) {
			pushed = true;
			canvas.save();
			canvas.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
		}
		drawTitle(canvas, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
				top, top + mTitleHeight, letterAt(position));
		if (pushed) {
			canvas.restore();
		}
	}

	private void drawTitle(Canvas canvas, int left, int right, int top, int bottom, String letter) {
		mPaint.setColor(mTitleBgColor);
		canvas.drawRect(left, top, right, bottom, mPaint);
		if (TextUtils.isEmpty(letter)) {
			return;
		}
		mPaint.setColor(mTitleFontColor);
		mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
		canvas.drawText(letter, left + mTextPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
	}

}
