/*
 * Registers the eleven routes of the module_me group: nine open activities and two yield
 * fragments. Each key maps to a RouteMeta that carries the key's lowercased form as its path and
 * module_me as its group. Keys are put in ASCII order with capitalised names first, and all of
 * them are distinct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_me.department.SelectHeadDepartmentActivity;
import com.teltavia.module_me.email.CreateEmailActivity;
import com.teltavia.module_me.email.EmailInfoActivity;
import com.teltavia.module_me.email.MainEmailFragment;
import com.teltavia.module_me.email.databasefile.SelectEmailAllDatabaseFileActivity;
import com.teltavia.module_me.email.internalforwarding.SelectAccountActivity;
import com.teltavia.module_me.email.internalforwarding.SelectAccountStyle1Activity;
import com.teltavia.module_me.me.LanguageSettingActivity;
import com.teltavia.module_me.me.PersonalCenterActivity;
import com.teltavia.module_me.me.SettingActivity;
import com.teltavia.module_me.message.MainMessageCenterFragment;

import java.util.Map;

public class ARouter$$Group$$module_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_me/CreateEmailActivity", RouteMeta.build(RouteType.ACTIVITY, CreateEmailActivity.class, "/module_me/createemailactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/LanguageSettingActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageSettingActivity.class, "/module_me/languagesettingactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/module_me/personalcenteractivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/SelectAccountActivity", RouteMeta.build(RouteType.ACTIVITY, SelectAccountActivity.class, "/module_me/selectaccountactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/SelectAccountStyle1Activity", RouteMeta.build(RouteType.ACTIVITY, SelectAccountStyle1Activity.class, "/module_me/selectaccountstyle1activity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/SelectHeadDepartmentActivity", RouteMeta.build(RouteType.ACTIVITY, SelectHeadDepartmentActivity.class, "/module_me/selectheaddepartmentactivity", "module_me", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_me/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/module_me/settingactivity", "module_me", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route: navigation returns a fragment instead of starting an activity.
    atlas.put("/module_me/mainEmailFragment", RouteMeta.build(RouteType.FRAGMENT, MainEmailFragment.class, "/module_me/mainemailfragment", "module_me", null, -1, Integer.MIN_VALUE));
    // A three-segment path still belongs to group module_me, which comes from the first segment.
    // It is a separate activity key, not a child of the fragment key above, because map lookup
    // matches whole strings and "/module_me/mainEmailFragment" never resolves to it.
    atlas.put("/module_me/mainEmailFragment/emailInfo", RouteMeta.build(RouteType.ACTIVITY, EmailInfoActivity.class, "/module_me/mainemailfragment/emailinfo", "module_me", null, -1, Integer.MIN_VALUE));
    // The key says mainMessageFragment while the class is MainMessageCenterFragment, so the route
    // name cannot be derived from the class name.
    atlas.put("/module_me/mainMessageFragment", RouteMeta.build(RouteType.FRAGMENT, MainMessageCenterFragment.class, "/module_me/mainmessagefragment", "module_me", null, -1, Integer.MIN_VALUE));
    // This key starts with a lowercase s, so it sorts after every capitalised key and is put last.
    atlas.put("/module_me/selectEmailAllDatabaseFileActivity", RouteMeta.build(RouteType.ACTIVITY, SelectEmailAllDatabaseFileActivity.class, "/module_me/selectemailalldatabasefileactivity", "module_me", null, -1, Integer.MIN_VALUE));
  }
}
