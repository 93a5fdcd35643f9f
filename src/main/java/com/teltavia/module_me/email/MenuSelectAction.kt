/*
 * After a single-email menu action, updates the row at selectCurrentPosition according to
 * isSelectMenuType: "2" sets the read flag, "3" the to-do flag and "5" removes the row. Some box
 * types refresh through the fragment's own position methods instead of editing the row. Each
 * direct edit is guarded by a size check, and types "2" and "5" then call notifyMessageCountEvent.
 * Other menu type values do nothing.
 */
package com.teltavia.module_me.email

import android.text.TextUtils

class MenuSelectAction(private val fragment: EmailChildFragment) : () -> Unit {
    override fun invoke() {
        when (fragment.isSelectMenuType) {
            "2" -> fragment.emailAdapter?.let {
                // Marking as read ("1") in customer box type "1" delegates to
                // emailIsReadRefreshCurrentPosition. Other boxes, and any other read value, write
                // emailIsRead into the row and redraw it.
                if (TextUtils.equals(fragment.emailIsRead, "1")) {
                    if (TextUtils.equals(fragment.customerBoxSelectType, "1")) fragment.emailIsReadRefreshCurrentPosition(
                        fragment.selectCurrentPosition
                    )
                    else if (it.data.size > fragment.selectCurrentPosition) {
                        it.data.get(fragment.selectCurrentPosition).mailReadFlag = fragment.emailIsRead
                        it.notifyItemChanged(fragment.selectCurrentPosition)
                    }
                } else {
                    // The guard skips out-of-range positions, for example position 3 when only 3
                    // rows exist.
                    if (it.data.size > fragment.selectCurrentPosition) {
                        it.data.get(fragment.selectCurrentPosition).mailReadFlag = fragment.emailIsRead
                        it.notifyItemChanged(fragment.selectCurrentPosition)
                    }
                }
                fragment.notifyMessageCountEvent()
                Unit
            }
            "3" -> {
                // Customer box type "2" delegates to emailIsToDoRefreshCurrentPosition; other
                // boxes copy emailIsDoFlag into the row and redraw it.
                if (TextUtils.equals(fragment.customerBoxSelectType, "2")) fragment.emailIsToDoRefreshCurrentPosition(
                    fragment.selectCurrentPosition
                )
                else {
                    fragment.emailAdapter?.let {
                        if (it.data.size > fragment.selectCurrentPosition) {
                            it.data.get(fragment.selectCurrentPosition).mailToDoFlag = fragment.emailIsDoFlag
                            it.notifyItemChanged(fragment.selectCurrentPosition)
                        }
                        Unit
                    }
                }
            }
            "5" -> fragment.emailAdapter?.let {
                if (it.data.size > fragment.selectCurrentPosition) {
                    fragment.emailAdapter?.removeAt(fragment.selectCurrentPosition)
                    fragment.showEmptyView()
                }
                // The count event fires even when the size guard skipped the removal.
                fragment.notifyMessageCountEvent()
                Unit
            }
        }
        Unit
    }
}
