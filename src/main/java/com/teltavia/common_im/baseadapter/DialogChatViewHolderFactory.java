/*
 * Chooses which chat view holder class renders each message by exact match on the message's type
 * string. It also lists every holder class the adapter may create. Extra holders can be registered
 * in a static map, and they appear in the full list ahead of the eight built-in classes.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;

import com.teltavia.common_core.bean.ChatHistoryMessageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogChatViewHolderFactory {

    /**
     * Keyed by message class; registering the same class again replaces its holder. The map is
     * static, so entries last for the whole process.
     */
    private static HashMap<Class<? extends Serializable>, Class<? extends DialogChatMsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void register(Class<? extends Serializable> messageClass, Class<? extends DialogChatMsgViewHolderBase> viewHolder) {
        viewHolders.put(messageClass, viewHolder);
    }

    public static List<Class<? extends DialogChatMsgViewHolderBase>> getAllViewHolders() {
        List<Class<? extends DialogChatMsgViewHolderBase>> viewHolderList = new ArrayList<>();
        // Registered holders come first, in HashMap iteration order, which is unspecified. A
        // built-in class that was also registered appears twice, because nothing removes
        // duplicates.
        viewHolderList.addAll(viewHolders.values());
        viewHolderList.add(DialogChatMsgViewHolderText.class);//text
        viewHolderList.add(DialogChatMsgViewHolderImage.class); //image
        viewHolderList.add(DialogChatMsgViewHolderVideo.class);
        viewHolderList.add(DialogChatMsgViewHolderAudio.class);
        viewHolderList.add(DialogChatMsgViewHolderCard.class);
        viewHolderList.add(DialogChatMsgViewHolderTemplate.class);
        viewHolderList.add(DialogChatMsgViewHolderFile.class); //file
        viewHolderList.add(DialogChatMsgViewHolderUnknow.class);
        return viewHolderList;
    }

    /**
     * 按Item消息实体类型映射对应的ViewHolder
     */
    public static Class<? extends DialogChatMsgViewHolderBase> getViewHolderByType(ChatHistoryMessageItem message) {

        Class<? extends DialogChatMsgViewHolderBase> viewHolderClazz = null;

        // Matching is exact and case-sensitive: "Text" or a null type falls through to the
        // unsupported-type holder.
        if (isType(message.getMsgType(), "text")) {
            viewHolderClazz = DialogChatMsgViewHolderText.class;
        } else if (isType(message.getMsgType(), "image")) {
            viewHolderClazz = DialogChatMsgViewHolderImage.class;
        } else if (isType(message.getMsgType(), "video")) {
            viewHolderClazz = DialogChatMsgViewHolderVideo.class;
        } else if (isType(message.getMsgType(), "audio")) {
            viewHolderClazz = DialogChatMsgViewHolderAudio.class;
        } else if (isType(message.getMsgType(), "template")) {
            viewHolderClazz = DialogChatMsgViewHolderTemplate.class;
        } else if (isType(message.getMsgType(), "file")) {
            // File messages are re-routed by a substring of the body: an empty body stays File,
            // "clip.mp4" goes to Video, "song.mp3" goes to Audio, and anything else goes to File.
            // ".mp4" is tested first, so "a.mp4.mp3" becomes Video.
            if (TextUtils.isEmpty(message.getBody())){
                viewHolderClazz = DialogChatMsgViewHolderFile.class;
            }else if (message.getBody().contains(".mp4")) {
                viewHolderClazz = DialogChatMsgViewHolderVideo.class;
            }else if (message.getBody().contains(".mp3")){
                viewHolderClazz = DialogChatMsgViewHolderAudio.class;
            }else{
                viewHolderClazz = DialogChatMsgViewHolderFile.class;
            }
        } else if (isType(message.getMsgType(), "card")) {
            viewHolderClazz = DialogChatMsgViewHolderCard.class;
        }
        else {
            viewHolderClazz = DialogChatMsgViewHolderUnknow.class;
        }

        return viewHolderClazz;
    }

    /**
     * TextUtils.equals is true for two nulls, but every caller passes a non-null literal, so a
     * null type never matches.
     */
    private static Boolean isType(String curType, String type) {
        return TextUtils.equals(curType, type);
    }
}
