/*
 * Overrides setFrame to place a view's four edges through the public View.setLeftTopRightBottom,
 * and reports whether any edge differs from before.
 */
package unnamed;

import android.view.View;

import com.teltavia.common_core.ext.ViewUtilsApi22;

/**
 * From Android 10 View.setLeftTopRightBottom is public and is called directly.
 */
public class ViewUtilsApi29 extends ViewUtilsApi22 {

    @Override
    public boolean setFrame(View view, int left, int top, int right, int bottom) {
        // The edges are compared before the set, because afterwards they would always match.
        boolean changed = view.getLeft() != left || view.getTop() != top
                || view.getRight() != right || view.getBottom() != bottom;
        view.setLeftTopRightBottom(left, top, right, bottom);
        return changed;
    }
}
