/*
 * Shows an image message as a thumbnail built straight from its source path, with no bubble
 * background. A click queries every image message of the same session, reverses the returned list,
 * finds the clicked message in it by uuid, and opens the chat picture viewer at that index. The
 * index is kept in a field shared between setDisplayIndex and showImages, so those two must run in
 * that order.
 */
package com.teltavia.common_im.chatroom.viewholder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgViewHolderPicture extends ChatMessageViewHolderThumbBase {

    /**
     * Start index for the viewer; it is set only when a match is found, so otherwise it keeps its
     * previous value, initially 0.
     */
    private int firstDisplayImageIndex = 0;

    public MsgViewHolderPicture(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_message_item_picture;
    }

    @Override
    public void onItemClick() {
        showPicture();
    }

    @Override
    public String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    /**
     * 查询图片消息集合
     */
    private void queryImageMessages() {
        final List<IMMessage> images = new ArrayList<IMMessage>();
        // Empty anchor for this session with time 0, used as the starting point of the type query.
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0);
        // Integer.MAX_VALUE asks for every image message in the session without a page limit.
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.image, anchor, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        for (IMMessage msg : messages) {
                            images.add(msg);
                        }
                        // Reversing must happen before setDisplayIndex so the index matches the
                        // order the viewer receives.
                        Collections.reverse(images);

                        setDisplayIndex(images);
                        showImages(images);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * Stops at the first uuid match; with no match the field is left as it was.
     */
    private void setDisplayIndex(List<IMMessage> images) {
        for (int i = 0; i < images.size(); i++) {
            IMMessage img = images.get(i);
            if (compareObjects(message, img)) {
                firstDisplayImageIndex = i;
                break;
            }
        }
    }

    private void showImages(List<IMMessage> images) {
        ChatUtilKt.showChatPicture(context, images, firstDisplayImageIndex);
    }

    private void showPicture() {
        queryImageMessages();
    }

    /**
     * Equality by uuid only, so distinct message objects for the same message still match.
     */
    public boolean compareObjects(IMMessage objectA, IMMessage objectB) {
        return objectA.getUuid().equals(objectB.getUuid());
    }

}
