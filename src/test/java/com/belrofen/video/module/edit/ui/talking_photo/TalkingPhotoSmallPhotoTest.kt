/*
 * Checks that the talking photo screen refuses a small picked photo. Logged in and with the
 * talking photo tips marked as shown, the test opens the screen from its forward call, waits past
 * the picker's open guard, taps the upload area and hands a 120 by 120 PNG to the picker's result
 * listener. It then waits for a toast and requires its text to be the unsupported selection string
 * from the common resources.
 */
package com.belrofen.video.module.edit.ui.talking_photo

import android.os.Looper
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.forwardTalkingPhotoMainActivity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.ui.talking_photo.main.TalkingPhotoMainActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TalkingPhotoSmallPhotoTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aPhotoUnder200PixelsIsRefusedBeforeAnyUpload() {
        val app = RuntimeEnvironment.getApplication()
        backend.login("13800000053")
        // Marks the talking photo tips as already shown before the screen opens.
        MMKVManger.talkingPhotoTipsShowed()
        forwardTalkingPhotoMainActivity()
        // The forward call only starts an intent; the test reads it from the application and
        // builds the screen from it.
        val screen = Robolectric.buildActivity(TalkingPhotoMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // PictureSelector ignores an open within 600 ms of the last one, counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.findViewById<android.view.View>(R.id.viewUploadPic).performClick()
        // ImageIO writes the PNG on the JVM, at 120 by 120, the small size under test.
        val photo = File(app.cacheDir, "small.png").apply { ImageIO.write(BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", this) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        // Waiting for any toast and then comparing its text means a different toast fails the
        // assert instead of stalling the wait.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The expected text comes from the common resources module, not this module's R.
        assertEquals(screen.getString(com.belrofen.video.module.res.R.string.ps_select_no_support), ShadowToast.getTextOfLatestToast())
    }
}
