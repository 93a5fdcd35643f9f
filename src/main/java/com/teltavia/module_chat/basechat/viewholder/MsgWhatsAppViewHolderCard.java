/*
 * Shows a contact card message. The content string is split by ChatUtilKt.getCardData into a
 * triple whose first value is the title and whose second is the phone. The send button's text and
 * alignment depend on whether a phone is present. Sent cards use the white right background and a
 * read icon outside team chats, while received cards use the left background with no read icon.
 * All of this, including the send listener, is redone on every bind through bindContentView.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.pdf.WhatsAppUtil;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Triple;

/**
 * 名片
 */
public class MsgWhatsAppViewHolderCard extends MsgWhatsAppViewHolderBase {

    /**
     * Phone from the card bound last; the send listener reads this field when clicked.
     */
    private String phone;

    private TextView tvSend;
    private TextView tvTitle;

    private CircleImageView circleHead;

    private ConstraintLayout csParent;
    private ImageView ivReadFlag;


    public MsgWhatsAppViewHolderCard(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_card;
    }


    /**
     * Assumes getContent() holds a String; any other type throws ClassCastException.
     */
    public String getDisplayText() {
        return (String) message.getContent();
    }

    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getChatMessageRightWhiteBackground();
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        circleHead = findViewById(R.id.circle_head);
        tvTitle = findViewById(R.id.tv_title);
        tvSend = findViewById(R.id.tv_card_send);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
    }

    /**
     * Replaces the previous listener on each bind. On click it branches on whether phone is empty;
     * otherwise it forwards the tv_card_send id through setOnChildClickListener.
     */
    private void initListeners() {
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    WhatsAppUtil.INSTANCE.toStart(context, phone);
                } else {
                    setOnChildClickListener(R.id.tv_card_send);
                }

            }
        });
    }


    private void layoutDirection() {

        Triple<String, String, String> triple = ChatUtilKt.getCardData(getDisplayText());

        phone = triple.getSecond();
        // Falls back to the phone when the first value is empty, so a card with no name shows its
        // number as the title.
        if (TextUtils.isEmpty(triple.getFirst())) {
            tvTitle.setText(phone);
        } else {
            tvTitle.setText(triple.getFirst());
        }

        if (!TextUtils.isEmpty(phone)) {
            tvSend.setText(CommonUtilKt.resStr(R.string.send_message));
            tvSend.setGravity(Gravity.CENTER);
        } else {
            tvSend.setText(CommonUtilKt.resStr(R.string.whatsapp_business_card_message_tips));
            tvSend.setGravity(Gravity.LEFT);
        }

        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            // The read icon is hidden in Team sessions; Util.showReadIcon is still called for them
            // with the Team session type.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                ivReadFlag.setVisibility(View.GONE);
            } else {
                ivReadFlag.setVisibility(View.VISIBLE);
            }

            csParent.setBackgroundResource(rightBackground());
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        initListeners();

    }

}
