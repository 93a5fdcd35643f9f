/*
 * Declares a share-setting screen whose only behaviour is to supply its layout. Its base activity
 * is typed with the customer-contact view model and the share-setting data binding.
 */
package com.teltavia.module_customer.contact;

import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.adapter.ShareSettingAdapter;
import com.teltavia.module_customer.contact.model.CustomerContactViewModel;
import com.teltavia.module_customer.databinding.ActivityShareSettingBinding;

import org.jetbrains.annotations.Nullable;

public final class ShareSettingActivity extends BaseVmDbActivity<CustomerContactViewModel, ActivityShareSettingBinding> {


    @Nullable
    private ShareSettingAdapter adapter;




    @Override
    public int getLayoutId() {
        return R.layout.activity_share_setting;
    }
}
