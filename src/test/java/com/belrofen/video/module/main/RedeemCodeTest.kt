/*
 * Signs in a number, runs IpAuthHelper.checkAuth with an about screen as host, and waits for the
 * redeem dialog. The dialog must stay up after a back press and after a refused code, with the
 * refusal shown as a toast and the host still open.
 */
package com.belrofen.video.module.main

import android.widget.TextView
import com.belrofen.video.module.account.AccountBackendRule
import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.personal.ui.AboutUsActivity
import com.belrofen.video.module.res.R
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
import org.robolectric.shadows.ShadowToast

/** The redeem-code gate: a user who has redeemed nothing is held by the dialog, and a code is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RedeemCodeTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun gateHoldsAndRefusesACode() {
        backend.login("13800000004")
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        IpAuthHelper.checkAuth(activity)
        idleUntil { ShadowDialog.getLatestDialog() is RedeemCodeDialog }
        val dialog = ShadowDialog.getLatestDialog() as RedeemCodeDialog

        // Back must not close the gate.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // The code is set straight on the input view before the confirm tap reads it.
        dialog.findViewById<TextView>(R.id.etInput).text = "FREE-VIP"
        dialog.findViewById<TextView>(R.id.btnSure).performClick()
        val refused = activity.getString(R.string.redeem_code_validate_failure)
        idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertTrue(dialog.isShowing)
        // The host screen is left running behind the dialog.
        assertEquals(false, activity.isFinishing)
    }
}
