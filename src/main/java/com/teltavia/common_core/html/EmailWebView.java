/*
 * Calls an optional listener, set through setDf, after every draw pass of this WebView, so callers
 * can react once content has been painted.
 */
package com.teltavia.common_core.html;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EmailWebView extends WebView {
    private WebViewDrawFinished drawFinished;

    public EmailWebView(@NonNull Context context) {
        super(context);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmailWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw on every frame, so the listener fires again on each redraw,
        // not once per page.
        if (drawFinished != null) {
            drawFinished.onDrawFinished();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setDf(WebViewDrawFinished drawFinished) {
        this.drawFinished = drawFinished;
    }
}
