package com.teltavia.common_core.network.baseViewmodel

import androidx.annotation.StringRes

/**
 * 封装基础状态值
 */
data class BaseState(
    var code: StateType,
    var message: String = "",
    @StringRes var tip: Int = 0

)
