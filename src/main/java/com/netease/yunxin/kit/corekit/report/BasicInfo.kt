/*
 * Holds an app key and two version strings and turns them into a map with fixed keys for
 * reporting.
 */
package com.netease.yunxin.kit.corekit.report

data class BasicInfo(var appKey: String, var imVersion: String, var nertcVersion: String) {

  fun toReportItem(): HashMap<String, Any> {
    val map = hashMapOf<String, Any>()
    map["appKey"] = appKey
    map["imVersion"] = imVersion
    map["nertcVersion"] = nertcVersion
    return map
  }
}
