/*
 * Room access to the UserModel table, read as a single user either observed or fetched once.
 */
package com.wj.baselib.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.wj.baselib.data.UserModel

@Dao
interface UserDao {
    /**
     * This query has no limit, yet the LiveData carries one UserModel: Room emits the first row,
     * or null when the table is empty.
     */
    @Query("SELECT * FROM UserModel")
    fun getUser(): LiveData<UserModel>?
    @Query("SELECT * FROM UserModel limit 1")
    fun getUserInfo(): UserModel?
    @Insert
    fun insert(user: UserModel?)

    @Update
    fun updateAll(user: List<UserModel?>?)
    @Delete
    fun delete(user: UserModel?)

    @Query("DELETE FROM UserModel")
    fun clear()
}
