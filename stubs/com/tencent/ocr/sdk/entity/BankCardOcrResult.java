// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.entity.BankCardOcrResult): never produced here.
package com.tencent.ocr.sdk.entity;

public class BankCardOcrResult {
}
