/*
 * Registers the three activity routes of the module_login group under short keys that drop the
 * Activity suffix. Login, Splash and Welcome map to LoginActivity, SplashActivity and
 * WelcomeGuideActivity, and each stored path is the key in lowercase, for example
 * "/module_login/Splash" stored as "/module_login/splash".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_login.activity.LoginActivity;
import com.teltavia.module_login.activity.SplashActivity;
import com.teltavia.module_login.activity.WelcomeGuideActivity;

import java.util.Map;

public class ARouter$$Group$$module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_login/Login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/module_login/login", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/Splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/module_login/splash", "module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_login/Welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeGuideActivity.class, "/module_login/welcome", "module_login", null, -1, Integer.MIN_VALUE));
  }
}
