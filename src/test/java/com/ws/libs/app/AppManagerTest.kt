/*
 * Follows two activities through their lifecycle while AppManager tracks them. After init with the
 * application, a foreground listener and a quit listener log their events into one list. Starting
 * both activities gives a stack of two, with the second on top, and one foreground event.
 * Finishing by class affects only that activity, and stopping both gives a single background
 * event. Destroying both fires quit, empties the stack and leaves the first activity's simple name
 * in hisShowActivity.
 */
package com.ws.libs.app

import android.app.Activity
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.app.listener.AppQuitListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {

    /**
     * Two separate classes let lookups by class tell the activities apart.
     */
    class FirstActivity : Activity()
    class SecondActivity : Activity()

    @Test
    fun tracksActivityStackForegroundAndQuit() {
        AppManager.init(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val active = object : AppActiveListener {
            override fun onAppBackgroundToForeground(activity: Activity) {
                events.add("foreground")
            }

            override fun onAppForegroundToBackground(activity: Activity) {
                events.add("background")
            }
        }
        val quit = object : AppQuitListener {
            override fun onQuit() {
                events.add("quit")
            }
        }
        AppManager.addAppActiveListener(active)
        AppManager.addAppQuitListener(quit)

        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        assertEquals(2, AppManager.getActivityCount())
        assertSame(second.get(), AppManager.getTopActivity())
        assertTrue(AppManager.isActivityRunning(FirstActivity::class.java))
        assertEquals(listOf("foreground"), events)

        /**
         * Finishing by class marks only the second activity as finishing; the test destroys both
         * activities later.
         */
        AppManager.finishActivity(SecondActivity::class.java)
        assertTrue(second.get().isFinishing)
        assertFalse(first.get().isFinishing)

        first.pause().stop()
        second.pause().stop()
        /**
         * The background event comes once, after both activities have stopped.
         */
        assertEquals(listOf("foreground", "background"), events)
        assertFalse(AppManager.isAppForeground())

        second.destroy()
        first.destroy()
        assertEquals(listOf("foreground", "background", "quit"), events)
        assertEquals(0, AppManager.getActivityCount())
        assertNull(AppManager.getTopActivity())
        /**
         * With first destroyed last, hisShowActivity holds its simple class name.
         */
        assertEquals("FirstActivity", AppManager.hisShowActivity)
        AppManager.removeAppQuitListener(quit)
    }
}
