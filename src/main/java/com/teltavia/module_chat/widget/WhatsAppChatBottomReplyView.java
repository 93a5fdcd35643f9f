/*
 * Shows the message being replied to and remembers it. setMessage stores the message in
 * currentMessage and, for a WhatsAppImMessage, fills the name, caption and picture from that
 * message's own type code and content. Callers read it back through getCurrentMessage. The close
 * button hides the view and clears currentMessage, so after closing getCurrentMessage returns null
 * until setMessage runs again. Unlike the quoted-message bubble, pictures come only from the
 * remote URL, with all four corners rounded.
 */
package com.teltavia.module_chat.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppImEntity;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.util.Util;

import kotlin.Triple;

public class WhatsAppChatBottomReplyView extends ConstraintLayout {
    private TextView tv_name;
    private TextView tv_file_name;
    private ImageView iv_pic;
    private ImageView iv_closed;

    /**
     * Corner radius in pixels, converted from 5 dp when the view is created.
     */
    private int cornerRadius = DensityUtil.dp2px(5.0F);
    /**
     * The message being replied to; set by setMessage and reset to null by the close button.
     */
    private IMChatMessage currentMessage;
    
    
    

    /**
     * Returns null before the first setMessage call and after the close button is pressed.
     */
    public IMChatMessage getCurrentMessage(){
        return currentMessage;
    }
    public WhatsAppChatBottomReplyView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Stores the message first, even when it is not a WhatsAppImMessage; in that case the child
     * views keep whatever they showed before.
     */
    public void setMessage(IMChatMessage imChatMessage) {
        this.currentMessage =imChatMessage;
        if (imChatMessage instanceof WhatsAppImMessage) {
            // Caption buffer for the picture, video, voice and card branches, cleared before each
            // use.
            StringBuffer type2Content = new StringBuffer();
            WhatsAppImEntity entity = ((WhatsAppImMessage) imChatMessage).getWhatsAppImEntity();
            // Branches read the entity type, but take the caption from imChatMessage.getContent(),
            // which is the message itself rather than a quoted one.
            if (TextUtils.equals(entity.getType(), "1")) {//文本
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0, imChatMessage.getContent());
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(entity.getType(), "2")) {//图片
                iv_pic.setVisibility(VISIBLE);
                CharSequence filterQuotedContentSpannable = imChatMessage.getContent();
                type2Content.delete(0, type2Content.length());
                // Empty content falls back to a string resource, so the caption has text.
                if (!TextUtils.isEmpty(filterQuotedContentSpannable)) {
                    type2Content.append(filterQuotedContentSpannable);
                } else {
                    type2Content.append(CommonUtil.INSTANCE.getString(R.string.chat_poto));
                }

                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_image_icon, type2Content);
                tv_file_name.setText(quoteFileName);
                // Loads the picture from the remote URL with all corners rounded; this view has no
                // Base64 thumbnail fallback.
                ImageLoader.Companion.getInstance().loadRoundRaduis(entity.getContentQiniuUrl(), iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.ALL);
            } else if (TextUtils.equals(entity.getType(), "3")) {//文件
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_file_icon, imChatMessage.getContent());
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(entity.getType(), "4")) {//视频
                iv_pic.setVisibility(VISIBLE);
                type2Content.delete(0, type2Content.length());
                CharSequence filterQuotedContentSpannable = imChatMessage.getContent();

                if (!TextUtils.isEmpty(filterQuotedContentSpannable)) {
                    type2Content.append(filterQuotedContentSpannable);
                } else {
                    type2Content.append(CommonUtil.INSTANCE.getString(R.string.chat_player));
                }
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_video_icon, type2Content);
                tv_file_name.setText(quoteFileName);
                ImageLoader.Companion.getInstance().loadRoundRaduis(entity.getContentQiniuUrl(), iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.ALL);
            } else if (TextUtils.equals(entity.getType(), "5")) {//语音
                iv_pic.setVisibility(GONE);
                // The caption is a fixed string resource; the message content is not shown.
                String videoString = CommonUtil.INSTANCE.getString(R.string.chat_video);

                type2Content.delete(0, type2Content.length());
                type2Content.append(videoString);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_audio_icon,type2Content);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(entity.getType(), "6")) {//卡片
                iv_pic.setVisibility(VISIBLE);
                // A fixed header drawable stands in for the picture, and no padding is set here.
                iv_pic.setImageResource(R.drawable.whatsapp_card_head);
                type2Content.delete(0, type2Content.length());
                // Converts the content to a String and splits it with getCardData, so getContent()
                // must be non-null here. Only the first two parts of the Triple are used.
                Triple<String, String, String> cardData = ChatUtilKt.getCardData(imChatMessage.getContent().toString());
                String phone=cardData.getFirst();
                String whapId=cardData.getSecond();
                // The first part wins if non-empty, then the second, then a string resource. For
                // example, first "" and second "abc" shows "abc".
                if(TextUtils.isEmpty(phone)&& TextUtils.isEmpty(whapId)){
                    type2Content.append(CommonUtil.INSTANCE.getString(R.string.chat_video));
                }else if(!TextUtils.isEmpty(phone)){
                    type2Content.append(phone);
                }else {
                    type2Content.append(whapId);
                }
                
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_card_icon, type2Content);
                tv_file_name.setText(quoteFileName);

            }
            else {
                // Unknown type codes show the plain content without an icon or a picture.
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0, imChatMessage.getContent());
                tv_file_name.setText(quoteFileName);
            }

            // The current user's own messages show a fixed string resource; others show the sender
            // nickname taken from the message itself.
            if (entity.getFromMe()){
                tv_name.setText(CommonUtil.INSTANCE.getString(R.string.nin));
            }else {
                tv_name.setText(imChatMessage.getFromNick());
            }
            
            
            
            
        }
    }

    public WhatsAppChatBottomReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhatsAppChatBottomReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent, so the child lookups below search this view's new
        // children.
        View addView = LayoutInflater.from(context).inflate(R.layout.whatsapp_chat_bottom_reply_view, this);
        tv_name = addView.findViewById(R.id.tv_reply_quoted_name);
        tv_file_name = addView.findViewById(R.id.tv_reply_quoted_file_name);
        iv_pic = addView.findViewById(R.id.iv_quoted_pic);
        iv_closed = addView.findViewById(R.id.iv_closed);
        // Closing hides the whole view and forgets the message, so getCurrentMessage reports null
        // afterwards.
        iv_closed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WhatsAppChatBottomReplyView.this.setVisibility(GONE);
                currentMessage=null;
            }
        });
    }
}
