/*
 * Mutable record that pairs a file's details with a mailbox id.
 */
package com.teltavia.common_core.bean

data class AppEmailFileToServerItem(
    var filePath: String,
    var fileName: String,
    var fileSize: String,
    var fileType: String,
    var mailBoxId: String,
    var customerFileType: String
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var customerFileSize: Long = 0
}
