/*
 * Searches avatars from AvatarSelectActivity's search icon. The started intent builds
 * SearchAvatarActivity. A word typed and sent with the keyboard's search action fills the result
 * list, and an empty search shows the history. A tap on the first history entry, dispatched as
 * real touch events, must refill the input and search again. humanSearchType tells the two kinds
 * of search apart.
 */
package com.belrofen.video.module.avatar.square

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.avatar.square.adapter.AvatarVideoListAdapter
import com.belrofen.video.module.avatar.square.ui.AvatarSelectActivity
import com.belrofen.video.module.avatar.square.ui.search.SearchAvatarActivity
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.track.value.HumanSearchType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Avatar search from the avatar picker: a typed word finds its avatar and is kept in the history, which searches it again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AvatarSearchTest {
    @get:Rule
    val account = AccountBackendRule()

    @Test
    fun aTypedWordFindsItsAvatarAndItsHistoryEntrySearchesAgain() {
        account.login("13800000074")
        val select = Robolectric.buildActivity(AvatarSelectActivity::class.java).setup().get()
        select.findViewById<View>(R.id.ivSearch).performClick()
        val search = Robolectric.buildActivity(SearchAvatarActivity::class.java, started()).setup().get()
        val input = search.findViewById<EditText>(R.id.etSearch)
        // Titles in the result list, or null while the list is missing or hidden, so a wait on it
        // cannot pass on a hidden list.
        val found = {
            search.findViewById<RecyclerView?>(R.id.rvSearch)?.takeIf { it.isShown }?.adapter
                ?.let { it as AvatarVideoListAdapter }?.currentList?.map(ResourceNode::title)
        }

        input.setText("mia")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The lower-case word finds the avatar titled Mia.
        idleUntil { found() == listOf("Mia") }
        assertEquals(HumanSearchType.COMMON_SEARCH, search.humanSearchType)

        input.setText("")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH) // back to the history
        val history = search.findViewById<RecyclerView>(R.id.rvHistory)
        // Waits until the history is visible and its first row is laid out, so the row has a
        // position that can be tapped.
        idleUntil { history.isShown && history.findViewHolderForAdapterPosition(0) != null }
        val entry = history.findViewHolderForAdapterPosition(0)!!.itemView
        // The row's centre in the list's coordinates; a row at left 0 and top 0, 300 by 80, is
        // tapped at (150, 40).
        val (x, y) = (entry.left + entry.width / 2f) to (entry.top + entry.height / 2f)
        val now = SystemClock.uptimeMillis()
        history.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The down and up at one point, 50 ms apart, go through the list's own touch handling as a
        // real tap.
        history.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The history keeps the word as it was typed, "mia", not the avatar's title.
        assertEquals("mia", input.text.toString())
        assertEquals(HumanSearchType.HISTORY_SEARCH, search.humanSearchType)
        idleUntil { found() == listOf("Mia") }
        assertFalse(history.isShown) // the results replace the history
    }
}
