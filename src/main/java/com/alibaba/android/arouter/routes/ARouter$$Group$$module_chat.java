/*
 * Registers the four routes of the module_chat group in the route table that ARouter passes in:
 * three open activities and one yields a fragment. Each map key is the mixed-case path that
 * callers request, while the RouteMeta stores the same path in lowercase as its own path and
 * module_chat as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_chat.fragment.MainWhatsAppFragment;
import com.teltavia.module_chat.gpt.MainAiActivity;
import com.teltavia.module_chat.ui.WhatsAppChatActivity;
import com.teltavia.module_chat.ui.WhatsAppFilterResultActivity;

import java.util.Map;

public class ARouter$$Group$$module_chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups in this map match the exact key, so "/module_chat/MainAiActivity" finds this entry
    // and "/module_chat/mainaiactivity", the path that the built RouteMeta reports, does not.
    atlas.put("/module_chat/MainAiActivity", RouteMeta.build(RouteType.ACTIVITY, MainAiActivity.class, "/module_chat/mainaiactivity", "module_chat", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route: navigation yields a fragment instance rather than starting an activity.
    atlas.put("/module_chat/mainWhatsappFragment", RouteMeta.build(RouteType.FRAGMENT, MainWhatsAppFragment.class, "/module_chat/mainwhatsappfragment", "module_chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_chat/whatsAppChatActivity", RouteMeta.build(RouteType.ACTIVITY, WhatsAppChatActivity.class, "/module_chat/whatsappchatactivity", "module_chat", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_chat/whatsAppFilterResultActivity", RouteMeta.build(RouteType.ACTIVITY, WhatsAppFilterResultActivity.class, "/module_chat/whatsappfilterresultactivity", "module_chat", null, -1, Integer.MIN_VALUE));
  }
}
