/*
 * A single Robolectric test of OpenVipActivity for a free user who has signed in. It checks the
 * free icon, picks the yearly plan and checks the button label built from the year price. It then
 * confirms AddVipDialog and checks that the add-VIP layout replaces the open button.
 */
package com.belrofen.video.module.personal.ui

import android.view.View
import android.view.ViewGroup
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.personal.databinding.ActivityOpenVipBinding
import com.belrofen.video.module.personal.R
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The older open-VIP page of a signed-in free user: plan choice, its prompt, the add layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class OpenVipActivityTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun freeUserPicksAPlanAndTheConfirmedPromptOpensTheAddLayout() {
        backend.login("13800000006")
        val activity = Robolectric.buildActivity(OpenVipActivity::class.java).setup().get()
        val binding = ActivityOpenVipBinding.bind((activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        assertEquals(View.VISIBLE, binding.ivNormalIcon.visibility)
        assertEquals(View.GONE, binding.ivVipIcon.visibility)

        binding.btnYear.performClick()
        assertTrue(binding.btnYear.isChecked && !binding.btnMonth.isChecked)
        // The label is the yen sign, the year price text and a fixed suffix, so a price shown as
        // "198" gives "￥198 立即开通".
        assertEquals("￥${binding.tvYearNumber.text} 立即开通", binding.tvOpenVip.text.toString())

        binding.tvOpenVip.performClick()
        // The cast fails unless the latest dialog is an AddVipDialog.
        val prompt = ShadowDialog.getLatestDialog() as AddVipDialog
        prompt.findViewById<View>(R.id.btnYes)!!.performClick()
        // Confirming closes the prompt and swaps the layout: the add-VIP views show and the open
        // button is gone.
        assertTrue(!prompt.isShowing)
        assertEquals(View.VISIBLE, binding.clAddVip.visibility)
        assertEquals(View.VISIBLE, binding.tvAddVIP.visibility)
        assertEquals(View.GONE, binding.tvOpenVip.visibility)
    }
}
