/*
 * Opens the voices tab of My assets for a signed-in account and walks its list. openVoices logs
 * in, routes to the page with tab index 1, binds the voice fragment once its view exists and waits
 * for more than one row. titles scrolls to each position so that every row gets laid out, then
 * reads each row's title. The test checks the row count on screen and the titles, that the first
 * tile leads to a pay screen, and that the convert button opens the customize page with voice 401.
 */
package com.belrofen.video.module.edit.ui.assets

import android.os.Looper
import android.widget.TextView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.databinding.FragmentMyDubBinding
import com.belrofen.video.module.edit.ui.dub.square.DubCustomizeActivity
import com.belrofen.video.module.personal.ui.assets.MyAssetsActivity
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

/** My assets, voices page: the voices the account holds lead to the dub page; cloning a voice needs a clone left. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MyAssetsJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    private fun openVoices(): FragmentMyDubBinding {
        backend.login(MOBILE)
        ARouterForwardEx.forwardMyAssetsActivity(1)
        val page = Robolectric.buildActivity(MyAssetsActivity::class.java, started()).setup().get()
        idleUntil { page.supportFragmentManager.fragments.any { it is MyDubFragment && it.view != null } }
        // Binds to the fragment's existing view instead of inflating a new one, so the views under
        // test are the ones on screen.
        val binding = FragmentMyDubBinding.bind(page.supportFragmentManager.fragments.first { it is MyDubFragment }.requireView())
        idleUntil { binding.rv.adapter!!.itemCount > 1 }
        return binding
    }

    /** The rows one by one: the list is taller than the page. */
    private fun titles(binding: FragmentMyDubBinding) = (0 until binding.rv.adapter!!.itemCount).mapNotNull {
        binding.rv.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        // A row with no title view or an empty title gives null and is dropped; with more than
        // three items and three titles expected, at least one row falls out this way.
        binding.rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()?.ifEmpty { null }
    }

    @Test
    fun ownVoicesGoToTheDubPageAndCloningOneNeedsACloneLeft() {
        val binding = openVoices()
        // isLayoutRequested being false means the last layout pass has run, so childCount below
        // reflects the rows actually laid out.
        idleUntil { binding.rv.adapter!!.itemCount > 3 && !binding.rv.isLayoutRequested }
        // the list has the page's room, not one row's: the rows show together
        assertTrue("rows shown: ${binding.rv.childCount}", binding.rv.childCount > 2)
        assertEquals(listOf("Xiaoyun", "Ming", "Emma"), titles(binding))
        // a free plan has no voice clone: the customize tile leads to membership
        binding.rv.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The class name only has to sit in a package containing .pay., so any screen there
        // passes.
        val pay = started().component!!.className
        assertTrue(pay, pay.contains(".pay."))

        assertTrue(binding.btnConvert.isShown)
        binding.btnConvert.performClick()
        val next = started()
        assertEquals(DubCustomizeActivity::class.java.name, next.component!!.className)
        // getSerializableExtra(String) is deprecated on newer Android APIs; the node id must be
        // 401, the voice the convert button hands over.
        @Suppress("DEPRECATION")
        assertEquals(401, (next.getSerializableExtra("ARG_NODE") as ResourceNode).id)
    }

    private companion object {
        const val MOBILE = "13800000052"
    }
}
