/*
 * Covers topic search, a topic's article and the script streamed from it. The search tests start
 * TopicSearchActivity from a bare host and search through onHisAndHotItemClick, then check which
 * of the history and result fragments is hidden. The second test follows a result by raw touches
 * into TopicDetailActivity, its statement page and TopicResultActivity. It checks the streamed
 * title and body, and the user's saved text fetched through TopicApi. The last test starts the
 * result page directly with a script and a limit of 300 and checks the counter. Each following
 * activity is built from the intent its opener recorded.
 */
package com.belrofen.video.module.home.ip

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.entity.TopicDetailEntity
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.home.ip.ui.topic.TopicDetailActivity
import com.belrofen.video.module.home.ip.ui.topic.TopicResultActivity
import com.belrofen.video.module.home.ip.ui.topic.TopicStatementActivity
import com.belrofen.video.module.common.widget.SearchClearEditText
import com.belrofen.video.module.home.ip.ui.topic.search.TopicSearchActivity
import com.belrofen.video.module.home.ip.ui.topic.search.TopicSearchMainFragment
import com.belrofen.video.module.home.ip.ui.topic.search.TopicSearchResultFragment
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Topic search, a topic's article and the script streamed from it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TopicJobsTest {
    /**
     * Each test logs in with its own mobile number through this rule.
     */
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun aSearchShowsItsResultsInPlaceOfTheHistoryAndClearingItBringsTheHistoryBack() {
        backend.login("13800000023")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TopicSearchActivity.start(host, false)
        val search = Robolectric.buildActivity(TopicSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Searches through the history and hot item handler rather than by typing into the field.
        search.onHisAndHotItemClick("battery")
        // The lookup may return null before the result fragment's view exists; the search is done
        // once a row is laid out.
        idleUntil { (search.findViewById<RecyclerView?>(R.id.rvSearch)?.childCount ?: 0) > 0 }
        val fragments = search.supportFragmentManager.fragments
        val history = fragments.filterIsInstance<TopicSearchMainFragment>().single()
        val results = fragments.filterIsInstance<TopicSearchResultFragment>().single()
        // With results showing, the history fragment must be hidden.
        assertTrue(history.isHidden)
        // onClearIconClick is a nullable function property invoked directly, and the !! fails if
        // no handler is set.
        search.findViewById<SearchClearEditText>(R.id.etSearch).onClearIconClick!!()
        // Idling runs the fragment transaction before the hidden states are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing swaps the fragments back: results hidden, history shown.
        assertTrue(results.isHidden && !history.isHidden)
    }

    @Test
    fun aSearchedTopicOpensItsArticleWhoseScriptIsStreamedIntoTheResult() {
        backend.login("13800000024")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TopicSearchActivity.start(host, false)
        val search = Robolectric.buildActivity(TopicSearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        search.onHisAndHotItemClick("battery")
        val results = { search.findViewById<RecyclerView?>(R.id.rvSearch) }
        idleUntil { (results()?.childCount ?: 0) > 0 }
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at (10, 10), 50 ms apart, go through the list's own touch handling, so the
        // first row gets the click.
        results()!!.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        results()!!.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // The detail start happens after the click is handled, so the test waits for it.
        idleUntil { app.peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(TopicDetailActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("Phones get longer battery life", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Kept so the streamed body and the saved text can be compared with it.
        val article = detail.findViewById<TextView>(R.id.tvContent).text.toString()
        // the article's disclaimer opens on its text
        detail.findViewById<TextView>(R.id.tvTopicStatement).performClick()
        // The statement page is built from the intent the disclaimer tap recorded.
        val statement = Robolectric.buildActivity(TopicStatementActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals(statement.getString(R.string.topic_statement_content), statement.findViewById<TextView>(R.id.tvContent).text.toString())

        // Two minutes of looper time keep the create tap outside the tap guard's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        detail.findViewById<TextView>(R.id.tvCreate).performClick()
        val result = Robolectric.buildActivity(TopicResultActivity::class.java, app.nextStartedActivity).setup().get()
        val content = result.findViewById<EditText>(R.id.etContent)
        // the fields open for editing once the stream is done
        idleUntil { content.isEnabled }
        // the stream's title and body parts land in their own fields, without their marks
        val title = result.findViewById<EditText>(R.id.etTitle).text.toString()
        // Any "<_" left in the title would mean a stream mark was not stripped.
        assertTrue(title.isNotEmpty() && !title.contains("<_"))
        // After streaming, the body must equal the article exactly.
        assertEquals(article, content.text.toString())
        // and saved to the user's texts as shown, without the stream's end mark
        val saved = { runBlocking { RetrofitClient.create(TopicApi::class.java).getMineTopicList(1) }.list.orEmpty() }
        // The save lands after the stream, so the test waits for it.
        idleUntil { saved().isNotEmpty() }
        // single() also requires exactly one saved text.
        assertEquals(article, saved().single().content)
    }

    @Test
    fun theBodyCounterShowsHowManyCharactersTheTypedScriptHas() {
        backend.login("13800000023")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the result page directly with a script and a limit of 300, with no stream step.
        TopicResultActivity.start(host, TopicDetailEntity(title = "Parks open at night"), "Parks open at night. Families walk.", 300, "Parks open at night")
        val result = Robolectric.buildActivity(TopicResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val content = result.findViewById<EditText>(R.id.etContent)
        // Even with a given script, the field is only enabled after setup.
        idleUntil { content.isEnabled }
        content.setText("Hello")
        // "Hello" has 5 characters against the limit of 300, which gives "5/300".
        assertEquals("5/300", result.findViewById<TextView>(R.id.tvWordLimit).text.toString())
    }
}
