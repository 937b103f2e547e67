/*
 * Writes the remaining countdown, in whole seconds, onto the stored user object from the database;
 * if no user is returned, nothing is written.
 */
package com.wj.like_this.views.fragment

import com.wj.baselib.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class BoxTimeTickSaveAction(private val millisUntilFinished: Long) {
    suspend operator fun invoke(scope:CoroutineScope){
        AppDatabase.db.userDao().getUserInfo()?.next_open_box_timestamp_countdown =
            millisUntilFinished / 1000
    }
}
