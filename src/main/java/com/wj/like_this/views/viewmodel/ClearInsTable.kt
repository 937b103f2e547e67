/*
 * Empties the ins table through its DAO, inserts and then deletes one placeholder model, and
 * finally calls the optional success callback.
 */
package com.wj.like_this.views.viewmodel

import com.wj.baselib.data.InsModel
import com.wj.baselib.data.db.AppDatabase

private suspend fun clearInsTable(success: (() -> Unit)?) {
    AppDatabase.db.insDao().clear() //清空ins表

    // 插入并删除同一条占位数据
    val model = InsModel(
        "",
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        0,
        System.currentTimeMillis().toInt(),
        0,
        0,
        "0",
        0
    )
    AppDatabase.db.insDao().insert(model)
    AppDatabase.db.insDao().delete(model)
    // Success runs only after all four DAO calls return without throwing.
    success?.invoke()
}
