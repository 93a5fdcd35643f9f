// Stand-in for FitGridView co.ceryle.fitgridview.FitGridView: a GridView whose rows share its height, so all cells fit without scrolling.
package co.ceryle.fitgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

public class FitGridView extends GridView {

    public FitGridView(Context context) {
        super(context);
    }

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFitGridAdapter(FitGridAdapter adapter) {
        setAdapter(adapter);
    }

    /** Gives a cell the height of one row when the grid's height is known. */
    void fitCell(View cell, int count) {
        int columns = Math.max(1, getNumColumns());
        int rows = Math.max(1, (count + columns - 1) / columns);
        int height = getHeight() - getPaddingTop() - getPaddingBottom() - (rows - 1) * getVerticalSpacing();
        if (height <= 0) return;
        ViewGroup.LayoutParams params = cell.getLayoutParams();
        if (params == null) params = new AbsListView.LayoutParams(-1, height / rows);
        else params.height = height / rows;
        cell.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells made before the height was known are made again at the row height.
        if (h != oldh && getAdapter() instanceof FitGridAdapter) {
            post(((FitGridAdapter) getAdapter())::notifyDataSetChanged);
        }
    }
}
