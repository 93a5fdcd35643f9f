/*
 * Provides no-op data-binding and view-model hooks plus findViewById helpers that return the found
 * view cast to whatever View type the caller asks for.
 */
package com.teltavia.common_core.ui.activity

import android.view.View

abstract class BaseActivity : BaseParentActivity() {

    override fun useDataBinding() {}

    override fun useViewModel() {}

    open fun <A : View?> getViewId(id: Int): A {
        return findViewById(id)
    }

    open fun <A : View?> getViewIdFromView(fromView: View, id: Int): A {
        return fromView.findViewById(id)
    }

}
