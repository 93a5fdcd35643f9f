/*
 * Screen whose only member reports its layout; it pairs a CustomerContactViewModel with
 * ActivityCustomLabelBinding through the BaseVmDbActivity type parameters.
 */
package com.teltavia.module_customer.label;

import com.teltavia.common_core.ui.activity.BaseVmDbActivity;
import com.teltavia.module_customer.R;
import com.teltavia.module_customer.contact.model.CustomerContactViewModel;
import com.teltavia.module_customer.databinding.ActivityCustomLabelBinding;

public final class CustomLabelActivity extends BaseVmDbActivity<CustomerContactViewModel, ActivityCustomLabelBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_label;
    }
}
