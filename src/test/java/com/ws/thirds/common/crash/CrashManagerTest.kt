/*
 * Checks under Robolectric, with App as the application, that CrashManager.init starts Bugly under
 * the given app id, that setUserId reaches CrashReport, and that a throwable passed to
 * reportThrowable ends up stored by Bugly.
 */
package com.ws.thirds.common.crash

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.belrofen.video.app.App
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.extensions.reportThrowable
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CrashManagerTest {

    /** The caught exceptions that Bugly has stored in its own database (its tables come a moment after the file). */
    private fun buglyCrashes(): Long {
        val app = RuntimeEnvironment.getApplication()
        // The journal file shares the bugly_db prefix and is skipped; with no database file yet
        // the count is 0.
        val name = app.databaseList().firstOrNull { it.startsWith("bugly_db") && !it.endsWith("-journal") } ?: return 0
        return SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READONLY)
            .use { runCatching { DatabaseUtils.queryNumEntries(it, "t_cr") }.getOrDefault(0) }
    }

    @Test
    fun initStartsBuglyAndHandsItTheUserAndTheReports() {
        CrashManager.init("BUGLY_APP_ID_DEBUG", false)
        assertTrue(CrashModule.getInstance().hasInitialized())
        assertEquals("BUGLY_APP_ID_DEBUG", CrashReport.getAppID())

        CrashManager.setUserId("user-7")
        assertEquals("user-7", CrashReport.getUserId())

        IllegalStateException("boom").reportThrowable()
        // Waits with idleUntil for a stored row instead of asserting once.
        idleUntil { buglyCrashes() > 0 }
    }
}
