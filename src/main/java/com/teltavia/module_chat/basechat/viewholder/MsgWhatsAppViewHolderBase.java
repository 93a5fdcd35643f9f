/*
 * Renders one chat message row in a RecyclerView. convert stores the holder's view, context and
 * message, looks up the shared row widgets, and inflates the subclass's content layout into the
 * content container. It then wires the listeners and calls refresh, which runs the section setters
 * in a fixed order: time, withdraw notice, avatar, name, body visibility and gravity, content
 * binding, deleted label. Most choices depend on deleteFlag and isSuperAdminUnder. A non-admin
 * viewer of a flag-3 message sees only the withdraw notice, while an admin viewer sees the body
 * plus a deleted or withdrawn label. Subclasses supply and bind the content through the three
 * abstract hooks.
 */
package com.teltavia.module_chat.basechat.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.im.BaseChatMultiItemFetchLoadAdapter;
import com.teltavia.common_core.im.BaseChatViewHolder;
import com.teltavia.common_core.im.RecyclerChatViewHolder;
import com.teltavia.common_core.im.UiChatOptions;
import com.teltavia.common_core.utils.glide.ImageLoader;
import com.teltavia.common_im.chatroom.help.ChatTimeUtil;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.adapter.WhatsAppChatAdapter;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.basechat.model.MsgChatDirectionEnum;
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum;
import com.teltavia.module_chat.basechat.model.SessionChatTypeEnum;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MsgWhatsAppViewHolderBase extends RecyclerChatViewHolder<BaseChatMultiItemFetchLoadAdapter, BaseChatViewHolder, IMChatMessage> {

    /**
     * Root view of the row, reassigned on each convert; findViewById and every listener resolve
     * against it.
     */
    public View view;

    /**
     * The same adapter passed to the constructor; getMsgAdapter returns it only when it is a
     * WhatsAppChatAdapter.
     */
    public BaseChatMultiItemFetchLoadAdapter adapter;
    public Context context;

    private TextView tv_message_item_recreate;
    public LinearLayout llMessageItemWithdraw;
    private TextView tv_message_item_withdraw;

    public LinearLayout messageItemNameLayout;
    public TextView messageItemNickname;
    public FrameLayout contentContainer;
    public CircleImageView avatarLeft;
    public CircleImageView avatarRight;
    public TextView timeTextView;
    public TextView tvDeleteMsg;

    /**
     * Message currently bound, replaced on each convert; the anonymous listeners read this field
     * when they fire, so they see the latest message.
     */
    public IMChatMessage message;

    public View.OnLongClickListener longClickListener;
    public View.OnClickListener onClickListener;

    public MsgWhatsAppViewHolderBase(BaseChatMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    /**
     * Looks up the shared row widgets on every bind. The subclass layout is inflated only when the
     * content container is empty, so a recycled row keeps its content views instead of stacking a
     * second copy. inflateContentView still runs every time, so subclass fields point at the
     * current views.
     */
    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);

        llMessageItemWithdraw = findViewById(R.id.ll_message_item_withdraw);
        tv_message_item_withdraw = findViewById(R.id.tv_message_item_withdraw);
        tv_message_item_recreate = findViewById(R.id.tv_message_item_recreate);

        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        messageItemNameLayout = findViewById(R.id.message_item_name_layout);
        messageItemNickname = findViewById(R.id.message_item_nickname);

        contentContainer = findViewById(R.id.message_item_content);

        tvDeleteMsg = findViewById(R.id.tv_delete_msg);

        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
    }

    /**
     * Admin viewers always see the body. For others, a flag-3 message hides the body and returns
     * before any gravity is set. Received messages lean left and sent ones right, so an outgoing
     * flag-0 message gets Gravity.RIGHT.
     */
    private void setContent() {
        LinearLayout messageItemBody = view.findViewById(R.id.message_item_body);
        if (message.isSuperAdminUnder()) messageItemBody.setVisibility(View.VISIBLE);//如果是管理员浏览 消息全显示
        else {
            if (isUndoMsg()) {//非管理员状态无法显示撤回消息
                messageItemBody.setVisibility(View.GONE);
                return;
            }
            messageItemBody.setVisibility(View.VISIBLE);
        }
        //设置gravity
        if (isReceivedMessage()) {
            setGravity(messageItemBody, Gravity.LEFT);
        } else {
            setGravity(messageItemBody, Gravity.RIGHT);
        }

    }

    /**
     * setContent, setHeadImageView, setTitleName, isBindContentView and setWithdrawTextView all
     * branch on this flag-3 check.
     */
    public boolean isUndoMsg() {
        return message.deleteFlag() == 3;//被撤回消息
    }

    /**
     * Each of these checks compares deleteFlag with a different fixed value, so at most one of
     * isDeleteMsg, isUndoMsg and isEditedMsg is true for a message.
     */
    public boolean isDeleteMsg() {
        return message.deleteFlag() == 2;//被删除消息
    }

    public boolean isEditedMsg() {
        return message.deleteFlag() == 4;//被编辑消息
    }

    /**
     * The side is chosen by direction: the left avatar for received messages, the right one for
     * sent. The other avatar is hidden.
     */
    private void setHeadImageView() {
        ImageView headImageView;
        if (isReceivedMessage()) {
            headImageView = avatarLeft;
            avatarRight.setVisibility(View.GONE);
        } else {
            headImageView = avatarRight;
            avatarLeft.setVisibility(View.GONE);
        }
        // The empty statement lets admin viewers fall through to the normal avatar logic; only
        // non-admins skip the avatar of a flag-3 message.
        if (message.isSuperAdminUnder()) ;//如果是管理员浏览 消息全显示
        else {
            if (isUndoMsg()) {//非管理员状态无法显示撤回消息
                headImageView.setVisibility(View.GONE);
                return;
            }
        }
        // The base isShowHeadImage returns false, so the avatar stays hidden unless a subclass
        // overrides it; P2P and group chats differ only in the fallback drawable.
        if (isShowHeadImage()) {
            headImageView.setVisibility(View.VISIBLE);
            if (message.getSessionType() == SessionChatTypeEnum.P2P) {
                int errorImage = R.drawable.default_head_chat;
                ImageLoader.Companion.getInstance()
                        .loadImage(message.getAvatar(), headImageView, errorImage);
            } else {
                int errorImage = R.drawable.default_head_group_chat;
                ImageLoader.Companion.getInstance().loadImage(message.getAvatar(),
                        headImageView, errorImage);
            }
        } else {
            headImageView.setVisibility(View.GONE);
        }
    }

    private void setTimeTextView() {
        // The adapter decides per message whether a time header is due; the text is built from
        // message.getTime() with false passed to ChatTimeUtil.
        if (getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String text = ChatTimeUtil.getTimeShowString(message.getTime(), false);
            timeTextView.setText(text);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Admin viewers never see the withdraw strip. For non-admins, a flag-3 message shows it,
     * worded by direction and session: a received P2P message, a received group message with the
     * sender's nick, or one's own message. Only the sender of a withdrawn text message gets the
     * re-edit link, whose click goes to onClickListener.
     */
    private void setWithdrawTextView() {
        if (message.isSuperAdminUnder()) {
            llMessageItemWithdraw.setVisibility(View.GONE);//如果是管理员浏览 消息全显示
        } else {
            if (isUndoMsg()) {
                llMessageItemWithdraw.setVisibility(View.VISIBLE);
                tv_message_item_recreate.setVisibility(View.GONE);

                if (isReceivedMessage()) {
                    if (message.getSessionType() == SessionChatTypeEnum.P2P) {
                        tv_message_item_withdraw.setText(CommonUtilKt.resStr(R.string.the_other_party_withdrew_a_message));
                    } else {
                        String formNickName = message.getFromNick();
                        // A nick of 15 or more characters is cut to its first 15 plus "...". A
                        // 20-character nick shows 15 characters and three dots, and a nick of
                        // exactly 15 characters also gets the dots.
                        if (formNickName.length() >= 15) {
                            formNickName = formNickName.substring(0, 15) + "...";
                        }
                        tv_message_item_withdraw.setText(formNickName + CommonUtilKt.resStr(R.string.message_was_withdrawn));
                    }
                } else {
                    tv_message_item_withdraw.setText(CommonUtilKt.resStr(R.string.you_withdrew_a_message));

                    if (message.getMsgType() == MsgChatTypeEnum.text) {
                        tv_message_item_recreate.setVisibility(View.VISIBLE);
                        tv_message_item_recreate.setText(CommonUtilKt.resStr(R.string.re_edit));
                    }
                }
            } else {
                llMessageItemWithdraw.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies only to admin viewers. Flags 2 and 3 show a label and move the content container
     * left or right by direction. Flags 0, 1 and any other value hide the label, and non-admins
     * never see it.
     */
    private void showDeleteMsg() {
        if (message.isSuperAdminUnder()) {
            switch (message.deleteFlag()) {
                case 0:
                    tvDeleteMsg.setVisibility(View.GONE);
                    break;
                case 1:
                    tvDeleteMsg.setVisibility(View.GONE);
                    break;
                case 2:
                    tvDeleteMsg.setVisibility(View.VISIBLE);
                    tvDeleteMsg.setText(CommonUtilKt.resStr(R.string.this_message_has_been_deleted));
                    if (isReceivedMessage()) {
                        setGravity(contentContainer, Gravity.LEFT);
                    } else {
                        setGravity(contentContainer, Gravity.RIGHT);
                    }
                    break;
                case 3:
                    tvDeleteMsg.setVisibility(View.VISIBLE);
                    tvDeleteMsg.setText(CommonUtilKt.resStr(R.string.this_message_has_been_withdrawn));
                    if (isReceivedMessage()) {
                        setGravity(contentContainer, Gravity.LEFT);
                    } else {
                        setGravity(contentContainer, Gravity.RIGHT);
                    }
                    break;
                default:
                    tvDeleteMsg.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvDeleteMsg.setVisibility(View.GONE);
        }
    }

    /**
     * 子类可灵活现实头像布局
     */
    public boolean isShowHeadImage() {
        return false;
    }

    /**
     * Despite the name it binds: bindContentView runs always for admins and for others unless the
     * message has flag 3, so subclasses do not bind content whose body setContent has hidden.
     */
    private void isBindContentView() {
        if (message.isSuperAdminUnder()) bindContentView();//如果是管理员浏览 消息全显示
        else {
            if (!isUndoMsg()) bindContentView();//非管理员状态无法显示撤回消息
        }
    }

    /**
     * The listeners are rebuilt on every convert. The long-click listener sits on the content
     * container. The click listeners on the re-edit text and the nickname each forward that
     * child's id to the adapter's event listener.
     */
    private void setClickListener() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When a subclass returns true from onItemLongClick, the adapter listener is
                // skipped and false is returned. False is also returned when no event listener is
                // set.
                if (!onItemLongClick() && getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                    return true;
                }
                return false;
            }
        };

        contentContainer.setOnLongClickListener(longClickListener);

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.tv_message_item_recreate, message);
                }
            }
        };

        tv_message_item_recreate.setOnClickListener(onClickListener);

        messageItemNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, R.id.message_item_nickname, message);
                }
            }
        });
    }

    public boolean onItemLongClick() {
        return false;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgChatDirectionEnum.In;
    }

    /**
     * Sets gravity only for FrameLayout or LinearLayout params; any other params type is left
     * unchanged without error.
     */
    public final void setGravity(View view, int gravity) {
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
     * Expects RelativeLayout params and throws ClassCastException for any other type. The
     * opposite alignment rule is cleared, so a rule set on an earlier bind does not stay set.
     */
    public final void setGravity(View view, boolean toLeft) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (toLeft) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(params);
    }

    /**
     * Applies the same width and height to every view given; an empty argument list does nothing.
     */
    public void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
            v.setLayoutParams(params);
        }
    }

    public int rightBackground() {
        return UiChatOptions.INSTANCE.getMessageRightBackground();
    }

    public int leftBackground() {
        return UiChatOptions.INSTANCE.getChatMessageLeftBackground();
    }

    /**
     * **************** viewHolder 通用事件转发 **********************************
     */

    public void setOnChildClickListener(int childViewId) {
        // Sets no listener: it forwards a click on childViewId to the adapter's event listener at
        // once, as the card holder does for its send button.
        if (getMsgAdapter().getEventListener() != null) {
            getMsgAdapter().getEventListener().onViewHolderOnChildViewClick(contentContainer, view, childViewId, message);
        }
    }

    /**
     * **************** viewHolder 的resId布局 **********************************
     */

    public abstract int getContentResId();

    /**
     * **************** viewHolder 控件初始化 **********************************
     */

    public abstract void inflateContentView();

    /**
     * **************** viewHolder 文本绑定 **********************************
     */

    public abstract void bindContentView();

    /**
     * Unchecked cast to the type the caller expects, so a mismatch throws ClassCastException at
     * the caller's assignment. view must already be set by convert.
     */
    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Returns null for any other adapter type.
     */
    public final WhatsAppChatAdapter getMsgAdapter() {
        if (adapter instanceof WhatsAppChatAdapter) return (WhatsAppChatAdapter) adapter;
        return null;
    }

    /**
     * Order matters. view and message must be set before inflate and refresh read them, and
     * bindHolder runs after inflate so subclasses can find the views.
     */
    @Override
    public void convert(BaseChatViewHolder holder, IMChatMessage data, int position, boolean isScrolling) {
        this.view = holder.getConvertView();
        this.context = holder.getContext();
        this.message = data;

        inflate();
        bindHolder(holder);
        setClickListener();
        refresh();
    }

    /**
     * 首次引入数据后，子类可用来实例化自己的控件
     *
     * @param holder
     */
    public void bindHolder(BaseChatViewHolder holder) {

    }

    /**
     * Reuses the views found in the last convert without re-inflating. showDeleteMsg runs last, so
     * for admin viewers its content-container gravity is applied after the subclass has bound its
     * content.
     */
    public void refresh() {
        //时间显示
        setTimeTextView();
        //是否显示撤回
        setWithdrawTextView();
        //设置头像和昵称
        setHeadImageView();
        setTitleName();
        //设置内容
        setContent();
        isBindContentView();
        showDeleteMsg();
    }

    /**
     * The name row appears only for received messages in non-P2P sessions and shows getGroupName.
     * Sent messages get right alignment but stay hidden. Admin viewers of flag-3 messages go
     * through the same rules.
     */
    private void setTitleName() {
        if (message.isSuperAdminUnder()) ;//如果是管理员浏览 消息全显示
        else {
            if (isUndoMsg()) {//非管理员状态无法显示撤回消息
                messageItemNameLayout.setVisibility(View.GONE);
                return;
            }
        }
        if (message.getSessionType() == SessionChatTypeEnum.P2P) {
            messageItemNameLayout.setVisibility(View.GONE);
        } else {
            // 昵称
            if (isReceivedMessage()) {
                // This overload casts to RelativeLayout params, so message_item_name_layout must
                // sit in a RelativeLayout.
                setGravity(messageItemNameLayout, true);
                messageItemNameLayout.setVisibility(View.VISIBLE);
                messageItemNickname.setText(message.getGroupName());
            } else {
                setGravity(messageItemNameLayout, false);
                messageItemNameLayout.setVisibility(View.GONE);
            }
        }

    }

}
