/*
 * TextAppearanceSpan subclass with no added behavior; every constructor argument is passed
 * unchanged to TextAppearanceSpan.
 */
package com.teltavia.common_core.widget.tokenautocomplete;

import android.content.res.ColorStateList;
import android.text.style.TextAppearanceSpan;

import org.jetbrains.annotations.Nullable;

public final class HintSpan extends TextAppearanceSpan {

    public HintSpan(@Nullable String family, int style, int size, @Nullable ColorStateList color, @Nullable ColorStateList linkColor) {
        super(family, style, size, color, linkColor);
    }

}
