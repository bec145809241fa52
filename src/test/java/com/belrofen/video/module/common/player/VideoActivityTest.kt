/*
 * Copies a bundled raw video into the app's files directory and opens the full-screen player on it
 * through VideoActivity.create and the recorded start. It checks the title, the 00:02 duration
 * shown once the video plays, and that a tap on the player pauses it. ARouterInit runs first
 * because the screen is opened through its route.
 */
package com.belrofen.video.module.common.player

import android.view.View
import android.widget.TextView
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.ARouterInit
import com.belrofen.video.module.common.R
import com.ws.libs.app.base.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The full-screen player opened through its route on a video of this device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class VideoActivityTest {

    @Test
    fun theRoutePlaysALocalVideoAndPausesOnTap() {
        val app = RuntimeEnvironment.getApplication()
        ARouterInit.init(app, false)
        val video = File(app.filesDir, "ip_success.mp4")
        // The player takes a file path, so the raw resource is written out to a real file first.
        app.resources.openRawResource(com.belrofen.video.R.raw.ip_success).use { input -> video.outputStream().use { input.copyTo(it) } }

        VideoActivity.create("Welcome", video.path)
        val intent = started()
        val controller = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        val player = controller.get()
        assertEquals("Welcome", player.findViewById<TextView>(R.id.tvTitle).text.toString())
        val pause = player.findViewById<View>(R.id.ivBottomPause)
        // The bottom pause button becoming visible is taken as the sign that playback has started.
        idleUntil { pause.visibility == View.VISIBLE }
        // The duration text is filled in once the media is ready, and 00:02 is the mm:ss form of
        // the sample's length.
        idleUntil { player.findViewById<TextView>(R.id.tvDuration).text.toString() == "00:02" }

        // A tap on the player view pauses playback. In the paused state ivPlay is shown and the
        // pause button is set to INVISIBLE, not GONE.
        player.findViewById<View>(R.id.player).performClick()
        idleUntil { player.findViewById<View>(R.id.ivPlay).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, pause.visibility)
        controller.pause().stop().destroy()
    }
}
