/*
 * Turns a layout resource id plus an inflated root view into this module's binding object for that
 * layout, and answers the reverse lookups the data binding runtime asks for. In `getDataBinder`,
 * the `R.layout` id is first converted to a small local id through `INTERNAL_LAYOUT_ID_LOOKUP`.
 * The root view's tag must be non-null, and control then passes to one of two private switch
 * methods. Each switch method compares the tag with the text it expects before it builds the
 * binding. `getLayoutId` and `convertBrIdToString` read the two nested static maps instead. All
 * state is static, filled once by static initializers and only read afterwards.
 */
package com.teltavia.module_customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavia.module_customer.databinding.ActivityAddFollowUpPlanBindingImpl;
import com.teltavia.module_customer.databinding.ActivityAddFollowUpRecordBindingImpl;
import com.teltavia.module_customer.databinding.ActivityAttachContactSelectBindingImpl;
import com.teltavia.module_customer.databinding.ActivityBackIntoPuclicSeasBindingImpl;
import com.teltavia.module_customer.databinding.ActivityClosedXunPanBindingImpl;
import com.teltavia.module_customer.databinding.ActivityClueInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityContactInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCountriesSelectBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCrmFilterBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomLabelBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerAddLabelBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerContactTransferBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerFilterBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerFollowUpNewBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerRecheckingBindingImpl;
import com.teltavia.module_customer.databinding.ActivityCustomerSalesListBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFaceBookLeadsInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFilterDynamicBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFilterDynamicSelectPageBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFollowUpInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFollowUpLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFollowUpPlanContactTransferBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFollowUpPlanInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityFollowUpRouteBindingImpl;
import com.teltavia.module_customer.databinding.ActivityGoogleFollowUpLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivityGoogleFollowUpRouteBindingImpl;
import com.teltavia.module_customer.databinding.ActivityLeaveMessageInfoBindingImpl;
import com.teltavia.module_customer.databinding.ActivityModifyFollowStatusBindingImpl;
import com.teltavia.module_customer.databinding.ActivityModifyStatusClinchDealBindingImpl;
import com.teltavia.module_customer.databinding.ActivityMultiSelectPageBindingImpl;
import com.teltavia.module_customer.databinding.ActivityNearByCustomerGoogleLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivityNearByCustomerLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivityNewAddClueBindingImpl;
import com.teltavia.module_customer.databinding.ActivityNewAddCustomerBindingImpl;
import com.teltavia.module_customer.databinding.ActivityRegionSelectBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySearchCustomerBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySearchGoogleLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySearchLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectAssociatedBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectCustomerStarBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectGoogleLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectLabelBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectLocationBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySelectXunPanBindingImpl;
import com.teltavia.module_customer.databinding.ActivityShareSettingBindingImpl;
import com.teltavia.module_customer.databinding.ActivitySingleSelectPageBindingImpl;
import com.teltavia.module_customer.databinding.ActivityXunPanInfoBindingImpl;
import com.teltavia.module_customer.databinding.DialogShowSingleSelectViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentCustomerCompanyLogViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentCustomerContactViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentCustomerDynamicViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentCustomerInfoViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentCustomerXunPanViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentFollowUpPlanToAttachcustomerViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentFollowUpPlanToFollowupplanViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentLeaveMessageDynamicViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainClueBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainCustomerBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainFacebookLeadsBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainFollowUpPlanViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainFollowUpViewBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainInquiryBindingImpl;
import com.teltavia.module_customer.databinding.FragmentMainLeaveViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Each layout has a local id from
 * 1 to 64, and `getDataBinder` sends each id to one of two dispatch methods by block of 50. A new
 * layout needs entries in four places: a constant, `INTERNAL_LAYOUT_ID_LOOKUP`, the right dispatch
 * method, and `InnerLayoutIdLookup`. Missing any one of them makes the layout resolve to null or
 * to 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because 0 is what `SparseIntArray.get` returns for an absent key, and
   * `getDataBinder` treats 0 as unknown. Each value also serves as a case label. Two constants
   * with the same value that land in the same dispatch method would not compile as duplicate
   * labels. If they land in different methods, one of them would silently map to the wrong layout.
   */
  private static final int LAYOUT_ACTIVITYADDFOLLOWUPPLAN = 1;

  private static final int LAYOUT_ACTIVITYADDFOLLOWUPRECORD = 2;

  /**
   * Values run without gaps from 1 to 64, which keeps the block arithmetic in `getDataBinder`
   * simple. For example, every id from 1 to 50 yields index 0.
   */
  private static final int LAYOUT_ACTIVITYATTACHCONTACTSELECT = 3;

  private static final int LAYOUT_ACTIVITYBACKINTOPUCLICSEAS = 4;

  private static final int LAYOUT_ACTIVITYCLOSEDXUNPAN = 5;

  private static final int LAYOUT_ACTIVITYCLUEINFO = 6;

  private static final int LAYOUT_ACTIVITYCONTACTINFO = 7;

  private static final int LAYOUT_ACTIVITYCOUNTRIESSELECT = 8;

  private static final int LAYOUT_ACTIVITYCRMFILTER = 9;

  private static final int LAYOUT_ACTIVITYCUSTOMLABEL = 10;

  private static final int LAYOUT_ACTIVITYCUSTOMERADDLABEL = 11;

  private static final int LAYOUT_ACTIVITYCUSTOMERCONTACTTRANSFER = 12;

  private static final int LAYOUT_ACTIVITYCUSTOMERFOLLOWUPNEW = 13;

  private static final int LAYOUT_ACTIVITYCUSTOMERINFO = 14;

  private static final int LAYOUT_ACTIVITYCUSTOMERRECHECKING = 15;

  private static final int LAYOUT_ACTIVITYCUSTOMERSALESLIST = 16;

  private static final int LAYOUT_ACTIVITYFACEBOOKLEADSINFO = 17;

  private static final int LAYOUT_ACTIVITYFILTERDYNAMIC = 18;

  private static final int LAYOUT_ACTIVITYFILTERDYNAMICSELECTPAGE = 19;

  private static final int LAYOUT_ACTIVITYFOLLOWUPINFO = 20;

  private static final int LAYOUT_ACTIVITYFOLLOWUPLOCATION = 21;

  private static final int LAYOUT_ACTIVITYFOLLOWUPPLANCONTACTTRANSFER = 22;

  private static final int LAYOUT_ACTIVITYFOLLOWUPPLANINFO = 23;

  private static final int LAYOUT_ACTIVITYFOLLOWUPROUTE = 24;

  private static final int LAYOUT_ACTIVITYGOOGLEFOLLOWUPLOCATION = 25;

  private static final int LAYOUT_ACTIVITYGOOGLEFOLLOWUPROUTE = 26;

  private static final int LAYOUT_ACTIVITYLEAVEMESSAGEINFO = 27;

  private static final int LAYOUT_ACTIVITYMODIFYFOLLOWSTATUS = 28;

  private static final int LAYOUT_ACTIVITYMODIFYSTATUSCLINCHDEAL = 29;

  private static final int LAYOUT_ACTIVITYMULTISELECTPAGE = 30;

  private static final int LAYOUT_ACTIVITYNEARBYCUSTOMERGOOGLELOCATION = 31;

  private static final int LAYOUT_ACTIVITYNEARBYCUSTOMERLOCATION = 32;

  private static final int LAYOUT_ACTIVITYNEWADDCLUE = 33;

  private static final int LAYOUT_ACTIVITYNEWADDCUSTOMER = 34;

  private static final int LAYOUT_ACTIVITYREGIONSELECT = 35;

  private static final int LAYOUT_ACTIVITYSEARCHCUSTOMER = 36;

  private static final int LAYOUT_ACTIVITYSEARCHGOOGLELOCATION = 37;

  private static final int LAYOUT_ACTIVITYSEARCHLOCATION = 38;

  private static final int LAYOUT_ACTIVITYSELECTASSOCIATED = 39;

  private static final int LAYOUT_ACTIVITYSELECTCUSTOMERSTAR = 40;

  private static final int LAYOUT_ACTIVITYSELECTGOOGLELOCATION = 41;

  private static final int LAYOUT_ACTIVITYSELECTLABEL = 42;

  private static final int LAYOUT_ACTIVITYSELECTLOCATION = 43;

  private static final int LAYOUT_ACTIVITYSELECTXUNPAN = 44;

  private static final int LAYOUT_ACTIVITYSHARESETTING = 45;

  private static final int LAYOUT_ACTIVITYSINGLESELECTPAGE = 46;

  private static final int LAYOUT_ACTIVITYXUNPANINFO = 47;

  /**
   * Despite the dialog prefix, this layout goes through the same path as the activity layouts. Its
   * id of 48 gives (48 - 1) / 50 = 0, so its case sits in `internalGetViewDataBinding0`.
   */
  private static final int LAYOUT_DIALOGSHOWSINGLESELECTVIEW = 48;

  private static final int LAYOUT_FRAGMENTCUSTOMERCOMPANYLOGVIEW = 49;

  /**
   * This is the last id in block 0: (50 - 1) / 50 = 0. The next id, 51, crosses into block 1, so
   * the case for this constant must stay in `internalGetViewDataBinding0`.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMERCONTACTVIEW = 50;

  /**
   * This is the first id in block 1: (51 - 1) / 50 = 1. Ids 51 to 64 must all have cases in
   * `internalGetViewDataBinding1`.
   */
  private static final int LAYOUT_FRAGMENTCUSTOMERDYNAMICVIEW = 51;

  private static final int LAYOUT_FRAGMENTCUSTOMERINFOVIEW = 52;

  private static final int LAYOUT_FRAGMENTCUSTOMERXUNPANVIEW = 53;

  private static final int LAYOUT_FRAGMENTFOLLOWUPPLANTOATTACHCUSTOMERVIEW = 54;

  private static final int LAYOUT_FRAGMENTFOLLOWUPPLANTOFOLLOWUPPLANVIEW = 55;

  private static final int LAYOUT_FRAGMENTLEAVEMESSAGEDYNAMICVIEW = 56;

  private static final int LAYOUT_FRAGMENTMAINCLUE = 57;

  private static final int LAYOUT_FRAGMENTMAINCUSTOMER = 58;

  private static final int LAYOUT_FRAGMENTMAINFACEBOOKLEADS = 59;

  private static final int LAYOUT_FRAGMENTMAINFOLLOWUPPLANVIEW = 60;

  private static final int LAYOUT_FRAGMENTMAINFOLLOWUPVIEW = 61;

  private static final int LAYOUT_FRAGMENTMAININQUIRY = 62;

  private static final int LAYOUT_FRAGMENTMAINLEAVEVIEW = 63;

  /**
   * This activity layout has the highest id, 64, so its case lives in
   * `internalGetViewDataBinding1` with the fragment layouts. The other activity layouts are
   * handled in block 0. Moving it to a lower number would also mean moving its case.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERFILTER = 64;

  /**
   * Sized for the 64 entries put below. Keys are `R.layout` resource ids and values are the local
   * constants above. A key put twice keeps only the last value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // This block runs once, when the class is first initialized, so the table is full before any
    // `getDataBinder` call reads it. The table keeps keys sorted and finds them by binary search,
    // so the order of these puts does not affect lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_follow_up_plan, LAYOUT_ACTIVITYADDFOLLOWUPPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_follow_up_record, LAYOUT_ACTIVITYADDFOLLOWUPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attach_contact_select, LAYOUT_ACTIVITYATTACHCONTACTSELECT);
    // The resource name on the left and the constant on the right are paired by hand. Swapping the
    // constants of two lines would send each layout to the other's case, where the tag check would
    // throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_back_into_puclic_seas, LAYOUT_ACTIVITYBACKINTOPUCLICSEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_closed_xun_pan, LAYOUT_ACTIVITYCLOSEDXUNPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clue_info, LAYOUT_ACTIVITYCLUEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_info, LAYOUT_ACTIVITYCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_countries_select, LAYOUT_ACTIVITYCOUNTRIESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crm_filter, LAYOUT_ACTIVITYCRMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_label, LAYOUT_ACTIVITYCUSTOMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_add_label, LAYOUT_ACTIVITYCUSTOMERADDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_contact_transfer, LAYOUT_ACTIVITYCUSTOMERCONTACTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_follow_up_new, LAYOUT_ACTIVITYCUSTOMERFOLLOWUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_info, LAYOUT_ACTIVITYCUSTOMERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_rechecking, LAYOUT_ACTIVITYCUSTOMERRECHECKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_sales_list, LAYOUT_ACTIVITYCUSTOMERSALESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_face_book_leads_info, LAYOUT_ACTIVITYFACEBOOKLEADSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_dynamic, LAYOUT_ACTIVITYFILTERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_dynamic_select_page, LAYOUT_ACTIVITYFILTERDYNAMICSELECTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_info, LAYOUT_ACTIVITYFOLLOWUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_location, LAYOUT_ACTIVITYFOLLOWUPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_plan_contact_transfer, LAYOUT_ACTIVITYFOLLOWUPPLANCONTACTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_plan_info, LAYOUT_ACTIVITYFOLLOWUPPLANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_up_route, LAYOUT_ACTIVITYFOLLOWUPROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_follow_up_location, LAYOUT_ACTIVITYGOOGLEFOLLOWUPLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_google_follow_up_route, LAYOUT_ACTIVITYGOOGLEFOLLOWUPROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leave_message_info, LAYOUT_ACTIVITYLEAVEMESSAGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_follow_status, LAYOUT_ACTIVITYMODIFYFOLLOWSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_status_clinch_deal, LAYOUT_ACTIVITYMODIFYSTATUSCLINCHDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_select_page, LAYOUT_ACTIVITYMULTISELECTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_by_customer_google_location, LAYOUT_ACTIVITYNEARBYCUSTOMERGOOGLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_by_customer_location, LAYOUT_ACTIVITYNEARBYCUSTOMERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_clue, LAYOUT_ACTIVITYNEWADDCLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_add_customer, LAYOUT_ACTIVITYNEWADDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region_select, LAYOUT_ACTIVITYREGIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_customer, LAYOUT_ACTIVITYSEARCHCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_google_location, LAYOUT_ACTIVITYSEARCHGOOGLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_location, LAYOUT_ACTIVITYSEARCHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_associated, LAYOUT_ACTIVITYSELECTASSOCIATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_customer_star, LAYOUT_ACTIVITYSELECTCUSTOMERSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_google_location, LAYOUT_ACTIVITYSELECTGOOGLELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_label, LAYOUT_ACTIVITYSELECTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_location, LAYOUT_ACTIVITYSELECTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_xun_pan, LAYOUT_ACTIVITYSELECTXUNPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_setting, LAYOUT_ACTIVITYSHARESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_select_page, LAYOUT_ACTIVITYSINGLESELECTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xun_pan_info, LAYOUT_ACTIVITYXUNPANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_single_select_view, LAYOUT_DIALOGSHOWSINGLESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_company_log_view, LAYOUT_FRAGMENTCUSTOMERCOMPANYLOGVIEW);
    // This is the last put that yields a block 0 id (50). Every put after it yields an id from 51
    // up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_contact_view, LAYOUT_FRAGMENTCUSTOMERCONTACTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_dynamic_view, LAYOUT_FRAGMENTCUSTOMERDYNAMICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_info_view, LAYOUT_FRAGMENTCUSTOMERINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_xun_pan_view, LAYOUT_FRAGMENTCUSTOMERXUNPANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_plan_to_attachcustomer_view, LAYOUT_FRAGMENTFOLLOWUPPLANTOATTACHCUSTOMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow_up_plan_to_followupplan_view, LAYOUT_FRAGMENTFOLLOWUPPLANTOFOLLOWUPPLANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leave_message_dynamic_view, LAYOUT_FRAGMENTLEAVEMESSAGEDYNAMICVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_clue, LAYOUT_FRAGMENTMAINCLUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_customer, LAYOUT_FRAGMENTMAINCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_facebook_leads, LAYOUT_FRAGMENTMAINFACEBOOKLEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_follow_up_plan_view, LAYOUT_FRAGMENTMAINFOLLOWUPPLANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_follow_up_view, LAYOUT_FRAGMENTMAINFOLLOWUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_inquiry, LAYOUT_FRAGMENTMAININQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_leave_view, LAYOUT_FRAGMENTMAINLEAVEVIEW);
    // This put comes last to match its constant of 64. With this put the table holds exactly the
    // 64 entries it was sized for, so it never had to grow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_filter, LAYOUT_ACTIVITYCUSTOMERFILTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered here reads back as 0. That fails the test below, so such
    // a call ends in null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and handed down, so the null check here and the string comparison in
      // the dispatch method look at the same object.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is only thrown for a layout this mapper knows. An unknown layout whose view has no
        // tag still returns null quietly. Because of this check, the dispatch methods never
        // receive a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into blocks of 50 ids; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // There is no default branch. With 64 ids the largest index is (64 - 1) / 50 = 1, so only
      // cases 0 and 1 are reachable. An id of 101 or more would give index 2 and silently return
      // null.
      switch(methodIndex) {
        case 0: {
          // Local ids 1 to 50 arrive here. For example, `LAYOUT_ACTIVITYCUSTOMERINFO` is 14, and
          // (14 - 1) / 50 = 0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Local ids 51 to 64 arrive here. For example, `LAYOUT_ACTIVITYCUSTOMERFILTER` is 64,
          // and (64 - 1) / 50 = 1.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached when the layout id is not in the table. It is also the only way out when a
    // dispatch method finds no case for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns at once, before the lookup. No tag is checked in that case.
    if(views == null || views.length == 0) {
      return null;
    }
    // The layout is resolved the same way as in the single-view overload, so an unknown id returns
    // 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Any other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged root throws a
        // `RuntimeException` rather than returning.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is dispatched as a multi-root binding. Every call that does not throw returns
    // null, whether or not the layout is known.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Callers get the same answer as for an unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the "_0" suffix. For example,
    // "layout/fragment_main_clue_0" yields `R.layout.fragment_main_clue`, while
    // "fragment_main_clue" finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag gives 0 instead of a
    // `NullPointerException`. The value returned is an `R.layout` resource id, not one of the
    // local constants.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 5 are stored. `SparseArray.get` returns null for any other id, including a
    // negative one.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Null is passed straight back to the caller, so callers must handle an id with no name.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 4 matches the four mappers added below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // This is the base adapters mapper from the AndroidX data binding library. It comes first in
    // the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each call builds new mapper instances and a new list. Nothing is cached between calls.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.teltavia.common_core.DataBinderMapperImpl());
    result.add(new com.teltavia.common_im.DataBinderMapperImpl());
    // The list holds only the direct entries added here. It does not recurse into each mapper's
    // own `collectDependencies`.
    return result;
  }

  /**
   * Handles local ids 51 to 64 (block 1). For each id, the view's tag must equal "layout/<layout
   * name>_0" or the call throws. An id with no case here returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // This switch has no default branch. An id with no case falls out to the null at the bottom.
    switch(internalId) {
      // Each case follows one pattern: it compares the fixed tag text, builds the binding from the
      // component and the view, and otherwise throws. A new block 1 layout needs a case of this
      // shape.
      case  LAYOUT_FRAGMENTCUSTOMERDYNAMICVIEW: {
        // The literal is the receiver of `equals`, so a tag that is not a `String` compares false
        // and leads to the throw, not to a `ClassCastException`.
        if ("layout/fragment_customer_dynamic_view_0".equals(tag)) {
          return new FragmentCustomerDynamicViewBindingImpl(component, view);
        }
        // The message appends the received tag via string concatenation, so any non-null tag
        // object shows up there in its `toString` form.
        throw new IllegalArgumentException("The tag for fragment_customer_dynamic_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERINFOVIEW: {
        if ("layout/fragment_customer_info_view_0".equals(tag)) {
          return new FragmentCustomerInfoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERXUNPANVIEW: {
        if ("layout/fragment_customer_xun_pan_view_0".equals(tag)) {
          return new FragmentCustomerXunPanViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_xun_pan_view is invalid. Received: " + tag);
      }
      // The tag text follows the layout file name letter for letter, including the lowercase run
      // in "attachcustomer". It must stay identical to the key in `InnerLayoutIdLookup`.
      case  LAYOUT_FRAGMENTFOLLOWUPPLANTOATTACHCUSTOMERVIEW: {
        if ("layout/fragment_follow_up_plan_to_attachcustomer_view_0".equals(tag)) {
          return new FragmentFollowUpPlanToAttachcustomerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_up_plan_to_attachcustomer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOLLOWUPPLANTOFOLLOWUPPLANVIEW: {
        if ("layout/fragment_follow_up_plan_to_followupplan_view_0".equals(tag)) {
          return new FragmentFollowUpPlanToFollowupplanViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow_up_plan_to_followupplan_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEAVEMESSAGEDYNAMICVIEW: {
        if ("layout/fragment_leave_message_dynamic_view_0".equals(tag)) {
          return new FragmentLeaveMessageDynamicViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leave_message_dynamic_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCLUE: {
        if ("layout/fragment_main_clue_0".equals(tag)) {
          return new FragmentMainClueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_clue is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINCUSTOMER: {
        if ("layout/fragment_main_customer_0".equals(tag)) {
          return new FragmentMainCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINFACEBOOKLEADS: {
        if ("layout/fragment_main_facebook_leads_0".equals(tag)) {
          return new FragmentMainFacebookLeadsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_facebook_leads is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINFOLLOWUPPLANVIEW: {
        if ("layout/fragment_main_follow_up_plan_view_0".equals(tag)) {
          return new FragmentMainFollowUpPlanViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_follow_up_plan_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINFOLLOWUPVIEW: {
        if ("layout/fragment_main_follow_up_view_0".equals(tag)) {
          return new FragmentMainFollowUpViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_follow_up_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAININQUIRY: {
        if ("layout/fragment_main_inquiry_0".equals(tag)) {
          return new FragmentMainInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINLEAVEVIEW: {
        if ("layout/fragment_main_leave_view_0".equals(tag)) {
          return new FragmentMainLeaveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_leave_view is invalid. Received: " + tag);
      }
      // This case belongs here, and not in block 0 with the other activity layouts, only because
      // its local id is 64.
      case  LAYOUT_ACTIVITYCUSTOMERFILTER: {
        // As with every case, the view's tag must be exactly this text. A tag from another layout,
        // even a related one, throws below.
        if ("layout/activity_customer_filter_0".equals(tag)) {
          return new ActivityCustomerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_filter is invalid. Received: " + tag);
      }
    }
    // `getDataBinder` sends only ids 51 to 64 here, and each of them has a case above. So this
    // null is reached only if a new block 1 id is added without a case.
    return null;
  }

  /**
   * Handles local ids 1 to 50, which `getDataBinder` routes here when (id - 1) / 50 is 0. Each
   * case compares the view's tag with the fixed "layout/..._0" text for its layout and then builds
   * the binding from the component and the view. A mismatched tag throws
   * `IllegalArgumentException`, and an id with no case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // `internalId` is already known to be positive and below 51, because of the checks in
    // `getDataBinder`.
    switch(internalId) {
      // Local id 1 is the first case. Ids from 1 to 50 each have exactly one case in this switch.
      case  LAYOUT_ACTIVITYADDFOLLOWUPPLAN: {
        // Comparing with the literal first means a tag of another type simply fails to match. The
        // tag is never null here, because `getDataBinder` throws before dispatch in that case.
        if ("layout/activity_add_follow_up_plan_0".equals(tag)) {
          return new ActivityAddFollowUpPlanBindingImpl(component, view);
        }
        // This exception is a subclass of `RuntimeException`, so a caller catching
        // `RuntimeException` also catches the untagged-view error from `getDataBinder`.
        throw new IllegalArgumentException("The tag for activity_add_follow_up_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDFOLLOWUPRECORD: {
        if ("layout/activity_add_follow_up_record_0".equals(tag)) {
          return new ActivityAddFollowUpRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_follow_up_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYATTACHCONTACTSELECT: {
        if ("layout/activity_attach_contact_select_0".equals(tag)) {
          return new ActivityAttachContactSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attach_contact_select is invalid. Received: " + tag);
      }
      // The tag text uses the same spelling as the layout file name. That spelling must agree
      // across the constant, this literal and the `InnerLayoutIdLookup` key, or the lookup and the
      // check stop matching.
      case  LAYOUT_ACTIVITYBACKINTOPUCLICSEAS: {
        if ("layout/activity_back_into_puclic_seas_0".equals(tag)) {
          return new ActivityBackIntoPuclicSeasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_back_into_puclic_seas is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEDXUNPAN: {
        if ("layout/activity_closed_xun_pan_0".equals(tag)) {
          return new ActivityClosedXunPanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_closed_xun_pan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUEINFO: {
        if ("layout/activity_clue_info_0".equals(tag)) {
          return new ActivityClueInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clue_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTINFO: {
        if ("layout/activity_contact_info_0".equals(tag)) {
          return new ActivityContactInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOUNTRIESSELECT: {
        if ("layout/activity_countries_select_0".equals(tag)) {
          return new ActivityCountriesSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_countries_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRMFILTER: {
        if ("layout/activity_crm_filter_0".equals(tag)) {
          return new ActivityCrmFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crm_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMLABEL: {
        if ("layout/activity_custom_label_0".equals(tag)) {
          return new ActivityCustomLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERADDLABEL: {
        if ("layout/activity_customer_add_label_0".equals(tag)) {
          return new ActivityCustomerAddLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_add_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERCONTACTTRANSFER: {
        if ("layout/activity_customer_contact_transfer_0".equals(tag)) {
          return new ActivityCustomerContactTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_contact_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERFOLLOWUPNEW: {
        if ("layout/activity_customer_follow_up_new_0".equals(tag)) {
          return new ActivityCustomerFollowUpNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_follow_up_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERINFO: {
        if ("layout/activity_customer_info_0".equals(tag)) {
          return new ActivityCustomerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERRECHECKING: {
        if ("layout/activity_customer_rechecking_0".equals(tag)) {
          return new ActivityCustomerRecheckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_rechecking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSALESLIST: {
        if ("layout/activity_customer_sales_list_0".equals(tag)) {
          return new ActivityCustomerSalesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_sales_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEBOOKLEADSINFO: {
        if ("layout/activity_face_book_leads_info_0".equals(tag)) {
          return new ActivityFaceBookLeadsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_face_book_leads_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERDYNAMIC: {
        if ("layout/activity_filter_dynamic_0".equals(tag)) {
          return new ActivityFilterDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERDYNAMICSELECTPAGE: {
        if ("layout/activity_filter_dynamic_select_page_0".equals(tag)) {
          return new ActivityFilterDynamicSelectPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_dynamic_select_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUPINFO: {
        if ("layout/activity_follow_up_info_0".equals(tag)) {
          return new ActivityFollowUpInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_up_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUPLOCATION: {
        if ("layout/activity_follow_up_location_0".equals(tag)) {
          return new ActivityFollowUpLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_up_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUPPLANCONTACTTRANSFER: {
        if ("layout/activity_follow_up_plan_contact_transfer_0".equals(tag)) {
          return new ActivityFollowUpPlanContactTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_up_plan_contact_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUPPLANINFO: {
        if ("layout/activity_follow_up_plan_info_0".equals(tag)) {
          return new ActivityFollowUpPlanInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_up_plan_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWUPROUTE: {
        if ("layout/activity_follow_up_route_0".equals(tag)) {
          return new ActivityFollowUpRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_up_route is invalid. Received: " + tag);
      }
      // This layout and `LAYOUT_ACTIVITYFOLLOWUPLOCATION` are separate layouts with separate
      // bindings. A view tagged for one throws if it is passed under the other's layout id.
      case  LAYOUT_ACTIVITYGOOGLEFOLLOWUPLOCATION: {
        if ("layout/activity_google_follow_up_location_0".equals(tag)) {
          return new ActivityGoogleFollowUpLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_follow_up_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLEFOLLOWUPROUTE: {
        if ("layout/activity_google_follow_up_route_0".equals(tag)) {
          return new ActivityGoogleFollowUpRouteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_follow_up_route is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEAVEMESSAGEINFO: {
        if ("layout/activity_leave_message_info_0".equals(tag)) {
          return new ActivityLeaveMessageInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leave_message_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYFOLLOWSTATUS: {
        if ("layout/activity_modify_follow_status_0".equals(tag)) {
          return new ActivityModifyFollowStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_follow_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYSTATUSCLINCHDEAL: {
        if ("layout/activity_modify_status_clinch_deal_0".equals(tag)) {
          return new ActivityModifyStatusClinchDealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_status_clinch_deal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISELECTPAGE: {
        if ("layout/activity_multi_select_page_0".equals(tag)) {
          return new ActivityMultiSelectPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_select_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYCUSTOMERGOOGLELOCATION: {
        if ("layout/activity_near_by_customer_google_location_0".equals(tag)) {
          return new ActivityNearByCustomerGoogleLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near_by_customer_google_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYCUSTOMERLOCATION: {
        if ("layout/activity_near_by_customer_location_0".equals(tag)) {
          return new ActivityNearByCustomerLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near_by_customer_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWADDCLUE: {
        if ("layout/activity_new_add_clue_0".equals(tag)) {
          return new ActivityNewAddClueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_add_clue is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWADDCUSTOMER: {
        if ("layout/activity_new_add_customer_0".equals(tag)) {
          return new ActivityNewAddCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_add_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIONSELECT: {
        if ("layout/activity_region_select_0".equals(tag)) {
          return new ActivityRegionSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_region_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCUSTOMER: {
        if ("layout/activity_search_customer_0".equals(tag)) {
          return new ActivitySearchCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHGOOGLELOCATION: {
        if ("layout/activity_search_google_location_0".equals(tag)) {
          return new ActivitySearchGoogleLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_google_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLOCATION: {
        if ("layout/activity_search_location_0".equals(tag)) {
          return new ActivitySearchLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTASSOCIATED: {
        if ("layout/activity_select_associated_0".equals(tag)) {
          return new ActivitySelectAssociatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_associated is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCUSTOMERSTAR: {
        if ("layout/activity_select_customer_star_0".equals(tag)) {
          return new ActivitySelectCustomerStarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_customer_star is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTGOOGLELOCATION: {
        if ("layout/activity_select_google_location_0".equals(tag)) {
          return new ActivitySelectGoogleLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_google_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLABEL: {
        if ("layout/activity_select_label_0".equals(tag)) {
          return new ActivitySelectLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLOCATION: {
        if ("layout/activity_select_location_0".equals(tag)) {
          return new ActivitySelectLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTXUNPAN: {
        if ("layout/activity_select_xun_pan_0".equals(tag)) {
          return new ActivitySelectXunPanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_xun_pan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARESETTING: {
        if ("layout/activity_share_setting_0".equals(tag)) {
          return new ActivityShareSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGLESELECTPAGE: {
        if ("layout/activity_single_select_page_0".equals(tag)) {
          return new ActivitySingleSelectPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_select_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYXUNPANINFO: {
        if ("layout/activity_xun_pan_info_0".equals(tag)) {
          return new ActivityXunPanInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_xun_pan_info is invalid. Received: " + tag);
      }
      // This dialog layout is bound exactly like the activity layouts: one fixed tag and one
      // constructor call taking the component and the view.
      case  LAYOUT_DIALOGSHOWSINGLESELECTVIEW: {
        if ("layout/dialog_show_single_select_view_0".equals(tag)) {
          return new DialogShowSingleSelectViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_single_select_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERCOMPANYLOGVIEW: {
        if ("layout/fragment_customer_company_log_view_0".equals(tag)) {
          return new FragmentCustomerCompanyLogViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_company_log_view is invalid. Received: " + tag);
      }
      // This is the highest id in this switch (50). Layouts numbered 51 and up must go in
      // `internalGetViewDataBinding1`.
      case  LAYOUT_FRAGMENTCUSTOMERCONTACTVIEW: {
        if ("layout/fragment_customer_contact_view_0".equals(tag)) {
          return new FragmentCustomerContactViewBindingImpl(component, view);
        }
        // This is the last throw of block 0. Every case in this method either returns a new
        // binding or throws, so no case falls through to the next.
        throw new IllegalArgumentException("The tag for fragment_customer_contact_view is invalid. Received: " + tag);
      }
    }
    // `getDataBinder` routes only ids 1 to 50 here, and each has a case above. So this null is
    // reached only if a new block 0 id is added without a case.
    return null;
  }

  /**
   * Maps numeric property ids to their names for `convertBrIdToString`. The map is public and
   * static, so code outside this class can read it, and it is filled once when the class
   * initializes.
   */
  public static class InnerBrLookup {
    /**
     * Sized for the six entries put below, ids 0 to 5. A `SparseArray` keeps keys sorted and finds
     * them by binary search.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is the "_all" entry. It stands apart from the five named properties with ids 1 to 5.
      sKeys.put(0, "_all");
      // These names are plain strings with no link to the property fields they name. Renaming a
      // bound property means changing its text here as well.
      sKeys.put(1, "model");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
      // This is the highest stored id. `convertBrIdToString(6)` or any larger id gets null.
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag text to `R.layout` id, used by `getLayoutId`. It has one key per layout, 64 in total.
   * Every key here must equal the tag string checked in the matching dispatch case. If they drift
   * apart, `getLayoutId` finds a layout whose binding then fails its tag check, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Created with 64 buckets and the default 0.75 load factor, the table resizes to 128 buckets
     * when the 49th key is added (64 × 0.75 = 48). It then holds all 64 keys without further
     * growth.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each value is an `R.layout` id, the same kind of id that `INTERNAL_LAYOUT_ID_LOOKUP` takes
      // as a key. Feeding the result of `getLayoutId` into `getDataBinder` therefore reaches the
      // matching case.
      sKeys.put("layout/activity_add_follow_up_plan_0", R.layout.activity_add_follow_up_plan);
      sKeys.put("layout/activity_add_follow_up_record_0", R.layout.activity_add_follow_up_record);
      sKeys.put("layout/activity_attach_contact_select_0", R.layout.activity_attach_contact_select);
      // The key text copies the layout file name exactly as spelled there. It must match the
      // literal in the corresponding case character for character.
      sKeys.put("layout/activity_back_into_puclic_seas_0", R.layout.activity_back_into_puclic_seas);
      sKeys.put("layout/activity_closed_xun_pan_0", R.layout.activity_closed_xun_pan);
      sKeys.put("layout/activity_clue_info_0", R.layout.activity_clue_info);
      sKeys.put("layout/activity_contact_info_0", R.layout.activity_contact_info);
      sKeys.put("layout/activity_countries_select_0", R.layout.activity_countries_select);
      sKeys.put("layout/activity_crm_filter_0", R.layout.activity_crm_filter);
      sKeys.put("layout/activity_custom_label_0", R.layout.activity_custom_label);
      sKeys.put("layout/activity_customer_add_label_0", R.layout.activity_customer_add_label);
      sKeys.put("layout/activity_customer_contact_transfer_0", R.layout.activity_customer_contact_transfer);
      sKeys.put("layout/activity_customer_follow_up_new_0", R.layout.activity_customer_follow_up_new);
      sKeys.put("layout/activity_customer_info_0", R.layout.activity_customer_info);
      sKeys.put("layout/activity_customer_rechecking_0", R.layout.activity_customer_rechecking);
      sKeys.put("layout/activity_customer_sales_list_0", R.layout.activity_customer_sales_list);
      sKeys.put("layout/activity_face_book_leads_info_0", R.layout.activity_face_book_leads_info);
      sKeys.put("layout/activity_filter_dynamic_0", R.layout.activity_filter_dynamic);
      sKeys.put("layout/activity_filter_dynamic_select_page_0", R.layout.activity_filter_dynamic_select_page);
      sKeys.put("layout/activity_follow_up_info_0", R.layout.activity_follow_up_info);
      sKeys.put("layout/activity_follow_up_location_0", R.layout.activity_follow_up_location);
      sKeys.put("layout/activity_follow_up_plan_contact_transfer_0", R.layout.activity_follow_up_plan_contact_transfer);
      sKeys.put("layout/activity_follow_up_plan_info_0", R.layout.activity_follow_up_plan_info);
      sKeys.put("layout/activity_follow_up_route_0", R.layout.activity_follow_up_route);
      sKeys.put("layout/activity_google_follow_up_location_0", R.layout.activity_google_follow_up_location);
      sKeys.put("layout/activity_google_follow_up_route_0", R.layout.activity_google_follow_up_route);
      sKeys.put("layout/activity_leave_message_info_0", R.layout.activity_leave_message_info);
      sKeys.put("layout/activity_modify_follow_status_0", R.layout.activity_modify_follow_status);
      sKeys.put("layout/activity_modify_status_clinch_deal_0", R.layout.activity_modify_status_clinch_deal);
      sKeys.put("layout/activity_multi_select_page_0", R.layout.activity_multi_select_page);
      sKeys.put("layout/activity_near_by_customer_google_location_0", R.layout.activity_near_by_customer_google_location);
      sKeys.put("layout/activity_near_by_customer_location_0", R.layout.activity_near_by_customer_location);
      sKeys.put("layout/activity_new_add_clue_0", R.layout.activity_new_add_clue);
      sKeys.put("layout/activity_new_add_customer_0", R.layout.activity_new_add_customer);
      sKeys.put("layout/activity_region_select_0", R.layout.activity_region_select);
      sKeys.put("layout/activity_search_customer_0", R.layout.activity_search_customer);
      sKeys.put("layout/activity_search_google_location_0", R.layout.activity_search_google_location);
      sKeys.put("layout/activity_search_location_0", R.layout.activity_search_location);
      sKeys.put("layout/activity_select_associated_0", R.layout.activity_select_associated);
      sKeys.put("layout/activity_select_customer_star_0", R.layout.activity_select_customer_star);
      sKeys.put("layout/activity_select_google_location_0", R.layout.activity_select_google_location);
      sKeys.put("layout/activity_select_label_0", R.layout.activity_select_label);
      sKeys.put("layout/activity_select_location_0", R.layout.activity_select_location);
      sKeys.put("layout/activity_select_xun_pan_0", R.layout.activity_select_xun_pan);
      sKeys.put("layout/activity_share_setting_0", R.layout.activity_share_setting);
      sKeys.put("layout/activity_single_select_page_0", R.layout.activity_single_select_page);
      sKeys.put("layout/activity_xun_pan_info_0", R.layout.activity_xun_pan_info);
      sKeys.put("layout/dialog_show_single_select_view_0", R.layout.dialog_show_single_select_view);
      sKeys.put("layout/fragment_customer_company_log_view_0", R.layout.fragment_customer_company_log_view);
      // This is the last key for a block 0 layout. Keys from here on belong to layouts whose cases
      // are in `internalGetViewDataBinding1`.
      sKeys.put("layout/fragment_customer_contact_view_0", R.layout.fragment_customer_contact_view);
      sKeys.put("layout/fragment_customer_dynamic_view_0", R.layout.fragment_customer_dynamic_view);
      sKeys.put("layout/fragment_customer_info_view_0", R.layout.fragment_customer_info_view);
      sKeys.put("layout/fragment_customer_xun_pan_view_0", R.layout.fragment_customer_xun_pan_view);
      sKeys.put("layout/fragment_follow_up_plan_to_attachcustomer_view_0", R.layout.fragment_follow_up_plan_to_attachcustomer_view);
      sKeys.put("layout/fragment_follow_up_plan_to_followupplan_view_0", R.layout.fragment_follow_up_plan_to_followupplan_view);
      sKeys.put("layout/fragment_leave_message_dynamic_view_0", R.layout.fragment_leave_message_dynamic_view);
      sKeys.put("layout/fragment_main_clue_0", R.layout.fragment_main_clue);
      sKeys.put("layout/fragment_main_customer_0", R.layout.fragment_main_customer);
      sKeys.put("layout/fragment_main_facebook_leads_0", R.layout.fragment_main_facebook_leads);
      sKeys.put("layout/fragment_main_follow_up_plan_view_0", R.layout.fragment_main_follow_up_plan_view);
      sKeys.put("layout/fragment_main_follow_up_view_0", R.layout.fragment_main_follow_up_view);
      sKeys.put("layout/fragment_main_inquiry_0", R.layout.fragment_main_inquiry);
      sKeys.put("layout/fragment_main_leave_view_0", R.layout.fragment_main_leave_view);
      // This is the last of the 64 keys, matching local id 64. A duplicate key added later would
      // replace this value, since `HashMap.put` keeps the last value.
      sKeys.put("layout/activity_customer_filter_0", R.layout.activity_customer_filter);
    }
  }
}
