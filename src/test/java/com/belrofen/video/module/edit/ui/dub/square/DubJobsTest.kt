package com.belrofen.video.module.edit.ui.dub.square

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.omp.CategoryResourceNode
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.ui.assets.MyDubSetFragment
import eventbus.EventBus
import com.belrofen.video.module.common.utils.ArouterHelper
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import com.belrofen.video.module.res.R as CommonR
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Dub: the voice square opened by its link, a voice auditioned and chosen, its text voiced on the customize page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun players() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(4000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        backend.login(MOBILE)
    }

    private fun started(): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The square from its link, on the Chinese voices, with [pick] chosen; returns the customize page's intent. */
    private fun chooseInSquare(pick: Int): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ArouterHelper.toDynamicPage(host, "bobao://text_to_voice?source=banner")
        val square = Robolectric.buildActivity(DubSquareActivity::class.java, started()).setup().get()
        val binding = ActivityDubSquareBinding.bind(square.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.tabLayout.tabCount == 3 }
        assertEquals(listOf("Chinese", "English"), (1..2).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        binding.viewPager2.currentItem = 1
        val rows = { square.supportFragmentManager.fragments.filterIsInstance<DubFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rv) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
        val row = rows()!!.findViewHolderForAdapterPosition(pick)!!.itemView
        row.findViewById<View>(R.id.ivPlay).performClick()
        assertTrue(players.any { it.dataSource == DataSource.toDataSource(backend.server.url() + "/media/voice.wav") })
        row.findViewById<View>(R.id.viewHot).performClick()
        binding.btnConvert.performClick()
        return started()
    }

    @Test
    fun squareAuditionsAVoiceAndOpensTheCustomizePageWithTheChosenOne() {
        val next = chooseInSquare(1)
        assertEquals(DubCustomizeActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(402, (next.getSerializableExtra("ARG_NODE") as ResourceNode).id)
        assertEquals(41, next.getIntExtra("ARG_ORIGIN_ID", 0))
    }

    @Test
    fun customizePageVoicesTheTypedTextAndPlaysIt() {
        val page = Robolectric.buildActivity(DubCustomizeActivity::class.java, chooseInSquare(0)).setup().get()
        val binding = ActivityDubCustomizeBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Xiaoyun", binding.tvDub.text.toString())
        // the tap guard keeps the last tap's time across tests, on a clock that starts over in each
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.tvListen.performClick()
        assertEquals(page.getString(CommonR.string.dub_tip_input), ShadowToast.getTextOfLatestToast())

        binding.etInput.setText("今天天气很好，我们一起去公园散步吧。")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        binding.tvListen.performClick()
        val stop = page.getString(CommonR.string.ps_stop_audio)
        idleUntil { binding.tvListen.text.toString() == stop }
    }

    @Test
    fun selectDubHandsTheChosenOwnVoiceBackToImageSettings() {
        ARouter.getInstance().build("/module_edit/select_dub").withInt("ARG_TYPE", 2)
            .withString("ARG_SLUG", "my_custom_voice").withInt("ARG_SELECT_ID", 402).navigation()
        val page = Robolectric.buildActivity(SelectDubActivity::class.java, started()).setup().get()
        val binding = ActivityDubSquareBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // the data set names no voice categories for this picker: only the user's own voices are offered
        idleUntil { binding.tabLayout.tabCount > 0 }
        assertEquals(page.getString(CommonR.string.main_tab_personal), binding.tabLayout.getTabAt(0)!!.text.toString())
        idleUntil { page.supportFragmentManager.fragments.any { it is MyDubSetFragment && it.view?.findViewById<View>(R.id.tvTitle) != null } }
        binding.btnConvert.performClick()
        val chosen = EventBus.get().with<CategoryResourceNode>("KEY_DUB_RES").value!!
        assertEquals("my_custom_voice", chosen.categoryNodeSlug)
        assertEquals(402, chosen.resourceNode.id)
        assertTrue(page.isFinishing)
    }

    private companion object {
        const val MOBILE = "13800000051"
    }
}
