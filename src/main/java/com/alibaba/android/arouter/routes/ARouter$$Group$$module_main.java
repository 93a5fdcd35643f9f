/*
 * Registers the two activity routes of the module_main group, one under a short key and one under
 * the class's own name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.marketing.MainActivity;
import com.teltavia.marketing.TeMainActivity;

import java.util.Map;

public class ARouter$$Group$$module_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/module_main/Main" opens MainActivity from package com.teltavia.marketing. The group name is
    // independent of the Java package.
    atlas.put("/module_main/Main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/module_main/main", "module_main", null, -1, Integer.MIN_VALUE));
    // Unlike the entry above, this key repeats the class name, and the stored path is
    // "/module_main/temainactivity".
    atlas.put("/module_main/TeMainActivity", RouteMeta.build(RouteType.ACTIVITY, TeMainActivity.class, "/module_main/temainactivity", "module_main", null, -1, Integer.MIN_VALUE));
  }
}
