/*
 * Covers three purchase paths for a signed-in account that is not VIP. The pro screen, with no
 * Play Billing, shows its error layout and buys nothing. The cloud storage screen lists one plan,
 * and an Alipay attempt reports failure. The VIP screen hands a WeChat Pay request to the WeChat
 * SDK and reports failure after the app resumes. The cloud and VIP tests wrap the pay dialog's
 * result callback to capture the outcome while the screen still receives it. Every test then
 * checks the VIP state, and the WeChat test also checks the order list.
 */
package com.belrofen.video.module.pay

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.await
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.account.routerAndTapGuardOnThisApp
import com.belrofen.video.module.account.started
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.databinding.DialogPayBinding
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.belrofen.video.module.pay.databinding.ActivityCloudStorageBinding
import com.belrofen.video.module.pay.databinding.ActivityProBinding
import com.belrofen.video.module.pay.databinding.FragmentVipBinding
import com.belrofen.video.module.pay.databinding.LayoutPayButtonBinding
import com.belrofen.video.module.pay.databinding.LayoutProErrorBinding
import com.belrofen.video.module.pay.ui.CloudStorageActivity
import com.belrofen.video.module.pay.ui.ProActivity
import com.belrofen.video.module.pay.ui.VipActivity
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import eventbus.EventBus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The pay screens of a signed-in free user, against the backend stand-in and the unpaid billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PayJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * Resolved through ARouter on every read, so each use asks the router for the account service
     * anew.
     */
    private val account get() = ARouter.getInstance().build("/module_account/account_model").navigation() as AccountService

    @Test
    fun proScreenWithoutPlayBillingShowsItsErrorAndBuysNothing() {
        backend.login(MOBILE)
        // getBbaoPlan is called before the pro screen is built.
        account.getBbaoPlan()
        val controller = Robolectric.buildActivity(ProActivity::class.java).setup()
        val root = controller.get().findViewById<View>(android.R.id.content)
        val error = LayoutProErrorBinding.bind(root)
        idleUntil { error.errorGroup.visibility == View.VISIBLE }
        val pro = ActivityProBinding.bind((root as android.view.ViewGroup).getChildAt(0))
        // With the error shown, the plan benefits stay hidden.
        assertEquals(View.GONE, pro.skuBenefitGroup.visibility)

        pro.btnJoinNow.performClick()
        // The screen runs through to destroy before the flag is read.
        controller.pause().stop().destroy()
        // assertNotEquals lets the flag be unset as well as false.
        assertNotEquals(true, EventBus.get().with<Boolean?>("ACTION_MEMBER_PAY_STATUS").value)
        assertFalse(account.isVIP())
    }

    @Test
    fun cloudStorageListsItsSpacePlanAndAnAlipayPurchaseEndsUnpaid() {
        backend.login(MOBILE)
        val controller = Robolectric.buildActivity(CloudStorageActivity::class.java).setup()
        val activity = controller.get()
        val binding = ActivityCloudStorageBinding.bind(
            (activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)
        )
        idleUntil { binding.skusLayout.childCount == 1 }
        // Exactly one plan row, priced ¥68 on the pay button.
        assertEquals("¥68 " + activity.getString(R.string.pay_open_instantly), binding.btnPay.text.toString())

        // The tap guard keeps the last tap's time across tests, on a clock that starts over in each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        binding.btnPay.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("payDlg") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("payDlg") as CommonPayDialog
        var result: Boolean? = null
        val screenCallback = dialog.resultCallback
        // The wrapper records the result and still passes it to the screen's own callback, so the
        // screen's handling is kept.
        dialog.resultCallback = { result = it; screenCallback?.invoke(it) }
        val pay = DialogPayBinding.bind(dialog.requireView())
        // The first tap selects the payment option; the second starts the payment.
        pay.vZFBbg.performClick()
        pay.vOpenButton.performClick()
        idleUntil { result != null }
        assertEquals(false, result)
        assertFalse(activity.isFinishing)
        controller.pause().stop().destroy()
        // Unlike in the pro test, this flag must be set, and set to false.
        assertEquals(false, EventBus.get().with<Boolean?>("ACTION_CLOUD_SPACE_PAY_STATUS").value)
        assertFalse(account.isVIP())
    }

    @Test
    fun vipWeChatPayReachesTheWeChatSdkAndEndsUnpaid() {
        routerAndTapGuardOnThisApp()
        backend.login(MOBILE)
        // A package with WeChat's package name and one signature makes the app appear installed on
        // the shadow package manager.
        val weChat = PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(weChat)
        forwardMembership()
        // The VIP screen is built on the intent started() returns after forwardMembership.
        val controller = Robolectric.buildActivity(VipActivity::class.java, started()).setup()
        val vip = controller.get().supportFragmentManager.findFragmentByTag("VipFragment")!!
        // Waits for the plan list to fill before tapping pay.
        idleUntil { (FragmentVipBinding.bind(vip.requireView()).rvSkus.adapter?.itemCount ?: 0) > 0 }
        LayoutPayButtonBinding.bind(vip.requireView()).btnPay.performClick()
        idleUntil { vip.childFragmentManager.findFragmentByTag("payDlg") != null }
        val dialog = vip.childFragmentManager.findFragmentByTag("payDlg") as CommonPayDialog
        var result: Boolean? = null
        val screenCallback = dialog.resultCallback
        dialog.resultCallback = { result = it; screenCallback?.invoke(it) }
        val pay = DialogPayBinding.bind(dialog.requireView())
        pay.vVXbg.performClick()
        pay.vOpenButton.performClick()
        // The request counts as sent once the SDK logs a message starting with sendReq under this
        // tag.
        idleUntil { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq") } }
        // The screen is paused and resumed, as when the user comes back from WeChat, before the
        // result is awaited.
        controller.pause().resume()
        idleUntil { result != null }
        assertEquals(false, result)
        assertFalse(account.isVIP())
        val orders = LoginViewModel().apply { getOrderList() }.orderData.await().list
        // Exactly one order was created, and it is still unpaid.
        assertEquals(listOf("unpaid"), orders.map { it.status })
    }

    private companion object {
        const val MOBILE = "13800000005"
    }
}
