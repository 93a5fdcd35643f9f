package com.tencent.could.ocrdemo.demo;

import android.app.Application;

/**
 * Holds the application for the OCR helpers, which have no context of their own.
 */
public class OcrApp {
    private static Application app;

    public static void setApplication(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
