/*
 * Contract for checking text for a token terminator, finding token Ranges and wrapping token
 * values; being Parcelable, implementations can be written to a Parcel.
 */
package com.teltavia.common_core.widget.tokenautocomplete;

import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Tokenizer extends Parcelable {
    boolean containsTokenTerminator(@NotNull CharSequence text);

    @NotNull List<Range> findTokenRanges(@NotNull CharSequence text, int start, int end);

    @NotNull CharSequence wrapTokenValue(@NotNull CharSequence value);
}
