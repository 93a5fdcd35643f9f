/*
 * Chat input bar that holds the message editor and a bottom panel whose content switches between
 * an emoji picker, a translation list and a tools grid, each inflated from a ViewStub the first
 * time it is shown. reload must run before the bar is used, because it supplies the proxy that
 * receives sent text, translation requests and panel expand/collapse signals, and it builds the
 * action list that the tools grid and activity results depend on. Keyboard show/hide events from
 * the window listener and the icon clicks both drive showExpression and the panel's visibility.
 * Closing the panel goes through a task posted with a 100 ms delay, which restores adjust-resize
 * input mode. Files picked from the database wait in chat_up_file until sent, and upload progress
 * from the actions is shown in chat_send_file.
 */
package com.teltavia.module_chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.teltavia.common_core.bean.ChatLanguageBean;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.config.MarketingUserManager;
import com.teltavia.common_core.bean.EmailDatabaseFileItem;
import com.teltavia.common_core.network.download.DownLoadFile;
import com.teltavia.common_core.utils.ArmsUtil;
import com.teltavia.common_core.utils.InputUtil;
import com.teltavia.common_core.utils.input.KeyboardPanelUtil;
import com.teltavia.common_core.utils.input.OnSoftKeyBoardChangeListener;
import com.teltavia.common_core.utils.media.CountDownRecordTime;
import com.teltavia.common_im.chat.dialog.WordsTechniqueDialog;
import com.teltavia.common_im.chat.widget.ChatTranslationView;
import com.teltavia.common_im.view.ChatBottomUpFileView;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.actions.ChatMessage;
import com.teltavia.module_chat.basechat.actions.ImBaseAction;
import com.teltavia.module_chat.basechat.actions.ImContainer;
import com.teltavia.module_chat.basechat.actions.LoadFileListener;
import com.teltavia.module_chat.basechat.actions.WhatsAppBaseChatDatabaseFileAction;
import com.teltavia.module_chat.basechat.actions.WhatsAppBaseChatHoldToSpeakAction;
import com.teltavia.module_chat.basechat.actions.WhatsAppBaseLocalFileAction;
import com.teltavia.module_chat.basechat.actions.WhatsAppChatPickImageAction;
import com.teltavia.module_chat.basechat.emoji.ChatEmoticonPickerView;
import com.teltavia.module_chat.basechat.model.IMChatMessage;
import com.teltavia.module_chat.model.WhatsAppModuleProxy;
import com.teltavia.module_chat.ui.WhatsAppChatActivity;
import com.teltavia.module_chat.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The custom view inflates its own layout and listens for clicks on the editor and the phrase
 * button through onClick.
 */
public class WhatsAppChatBottomView extends LinearLayout implements View.OnClickListener {
    /**
     * Built by reload; each action's position in this list is also its index and the request code
     * onActivityResult uses to route results back to it.
     */
    private List<ImBaseAction> actions;
    /**
     * Read from the container bundle in reload; when true the add button stays hidden even after
     * the editor empties.
     */
    private Boolean isAdType;
    /**
     * Maximum editor length in characters; the text watcher removes any inserted text that pushes
     * the content past it.
     */
    public final static int LIMIT_MESSAGE_LENGTH = 2000;
    /**
     * Account key used to look up and record the saved translation language for this chat.
     */
    private String mChatWaAccount;

    private WhatsAppChatToolsView mChatToolsView;
    private EditText mChatEdit;
    private ViewStub mChatPickerViewViewStub;
    private ViewStub mChatProductWordsViewStub;
    private ViewStub mTranslationViewStub;
    private ChatTranslationView mTranslationView;
    private ViewStub mChatToolsViewStub;
    private ChatBottomSendFileView chat_send_file;
    private ChatBottomUpFileView chat_up_file;

    private AppCompatImageView iv_translation, iv_expression, iv_add, iv_language_words;

    private AppCompatImageView iv_send;
    /**
     * mRightView records whether the add button (RECORD) or the send button (SNED) is showing, so
     * the watcher only touches the views when that choice flips.
     */
    private static final int RIGHT_VIEW_RECORD = 0;
    private static final int RIGHT_VIEW_SNED = 1;
    private int mRightView = RIGHT_VIEW_RECORD;

    private WhatsAppChatBottomReplyView replyView;
    public ChatEmoticonPickerView emoticonPickerView;
    /**
     * Created in bindWindow, posted by postHideBottomView and cancelled by removeHideBottomTalk.
     */
    private Runnable hideBottomTask;
    /**
     * Its visibility is the single "panel open" flag that every toggle and isBottomViewShowing
     * check reads.
     */
    private View vBottomPanel;
    private Context mContext;

    private Window window;
    private LinearLayout lLTextMenu;

    /**
     * Maximum height of the phrase dialog: the screen height minus 45dp.
     */
    private int dialogHeight = 0;

    /**
     * Set by reload; the keyboard listener and every panel toggle call into it, so none of them
     * may fire before reload.
     */
    public WhatsAppModuleProxy proxy;

    private WhatsAppCustomerServiceView serverView;

    public WhatsAppChatBottomView(Context context) {
        super(context);
        init(context);
    }

    public WhatsAppChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhatsAppChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before the findViewById calls, and the window binding at the end needs
     * an Activity context or the constructor throws.
     */
    private void init(Context context) {
        mContext = context;
        // For a 2340 px tall screen at density 3, 45dp is 135 px, so the dialog may grow to 2205
        // px.
        dialogHeight = ArmsUtil.getScreenHeight(mContext) - DensityUtil.dp2px(45f);
        LayoutInflater.from(mContext).inflate(R.layout.whatsapp_chat_bottom, this);
        mChatEdit = findViewById(R.id.chat_edit);
        iv_translation = findViewById(R.id.iv_translation);
        iv_expression = findViewById(R.id.iv_expression);
        iv_add = findViewById(R.id.iv_add);
        iv_language_words = this.findViewById(R.id.iv_language_words);
        iv_send = this.findViewById(R.id.iv_send);
        vBottomPanel = findViewById(R.id.vBottomPanel);


        mChatProductWordsViewStub = findViewById(R.id.chat_bottom_product_words_view_stub);
        mTranslationViewStub = findViewById(R.id.chat_translation_view_stub);
        mChatToolsViewStub = findViewById(R.id.chat_tools_view_stub);
        mChatPickerViewViewStub = findViewById(R.id.chat_bottom_picker_view);
        chat_send_file = findViewById(R.id.chat_send_file);
        chat_up_file = findViewById(R.id.chat_up_file);
        replyView = findViewById(R.id.reply_view);
        serverView = findViewById(R.id.server_view);
        mChatEdit.setOnClickListener(this);
        initListeners();

        iv_language_words.setOnClickListener(this);

        // Returning false leaves the touch unconsumed, so the editor still gets its normal cursor
        // handling and the click reaches onClick.
        mChatEdit.setOnTouchListener((view, motionEvent) -> {
            mChatEdit.requestFocus();
            return false;
        });

        chat_up_file.getTv_send_file().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFileMsg();
            }
        });

        mChatEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes only the range just inserted. For example, 1995 characters plus a
                // 10-character paste gives 2005, and deleting start..start+10 brings it back to
                // 1995. The delete fires this watcher again with the shorter text.
                if (s.length() > LIMIT_MESSAGE_LENGTH && s instanceof Editable) {
                    showLengthLimitToast();
                    ((Editable) s).delete(start, start + count);
                }

                // Any text selects the send button and an empty editor selects the add button; the
                // translation icon is reset every time the editor is empty, even when mRightView
                // does not change.
                int type = RIGHT_VIEW_RECORD;
                if (s.length() > 0) {
                    type = RIGHT_VIEW_SNED;
                } else {
                    iv_translation.setImageResource(R.drawable.chat_trans_n);
                }

                // Skips the view updates when the button choice is unchanged, so typing more
                // characters does no extra work.
                if (type == mRightView) {
                    return;
                }

                mRightView = type;
                // Back to empty: the add button returns unless this is an ad chat, translation is
                // disabled and any chosen language in the translation list is cleared.
                if (mRightView == RIGHT_VIEW_RECORD) {
                    if (isAdType) {
                        iv_add.setVisibility(GONE);
                    } else {
                        iv_add.setVisibility(VISIBLE);
                    }
                    iv_send.setVisibility(GONE);
                    iv_translation.setEnabled(false);
                    if (mTranslationView != null) {
                        mTranslationView.selectCurrentItem(null);
                    }
                } else {
                    // Text present: send replaces add, and translation becomes usable with its
                    // highlighted icon.
                    iv_add.setVisibility(GONE);
                    iv_send.setVisibility(VISIBLE);
                    iv_translation.setImageResource(R.drawable.chat_trans_h);
                    iv_translation.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            // A single Toast is kept and re-shown, so repeated overflows do not stack several
            // toasts.
            private Toast toast;

            @SuppressLint("ShowToast")
            private void showLengthLimitToast() {
                if (toast == null) {
                    toast = Toast.makeText(mContext,
                            mContext.getString(R.string.tip_message_length_limit), Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });

        // Only an Activity provides the Window needed for keyboard tracking; any other context
        // makes construction fail.
        if (context instanceof Activity) {
            bindWindow(((Activity) context).getWindow());
        } else {
            throw new IllegalStateException("WhatsAppChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }
        // Translation starts disabled and is enabled by the watcher once text is typed.
        iv_translation.setEnabled(false);

    }

    /**
     * Starts in adjust-resize mode so the keyboard pushes the bar up, then registers for keyboard
     * height changes.
     */
    private void bindWindow(Window window) {
        this.window = window;
        KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                // On keyboard hide the phrase button replaces the emoji button unless the panel is
                // open, and the chat is asked to collapse only when no panel took the keyboard's
                // place.
                hideKeyBoard();
                showExpression(false);
                //关掉也要输入板
                isShouldCollapseInputPanel();
            }

            @Override
            public void keyBoardShow(int height) {
                // proxy is dereferenced here, so the keyboard must not open before reload has set
                // it.
                proxy.onInputPanelExpand();
                showExpression(true);
            }
        });
        KeyboardPanelUtil.setKeyboardListener(window);
        // callShowBottomView switches to adjust-nothing while the panel covers the keyboard's
        // space; this task switches back to adjust-resize before hiding the panel, so the next
        // keyboard resizes the layout again.
        hideBottomTask = () -> {
            KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            hideBottomView();
        };
    }

    private Window getBindWindow() {
        return window;
    }

    /**
     * Each of the three icons works as a toggle. If the panel is open with that icon's content,
     * the keyboard comes back and the panel is hidden after a delay. Otherwise the panel opens
     * with that content, the other two are hidden and the keyboard is closed.
     */
    private void initListeners() {
        iv_expression.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBottomViewShowing() && isEmoticonPickerViewShown()) {
                    showKeyboard();
                    postHideBottomView();
                } else {
                    // The panel is opened before the keyboard closes, so the keyboard-hide
                    // callback sees the panel open and does not collapse the input area.
                    callShowBottomView();
                    changeEmoticonPickerViewView(true);
                    changeChatTranslationView(false);
                    changeChatToolsView(false);
                    closeKeyboard();
                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo", "显示表情");
                }
            }
        });

        iv_translation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBottomViewShowing() && isTransitionShown()) {
                    showKeyboard();
                    postHideBottomView();
                } else {
                    callShowBottomView();
                    changeChatTranslationView(true);
                    changeChatToolsView(false);
                    changeEmoticonPickerViewView(false);
                    closeKeyboard();
                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo","输入框翻译");
                }
            }
        });

        iv_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon is reset to chat_add in both branches.
                if (isBottomViewShowing() && isToolsShown()) {
                    showKeyboard();
                    postHideBottomView();
                    iv_add.setImageResource(R.drawable.chat_add);
                } else {
                    callShowBottomView();
                    changeChatToolsView(true);
                    changeChatTranslationView(false);
                    changeEmoticonPickerViewView(false);
                    closeKeyboard();
                    iv_add.setImageResource(R.drawable.chat_add);
                    BuriedPoint.INSTANCE.event("WhatsAppImChatInfo","打开相册，文件，资料库等功能");
                }
            }
        });

        iv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is sent only when non-empty. The pending reply id is used up (its
                // view hidden), the editor is cleared and any staged database files are sent too.
                String msg = mChatEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    String replyMsgUid = getReplyMsgId(true);
                    proxy.sendTextMessage(ChatMessage.INSTANCE.createText(msg, replyMsgUid));

                    mChatEdit.setText("");
                    sendFileMsg();
                }
            }
        });
    }

    private void closeKeyboard() {
        InputUtil.INSTANCE.hideKeyBoard(mChatEdit);
    }

    private void showKeyboard() {
        InputUtil.INSTANCE.showKeyBoard(mChatEdit);
        proxy.onInputPanelExpand();
    }

    /**
     * Cancels a pending hide first, so a hide posted by another toggle within 100 ms cannot close
     * the panel being opened. Adjust-nothing stops the layout from shrinking when the keyboard
     * then closes.
     */
    private void callShowBottomView() {
        removeHideBottomTalk();
        showBottomView();
        KeyboardPanelUtil.updateSoftInputMethod(getBindWindow(), WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        proxy.onInputPanelExpand();
        showExpression(true);
    }

    /**
     * Null only before bindWindow has run.
     */
    private void removeHideBottomTalk() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.removeCallbacks(hideBottomTask);
    }

    private void changeChatToolsView(boolean isShow) {
        // Returns early when nothing changes. This also keeps the hide branch from running before
        // the view exists, since isToolsShown is false while it is null.
        if (isToolsShown() == isShow) {
            return;
        }
        if (isShow) {
            if (mChatToolsView == null) {
                // A ViewStub can be inflated only once, so the inflated view is kept in the field
                // and later calls just change its visibility.
                mChatToolsView = ((WhatsAppChatToolsView) mChatToolsViewStub.inflate());
                // Uses the list from reload, so the tools grid must not be opened before reload.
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
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        // Picking a language sends the trimmed editor text and the language code
                        // through the proxy and records the choice for this account.
                        ChatLanguageBean bean = (ChatLanguageBean) (baseQuickAdapter.getData().get(i));
                        String text = mChatEdit.getText().toString().trim();

                        bean.setMsg(text);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Newlines become HTML breaks, e.g. "hi\nthere" is sent as "hi<br>there".
                        hashMap.put("requestText", text.replaceAll("\\n", "<br>"));
                        hashMap.put("targetLang", bean.getCode());
                        proxy.selectLanguage(hashMap);
                        mTranslationView.selectRecordCurrentItem(bean, mChatWaAccount);
                    }
                });
            }

            // Each time the list opens, if a language is already saved for this account, the
            // current text is sent for translation into it straight away, without waiting for a
            // tap.
            ChatLanguageBean bean = MarketingUserManager.Companion.getInstance().getTranslationLanguage(mChatWaAccount);
            if (bean != null) {
                mTranslationView.selectRecordCurrentItem(null, mChatWaAccount);
                String text = this.mChatEdit.getText().toString().trim();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("requestText", text.replaceAll("\\n", "<br>"));
                hashMap.put("targetLang", bean.getCode());
                proxy.selectLanguage(hashMap);
            }

            mTranslationView.setVisibility(View.VISIBLE);
        } else {
            mTranslationView.setVisibility(View.GONE);
        }
    }

    private void changeEmoticonPickerViewView(boolean isShow) {
        if (isEmoticonPickerViewShown() == isShow) {
            return;
        }
        if (isShow) {
            if (emoticonPickerView == null) {
                emoticonPickerView = (ChatEmoticonPickerView) mChatPickerViewViewStub.inflate();
                emoticonPickerView.setListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        // Each item is the emoji key string; it is appended at the end and the
                        // cursor is moved after it.
                        String emotionKey = (String) baseQuickAdapter.getData().get(i);
                        mChatEdit.getText().append(emotionKey);
                        mChatEdit.setSelection(mChatEdit.getText().length());
                    }
                });
            }

            emoticonPickerView.setVisibility(View.VISIBLE);
        } else {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    /**
     * The panel takes the stored keyboard height, with 230dp as a minimum. At density 3, a 600 px
     * keyboard is raised to 690 px. Layout params are only replaced when the height differs, to
     * avoid a needless relayout.
     */
    private void showBottomView() {
        vBottomPanel.setVisibility(View.VISIBLE);

        int softKeyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());
        int defaultSoftKeyboardHeight = DensityUtil.dp2px(230f);
        if (softKeyboardHeight < defaultSoftKeyboardHeight) {
            softKeyboardHeight = defaultSoftKeyboardHeight;
        }
        if (vBottomPanel.getHeight() != softKeyboardHeight) {
            ViewGroup.LayoutParams layoutParams = vBottomPanel.getLayoutParams();
            layoutParams.height = softKeyboardHeight;
            vBottomPanel.setLayoutParams(layoutParams);
        }
    }

    /**
     * The panel is set GONE first, so the showExpression(true) call at the end brings back the
     * emoji button.
     */
    private void hideBottomView() {
        vBottomPanel.setVisibility(View.GONE);
        changeEmoticonPickerViewView(false);
        changeChatTranslationView(false);
        changeChatToolsView(false);

        showExpression(true);
    }

    public void hideKeyBoard() {
        closeKeyboard();
    }

    public EditText getmChatEdit() {
        return mChatEdit;
    }

    /**
     * 表情和语言切换
     *
     * @param isShowKeyboard 软件盘是否打开
     */
    private void showExpression(boolean isShowKeyboard) {
        // Panel open means the phrase button is shown. With the panel closed, a hidden keyboard
        // shows the phrase button and a visible keyboard shows the emoji button.
        if (vBottomPanel.getVisibility() == View.VISIBLE) {
            //底部面板打开时，显示话术按钮
            iv_language_words.setVisibility(View.VISIBLE);
            iv_expression.setVisibility(View.GONE);
            return;
        }
        if (!isShowKeyboard) {
            iv_language_words.setVisibility(View.VISIBLE);
            iv_expression.setVisibility(View.GONE);
        } else {
            iv_language_words.setVisibility(View.GONE);
            iv_expression.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEmoticonPickerViewShown() {
        // A view that was never inflated counts as not shown; INVISIBLE still counts as shown,
        // since only GONE is excluded.
        return emoticonPickerView != null && emoticonPickerView.getVisibility() != View.GONE;
    }

    private boolean isToolsShown() {
        return mChatToolsView != null && mChatToolsView.getVisibility() != View.GONE;
    }

    private boolean isTransitionShown() {
        return mTranslationView != null && mTranslationView.getVisibility() != View.GONE;

    }

    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * The 100 ms delay lets showKeyboard start before the panel goes away, and callShowBottomView
     * cancels the task if another panel is opened in that time.
     */
    public void postHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.postDelayed(hideBottomTask, 100);
    }

    /**
     * 显示回复视图
     *
     * @param item 回复的消息
     */
    public void showReplyView(IMChatMessage item) {
        // Ignored while editing is disabled; otherwise it shows the reply bar, focuses the editor,
        // opens the keyboard and closes any panel.
        if (getmChatEdit().isEnabled()) {
            if (replyView.getVisibility() != VISIBLE) {
                replyView.setVisibility(VISIBLE);
            }
            getmChatEdit().requestFocus();
            InputUtil.INSTANCE.showKeyBoard(mChatEdit);
            postHideBottomView();
            replyView.setMessage(item);

        }
    }

    /**
     * 获取回复视图的内容
     *
     * @param snedStatus 是否需要状态 true回复选中消息后隐藏回复视图 false不隐藏
     */
    public String getReplyMsgId(boolean snedStatus) {
        // Returns an empty string when no reply bar is visible. Passing true also hides the bar,
        // so the reply applies only to the one message being sent.
        String replyMsgId = "";
        if (replyView.getVisibility() == VISIBLE) {
            replyMsgId = replyView.getCurrentMessage().getUuid();

            if (snedStatus) {
                replyView.setVisibility(GONE);
            }
        }
        return replyMsgId;
    }

    /**
     * Must run before any user interaction: it sets the account and proxy, then builds the actions
     * and gives each its list position and the container.
     */
    public void reload(ImContainer container) {
        mChatWaAccount = container.mChatWaAccount;
        proxy = container.proxy;

        actions = getActionList();

        for (int i = 0; i < actions.size(); i++) {
            ImBaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
        }

        // Ad chats show the service view and apply the reply-window rules. Other chats are locked
        // only when the account type is "UNDERLING".
        isAdType = container.mBundle.getBoolean("isAdType", false);
        if (isAdType) {
            serverView.setVisibility(VISIBLE);
            serverView.setContainer(container);
            isAdEditEnable(container.mBundle);
        } else {
            serverView.setVisibility(GONE);
            String whatsAppAccountType = container.mBundle.getString("whatsAppAccountType");
            if (TextUtils.equals(whatsAppAccountType, "UNDERLING")) {
                isEditEnable(false, false);
            }
        }
    }

    public void isAdEditEnable(Bundle bundle) {

        // When a reply time exists, the time left is computed and editing is unlocked only while
        // time remains. When none exists, the bar is locked in server mode with the template-only
        // hint.
        long lastReply = bundle.getLong("lastReplyTime");
        long remainingTime = 0L;
        if (lastReply > 0) {
            long recordTime = bundle.getLong("recordListRefreshTime");
            long elapsedTime;
            if (recordTime > 0) {
                // With a refresh time, elapsed is the time since that refresh plus lastReply. For
                // example, 60,000 ms since refresh and lastReply 3,600,000 give 3,660,000, which
                // is then subtracted from Util.maxAdTime.
                elapsedTime = Long.valueOf((System.currentTimeMillis() - recordTime)) + lastReply;
            } else {
                // Without a refresh time, elapsed is the wall-clock time since lastReply.
                elapsedTime = System.currentTimeMillis() - lastReply;
            }
            remainingTime = Util.maxAdTime - elapsedTime;
            // If the window has already passed (remainingTime <= 0), no edit state is set here; the previous
            // state is kept.
            if (remainingTime > 0) {
                isEditEnable(true, false);
            }
        } else {
            isEditEnable(true, true);
            // Replaces the hint that isEditEnable just set with the template-only message.
            getmChatEdit().setHint(CommonUtilKt.resStr(R.string.no_received_24_hours_only_template_messages_can_be_send));
        }
        // The add button stays hidden for ad chats whatever the edit state.
        iv_add.setVisibility(GONE);
        // When the countdown ends, the bar switches to the same locked template-only state as when
        // no reply was ever received.
        serverView.startCountDownTime(lastReply, remainingTime, new CountDownRecordTime.CountDownTimerCallBack() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isEditEnable(true, true);
                getmChatEdit().setHint(CommonUtilKt.resStr(R.string.no_received_24_hours_only_template_messages_can_be_send));
            }

            @Override
            public void createFile(@NonNull File file, @NonNull String mRecorderTime) {

            }
        });


    }

    /**
     * isServer forces enable to false. The result is three states: server lock, normal, or
     * no-permission lock, and the four setEnabled calls at the end use that final value.
     */
    public void isEditEnable(boolean enable, boolean isServer) {
        if (isServer) {
            enable = false;
            getmChatEdit().setText("");
            getmChatEdit().setHint(CommonUtilKt.resStr(R.string.you_no_group_no_send_msg_to_group));
            iv_language_words.setImageResource(R.drawable.chat_langu_no_touch_icon);
            iv_add.setImageResource(R.drawable.chat_add_no_touch_icon);
            iv_translation.setImageResource(R.drawable.chat_trans_no_touch_icon);
            iv_translation.setEnabled(false);
        } else if (enable) {
            getmChatEdit().setHint(CommonUtilKt.resStr(R.string.enter_a_new_message));
            iv_language_words.setImageResource(R.drawable.chat_langu);
            iv_add.setImageResource(R.drawable.chat_add);
            iv_translation.setImageResource(R.drawable.chat_trans_n);
        } else {
            getmChatEdit().setText("");
            getmChatEdit().setHint(CommonUtilKt.resStr(R.string.no_edit_permission));
            iv_language_words.setImageResource(R.drawable.chat_langu_no_touch_icon);
            iv_add.setImageResource(R.drawable.chat_add_no_touch_icon);
            iv_translation.setImageResource(R.drawable.chat_trans_no_touch_icon);
            iv_translation.setEnabled(enable);
        }
        iv_language_words.setEnabled(enable);
        iv_add.setEnabled(enable);
        iv_expression.setEnabled(enable);
        getmChatEdit().setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // Tapping the editor while a panel is open closes the panel, and the focused editor then
        // brings up the keyboard.
        int id = v.getId();
        if (id == R.id.chat_edit) { // 点击输入框
            if (isBottomViewShowing()) { // 底部面板显示时先收起
                postHideBottomView();
            }
        } else if (id == R.id.iv_language_words) { // 选择话术
            showWordTechniqueDialog();
            BuriedPoint.INSTANCE.event("WhatsAppImChatInfo","选择话术");
        }
    }


    /**
     * The dialog fills the width, is anchored to the bottom and is capped at dialogHeight; a
     * chosen phrase is appended and the cursor moved to the end.
     */
    private void showWordTechniqueDialog() {
        if (mContext instanceof Activity) {
            WhatsAppChatActivity activity = (WhatsAppChatActivity) mContext;
            WordsTechniqueDialog wordTechniqueLayout = new WordsTechniqueDialog(activity, activity);
            wordTechniqueLayout
                    .setWidth(1f)
                    .setMaxHeight(dialogHeight)
                    .setGravity(Gravity.BOTTOM)
                    .show();
            wordTechniqueLayout.setOnCallBackListener(new WordsTechniqueDialog.OnCallBackListener() {
                @Override
                public void resultSelectText(@NonNull String selectText) {
                    mChatEdit.getText().append(selectText);
                    mChatEdit.setSelection(mChatEdit.getText().length());
                }
            });
        }
    }

    /*==================================底部底部栏 start=====================================*/
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The editor can take focus only while the window has it, and the focus flags are set
        // before the superclass handles the change.
        mChatEdit.setFocusable(hasWindowFocus);
        mChatEdit.setFocusableInTouchMode(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * ----------------------------
     * if should hide bottom view
     * ----------------------------
     */
    public void isShouldCollapseInputPanel() {
        // Skipped while the panel is open, so the keyboard closing in order to open a panel does
        // not collapse the input area.
        if (!isBottomViewShowing()) {
            proxy.shouldCollapseInputPanel(); // tell property to collapse panel
        }
    }

    /*==================================底部底部栏 end=====================================*/


    /*************************************发送文件 start******************************************/
    private List<ImBaseAction> getActionList() {
        // Order matters: positions 0 and 1 are the two image pickers (arguments 1 and 2), 2 is the
        // database file action, 3 local files and 4 hold-to-speak. reload assigns these positions
        // as indexes and onActivityResult routes results by them.
        List<ImBaseAction> actions = new ArrayList<>();
        actions.add(new WhatsAppChatPickImageAction(false, 1, new LoadFileListener() {
            @Override
            public void onProgress(long id, float percentage, String uuid, boolean isFinished) {
                // Each upload refreshes its row by uuid, and the row is removed once the upload
                // reports finished.
                chat_send_file.refreshData(uuid);
                if (isFinished) {
                    chat_send_file.remove(uuid);
                }
            }

            @Override
            public void onStart(@NonNull DownLoadFile file, String uuid) {
                // Starting an upload makes the progress list visible and adds a row for the file.
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(file);
                chat_send_file.refreshData(uuid);
            }
        }));

        actions.add(new WhatsAppChatPickImageAction(false, 2, new LoadFileListener() {
            @Override
            public void onProgress(long id, float percentage, String uuid, boolean isFinished) {
                chat_send_file.refreshData(uuid);
                if (isFinished) {
                    chat_send_file.remove(uuid);
                }
            }

            @Override
            public void onStart(@NonNull DownLoadFile file, String uuid) {
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(file);
                chat_send_file.refreshData(uuid);
            }
        }));
        actions.add(new WhatsAppBaseChatDatabaseFileAction());
        actions.add(new WhatsAppBaseLocalFileAction(new LoadFileListener() {
            @Override
            public void onProgress(long id, float percentage, String uuid, boolean isFinished) {
                chat_send_file.refreshData(uuid);

                if (isFinished) {
                    chat_send_file.remove(uuid);
                }
            }

            @Override
            public void onStart(@NonNull DownLoadFile file, String uuid) {
                chat_send_file.setVisibility(VISIBLE);
                chat_send_file.addData(file);
                chat_send_file.refreshData(uuid);
            }
        }));
        actions.add(new WhatsAppBaseChatHoldToSpeakAction());
        return actions;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before any routing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // request code 2 carries the files picked from the database
        if (requestCode == 2) {
            onActivityResultDataBaseFile(resultCode, data);
            return;
        }

        // Any other code is passed to the action at that list position, when one exists.
        if (actions != null && actions.size() > requestCode) {
            ImBaseAction action = actions.get(requestCode);
            if (action != null) {
                action.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onActivityResultDataBaseFile(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The selected files replace chat_up_file's content, and the staging bar is shown only if
        // the refreshed list is non-empty.
        List<EmailDatabaseFileItem> fileList = (List<EmailDatabaseFileItem>) data.getSerializableExtra("selectFileList");
        chat_up_file.refreshData(fileList);
        if (chat_up_file.getFileList().size() > 0) {
            chat_up_file.setVisibility(View.VISIBLE);
        } else {
            chat_up_file.setVisibility(View.GONE);
        }

    }

    public void sendFileMsg() {
        // A second call within the double-click window does nothing, which also covers the send
        // button calling this right after a text send.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Takes the staged files marked for sending; nothing happens when the list is empty.
        List<DownLoadFile> uploadFileList = chat_up_file.checkSendListFile();

        if (uploadFileList.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                ImBaseAction action = actions.get(i);
                if (action == null) {
                    continue;
                }
                // Only the database file action accepts the staged list; it reports progress into
                // chat_send_file, and the staging bar is then reset.
                if (action instanceof WhatsAppBaseChatDatabaseFileAction) {

                    ((WhatsAppBaseChatDatabaseFileAction) action).onPicked(uploadFileList, new LoadFileListener() {
                        @Override
                        public void onProgress(long id, float percentage, String uuid, boolean isFinished) {
                            chat_send_file.refreshData(uuid);
                            if (isFinished) {
                                chat_send_file.remove(uuid);
                            }
                        }

                        @Override
                        public void onStart(@NonNull DownLoadFile file, String uuid) {
                            chat_send_file.addData(file);
                            chat_send_file.refreshData(uuid);
                        }
                    });
                    chat_send_file.setVisibility(View.VISIBLE);
                    chat_up_file.reset();

                }

            }


        }
    }
/*************************************发送文件 end******************************************/
}
