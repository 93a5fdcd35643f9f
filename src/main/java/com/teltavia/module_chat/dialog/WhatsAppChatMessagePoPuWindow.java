/*
 * A long-press action menu for a chat message, shown as a list in a RecyclerView. setMessageItem
 * builds the actions that fit the message (reply, recall, copy), fills the shared list and passes
 * it to the adapter together with the click listener. Each item's index tells the listener which
 * action was picked.
 */
package com.teltavia.module_chat.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.adapter.WhatsAppChatMessagePoPuAdapter;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class WhatsAppChatMessagePoPuWindow extends BaseWhatsAppPoPuWindow {

    private RecyclerView recycler_view;

    private IMChatMessage messageItem;

    /**
     * This initializer runs after the base constructor has already called initView. So the adapter
     * starts without this list, and setMessageItem passes it in through setNewInstance.
     */
    private List<ChatMessageBean> mList = new ArrayList<>();

    private WhatsAppChatMessagePoPuAdapter adapter;


    public WhatsAppChatMessagePoPuWindow(int width, int height, int layoutId, float alpha, Context context) {
        super(width, height, layoutId, alpha, context);
    }

    /**
     * Reply (0) is always offered. Recall (1) is offered only for outgoing messages when now minus
     * the message time is within the configured limit, e.g. a limit of 120000 with a gap of 90000
     * shows it and a gap of 130000 does not. Copy (2) is offered only for text messages.
     */
    private List<ChatMessageBean> getData(IMChatMessage messageItem) {
        List<ChatMessageBean> list = new ArrayList<>();
        list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.reply), 0));
        if (messageItem.getDirect() == MsgChatDirectionEnum.Out) {
            long timetag = messageItem.getTime();
            long ms = System.currentTimeMillis();
            if ((ms - timetag) <= UiChatOptions.INSTANCE.getReplyMsgMaxTime()) {
                list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.revocation), 1));
            }
        }
        if (messageItem.getMsgType() == MsgChatTypeEnum.text) {
            list.add(new ChatMessageBean(CommonUtilKt.resStr(R.string.copy), 2));
        }
        return list;
    }

    @Override
    public void initView() {
        // Runs from the base constructor, so recycler_view and adapter must keep no field
        // initializers or they would be overwritten afterwards.
        recycler_view = getView(R.id.recycler_view);
        adapter = new WhatsAppChatMessagePoPuAdapter(mList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    public void setMessageItem(IMChatMessage messageItem, OnViewClickListener listener) {
        this.messageItem = messageItem;
        mList.clear();
        mList.addAll(getData(messageItem));
        // Must be called after construction and before the popup is shown; until then the adapter
        // has no item list.
        adapter.setNewInstance(mList);
        adapter.setOnViewClickListener(listener);
    }


    @Override
    public void setListener() {
    }


    /**
     * The index field is the action code the click listener switches on, not the row position.
     */
    public class ChatMessageBean {

        private String name;
        private int index;

        public ChatMessageBean(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public interface OnViewClickListener {
        void clickChildListener(ChatMessageBean bean);
    }


}
