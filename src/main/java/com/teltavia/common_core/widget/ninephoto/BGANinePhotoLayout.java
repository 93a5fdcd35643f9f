/*
 * Shows up to nine photo cells in a three-column grid with gaps between them. setData rebuilds one
 * FrameLayout cell per shown photo; each cell loads its image and forwards taps to the Delegate.
 * onMeasure and onLayout make every cell a square of cellSize and place cell i at row i / 3,
 * column i % 3. With more than nine photos, the ninth cell carries a dimmed "+n" overlay and its
 * tap goes to onClickExpand.
 */
package com.teltavia.common_core.widget.ninephoto;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavia.common_core.R;
import com.teltavia.common_core.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张图时占两列宽，多张时每行三张，最多显示九张；超过九张时第九格显示“+剩余数”，
 * 点击它回调 onClickExpand，点击其他图片回调 onClickNinePhotoItem。
 */
public class BGANinePhotoLayout extends ViewGroup {
    private static final int MAX_SHOWN = 9;
    private static final int COLUMNS = 3;

    private final int spacing;
    private ArrayList<String> photos = new ArrayList<>();
    private Delegate delegate;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap between cells is 4dp, truncated to whole pixels.
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<String> getData() {
        return photos;
    }

    public void setData(ArrayList<String> photos) {
        // The list is held, not copied, so later changes to it appear only after setData is called
        // again. A null list is treated as empty.
        this.photos = photos == null ? new ArrayList<String>() : photos;
        removeAllViews();
        // With 12 photos only 9 cells are built. Indexes 9 to 11 reach callers only through the
        // list passed to the delegate.
        int shown = Math.min(this.photos.size(), MAX_SHOWN);
        for (int i = 0; i < shown; i++) {
            addView(createCell(i));
        }
        // GONE when there are no photos, so the empty grid takes no room in its parent.
        setVisibility(shown == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private View createCell(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.Companion.getInstance().loadImage(photos.get(position), imageView, R.drawable.image_default);
        // True only for the ninth cell (index 8) and only when there are more than nine photos.
        // With 12 photos it shows "+3", the number of photos not shown.
        final boolean expand = position == MAX_SHOWN - 1 && photos.size() > MAX_SHOWN;
        if (expand) {
            TextView more = new TextView(getContext());
            more.setText("+" + (photos.size() - MAX_SHOWN));
            more.setTextColor(Color.WHITE);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            more.setGravity(Gravity.CENTER);
            more.setBackgroundColor(Color.parseColor("#80000000"));
            cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The delegate is read at tap time, so one set after setData still gets taps. Both
        // callbacks receive the whole list, not just the shown part.
        cell.setOnClickListener(v -> {
            if (delegate == null) {
                return;
            }
            if (expand) {
                delegate.onClickExpand(this, v, position, photos.get(position), photos);
            } else {
                delegate.onClickNinePhotoItem(this, v, position, photos.get(position), photos);
            }
        });
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no cells the height is 0, whatever the padding.
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // Every cell gets the same exact square spec, so the cell's own layout params play no
        // part.
        int cellSize = cellSize(width);
        int childSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Ceiling division: 4 cells give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Gaps sit only between rows, hence rows - 1. For example, 4 cells of 94px with 8px
        // spacing and no padding give 2 × 94 + 8 = 196.
        int height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Recomputes the cell size from the laid-out width. It matches onMeasure when the parent
        // keeps the measured width.
        int cellSize = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // For example, cell 4 is in column 1 of row 1, so its left is paddingLeft + cellSize +
            // spacing.
            int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /**
     * A single photo spans two columns; otherwise three columns share the width.
     */
    private int cellSize(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        int column = (content - (COLUMNS - 1) * spacing) / COLUMNS;
        // A lone photo spans two columns plus the gap between them. For example, with 300px of
        // content and 8px spacing, a column is (300 - 16) / 3 = 94, and a single photo is 2 × 94 +
        // 8 = 196px square.
        return getChildCount() == 1 ? column * 2 + spacing : column;
    }
}
