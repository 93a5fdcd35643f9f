/*
 * Base action for picking images and handing each resulting file to a subclass. A click starts a
 * permission request. Once it is granted, type 1 opens the gallery for up to PICK_IMAGE_COUNT
 * images and type 2 opens the camera. Either picker returns a LocalMedia list, which
 * ChatSendImageHelper processes; the helper's callback then calls onPicked, where subclasses build
 * and send the message.
 */
package com.teltavia.common_im.chatroom.actions;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltavia.common_core.utils.PictureSelectorManager;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.chatHelper.ChatSendImageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionDeniedHandler;

/**
 * 通过第三方图片选择控件选取图片并发送
 */

public abstract class ChatPickImageAction extends BaseChatAction {

    /**
     * Passed to the gallery picker as its selection limit, so at most 9 images come back per pick.
     */
    private static final int PICK_IMAGE_COUNT = 9;
    private boolean multiSelect;
    /**
     * Only 1 and 2 are handled after permission is granted; any other value leaves the grant with
     * no picker opened.
     */
    private int type;

    public ChatPickImageAction(boolean multiSelect, int type) {
        this.multiSelect = multiSelect;
        this.type = type;
    }

    private void isNeedRequestPerm() {
        OnPermissionCallback listener = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Both branches send their result through the same onPickImageActivityResult path,
                // so gallery and camera images are processed identically.
                if (type == 1) {
                    PictureSelectorManager.Companion.getInstance().pictureSelect(getActivity(), new ArrayList<>(), new PictureSelectorManager.SelectPicCallBack() {
                        @Override
                        public void resultPicList(@NonNull List<LocalMedia> list) {
                            onPickImageActivityResult(list);
                        }
                    }, PICK_IMAGE_COUNT, true);
                } else if (type == 2) {
                    PictureSelectorManager.Companion.getInstance().openCamera(getActivity(), new PictureSelectorManager.SelectPicCallBack() {
                        @Override
                        public void resultPicList(@NonNull List<LocalMedia> list) {
                            onPickImageActivityResult(list);
                        }
                    }, true);
                }
            }

            @Override
            public void onDenied(List permissions, boolean never) {
                // Denials are handed to the shared handler, with the never flag showing whether
                // the user chose not to be asked again.
                PermissionDeniedHandler.handleDenied(this, permissions, never);
            }
        };
        // This storage permission is requested before either picker opens; the pickers run only
        // from onGranted.
        XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(listener);
    }

    private void onPickImageActivityResult(List<LocalMedia> list) {
        // A null list means the picker failed, so a toast is shown and nothing is sent.
        if (list == null) {
            ToastUtils.show(R.string.picker_image_error);
            return;
        }
        sendImageAfterSelfImagePicker(list);

    }


    /**
     * Called with each file the send helper yields; subclasses turn it into a message and send it.
     */
    abstract public void onPicked(File file);

    /**
     * ************************* 自带的图库选择后图片发送流程 ***********************
     */
    private void sendImageAfterSelfImagePicker(List<LocalMedia> images) {
        ChatSendImageHelper.sendImageAfterSelfImagePicker(getActivity(), images, new ChatSendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                // The isOrig flag is dropped, so subclasses get only the file.
                onPicked(file);
            }
        });
    }


    /**
     * This is left empty because both pickers return results through callbacks instead of activity
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void showSelector(boolean multiSelect) {
        isNeedRequestPerm();
    }

    @Override
    public void onClick() {
        showSelector(multiSelect);
    }

}
