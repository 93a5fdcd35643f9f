/*
 * Keeps the on-screen message list of one session in step with the IM SDK. init registers a
 * message-status observer and posts loadFirstPage; scrolling up then calls loadOlderPage through
 * the adapter's fetch-more listener, and each older page is prepended. onIncomingMessage and
 * onMsgSend append new rows, and all of these paths work on the items list that the adapter was
 * built with. onDestroy must be called to unregister the status observer that init registered.
 * Messages are accepted only when their session type and session id match the container.
 */
package com.teltavia.common_im.chatroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.audio.ChatMessageAudioControl;
import com.teltavia.common_im.chatroom.chatadapter.ChatMsgAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面消息列表：读取本地历史（向上翻页加载更早的消息），追加收到和发出的消息，并跟随消息状态刷新。
 */
public class ChatMessageListPanelEx {

    /**
     * Page size for every history query; a page shorter than this means no older history is left.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    private ChatContainer container;

    private final View rootView;

    private RecyclerView messageListView;

    private ChatMsgAdapter adapter;

    /**
     * This list is handed to the adapter at construction, and lookups by uuid in this class search
     * it.
     */
    private final List<IMMessage> items = new ArrayList<>();

    /**
     * May be null; the first page then starts from an empty message of the session with time 0.
     */
    private IMMessage anchor;

    private ChatMessageClickListener chatMessageClickListener;

    /**
     * Status changes (sending, sent, failed, read) of messages in the list redraw their rows.
     */
    private final Observer<IMMessage> messageStatusObserver = message -> {
        if (!isMyMessage(message)) {
            return;
        }
        // Rows are matched by uuid, so the updated message object replaces the old one before the
        // row is redrawn.
        int index = getItemIndex(message.getUuid());
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyDataItemChanged(index);
        }
    };

    /**
     * @param recordOnly and remote are kept from the full list panel; this panel always shows the
     *                   local history of the session
     */
    public ChatMessageListPanelEx(ChatContainer container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        this.anchor = anchor;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        messageListView = rootView.findViewById(R.id.recycler_view);
        messageListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new ChatMsgAdapter(messageListView, items);
        adapter.setEventListener((clickView, viewHolderView, item) -> {
            // Returning false leaves the long press unconsumed when no listener is set or the page
            // disables long clicks.
            if (chatMessageClickListener == null || !container.proxy.isLongClickEnabled()) {
                return false;
            }
            chatMessageClickListener.clickListener(item, clickView, viewHolderView);
            return true;
        });
        messageListView.setAdapter(adapter);
        // A touch on the list closes the input panel.
        messageListView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                container.proxy.shouldCollapseInputPanel();
            }
            // Returning false lets the RecyclerView still handle the touch and scroll.
            return false;
        });
        // Stays registered until onDestroy passes false; reload does not register it again.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        // Loaded after the caller has set its listeners, which hear of the first page.
        messageListView.post(this::loadFirstPage);
    }

    /**
     * Switches the session and anchor in place, empties the rows and loads the first page again on
     * the next frame.
     */
    public void reload(ChatContainer container, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        adapter.clearData();
        messageListView.post(this::loadFirstPage);
    }

    /**
     * The newest page before the anchor (or before now), oldest first, with the anchor itself last.
     */
    private void loadFirstPage() {
        // The fetch-more listener is set only here, so older pages can load only after a first
        // page has been requested.
        adapter.setOnFetchMoreListener(this::loadOlderPage);
        final IMMessage queryAnchor = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(queryAnchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        // The result is copied so that appending the anchor does not change the
                        // list the SDK returned.
                        List<IMMessage> messages = result == null ? new ArrayList<>() : new ArrayList<>(result);
                        // The anchor goes after the queried messages, so it is the newest and last
                        // row.
                        if (anchor != null) {
                            messages.add(anchor);
                        }
                        items.clear();
                        items.addAll(messages);
                        // Time labels are worked out over the whole page before the rows are
                        // drawn.
                        adapter.updateShowTimeItem(items, true, true);
                        // The size check ignores the added anchor: 20 results leave fetching open,
                        // while 7 mean that history is exhausted.
                        if (result == null || result.size() < LOAD_MESSAGE_COUNT) {
                            adapter.fetchMoreEnd(null, true);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Both branches scroll to the newest row, and the listener receives the
                        // page including the anchor.
                        scrollToBottom();
                        if (chatMessageClickListener != null) {
                            chatMessageClickListener.initData(messages);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Unlike an older page, a failed first page closes fetching, so scrolling
                        // up will not retry.
                        adapter.fetchMoreEnd(null, true);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        adapter.fetchMoreEnd(null, true);
                    }
                });
    }

    /**
     * The page before the oldest message shown; the last short page ends the fetching.
     */
    private void loadOlderPage() {
        // The oldest shown row is the query point, so each page continues where the last one
        // ended.
        IMMessage oldest = items.isEmpty()
                ? MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0)
                : items.get(0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(oldest, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        List<IMMessage> older = result == null ? new ArrayList<>() : result;
                        // The older page is joined with the current rows for the time calculation,
                        // so the boundary between the two pages is judged correctly.
                        List<IMMessage> all = new ArrayList<>(older);
                        all.addAll(items);
                        adapter.updateShowTimeItem(all, true, true);
                        // For example, 20 older messages keep fetching open; 5 are still added,
                        // but then fetching ends.
                        if (older.size() < LOAD_MESSAGE_COUNT) {
                            adapter.fetchMoreEnd(older, true);
                        } else {
                            adapter.fetchMoreComplete(older);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Fetching stays open, so scrolling up again retries.
                        adapter.fetchMoreComplete(null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Fetching stays open, so scrolling up again retries.
                        adapter.fetchMoreComplete(null);
                    }
                });
    }

    /**
     * Messages of other sessions, and ones already shown, are skipped.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : messages) {
            // A uuid already in items skips the message, so a message delivered twice shows only
            // once.
            if (isMyMessage(message) && getItemIndex(message.getUuid()) < 0) {
                added.add(message);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        // Only the new rows are passed, with false, before they are appended at the bottom.
        adapter.updateShowTimeItem(added, false, true);
        adapter.appendData(added);
        scrollToBottom();
    }

    /**
     * Shows a message just sent (or a local tip saved in its place).
     */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int index = getItemIndex(message.getUuid());
        // A resend of a message already shown updates its row in place instead of adding a second
        // one.
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyDataItemChanged(index);
            return;
        }
        List<IMMessage> added = new ArrayList<>();
        added.add(message);
        adapter.updateShowTimeItem(added, false, true);
        adapter.addData(message);
        scrollToBottom();
    }

    /**
     * The last received message is the one the receipt is sent for; the row redraw shows it as
     * read.
     */
    public void sendReceipt() {
        // Searches from the end for the newest message with direction In; indexOf then finds that
        // same object.
        IMMessage last = getLastReceivedMessage();
        if (last != null) {
            adapter.notifyDataItemChanged(items.indexOf(last));
        }
    }

    /**
     * The other side has read our messages: their rows are redrawn.
     */
    public void receiveReceipt() {
        // Every row is redrawn, because receipts can change the state of any sent message.
        adapter.notifyDataSetChanged();
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshCurrentData(int index) {
        adapter.notifyDataItemChanged(index);
    }

    public ChatMsgAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller also change the rows.
     */
    public List<IMMessage> getMeDta() {
        return items;
    }

    public void scrollToBottom() {
        // Posted so the scroll runs after the pending adapter changes have been laid out.
        messageListView.post(() -> messageListView.scrollToPosition(adapter.getBottomDataPosition()));
    }

    public void setChatMessageClickListener(ChatMessageClickListener listener) {
        this.chatMessageClickListener = listener;
    }

    public void onPause() {
        // Stops voice playback through the shared audio control when the page pauses.
        ChatMessageAudioControl.getInstance(rootView.getContext()).stopAudio();
    }

    public void onBackPressed() {
        ChatMessageAudioControl.getInstance(rootView.getContext()).stopAudio();
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
    }

    /**
     * Null, or a message from another session, returns false.
     */
    private boolean isMyMessage(IMMessage message) {
        return message != null
                && message.getSessionType() == container.sessionType
                && TextUtils.equals(message.getSessionId(), container.account);
    }

    /**
     * A linear scan by uuid that returns -1 when nothing matches; each lookup costs time
     * proportional to the list length.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    private IMMessage getLastReceivedMessage() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getDirect() == MsgDirectionEnum.In) {
                return items.get(i);
            }
        }
        return null;
    }

    public interface ChatMessageClickListener {

        /**
         * A message was long-pressed.
         */
        void clickListener(IMMessage item, View clickView, View viewHolderView);

        /**
         * The first page was loaded.
         */
        void initData(List<IMMessage> messages);
    }
}
