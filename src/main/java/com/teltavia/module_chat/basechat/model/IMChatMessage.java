/*
 * Contract for one chat message as the view holders read it: type, attachment, text, time, sender
 * and avatar, direction and session type. It extends Serializable, so an implementation's fields
 * are serialized along with it.
 */
package com.teltavia.module_chat.basechat.model;

import android.text.Spannable;

import java.io.Serializable;

public interface IMChatMessage extends Serializable {

    MsgChatTypeEnum getMsgType();

    ImAttachment getAttachment();

    CharSequence getContent();

    long getTime();

    String getFromNick();

    String getAvatar();

    MsgChatDirectionEnum getDirect();

    Spannable getGroupName();

    SessionChatTypeEnum getSessionType();

    int deleteFlag();

    String getReadFlag();

    String getTranslationContent();

    String getUuid();

    Boolean isSuperAdminUnder();
}
