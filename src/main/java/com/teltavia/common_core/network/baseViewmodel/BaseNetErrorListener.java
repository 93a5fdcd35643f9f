/*
 * Single callback that receives a non-null ApiErrorResponse<Object>, for handlers that only need
 * errors.
 */
package com.teltavia.common_core.network.baseViewmodel;

import com.teltavia.common_core.network.ApiErrorResponse;

import org.jetbrains.annotations.NotNull;

public interface BaseNetErrorListener {
    void resultError(@NotNull ApiErrorResponse<Object> error);
}
