/*
 * Null-tolerant collection helpers: a deep copy through Java serialization, an index swap,
 * emptiness checks and a non-null ArrayList default, with an object exposing two of them as plain
 * functions.
 */
package com.teltavia.common_core.widget

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.ArrayList
import java.util.Collections

/**
 * 适用于 深度克隆集合内部值 拷贝
 */
fun <T> List<T>?.depCopy(): List<T>? {
    // A null or empty list yields null, not an empty list.
    if ((this?.size ?: 0) > 0) {
        var outputStream: ByteArrayOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            val os = ObjectOutputStream(outputStream)
            // Every element must be Serializable; otherwise NotSerializableException, an
            // IOException, is caught and null is returned.
            os.writeObject(this)

            val inputStream = ByteArrayInputStream(outputStream.toByteArray())
            val ois = ObjectInputStream(inputStream)

            // Deserializing builds new element objects, so editing the copy leaves the original
            // untouched.
            return ois.readObject() as MutableList<T>
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    return null
}


//交换集合中的两个索引的数据
fun <T> MutableList<T>.swap(from: Int, to: Int) {
    // Out-of-range indices throw IndexOutOfBoundsException from Collections.swap.
    Collections.swap(this, from, to)
}


/**
 * 不为空或带size的集合
 */
fun <T : Collection<*>?> T?.isNotNullAndEmpty(): Boolean {
    return !(isNullOrEmpty())
}

/**
 * 为空或带size的集合
 */
fun <T : Collection<*>?> T?.isNullOrEmpty(): Boolean {
    return (this == null || this.isEmpty())
}

/***
 * 给arrayList 定义一个默认值
 */
fun  <T> ArrayList<T>?.orEmpty(): ArrayList<T> {
   return this?:ArrayList<T>()
}

/**
 * Lets Kotlin callers write CollectionExt.isNotNullAndEmpty(list) and CollectionExt.depCopy(list).
 */
object CollectionExt {
    fun isNotNullAndEmpty(collection: Collection<*>?): Boolean = collection.isNotNullAndEmpty()

    fun <T> depCopy(list: List<T>?): List<T>? = list.depCopy()
}
