/*
 * Callback pair for a file send's start and progress, which actions wrap to update DownLoadFile
 * state.
 */
package com.teltavia.module_chat.basechat.actions;

import com.teltavia.common_core.network.download.DownLoadFile;

public interface LoadFileListener {
    void onProgress(long size, float progress, String path, boolean last);

    void onStart(DownLoadFile downLoadFile, String currentFilePath);
}
