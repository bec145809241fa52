/*
 * Drives the avatar-picking flow end to end under Robolectric with the account backend rule. A
 * logged-in user opens the avatar selection screen, waits for its pager and then for the grid on
 * the second page to fill, and taps the first avatar's thumbnail. The test follows the started
 * intent into the preview screen. There, tapping the create button must post that avatar's id
 * exactly once on the "KEY_AVATAR_ID" event bus channel and leave both screens finishing. The
 * observer is registered before any screen starts, so an id posted at any point later is
 * collected.
 */
package com.belrofen.video.module.avatar.square

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belrofen.video.R
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoListAdapter
import com.belrofen.video.module.avatar.square.ui.AvatarSelectActivity
import com.belrofen.video.module.avatar.square.ui.AvatarVideoListFragment
import com.belrofen.video.module.avatar.square.ui.AvatarVideoPreviewActivity
import eventbus.EventBus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking an avatar: the square's list, its preview, the pick handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AvatarSelectJobsTest {
    /**
     * The rule sets up the account backend for each test, and the login below relies on it.
     */
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun anAvatarPickedOnItsPreviewIsHandedBackAndBothScreensClose() {
        account.login("13800000010")
        val picked = mutableListOf<Int>()
        // observeForever keeps the observer active without a lifecycle owner, so ids posted while
        // the activities come and go still land in picked.
        EventBus.get().with<Int>("KEY_AVATAR_ID").observeForever { picked += it }
        val select = Robolectric.buildActivity(AvatarSelectActivity::class.java).setup().get()
        // This is a lambda rather than a value because the fragment and its RecyclerView exist
        // only once the pager has built that page. Each call looks them up again and yields null
        // until then.
        val grid = { select.supportFragmentManager.fragments.filterIsInstance<AvatarVideoListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        val pages = select.findViewById<ViewPager2>(R.id.viewPager2)
        // Waits until the pager has at least two pages so that moving to index 1 has a target.
        idleUntil { (pages.adapter?.itemCount ?: 0) > 1 }
        pages.currentItem = 1 // past one's own avatars, the square's first category
        // The adapter is cast to a nullable type, so the check stays false instead of throwing
        // while the grid or its adapter is not attached yet.
        idleUntil { (grid()?.adapter as AvatarVideoListAdapter?)?.currentList?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)) // past the tap guard's last tap
        // The id is read before the tap, so the expected value comes from the very item clicked at
        // position 0.
        val avatar = (grid()!!.adapter as AvatarVideoListAdapter).currentList[0].id
        // The click goes to the thumbnail view inside the item, not to the item's root view.
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivThumb).performClick()

        val opened = started() // the router starts it once its interceptors ran
        assertEquals(AvatarVideoPreviewActivity::class.java.name, opened.component!!.className)
        // The preview is built from the intent that was actually started, so it sees the same
        // extras the selection screen passed.
        val preview = Robolectric.buildActivity(AvatarVideoPreviewActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        preview.findViewById<View>(R.id.tvCreateVideo).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Comparing against listOf(avatar) fails both when nothing was posted and when the id was
        // posted twice.
        assertEquals(listOf(avatar), picked)
        assertTrue(preview.isFinishing)
        assertTrue(select.isFinishing)
    }
}
