/*
 * Picks images from the gallery or the camera and sends each one as an image message. onClick goes
 * through showSelector to ask for the storage permission, then opens the gallery picker when type
 * is 1 or the camera when type is 2. The selected media come back to onPickImageActivityResult,
 * which logs an analytics event, builds a DownLoadFile for each item to track its status, and
 * calls onPicked with a wrapping listener. onPicked uses the compressed path when there is one,
 * builds an image multipart body through ChatMessage and sends it through the proxy, marking only
 * the last item as final.
 */
package com.teltavia.module_chat.basechat.actions;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltavia.common_core.common.utils.FileUtils;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.network.download.DownloadStatus;
import com.teltavia.common_core.utils.PictureSelectorManager;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 功能：选择相册图片或拍照并发送
 */

public class WhatsAppChatPickImageAction extends ImBaseAction {

    /**
     * The most images the gallery picker may return in one selection.
     */
    private static final int PICK_IMAGE_COUNT = 9;


    private boolean multiSelect = false; //多选逻辑
    /**
     * Any value other than 1 or 2 makes the permission grant open nothing.
     */
    private int type;//1 相册  2 相机
    /**
     * Receives the start and progress events of every image this action sends.
     */
    private LoadFileListener mListener;

    public WhatsAppChatPickImageAction(boolean multiSelect, int type, LoadFileListener listener) {

        this.multiSelect = multiSelect;
        this.type = type;
        mListener = listener;
    }

    private void isNeedRequestPerm() {
        String[] storages = new String[]{
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        };
        XXPermissions.with(getActivity()).permission(storages).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // Type 1 opens the gallery with an empty preselection, the PICK_IMAGE_COUNT cap
                // and a true flag; type 2 opens the camera.
                if (type == 1)
                    PictureSelectorManager.Companion.getInstance().pictureSelect(getActivity(), new ArrayList<LocalMedia>(), new PictureSelectorManager.SelectPicCallBack() {
                        @Override
                        public void resultPicList(@NonNull List<LocalMedia> picList) {
                            onPickImageActivityResult(picList);
                        }
                    },PICK_IMAGE_COUNT,true);
                else if (type == 2)
                    //打开相机
                    PictureSelectorManager.Companion.getInstance().openCamera(getActivity(), new PictureSelectorManager.SelectPicCallBack() {
                        @Override
                        public void resultPicList(@NonNull List<LocalMedia> picList) {
                            onPickImageActivityResult(picList);
                        }
                    },true);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
            }
        });
    }

    //处理选择返回的图片
    private void onPickImageActivityResult(List<LocalMedia> selectList) {
        // 图片选择结果回调
        if (selectList == null) {
            // A null list shows an error toast and sends nothing; an empty list only logs the
            // event below.
            ToastUtils.show(R.string.picker_image_error);
            return;
        }

        // Type 1 is logged as an album send, and any other type as a camera send.
        if (type == 1)
            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送相册图片");
        else
            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送拍照图片");
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            DownLoadFile downLoadFile = toFile(media);
            // Only the final item passes true, e.g. three images give false, false, true; apart
            // from that flag both branches build the same listener.
            if (i == selectList.size() - 1) {
                onPicked(media, true, new LoadFileListener() {
                    @Override
                    public void onProgress(long size, float progress, String path, boolean last) {
                        // Each progress callback sets DOWNLOADING on this item's DownLoadFile
                        // whatever the value of last, then forwards the event to the listener
                        // given to the constructor.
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
            } else {
                //不是最后一张
                onPicked(media, false, new LoadFileListener() {
                    @Override
                    public void onProgress(long size, float progress, String path, boolean last) {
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
            }

        }
    }

    private void showSelector(boolean selectMulti) {
        isNeedRequestPerm();
    }

    /**
     * Chooses the path the same way onPicked does, so status tracking refers to the file actually
     * sent; the name, MIME type and size come from the media. Null media gives null.
     */
    private DownLoadFile toFile(LocalMedia media) {
        if (media == null) {
            return null;
        }
        long size = media.getSize();
        FileUtils.formatSize(size);
        String path = media.getRealPath();
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        }
        String fileName = media.getFileName();
        String mimeType = media.getMimeType();
        DownLoadFile retFile = new DownLoadFile(path);
        retFile.setFileName(fileName);
        retFile.setFileType(mimeType);
        retFile.setFileSize(size);
        return retFile;
    }

    @Override
    public void onClick() {
        showSelector(multiSelect);
    }

    /**
     * Called once per selected item; last is passed unchanged to sendFileMessage.
     */
    public void onPicked(LocalMedia media, boolean last, LoadFileListener listener) {
        String path = media.getRealPath();
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        }
        MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(path, MsgChatTypeEnum.image, listener);
        getProxy().sendFileMessage(builder, last);
    }

    /**
     * Results arrive through the selector callbacks, so activity results are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
