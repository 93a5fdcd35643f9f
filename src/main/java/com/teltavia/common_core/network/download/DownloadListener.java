/*
 * Callbacks a download reports through: start, integer progress, the finished file, or an error
 * message.
 */
package com.teltavia.common_core.network.download;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(File file);

    void onFailure(String errorMsg);
}
