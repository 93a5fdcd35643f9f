/*
 * Collects window settings through chained setters and applies them in onCreate, which sets
 * animation and gravity, inflates the layout id from getMlayoutInflater, hands the view to
 * initView, then makes the window fullscreen and transparent and sizes it. Sizes, gravity and
 * animation are read only in onCreate, so they take effect only if set before it runs. Width falls
 * back to match parent and height to wrap content when left at zero.
 */
package com.teltavia.common_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.teltavia.common_core.R;

public abstract class BaseDialog extends Dialog {


    public Context mContext;

    public Window dialogWindow;
    public View inflate;
    private float width, height;
    private boolean WRAP_CONTENT = false;
    private int gravity;
    private int windowAnimations;

    public BaseDialog(@NonNull Context context) {
        // The theme is fixed here, and the window animation then replaces whatever the theme
        // supplies.
        this(context, R.style.DialogStyleUpToDown);
        setWindowAnimations(R.style.AnimationPreview);
    }


    @Override
    public void dismiss() {
        // Calling dismiss on a dialog that is not showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }


    public <A extends View> A fvb(int layoutId) {
        return this.findViewById(layoutId);
    }

    public <A extends View> A fvbIdFromView( View rootView, int layoutId) {
        return rootView.findViewById(layoutId);
    }

    public abstract int getMlayoutInflater();

    public abstract void initView(View view);

    public Context getmContext() {
        return mContext;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId, int animations) {
        super(context, themeResId);
        this.mContext = context;
        setWindowAnimations(animations);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(windowAnimations);
        dialogWindow.setGravity(gravity);// 显示的位置
        // With a null parent the attach flag is ignored, so the inflated root itself becomes the
        // content view.
        inflate = LayoutInflater.from(mContext).inflate(getMlayoutInflater(), null, true);
        setContentView(inflate);
        initView(inflate);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The flag set by setWidthWrapContent also forces the height to wrap content.
        if (WRAP_CONTENT) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        } else {
            // A width of zero means no width was set, so the window fills the screen width.
            if (width == 0) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            } else {
                lp.width = (int) width;
            }
        }
        if (WRAP_CONTENT) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        } else {
            // A height of zero means none was set, so the window wraps its content.
            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            } else {
                lp.height = (int) height;
            }
        }

        lp.alpha = 1.0f; // 透明度
        // Subclasses can override getCanceledOnTouchOutside to keep the dialog open on outside
        // taps.
        setCanceledOnTouchOutside(getCanceledOnTouchOutside());
        dialogWindow.setAttributes(lp);

    }

    public boolean getCanceledOnTouchOutside() {
        return true;
    }

    /**
     * Takes a fraction of the screen height, for example 0.5 on a 1920 px display gives 960 px.
     */
    public BaseDialog setHeight(float height) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.height = dm.heightPixels * height;
        return this;
    }

    /**
     * Takes a fraction of the screen width, for example 0.8 on a 1080 px display gives 864 px.
     */
    public BaseDialog setWidth(float width) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels * width;
        return this;
    }

    public BaseDialog setWidthWrapContent(boolean WRAP_CONTENT) {
        this.WRAP_CONTENT = WRAP_CONTENT;
        return this;
    }

    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialog setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        return this;
    }

    /**
     * Stores raw pixels in the same field setHeight uses, so the last call wins, and the value
     * becomes the exact height, not a cap.
     */
    public BaseDialog setMaxHeight(int maxHeight) {
        this.height = maxHeight;
        return this;
    }
}
