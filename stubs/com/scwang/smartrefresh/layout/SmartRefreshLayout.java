// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout: shows its content child, pull / autoRefresh run the listeners, finish* end the states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshInitializer sRefreshInitializer;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Set once the app turns load-more on or off itself; a listener then no longer turns it on. */
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    /** Whether a pull up loads more when the content is too short to scroll. */
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /** Counts refreshes started by autoRefresh, so a posted start that was finished meanwhile is dropped. */
    private int mAutoRefreshSerial = 0;

    private final int mTouchSlop;
    private final int mTriggerDistance = DensityUtil.dp2px(60f);
    private float mTouchY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int mDragDirection = 0;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) sRefreshInitializer.initialize(context, this);
    }

    /** Set-up every layout made from now on runs first, before the page's own. */
    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    /** The content is the only child, or the middle one of header, content and footer. */
    private View getContentView() {
        int count = getChildCount();
        if (count == 0) return null;
        return getChildAt(count >= 3 ? 1 : 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            // A list scrolled to its end loads more by itself, as the real layout's auto load-more does.
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    private void startRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return;
        mState = RefreshState.Refreshing;
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        mState = RefreshState.Loading;
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        mState = RefreshState.Refreshing;
        final int serial = ++mAutoRefreshSerial;
        // Like the real layout, the listener runs on a later pass of the main loop (or once attached).
        post(() -> {
            if (serial == mAutoRefreshSerial && mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            mAutoRefreshSerial++;
        }
        // A finished refresh starts the list over, so loading more is possible again.
        mNoMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) mState = RefreshState.None;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) mEnableLoadMore = true;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Starts a pull when the finger moves past the slop where the content cannot scroll further. */
    private boolean beginDragIfPossible(float y) {
        float dy = y - mTouchY;
        if (Math.abs(dy) <= mTouchSlop || mState != RefreshState.None) return false;
        View content = getContentView();
        if (dy > 0 && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
            mDragDirection = 1;
        } else if (dy < 0 && canLoadMore() && (content == null || !content.canScrollVertically(1))
                && (mEnableLoadMoreWhenContentNotFull || content == null || content.canScrollVertically(-1))) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mTouchY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) beginDragIfPossible(ev.getY());
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !beginDragIfPossible(ev.getY())) return true;
                float offset = (ev.getY() - mTouchY) / 2f;
                offset = mDragDirection > 0 ? Math.max(0f, offset) : Math.min(0f, offset);
                if (content != null) content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = content != null ? Math.abs(content.getTranslationY()) : 0f;
                if (content != null) content.setTranslationY(0f);
                int direction = mDragDirection;
                mDragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mTriggerDistance) {
                    if (direction > 0) startRefresh();
                    else if (direction < 0) startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
