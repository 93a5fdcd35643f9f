/*
 * Serializable mutable record of a file's url, name, type, size and id.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class AppFollowUpFile(
    var url: String,
    var name: String,
    var type: String,
    var size: String,
    var fileType: String,
    var id:String
) :Serializable{
    /**
     * Declared in the body, so equals and copy ignore it; it starts at 0.0.
     */
    var fileLength: Double = 0.0
}
