/*
 * Declares typed handles for the views of a follow-up entry layout and the static entry points
 * that produce them. Each public field holds one view found in the inflated tree. The constructor
 * only stores what a subclass passes in, so its argument order is the contract with
 * ActivityCustomerFollowUpNewBindingImpl. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_customer_follow_up_new. The bind
 * overloads end in ViewDataBinding.bind on a view that is already inflated. The shorter forms of
 * both fill in DataBindingUtil's default component.
 */
package com.teltavia.module_customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavia.common_core.widget.CustomCommonView;
import com.teltavia.common_core.widget.TopBar;
import com.teltavia.module_customer.R;

public abstract class ActivityCustomerFollowUpNewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout csLocation;

    @NonNull
    public final CustomCommonView ctvCommunicationChannel;

    @NonNull
    public final CustomCommonView ctvCompanyName;

    @NonNull
    public final CustomCommonView ctvFollowUpTime;

    @NonNull
    public final EditText etInputView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivFile;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLocation;

    @NonNull
    public final ImageView ivLocationClosed;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPhone;

    @NonNull
    public final LinearLayout llClinchDealInfo;

    @NonNull
    public final LinearLayout llFile;

    @NonNull
    public final LinearLayout llPic;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerViewFile;

    @NonNull
    public final RecyclerView recyclerViewPic;

    @NonNull
    public final NestedScrollView scrollViewFile;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView tvFile;

    @NonNull
    public final TextView tvFollowInfo;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPic;

    @NonNull
    public final TextView tvTextIndex;

    @NonNull
    public final TextView tvWz;

    @NonNull
    public final View viewBottomLine;

    /**
     * Parameters arrive by position and are assigned by name.
     * ActivityCustomerFollowUpNewBindingImpl passes bindings[18] first, then slots 5, 3 and 4 for
     * the three CustomCommonView parameters. Swapping two same-typed parameters here, such as
     * ctvCompanyName and ctvFollowUpTime, would compile and still put the wrong view in each
     * field.
     */
    public ActivityCustomerFollowUpNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 androidx.constraintlayout.widget.ConstraintLayout csLocation, CustomCommonView ctvCommunicationChannel,
                                                 CustomCommonView ctvCompanyName, CustomCommonView ctvFollowUpTime, EditText etInputView,
                                                 androidx.appcompat.widget.AppCompatImageView ivFile,
                                                 androidx.appcompat.widget.AppCompatImageView ivLocation, ImageView ivLocationClosed,
                                                 androidx.appcompat.widget.AppCompatImageView ivPhone, LinearLayout llClinchDealInfo,
                                                 LinearLayout llFile, LinearLayout llPic, NestedScrollView nestedScrollView,
                                                 RecyclerView recyclerViewFile, RecyclerView recyclerViewPic,
                                                 NestedScrollView scrollViewFile, TopBar topBar, TextView tvFile, TextView tvFollowInfo,
                                                 TextView tvLocation, TextView tvPic, TextView tvTextIndex, TextView tvWz, View viewBottomLine) {
        // _localFieldCount is forwarded unchanged. The implementation passes 0 because its
        // onFieldChange watches nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.csLocation = csLocation;
        this.ctvCommunicationChannel = ctvCommunicationChannel;
        this.ctvCompanyName = ctvCompanyName;
        this.ctvFollowUpTime = ctvFollowUpTime;
        this.etInputView = etInputView;
        this.ivFile = ivFile;
        this.ivLocation = ivLocation;
        this.ivLocationClosed = ivLocationClosed;
        this.ivPhone = ivPhone;
        this.llClinchDealInfo = llClinchDealInfo;
        this.llFile = llFile;
        this.llPic = llPic;
        this.nestedScrollView = nestedScrollView;
        this.recyclerViewFile = recyclerViewFile;
        this.recyclerViewPic = recyclerViewPic;
        this.scrollViewFile = scrollViewFile;
        this.topBar = topBar;
        this.tvFile = tvFile;
        this.tvFollowInfo = tvFollowInfo;
        this.tvLocation = tvLocation;
        this.tvPic = tvPic;
        this.tvTextIndex = tvTextIndex;
        this.tvWz = tvWz;
        this.viewBottomLine = viewBottomLine;
    }

    @NonNull
    public static ActivityCustomerFollowUpNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so root and attachToRoot
        // keep their LayoutInflater meaning: when attachToRoot is true, the new tree is added
        // under root and root is used for its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCustomerFollowUpNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument form, which inflates with no parent and attachToRoot
        // false, so the caller must place the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCustomerFollowUpNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // With a null parent, the layout params on the XML root are not resolved against any
        // container, so the caller's later addView decides the sizing.
        return ViewDataBinding.<ActivityCustomerFollowUpNewBinding>inflateInternal(inflater,
                R.layout.activity_customer_follow_up_new, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCustomerFollowUpNewBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the form above. Both name the layout resource
        // explicitly, so the inflated tree always comes from activity_customer_follow_up_new.
        return ViewDataBinding.<ActivityCustomerFollowUpNewBinding>inflateInternal(inflater,
                R.layout.activity_customer_follow_up_new, root, attachToRoot, component);
    }

    public static ActivityCustomerFollowUpNewBinding bind(@NonNull View view) {
        // Meant for a view tree inflated elsewhere. It supplies the default component so callers
        // need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerFollowUpNewBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The lookup is keyed on R.layout.activity_customer_follow_up_new, so view should be the
        // root of a tree inflated from that layout for the cast to hold.
        return (ActivityCustomerFollowUpNewBinding)bind(component, view, R.layout.activity_customer_follow_up_new);
    }
}
