/*
 * Shows a video message bubble: a rounded thumbnail loaded from the attach URL, an optional
 * caption and an edited tag, with the background chosen by message side. The caption comes from
 * getDisplayText, which prefers a caption in the message's extended JSON over the body. Tapping
 * the bubble opens the video player for the attach URL.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppFileAttachment;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.GsonUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.R;

public class DialogChatMsgViewHolderVideo extends DialogChatMsgViewHolderBase {

    private ConstraintLayout csParent;

    private AppCompatImageView ivPic;

    private TextView tvFileDesc;

    public TextView tvEdited;

    public DialogChatMsgViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_video;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);
    }


    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    private void initListeners() {

        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped, from the message bound at that moment; an empty attach makes
                // the tap do nothing. The body is passed as the player's second argument.
                String attach = message.getAttach();
                if (!TextUtils.isEmpty(attach)) {
                    VideoMsgPlayerActivity.Companion.toStart(context, attach, message.getBody());
                }
            }
        });
    }

    private void layoutDirection() {
        boolean isReceivedMessage = isReceivedMessage();

        if (isReceivedMessage) { // 左边接收到的消息
            csParent.setBackgroundResource(leftBackground());
        } else { // 右边发出的消息
            csParent.setBackgroundResource(rightBackground());
        }

        String attach = message.getAttach();
        // An empty attach skips the thumbnail load and clears the previous thumbnail.
        if (!TextUtils.isEmpty(attach)) {
            // A 7 dp corner radius, converted to pixels for the current screen density.
            int radius = DensityUtil.dp2px(7.0F);
            ImageLoader.Companion.getInstance().loadRoundRaduis(attach, ivPic, radius, GlideRoundedCornersTransform.CornerType.ALL);
        } else {
            ivPic.setImageDrawable(null);
        }

        CharSequence displayText = getDisplayText();
        // Visibility follows the caption, but setText still runs on every bind, so a hidden view
        // never keeps old text.
        if (TextUtils.isEmpty(displayText)) {
            tvFileDesc.setVisibility(View.GONE);
        } else {
            tvFileDesc.setVisibility(View.VISIBLE);
        }
        tvFileDesc.setText(displayText);

        if (isEditedMsg()) { //编辑过
            tvEdited.setVisibility(View.VISIBLE);
        } else {
            tvEdited.setVisibility(View.GONE);
        }

    }


    public CharSequence getDisplayText() {
        // Once extendedJson parses to an object, its caption is returned even when null or empty,
        // and the body is ignored. The body is used only when extendedJson is empty or parses to
        // null. For example, a parsed object whose caption is null hides tvFileDesc rather than
        // showing the body.
        String extendedJson = message.getExtendedJson();
        if (!TextUtils.isEmpty(extendedJson)) {
            WhatsAppFileAttachment whatsAppFileAttachment = GsonUtil.fromJson(extendedJson, WhatsAppFileAttachment.class);
            if (whatsAppFileAttachment != null) {
                return whatsAppFileAttachment.getCaption();
            }
        }
        return message.getBody();
    }
}
