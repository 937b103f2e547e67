/*
 * Combines cancelled-like counts, followers and a list into one chart model.
 */
package com.wj.baselib.data

data class ChartsFLModel (
        val cancelledLikes: CancelledLikes,
        val followers: Followers,
        val list: FList
)
