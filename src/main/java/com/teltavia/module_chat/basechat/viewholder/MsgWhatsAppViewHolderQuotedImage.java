/*
 * Renders a chat bubble that quotes an earlier message and shows an image attachment. After
 * inflateContentView has found the views, bindContentView draws the quoted part, loads the
 * attachment URL into ivPic with rounded corners, sets the bubble side and read flag, and then
 * wires taps. A tap hands this image's URL and the adapter's image list to
 * ChatUtilKt.preImageView, and a long press goes to the shared longClickListener.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

import java.util.ArrayList;

/**
 * 图片消息
 */
public class MsgWhatsAppViewHolderQuotedImage extends com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderQuoted {

    private AppCompatImageView ivPic;
    private ConstraintLayout csParent;
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderQuotedImage(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private void initListeners() {
        ivPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The image list is fetched from the adapter when tapped, not when bound, so it
                // reflects the adapter's list at that moment.
                ArrayList<String> imageList = adapter.getImageList();
                ImAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    ChatUtilKt.preImageView(context, fileAttachment.getUrl(),imageList);
                }
            }
        });
        ivPic.setOnLongClickListener(longClickListener);
    }

    private void layoutDirection() {
        // Only an ImFileAttachment carries a URL here, so for any other attachment, or none, no
        // image is loaded into ivPic.
        ImAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImFileAttachment) {
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            // Seven dp is converted to pixels for the current screen density and applied to all
            // four corners.
            int imageCorner = DensityUtil.dp2px(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileAttachment.getUrl(),
                    ivPic,
                    imageCorner,
                    GlideRoundedCornersTransform.CornerType.ALL);
        }

        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            // Sent messages in team sessions hide the read-flag container, and other sent messages
            // show it.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            // ivReadFlag is made visible here only when showReadIcon returns true for this read
            // flag and session type.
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
        return R.layout.whatsapp_message_item_quoted_image;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        csReadFlag=findViewById(R.id.cs_read_flag);
        ivReadFlag=findViewById(R.id.iv_read_flag);
    }
}
