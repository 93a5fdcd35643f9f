package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * A document category button of the cloud disk (10981 personal, 10983 company, 10985 shared).
 */
data class EmailDatabaseFileButtonItem(
    var id: String = "",
    var name: String? = null
) : Serializable
