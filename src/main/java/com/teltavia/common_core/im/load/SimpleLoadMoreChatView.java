/*
 * Tracks a load status and builds a chat list footer row whose only child is a centred spinner.
 * convert reads the status on each call and shows the spinner only for STATUS_LOADING, so
 * STATUS_DEFAULT and STATUS_END look the same. convert expects a view made by createView.
 */
package com.teltavia.common_core.im.load;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The fetch-more / load-more row of a chat list: a spinner while loading, empty otherwise.
 */
public class SimpleLoadMoreChatView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 3;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * Builds the row around its spinner.
     */
    public View createView(ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(parent.getContext());
        // The row is 40 dp tall and the spinner 24 dp, so on a density-2 screen they are 80 px and
        // 48 px.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        int size = (int) (24 * density);
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return root;
    }

    /**
     * Shows the spinner while loading.
     */
    public void convert(View view) {
        ((ViewGroup) view).getChildAt(0).setVisibility(loadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
    }
}
