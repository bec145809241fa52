/*
 * Opens the customize page with the square's first voice and works its controls in order. Listen
 * with no text gives the input tip toast, and listen after typing switches the button to its stop
 * text. Change opens the voice sheet, where a tap on the second row's hot area sets the page's
 * voice name. The static estimate getTTSDuration is also checked on a short sentence.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityDubCustomizeBinding
import com.belrofen.video.module.res.R as CommonR
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Text to voice: the customize page voices the typed text with the voice chosen in the square, or another from its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DubCustomizeJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun customizePageVoicesTheTypedTextAndPlaysIt() {
        val intent = chooseInSquare(backend, dubSetup(backend), 0)
        val page = Robolectric.buildActivity(DubCustomizeActivity::class.java, intent).setup().get()
        val binding = ActivityDubCustomizeBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The voice chosen in the square is shown before any tap.
        assertEquals("Xiaoyun", binding.tvDub.text.toString())
        binding.tvListen.performClick()
        assertEquals(page.getString(CommonR.string.dub_tip_input), ShadowToast.getTextOfLatestToast())

        binding.etInput.setText("今天天气很好，我们一起去公园散步吧。")
        // 7 characters at the default 100 ms each make 700 ms, which the estimate rounds up to one second
        assertEquals(1000L, DubCustomizeActivity.getTTSDuration("今天天气很好。", -1))
        // Two seconds of looper time let the text change settle before the second listen tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        binding.tvListen.performClick()
        val stop = page.getString(CommonR.string.ps_stop_audio)
        // The stop text shows that playback has begun.
        idleUntil { binding.tvListen.text.toString() == stop }

        // another voice from the sheet of voices
        binding.tvChange.performClick()
        // A lambda, so each call searches again: the sheet and its child list are added
        // asynchronously and give null until then.
        val rows = { (page.supportFragmentManager.findFragmentByTag("DubBottomDialog") as? DubBottomDialog)
            ?.childFragmentManager?.fragments?.filterIsInstance<DubFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        idleUntil { rows()?.findViewHolderForAdapterPosition(1) != null }
        // Row 1 is the second voice; a tap on its hot area picks it, and the sheet hands the
        // choice back to the page.
        rows()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.viewHot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ming", binding.tvDub.text.toString())
    }
}
