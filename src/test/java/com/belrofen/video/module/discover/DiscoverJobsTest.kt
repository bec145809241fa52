/*
 * The discover fragment is hosted in a bare FragmentActivity and its pager is moved to page 1,
 * where DiscoverResourceFragment lives. The test waits until that page's ConcatAdapter ends in
 * MainFooterAdapter. It checks the section adapters' classes and order, and that the avatar
 * section holds two resources. Each of the four rows' see-all is then tapped, and the simple names
 * of the started activities are recorded.
 */
package com.belrofen.video.module.discover

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.discover.ui.resources.DiscoverResourceFragment
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarTemplateAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarVoiceAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.TalkingPhotoTemplateAdapter
import com.belrofen.video.module.discover.ui.resources.adapter.MainFooterAdapter
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import com.belrofen.video.module.account.AccountBackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The discover tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DiscoverJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun resourcePageShowsOneRowPerConfiguredSectionThenTheFooterAndEachSeeAllOpensItsPage() {
        val fragment = ARouter.getInstance().build("/module_discover/main_discover_fragment").navigation() as Fragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1
        val page = { fragment.childFragmentManager.fragments.filterIsInstance<DiscoverResourceFragment>().firstOrNull() }
        // A footer as the last adapter is taken as the sign that every section row is in place.
        idleUntil { (page()?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter as? ConcatAdapter)?.adapters?.lastOrNull() is MainFooterAdapter }
        // home_discover_config lists the avatar, voice, template and talking-photo sections, each a row in that order, then the footer
        val adapters = (page()!!.requireView().findViewById<RecyclerView>(R.id.rv).adapter as ConcatAdapter).adapters
        assertEquals(listOf(MainAvatarAdapter::class.java, MainAvatarVoiceAdapter::class.java, MainAvatarTemplateAdapter::class.java,
            TalkingPhotoTemplateAdapter::class.java, MainFooterAdapter::class.java), adapters.map { it.javaClass })
        // A null resourceList fails this too, since the comparison is with the Int 2.
        assertEquals(2, (adapters[0] as MainAvatarAdapter).resourceList?.size)
        // each section's "see all" opens its page
        val rows = page()!!.requireView().findViewById<RecyclerView>(R.id.rv)
        val pages = (0..3).map { row ->
            routerAndTapGuardOnThisApp()
            rows.scrollToPosition(row)
            // Rows off screen have no view holder, so each row is scrolled to and waited for
            // before its see-all is clicked.
            idleUntil { rows.findViewHolderForAdapterPosition(row) != null }
            rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tvSeeAll).performClick()
            // Only the simple class name is kept; for example, a name ending in
            // .ui.AvatarVideoActivity becomes AvatarVideoActivity.
            started().component!!.className.substringAfterLast('.')
        }
        assertEquals(listOf("AvatarVideoActivity", "DubSquareActivity", "TemplateCategoryActivity", "TalkingPhotoCategoryActivity"), pages)
    }
}
