/*
 * Binds one chat message row: convert stores the row view, context and message, inflates the
 * subclass content layout into the shared content container, wires the long click, then refresh
 * fills the shared parts (time header, avatar, nickname, bubble side) before calling the subclass
 * binding and the delete/withdraw label. Subclasses supply getContentResId, inflateContentView and
 * bindContentView, and may override bindHolder, refreshChildView, isShowHeadImage, onItemLongClick
 * and the bubble backgrounds. Every helper reads the view, context and message fields, so they
 * only work after convert has set them for the current item.
 */
package com.teltavia.common_im.baseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.common_core.bean.ChatHistoryMessageItem;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.RecyclerChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.utils.DateUtils;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chatroom.help.ChatTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public abstract class DialogChatMsgViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, ChatHistoryMessageItem> {
    public TextView timeTextView;

    // 头像
    public CircleImageView avatarLeft;
    public CircleImageView avatarRight;

    // 昵称
    public TextView messageItemNickname;
    public LinearLayout messageItemNameLayout;

    /**
     * Kept as the base adapter type; getMsgAdapter casts it to DialogChatMsgAdapter, so a holder
     * bound through any other adapter type fails with ClassCastException there.
     */
    public BaseChatMultiItemFetchLoadAdapter adapter;

    // 内容容器
    public FrameLayout contentContainer;
    public TextView tvDeleteMsg;

    /**
     * Overwritten on every convert, so the click listeners, which read it when clicked, always see
     * the item bound last.
     */
    public ChatHistoryMessageItem message;

    // 内容容器的长按事件
    public View.OnLongClickListener longClickListener;

    public View view;

    public Context context;



    public DialogChatMsgViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * **************************** 布局 *******************************
     */

    public final void inflate() {
        timeTextView = findViewById(R.id.message_item_time);

        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);

        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);

        // 内容区域
        contentContainer = findViewById(R.id.message_item_content);

        tvDeleteMsg = findViewById(R.id.tv_delete_msg);

        // 将生成的内容区域view添加到容器中
        if (contentContainer.getChildCount() == 0) {
            // Passing contentContainer as root attaches the inflated layout to it directly.
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }

        // 内容区域的findView，必须在inflate后执行，否则会显示null
        inflateContentView();
    }

    /**
     * The listener reads the message and view fields when it fires, so it reports the item
     * currently bound to this row.
     */
    private void setClickListener() {
        // item长按
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The subclass gets the first chance; if it declines and the adapter has an event
                // listener, the adapter handles it and the click is consumed, otherwise the
                // subclass result is returned, so with no listener the click is not consumed.
                boolean handled = onItemLongClick();
                if (!handled && getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return handled;
            }
        };

        // 如果子类响应了contentContainer的长按事件，则交给子类处理
        contentContainer.setOnLongClickListener(longClickListener);
    }

    // 设置消息体内容
    private void setContent() {
        // Looked up from the row view on each bind instead of being cached in inflate.
        LinearLayout body = view.findViewById(R.id.message_item_body);
        if (isReceivedMessage()) {
            setGravity(body, Gravity.LEFT);
        } else {
            setGravity(body, Gravity.RIGHT);
        }
    }


    private void setHeadImageView() {
        // Always true here; a subclass can return false to hide both avatars.
        if (isShowHeadImage()) {
            String headUrl = message.getFromAvatar();
            if (isReceivedMessage()) {
                avatarLeft.setVisibility(View.VISIBLE);
                avatarRight.setVisibility(View.GONE);
                // Received messages show the left avatar and sent ones the right avatar, each with
                // its own placeholder, both loaded from the sender avatar URL.
                ImageLoader.Companion.getInstance().loadImage(headUrl,avatarLeft, R.drawable.chat_icon_ima_online);
            } else {
                avatarLeft.setVisibility(View.GONE);
                avatarRight.setVisibility(View.VISIBLE);
                ImageLoader.Companion.getInstance().loadImage(headUrl,avatarRight, R.drawable.icon_chat_service);
            }
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
        }
    }


    private void setTimeTextView() {
        // The adapter decides per message whether a time header is shown.
        boolean needShow = getMsgAdapter().needShowTime(message);
        if (needShow) {
            timeTextView.setVisibility(View.VISIBLE);

            //获取消息的时间戳
            long timeStamp = 0L;
            // With a type value of 10 the timestamp text is parsed as a plain long, which throws
            // NumberFormatException on non-digits; any other type goes through
            // DateUtils.parseTimeToMillis.
            if(message.getMsgTimestampTyoe()==10){
                timeStamp = Long.parseLong(message.getMsgTimestamp());
            }else {
                timeStamp = DateUtils.parseTimeToMillis(message.getMsgTimestamp());
            }

            String text = ChatTimeUtil.getTimeShowString(timeStamp, false);
            timeTextView.setText(text);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置昵称， 群消息或自己发送的消息显示昵称
     */
    private void setTitleName() {
        // Group messages always show the name row; one-to-one rows show it only for sent messages.
        // The nickname text and alignment are set even when the row is hidden.
        if (message.isTeam()) {
            // 显示昵称
            messageItemNameLayout.setVisibility(View.VISIBLE);
        }else {
            if(isReceivedMessage()){
                messageItemNameLayout.setVisibility(View.GONE);
            }else {
                messageItemNameLayout.setVisibility(View.VISIBLE);
            }
        }
        if(isReceivedMessage()){
            messageItemNickname.setGravity(Gravity.LEFT);
        }else {
            messageItemNickname.setGravity(Gravity.RIGHT);
        }
        messageItemNickname.setText(message.getFromNick());
    }

    private void showDeleteMsg() {
        // The flag must not be null, because a switch on a null String throws
        // NullPointerException. "2" shows the deleted text, "3" the withdrawn text, and every
        // other value, including "4" for edited messages, hides the label.
        switch (message.getDeleteFlag()) {
            case "2":
            case "3":
                tvDeleteMsg.setVisibility(View.VISIBLE);
                if (isDeleteMsg()) {
                    tvDeleteMsg.setText(CommonUtilKt.resStr(R.string.this_message_has_been_deleted));
                } else if (isUndoMsg()) {
                    tvDeleteMsg.setText(CommonUtilKt.resStr(R.string.this_message_has_been_withdrawn));
                }
                if (isReceivedMessage()) {
                    // Goes through setGravity(View, int), which only changes FrameLayout or
                    // LinearLayout params.
                    setGravity(contentContainer, Gravity.LEFT);
                } else {
                    setGravity(contentContainer, Gravity.RIGHT);
                }
                break;
            default:
                tvDeleteMsg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * *************************** viewholder绑定数据 ****************************************
     */

    @Override
    public void convert(BaseChatViewHolder holder, ChatHistoryMessageItem item, int position, boolean isScrolling) {
        // These fields must be set first: inflate calls findViewById on view, and refresh reads
        // message.
        this.view = holder.getConvertView();
        this.context = holder.getContext();
        this.message = item;

        inflate();
        bindHolder(holder);
        setClickListener();
        refresh();
        refreshChildView();
    }

    /**
     * Can be called again to redraw the row without inflating or reattaching listeners.
     */
    public final void refresh() {
        setTimeTextView();
        setHeadImageView();
        setTitleName();
        setContent();

        //扩展的内容
        bindContentView();

        //删除的消息
        showDeleteMsg();
    }

    public final DialogChatMsgAdapter getMsgAdapter() {
        return (DialogChatMsgAdapter) adapter;
    }

    public final void setGravity(View view, boolean left) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (left) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);
    }



    public boolean isReceivedMessage() {
        // Only the exact flow "in" counts as received; null or any other value is treated as sent.
        if(TextUtils.equals(message.getFlow(),"in")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否为已删除的消息
     *
     * @return true:已删除;false:不是已删除的消息
     */
    public boolean isDeleteMsg() {
        return TextUtils.equals(message.getDeleteFlag(), "2");
    }

    //是否为编辑消息
    public boolean isEditedMsg(){
        return TextUtils.equals(message.getDeleteFlag(), "4");
    }

    //是否为撤回消息
    public boolean isUndoMsg(){
        return TextUtils.equals(message.getDeleteFlag(), "3");
    }

    // 是否显示头像
    public boolean isShowHeadImage() {
        return true;
    }

    // 长按事件响应处理，子类重写该函数，处理长按事件。如果处理了长按事件，需要返回true，防止外层再去处理长按事件。
    public boolean onItemLongClick() {
        return false;
    }

    /**
     * Returns an empty list unless the adapter is a DialogChatMsgAdapter, in which case its image
     * list is returned.
     */
    public ArrayList<String> getAdapterImages() {
        ArrayList<String> array = new ArrayList<>();
        if (adapter != null && adapter instanceof DialogChatMsgAdapter) {
            array = ((DialogChatMsgAdapter)adapter).getImageList();
        }
        return array;
    }

    // 设置宽高
    public void setLayoutParams(int width, int height, View... contentViews) {
        // Each view must already have layout params; width and height are written as given, so
        // they are pixels or the MATCH_PARENT and WRAP_CONTENT constants.
        for (View view : contentViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    // 设置子Item点击事件
    public void setOnChildClickListener(int id) {
        // The child view id is forwarded with the row and message; the click is dropped when the
        // adapter has no event listener.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener()
                    .onViewHolderOnChildViewClick(contentContainer, view, id, message);
        }
    }

    /**
     * @param gravity Gravity.LEFT、Gravity.RIGHT
     */
    public final void setGravity(View contentContainer, int gravity) {
        // Layout params of any other type, such as RelativeLayout params, are left unchanged.
        if (contentContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            params.gravity = gravity;
            contentContainer.setLayoutParams(params);
        } else if (contentContainer.getLayoutParams() instanceof  LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
            params.gravity = gravity;
            contentContainer.setLayoutParams(params);
        }
    }

    /**
     * Subclasses override this and rightBackground to change the bubble drawable per message type.
     */
    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    /**
     * Searches only inside the currently bound row view.
     */
    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /**
     * 内容显示
     */
    public  abstract void inflateContentView();

    /**
     * 填充内容布局
     *
     * @return  layoutId
     */
    public abstract int getContentResId();

    /**
     *  用于初始化ViewHolder
     *
     *  @param holder ViewHolder
     */
    public void bindHolder(BaseChatViewHolder holder) {
    }

    /**
     * 绑定内容布局
     */
    public abstract void bindContentView();


    /**
     * 刷新子 view
     */
    public void refreshChildView() {
    }
}
