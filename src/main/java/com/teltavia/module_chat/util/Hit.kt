/*
 * One match with its dataset name, probability, matched words and their positions.
 */
package com.teltavia.module_chat.util

data class Hit(
    val datasetName: String,
    val modelHitPositions: List<List<Double>>,
    val probability: Double,
    val wordHitPositions: List<WordHitPosition>,
    val words: List<String>
)
