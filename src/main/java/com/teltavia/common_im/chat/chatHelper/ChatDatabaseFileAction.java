/*
 * Sends files picked from the database file screen as file messages, one message per file in list
 * order, through the inherited sendMessage.
 */
package com.teltavia.common_im.chat.chatHelper;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.teltavia.common_core.network.download.DownLoadFile;

import java.io.File;
import java.util.List;

public class ChatDatabaseFileAction extends BaseChatDatabaseFileAction {




    private void senDDataBaseMessage(File file,String modeToken) {
        File file2 = new File(file.getPath());
        sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(),
                file2, modeToken));
    }

    public void onPicked(List<DownLoadFile> files) {
        // A null or empty list sends nothing.
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                DownLoadFile file = files.get(i);
                // getFileName() goes in as the last argument of createFileMessage, beside the file
                // itself.
                senDDataBaseMessage(file.getFile(),file.getFileName());
            }
        }
    }

}
