/*
 * Routes to the custom dub page by its path, builds the activity from the started intent and
 * checks two taps. The QR code tap gives the not-installed toast, since no WeChat app is installed
 * in the Robolectric package manager, and the back tap finishes the page.
 */
package com.belrofen.video.module.edit.ui.dub.custom

import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.started
import com.belrofen.video.module.edit.databinding.ActivityDubCustomBinding
import com.belrofen.video.module.res.R
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The custom voice contact page: its QR code shares the service contact over WeChat, when WeChat is there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomDubJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun qrCodeTapWithoutWeChatTellsTheUser() {
        // No login is made here; the page opens without an account.
        ARouter.getInstance().build("/module_edit/custom_dub").navigation()
        val intent = started()
        val page = Robolectric.buildActivity(CustomDubActivity::class.java, intent).setup().get()
        // The content frame's first child is the layout root, which the generated binding binds
        // to.
        val binding = ActivityDubCustomBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.ivQrCode.performClick()
        assertEquals(page.getString(R.string.login_vx_no_install), ShadowToast.getTextOfLatestToast())
        binding.btnBack.performClick()
        assertEquals(true, page.isFinishing)
    }
}
