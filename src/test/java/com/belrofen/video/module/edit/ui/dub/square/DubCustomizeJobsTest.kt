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

/** Text to voice: the customize page voices the typed text with the voice chosen in the square. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubCustomizeJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun customizePageVoicesTheTypedTextAndPlaysIt() {
        val page = Robolectric.buildActivity(DubCustomizeActivity::class.java, chooseInSquare(backend, dubSetup(backend), 0)).setup().get()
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

}
