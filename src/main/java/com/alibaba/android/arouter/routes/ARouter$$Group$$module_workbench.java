/*
 * Registers the single route of the module_workbench group, a FRAGMENT entry, so navigating to
 * "/module_workbench/mainWorkBenchFragment" yields a MainWorkBenchFragment rather than starting an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_workbench.workbench.MainWorkBenchFragment;

import java.util.Map;

public class ARouter$$Group$$module_workbench implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_workbench/mainWorkBenchFragment", RouteMeta.build(RouteType.FRAGMENT, MainWorkBenchFragment.class, "/module_workbench/mainworkbenchfragment", "module_workbench", null, -1, Integer.MIN_VALUE));
  }
}
