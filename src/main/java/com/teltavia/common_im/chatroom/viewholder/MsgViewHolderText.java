package com.teltavia.common_im.chatroom.viewholder;

import android.view.View;
import android.widget.TextView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.chatadapter.ChatMessageViewHolderBase;

/**
 * 文本消息项
 */
public class MsgViewHolderText extends ChatMessageViewHolderBase {

    public TextView bodyTextView;

    public TextView tvEdited;

    public MsgViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.message_item_text_body);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        // IM messages are never edited, so the badge stays hidden.
        tvEdited.setVisibility(View.GONE);
        bodyTextView.setText(message.getContent());
        // The text view would otherwise swallow the long press meant for the bubble.
        bodyTextView.setOnLongClickListener(v -> contentContainer.performLongClick());
    }
}
