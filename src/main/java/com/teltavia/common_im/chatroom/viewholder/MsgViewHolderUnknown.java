/*
 * Shows a message whose attachment is a file as a row with a type icon and the file's display
 * name, and opens the file's remote URL through WpsUtil on click. Any other attachment gets empty
 * text, leaves the icon untouched and does nothing beyond the base click. The avatar is hidden in
 * chat-room sessions, and both bubble backgrounds come from UiChatOptions.
 */
package com.teltavia.common_im.chatroom.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.EmailFileUtilKt;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.chatadapter.ChatMessageViewHolderBase;

/**
 * 未定义消息项
 */
public class MsgViewHolderUnknown extends ChatMessageViewHolderBase {

    private TextView tvFileName;

    private ImageView iv_pic_type;


    public MsgViewHolderUnknown(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Hides the avatar only for chat-room sessions; every other session type shows it.
     */
    @Override
    public boolean isShowHeadImage() {
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_unknown;
    }

    @Override
    public void inflateContentView() {
        tvFileName = findViewById(R.id.tv_file_name);
        iv_pic_type = findViewById(R.id.iv_pic_type);
    }

    @Override
    public void bindContentView() {
        // Colour and the 6dp left padding are set on every bind, so each row looks the same
        // whatever state its views held before.
        tvFileName.setTextColor(ContextCompat.getColor(context, R.color.clo_333333));
        tvFileName.setPadding(DensityUtil.dp2px(6.0F), 0, 0, 0);
        tvFileName.setText(getDisplayText());

        // Any exception while picking the icon is printed and swallowed, so the file name stays
        // shown.
        try {
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof FileAttachment) {
                FileAttachment fileAttachment = (FileAttachment) attachment;
                String extension = fileAttachment.getExtension();
                // The icon is chosen from the file extension by EmailFileUtilKt.
                int fileResImage = EmailFileUtilKt.getFileResImage(extension);
                iv_pic_type.setImageResource(fileResImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the attachment's display name for file attachments and an empty string for anything
     * else, including no attachment.
     */
    public String getDisplayText() {
        String text = "";
        MsgAttachment attachment = message.getAttachment();

        if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment) attachment;
            text = fileAttachment.getDisplayName();
        }

        return text;
    }

    @Override
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    @Override
    public int rightBackground() {
        // Sent rows use the white right background rather than the default right one.
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }

    @Override
    public void onItemClick() {
        // The base click runs first, before any file handling.
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        String fileName;
        String fileUrl;
        String filePath;

        if (attachment instanceof FileAttachment) {
            FileAttachment fileAttachment = (FileAttachment) attachment;
            fileName = fileAttachment.getDisplayName();
            fileUrl = fileAttachment.getUrl();
            filePath = fileAttachment.getPath();
            // The file opens in a browser only when it has a remote URL; a file known only by its
            // local path does nothing.
            if (!TextUtils.isEmpty(fileUrl)) {
                WpsUtil.INSTANCE.openPDFInBrowser(context, fileUrl);
            }
        }
    }
}
