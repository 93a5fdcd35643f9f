/*
 * Implements the edit-field callback with an empty body, so any text passed to it is ignored.
 */
package com.teltavia.module_customer.adapter

class SearchCompanyEtCallBack : NewAddCustomerAdapter.EtCallBack {
    override fun afterTextChanged(str: String) {

    }
}
