package com.teltavia.common_im.chatroom.chatadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_im.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IM 聊天页列表适配器
 */
public class ChatMsgAdapter extends BaseChatMultiItemFetchLoadAdapter<IMMessage, BaseChatViewHolder> {

    private ViewHolderEventListener eventListener;

    // 需要显示时间的消息：和上一条消息相差达到设定的时间间隔
    private final Set<String> timedItems = new HashSet<>();

    private final Map<Class<? extends ChatMessageViewHolderBase>, Integer> holder2ViewType = new HashMap<>();

    private IMMessage lastShowTimeItem;

    /**
     * View types start at 1 and follow the factory's holder order.
     */
    public ChatMsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
        int type = 0;
        for (Class<? extends ChatMessageViewHolderBase> holder : ChatViewHolderFactory.getAllViewHolders()) {
            type++;
            addItemType(type, R.layout.item_base_chat_record_message_view, holder);
            holder2ViewType.put(holder, type);
        }
    }

    @Override
    public int getViewType(IMMessage item) {
        return holder2ViewType.get(ChatViewHolderFactory.getViewHolderByType(item));
    }

    @Override
    public String getItemKey(IMMessage item) {
        return item.getUuid();
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * The first message, with no predecessor, always shows its time; later ones when the gap to
     * the previous message reaches the interval.
     *
     * @param fromStart restart without a predecessor, e.g. after a reload
     * @param update    keep the last message for the next call
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean update) {
        IMMessage preItem = fromStart ? null : lastShowTimeItem;
        for (IMMessage item : items) {
            if (preItem == null) {
                timedItems.add(item.getUuid());
            } else {
                long interval = item.getTime() - preItem.getTime();
                if (interval >= UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()
                        || interval < -UiChatOptions.INSTANCE.getChatScreenMsgTimeWithInterval()) {
                    timedItems.add(item.getUuid());
                } else {
                    timedItems.remove(item.getUuid());
                }
            }
            preItem = item;
        }
        if (update) {
            lastShowTimeItem = preItem;
        }
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface ViewHolderEventListener {
        /**
         * @return true when the long press was handled
         */
        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);
    }
}
