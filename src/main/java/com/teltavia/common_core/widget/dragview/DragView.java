/*
 * Tracks gestures in raw screen coordinates and moves the view with translation. A DOWN records
 * the start in both onInterceptTouchEvent and onTouchEvent; once movement passes the touch slop,
 * interception takes the gesture from children and onTouchEvent moves the view, kept inside the
 * parent. An UP after a drag animates to the nearer side edge, while an UP without a drag fires
 * the click listener. lastRawX being NaN marks that no gesture is in progress, and reset returns
 * to that state after each UP or CANCEL.
 */
package com.teltavia.common_core.widget.dragview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指移动（不超出父布局），松手后贴到最近的左右边缘；
 * 没有拖动的点击回调 OnDragViewClickListener。
 * Children may forward their MOVE/UP events to onTouchEvent to drag it too.
 */
public class DragView extends FrameLayout {

    /**
     * System touch slop in pixels; movement within it still counts as a tap.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    /**
     * NaN means no gesture has started on this view, which onTouchEvent uses both to begin
     * forwarded drags and to refuse clicks.
     */
    private float lastRawX = Float.NaN;
    private float lastRawY = Float.NaN;
    private boolean dragging = false;
    private OnDragViewClickListener onDragViewClickListener;

    public interface OnDragViewClickListener {
        void onClick(View view);
    }

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnDragViewClickListener(OnDragViewClickListener listener) {
        this.onDragViewClickListener = listener;
    }

    /**
     * 修改宽度（展开/收起），改完后仍保持在父布局内
     */
    public void setCustomerWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        setLayoutParams(params);
        // Posted so the new width is laid out before re-clamping; moveBy(0, 0) moves nothing and
        // only pulls the view back inside the parent.
        post(() -> moveBy(0, 0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(ev);
                // Returning false on DOWN lets children still receive the tap.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once either axis passes the slop, returning true takes the rest of the gesture
                // from the child, which gets CANCEL; later MOVEs reach onTouchEvent with lastRawX
                // still at the DOWN position.
                return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(lastRawX)) {
                    // a forwarded drag that began on a child: it starts here
                    start(event);
                    dragging = true;
                    return true;
                }
                // Example with a 24px slop: a MOVE 10px from the down point keeps it a tap, and
                // one 30px away starts the drag.
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // The step is measured from the previous event, and lastRawX is updated on
                    // every MOVE even before dragging starts, so movement made while still within
                    // the slop is not applied.
                    moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToSide();
                } else if (!Float.isNaN(lastRawX) && onDragViewClickListener != null) {
                    onDragViewClickListener.onClick(this);
                }
                reset();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag still settles at a side, but a cancel never counts as a
                    // click.
                    stickToSide();
                }
                reset();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start(MotionEvent event) {
        downRawX = lastRawX = event.getRawX();
        downRawY = lastRawY = event.getRawY();
        dragging = false;
    }

    private void reset() {
        lastRawX = Float.NaN;
        lastRawY = Float.NaN;
        dragging = false;
    }

    /**
     * Moves by the given distance, kept inside the parent.
     */
    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // getX includes the translation; the range is 0 to parent width minus own width, e.g. [0,
        // 880] for a 200px view in a 1080px parent.
        float x = clamp(getX() + dx, 0, parent.getWidth() - getWidth());
        float y = clamp(getY() + dy, 0, parent.getHeight() - getHeight());
        setTranslationX(x - getLeft());
        setTranslationY(y - getTop());
    }

    private void stickToSide() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Compares the view's centre with the parent's: with the numbers above, a centre at 500 is
        // left of 540 and goes to 0, otherwise to 880; only X is animated.
        float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().translationX(targetX - getLeft()).setDuration(200).start();
    }

    private static float clamp(float value, float min, float max) {
        // When the view is larger than the parent the range is empty, so it is pinned to min,
        // which is 0.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
