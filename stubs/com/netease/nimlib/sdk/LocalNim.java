// Stand-in for the NetEase NIM SDK's client core (login state, message store, observers): kept in memory, no NIM server, so nothing arrives by itself.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one object behind every NIM service. Calls answer at once, on the caller's thread: a future
 * is already complete when it is returned and calls back as soon as its callback is set.
 */
public final class LocalNim implements MsgService, MsgServiceObserve, AuthService, AuthServiceObserver, SdkLifecycleObserver {

    private static final LocalNim INSTANCE = new LocalNim();

    public static LocalNim get() {
        return INSTANCE;
    }

    private boolean initialized;
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Contact> contacts = new LinkedHashMap<>();

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Boolean>> initObservers = new CopyOnWriteArrayList<>();

    private LocalNim() {
    }

    // ---------------------------------------------------------------- SDK state (IMKitClient)

    /**
     * The SDK is ready: init observers hear true.
     */
    public synchronized void init() {
        initialized = true;
        for (Observer<Boolean> observer : initObservers) {
            observer.onEvent(true);
        }
    }

    /**
     * Logs in as the given account. Without an account or token the login fails with 302, the
     * code for a wrong account or password.
     */
    public synchronized <T> void login(String account, String token, T info, Callback<T> callback) {
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            callback.onError(302, "account or token missing");
            return;
        }
        // Any non-empty token is accepted here, whereas the NIM SDK has its server check the
        // account and token before the login succeeds.
        this.account = account;
        // Online observers hear LOGINED alone; the NIM SDK reports connecting and logging-in
        // states on the way there.
        setStatus(StatusCode.LOGINED);
        callback.onSuccess(info);
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    private void setStatus(StatusCode status) {
        this.status = status;
        for (Observer<StatusCode> observer : onlineObservers) {
            observer.onEvent(status);
        }
    }

    /** How a login answers its caller. */
    public interface Callback<T> {
        void onSuccess(T result);

        void onError(int code, String message);
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(onlineObservers, observer, register);
    }

    @Override
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        observe(initObservers, observer, register);
        if (register && initialized) {
            observer.onEvent(true);
        }
    }

    // ---------------------------------------------------------------- MsgService

    /**
     * Kept and reported as sent: a file attachment is uploaded to the file store, the status becomes
     * success (fail when the upload fails), and status and recent-contact observers hear of it.
     */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // No login is needed here: a message built while logged out, with a null sender, is still
        // marked as sent, whereas the NIM SDK fails a message sent while it is not logged in.
        Message kept = keep(message);
        kept.status = MsgStatusEnum.success;
        if (kept.attachment != null) {
            kept.attachStatus = AttachStatusEnum.transferred;
        }
        if (kept.attachment instanceof FileAttachment) {
            try {
                ((FileAttachment) kept.attachment).upload();
            } catch (IOException e) {
                kept.status = MsgStatusEnum.fail;
                kept.attachStatus = AttachStatusEnum.fail;
            }
        }
        for (Observer<IMMessage> observer : statusObservers) {
            observer.onEvent(kept);
        }
        notifyRecent(updateContact(kept));
        return kept.status == MsgStatusEnum.success ? Future.<Void>success(null) : Future.<Void>failure(ResponseCode.RES_EXCEPTION);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        Contact contact = updateContact(keep(message));
        if (notify) {
            notifyRecent(contact);
        }
        return Future.success(null);
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        Message kept = find(message.getUuid());
        if (kept != null) {
            kept.status = message.getStatus();
        }
    }

    /**
     * There is no server to fetch from: only an attachment whose file is on this device counts as
     * downloaded. Status observers hear the outcome either way.
     */
    @Override
    public synchronized AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        Message kept = message instanceof Message ? (Message) message : find(message.getUuid());
        MsgAttachment attachment = message.getAttachment();
        // The thumb flag makes no difference in this stub, where the same file check decides,
        // whereas the NIM SDK fetches only the thumbnail when it is true.
        boolean present = attachment instanceof FileAttachment && new File(((FileAttachment) attachment).getPath()).isFile();
        if (kept != null) {
            kept.attachStatus = present ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
            for (Observer<IMMessage> observer : statusObservers) {
                observer.onEvent(kept);
            }
        }
        return present ? Future.<Void>success(null) : Future.<Void>failure(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        List<IMMessage> result = new ArrayList<>();
        for (Message message : sessionMessages(anchor)) {
            if (message.msgType == type && (anchor.getTime() == 0 || message.time < anchor.getTime())) {
                result.add(message);
            }
        }
        Collections.reverse(result);
        return Future.success(result.subList(0, Math.min(limit, result.size())));
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        long anchorTime = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> result = new ArrayList<>();
        for (Message message : sessionMessages(anchor)) {
            if (message.isTheSame(anchor)) {
                continue;
            }
            if (direction == QueryDirectionEnum.QUERY_OLD ? message.time <= anchorTime : message.time >= anchorTime) {
                result.add(message);
            }
        }
        // the nearest messages to the anchor: the newest of the older ones, the oldest of the newer
        if (direction == QueryDirectionEnum.QUERY_OLD && result.size() > limit) {
            result = result.subList(result.size() - limit, result.size());
        } else if (result.size() > limit) {
            result = result.subList(0, limit);
        }
        result = new ArrayList<>(result);
        if (!asc) {
            Collections.reverse(result);
        }
        return Future.success(result);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>(contacts.values());
        result.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
        return Future.success(result);
    }

    /**
     * An existing contact of that account is returned as it is. addToTop is accepted as the SDK
     * takes it; the list is always ordered by time.
     */
    @Override
    public synchronized RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag,
                                                               long time, boolean saveToDB, boolean addToTop) {
        Contact contact = contacts.get(contactId);
        if (contact == null) {
            contact = new Contact(contactId, time);
            if (saveToDB) {
                contacts.put(contactId, contact);
            }
        }
        return contact;
    }

    @Override
    public synchronized void updateRecentAndNotify(RecentContact recent) {
        Contact contact = (Contact) recent;
        contacts.put(contact.contactId, contact);
        notifyRecent(contact);
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        Contact contact = contacts.get(account);
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    /**
     * No anti-spam word list is loaded on this device, so every text passes (operator 0).
     */
    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return new LocalAntiSpamResult(0, content);
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ---------------------------------------------------------------- store

    private static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private Message find(String uuid) {
        for (Message message : messages) {
            if (message.uuid.equals(uuid)) {
                return message;
            }
        }
        return null;
    }

    /** The stored message with this uuid, the given one stored if there is none yet. */
    private Message keep(IMMessage message) {
        Message kept = find(message.getUuid());
        if (kept == null) {
            kept = (Message) message;
            messages.add(kept);
        }
        return kept;
    }

    private List<Message> sessionMessages(IMMessage anchor) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.sessionId.equals(anchor.getSessionId()) && message.sessionType == anchor.getSessionType()) {
                result.add(message);
            }
        }
        result.sort(Comparator.comparingLong(message -> message.time));
        return result;
    }

    /** The session's contact now shows this message, if it is the session's newest. */
    private Contact updateContact(Message message) {
        Contact contact = contacts.get(message.sessionId);
        if (contact == null) {
            contact = new Contact(message.sessionId, message.time);
            contacts.put(message.sessionId, contact);
        }
        if (message.time >= contact.time) {
            contact.time = message.time;
            contact.content = message.content;
            contact.attachment = message.attachment;
        }
        return contact;
    }

    private void notifyRecent(Contact contact) {
        List<RecentContact> changed = Collections.singletonList(contact);
        for (Observer<List<RecentContact>> observer : recentObservers) {
            observer.onEvent(changed);
        }
    }

    // ---------------------------------------------------------------- what other clients do (only a test's own call)

    /** Another client's command (a website visitor arriving, say) reaches the command observers. */
    public void receiveCommand(CustomNotification notification) {
        for (Observer<CustomNotification> observer : notificationObservers) {
            observer.onEvent(notification);
        }
    }

    /** The account signs in on another device: this one is logged out and the status observers hear why. */
    public synchronized void signInElsewhere() {
        account = null;
        setStatus(StatusCode.KICK_BY_OTHER_CLIENT);
    }

    // ---------------------------------------------------------------- model

    /** A message made by MessageBuilder: outgoing, from the logged-in account. */
    public static final class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString().replace("-", "");
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final MsgAttachment attachment;
        private final String fromAccount;
        private final long time;
        private String content;
        private MsgStatusEnum status = MsgStatusEnum.sending;
        private AttachStatusEnum attachStatus = AttachStatusEnum.def;
        private Map<String, Object> localExtension;
        private CustomMessageConfig config;
        private boolean clientAntiSpam;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                       MsgAttachment attachment, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
            this.fromAccount = get().getAccount();
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && uuid.equals(message.getUuid());
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return MsgDirectionEnum.Out;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        /**
         * No user profiles are kept, so the nick is the account.
         */
        @Override
        public String getFromNick() {
            return fromAccount;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }

        @Override
        public CustomMessageConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        @Override
        public void setClientAntiSpam(boolean clientAntiSpam) {
            this.clientAntiSpam = clientAntiSpam;
        }
    }

    /** A session as the recent-contact list shows it. */
    static final class Contact implements RecentContact {
        private final String contactId;
        private long time;
        /** "" until the session has a message. */
        private String content = "";
        private MsgAttachment attachment;
        private int unreadCount;
        private Map<String, Object> extension;

        Contact(String contactId, long time) {
            this.contactId = contactId;
            this.time = time;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        /** Kept as a copy, as the SDK stores it with the session: the caller's map may be reused. */
        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension == null ? null : new LinkedHashMap<>(extension);
        }
    }

    /** Complete from the start: setCallback answers at once unless aborted. */
    static final class Future<T> implements AbortableFuture<T> {
        private final T result;
        private final int code;
        private boolean aborted;

        private Future(T result, int code) {
            this.result = result;
            this.code = code;
        }

        static <T> Future<T> success(T result) {
            return new Future<>(result, ResponseCode.RES_SUCCESS);
        }

        static <T> Future<T> failure(int code) {
            return new Future<>(null, code);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (aborted || callback == null) {
                return;
            }
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }
}
