/*
 * Shows a plain-text chat message inside a bubble. inflateContentView looks up the bubble, the
 * text view and the inherited copy icon, and it must run before bindContentView, which uses all
 * three. Binding puts the message content into the text view, picks the bubble background by
 * direction and attaches the listeners. getDisplayText is the single source of text for both the
 * label and the copy action.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavia.common_core.common.utils.ClipboardUtils;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.utils.DensityUtil;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.module_chat.R;

/**
 *
 * 文本消息项展示
 *
 */
public class MsgAiViewHolderText extends MsgAiViewHolderBase {

    public TextView bodyTextView;
    public ConstraintLayout csParent;

    public MsgAiViewHolderText(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.ai_message_item_text;
    }

    @Override
    public void inflateContentView() {
        // iv_copy is declared in the base class; only its view lookup happens here.
        csParent = findViewById(R.id.cs_parent);
        iv_copy = findViewById(R.id.iv_copy);
        bodyTextView = findViewById(R.id.message_item_text_body);
    }

    @Override
    public void bindContentView() {
        bodyTextView.setText(getDisplayText());
        layoutDirection();
        initListeners();
    }

    private void initListeners() {
        bodyTextView.setOnLongClickListener(longClickListener);
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDisplayText reads this.message at click time, so the copied text is whatever
                // message the holder is bound to when tapped.
                ClipboardUtils.copyText(getDisplayText(), context);
                ToastUtils.show(CommonUtilKt.resStr(R.string.copy_success));
            }
        });
    }

    private void layoutDirection() {
        // Horizontal padding is 10dp and vertical padding is 9dp. Only the background differs
        // between received and sent messages; padding and text color are the same on both sides.
        int padding = DensityUtil.dp2px(10);
        int padding1 = DensityUtil.dp2px(9);
        if (isReceivedMessage()) {
            csParent.setBackgroundResource(leftBackground());
        } else {
            csParent.setBackgroundResource(rightBackground());
        }

        bodyTextView.setPadding(padding, padding1, padding, padding1);

        bodyTextView.setTextColor(context.getResources().getColor(R.color.clo_333333));
    }

    /**
     * 消息体内容显示
     *
     * @return 消息体显示内容
     */
    public CharSequence getDisplayText() {
        //取得文本消息内容
        return this.message.getContent();
    }
}
