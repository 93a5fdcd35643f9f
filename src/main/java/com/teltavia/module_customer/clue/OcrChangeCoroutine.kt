/*
 * Suspend step for the OCR add path. It lets the view model merge the source, OCR JSON and phone
 * numbers into mList.
 */
package com.teltavia.module_customer.clue

class OcrChangeCoroutine(private val activity: NewAddClueActivity) {
    suspend operator fun invoke() {
        activity.mViewModel.runOnIoOcrChangeClueToAllList(
            activity.mList,
            activity.sourceWay,
            activity.jsonToOcrList,
            activity.ocrTels
        )

        // Runs only after the suspend call returns, so the adapter receives the merged list.
        activity.addClueAdapter?.setNewInstance(activity.mList)
        activity.showOrcBottomView()
    }
}
