package com.wj.like_this.utils

/**
 * Endpoint names used by the settings screen.
 */
object Constant {
    object Api {
        /** Deletes the signed-in user: the backend's account-delete endpoint. */
        val REMOVE_USER get() = com.wj.baselib.http.Api.accountDelete
    }
}
