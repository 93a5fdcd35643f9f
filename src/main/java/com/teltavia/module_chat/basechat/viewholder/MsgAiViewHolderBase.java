/*
 * Base view holder for message rows in the chat list. convert binds one IMChatMessage in three
 * steps: it finds the shared row views, inflates the subclass content layout into the content
 * frame the first time, and wires the click handlers. It then refreshes the time, avatar,
 * alignment, subclass content and send status. Direction drives the layout: In messages sit on the
 * left with the left avatar, and all others sit on the right. Subclasses supply getContentResId,
 * inflateContentView and bindContentView. Events go to the AiChatAdapter's event listener together
 * with the content frame, the row view and the current message.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.RecyclerChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.help.ChatTimeUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.adapter.AiChatAdapter;
import com.teltavia.module_chat.basechat.model.AiIMChatMessage;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.module_chat.basechat.model.MsgChatStatusEnum;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 消息收发ViewHolder基类
 */
public abstract class MsgAiViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, IMChatMessage> {


    public LinearLayout messageItemNameLayout;    // 昵称栏
    public TextView messageItemNickname;    // 昵称

    /**
     * view, context and message are reassigned at the start of every convert. Every later step,
     * and every click handler when it fires, reads these fields, so they always refer to the
     * message bound most recently.
     */
    public View view;
    public Context context;
    public IMChatMessage message;
    public CircleImageView avatarLeft;
    public CircleImageView avatarRight;
    public TextView timeTextView;
    public FrameLayout contentContainer;    // 消息体
    public FrameLayout flStatus;    // 发送状态
    public LinearLayout llMessageItemWithdraw;    // 撤回消息
    public ProgressBar progressBar;   // 发送中
    public ImageView iv_copy;   // 复制
    public ImageView messageItemAlert;   // 警告

    /**
     * Built again on each bind by setClickListener and attached to contentContainer.
     */
    public View.OnLongClickListener longClickListener;

    public View.OnClickListener onClickListener;

    /**
     * The same adapter passed to super; getMsgAdapter narrows it to AiChatAdapter.
     */
    public BaseChatMultiItemFetchLoadAdapter adapter;

    public MsgAiViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * 0. 数据/资源准备
     */
    private void inflate() {
        // These lookups search the row view set in convert, so inflate must run after view is
        // assigned.
        timeTextView = findViewById(R.id.message_item_time);
        llMessageItemWithdraw = findViewById(R.id.ll_message_item_withdraw);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);
        contentContainer = findViewById(R.id.message_item_content);
        flStatus = findViewById(R.id.fl_status);
        progressBar = findViewById(R.id.message_item_progress);
        messageItemAlert = findViewById(R.id.message_item_alert);

        // A recycled row already holds the content layout, so the layout is inflated into
        // contentContainer only while the frame is empty. inflateContentView still runs on every
        // bind, so subclasses can look up their views again.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
    }

    public abstract void inflateContentView();

    /**
     * 3. 设置控件属性，可以来自message
     */
    private void setClickListener() {


        // 长按
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The subclass gets the first chance. If onItemLongClick returns true, nothing is
                // forwarded and false is returned. Otherwise the adapter's listener receives the
                // press and true consumes it. If the adapter has no listener, false is returned.
                if (!onItemLongClick() && getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);
        // The nickname and the alert icon use the same callback and pass their own view id, so the
        // listener can tell which one was tapped.
        messageItemNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.message_item_nickname, message);
                }
            }
        });
        messageItemAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.message_item_alert, message);
                }
            }
        });
    }

    /**
     * 4. 刷新消息显示
     */
    public void refresh() {
        // header
        setTimeTextView();
        setHeadImageView();
        // content
        setContent();
        // subclass
        bindContentView();
        // footer
        setStatus();
        // setToolView defers its work with post, so the spacer changes happen after this bind
        // returns, not during refresh.
        setToolView();

    }

    /**
     * Searches the bound row's view. The cast to T is unchecked, so a wrong view type surfaces as
     * a ClassCastException where the result is assigned.
     */
    public <T extends View> T findViewById(int id) {
        return ((T) view.findViewById(id));
    }

    /**
     * 用户重载，子类根据该接口响应点击事件
     *
     * @param id 监听的组件id
     */
    public void setOnChildClickListener(int id) {
        // Forwards the given id with the content frame, the row view and the message. It does
        // nothing when the adapter has no event listener.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, id, message);
        }
    }

    /**
     * 长按事件响应，由子类实现，根据需要是否拦截事件
     *
     * @return 是否拦截事件，true为拦截
     */
    public boolean onItemLongClick() {
        // The default false lets every long press reach the adapter's listener. A subclass returns
        // true to keep the press from being forwarded.
        return false;
    }

    private void setContent() {
        LinearLayout body = view.findViewById(R.id.message_item_body);
        // Received messages align the body to the left and sent messages to the right. setGravity
        // changes only FrameLayout or LinearLayout params.
        if (isReceivedMessage()) {
            setGravity(body, Gravity.LEFT);
        } else {
            setGravity(body, Gravity.RIGHT);
        }
    }

    private void setStatus() {
        // The status frame shows only for outgoing messages that implement AiIMChatMessage. Inside
        // it, fail shows the alert, sending shows the progress bar, and success hides both.
        // Incoming or plain messages hide the whole frame. Every path sets visibility because
        // recycled rows keep the previous state.
        if (!isReceivedMessage()) {
            if (message instanceof AiIMChatMessage) {
                flStatus.setVisibility(View.VISIBLE);
                MsgChatStatusEnum status = ((AiIMChatMessage) message).getStatus();
                switch (status) {
                    case fail:
                        progressBar.setVisibility(View.GONE);
                        messageItemAlert.setVisibility(View.VISIBLE);
                        break;
                    case sending:
                        progressBar.setVisibility(View.VISIBLE);
                        messageItemAlert.setVisibility(View.GONE);
                        break;
                    default:
                        progressBar.setVisibility(View.GONE);
                        messageItemAlert.setVisibility(View.GONE);
                        break;
                }
            } else {
                flStatus.setVisibility(View.GONE);
            }
        } else {
            flStatus.setVisibility(View.GONE);
        }
    }

    private void setToolView() {
        final View left = view.findViewById(R.id.space_left);
        final View right = view.findViewById(R.id.space_right);
        final LinearLayout toolLayout = view.findViewById(R.id.ll_tool);
        // The runnable reads isReceivedMessage when it runs, not when it is posted. If the holder
        // is rebound before the runnable runs, it uses the newer message.
        toolLayout.post(new Runnable() {
            @Override
            public void run() {
                toolLayout.measure(0, 0);
                int width = toolLayout.getWidth();
               new StringBuilder().append("width=").append(width);
                if (isReceivedMessage()) {
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                } else {
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns null when the adapter is not an AiChatAdapter. setTimeTextView and the click
     * handlers call into the result and check only its event listener for null, so this holder
     * expects an AiChatAdapter.
     */
    public final AiChatAdapter getMsgAdapter() {
        return adapter instanceof AiChatAdapter ? (AiChatAdapter) adapter : null;
    }


    /**
     * 根据消息方向获取背景
     */
    public int leftBackground() {
        // Read from the shared UiChatOptions instance on each call, not from the message, so rows
        // take whatever that instance holds at the time.
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    private void setTimeTextView() {
        // The adapter decides whether this message gets a time header. The GONE branch is needed
        // because a recycled row may still be showing the previous message's time.
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String text = ChatTimeUtil.getTimeShowString(message.getTime(), false);
            timeTextView.setText(text);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示头像
     */
    public boolean isShowHeadImage() {
        return true;
    }

    private void setHeadImageView() {
        // Both avatars get a visibility on every path so that a recycled row never shows both.
        // Each side passes the message's avatar and its own default drawable to ImageLoader.
        if (isShowHeadImage()) {
            if (isReceivedMessage()) {
                avatarLeft.setVisibility(View.VISIBLE);
                avatarRight.setVisibility(View.GONE);
                ImageLoader.Companion.getInstance().loadImage(message.getAvatar(), avatarLeft, R.drawable.ai_default_head);
            } else {
                avatarRight.setVisibility(View.VISIBLE);
                avatarLeft.setVisibility(View.GONE);
                ImageLoader.Companion.getInstance().loadImage(message.getAvatar(), avatarRight, R.drawable.icon_chat_service);
            }
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
        }
    }

    public boolean isReceivedMessage() {
        // Only In counts as received, so Out, and a null direction, are treated as sent.
        return message.getDirect() == MsgChatDirectionEnum.In;
    }

    /**
     * 子类覆盖/继承（使用父类点击事件），绑定事件响应
     */
    public void bindHolder(BaseChatViewHolder holder) {

    }

    /**
     * 子类覆盖并使用，绑定内容响应事件
     */
    public abstract void bindContentView();

    /**
     * Layout inflated into contentContainer the first time a row is bound.
     */
    public abstract int getContentResId();

    /**
     * The order matters. The fields are set first because inflate and every later step read them.
     * The row views are found before setClickListener attaches handlers to them. refresh runs
     * last, after bindHolder and the handlers are in place.
     */
    @Override
    public void convert(BaseChatViewHolder holder, IMChatMessage data, int position, boolean isScrolling) {
        // 0. 数据/资源准备
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;

        inflate();

        // 1. binder/event
        bindHolder(holder);
        setClickListener();

        // 2. refresh
        refresh();
    }

    //调整控件在父布局中的gravity方向
    public final void setGravity(View view, int gravity) {


        // Only FrameLayout and LinearLayout params carry a gravity; for any other params type the
        // view is left unchanged. Setting the params again makes the view request a new layout.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            linearParams.gravity = gravity;
            view.setLayoutParams(linearParams);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            linearParams.gravity = gravity;
            view.setLayoutParams(linearParams);
        }
    }

    /**
     * Gives every listed view the same size, for example (MATCH_PARENT, WRAP_CONTENT). Each view
     * must already have layout params, because they are changed in place.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * The view's params are cast to RelativeLayout.LayoutParams, so its parent must be a
     * RelativeLayout. This method only adds a rule and never removes one.
     */
    public final void setGravity(View view, boolean isLeft) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (isLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }

}
