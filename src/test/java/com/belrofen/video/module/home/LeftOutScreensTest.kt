/*
 * Opens screens directly, by their router path or their class, and checks one main view on each.
 * The open helper navigates with ARouter, asserts which class the started intent targets and then
 * builds that activity. Fragments are hosted by adding them to an activity's content frame and
 * idling the main looper. A single test goes through the home page, the custom avatar page, the
 * advanced translation settings and the member pay screens in turn.
 */
package com.belrofen.video.module.home

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.app.App
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.started
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.ui.MemberPayActivity
import com.belrofen.video.module.common.commercialization.ui.MemberTimeRefuelingFragment
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.home.ui.avatar.CustomAvatarActivity
import com.belrofen.video.module.home.ui.video_translate.setting.VideoTranslateAdvanceSettingActivity
import com.belrofen.video.module.pay.ui.MemberPayFragment
import com.belrofen.video.module.pay.ui.MemberRefuelingBagFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.pay.R as PayR

/** The screens that no menu reaches open, by their route or class, with their main views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LeftOutScreensTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * started() supplies the intent that the navigation just issued. The assertion makes sure the
     * route points at the expected screen before the activity is built from that intent.
     */
    private fun <T : Activity> open(route: String, screen: Class<T>): T {
        ARouter.getInstance().build(route).navigation()
        return Robolectric.buildActivity(screen, started().also { assertEquals(screen.name, it.component?.className) }).setup().get()
    }

    /**
     * The view must exist; a missing id fails here on !! rather than counting as hidden.
     */
    private fun Activity.shows(id: Int) = findViewById<View>(id)!!.isVisible

    private fun BaseActivity.show(page: Fragment): View {
        // commitNow attaches the fragment at once, and the idle that follows runs the work it
        // posted, so requireView and the view checks that follow see a laid-out page.
        supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireView()
    }

    @Test
    fun eachOpensWithItsMainViews() {
        MMKVManger.setPrivacyAgree(true)
        // The home page comes from the router as a Fragment and is hosted in a plain BaseActivity.
        val home = ARouter.getInstance().build("/module_home/home").navigation() as Fragment
        val homeView = Robolectric.buildActivity(BaseActivity::class.java).setup().get().show(home)
        // the two main function cards, laid out once the strip has its width
        idleUntil { homeView.findViewById<RecyclerView>(R.id.rv_main_func)!!.adapter?.itemCount == 2 }

        assertTrue(open("/module_home/custom_human", CustomAvatarActivity::class.java).shows(R.id.ivQrCode))

        // without a lip-sync config the setting is "coming soon"
        val settings = Robolectric.buildActivity(VideoTranslateAdvanceSettingActivity::class.java).setup().get()
        assertTrue(settings.shows(R.id.tvComingSoon))
        assertFalse(settings.shows(R.id.cbVideoMouthSame))

        val pay = open("/module_common/member_pay_activity", MemberPayActivity::class.java)
        assertTrue(pay.shows(CommonR.id.tvPay))
        // the refueling bag opens on its time tab
        val bag = MemberRefuelingBagFragment()
        // The bag is hosted in the pay activity, which has just been checked to show its pay
        // button.
        pay.show(bag)
        // The time tab is found through its child-fragment tag.
        assertTrue(bag.childFragmentManager.findFragmentByTag("timeFragment") is MemberTimeRefuelingFragment)
        // with no plans configured the member page shows its error
        assertTrue(pay.show(MemberPayFragment()).findViewById<View>(PayR.id.errorLayout)!!.isVisible)
    }
}
