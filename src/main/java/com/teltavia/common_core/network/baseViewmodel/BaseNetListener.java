/*
 * Pairs a success callback taking any non-null ServiceData with the same error callback as
 * BaseNetErrorListener, without extending it.
 */
package com.teltavia.common_core.network.baseViewmodel;

import com.teltavia.common_core.network.ApiErrorResponse;
import com.teltavia.common_core.network.ServiceData;

import org.jetbrains.annotations.NotNull;

public interface BaseNetListener {
    void resultSuccess(@NotNull ServiceData<?> data);
    void resultError(@NotNull ApiErrorResponse<Object> error);
}
