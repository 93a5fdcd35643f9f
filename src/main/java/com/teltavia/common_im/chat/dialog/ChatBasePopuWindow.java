/*
 * Base for popup windows. The constructor inflates the given layout, and setWindow then sets the
 * size, outside-touch dismissal and a transparent background, dims the host activity window to
 * alpha, and calls the subclass hooks initView, initData and setListener in that order. Because
 * these hooks run inside the superclass constructor, they run before the subclass's own field
 * initializers and constructor body. The show methods measure the layout at its natural size and
 * place it against an anchor, and closing the popup puts the window alpha back to 1.
 */
package com.teltavia.common_im.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.teltavia.common_core.R;
import com.teltavia.common_core.bean.ChatMessageBean;
import com.teltavia.common_core.common.utils.CommonUtilKt;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatBasePopuWindow extends PopupWindow {
    public int mWidth;
    public int mHeight;
    public int mLayoutId;
    public Context mContext;
    public View mLayoutView;
    /**
     * Window alpha applied to the host activity as soon as the popup is built, not when it is
     * shown.
     */
    public float alpha;


    public ChatBasePopuWindow(int width, int height, int layoutId, float alpha, Context context) {
        this.mWidth = width;
        this.mHeight = height;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.alpha = alpha;
        mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        setWindow();
    }

    private int dp2px(float dpValue) {
        DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metric);
    }

    public void backgroundAlpha(float bgAlpha, Context context) {
        // The context must be an Activity; any other Context fails the cast with
        // ClassCastException.
        Activity activity = (Activity) context;//记得引用activity
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f, mContext);//dismiss的时候恢复背景透明度
    }

    /**
     * 设置窗口
     */
    public void setWindow() {
        setContentView(mLayoutView);
        // A width or height of 0 is taken to mean WRAP_CONTENT.
        if (mWidth == 0)
            mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mHeight == 0)
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        setWidth(mWidth);
        setHeight(mHeight);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(alpha, mContext);
        // The hooks run in this order, so setListener can use views found in initView.
        initView();
        initData();
        setListener();
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

               backgroundAlpha(1f, mContext);//dismiss的时候恢复背景透明度

            }
        });
    }

    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }


    public void showAtLocationTop(View anchor, float yoff) {
        // The popup has not been laid out yet, so the layout is measured with no size limit to
        // learn its natural width and height. For an anchor at screen x 100 that is 200 wide and a
        // popup 120 wide, x is 100 + 100 - 60 = 140, which centres the popup; y puts its bottom
        // yoff dp above the anchor's top.
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mLayoutView.getMeasuredWidth();
        int height = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width / 2, location[1] - height - dp2px(yoff));
        update();
    }

    public void showAtLocationGravityBottom(View anchor, float yoff) {
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mLayoutView.getMeasuredWidth();
        int height = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's right edge lines up with the anchor's right edge, and its top sits yoff dp
        // below the anchor's bottom, in screen coordinates.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - width, location[1] + anchor.getHeight() + dp2px(yoff));
        update();
    }

    public void showDialogLocationTop(View anchor, float yoff) {
        mLayoutView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = mLayoutView.getMeasuredWidth();
        int height = mLayoutView.getMeasuredHeight();
        int[] location = new int[2];
        // Same placement as showAtLocationTop, but from the anchor's position within its window
        // rather than on the screen.
        anchor.getLocationInWindow(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width / 2, location[1] - height - dp2px(yoff));
        update();
    }


    public void showAtLocationBottom(View anchor, int xoff, int yoff) {
        // Unlike the other show methods, the offsets here are plain pixels, not dp.
        showAsDropDown(anchor, xoff, yoff);
        update();
    }


    /**
     * 获取控件
     */
    public <T extends View> T getView(int id) {
        // Reinflates only if the layout view is missing; normally it returns views from the layout
        // inflated in the constructor.
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        return mLayoutView.findViewById(id);
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置监听
     */

    public abstract void setListener();


    public void onTouchdimiss() {
        // The listener returns false, so touches are not consumed and the layout handles them as
        // usual.
        mLayoutView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 获取数据
     */
    public List<ChatMessageBean> getData() {
        List<ChatMessageBean> list = new ArrayList<>();
        // Three entries, copy, change to Chinese and change to English, each with its icon and
        // with third argument 0, 1 and 2.
        list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.copy), com.teltavia.common_im.R.drawable.icon_chat_copy, 0));
        list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.change_to_chinese), com.teltavia.common_im.R.drawable.icon_chat_chinese, 1));
        list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.change_to_english), com.teltavia.common_im.R.drawable.icon_chat_english, 2));

        return list;
    }


    /**
     * 获取数据
     */
    public List<ChatMessageBean> getCopyData() {
        List<ChatMessageBean> list = new ArrayList<>();
        // Only the copy entry, with the same third argument 0 as in getData.
        list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.copy), com.teltavia.common_im.R.drawable.icon_chat_copy, 0));

        return list;
    }


}
