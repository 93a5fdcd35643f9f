/*
 * Finds the first occurrence of a query inside a text using Knuth–Morris–Pratt matching and
 * returns its start and end as a RecordHitInfo.
 */
package com.netease.yunxin.kit.chatkit.utils

import com.netease.nimlib.sdk.search.model.RecordHitInfo
import com.netease.yunxin.kit.chatkit.interfaces.ISearcher

class TextSearcher : ISearcher {
    /**
     * The end of the range is exclusive. For example, "wor" in "hello world" gives (6, 9). No
     * match gives null.
     */
    override fun search(target: String, query: String): RecordHitInfo? {
        val index = kmpSearch(target, query)
        return if (index >= 0) {
            RecordHitInfo(index, index + query.length)
        } else {
            null
        }
    }

    fun kmpSearch(text: String, pattern: String): Int {
        val m = pattern.length
        val n = text.length

        var j = 0
        // An empty pattern is treated as no match.
        if (m == 0) return -1

        for (i in 0 until n) {
            // On a mismatch, j falls back to the prefix value of pattern[0..j-1], so text
            // characters are never re-read.
            while (j > 0 && text[i] != pattern[j]) {
                j--
                j = pi(j, pattern)
            }
            if (text[i] == pattern[j]) {
                j++
            }
            if (j == m) {
                return i - m + 1
            }
        }
        return -1
    }

    /**
     * Computes the prefix value for position i recursively from pi(i - 1), falling back through
     * pi(k - 1) while the characters differ.
     */
    fun pi(i: Int, pattern: String): Int {
        if (i == 0) return 0

        val m = pattern.length

        var k = pi(i - 1, pattern)
        for (j in 1 until m) {
            if (pattern[i] != pattern[k] && k > 0) {
                k = pi(k - 1, pattern)
                continue
            }
            if (pattern[i] == pattern[k]) {
                return k + 1
            }
        }
        return 0
    }
}
