/*
 * Lets the user pick one video and sends it as a video message. A click opens the video picker,
 * and the first item's real path is resolved to a file path. The file is hashed with MD5, copied
 * into the kit's video storage under its hash name, and then opened with a MediaPlayer to read
 * duration, width and height. The hash and those values go into the message built for the
 * container's account and session. A failed copy shows a toast and sends nothing.
 */
package com.teltavia.common_im.chatroom.actions;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.utils.PictureSelectorManager;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.storage.StorageType;
import com.teltavia.common_im.chatroom.storage.StorageUtil;
import com.teltavia.common_im.chatroom.util.AttachmentStore;
import com.teltavia.common_im.chatroom.util.FileUtil;
import com.teltavia.common_im.chatroom.util.MD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 通过第三方控件选择视频并发送
 */

public class ChatVideoAction extends BaseChatAction {

    @SuppressLint("Range")
    private String filePathFromIntent(Uri data) {
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(data, null, null, null, null);
            if (cursor == null) {
                return data.getPath();
            }
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("_data"));
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The result is null when creation throws, and MediaPlayer.create also returns null when the
     * file can't be prepared; callers must handle both.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        try {
            return MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initVideoMessageHelper() {
        // The final argument limits the picker to one video, so only the first list entry is used.
        PictureSelectorManager.Companion.getInstance().videoSelect(getActivity(), new ArrayList<>(), new PictureSelectorManager.SelectPicCallBack() {
            @Override
            public void resultPicList(@NonNull List<LocalMedia> list) {
                LocalMedia localMedia = list.get(0);
                // A null first entry shows an error toast and stops before any copying.
                if (localMedia == null) {
                    ToastUtils.show(CommonUtilKt.resStr(R.string.error_getting_video));
                    return;
                }
                String filePath = localMedia.getRealPath();
                onGetLocalVideoResult(filePath);
            }
        }, 1);
    }

    @Override
    public void onClick() {
        initVideoMessageHelper();
    }


    public void onGetLocalVideoResult(String originalFilePath) {
        // The picker's real path is parsed as a Uri and resolved again, so filePath may differ
        // from the original string, or be null.
        String filePath = filePathFromIntent(Uri.parse(originalFilePath));

        // save to sdcard, sender from sdcard
        String md5 = MD5.getStreamMD5(filePath);
        // The stored name is the content hash, a dot, and the source extension, so the same video
        // picked twice maps to the same storage path.
        String newPath = StorageUtil.getWritePath(md5 + "." + FileUtil.getExtensionName(filePath), StorageType.TYPE_VIDEO);
        // AttachmentStore.copy signals failure with -1; in that case the user sees a toast and no
        // message is built.
        if (AttachmentStore.copy(filePath, newPath) == -1) {
            ToastUtils.show(CommonUtilKt.resStr(R.string.video_file_exception));
        } else {
            File file = new File(newPath);
            // A missing copy only prints a stack trace; execution still goes on to build and send
            // the message.
            if (!file.exists()) {
                try {
                    throw new FileNotFoundException();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
            // If no player could be made, duration, height and width are all sent as 0.
            long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
            int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
            int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
            // The player is released as soon as the three values are read, since it is not needed
            // for sending.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // The same MD5 that named the stored file is attached to the message.
            IMMessage message = MessageBuilder.createVideoMessage(getAccount(), getSessionType(), file, duration, width, height, md5);
            sendMessage(message);
        }
    }

    /**
     * Left empty because the video arrives through the picker callback, not an activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
