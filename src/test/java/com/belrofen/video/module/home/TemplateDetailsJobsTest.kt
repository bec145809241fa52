/*
 * Follows a template from search to the editor. The test signs in and registers the downloader's
 * provider and free storage, then opens search through the router. It searches "news" and taps the
 * first result to open the template details. The details' create button must start the editor with
 * the template's id and a valid project in which every scene's subtitle layer is visible. Each
 * screen is built from the intent that the previous step started.
 */
package com.belrofen.video.module.home

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.home.adapter.TemplateAdapter
import com.belrofen.video.module.home.ui.TemplateDetailsActivity
import com.belrofen.video.module.search.ui.SearchActivity
import com.liulishuo.okdownload.OkDownloadProvider
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/**
 * The template details against the backend stand-in, in a class of its own: the router starts
 * screens from the first test's Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TemplateDetailsJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aSearchedTemplateOpensInTheDetailsWhoseCreateButtonHandsItsProjectToTheEditor() {
        backend.login("13800000023")
        // the downloader's provider (its library manifest isn't merged) and a device with room for the template
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // 1,048,576 blocks of each kind on dataDir, so the storage check for the template download
        // passes.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().dataDir, 1 shl 20, 1 shl 20, 1 shl 20)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        ARouter.getInstance().build("/module_search/search_activity").navigation()
        // Builds the search screen from the intent that the router navigation just started.
        val search = Robolectric.buildActivity(SearchActivity::class.java, app.nextStartedActivity).setup().get()
        search.onHisAndHotItemClick("news")
        val results = { search.findViewById<RecyclerView?>(com.belrofen.video.module.search.R.id.rvSearch) }
        // Waits until the search results have loaded and at least one row has been laid out.
        idleUntil { (results()?.childCount ?: 0) > 0 }
        tap(results()!!.getChildAt(0))
        val details = Robolectric.buildActivity(TemplateDetailsActivity::class.java, app.nextStartedActivity).setup().get()
        val pager = details.findViewById<ViewPager2>(R.id.viewPager)
        // Waits for both the pages and the create button, because the button exists only once a
        // page has been bound.
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 && pager.findViewById<View>(R.id.llCreateVideo) != null }
        // The template shown on the current page; its id and type are the ones the editor intent
        // must carry.
        val template = (pager.adapter as TemplateAdapter).data[pager.currentItem]
        assertEquals(ResourceType.TEMPLATE.value, template.type)

        tap(pager.findViewById(R.id.llCreateVideo))
        idleUntil { app.peekNextStartedActivity() != null }
        val editor = app.nextStartedActivity
        // The template's id as a Long must be in ARG_ID; 0 is only the default when the extra is
        // missing.
        assertEquals(template.id!!.toLong(), editor.getLongExtra("ARG_ID", 0))
        val project = editor.getSerializableExtra("ARG_ENTRY") as ProjectConfigEntity
        assertFalse(project.isInValid())
        assertTrue(project.getCommonScenes().all { it.getSubTittleLayer()?.visible == true })
    }

    /** A tap after the tap guard's interval (its clock starts over in each test). */
    private fun tap(view: View) {
        // Advancing the clock also runs any main-looper tasks that fall due within those two
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        view.performClick()
    }
}
