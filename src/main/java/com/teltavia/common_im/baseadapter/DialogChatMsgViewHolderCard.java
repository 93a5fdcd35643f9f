/*
 * Shows a business card message: the body text is split by ChatUtilKt.getCardData into a triple
 * whose first value is the title and second is the phone number. The title falls back to the
 * phone, the send button text and alignment depend on whether a phone exists, and the bubble side
 * follows the message direction. Sent cards use the white right bubble instead of the base right
 * background.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.pdf.WhatsAppUtil;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Triple;

// 名片消息
public class DialogChatMsgViewHolderCard extends DialogChatMsgViewHolderBase {

    private CircleImageView circleHead;
    private TextView tvTitle;
    private TextView tvSend;
    private ConstraintLayout csParent;
    /**
     * Set on each bind by layoutDirection and read by the send button listener when it is clicked.
     */
    private String phone;

    public DialogChatMsgViewHolderCard(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void initListeners() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    WhatsAppUtil.INSTANCE.toStart(context, phone);
                } else {
                    // A card with a phone number forwards the tap to the adapter event listener as
                    // a child click with id tv_card_send.
                    setOnChildClickListener(R.id.tv_card_send);
                }
            }
        });
    }

    private void layoutDirection(){
        // For example, an empty first value with phone "123" shows "123" as the title and the
        // centered send message text.
        Triple<String, String, String> cardData = ChatUtilKt.getCardData(getDisplayText());
        phone = cardData.getSecond();
        if (TextUtils.isEmpty(cardData.getFirst())) {
            tvTitle.setText(phone);
        } else {
            tvTitle.setText(cardData.getFirst());
        }

        if (!TextUtils.isEmpty(phone)){
            tvSend.setText(CommonUtilKt.resStr(R.string.send_message));
            tvSend.setGravity(Gravity.CENTER);
        } else {
            tvSend.setText(CommonUtilKt.resStr(R.string.whatsapp_business_card_message_tips));
            tvSend.setGravity(Gravity.LEFT);
        }
        if (isReceivedMessage()) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }
        // Attached after phone is assigned, and reattached on every bind.
        initListeners();
    }


    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_card;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        circleHead = findViewById(R.id.circle_head);
        tvTitle = findViewById(R.id.tv_title);
        tvSend = findViewById(R.id.tv_card_send);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    public String getDisplayText() {
        return message.getBody();
    }

    @Override
    public int rightBackground() {
        // Sent cards use the white right background in place of the default one.
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }
}
