/*
 * Room access to ConfigModel rows: an observable read and a blocking read of the whole table, plus
 * lookups by key_name, inserts, updates and deletes.
 */
package com.wj.baselib.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.wj.baselib.data.ConfigModel

@Dao
interface ConfigDao {
    /**
     * Room re-emits this LiveData each time the table changes; allInfo runs the same query once
     * and blocks.
     */
    @Query("SELECT * FROM ConfigModel")
    fun getAll(): LiveData<List<ConfigModel>>?

    @Query("SELECT * FROM ConfigModel")
    fun allInfo(): List<ConfigModel>?
    @Query("SELECT * FROM ConfigModel WHERE key_name IN (:userIds)")
    fun loadAllByIds(userIds: IntArray?): List<ConfigModel>?

    @Insert
    fun insertAll(users: List<ConfigModel?>?)
    /**
     * The default conflict strategy aborts, so inserting a row whose primary key already exists
     * throws.
     */
    @Insert
    fun insert(user: ConfigModel?)
    @Delete
    fun delete(user: ConfigModel?)
    @Update
    fun updateAll(user: List<ConfigModel?>?)

    @Query("DELETE FROM ConfigModel")
    fun clear()
}
