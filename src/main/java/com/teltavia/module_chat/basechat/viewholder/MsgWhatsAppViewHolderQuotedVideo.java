/*
 * Renders a chat bubble that quotes an earlier message and shows a video attachment as a rounded
 * thumbnail. Once inflateContentView has found the views, bindContentView draws the quoted part,
 * loads the thumbnail from the attachment URL, sets the bubble side and read flag, and then wires
 * taps. A tap starts VideoMsgPlayerActivity with the attachment URL and a second string, and a
 * long press goes to the shared longClickListener.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

/**
 * 视频消息
 */
public class MsgWhatsAppViewHolderQuotedVideo extends com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderQuoted {

    private AppCompatImageView ivPic;
    private ConstraintLayout csParent;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderQuotedVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private void initListeners() {
        ivPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap on a null attachment, or on one that is not an ImFileAttachment, does
                // nothing.
                ImAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    // The second argument falls back to the URL itself when the display name is
                    // null or empty. For example, a video with no name passes its URL twice.
                    if (TextUtils.isEmpty(fileAttachment.getDisplayName())){
                        VideoMsgPlayerActivity.Companion.toStart(context,fileAttachment.getUrl(),fileAttachment.getUrl());
                    }else {
                        VideoMsgPlayerActivity.Companion.toStart(context,fileAttachment.getUrl(),fileAttachment.getDisplayName());
                    }
                }
            }
        });
        ivPic.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {
        ImAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            // The thumbnail is loaded from the video URL itself, with 7 dp turned into pixels and
            // rounded on all four corners.
            int imageCorner = DensityUtil.dp2px(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileAttachment.getUrl(),
                    ivPic,
                    imageCorner,
                    GlideRoundedCornersTransform.CornerType.ALL);
        }

        // Received messages hide the read-flag container and use the left-side background.
        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            // Sent messages in team sessions keep the read-flag container hidden, and other sent
            // messages show it.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            // ivReadFlag is made visible here only when showReadIcon returns true.
            if (Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType())) {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindContentView() {

        initViewQuotedView();

        layoutDirection();
        initListeners();
    }


    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_video_quoted_video;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        csReadFlag=findViewById(R.id.cs_read_flag);
        ivReadFlag=findViewById(R.id.iv_read_flag);
    }
}
