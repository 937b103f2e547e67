/*
 * Copies a user's tokens into Statics and records when the access token expires.
 */
@file:JvmName("UserModelKt")

package com.wj.baselib.data

import com.wj.baselib.statics.Statics

fun UserModel.save() {
    Statics.token = token_type + " " + access_token
    Statics.refresh_token = refresh_token

    // A null or zero expires_in returns early and leaves Statics.expiresIn unchanged.
    val expires = expires_in ?: return

    if (expires == 0) {
        return
    }

    val timestamp = System.currentTimeMillis() / 1000
    // Expiry in epoch seconds, e.g. now 1000 plus 3600 gives 4600.
    Statics.expiresIn = timestamp + expires
}
