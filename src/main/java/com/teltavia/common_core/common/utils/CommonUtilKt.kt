/*
 * Resolves string and string-array resources through the application instance, so callers pass no
 * Context. The Int extension has its own JVM name because it would otherwise share resStr(Int)'s
 * static signature.
 */
@file:JvmName("CommonUtilKt")

package com.teltavia.common_core.common.utils

import androidx.annotation.StringRes
import com.teltavia.common_core.ui.BaseApplication

fun resStr(@StringRes stringId: Int): String{
    return BaseApplication.instance.getString(stringId)
}

/**
 * The same lookup written on the id, as in R.string.x.resStr().
 */
@JvmName("resStrOf")
fun @receiver:StringRes Int.resStr(): String = BaseApplication.instance.getString(this)

fun resStr(@StringRes strId: Int, str: String): String{
    return BaseApplication.instance.getString(strId, str)
}

fun resStrList(resId:Int): Array<String> {
    return BaseApplication.instance.resources.getStringArray(resId)
}
