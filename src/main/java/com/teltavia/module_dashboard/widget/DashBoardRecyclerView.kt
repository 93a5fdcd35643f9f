/*
 * Keeps every touch gesture for itself. onInterceptTouchEvent always returns true, so the child
 * item views receive no touch events. While a gesture is in progress it also asks its parents not
 * to intercept, so the list keeps the gesture.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DashBoardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {

        // Parents are blocked from the down event onward and released on up or cancel, so later
        // gestures can still reach them.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(true)
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false)
        }

        return super.dispatchTouchEvent(event)
    }
}
