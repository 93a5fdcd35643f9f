/*
 * Renders a chat bubble that quotes an earlier message and carries a file attachment.
 * inflateContentView looks up the views, so it must run before bindContentView. bindContentView
 * draws the quoted part through initViewQuotedView, sets the bubble side, read flag and file-type
 * icon, shows the file name, and then attaches the tap handlers. Tapping the file opens the
 * attachment URL either through WpsUtil.toWps or in the browser, depending on
 * WpsUtil.isDownEmailFile.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.pdf.WpsUtil;
import com.teltavia.common_core.utils.EmailFileUtilKt;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.ImAttachment;
import com.teltavia.module_chat.basechat.model.ImFileAttachment;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

public class MsgWhatsAppViewHolderQuotedFile extends com.teltavia.module_chat.basechat.viewholder.MsgWhatsAppViewHolderQuoted {

    private ConstraintLayout csParent;
    private ConstraintLayout csFile;
    private TextView tvFileName;
    private ImageView iv_pic_type;
    private FrameLayout flReadFlag;
    private ImageView ivReadFlag;

    public MsgWhatsAppViewHolderQuotedFile(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    private void initListeners() {
        // The handler reads the message field when tapped, not when bound, so it acts on whatever
        // message the holder shows at that moment. Each call replaces the listener set by an
        // earlier bind, so rebinding does not stack handlers.
        csFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImAttachment attachment = message.getAttachment();
                // A null attachment, or one that is not an ImFileAttachment, makes the tap do
                // nothing.
                if (attachment != null && attachment instanceof ImFileAttachment) {
                    ImFileAttachment fileAttachment = (ImFileAttachment) attachment;
                    String url=fileAttachment.getUrl();
                    WpsUtil wpsUtil= WpsUtil.INSTANCE;
                    // URLs for which isDownEmailFile is true go to toWps, and any other URL is
                    // opened with openPDFInBrowser.
                    if (wpsUtil.isDownEmailFile(url)){
                        wpsUtil.toWps(context,url);
                    }else {
                        wpsUtil.openPDFInBrowser(context,url);
                    }

                }
            }
        });
        csFile.setOnLongClickListener(longClickListener);
    }

    /**
     * Each branch sets the read flag's visibility and the background explicitly, so a recycled
     * holder keeps nothing from the message it showed before.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            flReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            tvFileName.setTextColor(context.getResources().getColor(R.color.clo_333333));
        } else {
            // Sent messages in team sessions keep the read flag hidden and other sent messages
            // show it. showReadIcon then sets its icon from the read flag and the session type.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                flReadFlag.setVisibility(View.GONE);
            } else {
                flReadFlag.setVisibility(View.VISIBLE);
            }
            csParent.setBackgroundResource(rightBackground());
            tvFileName.setTextColor(context.getResources().getColor(R.color.clo_333333));
            Util.showReadIcon(ivReadFlag,message.getReadFlag(),message.getSessionType());
        }

        // Null or empty content gets the unknown-type icon. Otherwise the icon resource comes from
        // getFileResImage applied to the same name that is shown as text.
        if (TextUtils.isEmpty(message.getContent())) {
            iv_pic_type.setImageResource(R.drawable.detail_type_unknow);

        }else {
            int resourceId=EmailFileUtilKt.getFileResImage(getDisplayText());
            iv_pic_type.setImageResource(resourceId);
        }
    }

    @Override
    public void bindContentView() {

        initViewQuotedView();

        layoutDirection();

        tvFileName.setText(getDisplayText());

        initListeners();
    }


    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_quoted_file;
    }


    /**
     * Null content is shown as an empty file name.
     */
    public String getDisplayText() {
        return message.getContent() == null ? "" : message.getContent().toString();
    }

    @Override
    public void inflateContentView() {

        csParent = findViewById(R.id.cs_parent);
        csFile = findViewById(R.id.cs_file);
        tvFileName = findViewById(R.id.tv_file_name);
        iv_pic_type = findViewById(R.id.iv_pic_type);
        flReadFlag = findViewById(R.id.fl_read_flag);
        ivReadFlag = findViewById(R.id.iv_read_flag);
    }


    /**
     * Sent file bubbles take their background from UiChatOptions.getMessageRightStrokeBackground,
     * and layoutDirection reaches it through rightBackground().
     */
    @Override
    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightStrokeBackground();
    }

}
