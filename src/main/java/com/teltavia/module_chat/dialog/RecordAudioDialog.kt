/*
 * Shows a bottom dialog holding a RecordAudioView, with the view's finish icon closing the dialog
 * and the constructor's listener handed to that view.
 */
package com.teltavia.module_chat.dialog

import android.content.Context
import android.view.View
import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.module_chat.widget.RecordAudioView

class RecordAudioDialog(
    context: Context,
    var listener: RecordAudioView.RecordAudioStatus) : BaseDialog(context, R.style.transparent_bg_dialog, R.style.TranslateBottom) {

    private var record_audio_view: RecordAudioView? = null

    override fun getMlayoutInflater(): Int = com.teltavia.module_chat.R.layout.dialog_audio_video_layout
    override fun initView(view: View?) {
        record_audio_view = view?.findViewById(com.teltavia.module_chat.R.id.record_audio_view)
        record_audio_view?.getIvFinish()?.setOnClickListener { dismiss() }
        // If the layout has no view with this id, the safe calls skip wiring both the close click
        // and the listener.
        record_audio_view?.setRecordAudioStatus(listener)
    }
}
