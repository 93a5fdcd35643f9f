/*
 * Builds a PopupWindow whose content is inflated from a layout id. The Builder collects the
 * context, layout and size, and build hands itself to the private constructor, which inflates once
 * and applies the settings. The inflated root is kept so getItemView can search it later.
 */
package com.teltavia.common_core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 通用弹窗：通过 Builder 指定布局和宽高，getItemView 取布局中的控件
 */
public class CustomPopupWindow extends PopupWindow {
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        super(builder.context);
        // No parent is given, so the layout root's layout_ attributes are dropped; the size comes
        // only from the Builder.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        setContentView(contentView);
        setWidth(builder.width);
        setHeight(builder.height);
        // Focusable lets the popup take key events such as back; with outside touch on and a
        // background set, a touch outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 取布局中的控件
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void setOnDismisslistener(final com.teltavia.common_core.dialog.OnDismissListener listener) {
        // Adapts the package's own listener to the platform one; null clears any listener.
        setOnDismissListener(listener == null ? null : (PopupWindow.OnDismissListener) listener::onDismiss);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless setContentView is called, and inflating id 0 throws, so build needs a
         * layout set first.
         */
        private int contentViewId;
        /**
         * Width and height default to WRAP_CONTENT; MATCH_PARENT or a pixel size can be set
         * instead.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(@LayoutRes int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
