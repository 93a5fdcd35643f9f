/*
 * Adds one route-group entry, keyed by group name, to the map passed into loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$moduledashboard implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any class already stored under the same key.
    routes.put("module_dashboard", ARouter$$Group$$module_dashboard.class);
  }
}
