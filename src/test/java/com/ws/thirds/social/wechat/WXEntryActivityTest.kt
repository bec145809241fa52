/*
 * Checks how WXEntryActivity handles a WeChat SendAuth response. With ERR_OK, LoginManager's login
 * data gets the access_token "start", the page finishes and no toast appears. With a user cancel,
 * the login_fail text is toasted and the page also finishes. Each case launches its own activity
 * under Robolectric.
 */
package com.ws.thirds.social.wechat

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ws.libs.app.base.BaseApplication
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WXEntryActivityTest {

    private fun launch(resp: SendAuth.Resp): WXEntryActivity {
        // toBundle writes the response fields into the extras, so the activity gets them in its
        // launch intent.
        val extras = Bundle().also { resp.toBundle(it) }
        return Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtras(extras)).setup().get()
    }

    @Test
    fun authorisedLoginStartsTheTokenStepAndCancelReportsFailure() {
        // Reset first, so a token left by other code cannot satisfy the access_token check below.
        LoginManager._vxLoginData.value = VXTokenData()
        val ok = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "auth-code" }
        val granted = launch(ok)
        // onResp is called directly on the launched activity with the same response.
        granted.onResp(ok)
        assertEquals("start", LoginManager._vxLoginData.value?.access_token)
        assertTrue(granted.isFinishing)
        assertNull(ShadowToast.getLatestToast())

        val cancelled = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        val page = launch(cancelled)
        page.onResp(cancelled)
        assertEquals(page.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)
    }
}
