/*
 * Dialog built on BaseStyle2Dialog that returns 0 as its child layout and sets up no child views.
 */
package com.teltavia.module_me.email

import android.content.Context
import android.view.View

import com.teltavia.common_core.dialog.BaseStyle2Dialog

class DeleteEmailOkDialog(context:Context):BaseStyle2Dialog(context) {

    override fun getChildInflater(): Int {
        return 0
    }

    override fun initChildView(view: View?) {

    }
}
