/*
 * Same download callbacks as DownloadListener, each also carrying a String id for the download
 * that reported.
 */
package com.teltavia.common_core.network.download;

import java.io.File;

public interface DownloadListeners {


    void onStart(String id);


    void onProgress(int progress,String id);


    void onFinish(File file,String id);


    void onFailure(String errorMsg,String id);
}
