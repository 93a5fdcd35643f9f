/*
 * Reacts to the right button of a batch operation prompt by sending the chosen mark type to the
 * owning fragment's view model. For "complete" and "read", the fragment must first accept the mark
 * parameters; only then does it show progress and request a batch status update. "delete" skips
 * that check and requests a batch delete. The left button does nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailBatchBean
import com.teltavia.common_core.dialog.BaseStyle2Dialog

/**
 * 设置标记
 */
class BatchOperationTipCallback(
    private val item: EmailBatchBean,
    private val fragment: EmailChildFragment
) : BaseStyle2Dialog.DialogCallBackListener {

    override fun rightBtnListener() {
        // Any other markersType value falls through, so no progress is shown and no request is
        // sent.
        when (item.markersType) {
            "complete" -> {
                if (fragment.checkMarkParams(item, item.isShowDialog)) {
                    fragment.showProgress()
                    fragment.mViewModel
                        .batchUpdateMailStatus(
                            fragment.getBatchUpdateCurrentParams(
                                item,
                                item.isShowDialog
                            )
                        )
                }
            }
            "read" -> {
                if (fragment.checkMarkParams(item, item.isShowDialog)) {
                    fragment.showProgress()
                    fragment.mViewModel
                        .batchUpdateMailStatus(
                            fragment.getBatchUpdateCurrentParams(
                                item,
                                item.isShowDialog
                            )
                        )
                }

            }
            "delete" -> {
                fragment.showProgress()
                fragment.mViewModel
                    .batchDeleteEmail(fragment.getBatchDeleteParams())
            }
        }
    }

    override fun leftBtnListener() {

    }
}
