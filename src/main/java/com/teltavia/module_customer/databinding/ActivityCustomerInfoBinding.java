/*
 * Declares typed handles for a customer detail layout and the static ways to obtain them. The
 * twelve public fields hold views found in the inflated tree, among them an app bar inside a
 * coordinator and a tab layout with a view pager, and the constructor stores them exactly as a
 * subclass passes them. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_customer_info, and the bind overloads attach to an already inflated tree.
 * Where a component is not given, DataBindingUtil's default is used.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordevex.baselib.widget.DrawableTextView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.widget.InfoFollowView;

public abstract class ActivityCustomerInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final InfoFollowView followView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final DrawableTextView tvCount;

    @NonNull
    public final DrawableTextView tvCustomer;

    @NonNull
    public final AppCompatTextView tvCustomerType;

    @NonNull
    public final AppCompatTextView tvHead;

    @NonNull
    public final AppCompatTextView tvJc;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Views are matched to fields by position only. ActivityCustomerInfoBindingImpl passes slot 3
     * for appBarLayout and slot 9 for tvCount. The four AppCompatTextView parameters share a type,
     * so misordering them compiles but mislabels the views.
     */
    public ActivityCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppBarLayout appBarLayout, CoordinatorLayout coordinator, InfoFollowView followView,
                                          TabLayout tabLayout, TopBar topBar, DrawableTextView tvCount, DrawableTextView tvCustomer,
                                          AppCompatTextView tvCustomerType, AppCompatTextView tvHead, AppCompatTextView tvJc,
                                          AppCompatTextView tvLocation, ViewPager viewPager) {
        // The field count is forwarded as given. The implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.followView = followView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvCount = tvCount;
        this.tvCustomer = tvCustomer;
        this.tvCustomerType = tvCustomerType;
        this.tvHead = tvHead;
        this.tvJc = tvJc;
        this.tvLocation = tvLocation;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument form, which inflates with no parent and does not attach,
        // so the caller places the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // A null parent means the XML root's layout params are not resolved here.
        return ViewDataBinding.<ActivityCustomerInfoBinding>inflateInternal(inflater,
                R.layout.activity_customer_info, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end in one of these two calls, so the resource is always
        // activity_customer_info.
        return ViewDataBinding.<ActivityCustomerInfoBinding>inflateInternal(inflater,
                R.layout.activity_customer_info, root, attachToRoot, component);
    }

    public static ActivityCustomerInfoBinding bind(@NonNull View view) {
        // Uses the default component for a tree inflated elsewhere.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerInfoBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        // The lookup is keyed on R.layout.activity_customer_info, so view should be the root of a
        // tree inflated from that layout for this cast to hold.
        return (ActivityCustomerInfoBinding) bind(component, view, R.layout.activity_customer_info);
    }
}
