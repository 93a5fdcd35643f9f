/*
 * Registers the single route of the module_dashboard group, a FRAGMENT entry, so navigating to
 * "/module_dashboard/mainDashboardFragment" yields a MainDashboardFragment instance rather than
 * starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_dashboard.dashboard.MainDashboardFragment;

import java.util.Map;

public class ARouter$$Group$$module_dashboard implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_dashboard/mainDashboardFragment", RouteMeta.build(RouteType.FRAGMENT, MainDashboardFragment.class, "/module_dashboard/maindashboardfragment", "module_dashboard", null, -1, Integer.MIN_VALUE));
  }
}
