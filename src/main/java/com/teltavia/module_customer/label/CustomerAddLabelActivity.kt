/*
 * Lets the user pick customer labels on SelectLabelActivity and hands the chosen ones back to
 * whoever opened this screen. Tapping the label-type row opens the picker with the labels already
 * held. onActivityResult stores the returned list and its comma-joined names in two fields and
 * shows the names. The top bar's right button sends both fields back as the result. The two fields
 * stay null until a selection comes back, so confirming first returns null extras.
 */
package com.teltavia.module_customer.label

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.attrListToStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.databinding.ActivityCustomerAddLabelBinding
import java.io.Serializable

class CustomerAddLabelActivity : BaseVmDbActivity<CustomerContactViewModel, ActivityCustomerAddLabelBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_customer_add_label

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDataBinding?.apply {
            ctvLabelType.setOnClickListener {
                // When nothing has been picked yet the list is null and an empty string is sent,
                // which SelectLabelActivity reads as "nothing preselected".
                val labelSelectItemTypeListStr = labelSelectItemTypeList?.attrListToStr() ?: ""
                // The request code is SELECT_LABEL_REQUEST so that onActivityResult can recognise
                // this reply.
                SelectLabelActivity.toStartActivity(this@CustomerAddLabelActivity, 8, labelSelectItemTypeListStr, SELECT_LABEL_REQUEST)
            }
            tvCustomerLabel.setOnClickListener {
                startActivity(Intent(this@CustomerAddLabelActivity, CustomLabelActivity::class.java))
            }
            topBar.tv_right.setOnClickListener {
                val intent = Intent()
                // The cast picks the Serializable overload of putExtra; the value is null if no
                // selection came back.
                intent.putExtra("labelSelectItemType", labelSelectItemTypeList as Serializable?)
                intent.putExtra("labelSelectItemTypeNames", labelSelectItemTypeNames)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
    companion object {
        fun toStartActivity(
            context: BaseParentActivity,
            type: Int = 8,
            requestCode: Int = 600
        ) {
            val intent = Intent(context, SelectLabelActivity::class.java)
            intent.putExtra("type", type)
            context.startActivityForResult(intent, requestCode)
        }
    }
    /**
     * Must equal the code checked in onActivityResult; 600 is also the picker's default request
     * code.
     */
    private var SELECT_LABEL_REQUEST = 600
    private var labelSelectItemTypeList: MutableList<PublicAttrBean>? = null
    private var labelSelectItemTypeNames: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns at once when no result Intent came back, so the checks below only see real
        // replies.
        data?:let { return }
        if (requestCode == SELECT_LABEL_REQUEST && resultCode == Activity.RESULT_OK) {
            labelSelectItemTypeList = data?.getSerializableExtra("labelSelectItemType") as MutableList<PublicAttrBean>
            labelSelectItemTypeNames = data?.getStringExtra("labelSelectItemTypeNames")
            // Shows the comma-joined names, for example "A,B", on the label-type row.
            mDataBinding?.let { it.ctvLabelType.tvSelect.text = labelSelectItemTypeNames }
        }
}
}
