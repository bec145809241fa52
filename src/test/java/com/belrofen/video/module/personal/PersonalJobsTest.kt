package com.belrofen.video.module.personal

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.messageBoxService
import com.belrofen.video.module.personal.databinding.FragmentMainPersonalBinding
import com.belrofen.video.module.personal.ui.SetActivity
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Me tab and the message box of a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PersonalJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun meTabShowsTheUserAndPlanAndOpensSettings() {
        val user = backend.login(MOBILE)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/module_personal/personal").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val binding = FragmentMainPersonalBinding.bind(tab.requireView())
        val free = activity.getString(R.string.free_user)
        idleUntil { binding.tvVipType.text == free }
        assertEquals("user${user.uid}", binding.tvUserId.text.toString())

        binding.itemSettings.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SetActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun messageBoxListsMessagesAndMarksThemRead() = runBlocking<Unit> {
        backend.login(MOBILE)
        val box = messageBoxService().value
        val page = box.getMessageList()!!
        assertEquals(2, page.list!!.size)
        box.getUnreadMessageCount()
        assertEquals(2, box.unreadMessageCount.await().total_unread_count)

        box.updateUnreadMessages(page.list!!.mapNotNull { it.user_msg_id })
        box.getUnreadMessageCount()
        box.unreadMessageCount.await { it.total_unread_count == 0 }
    }

    private companion object {
        const val MOBILE = "13800000003"
    }
}
