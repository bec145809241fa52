package com.belrofen.video.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.belrofen.video.R
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.utils.DeepLinkHandler
import com.belrofen.video.module.common.widget.dialog.PrivacyDialog

/**
 * The launcher. It keeps the launch's deep link for the main screen, then asks for the privacy
 * consent on the first launch (PrivacyDialog goes on to login or to the main screen) or opens
 * the main screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        intent?.dataString?.let { DeepLinkHandler.globalUrlScheme = it }
        if (MMKVManger.privacyAgree) {
            ARouter.getInstance().build("/module_main/main_activity").navigation(this)
            finish()
        } else {
            PrivacyDialog.create(this, isSplash = true).show()
        }
    }
}
