/*
 * Gives typed access to the views of the fragment_main_inquiry layout: a top bar, sort and filter
 * rows with icons and labels, a SmartRefreshLayout around a SwipeRecyclerView, and a DragView.
 * Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with this
 * layout's id, and a missing component is replaced by DataBindingUtil.getDefaultComponent(). The
 * abstract constructor stores the views a concrete subclass extracts, and no binding variables are
 * declared.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 客户询盘列表
 */
public abstract class FragmentMainInquiryBinding extends ViewDataBinding {
    /**
     * The eleven view fields are final and non-null. They are assigned only in the constructor, so
     * callers can use them right after bind or inflate returns.
     */
    @NonNull
    public final DragView dragview;
    @NonNull
    public final AppCompatImageView ivFilter;
    @NonNull
    public final AppCompatImageView ivSort;
    @NonNull
    public final AppCompatImageView ivTriangleDown;
    @NonNull
    public final LinearLayout llFilter;
    @NonNull
    public final LinearLayout llSort;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvFilterSlect;
    @NonNull
    public final TextView tvSortName;

    /**
     * Arguments follow alphabetical field order. Three AppCompatImageViews, two LinearLayouts and
     * two TextViews share types, so a subclass that swaps two of them would still compile but wire
     * the wrong view. _localFieldCount is forwarded unchanged.
     */
    public FragmentMainInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DragView dragview, AppCompatImageView ivFilter, AppCompatImageView ivSort, AppCompatImageView ivTriangleDown,
            LinearLayout llFilter, LinearLayout llSort, SwipeRecyclerView recyclerView,
            SmartRefreshLayout smartRefreshLayout, TopBar topBar, TextView tvFilterSlect, TextView tvSortName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragview = dragview;
        this.ivFilter = ivFilter;
        this.ivSort = ivSort;
        this.ivTriangleDown = ivTriangleDown;
        this.llFilter = llFilter;
        this.llSort = llSort;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBar = topBar;
        this.tvFilterSlect = tvFilterSlect;
        this.tvSortName = tvSortName;
    }

    /**
     * Binds an existing view using the default component via the deprecated overload.
     */
    public static FragmentMainInquiryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps the caller's parent and attach flag and defaults only the component.
     */
    @NonNull
    public static FragmentMainInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the ViewDataBinding returned for this layout id to this type.
     */
    @Deprecated
    public static FragmentMainInquiryBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainInquiryBinding)bind(component, view, R.layout.fragment_main_inquiry);
    }

    /**
     * Inflates without a parent and without attaching, because the chained overload passes null
     * and false.
     */
    @NonNull
    public static FragmentMainInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainInquiryBinding)inflateInternal(inflater, R.layout.fragment_main_inquiry, (ViewGroup)null, false, component);
    }

    /**
     * Hands the caller's parent and attach flag to inflateInternal with this layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentMainInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainInquiryBinding)inflateInternal(inflater, R.layout.fragment_main_inquiry, root, attachToRoot, component);
    }
}
