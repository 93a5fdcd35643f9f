@file:JvmName("EmailRecipientState")

package com.teltavia.common_core.bean

/*
 * The selection states of EmailRecipientDataKt.java, as the Kotlin callers import them.
 */
val CHOOSE_ALL: Int get() = EmailRecipientDataKt.getCHOOSE_ALL()
val CHOOSE_NONE: Int get() = EmailRecipientDataKt.getCHOOSE_NONE()
val CHOOSE_PART: Int get() = EmailRecipientDataKt.getCHOOSE_PART()
fun isAllTypeId(): Int = EmailRecipientDataKt.isAllTypeId()
