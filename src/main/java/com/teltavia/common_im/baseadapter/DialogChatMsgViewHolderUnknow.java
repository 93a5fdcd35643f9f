/*
 * Fallback bubble for message types the chat cannot render. It reuses the text layout but shows a
 * fixed "not supported" string in grey instead of the message body. The background depends on
 * whether the message was received or sent.
 */
package com.teltavia.common_im.baseadapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_im.R;

public class DialogChatMsgViewHolderUnknow extends DialogChatMsgViewHolderBase {

    public TextView bodyTextView;

    public ConstraintLayout csParent;

    public DialogChatMsgViewHolderUnknow(BaseChatMultiItemFetchLoadAdapter adapter) {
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
    }

    @Override
    public void bindContentView() {
        bodyTextView.setText(CommonUtilKt.resStr(R.string.this_message_type_is_not_supported));
        layoutDirection();
    }

    private void layoutDirection() {
        // The grey color marks the notice as placeholder text; the message body is never read in
        // this holder.
        bodyTextView.setTextColor(CommonUtil.INSTANCE.getColor(context, R.color.clo_90949D));

        boolean isReceivedMessage = isReceivedMessage();

        if (isReceivedMessage) { // 左边接收到的消息
            csParent.setBackgroundResource(leftBackground());
        } else { // 右边发出的消息
            csParent.setBackgroundResource(rightBackground());
        }

    }
}
