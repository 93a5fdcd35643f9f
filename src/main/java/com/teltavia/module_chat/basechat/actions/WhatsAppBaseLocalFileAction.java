/*
 * Sends a file chosen from the device. onClick asks for the storage permission, and once it is
 * granted pickFile starts an ACTION_GET_CONTENT intent for any openable type, using this action's
 * index as the request code. onActivityResult turns the returned Uri into a filesystem path, takes
 * the message type from the file extension, builds a multipart body through ChatMessage and sends
 * it through the proxy as a final file. A DownLoadFile built by toFile records status and
 * progress, while the wrapping listener forwards each event to the listener given to the
 * constructor.
 */
package com.teltavia.module_chat.basechat.actions;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.network.download.DownloadStatus;
import com.teltavia.common_core.utils.openfile.OPenFileUtil;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class WhatsAppBaseLocalFileAction extends ImBaseAction {
    /**
     * Receives the start and progress events of every file this action sends.
     */
    private LoadFileListener mListener;

    public WhatsAppBaseLocalFileAction(LoadFileListener loadFileListener) {
        mListener = loadFileListener;
    }


    /**
     * The name is the text after the last slash, the type is the text after the last dot, and the
     * size is read from disk, e.g. /sdcard/a/report.pdf gives name report.pdf and type pdf. A name
     * with no dot uses the whole name as its type. An empty path, or any exception, gives null.
     */
    private DownLoadFile toFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            String substring = path.substring(path.lastIndexOf("/") + 1, path.length());
            String fileType = substring.substring(substring.lastIndexOf(".") + 1, substring.length());
            Long fileSize = new File(path).length();
            DownLoadFile file = new DownLoadFile(path);
            file.setFileSize(fileSize);
            file.setFileType(fileType);
            file.setFileName(substring);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "打开本地文件");
        Uri uri = data.getData();
        String path = "";
        // Above KitKat the path lookup is wrapped in a try, so a failure leaves path empty; older
        // versions call the real-path query without one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                path = OPenFileUtil.getInstance().getPath(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            path = OPenFileUtil.getInstance().getRealPathFromURI(uri);
        }
        // An empty path sends nothing, so a Uri that cannot be resolved produces no message.
        if (!TextUtils.isEmpty(path)) {
            try {
                String substring = path.substring(path.lastIndexOf("/") + 1, path.length());
                // This uses the same extension rule as toFile, so report.pdf maps through
                // getFileType("pdf").
                String chat_type = substring.substring(substring.lastIndexOf(".") + 1, substring.length());
                MsgChatTypeEnum fileType = ChatMessage.INSTANCE.getFileType(chat_type);
                DownLoadFile downLoadFile = toFile(path);
                MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(path, fileType, new LoadFileListener() {

                    @Override
                    public void onProgress(long size, float progress, String path, boolean last) {
                        // Every progress callback sets DOWNLOADING whatever the value of last, and
                        // forwards the path reported by createFile rather than a URL.
                        downLoadFile.setDownloadStatus(DownloadStatus.DOWNLOADING);
                        downLoadFile.setCurPercentProgress(progress);
                        mListener.onProgress(size, progress, path, last);
                    }

                    @Override
                    public void onStart(DownLoadFile downLoadFile1, String currentFilePath) {
                        downLoadFile.setDownloadStatus(DownloadStatus.START);
                        mListener.onStart(downLoadFile, currentFilePath);
                    }
                });
                // A single chosen file is always sent as final.
                getProxy().sendFileMessage(builder, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick() {

        XXPermissions.with(getActivity()).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {

                pickFile();
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
            }
        });
    }

    //选择文件
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // The index set on this action becomes the request code, which lets the result be routed
        // back to this action's onActivityResult.
        getActivity().startActivityForResult(intent, getIndex());
    }

}
