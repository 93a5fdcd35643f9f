/*
 * Maps the group name module_chat to ARouter$$Group$$module_chat, whose loadInto fills in that
 * group's four routes when ARouter needs them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulechat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("module_chat", ARouter$$Group$$module_chat.class);
  }
}
