package com.belrofen.video.module.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.discover.ui.resources.DiscoverResourceFragment
import com.belrofen.video.module.discover.ui.resources.adapter.MainAvatarAdapter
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
    fun resourcePageShowsOneRowPerConfiguredSectionThenTheFooter() {
        val fragment = ARouter.getInstance().build("/module_discover/main_discover_fragment").navigation() as Fragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<ViewPager2>(R.id.viewPager2).currentItem = 1
        val page = { fragment.childFragmentManager.fragments.filterIsInstance<DiscoverResourceFragment>().firstOrNull() }
        idleUntil { page()?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.let { it.itemCount > 0 } == true }
        // home_discover_config lists only the avatar section: its row (category avatar_business), then the footer
        val adapters = (page()!!.requireView().findViewById<RecyclerView>(R.id.rv).adapter as ConcatAdapter).adapters
        assertEquals(listOf(MainAvatarAdapter::class.java, MainFooterAdapter::class.java), adapters.map { it.javaClass })
        assertEquals(2, (adapters[0] as MainAvatarAdapter).resourceList?.size)
    }
}
