/*
 * Holds the shared setup for the dub tests, plus two test classes. dubSetup installs Robolectric
 * media player hooks and logs in. chooseInSquare opens the voice square through its deep link,
 * moves to the Chinese tab, auditions a row and taps convert, then returns the intent that
 * follows. DubSquareJobsTest checks that intent's voice and origin ids, and DubSquareCloseJobsTest
 * repeats the audition by hand to check that the player ends when the square is destroyed.
 * dubSetup must run before any screen makes a player, because only players created after the
 * listener is set are recorded.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Signs in and records the players that the screens make. */
internal fun dubSetup(backend: AccountBackendRule): MutableList<ShadowMediaPlayer> {
    val players = mutableListOf<ShadowMediaPlayer>()
    // Every data source reports a 4000 ms duration and no preparation delay, so players prepare
    // without real media.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
    // Each player created from now on is added to the returned list, where callers look for the
    // audition.
    ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    backend.login("13800000051")
    return players
}

/** The square from its link, on the Chinese voices, with [pick] chosen; returns the customize page's intent. */
internal fun chooseInSquare(backend: AccountBackendRule, players: List<ShadowMediaPlayer>, pick: Int): Intent {
    // A plain host activity to start the deep link from.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    ArouterHelper.toDynamicPage(host, "bobao://text_to_voice?source=banner")
    val square = Robolectric.buildActivity(DubSquareActivity::class.java, started()).setup().get()
    val binding = ActivityDubSquareBinding.bind(square.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    // Three tabs: the first, plus the Chinese and English ones checked next.
    idleUntil { binding.tabLayout.tabCount == 3 }
    assertEquals(listOf("Chinese", "English"), (1..2).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
    // Index 1 is the Chinese tab.
    binding.viewPager2.currentItem = 1
    val rows = { square.supportFragmentManager.fragments.filterIsInstance<DubFragment>().firstOrNull()
        ?.view?.findViewById<RecyclerView>(R.id.rv) }
    // Waiting for row 1 means both row 0 and row 1 exist for a pick of either.
    idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
    val row = rows()!!.findViewHolderForAdapterPosition(pick)!!.itemView
    row.findViewById<View>(R.id.ivPlay).performClick()
    // The audition player must have been created on the server's voice file.
    assertTrue(players.any { it.dataSource == DataSource.toDataSource(backend.server.url() + "/media/voice.wav") })
    // The hot area selects the row, and convert then starts the customize page.
    row.findViewById<View>(R.id.viewHot).performClick()
    binding.btnConvert.performClick()
    return started()
}

/** The voice square opened by its link: a voice auditioned and chosen opens the customize page with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubSquareJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun squareAuditionsAVoiceAndOpensTheCustomizePageWithTheChosenOne() {
        val next = chooseInSquare(backend, dubSetup(backend), 1)
        assertEquals(DubCustomizeActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(402, (next.getSerializableExtra("ARG_NODE") as ResourceNode).id)
        // 41 is the origin id the square sets; the default 0 would mean the extra is absent.
        assertEquals(41, next.getIntExtra("ARG_ORIGIN_ID", 0))
    }
}

/** The voice square closed after an audition (a class of its own: the router keeps the first test's app). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubSquareCloseJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun closingTheSquareReleasesItsAuditionPlayer() {
        // The same steps as chooseInSquare, but the controller is kept so the lifecycle can be
        // driven to destroy.
        val players = dubSetup(backend)
        ArouterHelper.toDynamicPage(Robolectric.buildActivity(Activity::class.java).setup().get(), "bobao://text_to_voice?source=banner")
        val square = Robolectric.buildActivity(DubSquareActivity::class.java, started()).setup()
        val binding = ActivityDubSquareBinding.bind(square.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.tabLayout.tabCount == 3 }
        binding.viewPager2.currentItem = 1
        val rows = { square.get().supportFragmentManager.fragments.filterIsInstance<DubFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rv) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
        rows()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivPlay).performClick()
        // single() fails if the tap made anything other than one player on the voice file.
        val audition = players.single { it.dataSource == DataSource.toDataSource(backend.server.url() + "/media/voice.wav") }
        square.pause().stop().destroy()
        // END is the shadow player's state after release().
        assertEquals(ShadowMediaPlayer.State.END, audition.state)
    }
}
