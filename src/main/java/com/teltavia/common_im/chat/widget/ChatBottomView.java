/*
 * Chat input bar: it inflates its own layout, watches the text field to cap its length and to swap
 * the add and send buttons, and fills a bottom panel with translation and tools views that are
 * built from view stubs only when first needed. reload(container) must run before the bar is used,
 * because sending, input-state reports, panel expansion and action results all go through the
 * container and the action list it builds. Showing a panel switches the window to adjust-nothing
 * and cancels any pending hide. A hide is posted 100 ms later and restores adjust-resize. Activity
 * results are routed to an action by an index packed into the request code, and picked database
 * files wait in the upload view until they are sent through the database file action.
 */
package com.teltavia.common_im.chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.teltavia.common_core.bean.ChatLanguageBean;
import com.teltavia.common_core.bean.EmailDatabaseFileItem;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.utils.ArmsUtil;
import com.teltavia.common_core.utils.InputUtil;
import com.teltavia.common_core.utils.input.KeyboardPanelUtil;
import com.teltavia.common_im.R;
import com.teltavia.common_im.chat.ChatActivity;
import com.teltavia.common_im.chat.chatHelper.ChatDatabaseFileAction;
import com.teltavia.common_im.chat.dialog.WordsTechniqueDialog;
import com.teltavia.common_im.chat.util.UiUtils;
import com.teltavia.common_im.chatroom.ChatContainer;
import com.teltavia.common_im.chatroom.actions.BaseChatAction;
import com.teltavia.common_im.chatroom.actions.ChatImageAction;
import com.teltavia.common_im.view.ChatBottomUpFileView;

import java.util.ArrayList;
import java.util.List;

/***
 * 消息输入框
 * 输入状态
 ***/
public class ChatBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Right-side state: RECORD means the field is empty and the add button shows; SNED means there
     * is text and the send button shows.
     */
    private static final int RIGHT_VIEW_RECORD = 0x00;
    private static final int RIGHT_VIEW_SNED = 0x01;
    private Context mContext;
    private EditText mChatEdit;

    private ViewStub mChatProductWordsViewStub;
    private ViewStub mTranslationViewStub;
    private ViewStub mChatToolsViewStub;

    private ChatToolsView mChatToolsView;
    private ChatTranslationView mTranslationView;
    private ChatBottomUpFileView chat_up_file;

    private AppCompatImageView iv_translation, iv_add, iv_send, iv_language_words;

    private ChatBottomListener mBottomListener;

    /**
     * Starts as RECORD, so the watcher changes no button until the text first becomes non-empty.
     */
    private int mRightView = RIGHT_VIEW_RECORD;
    private View vBottomPanel;
    public ChatContainer container;
    /**
     * While true, the next inputText call notifies the listener and clears this flag; a timer sets
     * it back to true later.
     */
    public boolean inputState = true;//是否可以发送输入状态
    private Window window;
    private LinearLayout lLTextMenu;
    private List<BaseChatAction> actions;
    /**
     * Enforced in onTextChanged by deleting the insertion that pushed the text past this many
     * characters.
     */
    public static final int LIMIT_MESSAGE_LENGTH = 1500;
    /**
     * While true, afterTextChanged clears the hint once the field holds text; resetReplay sets it
     * back to false.
     */
    private boolean replayMode;
    /**
     * Built in bindWindow; posted and removed on vBottomPanel so that a show can cancel a pending
     * hide.
     */
    private Runnable hideBottomTask;
    /**
     * Screen height minus 45dp, used as the maximum height of the words dialog.
     */
    private int dialogHeight = 0;

    public ChatBottomView(Context context) {
        super(context);
        init(context);
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        dialogHeight = ArmsUtil.getScreenHeight(context) - DensityUtil.dp2px(45);
        LayoutInflater.from(mContext).inflate(R.layout.chat_bottom, this);
        mChatEdit = this.findViewById(R.id.chat_edit);
        iv_translation = this.findViewById(R.id.iv_translation);
        iv_add = this.findViewById(R.id.iv_add);
        iv_language_words = this.findViewById(R.id.iv_language_words);
        iv_send = this.findViewById(R.id.iv_send);
        ViewCompat.setBackgroundTintList(iv_send, ColorStateList.valueOf(getResources().getColor(R.color.clo_D73D30)));
        vBottomPanel = findViewById(R.id.vBottomPanel);
        mChatProductWordsViewStub = this.findViewById(R.id.chat_bottom_product_words_view_stub);
        mTranslationViewStub = this.findViewById(R.id.chat_translation_view_stub);
        mChatToolsViewStub = this.findViewById(R.id.chat_tools_view_stub);
        chat_up_file = this.findViewById(R.id.chat_up_file);

        mChatEdit.setOnClickListener(this);
        iv_translation.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        iv_language_words.setOnClickListener(this);
        // Returning false leaves the touch to the EditText's own handling, such as caret placement
        // and the click callback.
        mChatEdit.setOnTouchListener((view, motionEvent) -> {
            mChatEdit.requestFocus();
            return false;
        });

        //待上传文件发送
        chat_up_file.getTv_send_file().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFileMsg();
            }
        });

        mChatEdit.addTextChangedListener(new TextWatcher() {
            // One toast is kept and shown again, so repeated overflows do not stack new toasts.
            private Toast toast;

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes only the range just inserted (start to start+count). Example: pasting 10
                // characters into 1495 gives 1505, the 10 are deleted and 1495 remain.
                if (s.length() > LIMIT_MESSAGE_LENGTH && s instanceof Editable) {
                    showLengthLimitToast();
                    ((Editable) s).delete(start, start + count);
                }
                Boolean isEmpty = s.length() <= 0;
                if (isEmpty) {
                    iv_translation.setImageResource(R.drawable.chat_trans_n);
                }
                // Returns early when the state did not change, so buttons flip and inputText runs
                // only on a switch between empty and non-empty text.
                int newRightView = isEmpty ? RIGHT_VIEW_RECORD : RIGHT_VIEW_SNED;
                if (newRightView == mRightView)
                    return;

                mRightView = newRightView;
                if (mRightView == RIGHT_VIEW_RECORD) {
                    iv_add.setVisibility(VISIBLE);

                    iv_send.setVisibility(GONE);
                    // With no text there is nothing to translate, so the button is disabled and
                    // the panel's selected language is cleared.
                    iv_translation.setEnabled(false);
                    if (mTranslationView != null)
                        mTranslationView.selectCurrentItem(null);
                } else if (mRightView == RIGHT_VIEW_SNED) {
                    iv_add.setVisibility(GONE);

                    iv_send.setVisibility(VISIBLE);
                    iv_translation.setImageResource(R.drawable.chat_trans_h);
                    iv_translation.setEnabled(true);
                }
                inputText();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (replayMode && !TextUtils.isEmpty(mChatEdit.getText().toString())) {
                    //不让显示hint
                    mChatEdit.setHint("");
                }
            }

            @SuppressLint("ShowToast")
            private void showLengthLimitToast() {
                if (toast == null) {
                    toast = Toast.makeText(mContext, mContext.getString(R.string.tip_message_length_limit), Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
        // The window is needed for soft-input modes, so a context that is not an Activity throws
        // IllegalStateException.
        if (context instanceof Activity) {
            bindWindow(((Activity) context).getWindow());
        } else {
            throw new IllegalStateException("ChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }
        // The field starts empty, so translation starts disabled, matching the RECORD state.
        iv_translation.setEnabled(false);
    }

    /**
     * 创建文本消息
     */
    public IMMessage createTextMessage(String s) {
        // Reads account and sessionType from container, so reload must have set it or a
        // NullPointerException follows.
        return MessageBuilder.createTextMessage(container.account, container.sessionType, s);
    }

    /**
     * 输入状态
     */
    private void inputText() {
        // The first call notifies the listener and clears the flag. Each later call while the flag
        // is false starts its own 1000 ms timer, whose finish sets the flag again and calls back
        // in, so the listener is told again about a second later.
        if (inputState) {
            inputState = false;
            if (mBottomListener != null) {
                mBottomListener.onInputState();
            }
        } else {
            // Total 1000 ms with a 30000 ms tick interval, so only onFinish matters; onTick is
            // empty.
            CountDownTimer inputTips = new CountDownTimer(1000, 1000 * 30) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    inputState = true;
                    inputText();
                }
            };
            inputTips.start();
        }
        // Runs on every call, whichever branch was taken.
        container.proxy.onInputPanelExpand();
    }

    private void closeKeyboard() {
        InputUtil.INSTANCE.hideKeyBoard(mChatEdit);
    }


    @Override
    public void onClick(View v) {
        // While the group assistant is active, any click first calls changeGroupAssistant. The
        // click is then swallowed unless it was on the edit field.
        if (mChatToolsView != null && mChatToolsView.isGroupAssistant()) {
            mChatToolsView.changeGroupAssistant();
            if (v.getId() != R.id.chat_edit) {
                return;
            }
        }

        //发送文本
        if (v.getId() == R.id.iv_send) {
            // Trimmed empty text returns at once, so in that case the pending files are not sent
            // either.
            String summary = mChatEdit.getText().toString().trim();
            if (TextUtils.isEmpty(summary)) {
                return;
            }
            IMMessage message = createTextMessage(summary);
            boolean sendSuccess = container.proxy.sendMessage(message);
            // The field is cleared only when sendMessage reports success; the pending files are
            // sent whatever that result was.
            if (sendSuccess)
                mChatEdit.setText("");
            //发送文件
            sendFileMsg();
        } else if (UiUtils.isNormalClick(v)) {
            int id = v.getId();
            if (id == R.id.chat_edit) {
                // Tapping the field hands the space back to the keyboard, so an open panel is
                // hidden after the usual delay.
                if (isBottomViewShowing()) {
                    postHideBottomView();
                }
                inputText();
            } else if (id == R.id.iv_translation) {
                // Toggle: if the panel already shows translation, switch to the keyboard;
                // otherwise open the panel with translation on, tools off and the keyboard closed.
                if (isBottomViewShowing() && isTransitionShown()) {
                    showKeyboard();
                    postHideBottomView();
                } else {
                    callShowBottomView();
                    changeChatTranslationView(true);
                    changeChatToolsView(false);
                    closeKeyboard();
                }
            } else if (id == R.id.iv_add) {
                // Opening tools leaves reply mode first; mBottomListener is called here without a
                // null check, so the listener must be set.
                if (replayMode) {
                    resetReplay();
                    mBottomListener.cancelReplay();
                }
                if (isBottomViewShowing() && isToolsShown()) {
                    showKeyboard();
                    postHideBottomView();
                    iv_add.setImageResource(R.drawable.chat_add);
                } else {
                    callShowBottomView();
                    changeChatToolsView(true);
                    changeChatTranslationView(false);
                    closeKeyboard();
                    iv_add.setImageResource(R.drawable.chat_add);
                }
            } else if (id == R.id.iv_language_words) {
                showWordTechniqueDialog();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The field accepts focus only while its window has focus.
        mChatEdit.setFocusable(hasWindowFocus);
        mChatEdit.setFocusableInTouchMode(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    ///////////////////////// 以下处理键盘/底部面板的隐藏

    private void bindWindow(Window target) {
        // Sets adjust-resize, registers the keyboard listener and builds the hide task, which
        // hides the panel and restores adjust-resize.
        window = target;
        KeyboardPanelUtil.updateSoftInputMethod(target, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setKeyboardListener(target);
        hideBottomTask = () -> {
            hideBottomView();
            KeyboardPanelUtil.updateSoftInputMethod(target, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        };
    }

    private Window getBindWindow() {
        return window;
    }

    private void callShowBottomView() {
        // Cancels a hide posted earlier so it cannot close the panel just shown. Adjust-nothing
        // keeps the window from resizing while the panel takes the keyboard's place.
        removeHideBottomTalk();
        KeyboardPanelUtil.updateSoftInputMethod(getBindWindow(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        showBottomView();
        container.proxy.onInputPanelExpand();
    }

    private void showKeyboard() {
        InputUtil.INSTANCE.showKeyBoard(mChatEdit);
        container.proxy.onInputPanelExpand();
    }

    public void postHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        // Delayed by 100 ms; a callShowBottomView within that time cancels it.
        vBottomPanel.postDelayed(hideBottomTask, 100);
    }

    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == View.VISIBLE;
    }

    private void removeHideBottomTalk() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.removeCallbacks(hideBottomTask);
    }

    private boolean isToolsShown() {
        // VISIBLE or INVISIBLE both count as shown; only GONE counts as hidden.
        return mChatToolsView != null && mChatToolsView.getVisibility() != View.GONE;
    }

    private boolean isTransitionShown() {
        return mTranslationView != null && mTranslationView.getVisibility() != View.GONE;
    }

    private void changeChatToolsView(boolean isShow) {
        // Returns when the view is already in the wanted state. A hide before the stub has been
        // inflated also stops here, because isToolsShown is false when mChatToolsView is null.
        if (isToolsShown() == isShow) {
            return;
        }

        if (isShow) {
            if (mChatToolsView == null) {
                // The stub is inflated only once and is given the actions list, which reload must
                // have built first.
                mChatToolsView = (ChatToolsView) mChatToolsViewStub.inflate();
                mChatToolsView.init(actions, new Bundle());
            }
            mChatToolsView.setVisibility(View.VISIBLE);
            iv_add.setImageResource(R.drawable.chat_add);
        } else {
            mChatToolsView.setVisibility(View.GONE);
            iv_add.setImageResource(R.drawable.chat_add);
        }

    }

    private void changeChatTranslationView(boolean isShow) {
        if (isTransitionShown() == isShow) {
            return;
        }

        if (isShow) {
            if (mTranslationView == null) {
                mTranslationView = (ChatTranslationView) mTranslationViewStub.inflate();
                mTranslationView.setTranslationClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Copies the trimmed field text into the chosen language bean. The item is
                        // marked as selected only when a listener is set.
                        ChatLanguageBean bean = (ChatLanguageBean) adapter.getData().get(position);
                        bean.setMsg(mChatEdit.getText().toString().trim());
                        if (mBottomListener != null) {
                            mBottomListener.selectLanguage(bean);
                            mTranslationView.selectCurrentItem(bean);
                        }
                    }
                });
            }

            mTranslationView.setVisibility(View.VISIBLE);
        } else {
            mTranslationView.setVisibility(View.GONE);
        }

    }

    private void showBottomView() {
        vBottomPanel.setVisibility(View.VISIBLE);
        // Panel height is the keyboard height, raised to at least 230dp. Example: at 3x density
        // 230dp is 690px, so a 500px keyboard gives a 690px panel. The layout params are set only
        // when the height differs.
        int suggestHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());
        int minHeight = DensityUtil.dp2px(230);
        if (suggestHeight < minHeight)
            suggestHeight = minHeight;
        if (vBottomPanel.getHeight() != suggestHeight) {
            ViewGroup.LayoutParams params = vBottomPanel.getLayoutParams();
            params.height = suggestHeight;
            vBottomPanel.setLayoutParams(params);
        }
    }

    private void hideBottomView() {
        vBottomPanel.setVisibility(View.GONE);
        // Only the tools view is switched off; the translation view keeps its visibility inside
        // the hidden panel.
        changeChatToolsView(false);
    }

    public void reset() {
        // Posts the delayed panel hide and closes the keyboard.
        postHideBottomView();
        closeKeyboard();
    }

    public interface ChatBottomListener {
        //选择翻译语言
        void selectLanguage(ChatLanguageBean languageBean);

        /** 输入状态 */
        void onInputState();

        //取消回复
        default void cancelReplay() {
        }
    }


    public void setChatBottomListener(ChatBottomListener chatBottomListener) {
        mBottomListener = chatBottomListener;
    }


    /**
     * Rebuilds the action list and gives each action its position (0, 1, 2) and the container.
     * onActivityResult decodes that position from request codes.
     */
    public void reload(ChatContainer container) {
        this.container = container;
        actions = getActionList();
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    /**
     * List order sets each action's index: image action 1, image action 2, then the database file
     * action.
     */
    private List<BaseChatAction> getActionList() {
        List<BaseChatAction> actions = new ArrayList<>();
        actions.add(new ChatImageAction(1));
        actions.add(new ChatImageAction(2));
        actions.add(new ChatDatabaseFileAction());
        return actions;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Shifting left 16 and then arithmetic right 24 takes bits 8–15 as a signed byte. Example:
        // 0x0203 gives 2, so actions.get(1) receives the low byte 0x03. If bit 15 is set the value
        // is negative and the range check rejects it.
        int requestIndex = (requestCode << 16) >> 24; // requestCode 的第 8~15 位为 action 下标 + 1
        if (requestIndex == 0) {
            return;
        }
        if (requestIndex - 1 < 0 | requestIndex - 1 >= actions.size()) {
            return;
        }
        BaseChatAction action = actions.get(requestIndex - 1);
        if (action != null) {
            action.onActivityResult(requestCode & 0x000000ff, resultCode, data);
        }

    }

    /***
     * 查询数据 返回文件
     * **/
    public void onActivityResultDataBaseFile(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Reads a serializable list under "selectFileList". The upload view is shown only if its
        // file list is non-empty after the refresh.
        List<EmailDatabaseFileItem> files = (List<EmailDatabaseFileItem>) data.getSerializableExtra("selectFileList");
        chat_up_file.refreshData(files);
        if (chat_up_file.getFileList().size() > 0) {
            chat_up_file.setVisibility(VISIBLE);
        } else {
            chat_up_file.setVisibility(GONE);
        }
    }

    /***
     * 发送待上传的文件
     ****/
    public void sendFileMsg() {
        // A second call within the fast-double-click window returns without sending.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        List<DownLoadFile> sendList = chat_up_file.checkSendListFile();
        // The pending files go to each ChatDatabaseFileAction in the list, and the upload view is
        // reset after each hand-off.
        if (sendList.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                BaseChatAction action = actions.get(i);
                if (action != null) {
                    if (action instanceof ChatDatabaseFileAction) {//发送查询数据库的文件
                        ((ChatDatabaseFileAction) action).onPicked(sendList);
                        chat_up_file.reset();
                    }
                }
            }
        }
    }


    public void resetReplay() {
        replayMode = false;
        mChatEdit.setHint("");
    }

    private void showWordTechniqueDialog() {
        if (mContext instanceof Activity) {
            ChatActivity chatActivity = (ChatActivity) mContext;
            WordsTechniqueDialog dialog = new WordsTechniqueDialog(chatActivity, chatActivity);
            // Full-width dialog at the bottom, capped at dialogHeight; the text callback is
            // attached after show.
            dialog.setWidth(1.0f).setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM)
                    .show();
            dialog.setOnCallBackListener(new WordsTechniqueDialog.OnCallBackListener() {
                @Override
                public void resultSelectText(@NonNull String msg) {
                    // The chosen text is appended to the end, and the caret moves after it. A
                    // phrase that would pass the length limit is taken out again by the watcher,
                    // and the text typed before stays.
                    mChatEdit.getText().append(msg);
                    mChatEdit.setSelection(mChatEdit.getText().length());
                }
            });
        }
    }

    public void hideKeyBoard() {
        closeKeyboard();
    }

    /**
     * Hands out the field itself, so text set by callers still passes through the length and
     * button watcher.
     */
    public EditText getmChatEdit() {
        return mChatEdit;
    }
}
