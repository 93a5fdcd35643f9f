/*
 * Splits a comma-separated string into a mutable list; an empty string yields an empty list.
 */
package com.teltavia.common_core.data

fun String.stringToList() : MutableList<String>{
    if (this.length == 0){
        return ArrayList()
    }
    val mList = arrayListOf<String>()
    val list = this.split(",")
    if (list.isNotEmpty()){
        for (item in list){
            mList.add(item)
        }
    }
    return mList
}
