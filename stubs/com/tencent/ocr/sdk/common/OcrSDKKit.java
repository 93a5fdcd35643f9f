// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.common.OcrSDKKit): there is no camera or OCR service, so recognition fails unless a test has set a result.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

public class OcrSDKKit {
    public static final String ERROR_SERVICE_UNAVAILABLE = "OcrSdk.ServiceUnavailable";

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private static Object presetResult;
    private static String presetImageBase64;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    /**
     * For tests: the next recognitions asking for result's class answer with it and the image;
     * null brings back the failure.
     */
    public static void setRecognitionResult(Object result, String imageBase64) {
        presetResult = result;
        presetImageBase64 = imageBase64;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
    }

    public void release() {
    }

    public void updateFederationToken(String tmpSecretId, String tmpSecretKey, String token) {
    }

    /**
     * Answers on the calling thread: the result a test set, when it is of the asked class,
     * otherwise a failure saying the service is unavailable.
     */
    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, CustomConfigUi configUi,
                                                Class<T> entityClass, ISdkOcrEntityResultListener<T> listener) {
        if (entityClass.isInstance(presetResult)) {
            listener.onProcessSucceed(entityClass.cast(presetResult), new OcrProcessResult(presetImageBase64));
        } else {
            listener.onProcessFailed(ERROR_SERVICE_UNAVAILABLE, "OCR service is not available", new OcrProcessResult(null));
        }
    }
}
