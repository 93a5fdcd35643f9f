/*
 * Renders a chat bubble that quotes an earlier message and carries plain text, with an optional
 * translation line and an edited marker. bindContentView assumes inflateContentView has filled the
 * view fields. It draws the quoted part, then sets the side, read flag and edited marker, then the
 * body and translation, and then the listeners. Long presses on the body go to the shared
 * longClickListener.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.util.Util;

public class MsgWhatsAppViewHolderQuotedText extends com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderQuoted {

    public TextView bodyTextView;

    public ConstraintLayout csParent;
    public TextView bodyTextViewTranslation;
    public ImageView ivReadFlag;
    public TextView tvEdited;
    public View viewLine;


    public int dp10 = DensityUtil.dp2px(10);

    public MsgWhatsAppViewHolderQuotedText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void initListeners() {
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        bodyTextView.setOnLongClickListener(longClickListener);

    }


    private void layoutDirection() {
        // Received messages hide the read flag. Sent messages always make it visible, whatever the
        // session type, and showReadIcon then sets its state from the read flag.
        boolean isEditedMsg = isEditedMsg();
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            csParent.setBackgroundResource(rightBackground());
            bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
            ivReadFlag.setVisibility(View.VISIBLE);
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }

        // The edited label and its divider line are always shown or hidden together, and both
        // branches set them so recycled rows stay correct.
        if (isEditedMsg) {
            tvEdited.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindContentView() {

        initViewQuotedView();

        layoutDirection();
        // body
        bodyTextView.setText(getDisplayText());

        // TextUtils.isEmpty covers both null and an empty string, so either one hides the
        // translation row instead of leaving it blank.
        if (!TextUtils.isEmpty(getTranslationText())) {
            bodyTextViewTranslation.setVisibility(View.VISIBLE);
            bodyTextViewTranslation.setText(getTranslationText());
        } else {
            bodyTextViewTranslation.setVisibility(View.GONE);
        }

        initListeners();
    }


    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_quoted_text;
    }


    public CharSequence getDisplayText() {

        return message.getContent();
    }

    public String getTranslationText() {

        return message.getTranslationContent();
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.nim_message_item_text_body);

        bodyTextViewTranslation = findViewById(R.id.message_item_text_body_translation);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvEdited = findViewById(R.id.tv_edited);
        viewLine = findViewById(R.id.view_line);
    }


}
