/*
 * Registers the one module_im route: the key "/module_im/ChatList" opens ChatSessionListActivity
 * and is stored with the path "/module_im/chatlist". The root registration for commonim maps
 * module_im to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.common_im.chat.ChatSessionListActivity;

import java.util.Map;

public class ARouter$$Group$$module_im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_im/ChatList", RouteMeta.build(RouteType.ACTIVITY, ChatSessionListActivity.class, "/module_im/chatlist", "module_im", null, -1, Integer.MIN_VALUE));
  }
}
