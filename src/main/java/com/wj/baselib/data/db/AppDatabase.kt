/*
 * Room database with four entity tables at schema version 1, exposing one DAO per table through a
 * single shared instance stored in a file named "follwer_analytics".
 */
package com.wj.baselib.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.ConfigModel
import com.wj.baselib.data.HeadersModel
import com.wj.baselib.data.InsModel
import com.wj.baselib.data.UserModel

@Database(
    entities = [InsModel::class, ConfigModel::class, UserModel::class, HeadersModel::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun insDao(): InsDao
    abstract fun configDao(): ConfigDao
    abstract fun userDao(): UserDao
    abstract fun headersDao(): HeadersDao

    companion object {
        /**
         * Created on first read and then reused. The by lazy initializer is synchronized, and
         * BaseApplication.mApplication must already be set, or the !! throws.
         */
        val db: AppDatabase by lazy {
            Room.databaseBuilder(
                BaseApplication.mApplication!!,
                AppDatabase::class.java, "follwer_analytics"
            ).build()
        }
    }
}
