/*
 * Prepares images picked with the picture picker for sending. sendImageAfterSelfImagePicker starts
 * one SendImageTask per LocalMedia. Each task works on a background thread: it either copies the
 * file into image storage under its MD5 name or makes a scaled copy, and it makes a thumbnail for
 * images that are not GIFs. It then passes the resulting File to the caller's Callback on the main
 * thread. Images that fail or lack a compressed path produce no callback.
 */
package com.teltavia.common_im.chat.chatHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.storage.StorageType;
import com.teltavia.common_im.chatroom.storage.StorageUtil;
import com.teltavia.common_im.chatroom.util.AttachmentStore;
import com.teltavia.common_im.chatroom.util.FileUtil;
import com.teltavia.common_im.chatroom.util.ImageUtil;
import com.teltavia.common_im.chatroom.util.MD5;

import java.io.File;
import java.util.List;

public class ChatSendImageHelper {


    public static void sendImageAfterSelfImagePicker(final Context context, List<LocalMedia> list,
                                                     final Callback callback) {
        // A null list shows the picker error toast; an empty list just starts no tasks.
        if (list == null) {
            ToastUtils.show(R.string.picker_image_error);
            return;
        }
        for (LocalMedia res : list) {
            // isOrig is passed as false, so only GIFs take the original-file path; the wrapper
            // forwards only when the caller gave a callback.
            SendImageTask task = new SendImageTask(context, false, res,
                    new Callback() {
                        @Override
                        public void sendImage(File file, boolean isOrig) {
                            if (callback != null) {
                                callback.sendImage(file, isOrig);
                            }
                        }
                    });
            task.execute();
        }
    }

    public static class SendImageTask extends AsyncTask<Void, Void, File> {
        private Context context;
        private boolean isOrig;
        private LocalMedia info;
        private Callback callback;

        public SendImageTask(Context context, boolean isOrig, LocalMedia info,
                             Callback callback) {
            this.context = context;
            this.isOrig = isOrig;
            this.info = info;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public File doInBackground(Void... args) {
            // Only the compressed path is read; an item without one returns null and so gets no
            // callback.
            String path = info.getCompressPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            String extension = FileUtil.getExtensionName(path);
            boolean isGif = ImageUtil.isGif(extension);
            // gif 始终按原图发送
            isOrig |= isGif;
            // isOrig is the task's field, so the OR above also makes onPostExecute report true for
            // a GIF. The copy is named by content hash: an image with MD5 abc and extension jpg
            // goes to abc.jpg, and picking the same image again gives the same name.
            if (isOrig) {
                String md5 = MD5.getStreamMD5(path);
                String cacheImagePath = StorageUtil.getWritePath(md5 + "." + extension,
                        StorageType.TYPE_IMAGE);
                AttachmentStore.copy(path, cacheImagePath);

                if (!isGif) {
                    // 生成缩略图
                    File attachment = new File(cacheImagePath);
                    ImageUtil.makeThumbnail(attachment);
                }
                return new File(cacheImagePath);
            }

            File file = new File(path);
            File result = ImageUtil.getScaledImageFileWithMD5(file, FileUtil.getExtensionName(path));
            if (result == null) {
                // doInBackground runs off the main thread, so the toast is posted to the main
                // looper; returning null then skips the callback.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.picker_image_error);
                    }
                });
                return null;
            }
            ImageUtil.makeThumbnail(result);
            return result;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);

            // Null means the image was skipped or failed, and the caller is not told.
            if (file == null) {
                return;
            }
            if (callback != null) {
                callback.sendImage(file, isOrig);
            }
        }

    }

    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }


}
