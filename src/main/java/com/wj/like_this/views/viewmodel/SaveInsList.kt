/*
 * Replaces the ins table's rows with the response's data list, then calls the optional success
 * callback.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.RspSuccessModel
import com.wj.baselib.data.db.AppDatabase

private suspend fun saveInsList(
    rspModel: RspSuccessModel<ArrayList<InsModel>?>,
    success: (() -> Unit)?
) {
    AppDatabase.db.insDao().clear()
    // If data is null this throws after the table has already been cleared.
    AppDatabase.db.insDao().insertAll(rspModel.data!!)
    success?.invoke()
}
