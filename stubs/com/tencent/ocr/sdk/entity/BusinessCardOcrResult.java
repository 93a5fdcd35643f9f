// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.entity.BusinessCardOcrResult).
package com.tencent.ocr.sdk.entity;

import java.util.List;

public class BusinessCardOcrResult {
    private final List<BusinessCardInfo> businessCardInfos;

    public BusinessCardOcrResult(List<BusinessCardInfo> businessCardInfos) {
        this.businessCardInfos = businessCardInfos;
    }

    public List<BusinessCardInfo> getBusinessCardInfos() {
        return businessCardInfos;
    }

    /** One field read from the card, e.g. "姓名" and its value. */
    public static class BusinessCardInfo {
        private final String name;
        private final String value;

        public BusinessCardInfo(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
