package com.belrofen.video.module.common.base

import android.os.Looper
import com.belrofen.video.module.common.ARouterInit
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The screens' shared loading dialog, in the forms the login and talking-photo screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoadingTest {

    @Test
    fun aDelayedLoadingShowsOnlyForSlowWorkAndBackCancelsOnlyWhenAllowed() {
        ARouterInit.init(RuntimeEnvironment.getApplication(), false)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // work done within the delay: the loading never shows
        screen.showLoading(collCancellable = false, delayMillis = 500L)
        looper.idleFor(Duration.ofMillis(300))
        screen.hideLoading()
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(screen.isLoadingVisible)
        // slower work: it shows, and back leaves it on screen
        screen.showLoading(collCancellable = false, delayMillis = 500L)
        looper.idleFor(Duration.ofMillis(600))
        assertTrue(screen.isLoadingVisible)
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(screen.isLoadingVisible)
        screen.hideLoading()
        // a cancelable loading: back closes it and stops the work
        var cancelled = false
        screen.showLoading(cancelAction = { cancelled = true })
        ShadowDialog.getLatestDialog().onBackPressed()
        looper.idle()
        assertTrue(cancelled)
        assertFalse(screen.isLoadingVisible)
    }
}
