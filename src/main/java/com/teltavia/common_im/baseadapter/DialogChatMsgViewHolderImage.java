/*
 * Shows an image message: the attachment URL is loaded with rounded corners, the caption comes
 * from the extended JSON with the body as fallback, and the bubble side follows the message
 * direction. Tapping the bubble opens a preview built from the tapped URL and the adapter image
 * list.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppFileAttachment;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.GsonUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;

import java.util.ArrayList;

// 图片消息
public class DialogChatMsgViewHolderImage extends DialogChatMsgViewHolderBase {
    private AppCompatImageView ivPic;
    private ConstraintLayout csParent;
    private TextView message_item_text_name;
    public TextView tvEdited;

    public DialogChatMsgViewHolderImage(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets the tapped URL and the whole adapter image list together.
                ArrayList<String> images = getAdapterImages();
                String url  = message.getAttach();
                ChatUtilKt.preImageView(context, url, images);
            }
        });
    }

    private  void layoutDirection(){
        String fileUrl = message.getAttach();
        // Nothing is loaded when the attachment URL is empty, and the previous picture is cleared.
        if(!TextUtils.isEmpty(fileUrl)){
            // A 7dp radius is converted to pixels and applied to all four corners.
            int value = DensityUtil.dp2px(7.0f);
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileUrl,ivPic,value,GlideRoundedCornersTransform.CornerType.ALL);

        }else{
            ivPic.setImageDrawable(null);
        }

        if(isReceivedMessage()){
            csParent.setBackgroundResource(leftBackground());
        }else{
            csParent.setBackgroundResource(rightBackground());
        }

        // A hidden caption keeps its old text; only visibility changes.
        if(!TextUtils.isEmpty(getDisplayText())){
            message_item_text_name.setText(getDisplayText());
            message_item_text_name.setVisibility(View.VISIBLE);
        }else{
            message_item_text_name.setVisibility(View.GONE);
        }

        // Only delete flag "4" counts as edited.
        if(isEditedMsg()){
            tvEdited.setVisibility(View.VISIBLE);
        }else {
            tvEdited.setVisibility(View.GONE);
        }

    }


    @Override
    public int getContentResId() {
        return R.layout.dialog_chat_message_item_image;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        message_item_text_name = findViewById(R.id.message_item_text_name);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    /**
     * A caption from the extended JSON wins over the body; a parsed attachment with a null caption
     * returns null, and the caption view is hidden.
     */
    public CharSequence getDisplayText() {
        String json = message.getExtendedJson();
        if (!TextUtils.isEmpty(json)) {
            WhatsAppFileAttachment attachment = GsonUtil.fromJson(json, WhatsAppFileAttachment.class);
            if (attachment != null) {
                return attachment.getCaption();
            }
        }
        return message.getBody();
    }

    @Override
    public int rightBackground() {
        // Returns the same getter as the base class, so sent images keep the default right bubble,
        // unlike cards.
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }
}
