/*
 * Runs the IP image settings screen end to end. It opens the screen by route and waits for both
 * loading views to hide with no error shown. It then picks a background in BackgroundListActivity,
 * commits, and reads the current image back through a new FensaVoViewModel to check that an avatar
 * resource and a voice resource were both saved. Navigation in Robolectric only records intents,
 * so each activity is built from the intent its opener recorded. Every tap goes through tap() so
 * the looper clock first moves past the tap guard's interval.
 */
package com.belrofen.video.module.home.ip

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoViewModel
import com.belrofen.video.module.home.ip.ui.image.BackgroundListActivity
import com.belrofen.video.module.home.ip.ui.image.ImageSettingsActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/** The IP image settings against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ImageSettingsJobsTest {
    /**
     * Logs in the user whose image is saved and read back.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theSettingsOfferTheHotAvatarAndVoiceAndSaveThemAsTheUsersImage() {
        backend.login("13800000026")
        // the downloader's provider (its library manifest isn't merged) and a device with room for the avatar
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // 1 shl 20 is 1,048,576, used as the total, free and available block counts of the data
        // dir.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().dataDir, 1 shl 20, 1 shl 20, 1 shl 20)
        ARouter.getInstance().build("/module_home_ip/image_settings_activity").navigation()
        // The intent recorded by the route is replayed into a built ImageSettingsActivity so its
        // extras reach the screen.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(ImageSettingsActivity::class.java, intent).setup().get()
        val loading = listOf(R.id.gifLoading, R.id.lvLoading).map { activity.findViewById<View>(it) }
        // Done as soon as neither loading view is VISIBLE; GONE and INVISIBLE both count.
        idleUntil { loading.none { it.visibility == View.VISIBLE } }
        // Loading ending is not enough: the error group must stay GONE, so a failed request fails
        // here.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.errorGroup).visibility)

        // the hot avatar stands on a transparent background, so one is picked from the list
        tap(activity.findViewById(R.id.changeBackgroundLayout))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Built from the intent that the background tap recorded.
        val list = Robolectric.buildActivity(BackgroundListActivity::class.java, app.nextStartedActivity).setup().get()
        // the grid shows its footer row at once: wait for a background row before it
        val items = { list.findViewById<ViewGroup>(android.R.id.content).descendants.filterIsInstance<RecyclerView>().firstOrNull { it.adapter !is FragmentStateAdapter && it.childCount > 1 } }
        idleUntil { items() != null }
        // The first child is the background row that gets picked.
        tap(items()!!.getChildAt(0))
        // the background downloads, then "select" hands it back
        idleUntil { tap(list.findViewById(R.id.tvSelect)); list.isFinishing }
        tap(activity.findViewById(R.id.btnCommit))
        // The expected toast text is the success string from the res module.
        val saved = activity.getString(com.belrofen.video.module.res.R.string.image_settings_set_success)
        idleUntil { ShadowToast.getTextOfLatestToast() == saved }
        // runBlocking calls the suspend getter on the test thread through a FensaVoViewModel
        // instance separate from the screen.
        val image = runBlocking { FensaVoViewModel().getCurrentImage() }
        // A null at either level (image.human or its res_id, image.tts or its res_id) fails these
        // checks.
        assertNotNull(image.human?.res_id)
        assertNotNull(image.tts?.res_id)
    }

    /** A tap after the tap guard's interval. */
    private fun tap(view: View) {
        // Moves the main looper clock by one second and runs whatever falls due, so the click does
        // not land inside the guard's interval after the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }
}
