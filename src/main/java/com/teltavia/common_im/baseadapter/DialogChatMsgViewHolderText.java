/*
 * Shows a plain text message as a bubble. Each bind writes the body text, shows or hides the
 * edited tag, picks the received or sent background, and attaches the base holder's long-click
 * listener to the text view.
 */
package com.teltavia.common_im.baseadapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;

public class DialogChatMsgViewHolderText extends DialogChatMsgViewHolderBase {

    public TextView bodyTextView;

    public ConstraintLayout csParent;

    public TextView tvEdited;

    public DialogChatMsgViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_text;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.message_item_text_body);
        tvEdited = findViewById(R.id.tv_edited);
    }


    @Override
    public void bindContentView() {
        // Both branches set visibility because holders are reused; without the else branch a stale
        // edited tag would carry over to the next message.
        if (isEditedMsg()) { // 是编辑过的
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }
        bodyTextView.setText(getDisplayText());
        layoutDirection();
        initListeners();
    }


    private void initListeners() {
        // Set on the text view itself, so a long press on the text reaches the inherited
        // long-click listener.
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {

        boolean isReceivedMessage = isReceivedMessage();

        if (isReceivedMessage) { // 左边接收到的消息
            csParent.setBackgroundResource(leftBackground());
        } else { // 右边发出的消息
            csParent.setBackgroundResource(rightBackground());
        }

    }

    public CharSequence getDisplayText() {
        return message.getBody();
    }
}
