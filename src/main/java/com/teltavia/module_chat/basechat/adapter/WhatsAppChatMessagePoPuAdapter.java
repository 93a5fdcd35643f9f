/*
 * Fills a popup list with ChatMessageBean entries, showing each entry's name in tv_title and
 * passing taps on the row's content layout to an OnViewClickListener along with the tapped bean.
 */
package com.teltavia.module_chat.basechat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.dialog.WhatsAppChatMessagePoPuWindow;

import java.util.List;

public class WhatsAppChatMessagePoPuAdapter extends BaseQuickAdapter<WhatsAppChatMessagePoPuWindow.ChatMessageBean, BaseViewHolder> {


    private WhatsAppChatMessagePoPuWindow.OnViewClickListener listener;

    public WhatsAppChatMessagePoPuAdapter(@Nullable List<WhatsAppChatMessagePoPuWindow.ChatMessageBean> data) {
        // Every row inflates item_whatsapp_chat_message_popu.
        super(R.layout.item_whatsapp_chat_message_popu, data);

    }

    public void setOnViewClickListener(WhatsAppChatMessagePoPuWindow.OnViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WhatsAppChatMessagePoPuWindow.ChatMessageBean item) {
        LinearLayout content = helper.getView(R.id.content);
        TextView name = helper.getView(R.id.tv_title);
        name.setText(item.getName());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks, and taps are ignored while the field is null.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickChildListener(item);
                }
            }
        });
    }
}
