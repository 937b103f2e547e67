/*
 * Room access to HeadersModel rows, each looked up by id together with account.
 */
package com.wj.baselib.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.wj.baselib.data.HeadersModel

@Dao
interface HeadersDao {
    /**
     * Both id and account must match; returns null when no row does.
     */
    @Query("SELECT * FROM HeadersModel WHERE id=:insId and account=:account")
    fun header(insId: Int,account :String): HeadersModel?

    @Insert
    fun insert(user: HeadersModel)
    @Delete
    fun delete(user: HeadersModel)
    @Update
    fun updateAll(user: List<HeadersModel?>?)

    @Query("DELETE FROM HeadersModel")
    fun clear()
}
