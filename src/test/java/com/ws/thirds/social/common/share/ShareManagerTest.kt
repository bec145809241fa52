package com.ws.thirds.social.common.share

import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShareManagerTest {

    @Test
    fun systemShareSendsTheVideoThroughTheChooserAndMissingAppsRefuse() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "export.mp4").apply { writeText("mp4") }

        assertTrue(ShareManager.share(app, ShareEntity.createVideoShare(SharePlatform.MORE, video.path, "Share", "")))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream Uri has the app's fileProvider authority, so the file path is sent as a
        // content Uri and not as a file Uri.
        assertEquals("${app.packageName}.fileProvider", stream.authority)

        // With install tips set, a platform whose app is missing is refused without opening anything.
        val whatsapp = ShareEntity.createVideoShare(SharePlatform.WHATSAPP, video.path, "Share", "not installed")
        assertFalse(ShareManager.share(app, whatsapp))
        // nextStartedActivity removes what it returns, so null means nothing was started after the
        // chooser.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
