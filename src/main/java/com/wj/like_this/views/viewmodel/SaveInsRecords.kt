/*
 * Writes the list through updateAll unless isSample returns true for it.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase

private fun UserCenterViewModel.saveIns(list: ArrayList<InsModel>) {
    if (!list.isSample())
        AppDatabase.db.insDao().updateAll(list)
}
