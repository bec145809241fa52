/*
 * Drives the home tab in Robolectric against the backend served by AccountBackendRule. Each test
 * sets up the router and tap guard on its own application, agrees to privacy and logs in before
 * the home fragment is built by route and attached to a bare AppCompatActivity. The first test
 * waits for the pager to get pages, then checks the tool and tab counts and that the search bar
 * and a banner start their activities. The second test runs the blank-template action for both
 * orientations and checks the shape of the project handed to the editor.
 */
package com.belrofen.video.module.home.ip

import android.view.View
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.ai.dialogue.ui.AIDialogueActivity
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.home.ip.ui.MainHomeIpFragment
import com.belrofen.video.module.home.ip.ui.ShowHomeTemplateDialogAction
import com.liulishuo.okdownload.OkDownloadProvider
import com.belrofen.video.module.search.ui.SearchActivity
import com.youth.banner.Banner
import com.google.android.material.tabs.TabLayout
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import com.belrofen.video.module.account.AccountBackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.annotation.Config

/** The home tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Each test logs in through this rule with a different mobile number.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    @Config(application = BaseApplication::class) // the tool names are read through it
    fun homeTabFillsToolsFromTheConfigAndOnePagePerTopicChannelAndItsSearchBarAndBannersOpenTheirPages() {
        // Done first, because every build(...).navigation() below goes through ARouter, which has
        // to be set up on this test's application.
        routerAndTapGuardOnThisApp()
        MMKVManger.privacyAgree = true
        backend.login("13800000026")
        // navigation() returns the route's target instance, and the cast fails if the route
        // resolves to anything but a Fragment.
        val fragment = ARouter.getInstance().build("/module_home_ip/home").navigation() as Fragment
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView() below returns its view
        // without idling the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.viewPager2)
        // The pages arrive after loading, so this waits on a missing adapter or a zero item count;
        // the checks below run only once at least one page exists.
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        val tools = fragment.requireView().findViewById<RecyclerView>(R.id.rvTools)
        // ip_home_config lists six tools
        assertEquals(6, tools.adapter!!.itemCount)
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // One tab per pager page, whatever the number of pages.
        assertEquals(pager.adapter!!.itemCount, tabs.tabCount)

        fragment.requireView().findViewById<View>(R.id.llSearch).performClick()
        // A null component in the started intent fails on the !! rather than on the assertion.
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
        // the second banner (the first past the loop's copy of the last) links to the AI dialogue
        val banner = fragment.requireView().findViewById<Banner<*, *>>(R.id.homeBanner)
        // Passing false jumps straight to the item, so no scroll animation has to play out.
        banner.setCurrentItem(2, false)
        // The holder for position 2 exists only once the banner's inner RecyclerView has laid out
        // that page, so the click below waits for it.
        idleUntil { (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2) != null }
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(AIDialogueActivity::class.java.name, started().component!!.className)
    }

    @Test
    @Config(application = BaseApplication::class)
    fun freeCreationAfterTheGuideOpensTheEditorOnTheBlankTemplateOfEachOrientation() {
        routerAndTapGuardOnThisApp()
        MMKVManger.privacyAgree = true
        // The edit guide is marked as shown before the action runs, matching the "after the guide"
        // premise in the test name.
        MMKVManger.setEditGuideShow(true)
        backend.login("13800000027")
        // the template's downloader (its library manifest isn't merged) and a device with room for it
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // Registers 1 shl 20 (1,048,576) blocks as total, free and available for the data dir, so
        // a free-space query there reports room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().dataDir, 1 shl 20, 1 shl 20, 1 shl 20)
        // Cast to MainHomeIpFragment because ShowHomeTemplateDialogAction takes that type.
        val fragment = ARouter.getInstance().build("/module_home_ip/home").navigation() as MainHomeIpFragment
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // For true the project must be taller than it is wide; for false its height must not
        // exceed its width.
        for (vertical in listOf(true, false)) {
            // The action object is invoked directly as a function, with no view tap in between.
            ShowHomeTemplateDialogAction(fragment, vertical)()
            // A missing ARG_ENTRY extra is null and fails the cast.
            val project = started().getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity
            assertEquals(vertical, project.height > project.width)
        }
    }
}
