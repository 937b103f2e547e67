package com.wj.baselib.data

import com.wj.baselib.app.BaseApplication
import com.wj.baselib.data.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun applicationStartsAndUserRowReadsBack() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.mApplication)
        val user = UserModel(
            "a1", 3600, "r1", "Bearer", 1, "120", "2026-01-01", "u@example.com", null, 7,
            null, null, null, "u", null, null, 1, null, null, false, "INV7", false, null, null,
            0, false, 0, false, 0
        )
        // the builder allows no main-thread queries, as in the app
        val read = Executors.newSingleThreadExecutor().submit<UserModel?> {
            val dao = AppDatabase.db.userDao()
            dao.clear()
            dao.insert(user)
            dao.getUserInfo()
        }.get()
        assertEquals(user, read)
    }
}
