/*
 * Opens the music picker through its ARouter route with the backend rule and checks what the
 * resource platform returns. There must be one category tab, "Light", and two rows, the first
 * titled "Morning walk". Tapping that row and then its use button must set the result's MUSIC_ID
 * to "461". ShadowMediaPlayer is configured first, so every player the picker creates has a source
 * and a 4000 ms duration.
 */
package com.belrofen.video.module.common.omp

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ItemMusicNetworkBinding
import com.belrofen.video.module.edit.ui.music.MusicActivity
import com.google.android.material.tabs.TabLayout
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The resource platform as a picker uses it: the category tree gives the tabs, a category's pages the rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class OmpJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun musicPickerListsTheMusicCategoryAndReturnsTheTrackUsed() {
        // Robolectric's MediaPlayer has no duration before a source is set (a device's gives 0): each one gets a source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        // Each MediaPlayer gets a data source as soon as it is created, so the media info provider
        // above applies to it.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("none")) }
        // The navigation is only recorded, and started() hands back its intent so the activity can
        // be built from it.
        ARouter.getInstance().build("/module_edit/music").navigation()
        val intent = started()
        val controller = Robolectric.buildActivity(MusicActivity::class.java, intent).setup()
        val picker = controller.get()

        val tabs = picker.findViewById<TabLayout>(R.id.tabMusicNetwork)
        // The tabs come from the category tree, which loads asynchronously; the test waits until
        // at least one tab exists.
        idleUntil { tabs.tabCount > 0 }
        assertEquals(listOf("Light"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val rows = { picker.findViewById<RecyclerView>(R.id.rvMusicNetwork) }
        // Waiting for the holder at position 1 makes sure both rows are laid out, not just loaded.
        idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, rows().adapter!!.itemCount)

        val first = ItemMusicNetworkBinding.bind(rows().findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("Morning walk", first.tvTitle.text.toString())
        // The row tap comes first, and the looper is drained so the selection is in place before
        // use is tapped.
        first.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        first.tvUse.performClick()
        // The track id is carried as a string extra on the result intent.
        assertEquals("461", shadowOf(picker).resultIntent.getStringExtra(MusicActivity.MUSIC_ID))
        // The controller is driven through to destroy so the picker does not stay alive past this
        // test.
        controller.pause().stop().destroy()
    }
}
