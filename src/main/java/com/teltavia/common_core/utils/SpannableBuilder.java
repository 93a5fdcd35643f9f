/*
 * Builds a styled Spannable from text segments queued through chained append calls. build
 * concatenates the segments in order and, over each segment's character range, applies a colour
 * span, an absolute size span when a size resource is given, and a bold span when requested.
 * Colour and size are resource ids resolved through the stored Context only when build runs.
 */
package com.teltavia.common_core.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class SpannableBuilder {

    /**
     * Segments in append order; build reads the list but never clears it, so build can run again
     * and later appends add to what is already queued.
     */
    private List<StyledText> list;
    private Context context;


    /**
     * One queued segment: its text, a dimension resource id, a colour resource id and a bold flag;
     * the three-argument constructor leaves bold false.
     */
    public class StyledText {

        public String text;
        public int colorRes;
        public int sizeRes;
        public boolean bold;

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

        public StyledText(String text, int sizeRes, int colorRes, boolean isBold) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
            this.bold = isBold;
        }

        public StyledText(String text, int sizeRes, int colorRes) {
            this.text = text;
            this.sizeRes = sizeRes;
            this.colorRes = colorRes;
        }
    }

    /**
     * Private, so instances come only from create.
     */
    private SpannableBuilder(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public static SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(String text, int sizeRes, int colorRes, boolean isBold) {
        list.add(new StyledText(text, sizeRes, colorRes, isBold));
        return this;
    }

    public SpannableBuilder append(String text, int sizeRes, int colorRes) {
        list.add(new StyledText(text, sizeRes, colorRes));
        return this;
    }

    public Spannable build() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // pos is the start offset of the current segment; segments "ab" then "cde" get ranges
        // [0,2) and [2,5).
        int pos = 0;
        for (int i = 0; i < list.size(); i++) {
            StyledText styledText = list.get(i);
            String text = styledText.getText();
            int nextPos = pos + text.length();

            spannableBuilder.append(text);

            // Colour is applied to every segment, so each needs a colour id that getColor can
            // resolve, or it throws Resources.NotFoundException.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(styledText.getColorRes()));
            // A size id of zero or less skips the size span, and the segment keeps the view's own
            // text size.
            if (styledText.getSizeRes() > 0) {
                spannableBuilder.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(styledText.getSizeRes())), pos, nextPos,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // INCLUSIVE_INCLUSIVE means text inserted later at either edge of the range also takes
            // the style.
            spannableBuilder.setSpan(colorSpan, pos, nextPos,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (styledText.isBold()) {
                spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), pos, nextPos,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            pos = nextPos;
        }
        return spannableBuilder;
    }

    public Context getContext() {
        return context;
    }
}
