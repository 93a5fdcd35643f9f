/*
 * Holds the activity, the chat proxy, the chat account string and a Bundle for an action;
 * ImBaseAction reads the activity and the proxy from it, and every field is final and set only by
 * the constructor.
 */
package com.teltavia.module_chat.basechat.actions;

import android.app.Activity;
import android.os.Bundle;

import com.teltavia.module_chat.model.WhatsAppModuleProxy;

public class ImContainer {
    /**
     * 上下文 activity
     */
    public final Activity activity;
    // 聊天接口规则
    public final WhatsAppModuleProxy proxy;

    public final String mChatWaAccount;

    public final Bundle mBundle;
    public ImContainer(Activity activity, WhatsAppModuleProxy proxy, String chatWaAccount, Bundle bundle) {
        this.activity = activity;
        this.proxy = proxy;
        mChatWaAccount = chatWaAccount;
        mBundle = bundle;
    }
}
