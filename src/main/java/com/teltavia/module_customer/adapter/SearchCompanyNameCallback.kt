/*
 * Rebuilds the company-name suggestions of an autocomplete field from a server result. It fills
 * the two shared lists so that they line up by index, then attaches a new suggestion adapter to
 * the input.
 */
package com.teltavia.module_customer.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.teltavia.common_core.bean.AssociatedCustomerData
import kotlin.jvm.internal.Ref

class SearchCompanyNameCallback(
    private val mList: Ref.ObjectRef<MutableList<String?>>,
    private val serverList: Ref.ObjectRef<MutableList<AssociatedCustomerData>>,
    private val adapter: NewAddCustomerAdapter,
    private val etInput: Ref.ObjectRef<AppCompatAutoCompleteTextView>
) :
    NewAddCustomerAdapter.SearchCompanyName {
    @SuppressLint("NotifyDataSetChanged")
    override fun resultServerList(list: MutableList<AssociatedCustomerData>) {
        // Both lists are cleared and then refilled in the same order, so suggestion i is the
        // companyName of serverList entry i.
        mList.element.clear()
        serverList.element.clear()
        serverList.element.addAll(list)
        list.forEach {
            mList.element.add(it.companyName)
        }
        // A new adapter is built on each result and stored on the parent adapter before it is set
        // on the field.
        adapter.companyNameAdapter =
            SearchCompanyNameAdapter(mList.element, adapter.context)
        etInput.element.setAdapter(adapter.companyNameAdapter)
        adapter.companyNameAdapter?.notifyDataSetChanged()

    }
}
