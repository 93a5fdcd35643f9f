/*
 * Pairs a progress string with a customer item list that may be null.
 */
package com.teltavia.common_core.bean

data class PanDetailCustomerData(val progress: String, val list: List<PanDetailCustomerItem>?)
