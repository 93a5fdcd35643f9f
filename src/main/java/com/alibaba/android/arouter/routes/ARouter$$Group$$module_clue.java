/*
 * Fills the route table for the module_clue group with four activity routes. Three destinations
 * sit in the clue package and one in the inquiry package, because the group comes from the first
 * path segment and not from where a class lives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_customer.clue.ClueInfoActivity;
import com.teltavia.module_customer.clue.MainClueListActivity;
import com.teltavia.module_customer.clue.NewAddClueActivity;
import com.teltavia.module_customer.inquiry.MainInquiryListActivity;

import java.util.Map;

public class ARouter$$Group$$module_clue implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each row passes null parameter types and the same trailing -1 and Integer.MIN_VALUE, so only
    // the key, the class and the lowercase path vary.
    atlas.put("/module_clue/clueInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ClueInfoActivity.class, "/module_clue/clueinfoactivity", "module_clue", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_clue/mainClueListActivity", RouteMeta.build(RouteType.ACTIVITY, MainClueListActivity.class, "/module_clue/maincluelistactivity", "module_clue", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_clue/mainInquiryListActivity", RouteMeta.build(RouteType.ACTIVITY, MainInquiryListActivity.class, "/module_clue/maininquirylistactivity", "module_clue", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_clue/newAddClueActivity", RouteMeta.build(RouteType.ACTIVITY, NewAddClueActivity.class, "/module_clue/newaddclueactivity", "module_clue", null, -1, Integer.MIN_VALUE));
  }
}
