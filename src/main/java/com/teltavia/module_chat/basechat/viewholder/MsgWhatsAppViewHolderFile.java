/*
 * Binds a chat bubble for a file message: it shows the file name, an icon picked from that name,
 * an optional caption, an edited label and, for sent messages, a read flag. On each bind,
 * bindContentView runs layoutDirection, then sets the name, then attaches listeners. Tapping the
 * bubble opens the attachment URL through WpsUtil, which either hands the URL to toWps or opens it
 * in a browser. The fields start empty, so inflateContentView must run before any bind.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.EmailFileUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.bean.WhatsAppImMessage;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

public class MsgWhatsAppViewHolderFile extends MsgWhatsAppViewHolderBase {
    private ConstraintLayout csParent;
    private LinearLayout llFile;
    private TextView tvFileName;
    private ImageView iv_pic_type;
    private ImageView ivReadFlag;
    private TextView tvFileDesc;
    private TextView tvEdited;
    public MsgWhatsAppViewHolderFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private void initListeners() {

        // A tap does nothing unless the attachment is an ImFileAttachment with a non-empty URL.
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImAttachment imAttachment = message.getAttachment();
                if (imAttachment != null&&imAttachment instanceof  ImFileAttachment){
                    ImFileAttachment imFileAttachment = (ImFileAttachment) imAttachment;
                    String path = imFileAttachment.getUrl();
                    if (!TextUtils.isEmpty(path)){
                        WpsUtil wpsUtil = WpsUtil.INSTANCE;
                        // The answer from isDownEmailFile for the URL picks the opener: true goes
                        // to toWps, false goes to openPDFInBrowser.
                        boolean canUseWps =wpsUtil.isDownEmailFile(path);
                        if (canUseWps){
                            wpsUtil.toWps(context, path);
                        }else {
                            wpsUtil.openPDFInBrowser(context, path);
                        }
                    }
                }
            }
        });

        // Long presses use the base class's shared listener, so this bubble gets the same
        // long-press actions as other message types.
        csParent.setOnLongClickListener(longClickListener);
    }

    /**
     * 布局显示方向左右
     */
    private void layoutDirection() {

        // Received bubbles use the left background and never show the read flag; sent bubbles use
        // the right background.
        if (isReceivedMessage()) {
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            llFile.setBackgroundResource(R.drawable.chat_bottom_topright_6_c3_5_shape);
        } else {
            // Team sessions hide the read flag. Other sessions show it first, and then
            // Util.showReadIcon sets it from the message's read state and session type.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                ivReadFlag.setVisibility(View.GONE);
            } else {
                ivReadFlag.setVisibility(View.VISIBLE);
            }
            llFile.setBackgroundResource(R.drawable.chat_bottom_topleft_6_d1daf5_shape);
            csParent.setBackgroundResource(rightBackground());
            Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
        }
        // A null or empty content gets the unknown-type icon. Otherwise the icon is looked up from
        // the same text shown as the file name.
        if (TextUtils.isEmpty(message.getContent())) {
            iv_pic_type.setImageResource(R.drawable.detail_type_unknow);
        } else {
            int resImage = EmailFileUtilKt.getFileResImage(getDisplayText());
            iv_pic_type.setImageResource(resImage);
        }

        // The caption is only set for WhatsAppImMessage. For other message types, tvFileDesc keeps
        // whatever the previous bind left in it.
        if (message instanceof WhatsAppImMessage){
            WhatsAppImMessage whatsAppImMessage = (WhatsAppImMessage) message;
            CharSequence fileDesc = whatsAppImMessage.getWhatsAppImEntity().getFilterFileAttachmentDescSpannable();
            if (!TextUtils.isEmpty(fileDesc)) {
                tvFileDesc.setVisibility(View.VISIBLE);
                tvFileDesc.setText(fileDesc);

            } else {
                // Both the visibility and the text are reset, so a reused holder does not show a
                // caption from the last message it bound.
                tvFileDesc.setVisibility(View.GONE);
                tvFileDesc.setText("");
            }
        }

        // Both branches set visibility, because a reused holder may still show the label from an
        // edited message it bound before.
        if (isEditedMsg()){
            tvEdited.setVisibility(View.VISIBLE);
        }else {
            tvEdited.setVisibility(View.GONE);
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_file;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        llFile = findViewById(R.id.ll_file);
        tvFileName = findViewById(R.id.tv_file_name);
        iv_pic_type = findViewById(R.id.iv_pic_type);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        // Listeners are attached again on every bind. Each call replaces the previous listener, so
        // the tap always reads the message that is bound now.
        layoutDirection();
        tvFileName.setText(getDisplayText());
        initListeners();
    }


    public String getDisplayText() {
        // A null content becomes "", so the name view and the icon lookup never receive null.
        return message.getContent() == null ? "" : message.getContent().toString();
    }
}
