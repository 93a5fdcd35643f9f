/*
 * Runs when the label list request succeeds. It marks each label whose customerName is in the
 * activity's isCustomToServer list, then passes the list to the activity's adapter.
 * SelectLabelActivity gives it to isResult for each response.
 */
package com.teltavia.module_customer.label

import android.text.TextUtils
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.GsonUtil

class LabelListLoader(
    private val data:ServiceData<List<PublicAttrBean>>,
    private val activity: SelectLabelActivity):()->Unit{
    override fun invoke() {
        data?.data?.run {
            // An empty string means no earlier picks, so all items keep the selection state they
            // arrived with.
            if (!TextUtils.isEmpty(activity.isCustomToServer)) {
                // 判断其对象是否已经选中
                var keyList = GsonUtil.jsonToList(activity.isCustomToServer, String::class.java)
                // 数组中是否包含要判断的数据，不包含则为false
                this.forEach {
                    // Labels are matched by customerName; labels not in the list are left as they
                    // are and are never cleared.
                    if (keyList.contains(it.customerName)) {
                        it.isCustomSelect = true
                    }
                }
            }
        }
        // The adapter gets the list as a MutableList, marked entries included.
        activity.labelSelectAdapter?.setNewInstance(data.data?.toMutableList())
    }
}
