/*
 * Exposes eleven views of the activity_contact_info layout as typed, non-null fields. These
 * include a collapsing header with name, e-mail, origin, phone and head texts, a follow view, and
 * tabs over a ViewPager. The inflate and bind overloads all pass R.layout.activity_contact_info,
 * so the base class ties the view tree to this layout before the cast. The overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated ones.
 * Subclasses locate the views and hand them to the constructor, which stores them.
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

public abstract class ActivityContactInfoBinding extends ViewDataBinding {
    /**
     * The app bar sits inside coordinator, which allows the header to collapse as the pager
     * scrolls.
     */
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
    /**
     * tvEmail and tvTel are plain AppCompatTextView fields; only tvName uses DrawableTextView.
     */
    @NonNull
    public final AppCompatTextView tvEmail;
    @NonNull
    public final AppCompatTextView tvFrom;
    @NonNull
    public final AppCompatTextView tvHead;
    @NonNull
    public final DrawableTextView tvName;
    @NonNull
    public final AppCompatTextView tvTel;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are taken in alphabetical order of field names, from appBarLayout through
     * viewPager, and each is stored without checks.
     */
    public ActivityContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinator, InfoFollowView followView, TabLayout tabLayout, TopBar topBar, AppCompatTextView tvEmail, AppCompatTextView tvFrom, AppCompatTextView tvHead, DrawableTextView tvName, AppCompatTextView tvTel, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.followView = followView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.tvEmail = tvEmail;
        this.tvFrom = tvFrom;
        this.tvHead = tvHead;
        this.tvName = tvName;
        this.tvTel = tvTel;
        this.viewPager = viewPager;
    }
    /**
     * The given view must already carry this layout's binding tag; this overload then delegates
     * using the default component.
     */
    public static ActivityContactInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passing a parent lets its layout params apply to the inflated root even when attachToRoot is
     * false.
     */
    @NonNull
    public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id here decides which binding class the tag lookup returns before the cast.
        return (ActivityContactInfoBinding)bind(component, view, R.layout.activity_contact_info);
    }
    @Deprecated
    @NonNull
    public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityContactInfoBinding)inflateInternal(inflater, R.layout.activity_contact_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the deprecated two-argument overload below, with the default component
        // supplied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the root is detached and has no parent-supplied layout params.
        return (ActivityContactInfoBinding)inflateInternal(inflater, R.layout.activity_contact_info, null, false, component);
    }
}
