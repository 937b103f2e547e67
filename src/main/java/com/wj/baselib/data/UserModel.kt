/*
 * Holds one user's session tokens and profile fields as a Room entity keyed by id; the save
 * extension reads its token fields to fill Statics.
 */
package com.wj.baselib.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class UserModel(
    var access_token: String?,
    var expires_in: Int?,
    var refresh_token: String?,
    var token_type: String?,
    var email_verify_state: Int,
    var coin: String,
    var created_at: String,
    var email: String?,
    var head_img: String?,
    @PrimaryKey
    var id: Int,
    var last_ip: String?,
    var last_location: String?,
    var login_at: String?,
    var name: String,
    var register_address: String?,
    var sign_up_at: String?,
    var status: Int,
    var terminal: String?,
    var updated_at: String?,
    var sign_today: Boolean,
    var invite_code: String?,
    var not_buy_too_long_by_guide: Boolean,
    var strength_up_timestamp_countdown: Long?,
    var next_open_box_timestamp_countdown: Long?,
    var box_status: Int,
    var is_invite: Boolean,
    var is_newcomer: Int,
    val meid_is_invite: Boolean,
    val is_self_people: Int
) {
    /**
     * 消息未读条数
     */
    @Ignore
    var message_not_read_count: Int = 0

    @Ignore
    var share_remaining_counts: Int = 0
}
