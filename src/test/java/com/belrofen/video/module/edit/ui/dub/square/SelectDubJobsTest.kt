/*
 * Opens the select dub page by route with type 2, the slug my_custom_voice and a preselected id
 * 402. It waits for the personal tab and its own-voices fragment, taps convert, and reads the
 * choice posted to the bus under KEY_DUB_RES. The posted node must carry the slug and id passed
 * in, and the page must finish.
 */
package com.belrofen.video.module.edit.ui.dub.square

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.common.omp.CategoryResourceNode
import com.belrofen.video.module.edit.ui.assets.MyDubSetFragment
import eventbus.EventBus
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.ActivityDubSquareBinding
import com.belrofen.video.module.res.R as CommonR
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The voice picker of the image settings: the chosen voice goes back on the bus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SelectDubJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun selectDubHandsTheChosenOwnVoiceBackToImageSettings() {
        // The returned player list is not needed; only the login and the player hooks are.
        dubSetup(backend)
        ARouter.getInstance().build("/module_edit/select_dub").withInt("ARG_TYPE", 2)
            .withString("ARG_SLUG", "my_custom_voice").withInt("ARG_SELECT_ID", 402).navigation()
        val page = Robolectric.buildActivity(SelectDubActivity::class.java, started()).setup().get()
        val binding = ActivityDubSquareBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // the data set names no voice categories for this picker: only the user's own voices are offered
        idleUntil { binding.tabLayout.tabCount > 0 }
        assertEquals(page.getString(CommonR.string.main_tab_personal), binding.tabLayout.getTabAt(0)!!.text.toString())
        // A tvTitle in the fragment's view shows its rows are bound before convert is tapped.
        idleUntil { page.supportFragmentManager.fragments.any { it is MyDubSetFragment && it.view?.findViewById<View>(R.id.tvTitle) != null } }
        binding.btnConvert.performClick()
        // Idles the looper so the bus post and the finish run.
        shadowOf(Looper.getMainLooper()).idle()
        // value!! fails if nothing was posted under the key.
        val chosen = EventBus.get().with<CategoryResourceNode>("KEY_DUB_RES").value!!
        assertEquals("my_custom_voice", chosen.categoryNodeSlug)
        assertEquals(402, chosen.resourceNode.id)
        assertTrue(page.isFinishing)
    }
}
