// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.entity.OcrProcessResult).
package com.tencent.ocr.sdk.entity;

public class OcrProcessResult {
    private final String imageBase64Str;

    public OcrProcessResult(String imageBase64Str) {
        this.imageBase64Str = imageBase64Str;
    }

    /** The recognised picture, base64; null when there is none. */
    public String getImageBase64Str() {
        return imageBase64Str;
    }
}
