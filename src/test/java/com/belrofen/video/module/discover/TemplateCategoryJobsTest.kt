/*
 * Checks that the template category screen opens on the category id the route is given and shows
 * that category's templates. The route is built with ARouter, and the activity is then built with
 * `started()`. Because the pager and its fragment fill in asynchronously, the test polls with
 * `idleUntil` before each read.
 */
package com.belrofen.video.module.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.discover.ui.template.TemplateCategoryActivity
import com.belrofen.video.module.discover.ui.template.TemplateFragment
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The discover tab's template categories, opened at the category a section's "see all" names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TemplateCategoryJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theCategoriesWithVerticalTemplatesAreListedAndTheNamedOneShowsItsTemplates() {
        // 161 is the vertical part of "Business"; "Recommended" serves search and is no tab
        ARouter.getInstance().build("/module_discover/template_category_activity").withInt("ARG_ID", 161).navigation()
        val activity = Robolectric.buildActivity(TemplateCategoryActivity::class.java, started()).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        // Exactly one tab is expected, so any category listed without vertical templates, or a
        // search-only one, would fail here.
        assertEquals(1, pager.adapter!!.itemCount)
        // This is a lambda rather than a value because the pager creates the page fragment after
        // layout, so each poll has to look it up again.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<TemplateFragment>().firstOrNull() }
        idleUntil { page()?.view?.findViewById<RecyclerView>(R.id.rv)?.findViewHolderForAdapterPosition(0) != null }
        // The first card is read only once its view holder exists, which means the list has been
        // bound and laid out.
        val card = page()!!.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView
        // the template's cover fills its column
        assertEquals(card.width - card.paddingLeft - card.paddingRight, card.findViewById<View>(R.id.ivCover).width)
    }
}
