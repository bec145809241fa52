/*
 * Walks the main screen's bottom tabs, first signed out and then signed in. tap clicks a tab view
 * and drains the main looper. nextStarted polls for a launched screen, because routing finishes on
 * another thread. shown picks the one visible tab fragment. Signed out, the project tab sends the
 * user to login and home stays selected; after login, each tab tap selects its own tab.
 */
package com.belrofen.video.module.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.personal.ui.MainPersonalFragment
import com.belrofen.video.module.project.MainCreativeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {

    @get:Rule
    val account = AccountBackendRule()

    private fun MainActivity.tap(id: Int): MainActivity {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /** The router starts screens after its interceptors ran on a worker thread. */
    private fun nextStarted(): Intent? {
        // Up to 150 rounds with a 20 ms sleep gives the worker thread about three seconds. Each
        // round first drains the main looper, where the start lands.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        // Returns null when no screen started within the rounds.
        return null
    }

    private fun MainActivity.shown(): Class<*>? =
        supportFragmentManager.fragments  // the tabs are tagged with their class name
            .singleOrNull { it.isAdded && !it.isHidden && it.tag == it.javaClass.simpleName }?.javaClass

    @Test
    fun homeTabFirstAndTheOtherTabsAfterLogin() {
        // Set before the screen is built, so it starts with the privacy flag agreed.
        MMKVManger.privacyAgree = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(MainTabEnum.TAB_HOME, main.getCurrentSelectTab())

        main.tap(R.id.llTabProject)
        assertEquals(LoginActivity::class.java.name, nextStarted()?.component?.className)
        // Login is started instead, and the selection stays on home.
        assertEquals(MainTabEnum.TAB_HOME, main.getCurrentSelectTab())

        account.login("13800000000")
        // After login, the same tap shows the creations fragment.
        assertEquals(MainCreativeFragment::class.java, main.tap(R.id.llTabProject).shown())
        assertEquals(MainTabEnum.TAB_DISCOVER, main.tap(R.id.llTabDiscover).getCurrentSelectTab())
        assertEquals(MainPersonalFragment::class.java, main.tap(R.id.llTabMine).shown())
        assertEquals(MainTabEnum.TAB_HOME, main.tap(R.id.llTabHome).getCurrentSelectTab())
    }
}
