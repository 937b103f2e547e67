/*
 * Immutable data class holding a fundraiser's details. Most fields are typed Any, so they accept
 * any non-null value, and callers must cast them before use.
 */
package com.wj.baselib.data

data class StandaloneFundraiserInfo(
    val beneficiary_name: Any,
    val beneficiary_type: Any,
    val beneficiary_username: Any,
    val can_viewer_share_to_feed: Boolean,
    val end_time: Any,
    val formatted_fundraiser_progress_info_text: Any,
    val formatted_goal_amount: Any,
    val fundraiser_id: Any,
    val fundraiser_title: Any,
    val fundraiser_type: Any,
    val has_active_fundraiser: Boolean,
    val owner_username: Any,
    val percent_raised: Any,
    val thumbnail_display_url: Any,
    val user_role: String
)
