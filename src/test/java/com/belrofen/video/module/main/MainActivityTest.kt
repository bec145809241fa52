package com.belrofen.video.module.main

import android.os.Looper
import android.view.View
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.ui.LoginActivity
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.entity.MainTabEnum
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.personal.ui.MainPersonalFragment
import com.belrofen.video.module.project.MainCreativeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("app.backend.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    private fun MainActivity.tap(id: Int): MainActivity {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    private fun MainActivity.shown(): Class<*>? =
        supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }?.javaClass

    @Test
    fun homeTabFirstAndTheOtherTabsAfterLogin() {
        MMKVManger.privacyAgree = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(MainTabEnum.TAB_HOME, main.getCurrentSelectTab())

        main.tap(R.id.llTabProject)
        assertEquals(LoginActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
        assertEquals(MainTabEnum.TAB_HOME, main.getCurrentSelectTab())

        AccountModel.instance.setUserInfo(LoginInfoData(access_token = "token", uid = 1))
        assertEquals(MainCreativeFragment::class.java, main.tap(R.id.llTabProject).shown())
        assertEquals(MainTabEnum.TAB_DISCOVER, main.tap(R.id.llTabDiscover).getCurrentSelectTab())
        assertEquals(MainPersonalFragment::class.java, main.tap(R.id.llTabMine).shown())
        assertEquals(MainTabEnum.TAB_HOME, main.tap(R.id.llTabHome).getCurrentSelectTab())
    }
}
