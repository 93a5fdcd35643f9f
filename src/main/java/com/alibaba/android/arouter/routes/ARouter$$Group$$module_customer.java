/*
 * Registers every module_customer route by mapping a mixed-case key to a RouteMeta that holds the
 * route type, destination class, lowercase path and group name. Most entries open activities, and
 * the five built with RouteType.FRAGMENT yield fragments instead. Keys are written in ASCII order
 * with capitals before lowercase, and none repeats, so no put overwrites an earlier one.
 * Destinations come from several packages, including clue and inquiry, yet all of them share this
 * one group because the group is taken from the first path segment alone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.teltavia.module_customer.clue.cluefragment.MainClueListFragment;
import com.teltavia.module_customer.customer.ContactInfoActivity;
import com.teltavia.module_customer.customer.CustomerInfoActivity;
import com.teltavia.module_customer.customer.MainCustomerActivity;
import com.teltavia.module_customer.customer.MainCustomerFragment;
import com.teltavia.module_customer.customer.NewAddCustomerActivity;
import com.teltavia.module_customer.customer.XunPanInfoActivity;
import com.teltavia.module_customer.filter.CrmFilterActivity;
import com.teltavia.module_customer.followup.AddFollowUpPlanActivity;
import com.teltavia.module_customer.followup.AddFollowUpRecordActivity;
import com.teltavia.module_customer.followup.FollowUpInfoActivity;
import com.teltavia.module_customer.followup.FollowUpLocationActivity;
import com.teltavia.module_customer.followup.FollowUpPlanInfoActivity;
import com.teltavia.module_customer.followup.FollowUpRouteActivity;
import com.teltavia.module_customer.followup.MainFollowUpListActivity;
import com.teltavia.module_customer.followup.MainFollowUpPlanListActivity;
import com.teltavia.module_customer.followup.NearByCustomerLocationActivity;
import com.teltavia.module_customer.followup.SelectLocationActivity;
import com.teltavia.module_customer.google.GoogleFollowUpLocationActivity;
import com.teltavia.module_customer.google.GoogleFollowUpRouteActivity;
import com.teltavia.module_customer.google.NearByCustomerGoogleLocationActivity;
import com.teltavia.module_customer.google.SelectGoogleLocationActivity;
import com.teltavia.module_customer.inquiry.inquriyfragment.MainInquiryListFragment;
import com.teltavia.module_customer.leads.FaceBookLeadsInfoActivity;
import com.teltavia.module_customer.leads.MainFaceBookLeadsListActivity;
import com.teltavia.module_customer.leads.fragment.MainFaceBookLeadsListFragment;
import com.teltavia.module_customer.search.CustomerRecheckingActivity;
import com.teltavia.module_customer.webmessage.LeaveMessageInfoActivity;
import com.teltavia.module_customer.webmessage.MainLeaveMessageListActivity;
import com.teltavia.module_customer.webmessage.fragment.MainLeaveMessageListFragment;
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity;

import java.util.Map;

/**
 * Holds no state: loadInto only writes into the map it is given, so a second call replaces each
 * entry with a freshly built one under the same key.
 */
public class ARouter$$Group$$module_customer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each call pairs the lookup key with a RouteMeta whose path is that key lowercased:
    // "/module_customer/AddFollowUpPlanActivity" is stored as
    // "/module_customer/addfollowupplanactivity". The null argument attaches no parameter-type
    // map.
    atlas.put("/module_customer/AddFollowUpPlanActivity", RouteMeta.build(RouteType.ACTIVITY, AddFollowUpPlanActivity.class, "/module_customer/addfollowupplanactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/AddFollowUpRecordActivity", RouteMeta.build(RouteType.ACTIVITY, AddFollowUpRecordActivity.class, "/module_customer/addfollowuprecordactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/CrmFilterActivity", RouteMeta.build(RouteType.ACTIVITY, CrmFilterActivity.class, "/module_customer/crmfilteractivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/CustomerRecheckingActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerRecheckingActivity.class, "/module_customer/customerrecheckingactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // The key spells the name with a lowercase b, while the class uses a capital B. Map lookup is
    // case-sensitive, so callers must use the key's spelling, not the class name's.
    atlas.put("/module_customer/FacebookLeadsInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FaceBookLeadsInfoActivity.class, "/module_customer/facebookleadsinfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/FollowUpInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUpInfoActivity.class, "/module_customer/followupinfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/FollowUpLocationActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUpLocationActivity.class, "/module_customer/followuplocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/FollowUpPlanInfoActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUpPlanInfoActivity.class, "/module_customer/followupplaninfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/FollowUpRouteActivity", RouteMeta.build(RouteType.ACTIVITY, FollowUpRouteActivity.class, "/module_customer/followuprouteactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/GoogleFollowUpLocationActivity", RouteMeta.build(RouteType.ACTIVITY, GoogleFollowUpLocationActivity.class, "/module_customer/googlefollowuplocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/GoogleFollowUpRouteActivity", RouteMeta.build(RouteType.ACTIVITY, GoogleFollowUpRouteActivity.class, "/module_customer/googlefollowuprouteactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route: navigating to this key yields a fragment instance instead of starting an
    // activity. The class comes from the clue package, although the route belongs to
    // module_customer.
    atlas.put("/module_customer/MainClueListFragment", RouteMeta.build(RouteType.FRAGMENT, MainClueListFragment.class, "/module_customer/maincluelistfragment", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/MainFollowUpPlanListActivity", RouteMeta.build(RouteType.ACTIVITY, MainFollowUpPlanListActivity.class, "/module_customer/mainfollowupplanlistactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // Also a FRAGMENT route, with its class taken from the inquiry package; like the clue fragment
    // above, it is reached only through the module_customer group.
    atlas.put("/module_customer/MainInquiryListFragment", RouteMeta.build(RouteType.FRAGMENT, MainInquiryListFragment.class, "/module_customer/maininquirylistfragment", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/NearByCustomerGoogleLocationActivity", RouteMeta.build(RouteType.ACTIVITY, NearByCustomerGoogleLocationActivity.class, "/module_customer/nearbycustomergooglelocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/NearByCustomerLocationActivity", RouteMeta.build(RouteType.ACTIVITY, NearByCustomerLocationActivity.class, "/module_customer/nearbycustomerlocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // The key matches the class name exactly. The stored path is the same string in lowercase,
    // "/module_customer/selectgooglelocationactivity".
    atlas.put("/module_customer/SelectGoogleLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectGoogleLocationActivity.class, "/module_customer/selectgooglelocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/SelectLocationActivity", RouteMeta.build(RouteType.ACTIVITY, SelectLocationActivity.class, "/module_customer/selectlocationactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/SingleSelectPageActivity", RouteMeta.build(RouteType.ACTIVITY, SingleSelectPageActivity.class, "/module_customer/singleselectpageactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // Capital X sorts before every lowercase letter, which is why the lowercase-led keys from
    // contactInfoActivity onward come after this one; the order has no effect on lookup.
    atlas.put("/module_customer/XunPanInfoActivity", RouteMeta.build(RouteType.ACTIVITY, XunPanInfoActivity.class, "/module_customer/xunpaninfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/contactInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ContactInfoActivity.class, "/module_customer/contactinfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/leaveMessageInfoActivity", RouteMeta.build(RouteType.ACTIVITY, LeaveMessageInfoActivity.class, "/module_customer/leavemessageinfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/mainCustomerActivity", RouteMeta.build(RouteType.ACTIVITY, MainCustomerActivity.class, "/module_customer/maincustomeractivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // A FRAGMENT route whose key differs from the activity key on the line above only in its
    // suffix, so each suffix selects a different route type.
    atlas.put("/module_customer/mainCustomerFragment", RouteMeta.build(RouteType.FRAGMENT, MainCustomerFragment.class, "/module_customer/maincustomerfragment", "module_customer", null, -1, Integer.MIN_VALUE));
    // The key mainCustomerInfoActivity differs from the class name CustomerInfoActivity, so the
    // route cannot be derived from the class name alone.
    atlas.put("/module_customer/mainCustomerInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerInfoActivity.class, "/module_customer/maincustomerinfoactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // This fragment key and the activity key on the next line differ in the case of one letter as
    // well as in their suffix, so each must be typed exactly as registered.
    atlas.put("/module_customer/mainFaceBookLeadsListFragment", RouteMeta.build(RouteType.FRAGMENT, MainFaceBookLeadsListFragment.class, "/module_customer/mainfacebookleadslistfragment", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/mainFacebookLeadsListActivity", RouteMeta.build(RouteType.ACTIVITY, MainFaceBookLeadsListActivity.class, "/module_customer/mainfacebookleadslistactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/mainFollowUpListActivity", RouteMeta.build(RouteType.ACTIVITY, MainFollowUpListActivity.class, "/module_customer/mainfollowuplistactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_customer/mainLeaveMessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MainLeaveMessageListActivity.class, "/module_customer/mainleavemessagelistactivity", "module_customer", null, -1, Integer.MIN_VALUE));
    // The leave-message activity and fragment share a stem but are separate keys with different
    // route types, and they are resolved independently.
    atlas.put("/module_customer/mainLeaveMessageListFragment", RouteMeta.build(RouteType.FRAGMENT, MainLeaveMessageListFragment.class, "/module_customer/mainleavemessagelistfragment", "module_customer", null, -1, Integer.MIN_VALUE));
    // The last key in ASCII order. The null parameter types, -1 and Integer.MIN_VALUE match every
    // other row in this group.
    atlas.put("/module_customer/newAddCustomerActivity", RouteMeta.build(RouteType.ACTIVITY, NewAddCustomerActivity.class, "/module_customer/newaddcustomeractivity", "module_customer", null, -1, Integer.MIN_VALUE));
  }
}
