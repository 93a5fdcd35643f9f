/*
 * Applies one page of loaded emails to the fragment. Page zero replaces the adapter data and
 * clears emailIdList, while later pages append. A page shorter than pageSize ends load-more
 * paging. Every email id in the page is then added to emailIdList, and a null bean changes
 * nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailBoxBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView

class LoadEmailListObserver(private val fragment: EmailChildFragment) : (EmailBoxBean?) -> Unit {
    override fun invoke(bean: EmailBoxBean?) {
        if (bean != null) {
            // A null content list is treated as empty, so on page zero the empty view is set.
            var list = bean.content ?: mutableListOf()
            run {
                // For example, with pageSize 20 and 12 items arriving, no further pages are
                // offered.
                if (list.size < fragment.pageSize) fragment.mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                "list" + list.size
                if (fragment.pageNo == 0) {
                    fragment.emailIdList.clear()
                    fragment.emailAdapter?.setNewInstance(list)
                    if (list.size == 0) {
                        fragment.emailAdapter?.setEmptyView(MarketIngEmptyView(fragment.requireContext()))
                    } else {
                        // Refresh is switched off only while selection mode is on; otherwise the
                        // setting is left as it was.
                        if (fragment.isShowSelectFlag) fragment.mDataBinding.smartRefreshLayout.setEnableRefresh(
                            !fragment.isShowSelectFlag
                        )
                    }
                } else {
                    fragment.emailAdapter?.addData(list)
                }
            }
            // On page zero this runs after the clear, so the id list then matches the new adapter
            // data.
            list.forEach {
                fragment.emailIdList.add(it.id)
            }
        }
        Unit
    }
}
