/*
 * Binds a chat bubble for an image message: it loads the picture with rounded corners, shows an
 * optional caption and arranges the read-flag area, whose look depends on whether a caption
 * exists. The caption comes from the WhatsAppImMessage entity's attachment description and falls
 * back to the message content. Tapping opens an image preview with the adapter's image list. Long
 * presses on the bubble or the caption use the shared long-click listener. bindContentView lays
 * out the views before it attaches listeners.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

import java.util.ArrayList;

public class MsgWhatsAppViewHolderImage extends MsgWhatsAppViewHolderBase {

    private ConstraintLayout csParent;

    private ConstraintLayout csReadFlag;
    private AppCompatImageView ivPic;
    private TextView message_item_text_name;
    private ImageView ivReadFlag;
    public TextView tvEdited;

    public MsgWhatsAppViewHolderImage(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns the entity's attachment description for WhatsAppImMessage, and null for every other
     * message type, which lets getDisplayText fall back to the content.
     */
    private CharSequence getSequence() {
        if (message instanceof WhatsAppImMessage){
            WhatsAppImMessage whatsAppImMessage = (WhatsAppImMessage) message;
            return whatsAppImMessage.getWhatsAppImEntity().getFilterFileAttachmentDescSpannable();
        }else {
            return null;
        }

    }
    private void initListeners() {

        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preview gets the adapter's full image list along with this attachment's URL,
                // so the viewer can page through the conversation's images. Nothing happens if the
                // attachment is not an ImFileAttachment.
                ArrayList<String> imageList = adapter.getImageList();
                ImAttachment imAttachment = message.getAttachment();
                if (imAttachment != null&&imAttachment instanceof ImFileAttachment){
                    ImFileAttachment imFileAttachment = (ImFileAttachment) imAttachment;
                    ChatUtilKt.preImageView(context,imFileAttachment.getUrl(),imageList);
                }
            }
        });
        csParent.setOnLongClickListener(longClickListener);
        // The caption view needs its own long-press listener, because it can take the touch
        // instead of the parent bubble.
        message_item_text_name.setOnLongClickListener(longClickListener);
    }

    /**
     * 布局显示方向左右
     */
    private void layoutDirection() {
        ImAttachment imAttachment = message.getAttachment();
        // The image only loads when the attachment is an ImFileAttachment, with a 7dp radius on
        // all four corners. If it is not, ivPic keeps whatever image it showed before.
        if (imAttachment != null&&imAttachment instanceof ImFileAttachment){
           ImFileAttachment imFileAttachment = (ImFileAttachment) imAttachment;
            int raduis = DensityUtil.dp2px(7);
            ImageLoader.Companion.getInstance().loadRoundRaduis(imFileAttachment.getUrl(), ivPic, raduis,  GlideRoundedCornersTransform.CornerType.ALL);
        }

        if (isReceivedMessage()) {
            csReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
        } else {
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                csReadFlag.setVisibility(View.GONE);
            } else {
                csReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            // showReadIcon returns a boolean. When it is true, the flag is forced visible. When it
            // is false, the flag's visibility is left as it was.
            boolean isShowReadIcon = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            if (isShowReadIcon) {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
        }
        CharSequence displayText = getDisplayText();
        message_item_text_name.setText(displayText);
        // With a caption, the read-flag area has no background, because it sits under the text.
        // Without a caption, the whatsapp_readflag_shade_icon drawable goes behind it, since the
        // area then sits over the image.
        if (!TextUtils.isEmpty(displayText)) {
            csReadFlag.setBackgroundResource(0);
            message_item_text_name.setVisibility(View.VISIBLE);
        } else {
            csReadFlag.setBackgroundResource(R.drawable.whatsapp_readflag_shade_icon);
            message_item_text_name.setVisibility(View.GONE);
        }

        // This block runs after the direction block, so an edited message makes the read-flag area
        // visible even where that block hid it, such as received or Team messages. The else branch
        // only hides the label and leaves that area as it was set above.
        if (isEditedMsg()){
            csReadFlag.setVisibility(View.VISIBLE);
            tvEdited.setVisibility(View.VISIBLE);
        }else {
            tvEdited.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_image;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        message_item_text_name = findViewById(R.id.message_item_text_name);
        csReadFlag = findViewById(R.id.cs_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }


    public CharSequence getDisplayText() {
        // The description wins over the content whenever it is non-null. The result can still be
        // null when both are null, and TextUtils.isEmpty and setText both accept null.
        CharSequence imageText = getSequence();
        if (imageText !=null){
            return imageText;
        }
        return message.getContent();
    }
}
