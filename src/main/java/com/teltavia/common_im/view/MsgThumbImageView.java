package com.teltavia.common_im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Chat thumbnail: the image is clipped to the shape of a mask drawable (e.g. a rounded bubble).
 */
public class MsgThumbImageView extends AppCompatImageView {

    private Drawable mask;

    private static final Paint paintMask = createMaskPaint();

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static Paint createMaskPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    /**
     * Loads a local path or URL, fitted into width x height.
     *
     * @param fileName kept as the cache key when given, so a changed file under the same path is
     *                 loaded again
     */
    public void loadAsPathNoFile(String path, int width, int height, int maskId, String fileName) {
        setMaskResource(maskId);
        RequestOptions options = new RequestOptions().override(width, height).centerCrop();
        if (!TextUtils.isEmpty(fileName)) {
            options = options.signature(new ObjectKey(fileName));
        }
        Glide.with(getContext().getApplicationContext()).load(path).apply(options).into(this);
    }

    public void loadAsResource(int resId, int maskId) {
        setMaskResource(maskId);
        Glide.with(getContext().getApplicationContext()).load(resId).into(this);
    }

    private void setMaskResource(int maskId) {
        mask = maskId == 0 ? null : ContextCompat.getDrawable(getContext(), maskId);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The mask goes into the outer layer and the image into the inner one, which is blended
        // with SRC_IN on the first restore.
        if (mask != null) {
            int width = getWidth();
            int height = getHeight();
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            mask.setBounds(0, 0, width, height);
            mask.draw(canvas);
            canvas.saveLayer(0, 0, width, height, paintMask, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
