package com.belrofen.video.app

import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.module.ai.dialogue.AIDialogueTaskManager
import com.belrofen.video.module.common.ARouterInit
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.helper.debug.DebugHelper
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.pushService
import com.belrofen.video.module.common.services.ThirdSdkService
import com.tencent.mmkv.MMKV
import com.ws.libs.app.AppManager
import com.ws.libs.app.base.BaseApplication

/**
 * The app's process start: the key-value stores, the router, the activity stack, the account's
 * login and sync, the AI dialogue tasks. The third-party SDKs and push start here only on
 * launches after the privacy consent; the first time, PrivacyDialog starts them on agree.
 */
class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        ARouterInit.init(this, DebugHelper.isQABuild())
        AppManager.init(this)
        if (MMKVManger.privacyAgree) {
            (ARouter.getInstance().build("/app/third_sdk").navigation() as ThirdSdkService).initSDK(this)
            pushService()?.initPush(this)
        }
        accountService().value.apply {
            initLogin()
            autoLogin()
            allInfoSync()
        }
        AIDialogueTaskManager.init()
    }
}
