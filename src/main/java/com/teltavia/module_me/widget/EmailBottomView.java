/*
 * Runs the bottom toolbar of the email compose screen: a row of tool icons, a rich-text formatting
 * strip with color and size pickers, and a bottom panel that holds attachment, "more" and
 * translation sub-views, each inflated lazily. The constructor inflates the layout, hooks the host
 * Activity window's keyboard listener, and builds the formatting adapter and the quick-text result
 * launcher. setViewModel must be called afterwards to supply the editor, subject view, view model
 * and callback those tools write to. The static focus type picks the "more" entries and whether
 * inserted text goes to the subject field or the rich editor. Panel visibility and height follow
 * keyboard show and hide events with 100 ms delays, and a placeholder view in the host activity is
 * resized to match.
 */
package com.teltavia.module_me.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.bean.ChatLanguageBean;
import com.teltavia.common_core.bean.EmailQuickTextLinkBean;
import com.teltavia.common_core.bean.EmailSignEntity;
import com.teltavia.common_core.bean.translationsBean;
import com.teltavia.common_core.bean.translationsItem;
import com.teltavia.common_core.common.utils.CommonUtilKt;
import com.teltavia.common_core.mobclickagent.BuriedPoint;
import com.teltavia.common_core.network.ServiceData;
import com.teltavia.common_core.network.fileUpload.UpLoadImage;
import com.teltavia.common_core.network.state.StateLiveData;
import com.teltavia.common_core.ui.activity.BaseParentActivity;
import com.teltavia.common_core.utils.ArmsUtil;
import com.teltavia.common_core.utils.InputUtil;
import com.teltavia.common_core.utils.PictureSelectorManager;
import com.teltavia.common_core.utils.ToastUtils;
import com.teltavia.common_core.utils.input.KeyboardPanelUtil;
import com.teltavia.common_core.utils.input.OnSoftKeyBoardChangeListener;
import com.teltavia.module_me.R;
import com.teltavia.module_me.adapter.EmailRichTextToolsAdapter;
import com.teltavia.module_me.data.EmailBottomToolsItem;
import com.teltavia.module_me.data.EmailLocalData;
import com.teltavia.module_me.dialog.LanguageTranslationDialog;
import com.teltavia.module_me.dialog.ShowSelectSignatureDialog;
import com.teltavia.module_me.email.CreateEmailActivity;
import com.teltavia.module_me.email.databasefile.SelectEmailAllDatabaseFileActivity;
import com.teltavia.module_me.email.emailinfo.EmailShortcutActivity;
import com.teltavia.module_me.email.model.CreateEmailViewModel;
import com.teltavia.module_me.email.template.EmailTemplateActivity;
import com.teltavia.module_me.email.widget.CreateEmailPublicView;
import com.teltavia.module_me.widget.inter.EmailBottomViewCallBack;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.PermissionDeniedHandler;

/**
 * 底部管理器
 * 集合底部所有view, 管理views之间的互斥和显示隐藏问题
 * 安卓默认策略： 当键盘从hide到show时，系统监听窗口大小变换，调整底部控件的大小和位置
 */
public class EmailBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * 默认 选择图片
     */
    private static final int PICK_IMAGE_COUNT = 1;

    /**
     * 文件请求码
     */
    private static final int FILE_REQUEST_CODE = 100;

    /**
     * Request code for the file-library picker that attachment entry 3 opens with isFileLib "1";
     * the result returns to the CreateEmailActivity under this code.
     */
    public static final int FILE_LIB_REQUEST = 104;

    /**
     * Request code used by both focus types' "more" menus when they open EmailTemplateActivity.
     */
    public static final int EMAIL_TEMPLATE_REQUEST = 105;

    /**
     * Request code for the iv_email_znwl click, which opens the same picker activity as the file
     * library but with isFileLib "0".
     */
    public static final int INTELLIGENT_MATERIALS_REQUEST = 110;

    /**
     * Static, so every instance of this view reads and writes the same value; its initial -1
     * equals ET_OTHER until requestFocusType runs.
     */
    private static int FOCUS_TYPE = -1;

    /**
     * ET_THEME sends translated and quick text into cevTheme's input, and the "more" list has
     * three entries: quick text, translation, template.
     */
    public static final int ET_THEME = 0;

    /**
     * ET_BODY sends text into the rich editor, and the "more" list has five entries: quick text,
     * link, translation, signature, template.
     */
    public static final int ET_BODY = 1;

    /**
     * ET_OTHER hides both the iv_email_more and iv_email_fwb icons.
     */
    public static final int ET_OTHER = -1;

    /**
     * Set once in bindWindow from the host Activity; getBoundWindow returns it.
     */
    private Window window;

    /**
     * Both stay null until their ViewStub is inflated on first show; the is...Shown checks treat
     * null as hidden.
     */
    private EmailBottomMoreView mAttachmentView, mMoreView;

    /**
     * A ViewStub can be inflated only once, so each stub is inflated only while its matching view
     * field is still null.
     */
    private ViewStub mTranslationViewStub, mAttachmentViewStub, mMoreViewStub;

    private EmailBottomTranslationView mTranslationView;

    /**
     * Null until setViewModel; while null, isShowBottomSpaceView does nothing.
     */
    private CreateEmailActivity activity;

    /**
     * isSelectToolsView keeps the selected state of more, fj and znwl mutually exclusive; jj, hz
     * and zz each toggle on their own and are exposed through getters.
     */
    private ImageView iv_email_fj, iv_email_znwl, iv_email_jj, iv_email_hz,
            iv_email_zz, iv_email_more, iv_email_fwb, iv_email_closed_tools;

    /**
     * ll_default_tip and ll_email_tools swap visibility when iv_email_fwb or iv_email_closed_tools
     * is tapped.
     */
    private LinearLayout ll_parent, ll_default_tip, ll_email_tools;

    /**
     * Takes a bottom margin equal to the keyboard height, and anchors the keyboard show and hide
     * calls.
     */
    private RelativeLayout emailToolsParent;

    public CreateEmailPublicView cevTheme;

    private RecyclerView email_tools_recycler_view;

    /**
     * The first shows font sizes (type 0) or text colors (type 1); the second shows only
     * background colors (type 2).
     */
    private EmailAuxiliaryView email_auxiliary_view, email_auxiliary_view_bg;

    /**
     * Built lazily by the generate methods and then reused, so the last selection survives between
     * openings of a picker.
     */
    private List<EmailBottomToolsItem> mFontSizeBeans, mFontColorBeans, mFontBgColorBeans;

    private EmailRichTextToolsAdapter richTextToolsAdapter;

    /**
     * The signature last applied; its name is passed to the signature dialog to preselect it.
     */
    private EmailSignEntity selectSignItem;

    private RichEditor richEditor;

    /**
     * The container whose visibility defines "bottom panel shown" and whose height is matched to
     * the keyboard.
     */
    private View vBottomPanel;

    private CreateEmailViewModel mViewModel;

    /**
     * Target language for translation: starts as the "en" entry, is replaced by the language
     * dialog, and gets its message set before each request.
     */
    public ChatLanguageBean translationItem = new ChatLanguageBean("英语", "en", "", "");

    /**
     * Kept as one Runnable instance so the same object that postHideBottomView posts can be
     * removed by removeHideBottomView; null until bindWindow runs.
     */
    @Nullable
    private Runnable hideBottomTask;

    private Window getBoundWindow() {
        return window;
    }

    /**
     * ADJUST_RESIZE makes the window shrink when the keyboard opens; the listener then keeps the
     * toolbar and panel above it.
     */
    private void bindWindow(Window window) {
        this.window = window;
        KeyboardPanelUtil.updateSoftInputMethod(window, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KeyboardPanelUtil.setOnSoftKeyBoardChangeListener(window, new OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // With translation open, the panel is sized to the translation view plus the
                // keyboard so the translation input stays visible; for example 300 px plus 800 px
                // gives a 1100 px panel.
                if (isTranslationViewShown()) {
                    setEmailToolsViewMargin(0);
                    final int translationViewHeight = mTranslationView.getLLParent().getHeight();
                    setBottomViewHeight(translationViewHeight + height);
                } else {
                    // Otherwise the keyboard replaces the panel: the icons are deselected, the
                    // panel is hidden, and the toolbar margin is raised after 100 ms once the
                    // resize has settled.
                    isSelectToolsView(null, false);
                    postDelayed(() -> {
                        setEmailToolsViewMargin(height);//展开软键盘被工具栏挡住，需要把工具栏撑起来
                    });
                    hideBottomView();
                }
                // Passing the keyboard height keeps the host's placeholder view equal to whatever
                // now covers the bottom.
                isShowBottomSpaceView(height);
            }

            @Override
            public void keyBoardHide(int height) {
                // The panel shrinks to the reported height so that, with translation open, only
                // the translation view stays visible.
                if (isTranslationViewShown()) {
                    setEmailToolsViewMargin(0);
                    setBottomViewHeight(height);
                } else {
                    setEmailToolsViewMargin(0);
                }
                // 0 collapses the placeholder unless the panel is still visible, in which case the
                // panel's own height is used.
                isShowBottomSpaceView(0);
            }

        });
        // Created only here, so the post and remove helpers do nothing before a window is bound.
        hideBottomTask = () -> hideBottomView();
    }

    /**
     * Removing a pending hide first stops a hide posted within the last 100 ms from undoing this
     * show.
     */
    private void callShowBottomView() {
        removeHideBottomView();
        showBottomView();
    }


    /**
     * Returns early when already in the requested state; this also covers a hide before the first
     * inflation, which would otherwise touch a null view.
     */
    private void changeAttachmentView(boolean isShow) {
        if (isAttachmentViewShown() == isShow) {
            return;
        }
        if (isShow) {
            if (mAttachmentView == null) {
                mAttachmentView = (EmailBottomMoreView) mAttachmentViewStub.inflate();
                // Data and the click listener are attached only at inflation, so later shows reuse
                // them.
                mAttachmentView.initData(EmailLocalData.INSTANCE.getEmailBottomAttachmentDate());

                mAttachmentView.getMoreAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        final EmailBottomToolsItem emailBottomToolsItem = (EmailBottomToolsItem) adapter.getData().get(position);
                        String name = emailBottomToolsItem.getName();

                        // The case number is the name's index in the attachment list, not the
                        // adapter position; a name not in that list yields -1, matches no case,
                        // and is still logged below.
                        int index = EmailLocalData.INSTANCE.getEmailBottomAttachmentList().indexOf(name);
                        switch (index) {
                            case 0:
                                bottomViewCallBack.openPhoto();

                                break;

                            case 1:
                                bottomViewCallBack.openShooting();

                                break;

                            case 2:
                                bottomViewCallBack.openFile();

                                break;

                            case 3:
                                // The current upload size from the view model goes with the
                                // request, and the value may be null.
                                final Long value = mViewModel.getUpFileSize().getValue();
                                Intent intent = new Intent(context, SelectEmailAllDatabaseFileActivity.class);
                                intent.putExtra("isFileLib", "1");
                                intent.putExtra("fileSize", value);
                                ((CreateEmailActivity) context).startActivityForResult(intent, FILE_LIB_REQUEST);
                                break;
                        }

                        BuriedPoint.INSTANCE.event("createEmail", "附件-" + name);

                    }
                });
            }
            mAttachmentView.setVisibility(VISIBLE);
        } else {
            mAttachmentView.setVisibility(GONE);
        }
    }

    /**
     * When the view is already shown and shown again, it is refilled for the current FOCUS_TYPE so
     * the entries follow focus changes.
     */
    private void changeEmailMoreView(boolean isShow) {
        final boolean emailMoreViewShown = isMoreViewShown();

        if (emailMoreViewShown == isShow) {
            if (emailMoreViewShown && mMoreView != null) {
                mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));
            }
            return;
        }
        if (isShow) {

            if (mMoreView == null) {
                mMoreView = (EmailBottomMoreView) mMoreViewStub.inflate();
                mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));

                mMoreView.getMoreAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        String name = ((EmailBottomToolsItem) adapter.getData().get(position)).getName();
                        // The index comes from the list for the current focus type, so the same
                        // position means different actions under ET_THEME and ET_BODY.
                        int index = EmailLocalData.INSTANCE.getEmailBottomMoreList(FOCUS_TYPE).indexOf(name);

                        BuriedPoint.INSTANCE.event("createEmail", "更多-" + name);

                        Bundle bundle = new Bundle();
                        // Under ET_OTHER neither branch runs, so only the analytics event fires.
                        if (FOCUS_TYPE == ET_THEME) {

                            switch (index) {
                                case 0:

                                    bundle.putString("selectType", "text");
                                    // Opens EmailShortcutActivity; the choice returns through the
                                    // callback in registerQuickTextActivity, which reads
                                    // selectType to decide between text and link.
                                    registerActivityResult.launch(bundle);
                                    break;

                                case 1:
                                    // Translation and "more" share the panel, so translation is
                                    // shown and "more" hidden in the same step.
                                    changeEmailTranslationView(true);
                                    changeEmailMoreView(false);

                                    break;

                                case 2:
                                    Intent intent = new Intent(context, EmailTemplateActivity.class);
                                    ((CreateEmailActivity) context).startActivityForResult(intent, EMAIL_TEMPLATE_REQUEST);
                                    break;

                            }
                        } else if (FOCUS_TYPE == ET_BODY) {
                            switch (index) {
                                case 0:

                                    bundle.putString("selectType", "text");
                                    registerActivityResult.launch(bundle);
                                    break;
                                case 1:
                                    bundle.putString("selectType", "link");
                                    registerActivityResult.launch(bundle);
                                    break;

                                case 2:
                                    changeEmailTranslationView(true);
                                    changeEmailMoreView(false);
                                    break;

                                case 3:
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("title", CommonUtilKt.resStr(R.string.select_signature));
                                    if (selectSignItem != null) {
                                        bundle1.putString("selectName", selectSignItem.getSignName());
                                    }
                                    ShowSelectSignatureDialog showSelectSignatureDialog = new ShowSelectSignatureDialog(((CreateEmailActivity) context), bundle1, new ShowSelectSignatureDialog.SelectCurrentListener() {
                                        @Override
                                        public void resultCurrentItem(@NonNull EmailSignEntity resultData) {
                                            // The signature HTML goes into the editor first, then
                                            // the entity is kept so the next dialog preselects it.
                                            richEditor.setEmailSignHtml(resultData.getSignContent());
                                            selectSignItem = resultData;
                                        }
                                    });
                                    showSelectSignatureDialog.setGravity(Gravity.BOTTOM).show();
                                    break;

                                case 4:
                                    Intent intent = new Intent(context, EmailTemplateActivity.class);
                                    ((CreateEmailActivity) context).startActivityForResult(intent, EMAIL_TEMPLATE_REQUEST);
                                    break;

                            }
                        }
                    }
                });
            }
            mMoreView.setVisibility(VISIBLE);
        } else {
            mMoreView.setVisibility(GONE);
        }


    }


    /**
     * Only vBottomPanel's visibility counts; the sub-views inside it can be visible while this is
     * false.
     */
    private boolean isBottomViewShowing() {
        return vBottomPanel.getVisibility() == VISIBLE;
    }


    /**
     * Compares against the measured height, which is 0 before the first layout, and assigns the
     * layout height only when they differ.
     */
    private void setBottomViewHeight(int height) {
        if (vBottomPanel.getHeight() != height) {
            ViewGroup.LayoutParams layoutParams = vBottomPanel.getLayoutParams();
            layoutParams.height = height;
            vBottomPanel.setLayoutParams(layoutParams);
        }
    }


    public EmailBottomView(Context context) {
        this(context, null);
    }

    public EmailBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    public EmailBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initListeners();
    }

    /**
     * Values other than the three constants are stored but change no icon; an inflated "more" view
     * is refilled either way.
     */
    public void requestFocusType(int focusType) {
        FOCUS_TYPE = focusType;
        if (FOCUS_TYPE == ET_THEME) {
            iv_email_fwb.setVisibility(View.GONE);
            iv_email_more.setVisibility(View.VISIBLE);
        } else if (FOCUS_TYPE == ET_BODY) {
            iv_email_fwb.setVisibility(View.VISIBLE);
            iv_email_more.setVisibility(View.VISIBLE);
        } else if (FOCUS_TYPE == ET_OTHER) {
            iv_email_fwb.setVisibility(View.GONE);
            iv_email_more.setVisibility(View.GONE);
        }

        if (mMoreView != null) {
            mMoreView.initData(EmailLocalData.INSTANCE.getEmailBottomMoreDate(FOCUS_TYPE));
        }
    }

    public int getFocusType() {
        return FOCUS_TYPE;
    }

    private void initListeners() {
        ll_parent.setOnClickListener(this);
        iv_email_fj.setOnClickListener(this);
        iv_email_znwl.setOnClickListener(this);
        iv_email_jj.setOnClickListener(this);
        iv_email_hz.setOnClickListener(this);
        iv_email_zz.setOnClickListener(this);
        iv_email_more.setOnClickListener(this);
        iv_email_fwb.setOnClickListener(this);
        iv_email_closed_tools.setOnClickListener(this);
    }


    /**
     * Dispatches by view id; ll_parent is registered but matches no branch, so taps on it do
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_email_more) {
            // Switching from translation to "more" keeps the panel open and only resizes it to the
            // keyboard height.
            if (isTranslationViewShown()) {
                changeEmailTranslationView(false);
                changeEmailMoreView(true);
                setBottomViewHeight(KeyboardPanelUtil.getKeyboardHeight(getContext()));
            } else if (iv_email_fj.isSelected()) {
                changeAttachmentView(false);
                changeEmailMoreView(true);
                isSelectToolsView(v, true);
            } else if (isBottomViewShowing()) {
                showKeyboard();
                postHideBottomView();
                isSelectToolsView(v, false);
            } else {
                // Closed state: the keyboard is hidden first and the panel shown after 100 ms, so
                // both do not take the same space at once.
                closeKeyboard();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callShowBottomView();
                    }
                });
                changeAttachmentView(false);
                changeEmailMoreView(true);
                isSelectToolsView(v, true);
            }
        } else if (v.getId() == R.id.iv_email_fwb) {
            ll_default_tip.setVisibility(View.GONE);
            ll_email_tools.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_email_closed_tools) {
            ll_default_tip.setVisibility(View.VISIBLE);
            ll_email_tools.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_email_fj) {
            // Mirrors the "more" flow, but always closes translation first so it never stays open
            // under the attachment view.
            if (isTranslationViewShown()) {
                changeEmailTranslationView(false);
            }
            if (iv_email_more.isSelected()) {
                changeEmailMoreView(false);
                changeAttachmentView(true);
                isSelectToolsView(v, true);
            } else if (isBottomViewShowing()) {
                showKeyboard();
                postHideBottomView();
                isSelectToolsView(v, false);
            } else {
                closeKeyboard();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callShowBottomView();
                    }
                });
                changeEmailMoreView(false);
                changeAttachmentView(true);
                isSelectToolsView(v, true);
            }
        } else if (v.getId() == R.id.iv_email_znwl) {
            Intent intent = new Intent(context, SelectEmailAllDatabaseFileActivity.class);
            intent.putExtra("isFileLib", "0");
            ((CreateEmailActivity) context).startActivityForResult(intent, INTELLIGENT_MATERIALS_REQUEST);

        } else if (v.getId() == R.id.iv_email_jj) {
            // Toggles the icon, and the toast describes the new state: a previously selected icon
            // shows the unset message.
            boolean selected = v.isSelected();
            v.setSelected(!selected);
            if (selected) {
                ToastUtils.show(CommonUtilKt.resStr(R.string.unflag_urgent_messages));
            } else {
                ToastUtils.show(CommonUtilKt.resStr(R.string.mark_urgent_mail));
            }

        } else if (v.getId() == R.id.iv_email_hz) {
            boolean selected = v.isSelected();
            v.setSelected(!selected);
            if (selected) {
                ToastUtils.show(CommonUtilKt.resStr(R.string.qxxydfdckhz));
            } else {
                ToastUtils.show(CommonUtilKt.resStr(R.string.xydfdckhz));
            }

        } else if (v.getId() == R.id.iv_email_zz) {
            boolean selected = v.isSelected();
            v.setSelected(!selected);
            if (selected) {
                ToastUtils.show(CommonUtilKt.resStr(R.string.untrack_email));
            } else {
                ToastUtils.show(CommonUtilKt.resStr(R.string.need_email_tracking));
            }
        }
    }


    /**
     * A null view sets all three exclusive icons to clickSelected; otherwise the other two are
     * cleared and only v gets the value.
     */
    private void isSelectToolsView(View v, boolean clickSelected) {
        if (v == null) {
            iv_email_more.setSelected(clickSelected);
            iv_email_fj.setSelected(clickSelected);
            iv_email_znwl.setSelected(clickSelected);
            return;
        }
        if (v != iv_email_more) {
            iv_email_more.setSelected(false);
        }
        if (v != iv_email_fj) {
            iv_email_fj.setSelected(false);
        }
        if (v != iv_email_znwl) {
            iv_email_znwl.setSelected(false);
        }
        v.setSelected(clickSelected);
    }

    /**
     * open keyboard
     */
    private void showKeyboard() {
        InputUtil.INSTANCE.showKeyBoard(emailToolsParent);
    }

    /**
     * close keyboard
     */
    private void closeKeyboard() {
        InputUtil.INSTANCE.hideKeyBoard(emailToolsParent);
    }

    /**
     * 延迟100ms执行
     */
    private void postDelayed(Runnable runnable) {
        // The Handler is bound to the calling thread's Looper, the UI thread here; the 100 ms
        // matches postHideBottomView.
        new Handler().postDelayed(runnable, 100);
    }


    /**
     * Posts to the panel view so removeHideBottomView can cancel it, and does nothing before
     * bindWindow.
     */
    public void postHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.postDelayed(hideBottomTask, 100);
    }

    private void removeHideBottomView() {
        if (hideBottomTask == null) {
            return;
        }
        vBottomPanel.removeCallbacks(hideBottomTask);
    }


    private void hideBottomView() {
        vBottomPanel.setVisibility(GONE);
    }

    /**
     * The height is the keyboard height but at least 230 dp: with 230 dp at 690 px, a 600 px
     * keyboard gives 690 and a 900 px keyboard gives 900.
     */
    private void showBottomView() {
        vBottomPanel.setVisibility(View.VISIBLE);
        final int keyboardHeight = KeyboardPanelUtil.getKeyboardHeight(getContext());

        final int minBottomViewHeight = DensityUtil.dp2px(230);

        boolean changed = keyboardHeight >= minBottomViewHeight;
        final int bottomViewHeight = changed ? keyboardHeight : minBottomViewHeight;

        setBottomViewHeight(bottomViewHeight);
        isShowBottomSpaceView(bottomViewHeight);
    }


    private void setEmailToolsViewMargin(int height) {
        setMargin(emailToolsParent, height);
    }


    /**
     * Params that are not MarginLayoutParams are wrapped, keeping width and height; left, top and
     * right margins are always set to 0.
     */
    private void setMargin(View contentView, int bottom) {
        if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, 0, bottom);
            contentView.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * 设置底部占位view的高度
     *
     * @param keyboardHeight 底部面板未显示时使用的高度
     */
    private void isShowBottomSpaceView(int keyboardHeight) {
        if (activity != null) {
            final View bottomSpaceView = activity.getBottomSpaceView();
            if (bottomSpaceView != null) {
                final boolean bottomViewShowing = isBottomViewShowing();
                ViewGroup.LayoutParams bsLayoutParams = bottomSpaceView.getLayoutParams();
                if (bottomViewShowing) {
                    int ivHeight = vBottomPanel.getLayoutParams().height;
                    bsLayoutParams.height = ivHeight;
                } else {
                    bsLayoutParams.height = keyboardHeight;
                }
                bottomSpaceView.setLayoutParams(bsLayoutParams);
            }

        }
    }


    private EmailBottomViewCallBack bottomViewCallBack;

    /**
     * Registers the translation observer on the activity and the editor's decoration listener, so
     * the view model and editor must be non-null here.
     */
    public void setViewModel(CreateEmailActivity activity, CreateEmailViewModel mViewModel, RichEditor richEditor, CreateEmailPublicView cevTheme, EmailBottomViewCallBack bottomViewCallBack) {
        this.richEditor = richEditor;
        this.cevTheme = cevTheme;
        this.activity = activity;
        this.mViewModel = mViewModel;
        this.bottomViewCallBack = bottomViewCallBack;

        initObserver();
        this.richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types) {
                // Each time the caret's styles change, the style items are cleared and then
                // reselected from the reported types, matched by item name.
                List<EmailBottomToolsItem> tools = richTextToolsAdapter.getData();
                clearSelect(tools);

                for (EmailBottomToolsItem rItem : tools) {
                    if (types.contains(RichEditor.Type.BOLD) && TextUtils.equals(rItem.getName(), "加粗")) {
                        rItem.setSelect(true);
                    } else if (types.contains(RichEditor.Type.ITALIC) && TextUtils.equals(rItem.getName(), "斜体")) {
                        rItem.setSelect(true);
                    } else if (types.contains(RichEditor.Type.UNDERLINE) && TextUtils.equals(rItem.getName(), "下划线")) {
                        rItem.setSelect(true);
                    } else if (types.contains(RichEditor.Type.ORDEREDLIST) && TextUtils.equals(rItem.getName(), "有序排列")) {
                        rItem.setSelect(true);
                    } else if (types.contains(RichEditor.Type.UNORDEREDLIST) && TextUtils.equals(rItem.getName(), "无序排列")) {
                        rItem.setSelect(true);
                    } else if (types.contains(RichEditor.Type.FORECOLOR) && TextUtils.equals(rItem.getName(), "文字颜色")) {
                        rItem.setSelect(true);
                        // The FORECOLOR entry's value is parsed with Color.parseColor, so it must
                        // be a color string that method accepts.
                        final RichEditor.Type type = types.get(types.indexOf(RichEditor.Type.FORECOLOR));
                        setForeColorSelect(Color.parseColor(type.getValue().toString()));

                        // Only when the picker shows text colors (type 1) are its list and the
                        // toolbar item's color refreshed to the caret's color.
                        if (email_auxiliary_view.getType() == 1) {
                            email_auxiliary_view.notifyDataSetChanged(generateColors(), Color.parseColor(type.getValue().toString()));
                            final List<EmailBottomToolsItem> data = richTextToolsAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                final EmailBottomToolsItem bItem = data.get(i);
                                if (TextUtils.equals(bItem.getName(), "文字颜色")) {
                                    bItem.setTextColor(Color.parseColor(type.getValue().toString()));
                                    richTextToolsAdapter.notifyItemChanged(i);
                                }
                            }
                        }

                    }
                }
                richTextToolsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 设置字体大小选中
     */
    private void setFontSizeSelect(@IntRange(from = 1, to = 7) int fontSize) {
        for (EmailBottomToolsItem item : generateFontSizes()) {
            if (item.getFontSize() == fontSize) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }
    }

    /**
     * 设置背景颜色选中
     */
    private void setForeBgColorSelect(@ColorInt int color) {
        for (EmailBottomToolsItem item : generateColors()) {
            if (item.getBgColor() == color) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }
    }

    /**
     * 清除其他互斥属性
     */
    private void clearOtherAttribute() {
        List<EmailBottomToolsItem> data1 = richTextToolsAdapter.getData();
        for (EmailBottomToolsItem item : data1) {
            if (TextUtils.equals(item.getName(), "无序排列")) {
                if (item.isSelect()) {
                    item.setSelect(false);
                    richEditor.focusEditor();
                }
            } else if (TextUtils.equals(item.getName(), "有序排列")) {
                if (item.isSelect()) {
                    item.setSelect(false);
                    richEditor.focusEditor();
                }
            }
        }
    }

    /**
     * 清除上一次选中的item
     */
    private void clearSelect(List<EmailBottomToolsItem> tools) {
        for (EmailBottomToolsItem item : tools) {
            if (TextUtils.equals(item.getName(), "加粗")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "斜体")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "下划线")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "有序排列")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "无序排列")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "文字颜色")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "背景颜色")) {
                item.setSelect(false);
            } else if (TextUtils.equals(item.getName(), "文字大小")) {
                item.setSelect(false);
            }
        }
    }


    /**
     * Uses only the first translation; an empty list does nothing, and a result that arrives after
     * the translation view is hidden is dropped.
     */
    private void initObserver() {
        mViewModel.getRanslationLanguageData().observeState(activity, new Function1<StateLiveData<translationsBean>.ListenerBuilder, Unit>() {
            @Override
            public Unit invoke(StateLiveData<translationsBean>.ListenerBuilder listenerBuilder) {
                listenerBuilder.onComplete(new Function1<ServiceData<? extends translationsBean>, Unit>() {
                    @Override
                    public Unit invoke(ServiceData<? extends translationsBean> bean) {
                        translationsItem translationsItem = bean.getData().getTranslations().isEmpty() ? null : bean.getData().getTranslations().get(0);
                        if (translationsItem != null) {
                            String translatedText = translationsItem.getTranslatedText();
                            if (isTranslationViewShown()) {
                                if (TextUtils.isEmpty(translatedText)) {
                                    translatedText = "";
                                }
                                // The result replaces the translation input and is then added to
                                // the target: appended to the subject text under ET_THEME,
                                // otherwise inserted as HTML at the editor caret.
                                mTranslationView.getEtinput().setText(translatedText);
                                if (FOCUS_TYPE == ET_THEME) {
                                    if (cevTheme != null) {
                                        final String theme = cevTheme.getEt_input().getText().toString();
                                        cevTheme.getEt_input().setText(theme + translatedText);
                                    }
                                } else {
                                    richEditor.insertHtml(translatedText);
                                }
                            }
                        }
                        return null;
                    }
                });

                return null;
            }
        });
    }

    /**
     * Each item name in the adapter's data must be one of the cases below, because any other name
     * throws IllegalStateException.
     */
    private void initRichTextAdapter() {
        richTextToolsAdapter = new EmailRichTextToolsAdapter();
        email_tools_recycler_view.setAdapter(richTextToolsAdapter);

        richTextToolsAdapter.setNewInstance(EmailLocalData.INSTANCE.getEmailBottomToolsDate());
        richTextToolsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                EmailBottomToolsItem item = richTextToolsAdapter.getData().get(position);
                String name = item.getName();

                switch (name) {
                    case "加粗":

                        richEditor.setBold();
                        break;

                    case "斜体":

                        richEditor.setItalic();
                        break;

                    case "下划线":
                        richEditor.setUnderline();
                        break;

                    case "有序排列":
                        richEditor.setNumbers();
                        break;

                    case "无序排列":
                        richEditor.setBullets();
                        break;

                    case "文字颜色":
                        showAuxiliaryView(1, item);
                        break;

                    case "文字背景颜色":
                        showAuxiliaryView(2, item);
                        break;

                    case "左缩进":
                        richEditor.setOutdent();
                        break;

                    case "右缩进":
                        richEditor.setIndent();
                        break;

                    case "上传图片":
                        isNeedRequestPerm();
                        break;

                    default:
                        throw new IllegalStateException("Unexpected value: " + name);

                }
                // Every tap flips the item's flag, the color pickers included; the decoration
                // listener may overwrite it when the editor reports styles again.
                item.setSelect(!item.isSelect());

                richTextToolsAdapter.notifyDataSetChanged();

                BuriedPoint.INSTANCE.event("createEmail", "工具栏-" + name);
            }
        });

    }


    /**
     * Asks for MANAGE_EXTERNAL_STORAGE; once granted, the picker opens with an empty preselection
     * and its result goes to onPickImageActivityResult.
     */
    public void isNeedRequestPerm() {
        XXPermissions.with(context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE).
                request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        PictureSelectorManager.Companion.getInstance().pictureSelect(EmailBottomView.this.context, new ArrayList<>(), new PictureSelectorManager.SelectPicCallBack() {
                            @Override
                            public void resultPicList(@NonNull List<LocalMedia> resultData) {
                                onPickImageActivityResult(resultData);
                            }
                        }, 1, true);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        PermissionDeniedHandler.handleDenied(this, permissions, doNotAskAgain);
                    }
                });
    }

    /**
     * 设置字体颜色选中
     */
    private void setForeColorSelect(@ColorInt int color) {
        for (EmailBottomToolsItem item : generateColors()) {
            if (item.getTextColor() == color) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }
    }


    /**
     * The layout is inflated and every view looked up before bindWindow and the adapter setup,
     * which use these fields.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_create_new_email_bottom_view, this);
        ll_parent = findViewById(R.id.ll_parent);
        emailToolsParent = findViewById(R.id.email_tools_parent);
        ll_default_tip = findViewById(R.id.ll_default_tip);
        iv_email_fj = findViewById(R.id.iv_email_fj);
        iv_email_znwl = findViewById(R.id.iv_email_znwl);
        iv_email_jj = findViewById(R.id.iv_email_jj);
        iv_email_hz = findViewById(R.id.iv_email_hz);
        iv_email_zz = findViewById(R.id.iv_email_zz);
        iv_email_fwb = findViewById(R.id.iv_email_fwb);
        iv_email_more = findViewById(R.id.iv_email_more);
        ll_email_tools = findViewById(R.id.ll_email_tools);
        iv_email_closed_tools = findViewById(R.id.iv_email_closed_tools);
        email_tools_recycler_view = findViewById(R.id.email_tools_recycler_view);
        email_auxiliary_view = findViewById(R.id.email_auxiliary_view);
        email_auxiliary_view_bg = findViewById(R.id.email_auxiliary_view_bg);
        vBottomPanel = findViewById(R.id.email_BottomPanel);
        mAttachmentViewStub = findViewById(R.id.email_attachment_view_stub);
        mMoreViewStub = findViewById(R.id.email_more_view_stub);
        mTranslationViewStub = findViewById(R.id.email_translation_view_stub);

        // Only an Activity context has a window to bind, so any other context fails at
        // construction.
        if (context instanceof Activity) {
            bindWindow(((Activity) context).getWindow());
        } else {
            throw new IllegalStateException("ChatBottomView必须传入window, " + "如果不能通过activity获取，就要修改相关逻辑");
        }
        initRichTextAdapter();
        registerQuickTextActivity();
    }

    private ActivityResultLauncher registerActivityResult;

    /**
     * Runs in the constructor and casts the context to CreateEmailActivity, so the view can live
     * only inside that activity.
     */
    private void registerQuickTextActivity() {
        registerActivityResult = ((CreateEmailActivity) context).registerActivityResult(EmailShortcutActivity.class, "EmailShortcutActivity", new BaseParentActivity.ResultCallBack() {
                    @Override
                    public void resultCallBack(@Nullable Bundle resultData) {
                        // A result without selectType changes nothing.
                        String selectType = resultData.getString("selectType");
                        if (selectType != null) {
                            final EmailQuickTextLinkBean emailQuickTextLinkBean = (EmailQuickTextLinkBean) resultData.getSerializable("selectData");
                            String quickData = emailQuickTextLinkBean.getQuickContent();
                            if (TextUtils.equals("text", selectType)) {
                                if (FOCUS_TYPE == ET_THEME) {
                                    if (cevTheme != null) {
                                        // In the subject, the HTML is turned into plain text via
                                        // its Spanned string and appended to the existing text; in
                                        // the body, the raw HTML is inserted at the caret.
                                        Spanned spanned = Html.fromHtml(quickData);

                                        String theme = cevTheme.getEt_input().getText().toString();
                                        cevTheme.getEt_input().setText(theme + spanned);
                                    }
                                } else {
                                    richEditor.insertHtml(quickData);
                                }
                            } else if (TextUtils.equals("link", selectType)) {
                                String url = emailQuickTextLinkBean.getLinkUrl();
                                String title = emailQuickTextLinkBean.getLinkName();
                                // Inserts the link at the caret whatever the focus type, using the
                                // bean's URL and name.
                                richEditor.insertLink(url, title);
                            }
                        }
                    }
                }
        );

    }

    /**
     * 显示辅助界面
     */
    private void showAuxiliaryView(int type, EmailBottomToolsItem item) {
        if (type == 0) {
            email_auxiliary_view_bg.setVisibility(GONE);
            email_auxiliary_view.setVisibility(VISIBLE);
            email_auxiliary_view.initData(generateFontSizes(), type, item);
        } else if (type == 1) {
            email_auxiliary_view_bg.setVisibility(GONE);
            email_auxiliary_view.setVisibility(VISIBLE);
            email_auxiliary_view.initData(generateColors(), type, item);
        } else if (type == 2) {
            email_auxiliary_view.setVisibility(GONE);
            email_auxiliary_view_bg.setVisibility(View.VISIBLE);
            email_auxiliary_view_bg.initData(generateBgColors(), type, item);
        }
        // Both click listeners are set again on every call, replacing the previous ones; the main
        // picker dispatches on the tapped item's type.
        email_auxiliary_view.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<EmailBottomToolsItem> data = email_auxiliary_view.getAdapter().getData();
                EmailBottomToolsItem item = data.get(position);

                // Single choice: every entry is cleared before the tapped one is marked, and the
                // new value is then applied to the editor.
                for (EmailBottomToolsItem auxiliarBean : data) {
                    auxiliarBean.setSelect(false);
                }
                item.setSelect(true);
                email_auxiliary_view.getAdapter().notifyDataSetChanged();

                if (item.isType() == 1) {
                    int textColor = item.getTextColor();
                    richEditor.setTextColor(textColor);
                } else if (item.isType() == 2) {
                    int bgColor = item.getBgColor();
                    richEditor.setTextBackgroundColor(bgColor);
                } else if (item.isType() == 0) {
                    int fontSize = item.getFontSize();
                    richEditor.setFontSize(fontSize);
                }
            }
        });
        email_auxiliary_view_bg.getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<EmailBottomToolsItem> data = email_auxiliary_view_bg.getAdapter().getData();
                EmailBottomToolsItem item = data.get(position);

                for (EmailBottomToolsItem auxiliarBean : data) {
                    auxiliarBean.setSelect(false);
                }
                item.setSelect(true);
                email_auxiliary_view_bg.getAdapter().notifyDataSetChanged();

                int bgColor = item.getBgColor();
                richEditor.setTextBackgroundColor(bgColor);
            }
        });
    }


    /**
     * 选择图片
     */
    private void onPickImageActivityResult(List<LocalMedia> photos) {
        // Null means the picker returned nothing, so a toast is shown and nothing is uploaded.
        if (photos == null) {
            ToastUtils.show(CommonUtilKt.resStr(R.string.error_getting_picture));
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (LocalMedia photo : photos) {
            imageList.add(photo.getRealPath());
        }
        // Width is the screen minus 16 dp on each side, converted to dp: for example 1080 px at
        // density 3 gives 1080 - 96 = 984 px, which is 328 dp.
        int screenWidth = ArmsUtil.getScreenWidth(context) - DensityUtil.dp2px(16f * 2);
        final int imageWidth = (int) DensityUtil.px2dp(screenWidth);
        // Images are inserted only after upload, using the returned addresses with the fixed alt
        // text "dachshund".
        UpLoadImage.upLoadImageStr(imageList, "1", new UpLoadImage.ImageUpCallBack() {
            @Override
            public void callBackListener(List<String> resultImgList) {//上传完成后插入图片
                for (String imageUri : resultImgList) {
                    richEditor.insertImage(imageUri, "dachshund", imageWidth);
                }
            }

            @Override
            public void onUpLoadPicIndex(int index, int size) {//第几张图片，图片总个数
            }
        });

    }

    /**
     * 字体大小数据生成
     *
     * @return 返回值
     */
    private List<EmailBottomToolsItem> generateFontSizes() {
        // A null or empty cache is rebuilt, so the list is read from resources once.
        if (mFontSizeBeans != null && !mFontSizeBeans.isEmpty()) {
            return mFontSizeBeans;
        }
        // default auxiliary collections
        mFontSizeBeans = new ArrayList<>();
        Resources res = getContext().getResources();
        String[] labels = res.getStringArray(R.array.editor_font_size_arr);
        for (int position = 0; position < labels.length; position++) {
            EmailBottomToolsItem item = new EmailBottomToolsItem(labels[position], 0, false);
            item.setType(0);
            // Sizes are 1-based by position, and the second entry (size 2) starts selected, so the
            // resource array needs at least two labels.
            item.setFontSize(position + 1);
            mFontSizeBeans.add(item);
        }
        mFontSizeBeans.get(1).setSelect(true);
        return mFontSizeBeans;
    }

    /**
     * 生成前景颜色列表
     *
     * @return 返回值
     */
    private List<EmailBottomToolsItem> generateColors() {
        if (mFontColorBeans != null && !mFontColorBeans.isEmpty()) {
            return mFontColorBeans;
        }
        mFontColorBeans = new ArrayList<>();
        Resources res = getContext().getResources();
        int[] rainbow = res.getIntArray(R.array.editor_font_color);
        for (int color : rainbow) {
            EmailBottomToolsItem item = new EmailBottomToolsItem("文字颜色", color, false);
            item.setType(1);
            item.setTextColor(color);
            mFontColorBeans.add(item);
        }
        // The first color starts selected, so the resource array must not be empty.
        mFontColorBeans.get(0).setSelect(true);
        return mFontColorBeans;
    }

    /**
     * 生成背景颜色列表
     *
     * @return 返回值
     */
    private List<EmailBottomToolsItem> generateBgColors() {
        if (mFontBgColorBeans != null && !mFontBgColorBeans.isEmpty()) {
            return mFontBgColorBeans;
        }
        mFontBgColorBeans = new ArrayList<>();
        Resources res = getContext().getResources();
        int[] rainbow = res.getIntArray(R.array.editor_font_bg_color);
        for (int color : rainbow) {
            EmailBottomToolsItem item = new EmailBottomToolsItem("文字背景颜色", color, false);
            item.setType(2);
            item.setBgColor(color);
            mFontBgColorBeans.add(item);
        }
        // The third background color starts selected, so the resource array needs at least three
        // entries.
        mFontBgColorBeans.get(2).setSelect(true);
        return mFontBgColorBeans;
    }

    private boolean isTranslationViewShown() {
        // INVISIBLE still counts as shown; only GONE or not yet inflated counts as hidden.
        return mTranslationView != null && mTranslationView.getVisibility() != GONE;
    }

    private boolean isAttachmentViewShown() {
        return mAttachmentView != null && mAttachmentView.getVisibility() != GONE;
    }

    private boolean isMoreViewShown() {
        return mMoreView != null && mMoreView.getVisibility() != GONE;
    }

    /**
     * Inflates and wires the translation view on first show; later calls only toggle its
     * visibility.
     */
    private void changeEmailTranslationView(boolean isShow) {
        if (isTranslationViewShown() == isShow) {
            return;
        }
        if (isShow) {
            if (mTranslationView == null) {
                mTranslationView = (EmailBottomTranslationView) mTranslationViewStub.inflate();

                mTranslationView.dtvTranslation().setText(translationItem.getLanguage());

                mTranslationView.dtvTranslation().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTranslationDialog(mTranslationView.dtvTranslation());
                    }
                });

                mTranslationView.getTvTranslation().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input after trim sends nothing; otherwise the text is stored on
                        // translationItem and the view model request runs, with the result handled
                        // in initObserver.
                        String toString = mTranslationView.getEtinput().getText().toString().trim();
                        if (TextUtils.isEmpty(toString)) {
                            return;
                        }

                        translationItem.setMsg(toString);
                        mViewModel.ranslationLanguage(translationItem);
                    }
                });

                // The translation view starts with no bottom margin.
                setMargin(mTranslationView.getLLParent(), 0);

            }
            mTranslationView.setVisibility(VISIBLE);
        } else {
            mTranslationView.setVisibility(GONE);
        }
    }

    /**
     * 切换翻译语言
     */
    private void showTranslationDialog(DrawableTextView mDTV) {
        // The dialog gets the current language so it can mark it; the select listener is attached
        // right after show.
        LanguageTranslationDialog dialog = new LanguageTranslationDialog(context, translationItem);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.setOnClickSelectListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ChatLanguageBean item = (ChatLanguageBean) adapter.getData().get(position);
                // The picked bean replaces translationItem, and its message is set again on the
                // next translate tap.
                translationItem = item;
                mDTV.setText(translationItem.getLanguage());
                dialog.dismiss();
            }
        });
    }

    public void setSelectSignItem(EmailSignEntity selectSignItem) {
        this.selectSignItem = selectSignItem;
    }

    /**
     * Returns the stored signature entity, or null when none has been set or chosen.
     */
    public EmailSignEntity isSelectSignItem() {
        return selectSignItem;
    }

    /**
     * The selected state of this icon holds the toggle from onClick; the same holds for the next
     * two getters.
     */
    public ImageView getIvEmailJj() {
        return iv_email_jj;
    }

    public ImageView getIvEmailHz() {
        return iv_email_hz;
    }

    public ImageView getIvEmailZz() {
        return iv_email_zz;
    }

}
