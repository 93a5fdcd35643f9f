package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The app module's root: the login screens and the main screen.
    routes.put("module_login", ARouter$$Group$$module_login.class);
    routes.put("module_main", ARouter$$Group$$module_main.class);
  }
}
