/*
 * Builds a popup from an inflated layout and dims the host activity's window while the popup
 * exists. The constructor inflates the layout and calls setWindow, which sizes the popup, dims the
 * activity and then runs the subclass hooks initView, initData and setListener, in that order. The
 * show methods measure the content and place it relative to an anchor view. Both dismiss and the
 * dismiss listener set the activity alpha back to 1.0.
 */
package com.teltavia.module_chat.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Subclass hooks run inside this constructor, before the subclass's own field initializers. They
 * can only rely on fields that the hooks assign themselves.
 */
public abstract class BaseWhatsAppPoPuWindow extends PopupWindow {
    public View mLayoutView;
    public int mWidth;
    public int mHeight;
    public int mLayoutId;
    public Context mContext;
    /**
     * Alpha applied to the host activity window from construction until the popup is dismissed.
     */
    public float alpha;

    public BaseWhatsAppPoPuWindow(int width, int height, int layoutId, float alpha, Context context) {
        this.mWidth = width;
        this.mHeight = height;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.alpha = alpha;
        // Inflated with a null parent, so the root's layout params are not used; the popup size
        // comes from mWidth and mHeight instead.
        mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setWindow();
    }

    private int dp2px(float dp) {
        // Uses the display density and truncates to int; for example, 8dp at density 2.75 gives
        // 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public void backgroundAlpha(float bgAlpha, Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; the alpha dims
        // the whole activity window.
        Activity mContext = (Activity) context;
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1.0f, mContext);
    }

    /**
     * The result is cast to whatever type the caller expects, so a wrong type fails at the call
     * site; the layout is inflated again only if mLayoutView was cleared.
     */
    public <T extends View> T getView(int viewId) {
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        return mLayoutView.findViewById(viewId);
    }

    public abstract void initData();

    public abstract void initView();

    public void onTouchdimiss() {
        mLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public abstract void setListener();

    /**
     * Called from the constructor, so the activity is dimmed as soon as the popup is built, even
     * before any show call.
     */
    public void setWindow() {
        setContentView(mLayoutView);
        // A size of 0 means wrap content.
        if (mWidth == 0) {
            mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (mHeight == 0) {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setWidth(mWidth);
        setHeight(mHeight);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(alpha, mContext);
        initView();
        initData();
        setListener();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1.0f, mContext);
            }
        });
    }

    public void showAtLocationBottom(View view, int xOff, int yOff) {
        // Offsets are in pixels, measured from the anchor's bottom-left corner.
        showAsDropDown(view, xOff, yOff);
        update();
    }

    public void showAtLocationGravityBottom(View view, float offsetDp) {
        // An UNSPECIFIED measure gives the content's natural size, not mWidth or mHeight.
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = mLayoutView.getMeasuredWidth();
        int popupHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Aligns the popup's right edge with the anchor's right edge; an anchor at x=100 with
        // width 200 and a popup 150 wide gives x=150.
        int calculatedX = location[0] + view.getWidth() - popupWidth;
        int calculatedY = location[1] + view.getHeight() + dp2px(offsetDp);
        showAtLocation(view, Gravity.NO_GRAVITY, calculatedX, calculatedY);
        update();
    }

    public void showAtLocationTop(View view, float offsetDp) {
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = mLayoutView.getMeasuredWidth();
        int popupHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the popup over the anchor and puts its bottom offsetDp above the anchor's top;
        // with anchor x=100, width 200 and popup width 80, x=160.
        int calculatedX = location[0] + view.getWidth() / 2 - popupWidth / 2;
        int calculatedY = location[1] - popupHeight - dp2px(offsetDp);
        showAtLocation(view, Gravity.NO_GRAVITY, calculatedX, calculatedY);
        update();
    }

    public void showDialogLocationTop(View view, float offsetDp) {
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = mLayoutView.getMeasuredWidth();
        int popupHeight = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        // Uses coordinates relative to the anchor's window rather than the screen, otherwise the
        // same placement as showAtLocationTop.
        view.getLocationInWindow(location);
        int calculatedX = location[0] + view.getWidth() / 2 - popupWidth / 2;
        int calculatedY = location[1] - popupHeight - dp2px(offsetDp);
        showAtLocation(view, Gravity.NO_GRAVITY, calculatedX, calculatedY);
        update();
    }

}
