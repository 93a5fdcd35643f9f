/*
 * Recycler adapter for the dialog chat history list. It maps each message to a view type through
 * the holder class that the view-holder factory picks, and it decides which messages show a time
 * label. updateShowTimeItem walks a batch of messages and records in timedItems those whose
 * timestamp is far enough from the previous one, and holders then ask needShowTime. It also keeps
 * per-message progress values keyed by uuid, an event listener for holder clicks, and a message id
 * set by callers.
 */
package com.teltavia.common_im.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.utils.DateUtils;
import com.teltavia.common_im.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DialogChatMsgAdapter extends BaseChatMultiItemFetchLoadAdapter<ChatHistoryMessageItem, BaseChatViewHolder> {
    private ViewHolderEventListener eventListener;
    /**
     * Client ids of the messages that should display a time label.
     */
    private Set<String> timedItems = new HashSet();
    /**
     * Progress for each IMMessage uuid; a message that was never stored reads back as 0.
     */
    private Map<String, Float> progresses = new HashMap();
    private Map<Class<? extends DialogChatMsgViewHolderBase>, Integer> holder2ViewType = new HashMap();
    /**
     * Last reference message of an earlier batch, kept so the next batch can keep comparing
     * timestamps across the boundary.
     */
    private ChatHistoryMessageItem lastShowTimeItem;
    private String messageId;

    @Override
    public String getItemKey(ChatHistoryMessageItem entity) {
        return entity.getIdClient();
    }

    public DialogChatMsgAdapter(RecyclerView recyclerView, List<ChatHistoryMessageItem> data) {
        super(recyclerView, data);

        // View types are numbered from 1 in the order the factory lists holder classes, and all of
        // them share one outer layout; getViewType reverses this map.
        List<Class<? extends DialogChatMsgViewHolderBase>> msgHoders = DialogChatViewHolderFactory.getAllViewHolders();
        int index = 0;
        for (Class holder : msgHoders) {
            index = index + 1;
            addItemType(index, R.layout.item_base_chat_record_message_view, holder);
            holder2ViewType.put(holder, index);
        }
    }

    private void setShowTime(ChatHistoryMessageItem item, boolean isShow) {
        if (isShow) {
            timedItems.add(item.getIdClient());
        } else {
            timedItems.remove(item.getIdClient());
        }
    }

    /**
     * With no reference message the label is always shown. Otherwise the label is hidden when the
     * message lies within the configured interval of the reference in either direction, and shown
     * when it does not. The reference item's timestamp type decides the parsing: type 10 reads the
     * string as a long, and any other type goes through DateUtils.parseTimeToMillis. Every branch
     * returns true. For example, with an interval of 300000, times 1000000 then 1200000 give a
     * delta of 200000 and no label, while 1000000 then 1400000 give 400000 and a label.
     */
    private boolean setShowTimeFlag(ChatHistoryMessageItem msg, ChatHistoryMessageItem lastShowTimeItem) {
        if (lastShowTimeItem == null) {
            setShowTime(msg, true);
            return true;
        }

        long time1 = 0L, time2 = 0L;
        if (lastShowTimeItem.getMsgTimestampTyoe() == 10) {
            time1 = Long.parseLong(lastShowTimeItem.getMsgTimestamp());
            time2 = Long.parseLong(msg.getMsgTimestamp());
        } else {
            time1 = DateUtils.parseTimeToMillis(lastShowTimeItem.getMsgTimestamp());
            time2 = DateUtils.parseTimeToMillis(msg.getMsgTimestamp());
        }

        long delta = time2 - time1;
        // Within the interval on either side, no time label is shown
        if (delta < UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval() &&
                delta >= -UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
            setShowTime(msg, false);
            return true;
        }
        setShowTime(msg, true);
        return true;
    }

    /**
     * Linear search by getId. It returns 0 both for the first item and when the list is null or no
     * item matches.
     */
    public int getCurrentPosition(ChatHistoryMessageItem chatItem) {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                ChatHistoryMessageItem temp = mData.get(i);
                if (temp.getId() == chatItem.getId()) {
                    return i;
                }
            }
        }
        return 0;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0.0F : progress.floatValue();
    }

    public String getUuid() {
        return this.messageId;
    }

    public boolean needShowTime(ChatHistoryMessageItem item) {
        return timedItems.contains(item.getIdClient());
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setUuid(String messageId) {
        this.messageId = messageId;
    }

    public void updateShowTimeItem(List<ChatHistoryMessageItem> items, boolean fromStart, boolean detail) {
        // fromStart drops the saved reference, so the first item always gets a label. Because
        // setShowTimeFlag always returns true, each item is compared with the item just before it,
        // not with the last labelled one.
        ChatHistoryMessageItem lastShowTimeItem = fromStart ? null : this.lastShowTimeItem;
        for (ChatHistoryMessageItem item : items) {
            if (setShowTimeFlag(item, lastShowTimeItem)) {
                lastShowTimeItem = item;
            }
        }
        // The end of the chain is saved for the next call only when detail is set.
        if (detail) {
            this.lastShowTimeItem = lastShowTimeItem;
        }
    }

    public interface ViewHolderEventListener {
        boolean onViewHolderLongClick(View view, View view2, ChatHistoryMessageItem chatHistoryMessageItem);

        void onViewHolderOnChildViewClick(View view, View view2, int i, ChatHistoryMessageItem chatHistoryMessageItem);
    }

    /**
     * No-op listener to extend when only one callback is needed; long clicks return false.
     */
    public static class BaseViewHolderEventListener implements ViewHolderEventListener {
        @Override
        public boolean onViewHolderLongClick(View clickView, View viewHolderView, ChatHistoryMessageItem item) {
            return false;
        }

        @Override
        public void onViewHolderOnChildViewClick(View clickView, View viewHolderView, int position, ChatHistoryMessageItem item) {
        }
    }

    @Override
    public int getViewType(ChatHistoryMessageItem entity) {
        // The class the factory returns must be one registered in the constructor. Otherwise the
        // map returns null, and unboxing that null throws a NullPointerException.
        return holder2ViewType.get(DialogChatViewHolderFactory.getViewHolderByType(entity));
    }
}
