/*
 * Shows a file message: the body is the file name, the caption comes from the extended JSON, and
 * the attachment URL is opened on tap. bindContentView sets the bubble and file strip backgrounds
 * by direction, picks a file type icon from the name, shows or hides the caption and the edited
 * mark, then attaches the tap listener.
 */
package com.teltavia.common_im.baseadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.bean.WhatsAppFileAttachment;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.EmailFileUtilKt;
import com.teltavia.common_core.utils.GsonUtil;
import com.teltavia.common_im.R;

// 文件消息
public class DialogChatMsgViewHolderFile extends DialogChatMsgViewHolderBase {
    private LinearLayout llFile;
    private ConstraintLayout csParent;
    private ImageView ivPicType;
    private TextView tvFileName;
    private TextView tvFileDesc;
    public TextView tvEdited;

    public DialogChatMsgViewHolderFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }

    private void initListeners() {
        csParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so it is the URL of the message currently bound; an empty
                // URL makes the tap do nothing.
                String url = message.getAttach();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // URLs that WpsUtil reports as downloaded email files open through toWps; all
                // others open in the browser.
                if (WpsUtil.INSTANCE.isDownEmailFile(url)) {
                    WpsUtil.INSTANCE.toWps(context, url);
                } else {
                    WpsUtil.INSTANCE.openPDFInBrowser(context, url);
                }
            }
        });
    }

    private void layoutDirection() {
        if (isReceivedMessage()) {
            // The inner file strip and the outer bubble both switch drawables by message
            // direction.
            llFile.setBackgroundResource(R.drawable.chat_bottom_topright_6_c3_5_shape);
            csParent.setBackgroundResource(leftBackground());
        } else {
            llFile.setBackgroundResource(R.drawable.chat_bottom_topleft_6_d1daf5_shape);
            csParent.setBackgroundResource(rightBackground());
        }

        // An empty name shows the unknown type icon and clears the text, so a recycled row does
        // not keep the previous file name.
        if (TextUtils.isEmpty(getDisplayText())) {
            ivPicType.setImageResource(R.drawable.detail_type_unknow);
            tvFileName.setText("");
        } else {
            int res = EmailFileUtilKt.getFileResImage(getDisplayText());
            ivPicType.setImageResource(res);
            tvFileName.setText(getDisplayText());
        }

        String desc = getDesc();
        if (!TextUtils.isEmpty(desc)) {
            tvFileDesc.setVisibility(View.VISIBLE);
            tvFileDesc.setText(desc);
        } else {
            tvFileDesc.setVisibility(View.GONE);
            // Cleared as well as hidden so the old caption cannot reappear on a recycled row.
            tvFileDesc.setText("");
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
        return R.layout.dialog_chat_message_item_file;
    }

    @Override
    public void inflateContentView() {
        csParent = findViewById(R.id.cs_parent);
        llFile = findViewById(R.id.ll_file);
        ivPicType = findViewById(R.id.iv_pic_type);
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileDesc = findViewById(R.id.tv_file_desc);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        initListeners();
    }

    public String getDisplayText() {
        return message.getBody();
    }

    public String getDesc() {
        // An empty JSON returns ""; a parsed attachment with a null caption returns null, which
        // TextUtils.isEmpty treats as empty, so the caption row is hidden either way.
        String json = message.getExtendedJson();
        if (!TextUtils.isEmpty(json)) {
            WhatsAppFileAttachment attachment = GsonUtil.fromJson(json, WhatsAppFileAttachment.class);
            if (attachment != null) {
                return attachment.getCaption();
            }
        }
        return "";
    }

}
