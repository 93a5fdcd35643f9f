/*
 * Maps a message to the view holder class that renders it. A fixed chain on getMsgType covers the
 * built-in types. Only messages of another type that carry an attachment consult the static
 * registry, walking up the attachment's class hierarchy until a registered class is found.
 * Anything unmatched falls back to the file holder, and getAllViewHolders gives registered holders
 * plus the built-in ones.
 */
package com.teltavia.module_chat.basechat.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgWhatsAppViewHolderFactory {

    /**
     * Static, so it is shared by all callers; register overwrites any earlier entry for the same
     * attachment class, and nothing removes entries.
     */
    private static HashMap<Class<? extends ImAttachment>, Class<? extends MsgWhatsAppViewHolderBase>> viewHolders = new HashMap<>();

    /**
     * Registered holders come first, then the twelve built-ins; a registered holder that is also
     * built in appears twice.
     */
    public static List<Class<? extends MsgWhatsAppViewHolderBase>> getAllViewHolders() {

        List<Class<? extends MsgWhatsAppViewHolderBase>> list = new ArrayList<>();
        list.addAll(viewHolders.values());
        list.add(MsgWhatsAppViewHolderText.class);
        list.add(MsgWhatsAppViewHolderImage.class);
        list.add(MsgWhatsAppViewHolderFile.class);
        list.add(MsgWhatsAppViewHolderVideo.class);
        list.add(MsgWhatsAppViewHolderAudio.class);
        list.add(MsgWhatsAppViewHolderCard.class);
        list.add(MsgWhatsAppViewHolderQuotedText.class);
        list.add(MsgWhatsAppViewHolderQuotedImage.class);
        list.add(MsgWhatsAppViewHolderQuotedFile.class);
        list.add(MsgWhatsAppViewHolderQuotedVideo.class);
        list.add(MsgWhatsAppViewHolderQuotedAudio.class);
        list.add(MsgWhatsAppViewHolderTemplate.class);
        return list;
    }


    /**
     * Prefers the superclass when it is an ImAttachment, otherwise the first interface assignable
     * to MsgAttachment. It returns null when neither exists, which ends the lookup loop.
     */
    private static Class<? extends ImAttachment> getSuperClass(Class<? extends ImAttachment> clazz) {
        // first extends
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null
                && ImAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends ImAttachment>) superClass;
        }

        // then implements
        Class<?>[] interfaces = clazz.getInterfaces();

        for (Class<?> c : interfaces) {
            if (MsgAttachment.class.isAssignableFrom(c)) {
                return (Class<? extends ImAttachment>) c;
            }
        }

        return null;
    }


    public static Class<? extends MsgWhatsAppViewHolderBase> getViewHolderByType(IMChatMessage message) {

        if (message.getMsgType() == MsgChatTypeEnum.text) {
            return MsgWhatsAppViewHolderText.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.file || message.getMsgType() == MsgChatTypeEnum.undef) {
            return MsgWhatsAppViewHolderFile.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.image) {
            return MsgWhatsAppViewHolderImage.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.video) {
            return MsgWhatsAppViewHolderVideo.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.audio) {
            return MsgWhatsAppViewHolderAudio.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.card) {
            return MsgWhatsAppViewHolderCard.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedText) {
            return MsgWhatsAppViewHolderQuotedText.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedImage) {
            return MsgWhatsAppViewHolderQuotedImage.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedFile) {
            return MsgWhatsAppViewHolderQuotedFile.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedVideo) {
            return MsgWhatsAppViewHolderQuotedVideo.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.quotedAudio) {
            return MsgWhatsAppViewHolderQuotedAudio.class;
        } else if (message.getMsgType() == MsgChatTypeEnum.templateMessage) {
            return MsgWhatsAppViewHolderTemplate.class;
        } else if (message.getAttachment() != null) {
            Class<?> cls = message.getAttachment().getClass();
            Class<? extends MsgWhatsAppViewHolderBase> viewHolder = null;

            // first lookup viewholder for self
            while (viewHolder == null && cls != null) {
                viewHolder = viewHolders.get(cls);
                if (viewHolder != null) {
                    return viewHolder;
                }
                // find parent
                cls = getSuperClass((Class<? extends ImAttachment>) cls);
            }
            // Reached only when the hierarchy walk ends without a hit, so viewHolder is null here
            // and the file holder is returned.
            return viewHolder != null ? viewHolder : MsgWhatsAppViewHolderFile.class;
        } else {
            return MsgWhatsAppViewHolderFile.class;
        }
    }

    /**
     * Later calls for the same attachment class replace the earlier holder.
     */
    public static void register(Class<? extends ImAttachment> attach,
                                Class<? extends MsgWhatsAppViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);

    }
}
