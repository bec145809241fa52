package com.belrofen.video.module.common.helper.debug

import android.content.pm.ApplicationInfo
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.ws.libs.app.base.BaseApplication

enum class DebugEnv { ENV_DEBUG, ENV_OFFICIAL }

enum class DebugMode { MODE_USER, MODE_DESIGNER }

/**
 * Build and environment switches of the debug screen. A QA build is a debuggable one; only it
 * can be moved to the test environment, a release build always runs on the official one.
 */
object DebugHelper {

    fun isQABuild(): Boolean =
        BaseApplication.getInstance()?.applicationInfo?.let { it.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 } == true

    fun getEnv(): DebugEnv = if (isQABuild() && MMKVManger.getTestEnv()) DebugEnv.ENV_DEBUG else DebugEnv.ENV_OFFICIAL

    fun setEnv(env: DebugEnv) = MMKVManger.setTestEnv(env == DebugEnv.ENV_DEBUG)

    fun getMode(): DebugMode = if (MMKVManger.getDesignerMode()) DebugMode.MODE_DESIGNER else DebugMode.MODE_USER

    fun setMode(mode: DebugMode) = MMKVManger.setDesignerMode(mode == DebugMode.MODE_DESIGNER)

    fun isDebugEnv(): Boolean = getEnv() == DebugEnv.ENV_DEBUG

    fun isDesignerMode(): Boolean = getMode() == DebugMode.MODE_DESIGNER

    /** A release build, which runs on the official environment. */
    fun isReleaseOfficial(): Boolean = !isQABuild()

    /** Whether the member page leaves its test SKU out: a release build always does. */
    fun isTestSkuHidden(): Boolean = isReleaseOfficial()
}
