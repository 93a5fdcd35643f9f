/*
 * The input bar for the AI chat: a text field, a send button and a button that opens shortcut
 * instructions. The context must be an Activity, whose window is bound so that keyboard show and
 * hide events reach the proxy. The proxy stays null until reload is called, and both keyboard
 * callbacks and the send click use it. The send button is enabled only while the field has text
 * and isSendIng has not marked a send in progress.
 */
package com.teltavia.module_chat.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltavia.common_core.bean.ChatGptLabel;
import com.teltavia.common_core.common.utils.CommonUtil;
import com.teltavia.common_core.common.utils.CustomStringUtilKt;
import com.teltavia.common_core.utils.InputUtil;
import com.teltavia.common_core.utils.input.KeyboardPanelUtil;
import com.teltavia.common_core.utils.input.OnSoftKeyBoardChangeListener;
import com.teltavia.module_chat.R;
import com.teltavia.module_chat.basechat.actions.ChatMessage;
import com.teltavia.module_chat.basechat.actions.ImContainer;
import com.teltavia.module_chat.dialog.AiShortcutInstructionDialog;
import com.teltavia.module_chat.gpt.MainAiActivity;
import com.teltavia.module_chat.model.WhatsAppModuleProxy;

import java.util.List;

public class AiChatBottomView extends LinearLayout {
    /*底部布局 右边状态*/
    private final static int RIGHT_VIEW_RECORD = 0;
    private final static int RIGHT_VIEW_SNED = 1;
    private Context mContext;
    private EditText mChatEdit;
    private AppCompatImageView iv_language_words,iv_send;
    /**
     * Tracks the last state so that onTextChanged reacts only to empty/non-empty transitions.
     */
    private int mRightView = RIGHT_VIEW_RECORD;
    private Window window;
    public WhatsAppModuleProxy proxy;
    /**
     * Set through isSendIng; while true, the send button stays disabled even when there is text.
     */
    private boolean isSending = false;

    public AiChatBottomView(Context context) {
        super(context);
        init(context);
    }

    public AiChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AiChatBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void bindWindow(Window window) {
        this.window = window;
        // Adjust-resize lets the window shrink when the keyboard opens, and the keyboard listeners
        // forward show and hide events to the proxy.
        KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardHide(int height) {
                        proxy.shouldCollapseInputPanel();
                    }

                    @Override
                    public void keyBoardShow(int height) {
                        proxy.onInputPanelExpand();
                    }
                }
        );
        KeyboardPanelUtil.setKeyboardListener(window);
    }

    private Window getBindWindow() {
        return this.window;
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ai_chat_bottom, this);
        mChatEdit = findViewById(R.id.chat_edit);
        iv_language_words = findViewById(R.id.iv_language_words);
        iv_send = findViewById(R.id.iv_send);
        initListeners();
        // Returns false so the EditText still handles the touch normally (caret, keyboard) after
        // focus is requested.
        mChatEdit.setOnTouchListener((v, event) -> {
            mChatEdit.requestFocus();
            return false;
        });
        if (context instanceof Activity) {
            bindWindow(((Activity) context).getWindow());
        } else {
            // Any context that is not an Activity fails at construction.
            throw new IllegalStateException("WhatsAppChatBottomView必须传入window, 如果不能通过activity获取，就要修改相关逻辑");
        }

    }

    private void initListeners() {
        iv_language_words.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, and the dialog opens 100ms later so the two do not
                // overlap.
                closeKeyboard();
                iv_language_words.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showWordTechniqueDialog();
                    }
                }, 100);
            }
        });
        iv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input sends nothing even though onTextChanged may
                // have enabled the button.
                String content = mChatEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    boolean result = proxy.sendTextMessage(ChatMessage.INSTANCE.createAiText(content));
                    if (result) {
                        mChatEdit.setText("");
                    }
                }
            }
        });
        // Caps input at 500 characters.
        CustomStringUtilKt.setMaxMsgLength(mChatEdit, LIMIT_MESSAGE_LENGTH);
        mChatEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, unlike isSendIng, so spaces alone switch the button
                // to the send state.
                int curRightView = s.length() > 0 ? RIGHT_VIEW_SNED : RIGHT_VIEW_RECORD;
                if (curRightView != mRightView) {
                    mRightView = curRightView;
                    if (mRightView == RIGHT_VIEW_RECORD) {
                        isEnable(false);
                    } else {
                        if (isSending) {
                            isEnable(false);
                        } else {
                            isEnable(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showWordTechniqueDialog() {
        if (mContext instanceof Activity) {
            // Although only Activity is checked, the context must be a MainAiActivity, or this
            // cast throws.
            MainAiActivity activity = (MainAiActivity) mContext;
            AiShortcutInstructionDialog dialog = new AiShortcutInstructionDialog(activity, activity);
            // Full width, 55% of the height, anchored at the bottom.
            dialog.setWidth(1.f)
                    .setHeight(0.55f)
                    .setGravity(Gravity.BOTTOM)
                    .show();
            dialog.setOnClickSelectListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    dialog.dismiss();
                    List<ChatGptLabel> list = (List<ChatGptLabel>) baseQuickAdapter.getData();
                    ChatGptLabel chatGptLabel = list.get(i);
                    String str = chatGptLabel.getLabelValue();
                    // Picking the localized cancel label just closes the dialog; any other label's
                    // value replaces the input text.
                    if (!TextUtils.equals(str, CommonUtil.INSTANCE.getString(R.string.cancel))) {
                        showEditText(str);
                    }
                }
            });
        }
    }


    public void closeKeyboard() {
        InputUtil.INSTANCE.hideKeyBoard(mChatEdit);
    }


    /**
     * The selected state drives the button's appearance, and the enabled state blocks clicks.
     */
    public void isEnable(Boolean isTrue) {
        iv_send.setSelected(isTrue);
        iv_send.setEnabled(isTrue);
    }

    public void isSendIng(boolean sending) {
        isSending = sending;
        // Recomputes from the current text because onTextChanged only reacts to transitions and
        // would not undo this on its own.
        if (mChatEdit.getText().toString().trim().length() <= 0 || isSending) {
            isEnable(false);
        } else {
            isEnable(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The field can take focus only while the window has focus; showEditText turns focus back
        // on explicitly.
        mChatEdit.setFocusable(hasWindowFocus);
        mChatEdit.setFocusableInTouchMode(hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void reload(ImContainer container) {
        // Must be called before the user sends or the keyboard changes, since proxy is otherwise
        // null.
        this.proxy = container.proxy;
    }

    public void showEditText(String str) {
        mChatEdit.setText(str);
        // Puts the caret after the inserted text.
        mChatEdit.setSelection(str.length());
        // The 200ms delay lets the closed dialog give up focus before the field asks for focus and
        // the keyboard.
        mChatEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                mChatEdit.setFocusable(true);
                mChatEdit.setFocusableInTouchMode(true);
                mChatEdit.requestFocus();
                showKeyboard();
            }
        }, 200);
    }

    public void showKeyboard() {
        InputUtil.INSTANCE.showKeyBoard(mChatEdit);
    }
    public static final int LIMIT_MESSAGE_LENGTH = 500;
}
