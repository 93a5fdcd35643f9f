/*
 * Shows a video message as a rounded cover image, with an optional caption, a read-flag area and
 * an "edited" label. The steps in layoutDirection run in a set order: load the cover, set the
 * background and read-flag area by direction and session type, set up the caption, then apply the
 * edited state, which can override the earlier read-flag visibility. The caption comes from
 * getDesc, which prefers the spannable from WhatsAppImMessage and otherwise uses the plain
 * content. A tap on the bubble opens VideoMsgPlayerActivity for the file attachment, and a long
 * press goes to the shared longClickListener.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.media.VideoMsgPlayerActivity;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

public class MsgWhatsAppViewHolderVideo extends MsgWhatsAppViewHolderBase{

    /**
     * The bubble container; it takes the background, the click handler and the long-click handler.
     */
    private ConstraintLayout csParent;
    //图片
    private AppCompatImageView ivPic;
    //已读标识
    private ConstraintLayout csReadFlag;
    private ImageView ivReadFlag;
    //视频描述
    private TextView tvFileDesc;
    /**
     * Public, unlike the other views; it is shown only for edited messages.
     */
    public TextView tvEdited;
    

    public MsgWhatsAppViewHolderVideo(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        ivPic = findViewById(R.id.iv_pic);
        csReadFlag = findViewById(R.id.cs_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        // Each bind loads the cover again and sets the listeners again on the same views.
        layoutDirection();
        initListeners();
    }


    /**
     * 视频布局
     */
    private void layoutDirection() {
        //封面
        ImAttachment attachment = message.getAttachment();
        //处理然后展示
        if(attachment != null && attachment instanceof ImFileAttachment){
            ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
            // A 7dp radius is applied to all four corners of the cover.
            int radius = DensityUtil.dp2px(7);
            // The cover is loaded only when the attachment is an ImFileAttachment; otherwise ivPic
            // keeps whatever it showed before.
            ImageLoader.Companion.getInstance().loadRoundRaduis(fileAttachment.getUrl(),ivPic,radius, GlideRoundedCornersTransform.CornerType.ALL);
        }
        //已读标识 及 背景
        if(isReceivedMessage()){
            //不展示
            csReadFlag.setVisibility(View.GONE);
            //背景,左边
            this.csParent.setBackgroundResource(leftBackground());
        }else{
            //是否展示
            if(message.getSessionType() == SessionChatTypeEnum.Team){
                // Team sends hide the read-flag area; direct sends show it.
                csReadFlag.setVisibility(View.GONE);
            }else{
                csReadFlag.setVisibility(View.VISIBLE);
            }
            //背景, 右边
            this.csParent.setBackgroundResource(rightBackground());
            //是否展示已读图标
            if(Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType())){
                // Visibility is set here only when Util.showReadIcon returns true.
                ivReadFlag.setVisibility(View.VISIBLE);
            }
        }
        //视频描述
        CharSequence desc = getDesc();
        // An empty caption (null or "") is hidden, and the read-flag area gets a shade drawable so
        // it stays readable over the cover; with a caption, resource id 0 removes that background.
        if(TextUtils.isEmpty(desc)){
            tvFileDesc.setVisibility(View.GONE);
            csReadFlag.setBackgroundResource(R.drawable.whatsapp_readflag_shade_icon);
        }else{
            tvFileDesc.setVisibility(View.VISIBLE);
            csReadFlag.setBackgroundResource(0);
        }
        // The text is set even when the caption is hidden.
        tvFileDesc.setText(desc);
        //如果被编辑，需要显示
        if(isEditedMsg()){
            // Being edited makes the read-flag area visible even for received or Team messages,
            // overriding the GONE set earlier, because the edited label sits inside it.
            csReadFlag.setVisibility(View.VISIBLE);
            tvEdited.setVisibility(View.VISIBLE);
        }else{
            tvEdited.setVisibility(View.GONE);
        }
    }

    public CharSequence getDesc(){
        CharSequence charSequence = getSequence();
        // Example: a message that is not a WhatsAppImMessage gets null from getSequence, so its
        // content string becomes the caption.
        return charSequence != null ? charSequence : message.getContent();
    }

    private CharSequence getSequence(){
        if(message instanceof WhatsAppImMessage){
            WhatsAppImMessage whatsAppImMessage = (WhatsAppImMessage) message;
            // The spannable comes from the message's WhatsApp entity; a null return falls back to
            // the content in getDesc.
            return whatsAppImMessage.getWhatsAppImEntity().getFilterFileAttachmentDescSpannable();
        }else{
            return null;
        }
    }



    /**
     * 长按、点击事件
     */
    private void initListeners() {
        //跳转至视频播放页 点击事件
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImAttachment attachment = message.getAttachment();
                // A tap without an ImFileAttachment does nothing.
                if(attachment != null && attachment instanceof ImFileAttachment){
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    if(TextUtils.isEmpty(fileAttachment.getDisplayName())){
                        // With no display name, the URL is passed as both the first and the second
                        // argument.
                        VideoMsgPlayerActivity.Companion.toStart(context,fileAttachment.getUrl(),fileAttachment.getUrl());
                    }else{
                        VideoMsgPlayerActivity.Companion.toStart(context,fileAttachment.getUrl(),fileAttachment.getDisplayName());
                    }
                }
            }
        });

        // Long press is on the whole bubble here, not on a text view as in the text holder.
        csParent.setOnLongClickListener(longClickListener);
    }



    @Override
    public int getContentResId() {
        // The ids read in inflateContentView must exist in this layout.
        return R.layout.whatsapp_message_item_video;
    }
}
