/*
 * Chat action whose click opens the database file screen through RouterUtil from the host
 * activity, using fixed arguments.
 */
package com.teltavia.common_im.chat.chatHelper;

import com.teltavia.common_core.router.RouterUtil;
import com.teltavia.common_im.chatroom.actions.BaseChatAction;

public abstract class BaseChatDatabaseFileAction extends BaseChatAction {


    @Override
    public void onClick() {
        RouterUtil.launchDataBaseFile(getActivity(), "11", 200);
    }


}
