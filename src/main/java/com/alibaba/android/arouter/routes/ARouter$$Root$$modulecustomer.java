/*
 * Adds two route-group entries to a caller-supplied map, each keyed by group name and mapped to
 * its group class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$modulecustomer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only class references are stored here; no group object is created.
    routes.put("module_clue", ARouter$$Group$$module_clue.class);
    routes.put("module_customer", ARouter$$Group$$module_customer.class);
  }
}
