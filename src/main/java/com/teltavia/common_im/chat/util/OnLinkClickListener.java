/*
 * Callback that receives the clicked view together with a string for that click.
 */
package com.teltavia.common_im.chat.util;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface OnLinkClickListener {
    void onClick(@NotNull View view, @NotNull String s);
}
