/*
 * Sends files chosen from the in-app database list. onClick opens that list through RouterUtil,
 * passing this action's index as the request code, and onPicked later receives the chosen
 * DownLoadFile list. For each file it builds a multipart body through ChatMessage and sends it
 * through the proxy, marking only the last file as final. A wrapping listener copies status and
 * progress onto each DownLoadFile, then forwards the events to the caller's listener with the
 * file's URL as the path.
 */
package com.teltavia.module_chat.basechat.actions;

import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.network.download.DownloadStatus;
import com.teltavia.common_core.router.RouterUtil;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class WhatsAppBaseChatDatabaseFileAction extends ImBaseAction {

    @Override
    public void onClick() {
        RouterUtil.launchDataBaseFile(getActivity(),"11", getIndex());
    }

    public void onPicked(List<DownLoadFile> list, LoadFileListener listener) {
        BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送资料库文件");

        // A null or empty list sends nothing, but the analytics event above has already been
        // logged.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownLoadFile downLoadFile = list.get(i);
                File file = downLoadFile.getFile();
                String fileName = downLoadFile.getFileName();
                String type = downLoadFile.getFileType();
                MsgChatTypeEnum fileType = ChatMessage.INSTANCE.getFileType(type);
                MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(file.getAbsolutePath(), fileType, new LoadFileListener() {
                    @Override
                    public void onProgress(long size, float progress, String path, boolean last) {
                        downLoadFile.setCurPercentProgress(progress);
                        // The callback flagged last sets SUCCESS, and every earlier callback sets
                        // DOWNLOADING.
                        if (last)
                            downLoadFile.setDownloadStatus(DownloadStatus.SUCCESS);
                        else
                            downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        listener.onProgress(size, progress, downLoadFile.getUrl(), last);
                    }

                    @Override
                    public void onStart(DownLoadFile downLoadFile1, String currentFilePath) {
                        downLoadFile.setDownloadStatus(DownloadStatus.START);
                        listener.onStart(downLoadFile, downLoadFile.getUrl());
                    }
                });
                // With three files, indices 0 and 1 pass false and index 2 passes true.
                if (i == list.size() - 1)
                    getProxy().sendFileMessage(builder, true);
                else
                    getProxy().sendFileMessage(builder, false);
            }
        }
    }
}
