/*
 * Callbacks that the chat input views use to send file and text messages, report soft-keyboard
 * panel changes and pass on a selected language.
 */
package com.teltavia.module_chat.model;

import java.util.HashMap;

import okhttp3.MultipartBody;

public interface WhatsAppModuleProxy {

    void sendFileMessage(MultipartBody.Builder builder,boolean appendFilePath);

    /**
     * AiChatBottomView clears the input only when this returns true.
     */
    boolean sendTextMessage(HashMap<String,Object> map);

    void shouldCollapseInputPanel();

    void onInputPanelExpand();

    void selectLanguage(HashMap<String,String> map);
}
