/*
 * Binds IMChatMessage items to RecyclerView rows for the WhatsApp chat record screen, mapping each
 * holder class from MsgWhatsAppViewHolderFactory to a numbered view type that shares one record
 * layout. The adapter keeps uuid-keyed state that view holders query: whether a message shows its
 * send time, and its progress value. updateShowTimeItem sets the timestamp flags in batches, and
 * clicks reach the registered ViewHolderEventListener.
 */
package com.teltavia.module_chat.basechat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderBase;
import com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天页列表适配器
 */

public class WhatsAppChatAdapter extends BaseChatMultiItemFetchLoadAdapter<IMChatMessage, BaseChatViewHolder> {
    private ViewHolderEventListener eventListener;

    // 需要显示消息发送时间的messageItem，判断依据是：和上一条消息的时间相差达到设定的时间间隔
    private Set<String> timedItems = new HashSet<>();
    // 消息的进度
    private Map<String, Float> progresses = new HashMap<>();
    // item的viewType映射表
    private Map<Class<? extends MsgWhatsAppViewHolderBase>, Integer> holder2ViewType = new HashMap<>();
    /**
     * The comparison point carried between successive batches that are not fetchMore; it is
     * written only when updateShowTimeItem is called with update set to true.
     */
    private IMChatMessage lastShowTimeItem;

    public WhatsAppChatAdapter(RecyclerView recyclerView, List<IMChatMessage> data) {
        super(recyclerView, data);
        // Counting from 1 gives the holder classes types 1, 2, 3 and so on in factory order, and
        // all of them inflate the same layout.
        int type = 0;
        for (Class<? extends MsgWhatsAppViewHolderBase> viewHolder : MsgWhatsAppViewHolderFactory.getAllViewHolders()) {
            type++;
            addItemType(type, R.layout.item_base_whatsapp_chat_record_message_view, viewHolder);
            holder2ViewType.put(viewHolder, type);
        }
    }

    private void setShowTime(IMChatMessage item, boolean show) {
        if (show) {
            timedItems.add(item.getUuid());
        } else {
            timedItems.remove(item.getUuid());
        }
    }

    /**
     * A negative gap also counts, so a message older than the one before it by more than the
     * interval shows its time. With an interval of 5, gaps of 6 and -6 show, gaps of 2 and -5
     * hide, and a missing previous message always shows.
     */
    private boolean setShowTimeFlag(IMChatMessage item, IMChatMessage preItem) {
        if (preItem == null) {
            setShowTime(item, true);
        } else {
            long timeInterval = item.getTime() - preItem.getTime();
            if (timeInterval >= UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()
                    || timeInterval < -UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                setShowTime(item, true);
            } else {
                setShowTime(item, false);
            }
        }
        return true;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public float getProgress(IMChatMessage message) {
        Float f = progresses.get(message.getUuid());
        return f == null ? 0 : f.floatValue();
    }

    @Override
    public String getItemKey(IMChatMessage item) {
        return item.getUuid();
    }

    @Override
    public int getViewType(IMChatMessage item) {
        // Only classes registered in the constructor have an entry here, and the Integer that is
        // looked up is unboxed on return.
        return holder2ViewType.get(MsgWhatsAppViewHolderFactory.getViewHolderByType(item));
    }

    public boolean needShowTime(IMChatMessage message) {
        return timedItems.contains(message.getUuid());
    }

    public void putProgress(IMChatMessage item, float progress) {
        progresses.put(item.getUuid(), progress);
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Every flag call returns true, so preItem advances to each item in turn and ends on the last
     * one, or stays unchanged for an empty list. Setting update to false lets a batch be flagged
     * without moving lastShowTimeItem.
     */
    public void updateShowTimeItem(List<? extends IMChatMessage> items, boolean fetchMore, boolean update) {
        IMChatMessage preItem = fetchMore ? null : lastShowTimeItem;
        for (IMChatMessage item : items) {
            if (setShowTimeFlag(item, preItem)) {
                preItem = item;
            }
        }
        if (update) {
            lastShowTimeItem = preItem;
        }
    }

    public interface ViewHolderEventListener {
        void onViewHolderOnChildViewClick(View viewHolder, View view, int status, IMChatMessage position);

        boolean onViewHolderLongClick(View view, View viewHolder, IMChatMessage position);
    }

    public static class BaseViewHolderEventListener implements ViewHolderEventListener {
        @Override
        public void onViewHolderOnChildViewClick(View viewHolder, View view, int status, IMChatMessage position) {

        }

        @Override
        public boolean onViewHolderLongClick(View view, View viewHolder, IMChatMessage position) {
            return false;
        }
    }


}
