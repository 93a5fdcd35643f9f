/*
 * Popup menu of actions for one chat message. setMessageItem stores the message and fills the
 * entry list according to whether it is already translated. The adapter shows the entries, and a
 * tapped entry is passed to the listener with the stored message. setOnChildClickListener must be
 * called before any entry is tapped, because the tap handler calls the listener without a null
 * check.
 */
package com.teltavia.common_im.chat.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.bean.ChatMessageBean;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.adapter.ChatMessagePoPuAdapter;
import com.teltavia.common_im.common.OnChatChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatMessagePoPuWindow extends ChatBasePopuWindow {

    private RecyclerView recycler_view;
    private ChatMessagePoPuAdapter adapter;
    /**
     * initView runs from the superclass constructor before this initializer, so the adapter is
     * created while mlist is still null; setMessageItem later hands this list to the adapter
     * through setNewData.
     */
    private List<ChatMessageBean> mlist =new ArrayList<>();

    private Object messageItem;

    private OnChatChildClickListener listener;

    public ChatMessagePoPuWindow(int width, int height, int layoutId, float alpha, Context context) {
        super(width, height, layoutId, alpha, context);

    }

    @Override
    public void initView() {
        recycler_view=getView(R.id.recycler_view);
        adapter = new ChatMessagePoPuAdapter(mlist);
        recycler_view.setAdapter(adapter);
        adapter.setOnChildClickListener(new OnChatChildClickListener() {
            @Override
            public void clickChildListener(ChatMessageBean bean, Object o) {
                // Replaces the adapter's null second argument with the message last passed to
                // setMessageItem.
                listener.clickChildListener(bean,messageItem);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * An IMMessage whose local extension has an "isTranslated" key, whatever its value, or a
     * ChatHistoryMessageItem with isTranslated() true gets only the copy entry. Other messages of
     * these two types get copy and both translation entries, and any other type leaves the list
     * empty.
     */
    public void setMessageItem(Object messageItem) {
        this.messageItem = messageItem;
        mlist.clear();
        if (messageItem instanceof IMMessage) {
            Map<String, Object> localExtension = ((IMMessage) messageItem).getLocalExtension();
            if (localExtension != null) {
                if (localExtension.containsKey("isTranslated")){
                    mlist.addAll(getCopyData());
                }else {
                    mlist.addAll(getData());
                }
            }else {
                mlist.addAll(getData());
            }
        }else if (messageItem instanceof ChatHistoryMessageItem){
            ChatHistoryMessageItem item= (ChatHistoryMessageItem) messageItem;
            if (item!=null){
                if (item.isTranslated()){
                    mlist.addAll(getCopyData());
                }else {
                    mlist.addAll(getData());
                }
            }else {
                mlist.addAll(getData());
            }
        }
        adapter.setNewData(mlist);
    }

    @Override
    public void setListener() {

    }

    public void setOnChildClickListener(OnChatChildClickListener listener){
        this.listener=listener;
    }
}
