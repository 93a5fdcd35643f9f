/*
 * A function object that maps a null string to an empty string and passes any other string
 * through.
 */
package com.teltavia.common_im.chatroom.util

internal class StringNullToEmpty : (String?)->Any{
    companion object {
        val instance= StringNullToEmpty()
    }

    override fun invoke(p1: String?): Any {
        return p1 ?:""
    }
}
