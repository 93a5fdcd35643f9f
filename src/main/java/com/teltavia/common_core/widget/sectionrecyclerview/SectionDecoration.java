package com.teltavia.common_core.widget.sectionrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a group View (from PowerGroupListener) above the first item of each group and keeps the
 * current group's View pinned at the top. An item starts a group when its group name is not empty
 * and differs from the previous item's; items with an empty name get no header.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mGroupListener;
    /**
     * Measured in pixels.
     */
    private int mGroupHeight = 120;
    /**
     * Group Views already made, by position, with the group name each was made for.
     */
    private final SparseArray<View> mGroupViews = new SparseArray<>();
    private final SparseArray<String> mGroupViewNames = new SparseArray<>();

    private SectionDecoration(PowerGroupListener groupListener) {
        this.mGroupListener = groupListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // headers of groups that start among the visible items
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
                drawGroupView(canvas, position, left, right, child.getTop() - mGroupHeight);
            }
        }
        // the pinned header of the group of the first visible item
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int firstPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        int groupStart = groupStartOf(firstPosition);
        if (groupStart < 0) {
            return;
        }
        int top = parent.getPaddingTop();
        // the next group's header pushes the pinned one up
        View nextChild = parent.getChildAt(1);
        if (nextChild != null) {
            int nextPosition = parent.getChildAdapterPosition(nextChild);
            if (nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)) {
                top = Math.min(top, nextChild.getTop() - 2 * mGroupHeight);
            }
        }
        drawGroupView(canvas, groupStart, left, right, top);
    }

    private boolean isFirstInGroup(int position) {
        String name = mGroupListener.getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, mGroupListener.getGroupName(position - 1));
    }

    /**
     * The position that starts the group of the given position, or -1 when it has no group.
     */
    private int groupStartOf(int position) {
        if (position < 0 || TextUtils.isEmpty(mGroupListener.getGroupName(position))) {
            return -1;
        }
        while (position > 0 && !isFirstInGroup(position)) {
            position--;
        }
        return position;
    }

    private void drawGroupView(Canvas canvas, int position, int left, int right, int top) {
        String name = mGroupListener.getGroupName(position);
        View groupView = mGroupViews.get(position);
        if (groupView == null || !TextUtils.equals(name, mGroupViewNames.get(position))) {
            groupView = mGroupListener.getGroupView(position);
            if (groupView == null) {
                return;
            }
            groupView.setLayoutParams(new ViewGroup.LayoutParams(right - left, mGroupHeight));
            mGroupViews.put(position, groupView);
            mGroupViewNames.put(position, name);
        }
        if (groupView.getWidth() != right - left || groupView.getHeight() != mGroupHeight) {
            groupView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            groupView.layout(0, 0, right - left, mGroupHeight);
        }
        canvas.save();
        canvas.translate(left, top);
        groupView.draw(canvas);
        canvas.restore();
    }

    public static class Builder {
        private final SectionDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new SectionDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        /**
         * @param groupHeight 分组标题的高度（px）
         */
        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public SectionDecoration build() {
            return mDecoration;
        }
    }
}
