/*
 * Stores a score slider's progress in a CustomerFieldBean as text.
 */
package com.teltavia.module_customer.adapter

import android.widget.SeekBar
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.module_customer.widget.CustomScoreView

class ShowScrollScoreListener(
    private val item: CustomerFieldBean) : CustomScoreView.MySeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Progress 7 becomes "7" in both fields, whether or not the user moved the slider.
        item.customToServer = progress.toString()
        item.values = progress.toString()
    }
}
