/*
 * Renders a preview of the message that a chat message quotes, inside a bubble. The three-argument
 * constructor inflates the layout and caches its child views, and setMessage then fills them. It
 * first sets the background by message direction. Then, only for a WhatsAppImMessage, it branches
 * on the quoted message's type code to choose an icon, a caption and whether the picture slot
 * shows, and finally sets the sender label. Pictures come from a remote URL when one is present,
 * otherwise from a Base64 thumbnail decoded by getBitMap. setMessage may be called again on the
 * same view, so each branch sets the picture slot's visibility itself.
 */
package com.teltavia.module_chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltavia.common_core.bean.QuotedMessageEntity;
import com.teltavia.common_core.bean.WhatsAppImEntity;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.glide.GlideRoundedCornersTransform;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.util.ChatUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.module_chat.util.Util;

import kotlin.Triple;

public class QuoteMSgView extends LinearLayout {
    private LinearLayout ll_quoted;
    private View view_line;
    private TextView tv_name;
    private TextView tv_file_name;
    private ImageView iv_pic;
    
    /**
     * Radius in pixels, converted from 6 dp once when the view is built, and passed to the image
     * loader for the rounded right-hand corners.
     */
    private int cornerRadius = DensityUtil.dp2px(6.0F);
    
    public QuoteMSgView(Context context) {
        this(context, null);
    }
    
    public QuoteMSgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Returns null for a null or empty string. Otherwise it decodes standard Base64 and lets
     * BitmapFactory build the image, which yields null if the bytes are not a decodable image.
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    private Bitmap getBitMap(String imgBase64Str) {
        if (TextUtils.isEmpty(imgBase64Str)) {
            return null;
        } else {
            byte[] bytes = Base64.decode(imgBase64Str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
    
    
    /**
     * Fills the preview from imChatMessage, which is read at once and so must not be null. For a
     * WhatsAppImMessage, the entity and its quoted message must be present too. Messages of other
     * classes only get the background.
     */
    public void setMessage(IMChatMessage imChatMessage) {
        // Incoming messages get one background drawable; every other direction, including
        // outgoing, gets the second.
        if (imChatMessage.getDirect() == MsgChatDirectionEnum.In) {
            ll_quoted.setBackgroundResource(R.drawable.chat_radius4_f5f5f5_shape);
        } else {
            ll_quoted.setBackgroundResource(R.drawable.chat_radius4_d1daf5_shape);
        }
        // Shared caption buffer for the picture, voice and card branches. Each of those branches
        // clears it before appending, so it holds only that branch's text.
        StringBuffer type2Content = new StringBuffer();
        
        if (imChatMessage instanceof WhatsAppImMessage) {
            WhatsAppImEntity entity = ((WhatsAppImMessage) imChatMessage).getWhatsAppImEntity();
            QuotedMessageEntity quotedMessage = entity.getQuotedMessage();
            if (TextUtils.equals(quotedMessage.getType(), "1")) {//文本
                iv_pic.setVisibility(GONE);
                // Passes 0 instead of a drawable id, unlike the other branches, which pass a type
                // icon.
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0, quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
                setTextStyle();
            } else if (TextUtils.equals(quotedMessage.getType(), "2")) {//图片
                iv_pic.setVisibility(VISIBLE);
                // Clears any padding left by an earlier card preview on this same view, so the
                // photo fills the slot.
                iv_pic.setPadding(0,0,0,0);
                String contentQiniuUrl = quotedMessage.getContentQiniuUrl();
                CharSequence filterQuotedContentSpannable = quotedMessage.getFilterQuotedContentSpannable();
                type2Content.delete(0, type2Content.length());
                // The quoted text wins when present; an empty caption falls back to a string
                // resource.
                if (!TextUtils.isEmpty(filterQuotedContentSpannable)) {
                    type2Content.append(filterQuotedContentSpannable);
                } else {
                    type2Content.append(CommonUtil.INSTANCE.getString(R.string.chat_poto));
                }
                // Without a URL, the thumbnail embedded as Base64 is decoded locally. If that is
                // also empty, getBitMap returns null and the loader receives a null bitmap. Only
                // the right-hand corners are rounded.
                if (TextUtils.isEmpty(contentQiniuUrl)) {
                    Bitmap bitmap = getBitMap(quotedMessage.getContentThumbnail());
                    ImageLoader.Companion.getInstance().loadRoundRaduis(bitmap, iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                } else {
                    ImageLoader.Companion.getInstance().loadRoundRaduis(contentQiniuUrl, iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                }
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_image_icon, type2Content);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "3")) {//文件
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_file_icon, quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "4")) {//视频
                iv_pic.setVisibility(VISIBLE);
                // Same padding reset as the picture branch, for the same reason.
                iv_pic.setPadding(0,0,0,0);
                String contentQiniuUrl = quotedMessage.getContentQiniuUrl();
                CharSequence filterQuotedContentSpannable = quotedMessage.getFilterQuotedContentSpannable();
                type2Content.delete(0, type2Content.length());
                if (!TextUtils.isEmpty(filterQuotedContentSpannable)) {
                    type2Content.append(filterQuotedContentSpannable);
                } else {
                    type2Content.append(CommonUtil.INSTANCE.getString(R.string.chat_player));
                }
                // Same source choice as the picture branch: the URL first, the Base64 thumbnail
                // otherwise.
                if (TextUtils.isEmpty(contentQiniuUrl)) {
                    Bitmap bitmap = getBitMap(quotedMessage.getContentThumbnail());
                    ImageLoader.Companion.getInstance().loadRoundRaduis(bitmap, iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                } else {
                    ImageLoader.Companion.getInstance().loadRoundRaduis(contentQiniuUrl, iv_pic, cornerRadius, GlideRoundedCornersTransform.CornerType.TOP_RIGHT_BOTTOM_RIGHT);
                }
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_video_icon, type2Content);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "5")) {//语音
                iv_pic.setVisibility(GONE);
                // The caption here is a fixed string resource; no content from the quoted message
                // is shown.
                String videoString = CommonUtil.INSTANCE.getString(R.string.chat_video);
                type2Content.delete(0, type2Content.length());
                type2Content.append(videoString);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(R.drawable.chat_audio_icon, type2Content);
                tv_file_name.setText(quoteFileName);
            } else if (TextUtils.equals(quotedMessage.getType(), "6")) {//卡片
                iv_pic.setVisibility(VISIBLE);
                // Cards show a fixed header drawable instead of a loaded image. The padding below
                // insets it inside the slot, and the picture branches remove this padding again.
                iv_pic.setImageResource(R.drawable.whatsapp_card_head);
                int paddingVertical= DensityUtil.dp2px(8.0F);
                int paddingHor= DensityUtil.dp2px(10.0F);
                iv_pic.setPadding(0,paddingVertical,paddingHor,paddingVertical);
                type2Content.delete(0, type2Content.length());
                String cardContent=quotedMessage.getContent();
                // getCardData splits the card content into a Triple; only its first and second
                // parts are read here.
                Triple<String, String, String> cardData = ChatUtilKt.getCardData(cardContent);
                
                String phone=cardData.getFirst();
                String whapId=cardData.getSecond();
                
                // Caption priority is the first part if non-empty, else the second, else a string
                // resource. For example, an empty first part with a second part "abc" gives the
                // caption "abc".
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
                // Unknown type codes fall back to showing the filtered content without an icon or
                // a picture.
                iv_pic.setVisibility(GONE);
                Spannable quoteFileName = Util.INSTANCE.getQuoteFileName(0, quotedMessage.getFilterQuotedContentSpannable());
                tv_file_name.setText(quoteFileName);
            }
            // Quotes of the current user's own messages show a fixed string resource as the name;
            // others show the quoted sender's nickname.
            if (quotedMessage.getFromMe()){
                tv_name.setText(CommonUtil.INSTANCE.getString(R.string.nin));
            }else {
                tv_name.setText(quotedMessage.getNickName());
            }
        }
    }
    
    /**
     * 可以拓展
     */
    private void setTextStyle() {
    }
    
    /**
     * Inflates the layout with this view as its parent, so the returned view is this one and the
     * lookups below search its new children. The shorter constructors chain here.
     */
    public QuoteMSgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View addView = LayoutInflater.from(context).inflate(R.layout.whatsapp_quoted_msg_view, this);
        ll_quoted = addView.findViewById(R.id.ll_quoted);
        view_line = addView.findViewById(R.id.view_line);
        tv_name = addView.findViewById(R.id.tv_quoted_name);
        tv_file_name = addView.findViewById(R.id.tv_quoted_file_name);
        iv_pic = addView.findViewById(R.id.iv_quoted_pic);
    }
}
