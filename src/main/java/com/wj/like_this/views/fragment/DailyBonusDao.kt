package com.wj.like_this.views.fragment

import com.wj.baselib.data.db.AppDatabase

/** One daily bonus kept on this device: its coins, date, level, strength, time and timestamp. */
data class DailyBonusModel(val coin: Int, val date: String, val level: Int, val strength: Int, val time: String, val timestamp: Long)

/** The daily bonus records that the sign dialog reads, in the DailyBonusModel table of the app database. */
class DailyBonusDao(private val db: AppDatabase) {

    fun getList(): List<DailyBonusModel> {
        val sqlite = db.openHelper.writableDatabase
        sqlite.execSQL("CREATE TABLE IF NOT EXISTS DailyBonusModel (coin INTEGER NOT NULL, date TEXT NOT NULL, level INTEGER NOT NULL, strength INTEGER NOT NULL, time TEXT NOT NULL, timestamp INTEGER NOT NULL PRIMARY KEY)")
        val list = ArrayList<DailyBonusModel>()
        sqlite.query("SELECT coin, date, level, strength, time, timestamp FROM DailyBonusModel ORDER BY timestamp").use {
            while (it.moveToNext()) list.add(DailyBonusModel(it.getInt(0), it.getString(1), it.getInt(2), it.getInt(3), it.getString(4), it.getLong(5)))
        }
        return list
    }
}

fun AppDatabase.dailyBonusDao() = DailyBonusDao(this)
