/*
 * Pairs raw text with an untyped list of entities.
 */
package com.wj.baselib.data

data class BiographyWithEntities(
    val entities: List<Any>,
    val raw_text: String
)
