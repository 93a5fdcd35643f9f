/*
 * Shows a star rating picker. When the top bar's save button is tapped, it returns the chosen
 * rating as a whole-number string under "SelectRatingBarNumber" and closes.
 */
package com.teltavia.module_customer.xunpan

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.common_core.widget.ratingbar.AndRatingBar
import com.teltavia.module_customer.R
import com.teltavia.module_customer.databinding.ActivitySelectCustomerStarBinding

class SelectCustomerStarActivity : BaseVmDbActivity<SelectItemViewModel, ActivitySelectCustomerStarBinding>() {

    private var ratingbar: AndRatingBar? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_customer_star
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without a binding the save button is never wired, so the screen cannot return a result.
        if (mDataBinding == null) {
            return
        }
        mDataBinding.topBar.tv_right.text = CommonUtil.getString(R.string.save)
        mDataBinding.topBar.tv_right.visibility = View.VISIBLE
        ratingbar = mDataBinding.includedView.ratingbar
        mDataBinding.topBar.tv_right.setOnClickListener {
            val intent = Intent().apply {
                ratingbar?.numStars
                // The rating is truncated, not rounded, so 3.5 stars gives "3". If ratingbar is
                // null, the extra holds the text "null".
                this.putExtra("SelectRatingBarNumber", "${ratingbar?.rating?.toInt()}")
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
