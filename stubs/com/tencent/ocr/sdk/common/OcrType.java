// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.common.OcrType).
package com.tencent.ocr.sdk.common;

public enum OcrType {
    BankCardOCR, BusinessCardOCR
}
