/*
 * Maps attachment classes to the view holder classes that render them. register fills a static
 * map. getViewHolderByType sends text messages straight to MsgAiViewHolderText. For other messages
 * it looks up the attachment's runtime class and then its ancestors, and falls back to the text
 * holder when nothing matches. getAllViewHolders lists the registered holders plus the text
 * holder.
 */
package com.teltavia.module_chat.basechat.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgAiViewHolderFactory {

    /**
     * One holder per attachment class. Calling register again with the same class replaces the
     * earlier holder.
     */
    private static HashMap<Class<? extends ImAttachment>, Class<? extends MsgAiViewHolderBase>> viewHolders = new HashMap<>();


    /**
     * The text holder is always appended. A holder registered for several classes appears once per
     * class, so the list can contain duplicates.
     */
    public static List<Class<? extends MsgAiViewHolderBase>> getAllViewHolders() {
        List<Class<? extends MsgAiViewHolderBase>> viewHolders = new ArrayList<>();
        viewHolders.addAll(MsgAiViewHolderFactory.viewHolders.values()); //注册的自定义消息样式
        viewHolders.add(MsgAiViewHolderText.class); // 文本消息样式
        return viewHolders;
    }

    /**
     * Returns the superclass when it is itself an ImAttachment. Otherwise it returns the first
     * interface of extendClass assignable to MsgAttachment, or null when none matches. A null
     * result ends the walk in getViewHolderByType.
     */
    private static Class<? extends ImAttachment> getSuperClass(Class<? extends ImAttachment> extendClass) {
        Class<?> superClass = extendClass.getSuperclass();
        if (superClass != null && ImAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends ImAttachment>) superClass;
        } else {
            Class<?>[] interfaces = extendClass.getInterfaces();
            for (int i = 0, size = interfaces.length; i < size; i++) {
                if (MsgAttachment.class.isAssignableFrom(interfaces[i])) {
                    return (Class<? extends ImAttachment>) interfaces[i];
                }
            }
            return null;
        }
    }


    /**
     * 获取ViewHolder, extendClass使用附件的class
     */
    public static Class<? extends MsgAiViewHolderBase> getViewHolderByType(IMChatMessage message) {
        // Text messages return here and never consult the registry, even when an attachment class
        // is registered.
        if (message.getMsgType() == MsgChatTypeEnum.text) {
            return MsgAiViewHolderText.class;        // text消息
        }
        Class<? extends MsgAiViewHolderBase> viewHolderClass = null;
        if (message.getAttachment() != null) {
            Class<? extends ImAttachment> extendClass = message.getAttachment().getClass();
            // Walks up from the attachment's runtime class. For example, if B extends A, both are
            // ImAttachment, and only A is registered: the lookup for B misses, getSuperClass
            // returns A, and A's holder is returned.
            do {
                viewHolderClass = viewHolders.get(extendClass);
                if (viewHolderClass != null) {
                    break;
                }
                extendClass = getSuperClass(extendClass);
            } while (extendClass != null);
        }

        // Covers messages with no attachment and attachments whose whole ancestry is unregistered.
        if (viewHolderClass == null) {
            viewHolderClass= MsgAiViewHolderText.class;
        }

        return viewHolderClass;
    }


    /**
     * 注册/覆盖ViewHolder
     *
     * @param extendClass   注册ViewHolder类型目标class
     * @param viewHolderClz 对应extendClass的消息ViewHolder
     */
    public static void register(Class<? extends ImAttachment> extendClass, Class<? extends MsgAiViewHolderBase> viewHolderClz) {
        viewHolders.put(extendClass, viewHolderClz);
    }

}
