/*
 * Robolectric tests that drive the personal module's screens and its message service for a user
 * signed in through AccountBackendRule. Most tests call backend.login(MOBILE) before building any
 * screen. They then build activities or host fragments resolved by router path, tap views, and
 * follow the intent each tap launches into the next screen. Results that arrive asynchronously are
 * polled with idleUntil before anything is asserted. The report test is the only one that builds
 * its screen without signing in.
 */
package com.belrofen.video.module.personal

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.databinding.ActivityOrderMangerBinding
import com.belrofen.video.module.account.databinding.ActivityPersonalizationBinding
import com.belrofen.video.module.account.databinding.DialogBindInviteCodeBinding
import com.belrofen.video.module.account.databinding.ItemOrderListBinding
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.account.ui.CancellationActivity
import com.belrofen.video.module.account.ui.OrderMangerActivity
import com.belrofen.video.module.account.ui.PersonalDataActivity
import com.belrofen.video.module.account.ui.PersonalizationActivity
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.messageBoxService
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.personal.databinding.ActivityMessageBoxListBinding
import com.belrofen.video.module.personal.databinding.ActivityReportBinding
import com.belrofen.video.module.personal.databinding.ActivitySetBinding
import com.belrofen.video.module.personal.databinding.FragmentMainPersonalBinding
import com.belrofen.video.module.personal.ui.ReportActivity
import com.belrofen.video.module.personal.ui.SetActivity
import com.belrofen.video.module.personal.ui.message.MessageBoxListActivity
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

/** The Me tab, its pages and the message box of a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PersonalJobsTest {
    /**
     * Exposed through its getter so JUnit applies the rule around every test. Its login returns
     * the user whose uid the Me tab test checks, and its server issues the deletion captcha.
     */
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Hosts the Me tab in a bare AppCompatActivity and returns its binding. commitNow attaches the
     * fragment synchronously, so requireView on the next line has a view instead of throwing.
     */
    private fun meTab(): FragmentMainPersonalBinding {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The router result is cast to Fragment, so a path that resolves to anything else fails
        // here with a ClassCastException.
        val tab = ARouter.getInstance().build("/module_personal/personal").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return FragmentMainPersonalBinding.bind(tab.requireView())
    }

    /**
     * The first child of the content frame is the view the activity set as its content, which is
     * what the generated bindings bind to; it is null if nothing was set.
     */
    private fun Activity.root() = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

    @Test
    fun meTabShowsTheUserAndPlanAndOpensSettingsWithTheirLabels() {
        // The returned user's uid is what the displayed id is compared against below.
        val user = backend.login(MOBILE)
        val binding = meTab()
        val app = RuntimeEnvironment.getApplication()
        // The plan label is polled because the profile loads asynchronously; the id is read only
        // after it shows the free-user text.
        idleUntil { binding.tvVipType.text == app.getString(R.string.free_user) }
        // The id is shown as "user" followed by the uid, so uid 42 is expected as "user42".
        assertEquals("user${user.uid}", binding.tvUserId.text.toString())

        binding.itemSettings.performClick()
        // The started intent is reused to build SetActivity, so the settings screen receives the
        // same extras the tap put in it.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SetActivity::class.java.name, next.component!!.className)
        val set = ActivitySetBinding.bind(Robolectric.buildActivity(SetActivity::class.java, next).setup().get().root())
        assertEquals(app.getString(R.string.set_log_out), set.tvLogout.text.toString())
        set.vPersonalize.performClick()
        // started() supplies the intent launched by the personalize tap, and the personalization
        // screen is built from it.
        val personalize = Robolectric.buildActivity(PersonalizationActivity::class.java, started()).setup().get()
        assertEquals(app.getString(R.string.personalize_recommend), ActivityPersonalizationBinding.bind(personalize.root()).tvRecommend.text.toString())
    }

    @Test
    fun myOrdersListTheVipOrderTriedBefore() = runBlocking<Unit> {
        backend.login(MOBILE)
        // Places a VIP prepay order for the signed-in user before the orders screen opens, using
        // the account service's one-time login code, so that screen has a row to list.
        PayViewModel().run { aLiPrePay(97, 9001, initSdk(accountService().value.getOnceLoginCode())) }
        meTab().itemOrder.performClick()
        val next = started()
        assertEquals(OrderMangerActivity::class.java.name, next.component!!.className)
        val orders = ActivityOrderMangerBinding.bind(Robolectric.buildActivity(OrderMangerActivity::class.java, next).setup().get().root())
        // Waits for exactly one laid-out row, not just an adapter count, because the row's views
        // are bound next.
        idleUntil { orders.rvOrder.childCount == 1 }
        // The single row must name the plan that was prepaid above.
        assertEquals("Monthly VIP", ItemOrderListBinding.bind(orders.rvOrder.getChildAt(0)).tvName.text.toString())
    }

    @Test
    fun inviteCodeDialogShowsItsLinksOnItsCardAndBindsOnlyWithConsent() {
        backend.login(MOBILE)
        val profile = Robolectric.buildActivity(PersonalDataActivity::class.java).setup().get()
        val agent = profile.findViewById<TextView>(R.id.tvAgentTip)
        // Waits for the tip to show this literal text, the label it carries before any invite code
        // is bound, before tapping it.
        idleUntil { agent.text == "授权" }
        agent.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val invite = DialogBindInviteCodeBinding.bind(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The cast assumes the dialog root's background is a plain colour; any other drawable
        // fails the test here.
        val card = (invite.root.background as ColorDrawable).color
        // Collects every ForegroundColorSpan over the whole agreement text; exactly two are
        // expected, and none may share the card's colour, so the links stay visible on it.
        val links = (invite.tvAgreement.text as Spanned).let { it.getSpans(0, it.length, ForegroundColorSpan::class.java) }
        assertEquals(2, links.size)
        assertTrue(links.all { it.foregroundColor != card })
        // The tick's current drawable before consent, kept so that a change can be detected by
        // identity later.
        val unticked = invite.ivAgree.background.current

        invite.etInviteCode.setText("WELCOME01")
        invite.btnAgree.performClick()
        // One second of main-looper time passes after agreeing without consent, and the dialog
        // must still be open, so the code is not bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(dialog.isShowing)
        invite.ivAgree.performClick()
        // Reference inequality: ticking the box must swap the drawable shown.
        assertTrue(invite.ivAgree.background.current !== unticked)
        invite.btnAgree.performClick()
        // With consent given, the tip takes the entered code as its text, and the dialog must then
        // be closed.
        idleUntil { agent.text == "WELCOME01" }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun communityOpensItsPage() {
        backend.login(MOBILE)
        meTab().itemCommunity.performClick()
        val page = started()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The web page gets its heading through the "title" extra.
        assertEquals("Community", page.getStringExtra("title"))
    }

    @Test
    fun emptyReportCannotBeSentAndAFilledOneIs() {
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        val report = ActivityReportBinding.bind(activity.root())
        // With nothing filled in, the submit button starts disabled.
        assertFalse(report.tvCommit.isEnabled)
        // Picks the first reason in the flexbox.
        report.fbLReason.getChildAt(0).performClick()
        report.etContact.setText("neo@example.com")
        report.etName.setText("Neo")
        report.etDescribe.setText("A video full of ads")
        // Enabled once a reason and all three text fields are set.
        assertTrue(report.tvCommit.isEnabled)
        report.tvCommit.performClick()
        // A successful submit changes the button's own text to the submitted string.
        assertEquals(activity.getString(R.string.collect_had_submit), report.tvCommit.text.toString())
    }

    @Test
    fun deleteAccountGoesTipCodeSuccessOneStepAtATime() {
        backend.login(MOBILE)
        val delete = Robolectric.buildActivity(CancellationActivity::class.java).setup().get().binding
        // isShown is true only when a view and all its ancestors are visible, so at first only the
        // tip panel is on screen.
        assertEquals(listOf(true, false, false), listOf(delete.clTip, delete.clCode, delete.clSuccess).map { it.isShown })
        delete.cbAgreement.performClick()
        // Ticking the agreement does not enable the button at once.
        assertFalse(delete.tvBtn.isEnabled)
        // Eleven seconds of main-looper time pass; after that the button must be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(delete.tvBtn.isEnabled)
        delete.tvBtn.performClick()
        // Confirms the dialog opened by the button, which moves the flow to the code step.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        assertEquals(listOf(false, true, false), listOf(delete.clTip, delete.clCode, delete.clSuccess).map { it.isShown })
        delete.tvGetCode.performClick()
        // Requesting a code hides the get-code button as INVISIBLE, not GONE, so it keeps its
        // space.
        idleUntil { delete.tvGetCode.visibility == View.INVISIBLE }
        assertFalse(delete.tvNextBtn.isEnabled)
        // The captcha the server issued for this number is entered, so the next step can succeed.
        delete.etCode.setText(backend.server.captcha(MOBILE))
        delete.tvNextBtn.performClick()
        idleUntil { delete.clSuccess.isShown }
        // Once the success panel shows, the tip and code panels must both be hidden.
        assertEquals(listOf(false, false), listOf(delete.clTip, delete.clCode).map { it.isShown })
    }

    @Test
    fun homeMessageButtonOpensTheTwoMessages() {
        routerAndTapGuardOnThisApp()
        backend.login(MOBILE)
        // The privacy flag is stored before the home fragment is created.
        MMKVManger.setPrivacyAgree(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ARouter.getInstance().build("/module_home_ip/home").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        home.requireView().findViewById<View>(R.id.ivMessage).performClick()
        val box = Robolectric.buildActivity(MessageBoxListActivity::class.java, started()).setup().get()
        val list = ActivityMessageBoxListBinding.bind(box.root()).rvMessageBoxList
        // Polls the adapter's count rather than laid-out rows, because the test only needs the
        // data to have arrived.
        idleUntil { list.adapter!!.itemCount == 2 }
        // the title bar names the list (the screen's own tvTitle; its rows have theirs)
        val title = (box.root() as ViewGroup).children.single { it.id == R.id.tvTitle } as TextView
        assertEquals(box.getString(R.string.message_box_title), title.text.toString())
    }

    @Test
    fun messageBoxListsMessagesAndMarksThemRead() = runBlocking<Unit> {
        backend.login(MOBILE)
        // The same service instance is used throughout, so the refreshed unread count is read from
        // the object that requested it.
        val box = messageBoxService().value
        // The first page must hold exactly the two messages the user has.
        val page = box.getMessageList()!!
        assertEquals(2, page.list!!.size)
        box.getUnreadMessageCount()
        // getUnreadMessageCount refreshes the observable count that await then reads; both
        // messages start unread.
        assertEquals(2, box.unreadMessageCount.await().total_unread_count)

        // Marks every listed message read by its user_msg_id, skipping messages whose id is null.
        box.updateUnreadMessages(page.list!!.mapNotNull { it.user_msg_id })
        box.getUnreadMessageCount()
        // The predicate form of await waits until the refreshed total reaches zero.
        box.unreadMessageCount.await { it.total_unread_count == 0 }
    }

    private companion object {
        /**
         * Every login in this class uses this number, including the captcha lookup in the deletion
         * test.
         */
        const val MOBILE = "13800000003"
    }
}
