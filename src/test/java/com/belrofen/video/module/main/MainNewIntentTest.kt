/*
 * Stops a signed-in main screen, hands it a new intent with ARG_POSITION 2 and ARG_ID 7, then
 * restarts and resumes it. The project tab must then be selected, with the creations fragment as
 * the only visible tagged tab, even though that tab was never shown before.
 */
package com.belrofen.video.module.main

import android.content.Intent
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.project.MainCreativeFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen is singleTask: export's "My creations" reaches the stopped screen again through onNewIntent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainNewIntentTest {

    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun theCreationsTabNeverOpenedBeforeTakesTheExportedVideo() {
        MMKVManger.privacyAgree = true
        account.login("13800000000")
        // Pausing and stopping first makes the intent arrive while the screen is in the
        // background.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop()
        main.newIntent(Intent().putExtra("ARG_POSITION", 2).putExtra("ARG_ID", 7L))
        main.restart().resume()
        assertEquals(MainTabEnum.TAB_PROJECT, main.get().getCurrentSelectTab())
        // single fails unless exactly one added, unhidden fragment carries its own class name as
        // its tag.
        val shown = main.get().supportFragmentManager.fragments.single { it.isAdded && !it.isHidden && it.tag == it.javaClass.simpleName }
        assertEquals(MainCreativeFragment::class.java, shown.javaClass)
    }
}
