/*
 * Callback contract for one recognition run: success delivers the list of result items, and
 * failure delivers an error and a reason.
 */
package com.tencent.could.ocrdemo.utils;

import com.tencent.could.ocrdemo.model.ResultItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * OCR识别结果回调
 */
public interface ISdkOcrResultListener {

    void onProcessSucceed(@NotNull ArrayList<ResultItem> recognizeResult);

    void onProcessFailed(@NotNull String error, @NotNull String reason);
}
