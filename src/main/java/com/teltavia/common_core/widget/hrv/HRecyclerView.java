/*
 * Builds in code a table whose header strip and data rows scroll sideways together. A
 * HorizontalScrollView holds a vertical LinearLayout with the header on top and a RecyclerView
 * below. Header cells are created from titles at fixed dp widths. After each RecyclerView layout,
 * alignHeader copies the widths of the first attached row's cells onto them, so the columns line
 * up with whatever row layout the adapter inflates.
 */
package com.teltavia.common_core.widget.hrv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左右滑动的表格：表头（固定列标题 + 各列标题）和列表行一起横向滚动。
 * 表头各列的宽度跟随第一行对应子 view 的宽度，保证列对齐。
 */
public class HRecyclerView extends FrameLayout {
    private final LinearLayout headerLayout;
    private final RecyclerView recyclerView;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the content to the view's width when the table is narrower than
        // the screen.
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT width lets the content grow wider than the view, which is what gives the
        // scroll view something to scroll.
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setBackgroundColor(Color.parseColor("#F5F6F9"));
        content.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so the RecyclerView does not pass its scrolls on to
        // scrolling ancestors.
        recyclerView.setNestedScrollingEnabled(false);
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs alignHeader after the RecyclerView is laid out. This is how header widths follow
        // row cells whose sizes are only known after layout.
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> alignHeader());
    }

    /**
     * @param headerListData  titles of the scrolling columns
     * @param headerFixedData titles of the leading (name) columns
     */
    public void setHeaderListData(String[] headerListData, String[] headerFixedData) {
        // Clears the old titles so that calling this again replaces the header instead of
        // appending to it.
        headerLayout.removeAllViews();
        if (headerFixedData != null) {
            // Fixed titles come first at 100dp each, then the scrolling titles at 90dp each. These
            // widths hold until alignHeader finds a first row with a matching child count.
            for (String title : headerFixedData) {
                headerLayout.addView(createTitle(title), new LinearLayout.LayoutParams(dp(100), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (headerListData != null) {
            for (String title : headerListData) {
                headerLayout.addView(createTitle(title), new LinearLayout.LayoutParams(dp(90), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Aligns at once in case rows are already laid out; otherwise the layout listener does it
        // later.
        alignHeader();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    private TextView createTitle(String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }

    /**
     * Gives every header cell the width of the matching cell of the first row, when the row is a
     * ViewGroup with one child per column.
     */
    private void alignHeader() {
        // There is nothing to copy until at least one row is attached, and only a ViewGroup row
        // has a child per column.
        if (recyclerView.getChildCount() == 0 || !(recyclerView.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup row = (ViewGroup) recyclerView.getChildAt(0);
        // Header cells are matched to row children by index. A count mismatch, for example header
        // titles that do not fit the row layout, leaves the dp widths as they are.
        if (row.getChildCount() != headerLayout.getChildCount()) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            View title = headerLayout.getChildAt(i);
            int width = cell.getWidth();
            // A width of 0 means the cell is not laid out yet, so the title keeps its width. Only
            // real differences set changed, which keeps the requestLayout below from repeating
            // once widths agree.
            if (width > 0 && title.getLayoutParams().width != width) {
                title.getLayoutParams().width = width;
                changed = true;
            }
        }
        if (changed) {
            // Posted so the new widths are applied in a fresh layout pass, since this usually runs
            // from inside the RecyclerView's layout.
            headerLayout.post(headerLayout::requestLayout);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5, and adding 0.5
        // gives 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
