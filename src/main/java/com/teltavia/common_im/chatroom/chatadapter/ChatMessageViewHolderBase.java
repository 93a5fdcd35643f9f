/*
 * Base class for the rows of the IM chat list. convert stores the row's view, context and message,
 * then runs three steps in fixed order: it looks up the shared views and inflates the subclass
 * content once, refreshes the time label, avatar, name, send status, alignment and bubble
 * background, and sets the click listeners. Subclasses give the content layout and bind it through
 * three abstract hooks. Overridable methods choose centred layout, whether the avatar shows, the
 * bubble backgrounds and the tap action.
 */
package com.teltavia.common_im.chatroom.chatadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.RecyclerChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.help.ChatTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the rows of the IM chat list. Subclasses supply a content layout and bind it; convert
 * always runs inflate, refresh and the click listeners in that order.
 */
public abstract class ChatMessageViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, IMMessage> {

    public TextView timeTextView;

    // 头像
    public CircleImageView avatarLeft;
    public CircleImageView avatarRight;

    // 昵称
    public TextView messageItemNickname;
    public LinearLayout messageItemNameLayout;

    // 发送失败提示和发送中进度
    public ImageView alertButton;
    public ProgressBar progressBar;

    // 内容容器
    public FrameLayout contentContainer;

    /**
     * The adapter passed in, which getMsgAdapter casts to ChatMsgAdapter.
     */
    public BaseChatMultiItemFetchLoadAdapter adapter;

    /**
     * Set on every convert; the long-click listener reads it when pressed, so it uses the message
     * bound last.
     */
    public IMMessage message;

    public View view;

    public Context context;

    public ChatMessageViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseChatViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        // view, context and message must be set before inflate, which looks views up in view.
        this.view = holder.getConvertView();
        this.context = holder.getContext();
        this.message = data;

        inflate();
        refresh();
        setListeners();
    }

    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = findViewById(R.id.message_item_progress);
        contentContainer = findViewById(R.id.message_item_content);

        // A recycled row already holds its content view, so the content is inflated only once.
        if (contentContainer.getChildCount() == 0) {
            // The content layout is attached to contentContainer itself.
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        // Runs on every bind, so subclass fields point at the content views of this row.
        inflateContentView();
    }

    private void refresh() {
        setTimeTextView();
        setHeadImageView();
        setNameTextView();
        setStatus();
        setContent();
        // Runs last, so a subclass can override the alignment and background that setContent has
        // just set.
        bindContentView();
    }

    private void setTimeTextView() {
        // The adapter decides whether this message gets a time label.
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(ChatTimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    private void setHeadImageView() {
        // Centred rows never show an avatar. The others show fixed drawables, left for received
        // messages and right for sent ones.
        if (isMiddleItem() || !isShowHeadImage()) {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
        } else if (isReceivedMessage()) {
            avatarLeft.setVisibility(View.VISIBLE);
            avatarRight.setVisibility(View.GONE);
            avatarLeft.setImageResource(R.drawable.chat_icon_ima_online);
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.VISIBLE);
            avatarRight.setImageResource(R.drawable.icon_chat_service);
        }
    }

    /**
     * The name row shows only for sent messages, i.e. the service side.
     */
    private void setNameTextView() {
        if (isMiddleItem() || isReceivedMessage()) {
            messageItemNameLayout.setVisibility(View.GONE);
        } else {
            messageItemNameLayout.setVisibility(View.VISIBLE);
            messageItemNickname.setGravity(Gravity.RIGHT);
            messageItemNickname.setText(message.getFromNick());
        }
    }

    /**
     * Sending shows the progress bar, a failed send the alert icon.
     */
    private void setStatus() {
        // Any status other than fail or sending, such as success or read, hides both indicators.
        MsgStatusEnum status = message.getStatus();
        if (status == MsgStatusEnum.fail) {
            alertButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (status == MsgStatusEnum.sending) {
            alertButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            alertButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void setContent() {
        LinearLayout body = findViewById(R.id.message_item_body);
        if (isMiddleItem()) {
            // Centred rows keep whatever background the content layout has; only the left and
            // right bubbles are set here.
            setGravity(body, Gravity.CENTER);
        } else if (isReceivedMessage()) {
            setGravity(body, Gravity.LEFT);
            contentContainer.setBackgroundResource(leftBackground());
        } else {
            setGravity(body, Gravity.RIGHT);
            contentContainer.setBackgroundResource(rightBackground());
        }
    }

    /**
     * A tap goes to the row itself; a long press, when the page allows it, to the adapter's
     * listener.
     */
    private void setListeners() {
        // Listeners are set again on each bind; the tap calls this holder's onItemClick.
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> {
            ChatMsgAdapter.ViewHolderEventListener listener = getMsgAdapter().getEventListener();
            if (listener != null) {
                // The listener's return value decides whether the long press is consumed.
                return listener.onViewHolderLongClick(contentContainer, view, message);
            }
            return false;
        });
    }

    public final ChatMsgAdapter getMsgAdapter() {
        // Throws ClassCastException if the adapter is not a ChatMsgAdapter.
        return (ChatMsgAdapter) adapter;
    }

    /**
     * Only messages whose direction is In are received ones.
     */
    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * @param gravity Gravity.LEFT、Gravity.RIGHT
     */
    public final void setGravity(View view, int gravity) {
        // Only FrameLayout and LinearLayout params are changed; a view with any other params keeps
        // its gravity.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        }
    }

    /**
     * Valid only after convert has set view.
     */
    public <T extends View> T findViewById(int id) {
        // view is null until convert has run, so calling this earlier throws NullPointerException.
        return view.findViewById(id);
    }

    // 是否显示头像
    public boolean isShowHeadImage() {
        // The default shows an avatar for every non-centred row.
        return true;
    }

    // 是否居中显示（如通知）
    public boolean isMiddleItem() {
        // The default is false; a true value centres the body and hides the avatar and name rows.
        return false;
    }

    public int leftBackground() {
        // Both backgrounds come from the shared UiChatOptions instance.
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    // 内容区域点击
    public void onItemClick() {
    }

    /**
     * 填充内容布局
     */
    public abstract int getContentResId();

    /**
     * 内容区域的findView
     */
    public abstract void inflateContentView();

    /**
     * 绑定内容布局
     */
    public abstract void bindContentView();
}
