/*
 * Tests the FensaVo assistant screen. open() logs in, forwards to the screen and builds
 * FensaVoActivity from the recorded intent. answer() waits for send to be enabled, types the text,
 * moves the clock two minutes and sends. One test answers four questions through to the confirmed
 * summary and checks the UserIp passed on and shown by the result page. Another counts the audio
 * bytes written to ShadowAudioTrack to show that replies are played and then silenced after a
 * mute. The others cover recording with no words, switching between the input and the recorder,
 * and VoicePlayer on its own.
 */
package com.belrofen.video.module.home.ip

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.LaunchApp
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.api.UserIp
import com.belrofen.video.module.home.ip.ui.assistant.Conversation
import com.belrofen.video.module.home.ip.ui.assistant.ConversationAdapter
import com.belrofen.video.module.home.ip.ui.assistant.FensaVoActivity
import com.belrofen.video.module.home.ip.ui.assistant.ViewIpResultActivity
import com.belrofen.video.module.home.ip.ui.assistant.VoicePlayer
import com.belrofen.video.module.home.ip.view.VoiceBeatView
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The IP assistant's interview and its spoken replies against the backend stand-in, the audio track playing in real time
 * as on a device (each test puts the router on its own Application).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [LaunchApp.DeviceAudio::class])
class IpAssistantJobsTest {
    /**
     * Each test opens the screen with its own mobile number through this rule.
     */
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Runs before each test, so every open() navigates through a router bound to that test's
     * application.
     */
    @Before
    fun routerOnThisApp() = routerAndTapGuardOnThisApp()

    private fun open(mobile: String): FensaVoActivity {
        backend.login(mobile)
        ARouterForwardEx.forwardFensaVo(entrance = "homepage")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The forward only records the intent, which is replayed here to build the screen.
        return Robolectric.buildActivity(FensaVoActivity::class.java, app.nextStartedActivity).setup().get()
    }

    private fun answer(activity: FensaVoActivity, text: String) {
        val send = activity.findViewById<ImageView>(R.id.ivSend)
        // The next answer goes in only once the screen enables send again.
        idleUntil { send.isEnabled }
        activity.findViewById<EditText>(R.id.etInputText).setText(text)
        // Two minutes of looper time before the click keeps it outside the tap guard's interval
        // since the previous answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        send.performClick()
    }

    @Test
    fun eachAnswerStreamsTheNextQuestionAndTheConfirmedSummaryBecomesTheProfileThatTheResultPagesShow() {
        val activity = open("13800000025")
        val list = activity.findViewById<RecyclerView>(R.id.rvConversation)
        val chat = list.adapter as ConversationAdapter
        // Of these four answers, the first, second and fourth are later checked as industry,
        // audience and ip_style_tag.
        val answers = listOf("Education", "Students", "I began teaching online.", "Friendly")
        // the greeting is typed out, then the first question streams in; each answer brings the next
        answers.forEach { answer(activity, it) }
        // the last answer brings the summary, which waits to be confirmed
        val confirm = { list.findViewHolderForAdapterPosition(chat.itemCount - 1)?.itemView?.findViewById<View>(R.id.tvConfirm) }
        idleUntil { confirm()?.isVisible == true }
        // The user rows must equal the answers exactly and in order, with no row lost or added.
        assertEquals(answers, chat.conversations.filter { it.isUser }.map { it.message.toString() })
        // each question is shown with its step after it
        assertTrue(chat.conversations.any { it.viewType == 2 && it.message.toString().endsWith("Who is your audience?") && it.step == " (2/4)" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        confirm()!!.performClick()
        // The confirm click hands the profile on as the serializable ARG_ENTITY extra.
        val result = started().getSerializableExtra("ARG_ENTITY") as UserIp
        assertEquals(listOf("Education", "Students", "Friendly"), listOf(result.industry, result.audience, result.ip_style_tag))

        // The result page is opened by route on its own, not through the confirm click.
        ARouter.getInstance().build("/module_home_ip/view_ip_result_activity").navigation()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val view = Robolectric.buildActivity(ViewIpResultActivity::class.java, app.nextStartedActivity).setup().get()
        val industry = view.findViewById<TextView>(R.id.tvIndustry)
        // The industry is filled in after setup, so the check waits until it is non-empty.
        idleUntil { industry.text.isNotEmpty() }
        assertEquals("Education", industry.text.toString())
    }

    @Test
    fun eachReplyIsReadAloudToItsLastChunkUntilTheVoiceIsMuted() {
        // Atomic, so reads on the test thread see sums added from whichever thread the audio
        // listener runs on.
        val played = AtomicInteger()
        // Adds the size of every buffer written to any audio track; the total only grows.
        ShadowAudioTrack.addAudioDataListener { _, audio, _ -> played.addAndGet(audio.size) }
        val activity = open("13800000026")
        val voice = activity.findViewById<VoiceBeatView>(R.id.voiceBeatView)
        // the first question is spoken: the beat plays until the speech's last chunk has played
        idleUntil { voice.state == VoiceBeatView.STATE_PLAYING }
        // PLAYING is awaited first so that this UNMUTE wait cannot pass on the state from before
        // speech started.
        idleUntil { voice.state == VoiceBeatView.STATE_UNMUTE }
        assertTrue(played.get() > 0)
        // a tap on the beat once the next reply has been spoken mutes it; the reply after that stays silent
        answer(activity, "Education")
        idleUntil { voice.state == VoiceBeatView.STATE_PLAYING }
        idleUntil { voice.state == VoiceBeatView.STATE_UNMUTE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // The tap lands while the beat is in UNMUTE, after the guard's interval.
        voice.performClick()
        answer(activity, "Students")
        // Snapshot taken after the muted answer is sent; the reply to it must add no bytes.
        val heard = played.get()
        idleUntil { activity.findViewById<ImageView>(R.id.ivSend).isEnabled }
        // Playback runs in real time, so one more real second lets any late audio arrive before
        // the count is compared.
        Thread.sleep(1000)
        assertEquals(VoiceBeatView.STATE_MUTE, voice.state)
        // An unchanged byte total shows that nothing was played after the mute.
        assertEquals(heard, played.get())
    }

    @Test
    fun aTappedRecordingGoesToSpeechRecognitionAndWithNoWordsItsVoiceRowLeavesTheInputReady() {
        // Granted before the screen opens, so recording can start straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = open("13800000027")
        val chat = activity.findViewById<RecyclerView>(R.id.rvConversation).adapter as ConversationAdapter
        val recorder = activity.findViewById<View>(R.id.audioRecordEffectView)
        idleUntil { activity.findViewById<View>(R.id.ivSend).isEnabled }
        val sent = mutableListOf<Conversation>()
        // The user's voice row is removed again later, so only this observer, recording inserted
        // user rows, can show that it was sent.
        chat.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                sent += chat.conversations.subList(positionStart, positionStart + itemCount).filter { it.isUser }
            }
        })
        activity.findViewById<View>(R.id.ivType).performClick()
        // Idling lets the recorder lay out, so its width and height give a real centre for the
        // touches.
        shadowOf(Looper.getMainLooper()).idle()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the centre, both with time 0, is a tap rather than a hold.
            recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, recorder.width / 2f, recorder.height / 2f, 0))
        }
        // the host's microphone gives its silence as fast as it is read, so the recording runs to its limit and is sent
        idleUntil { sent.isNotEmpty() }
        // With no words recognised, the user row is gone and the recorder is enabled again.
        idleUntil { chat.conversations.none { it.isUser } && recorder.isEnabled }
        // Exactly one recording was sent, not one per retry.
        assertEquals(1, sent.size)
    }

    @Test
    fun theTypeButtonStaysBesideTheRecorderAndASecondTapBringsTheInputBack() {
        val activity = open("13800000028")
        val type = activity.findViewById<View>(R.id.ivType)
        type.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        // Once in recording mode, both the recorder and the type button must be on screen.
        assertTrue(activity.findViewById<View>(R.id.audioRecordEffectView).isShown && type.isShown)
        type.performClick()
        // Checked without idling, so the input has to reappear as part of the click itself.
        assertTrue(activity.findViewById<View>(R.id.etInputText).isShown)
    }

    @Test
    fun theVoicePlayerTakesItsPrepareRightAfterItIsMade() {
        val player = VoicePlayer(RuntimeEnvironment.getApplication())
        // prepare() is called at once, with no wait after construction, and the player must still
        // reach playing.
        player.prepare()
        idleUntil { player.isPlaying }
        // Releases the player so it does not outlive the test.
        player.releasePlayer()
    }
}
