/*
 * Shows a video message as a thumbnail with no bubble background, and opens VideoMsgPlayerActivity
 * with the attachment's URL and file name on click. Clicks are ignored while the URL is empty.
 * Thumbnails are extracted from the source file into the attachment's save path.
 */
package com.teltavia.common_im.chatroom.viewholder;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_im.R;

public class MsgViewHolderVideo extends ChatMessageViewHolderThumbBase{

  public MsgViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
    super(adapter);
  }

  @Override
  public int getContentResId() {
    return R.layout.chat_message_item_video;
  }


  @Override
  public int leftBackground() {
    return  0;
  }


  @Override
  public int rightBackground() {
    return 0;
  }

  @Override
  public void onItemClick() {
    VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();


    if (TextUtils.isEmpty(videoAttachment.getUrl())) {
      return;
    }

    VideoMsgPlayerActivity.Companion.toStart(context,videoAttachment.getUrl(),videoAttachment.getFileName());
  }


  @Override
  public String thumbFromSourceFile(String path) {
    String thumbPath = ((VideoAttachment) message.getAttachment()).getThumbPathForSave();

    // Returns the save path only when extractThumbnail reports success, otherwise null.
    return extractThumbnail(path, thumbPath) ? thumbPath : null;
  }
}
