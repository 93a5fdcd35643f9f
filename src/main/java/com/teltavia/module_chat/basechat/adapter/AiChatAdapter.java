/*
 * Adapts IMChatMessage items for a RecyclerView chat screen, giving each view holder class from
 * MsgAiViewHolderFactory its own view type over one shared layout. Per-message state is keyed by
 * uuid: which messages show a timestamp, and each message's progress value. updateShowTimeItem
 * marks timestamps for each loaded batch, and view holders read needShowTime, getProgress and the
 * event listener back from the adapter.
 */
package com.teltavia.module_chat.basechat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.viewholder.MsgAiViewHolderBase;
import com.teltavia.module_chat.basechat.viewholder.MsgAiViewHolderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 聊天页列表适配器
 */

public class AiChatAdapter extends BaseChatMultiItemFetchLoadAdapter<IMChatMessage, BaseChatViewHolder> {
    private ViewHolderEventListener eventListener;

    // 需要显示消息发送时间的messageItem，判断依据是：和上一条消息的时间相差达到设定的时间间隔
    private Set<String> timedItems = new HashSet<>();
    // 消息的进度
    private Map<String, Float> progresses = new HashMap<>();
    // item的viewType映射表
    private Map<Class<? extends MsgAiViewHolderBase>, Integer> holder2ViewType = new HashMap<>();
    /**
     * The last message handled by an updateShowTimeItem call with update set; the next batch that
     * is not fetchMore compares its first message against it.
     */
    private IMChatMessage lastShowTimeItem;

    public AiChatAdapter(RecyclerView recyclerView, List<IMChatMessage> data) {
        super(recyclerView, data);
        // View types start at 1 because type is incremented before use, so three holder classes
        // get 1, 2 and 3. holder2ViewType keeps the reverse lookup that getViewType needs.
        int type = 0;
        for (Class<? extends MsgAiViewHolderBase> viewHolder : MsgAiViewHolderFactory.getAllViewHolders()) {
            type++;
            addItemType(type, R.layout.item_base_ai_message_view, viewHolder);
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
     * Shows the time when there is no previous message, or when the gap reaches the configured
     * interval in either direction, and returns true in every branch. With an interval of 5, times
     * 10 then 16 show, 10 then 12 hide, 10 then 4 show, and 10 then 5 hide because -5 is not below
     * -5.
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
        // The key is the message uuid, so each message has its own key.
        return item.getUuid();
    }

    @Override
    public int getViewType(IMChatMessage item) {
        return holder2ViewType.get(MsgAiViewHolderFactory.getViewHolderByType(item));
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
     * A fetchMore batch starts with no previous message, so its first item always shows the time;
     * any other batch continues from lastShowTimeItem. Each item is compared with the item just
     * before it. With an interval of 5, lastShowTimeItem at 100 and items 103 and 110: 103 hides,
     * 110 shows, and with update set 110 becomes lastShowTimeItem.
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
