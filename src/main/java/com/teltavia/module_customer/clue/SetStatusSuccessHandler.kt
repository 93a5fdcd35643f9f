package com.teltavia.module_customer.clue

/**
 * After a status change succeeds, it refetches the clue header and reloads only the company-log
 * tab; the response itself is ignored.
 */
class SetStatusSuccessHandler(private val activity: ClueInfoActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        refreshAfterStatusChange(it)
    }

    private fun refreshAfterStatusChange(it: Any?) {
        val clueId = activity.clueId
        activity.mViewModel.getTopClueInfo(clueId)
        activity.customerCompanyLogFragment?.refresh()
    }
}
