// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MsgService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Passed to setChattingAccount when no session is on screen. */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Keeps the message as if sent or received; with notify, recent-contact observers hear of it.
     */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    void updateIMMessageStatus(IMMessage message);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    /**
     * Messages of the type in the anchor's session older than the anchor (all of them for an
     * anchor time of 0), newest first, at most limit.
     */
    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    /**
     * History of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) the anchor, the
     * nearest limit messages, in ascending time order when asc is true. An anchor time of 0 stands
     * for "now".
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /**
     * One contact per session, newest first.
     */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB, boolean addToTop);

    void updateRecentAndNotify(RecentContact recent);

    /**
     * The session shown on screen; its unread count is cleared.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);
}
