package com.teltavia.common_im.chatroom.viewholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.chatadapter.ChatMessageViewHolderBase;
import com.teltavia.common_im.view.MsgThumbImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Rows that show a thumbnail (pictures, videos). The thumbnail comes from the local thumb file,
 * else from the local source file, else from the remote URL.
 */
public abstract class ChatMessageViewHolderThumbBase extends ChatMessageViewHolderBase {

    protected MsgThumbImageView thumbnail;

    public ChatMessageViewHolderThumbBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
            loadThumbnailImage(thumbPath, attachment.getFileName());
        } else if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            loadThumbnailImage(thumbFromSourceFile(path), attachment.getFileName());
        } else {
            loadThumbnailImage(attachment.getUrl(), attachment.getFileName());
        }
    }

    private void loadThumbnailImage(String path, String fileName) {
        if (!TextUtils.isEmpty(path)) {
            thumbnail.loadAsPathNoFile(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), fileName);
        } else {
            thumbnail.loadAsResource(R.drawable.image_default, maskBg());
        }
    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

    /**
     * About half the screen width, e.g. 556 px on a 1080 px wide screen.
     */
    public static int getImageMaxEdge() {
        return (int) (0.515 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    /**
     * Writes the first frame of a video as a JPEG to thumbPath.
     *
     * @return false when the frame cannot be read or written
     */
    protected boolean extractThumbnail(String videoPath, String thumbPath) {
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath)) {
            return false;
        }
        if (new File(thumbPath).exists()) {
            return true;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return false;
            }
            File target = new File(thumbPath);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            frame.recycle();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The image to show for a local source file; null when none can be made.
     */
    public abstract String thumbFromSourceFile(String path);
}
