/*
 * Image view that can clip its picture to the shape of a mask drawable using a Porter-Duff layer,
 * and draws normally when no mask is set.
 */
package com.teltavia.module_chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class WhatsAppMsgThumbImageView extends AppCompatImageView {
    private Drawable mask;
    /**
     * Shared paint whose SRC_IN mode keeps source pixels only where the destination already has
     * coverage.
     */
    private static final Paint paintMask = createMaskPaint();

    public WhatsAppMsgThumbImageView(Context context) {
        super(context);
    }

    public WhatsAppMsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhatsAppMsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Paint createMaskPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(mask!=null){
            int width = getWidth();
            int height = getHeight();
            // The first layer receives the mask, stretched to the view's full size.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            if (mask != null) {
                mask.setBounds(0, 0, width, height);
                mask.draw(canvas);
            }
            // The second layer is composited with SRC_IN on restore, so the image drawn into it
            // survives only where the mask is opaque. Both restores are needed to merge the two
            // layers back onto the canvas.
            canvas.saveLayer(0, 0, width, height, paintMask,
                    Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        }else {
            super.onDraw(canvas);
        }

    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
