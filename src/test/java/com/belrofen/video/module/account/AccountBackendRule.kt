package com.belrofen.video.module.account

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.belrofen.video.module.account.api.AccountModel
import com.belrofen.video.module.account.vm.LoginViewModel
import com.belrofen.video.module.common.ARouterInit
import com.belrofen.video.module.common.account.LoginInfoData
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.ui.script.AIScriptApi
import com.belrofen.video.module.common.ui.script.AIScriptInfo
import com.belrofen.video.module.common.ui.script.GptAIScriptBody
import com.tencent.mmkv.MMKV
import com.ws.libs.app.AppManager
import com.ws.libs.utils.ClickUtils
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendServer

/**
 * The app's account against a fresh backend stand-in: stores, router and server address set up,
 * no one signed in.
 */
class AccountBackendRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(File(app.filesDir, "mmkv").path)
        ARouterInit.init(app, true)
        server = BackendServer.start(0)
        System.setProperty("app.backend.url", server.url())
        AccountModel.instance.setUserInfo(LoginInfoData())
    }

    override fun after() {
        closeActivities()
        AccountModel.instance.setUserInfo(LoginInfoData())
        System.clearProperty("app.backend.url")
        server.stop()
    }

    /** Signs [mobile] in the way the login screen does: a code sent by SMS, then typed in. */
    fun login(mobile: String, vm: LoginViewModel = LoginViewModel()): LoginInfoData {
        vm.sendCaptchaMobile(mobile)
        vm.captcha.await()
        vm.oneClickedLoginMobile(mobile, server.captcha(mobile))
        return vm.login.await()
    }

    /** Spends what is left of the signed-in user's AI script uses on rewrites, as the script tools do. */
    fun spendAiTimes() = runBlocking {
        val api = RetrofitClient.create(AIScriptApi::class.java)
        repeat(AccountModel.instance.getSuspendUserTime()!!.ai_times.toInt()) {
            api.createScriptTask(GptAIScriptBody("", "A lamp.", 2, 1, false, AIScriptInfo(1)))
        }
    }
}

/** Runs the main looper, its clock moving on with real time, until [done] holds. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("it did not happen in time")
}

/**
 * Sets back what outlives a test in one JVM: the router keeps the Application of the class's first
 * test, the tap guard its last tap times on a clock that starts over in each test.
 */
fun routerAndTapGuardOnThisApp() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    (ClickUtils::class.java.getDeclaredField("lastClickTimes").apply { isAccessible = true }.get(ClickUtils) as MutableMap<*, *>).clear()
}

/**
 * Closes the screens that a test left open, newest first, as when their task ends: paused, stopped, destroyed, their
 * windows removed. Their scopes end with them; else work of theirs that ends after the test (a scene cover written
 * off the main thread) lays out a left window while Robolectric sets up the next test, before it has an Application.
 */
fun closeActivities() = repeat(AppManager.getActivityCount()) {
    ReflectionHelpers.getField<ActivityController<*>?>(shadowOf(AppManager.getTopActivity()), "controller")?.close()
}

/** Runs the main looper until the app starts a screen; hands back its intent. */
fun started(): Intent {
    var intent: Intent? = null
    idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return intent!!
}

/** Runs the main looper until the value satisfies [until]. */
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
    idleUntil { value?.let(until) == true }
    return value!!
}
