/*
 * Shows a plain text chat message inside a bubble, with an optional translation line and an
 * "edited" label under the main text. When the adapter binds an item, bindContentView sets the
 * text, then layoutDirection picks the bubble background and paddings, then the long-press
 * listener is attached. The paddings depend on three inputs: whether the message was received,
 * whether it belongs to a Team session, and whether the edited label is shown. The message comes
 * from the `message` field of MsgWhatsAppViewHolderBase, and it must be set before binding.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;
import com.teltavia.module_chat.util.Util;

/**
 * Text-message holder; the view fields are filled by inflateContentView and are null until that
 * runs.
 */
public class MsgWhatsAppViewHolderText extends MsgWhatsAppViewHolderBase {

    public ConstraintLayout csParent;
    public ImageView ivReadFlag;
    public TextView bodyTextViewTranslation;
    public TextView tvEdited;
    public TextView bodyTextView;


    public MsgWhatsAppViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.whatsapp_message_item_text;
    }

    @Override
    public void inflateContentView() {
        // The ids must exist in whatsapp_message_item_text, the layout returned by
        // getContentResId.
        csParent = findViewById(R.id.cs_parent);
        bodyTextView = findViewById(R.id.message_item_text_body);
        bodyTextViewTranslation = findViewById(R.id.message_item_text_body_translation);
        ivReadFlag = findViewById(R.id.iv_read_flag);
        tvEdited = findViewById(R.id.tv_edited);
    }

    @Override
    public void bindContentView() {
        // The text goes in before layoutDirection runs, and layoutDirection then only changes
        // paddings and visibility.
        bodyTextView.setText(getDisplayText());
        // TextUtils.isEmpty is true for both null and "", so a missing translation hides the line
        // with GONE and it takes no space.
        if(!TextUtils.isEmpty(getTranslationText())){
            bodyTextViewTranslation.setVisibility(View.VISIBLE);
            bodyTextViewTranslation.setText(getTranslationText());
        }else{
            bodyTextViewTranslation.setVisibility(View.GONE);
        }
        layoutDirection();
        initListeners();
    }

    /**
     * Every branch sets all four paddings of the bubble and of both text views, so nothing from an
     * earlier bind of this holder is left behind.
     */
    private void layoutDirection(){
        int dp3 = DensityUtil.dp2px(3f);
        int dp4 = DensityUtil.dp2px(4f);
        int dp6 = DensityUtil.dp2px(6f);
        int dp8 = DensityUtil.dp2px(8f);
        int dp10 = DensityUtil.dp2px(10f);
        // With the edited label shown, the bubble's bottom padding drops from 8dp to 3dp so the
        // label sits close to the bottom edge.
        boolean isEdited = isEditedMsg();
        if(isReceivedMessage()) {
            //这种消息没有回执
            ivReadFlag.setVisibility(View.GONE);
            csParent.setBackgroundResource(leftBackground());
            //消息内容
            if (isEdited) {
                csParent.setPadding(dp10, dp8, dp10, dp3);
            } else {
                csParent.setPadding(dp10, dp8, dp10, dp8);
            }
            // In this branch the body text has no padding of its own, and the translation has 4dp
            // on top to separate it from the body.
            this.bodyTextView.setPadding(0, 0, 0, 0);
            this.bodyTextViewTranslation.setPadding(0, dp4, 0, 0);
        }else{
            csParent.setBackgroundResource(rightBackground());
            ivReadFlag.setVisibility(View.VISIBLE);
            // The returned flag drives the padding choices in the non-Team branch below; the Team
            // branch ignores it.
            boolean showReadIcon = Util.showReadIcon(ivReadFlag, message.getReadFlag(), message.getSessionType());
            // Team sends use the same paddings as received messages, apart from the right-side
            // background.
            if (message.getSessionType() == SessionChatTypeEnum.Team) {
                if (isEdited) {
                    csParent.setPadding(dp10, dp8, dp10, dp3);
                } else {
                    csParent.setPadding(dp10, dp8, dp10, dp8);
                }
                this.bodyTextView.setPadding(0, 0, 0, 0);
                this.bodyTextViewTranslation.setPadding(0, dp4, 0, 0);
            } else {
                if(isEdited){
                    // When the read icon is shown, the right padding shrinks from 10dp to 6dp to
                    // make room for the icon at the corner.
                    csParent.setPadding(dp10,dp8,showReadIcon ? dp6 : dp10,dp3);
                }else{
                    // Example, not edited: with the icon, the padding is (10, 8, 6, 3) dp; without
                    // the icon, it is (10, 8, 10, 8) dp.
                    csParent.setPadding(dp10,dp8,showReadIcon ? dp6 : dp10, showReadIcon ? dp3 : dp8);
                }
                // The 18dp (10 + 8) right padding keeps the text clear of the read icon area; with
                // the icon, a 4dp bottom padding is added.
                this.bodyTextView.setPadding(0,0,dp10 + dp8,showReadIcon ? dp4 : 0);
                // With the icon, the translation's top padding is 0 and its bottom padding is 6dp;
                // without the icon, these become 4dp on top and 0 at the bottom. The right padding
                // is 18dp in both cases.
                this.bodyTextViewTranslation.setPadding(0,showReadIcon ? 0 : dp4,dp10 + dp8, showReadIcon ? dp6 : 0);
            }

        }
        // This runs after the padding choices that already used isEdited, so the label visibility
        // and the bottom padding stay in agreement.
        if(isEdited){
            tvEdited.setVisibility(View.VISIBLE);
        }else{
            tvEdited.setVisibility(View.GONE);
        }
    }

    /**
     * 长按相关
     */
    private void initListeners() {
        //txt长按
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    /**
     * Returns the raw content, with no null check; setText accepts null.
     */
    public CharSequence getDisplayText() {
        return message.getContent();
    }

    /**
     * A null or empty result hides the translation line in bindContentView.
     */
    public String getTranslationText(){return message.getTranslationContent();};
}
