/*
 * The discover fragment is fetched by its ARouter path, hosted in a bare FragmentActivity, and the
 * test waits until the DiscoverCaseFragment child's list has rows. A tap is simulated at the
 * centre of the first row. The started intent must open DiscoverCasePreviewActivity with a
 * CaseEntity titled A product launch under ARG_ENTITY.
 */
package com.belrofen.video.module.discover

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.discover.entity.CaseEntity
import com.belrofen.video.module.discover.ui.cases.DiscoverCaseFragment
import com.belrofen.video.module.discover.ui.cases.DiscoverCasePreviewActivity
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The discover tab's first page: the configured cases, each opening its preview when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DiscoverCaseJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aTappedCaseOpensItsPreview() {
        val fragment = ARouter.getInstance().build("/module_discover/main_discover_fragment").navigation() as Fragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its child fragments can be looked up right
        // after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The lookup is rerun on every call because the child fragment and its view may not exist
        // yet when the test starts waiting.
        val rv = { fragment.childFragmentManager.fragments.filterIsInstance<DiscoverCaseFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        idleUntil { (rv()?.childCount ?: 0) > 0 }
        // a tap is a touch on the list that lands on the item
        val item = rv()!!.getChildAt(0)
        // The point is the item's centre in the list's coordinates, since the events are sent to
        // the list, not the item.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        val now = SystemClock.uptimeMillis()
        rv()!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP comes 50 ms after the DOWN at the same point, so the gesture reads as a tap
        // rather than a scroll or long press.
        rv()!!.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val intent = started()
        assertEquals(DiscoverCasePreviewActivity::class.java.name, intent.component!!.className)
        assertEquals("A product launch", (intent.getSerializableExtra("ARG_ENTITY") as CaseEntity).title)
    }
}
