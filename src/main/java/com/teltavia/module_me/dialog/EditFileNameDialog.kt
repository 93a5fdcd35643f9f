/*
 * Dialog with a file-name input field placed in the body of BaseStyle2Dialog. Callers read the
 * text through getEtInPut.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.teltavia.common_core.dialog.BaseStyle2Dialog
import com.teltavia.module_me.R

class EditFileNameDialog(context: Context) : BaseStyle2Dialog(context) {
    private var frameLayout: FrameLayout? = null
    private var et_input: EditText? = null


    override fun getChildInflater(): Int {
        return R.layout.dialog_email_edit_file_name_view
    }

    override fun initChildView(view: View?) {
        frameLayout = view?.findViewById(R.id.frameLayout)
        et_input = view?.findViewById(R.id.et_input)
    }

    /**
     * Throws if it is called before initChildView has found et_input, or if the layout has no view
     * with that id.
     */
    fun getEtInPut() = et_input!!

}
