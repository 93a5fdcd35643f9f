/*
 * Shows each ChatMessageBean as one row of item_chat_message_popu with its icon and name, and
 * passes a tap on the row to the listener given through setOnChildClickListener. The bean is sent
 * with null as the second argument, and ChatMessagePoPuWindow swaps in the message its menu
 * belongs to.
 */
package com.teltavia.common_im.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.common_core.bean.ChatMessageBean;
import com.teltavia.common_im.R;
import com.teltavia.common_im.common.OnChatChildClickListener;

import java.util.List;

public class ChatMessagePoPuAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {

    /**
     * Can stay null, in which case taps on rows do nothing.
     */
    private OnChatChildClickListener listener;

    public ChatMessagePoPuAdapter(@Nullable List<ChatMessageBean> data) {
        super(R.layout.item_chat_message_popu, data);
    }

    public void setOnChildClickListener(OnChatChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatMessageBean item) {
        LinearLayout content = helper.getView(R.id.content);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        TextView tv_title = helper.getView(R.id.tv_title);
        iv_pic.setImageResource(item.getRes());
        tv_title.setText(item.getName());
        // A new click listener is set on each bind so that a recycled row reports the bean it now
        // shows.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickChildListener(item, null);
                }
            }
        });
    }


}
