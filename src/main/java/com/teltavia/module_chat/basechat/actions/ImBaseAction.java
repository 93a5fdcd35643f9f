/*
 * Base for chat toolbar actions: subclasses implement onClick and may override onActivityResult,
 * while getActivity and getProxy both read the ImContainer set through setContainer and throw if
 * none is set. The container and index are transient, so after deserialization an action has
 * neither until setContainer and setIndex are called again, and getIndex returns 0 meanwhile.
 */
package com.teltavia.module_chat.basechat.actions;

import android.app.Activity;
import android.content.Intent;

import com.teltavia.module_chat.model.WhatsAppModuleProxy;

import java.io.Serializable;

public abstract class ImBaseAction implements Serializable {

    private transient ImContainer container;
    private transient int index;//用于activity requestCode

    public Activity getActivity() {
        return getContainer().activity;
    }

    public ImContainer getContainer() {
        if (container == null) {
            throw new RuntimeException("container be recycled by vm ");
        }
        return container;
    }



    public int getIndex() {
        return index;
    }

    /**
     * whatsApp 聊天对象
     */

    public WhatsAppModuleProxy getProxy() {
        return getContainer().proxy;
    }

    /**
     * 点击事件响应处理
     */
    public abstract void onClick();

    /**
     * Activity回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setContainer(ImContainer container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
