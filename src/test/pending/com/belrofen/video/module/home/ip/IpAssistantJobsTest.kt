package com.belrofen.video.module.home.ip

import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.home.ip.ui.assistant.ConversationAdapter
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoActivity
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The IP assistant's interview against the backend stand-in (in a class of its own: the router keeps the first Application).
 * PENDING: sending the answer crashes the chat list's layout ("trying to unhide a view that was not hidden"); it passes with
 * the list's change animations off: the answer's row is added and changed, the reply's row added with a range change over
 * rows 0-3 (ConversationAdapter.addConversation), and the reply's next change (no payload) crashes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class IpAssistantJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun theAssistantAsksTheFirstQuestionAndStreamsTheNextOnceItIsAnswered() {
        backend.login("13800000025")
        ARouterForwardEx.forwardFensaVo(entrance = "homepage")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FensaVoActivity::class.java, intent).setup().get()
        val chat = activity.findViewById<RecyclerView>(R.id.rvConversation).adapter as ConversationAdapter
        fun replies() = chat.conversations.filter { it.viewType == 2 }.map { it.message.toString() }
        val send = activity.findViewById<ImageView>(R.id.ivSend)
        // the greeting is typed out, then the first question streams in
        idleUntil { replies().any { it.contains("Which industry") } && send.isEnabled }

        activity.findViewById<EditText>(R.id.etInputText).setText("Retail")
        send.performClick()
        idleUntil { replies().any { it.contains("Who is your audience?") } && send.isEnabled }
        assertEquals("Retail", chat.conversations.last { it.isUser }.message.toString())
    }
}
