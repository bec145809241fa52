/*
 * Exercises the account jobs end to end: LoginViewModel and AccountModel calls go over HTTP to the
 * BackendServer that AccountBackendRule starts fresh, with no one signed in, for every test.
 * Results come back through LiveData, which await waits on by running the main looper, or through
 * suspend calls wrapped in runBlocking. Each test signs in first, by SMS code or by password, and
 * after the test the rule resets the user and stops the server.
 */
package com.belrofen.video.module.account

import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.common.account.UserPreferences
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.ws.libs.app.base.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account jobs through the login screens' model and the account service, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    /**
     * A getter, so every use reads the current AccountModel.instance.
     */
    private val account get() = AccountModel.instance

    @Test
    fun captchaLoginStartsASessionOfAFreeUser() {
        val vm = LoginViewModel()
        vm.sendCaptchaMobile(MOBILE)
        vm.captcha.await()
        val code = backend.server.captcha(MOBILE)
        // Picks a code that cannot match: if the server's code is 000000 the test sends 111111,
        // otherwise it sends 000000.
        vm.oneClickedLoginMobile(MOBILE, if (code == "000000") "111111" else "000000")
        // A mismatched code must surface as error 231002 on codeError and leave the user signed
        // out.
        assertEquals(231002, vm.codeError.await().code)
        assertFalse(account.isLogin())

        vm.oneClickedLoginMobile(MOBILE, code)
        val user = vm.login.await()
        assertTrue(account.isLogin())
        assertEquals(MOBILE, account.userInfo.mobile)
        // The session token must also be kept in MMKV storage, not only in memory.
        assertEquals(user.access_token, MMKVManger.getLoginInfo().access_token)
        // The service callers reach through the router is the same account.
        assertEquals(user.uid, accountService().value.userInfo.uid)
        val plan = runBlocking { account.getSuspendUserTime() }!!
        // A new mobile user gets label 1 and no VIP status.
        assertEquals(1, plan.user_label)
        assertFalse(account.isVIP())
    }

    @Test
    fun passwordRegisterLogsInAndLogoutEndsTheSession() {
        val vm = LoginViewModel()
        vm.passwordRegister("neo@example.com", "secret1")
        assertEquals("neo@example.com", vm.login.await().email)

        var done: Boolean? = null
        account.logout { done = it }
        account.isLoginLiveData.await { !it }
        // The logout callback is separate from the LiveData change, so the test also waits for the
        // callback and checks that it reported true.
        idleUntil { done != null }
        assertEquals(true, done)
        assertEquals("", account.token())
        assertFalse(MMKVManger.getLogin())

        // After logout, the same email with a wrong password is refused with 231004.
        vm.passwordLogin("neo@example.com", "wrong!")
        assertEquals(231004, vm.codeError.await().code)
    }

    @Test
    fun profileMobileOrdersAndDeletion() {
        val vm = LoginViewModel()
        val user = backend.login(MOBILE, vm)
        vm.modifyInfo("Neo")
        vm.modifyInfoState.await()
        assertEquals("ok", vm.modifyInfoState.value)
        assertEquals("Neo", account.userInfo.nickname)
        assertEquals(user.access_token, account.token())

        // A second model keeps the bind flow's captcha and state apart from those of vm.
        val bind = LoginViewModel()
        bind.sendCaptchaMobile(OTHER_MOBILE)
        bind.captcha.await()
        bind.bindMobile(OTHER_MOBILE, backend.server.captcha(OTHER_MOBILE))
        assertEquals("ok", bind.bindState.await())

        vm.getOrderList()
        assertEquals(0, vm.orderData.await().total)

        vm.deleteUser()
        assertEquals("ok", vm.deleteState.await())
        account.logout()
        account.isLoginLiveData.await { !it }
        // After deletion, signing in with the mobile that was bound to the deleted user yields a
        // new uid.
        assertNotEquals(user.uid, backend.login(OTHER_MOBILE).uid)
    }

    @Test
    fun inviteCodeAndPersonalisation() = runBlocking<Unit> {
        backend.login(MOBILE)
        // bindInviteCode must throw CustomHttpException for an unknown code; reaching the next
        // line means the code was accepted, and the test fails.
        try {
            account.bindInviteCode("NOPE")
            throw AssertionError("an unknown code was bound")
        } catch (e: CustomHttpException) {
            assertEquals(600012, e.code)
        }
        account.bindInviteCode("WELCOME01")
        assertEquals("WELCOME01", account.queryBindInviteCode().invitation_code)
        account.unbindInviteCode()
        // After unbinding, the query still answers, now with status 0.
        assertEquals(0, account.queryBindInviteCode().status)

        // Nothing is set for a new user, so the preferences come back null.
        assertEquals(null, account.getUserPreferencesInfo())
        account.setUserPreferencesInfo(UserPreferences(is_personalized = false))
        assertEquals(false, account.getUserPreferencesInfo()!!.is_personalized)
        // The stored preference must also reach the isPersonalizedSwitched LiveData.
        assertEquals(false, account.isPersonalizedSwitched.await())
    }

    @Test
    fun refusedAutoLoginEndsTheStoredSession() {
        backend.login(MOBILE)
        // Replacing only the auto-login token turns the stored session into one the server
        // refuses.
        account.setUserInfo(account.userInfo.copy(auto_login_token = "stale"))
        account.autoLogin()
        account.isLoginLiveData.await { !it }
        assertFalse(account.isLogin())
    }

    private companion object {
        const val MOBILE = "13800000001"
        const val OTHER_MOBILE = "13900000002"
    }
}
