/*
 * Room access to InsModel accounts. Reads come sorted, or filtered to is_default=1. Writes abort
 * on a key conflict, except insertInfo, which replaces the row.
 */
package com.wj.baselib.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.wj.baselib.data.InsModel

@Dao
interface InsDao {
    /**
     * Sorts is_default rows first, then lower account_state, then higher id. For example, (id 3,
     * default 0, state 0), (id 5, default 1, state 1) and (id 7, default 0, state 0) come back as
     * 5, 7, 3.
     */
    @Query("SELECT * FROM InsModel order by is_default desc, account_state asc, id desc")
    fun getAll(): LiveData<List<InsModel>>?

    @Query("SELECT * FROM InsModel order by is_default desc, account_state asc, id desc")
    fun getAllInfo(): List<InsModel>?

    @Query("SELECT * FROM InsModel WHERE is_default=1")
    fun getDefaultAccount(): LiveData<InsModel>?

    @Query("SELECT * FROM InsModel WHERE is_default=1")
    fun getDefaultAccountInfo(): InsModel?

    @Insert
    fun insertAll(users: List<InsModel>?)
    @Insert
    fun insert(user: InsModel?)
    @Delete
    fun delete(user: InsModel?)
    @Delete
    fun delete(user: List<InsModel>?)
    @Update
    fun update(user: InsModel?)
    @Update
    fun updateAll(user: List<InsModel>?)

    /**
     * clear and deleteAll run the same statement, and each removes every row.
     */
    @Query("DELETE FROM InsModel")
    fun clear()

    @Query("DELETE FROM InsModel")
    fun deleteAll()

    /**
     * Rows already stored under the same id are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInfo(vararg users: InsModel)
}
