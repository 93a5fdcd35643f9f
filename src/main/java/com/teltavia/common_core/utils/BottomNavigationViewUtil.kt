/*
 * Adds and removes a count badge on tabs of a Material BottomNavigationView. showBadgeCount
 * inflates notice_badge into the tab's item view. The singleton keeps a SparseArray from tab index
 * to that item view so that removeBadgeCount can find it later. The badge's attach listener keeps
 * the entry while the badge is attached and drops it on detach. Both methods treat the item view's
 * third child as the badge.
 */
package com.teltavia.common_core.utils

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavia.common_core.R

object BottomNavigationViewUtil {

    private val mMenuSparesArray: SparseArray<BottomNavigationItemView>? = SparseArray()

    //移除
    private fun removeMenuChild(item: BottomNavigationItemView) {
        // Only the child at index 2 is removed, and only when it exists.
        if (item.childCount > 2) {
            val badgeIcon = item.getChildAt(2)
            item.removeView(badgeIcon)
        }
    }

    fun removeBadgeCount(index: Int) {
        // With no recorded tabs, nothing is removed.
        if ((mMenuSparesArray?.size() ?: 0) > 0) {

            val item = mMenuSparesArray?.get(index)
            if (item != null) {
                removeMenuChild(item)
            }
        }
    }


    //添加
    fun showBadgeCount(
        context: Context,
        navigationBar: BottomNavigationView,
        index: Int,
        count: Int,
    ) {
        // Requires the navigation view's first child to be the menu view and index to be an
        // existing tab, or the casts throw.
        val menuView = navigationBar.getChildAt(0) as BottomNavigationMenuView
        val tab = menuView.getChildAt(index) as BottomNavigationItemView
        // Drops any earlier badge so that repeated calls replace it instead of stacking.
        removeMenuChild(tab)
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.notice_badge, menuView, false)
        v.tag = index

        mMenuSparesArray?.put(index, tab)
        v.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                mMenuSparesArray?.put(index, tab)
            }

            override fun onViewDetachedFromWindow(view: View) {
                // Removes the entry only if it still points to this tab.
                if (mMenuSparesArray?.get(index) === tab) {
                    mMenuSparesArray?.remove(index)
                }
            }
        })
        tab.addView(v)
        val badgeTextView = v.findViewById<TextView>(R.id.tv_badge)
        // Counts of zero or below hide the badge, 42 shows "42", and 150 shows "99+".
        badgeTextView.visibility = if (count <= 0) View.GONE else View.VISIBLE
        if (count <= 99) {
            badgeTextView.text = count.toString()
        } else {
            badgeTextView.text = "99+"
        }
    }


}
