/*
 * Gives typed access to the views of the fragment_main_follow_up_plan_view layout: a top bar, a
 * SmartRefreshLayout holding a SwipeRecyclerView, and a DragView. Unlike the leads and follow-up
 * bindings, it has no sort or filter row. The static bind and inflate overloads fill in the
 * default binding component where it is missing, then call ViewDataBinding.bind or inflateInternal
 * with this layout's id and cast the result. The constructor only stores the four views passed in
 * by a subclass.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.common_core.widget.dragview.DragView;
import com.teltavia.module_customer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 跟进计划列表
 */
public abstract class FragmentMainFollowUpPlanViewBinding extends ViewDataBinding {
    /**
     * The four view fields are final and non-null. They are set once in the constructor, so they
     * are usable as soon as bind or inflate returns.
     */
    @NonNull
    public final DragView dragview;
    @NonNull
    public final SwipeRecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TopBar topBar;

    /**
     * The arguments follow alphabetical field order. Each of the four has a distinct type, so a
     * swap in a subclass would not compile. _localFieldCount goes straight to ViewDataBinding.
     */
    public FragmentMainFollowUpPlanViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DragView dragview, SwipeRecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragview = dragview;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBar = topBar;
    }

    /**
     * Binds an existing view with the default component by delegating to the deprecated
     * two-argument overload.
     */
    public static FragmentMainFollowUpPlanViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps the caller's parent and attach flag and supplies only the default component.
     */
    @NonNull
    public static FragmentMainFollowUpPlanViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because ViewDataBinding.bind returns the base type; this overload names
     * this class's layout id.
     */
    @Deprecated
    public static FragmentMainFollowUpPlanViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMainFollowUpPlanViewBinding)bind(component, view, R.layout.fragment_main_follow_up_plan_view);
    }

    /**
     * Inflates detached: the chained overload passes a null parent and false.
     */
    @NonNull
    public static FragmentMainFollowUpPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainFollowUpPlanViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentMainFollowUpPlanViewBinding)inflateInternal(inflater, R.layout.fragment_main_follow_up_plan_view, (ViewGroup)null, false, component);
    }

    /**
     * Passes the caller's parent and attach flag through to inflateInternal together with this
     * layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentMainFollowUpPlanViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMainFollowUpPlanViewBinding)inflateInternal(inflater, R.layout.fragment_main_follow_up_plan_view, root, attachToRoot, component);
    }
}
