/*
 * Writes the data list of a success response to the database through the updateAll call of insDao.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase

internal class UserCenterViewModelSetDefaultSaveIns constructor(private val model: RspSuccessModel<java.util.ArrayList<com.wj.baselib.data.InsModel>>) {
    suspend fun run() {
        AppDatabase.db.insDao().updateAll(model.data)
    }
}
