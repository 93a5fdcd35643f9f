/*
 * A QR-code screen whose only code supplies its layout to the base activity.
 */
package com.teltavia.module_customer.customer;

import com.teltavia.common_core.ui.activity.BaseActivity;
import com.teltavia.module_customer.R;

public final class QrCodeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }
}
