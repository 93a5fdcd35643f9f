/*
 * Builds, shows and dismisses a dropdown PopupWindow that can dim the activity window behind it
 * and reports each show and dismiss to its listeners. The Builder holds content view, size,
 * gravity, offsets, animation, dim amount and listeners, and create copies them onto a new
 * BasePopupWindow. Builder.showAsDropDown creates the window on first use, works out the
 * horizontal offset and shows it. Showing sets the host activity window's alpha to one minus the
 * dim amount. The window is its own platform dismiss listener, so dismissing it restores alpha 1
 * before its own listeners run.
 */
package com.teltavia.common_core.dialog.popu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow built through a Builder. While shown it can dim the activity behind it, and it
 * tells its show and dismiss listeners.
 */
public class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final List<OnShowListener> mShowListeners = new ArrayList<>();
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private float mBackgroundDimAmount = 0f;

    public BasePopupWindow(@NonNull Context context) {
        super(context);
        mContext = context;
        // The platform keeps a single dismiss listener, so callers should use
        // addOnDismissListener; calling setOnDismissListener would replace this registration and
        // the dimming would not be undone.
        super.setOnDismissListener(this);
    }

    public interface OnShowListener {
        void onShow(BasePopupWindow popupWindow);
    }

    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    public void addOnShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
    }

    public void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /**
     * @param dimAmount 0 (no dimming) to 1 (black)
     */
    public void setBackgroundDimAmount(float dimAmount) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        mBackgroundDimAmount = Math.max(0f, Math.min(1f, dimAmount));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A second show while already showing returns here, so listeners are not told twice.
        if (isShowing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Runs after the window is shown; a dim amount of 0.4 gives the activity window alpha 0.6.
        setActivityAlpha(1f - mBackgroundDimAmount);
        // Iterates over a copy, so a listener may add or remove listeners during the callback.
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss() {
        // Restores full alpha; with a dim amount of 0 setActivityAlpha returns early, so the
        // window was never changed.
        setActivityAlpha(1f);
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    private void setActivityAlpha(float alpha) {
        Activity activity = findActivity(mContext);
        // No Activity is found when the context chain holds none, for example with an application
        // context; then nothing is dimmed.
        if (activity == null || mBackgroundDimAmount <= 0f) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a theme wrapper around an activity until it reaches an Activity
        // or a context that wraps nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context mContext;
        private View mContentView;
        private BasePopupWindow mPopupWindow;

        /**
         * ANIM_DEFAULT leaves the platform animation in place, since create sets a style only for
         * other values.
         */
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private int mGravity = Gravity.NO_GRAVITY;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mXOffset;
        private int mYOffset;
        private float mBackgroundDimAmount;
        private final List<OnShowListener> mOnShowListeners = new ArrayList<>();
        private final List<OnDismissListener> mOnDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return (B) this;
        }

        /**
         * 相对锚点的对齐方式；水平居中时弹窗在锚点下方居中
         */
        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setXOffset(int offset) {
            mXOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            mYOffset = offset;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            return (B) this;
        }

        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            return (B) this;
        }

        public B addOnShowListener(@NonNull OnShowListener listener) {
            mOnShowListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mOnDismissListeners.add(listener);
            return (B) this;
        }

        /**
         * Each call builds a new window and replaces the one getPopupWindow, isShowing and dismiss
         * act on.
         */
        public BasePopupWindow create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView must be called before create");
            }
            BasePopupWindow popupWindow = new BasePopupWindow(mContext);
            popupWindow.setContentView(mContentView);
            popupWindow.setWidth(mWidth);
            popupWindow.setHeight(mHeight);
            if (mAnimStyle != AnimAction.ANIM_DEFAULT) {
                popupWindow.setAnimationStyle(mAnimStyle);
            }
            popupWindow.setFocusable(true);
            // Focusable and outside-touchable, so a touch outside the popup dismisses it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup's setter clamps this value; the builder stores it unchecked.
            popupWindow.setBackgroundDimAmount(mBackgroundDimAmount);
            for (OnShowListener listener : mOnShowListeners) {
                popupWindow.addOnShowListener(listener);
            }
            for (OnDismissListener listener : mOnDismissListeners) {
                popupWindow.addOnDismissListener(listener);
            }
            mPopupWindow = popupWindow;
            return popupWindow;
        }

        public BasePopupWindow getPopupWindow() {
            return mPopupWindow;
        }

        public boolean isShowing() {
            return mPopupWindow != null && mPopupWindow.isShowing();
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        /**
         * 显示在锚点下方（按 gravity 和偏移）
         */
        public BasePopupWindow showAsDropDown(View anchor) {
            // Size, animation, dim amount and listeners are copied only in create, so later
            // changes to them are not applied; gravity and offsets are read again on every show.
            if (mPopupWindow == null) {
                create();
            }
            int xOffset = mXOffset;
            // Resolves START and END to LEFT or RIGHT for the anchor's layout direction and keeps
            // only the horizontal bits.
            int horizontal = Gravity.getAbsoluteGravity(mGravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // A positive width is measured exactly; MATCH_PARENT and WRAP_CONTENT, both
                // negative, are measured unconstrained.
                int widthSpec = mWidth > 0 ? View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mContentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Centres the popup under the anchor: anchor 200 px and content 120 px add 40 to
                // the offset; content wider than the anchor gives a negative shift.
                xOffset += (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
            }
            // Only RIGHT or LEFT is passed on; a centred popup goes as LEFT with the offset worked
            // out above.
            mPopupWindow.showAsDropDown(anchor, xOffset, mYOffset, horizontal == Gravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT);
            return mPopupWindow;
        }
    }
}
