/*
 * Builds a Spannable from queued segments, each of which may show an inline image over its first
 * character, followed by optional click, size, colour and bold spans over the rest. The width and
 * height given to create set the image bounds for every segment, and zero on an axis means the
 * drawable's intrinsic size there. Resource ids are resolved through the stored Context only when
 * build runs, and the list is never cleared, so repeated builds see every segment appended so far.
 */
package com.teltavia.common_core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.teltavia.common_core.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 带图片的文字拼接参考工具类
 */

public class SpannablePicBuilder {

    private List<SpannablePicItem> list;
    private Context context;

    /**
     * Image bounds in pixels, shared by all segments; 0 on an axis means the drawable's intrinsic
     * size on that axis.
     */
    private int width = 0;
    private int height = 0;

    /**
     * One queued segment; constructors without a bold argument leave bold false, and only the
     * five-argument constructor with a ClickableSpan sets clickSpan, which stays null otherwise.
     */
    public class SpannablePicItem {

        public String text;
        public int colorRes;
        public int sizeRes;
        public int imageRes;
        public boolean bold;
        public ClickableSpan clickSpan;

        public ClickableSpan getClickSpan() {
            return clickSpan;
        }


        public int getImageRes() {
            return imageRes;
        }

        public String getText() {
            return text;
        }

        public int getColorRes() {
            return colorRes;
        }

        public int getSizeRes() {
            return sizeRes;
        }

        public boolean isBold() {
            return bold;
        }

        public SpannablePicItem(String text, int sizeRes, int colorRes, boolean isBold, int img) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.bold = isBold;
            this.imageRes = img;
        }

        public SpannablePicItem(String text, int sizeRes, int colorRes, int img) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.imageRes = img;
        }

        public SpannablePicItem(String text, int sizeRes, int colorRes, int img, ClickableSpan clickSpan) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.imageRes = img;
            this.clickSpan = clickSpan;
        }
    }

    /**
     * Private, so instances come only from create.
     */
    private SpannablePicBuilder(Context context, int imgWidth, int imgHeight) {
        this.context = context;
        width = imgWidth;
        height = imgHeight;
        list = new ArrayList<>();
    }

    public static SpannablePicBuilder create(Context context, int imgWidth, int imgHeight) {
        return new SpannablePicBuilder(context, imgWidth, imgHeight);
    }

    public SpannablePicBuilder append(String text, int sizeRes, int colorRes, boolean isBold, int img) {
        list.add(new SpannablePicItem(text, sizeRes, colorRes, isBold, img));
        return this;
    }

    public SpannablePicBuilder append(String text, int sizeRes, int colorRes, int img, ClickableSpan clickSpan) {
        list.add(new SpannablePicItem(text, sizeRes, colorRes, img, clickSpan));
        return this;
    }

    public SpannablePicBuilder append(String text, int sizeRes, int colorRes, int img) {
        list.add(new SpannablePicItem(text, sizeRes, colorRes, img));
        return this;
    }

    public Spannable build() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // pos marks where the current segment's styles begin; it moves one past the segment start
        // when an image takes the first character.
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            SpannablePicItem styledText = list.get(i);
            String text = styledText.getText();
            int nextPos = pos + text.length();

            spannableBuilder.append(text);

            // The image is laid over the segment's first character instead of being inserted, so a
            // segment with an image needs at least one character of text to stand under it.
            if (styledText.getImageRes() > 0) {
                Drawable drawable = ContextCompat.getDrawable(context, styledText.getImageRes());
                // Picks bounds per axis; for example create(ctx, 0, 40) gives each image its
                // intrinsic width and a height of 40 pixels.
                if (width == 0 && height == 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } else if (width == 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), height);
                } else if (height == 0) {
                    drawable.setBounds(0, 0, width, drawable.getIntrinsicHeight());
                } else {
                    drawable.setBounds(0, 0, width, height);
                }
                //如果没有固定图片尺寸，传[0,0]即可
                VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
                // ++pos both makes the span end one character later and advances pos, so the spans
                // below start after the image: text "Xabc" at offset 0 gets the image on [0,1) and
                // its styles on [1,4).
                spannableBuilder.setSpan(imageSpan, pos, ++pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (styledText.getClickSpan() != null) {
                // EXCLUSIVE_INCLUSIVE: text later inserted at the range end joins the click span,
                // while text inserted at its start does not.
                spannableBuilder.setSpan(styledText.getClickSpan(), pos, nextPos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // An id of zero skips the span, leaving the view's own text size.
            if (styledText.getSizeRes() > 0) {
                spannableBuilder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(styledText.getSizeRes())), pos, nextPos,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Colour is optional here: an id of zero keeps the view's own text colour.
            if (styledText.getColorRes() > 0) {
                spannableBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(styledText.getColorRes())), pos, nextPos,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (styledText.isBold()) {
                spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), pos, nextPos,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Jumps to the segment end, so the next segment starts right after this one whether or
            // not an image moved pos.
            pos = nextPos;
        }
        return spannableBuilder;
    }

    public Context getContext() {
        return context;
    }
}
