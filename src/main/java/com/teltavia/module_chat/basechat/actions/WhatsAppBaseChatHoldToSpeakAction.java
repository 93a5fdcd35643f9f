/*
 * Records and sends a voice message. onClick sizes a bottom dialog, then asks for storage and
 * microphone permissions, and if all are granted it shows RecordAudioDialog. When the dialog hands
 * back a recorded file path, the callback builds an audio multipart body through ChatMessage and
 * sends it as a final file through the proxy. If only some permissions are granted, the user is
 * sent to the system settings screen instead.
 */
package com.teltavia.module_chat.basechat.actions;

import android.Manifest;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.lib.camerax.permissions.PermissionUtil;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.input.KeyboardPanelUtil;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.module_chat.dialog.RecordAudioDialog;
import com.teltavia.module_chat.widget.RecordAudioView;

import java.util.List;

import okhttp3.MultipartBody;

public class WhatsAppBaseChatHoldToSpeakAction extends ImBaseAction {

    public WhatsAppBaseChatHoldToSpeakAction() {
    }

    @Override
    public void onClick() {
        int keyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getActivity());
        int height = 0;
        // With no known keyboard height the panel is a fixed 343dp tall; otherwise it matches the
        // keyboard plus a 60dp toolbar, e.g. a 700px keyboard gives 700 + dp2px(60).
        if (keyboardHeight == 0) {
            height = DensityUtil.dp2px(343.0f);
        } else {
            int toolBarHeight = DensityUtil.dp2px(60.0f);
            height = keyboardHeight + toolBarHeight;
        }
        // height is assigned in two branches, so it is copied into this final local for the
        // anonymous callbacks below to capture.
        int maxHeight = height;
        String[] storages;
        storages = new String[]{
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        XXPermissions.with(getActivity()).permission(storages).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // allGranted is false when only part of the list was granted, and that case opens
                // settings with request code 100.
                if (allGranted) {
                    // 显示录音框
                    new RecordAudioDialog(getActivity(), new RecordAudioView.RecordAudioStatus() {
                        @Override
                        public void getServerUrl(@NonNull String currentFilePath, LoadFileListener listener) {
                            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "发送语音");

                            MultipartBody.Builder builder = ChatMessage.INSTANCE.createFile(currentFilePath, MsgChatTypeEnum.audio, listener);
                            // A voice note is always sent as a single final file.
                            getProxy().sendFileMessage(builder, true);
                        }
                    }).setWidth(1.0f)
                            .setMaxHeight(maxHeight)
                            .setGravity(Gravity.BOTTOM)
                            .show();
                    return;
                } else {
                    // 跳转 设置权限
                    PermissionUtil.goIntentSetting(getContainer().activity, 100);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
            }
        });

    }
}
