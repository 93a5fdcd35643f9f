// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.common.OcrSDKConfig).
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    private OcrSDKConfig() {
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder();
    }

    /**
     * The settings steer the camera screen of the real SDK, which is not here; they are accepted
     * and have no effect.
     */
    public static class Builder {
        public Builder setOcrType(OcrType type) {
            return this;
        }

        public Builder setModeType(OcrModeType modeType) {
            return this;
        }

        public Builder setReflectWarn(boolean warn) {
            return this;
        }

        public Builder setAutoTimeout(int millis) {
            return this;
        }

        public Builder setReshootWarn(boolean warn) {
            return this;
        }

        public Builder setCopyWarn(boolean warn) {
            return this;
        }

        public Builder setBorderCheckWarn(boolean warn) {
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig();
        }
    }
}
