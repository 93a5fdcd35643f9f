/*
 * Abstract base for quoted-reply bubbles. It adds initViewQuotedView, which binds the
 * quoted-message preview and wires its click. A tap looks for the quoted message in the adapter's
 * loaded list, scrolls to it and highlights it. If the message is not loaded, the tap goes to the
 * adapter's child-click handling instead.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.util.Util;
import com.teltavia.module_chat.widget.QuoteMSgView;

import java.util.List;

public abstract class MsgWhatsAppViewHolderQuoted extends MsgWhatsAppViewHolderBase {


    public QuoteMSgView quote_msg_view;

    public MsgWhatsAppViewHolderQuoted(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    /**
     * 引用控件
     */
    public void initViewQuotedView() {
        // This needs the holder's view already inflated, so subclasses call it from
        // bindContentView; the audio subclass calls it first.
        quote_msg_view = view.findViewById(R.id.quote_msg_view);
        quote_msg_view.setMessage(message);
        quote_msg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only works for WhatsAppImMessage. For other message types it does
                // nothing.
                List<IMChatMessage> messages = adapter.getData();
                if (message instanceof WhatsAppImMessage){
                    WhatsAppImMessage whatsAppImMessage = (WhatsAppImMessage)message;
                    String targetMsgId = whatsAppImMessage.getWhatsAppImEntity().getQuotedMessage().getMessageId();
                    int index = -1;
                    // Linear search that stops at the first loaded message whose uuid equals the
                    // quoted messageId. The loop variable message hides the holder's field inside
                    // this loop.
                    for (int i = 0; i < messages.size(); i++) {
                        IMChatMessage message = messages.get(i);
                        if (TextUtils.equals(message.getUuid(), targetMsgId)) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        // The adapter counts header views in its positions. For example, data
                        // index 3 with one header becomes position 4.
                        index = index + adapter.getHeaderLayoutCount();
                        adapter.getmRecyclerView().scrollToPosition(index);
                        RecyclerView recyclerView = adapter.getmRecyclerView();
                        Util.INSTANCE.showLocalMsgView(recyclerView, 0, index);
                    } else {
                        // When the quoted message is not among the loaded data, the click goes to
                        // setOnChildClickListener with the quote view's id.
                        setOnChildClickListener(R.id.quote_msg_view);
                    }
                }

            }
        });

        quote_msg_view.setOnLongClickListener(longClickListener);
    }


}
