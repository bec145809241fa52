package com.belrofen.video.module.common.helper.config

import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.UserPreferences
import com.belrofen.video.module.common.mmkv.MMKVManger

/**
 * Fetches one remote config value and keeps it for MMKVManger.getConfigByKey (under
 * isIpRebuildKey, for validity ms when given); returns it, or null when the server has none.
 */
suspend fun loadConfig(key: String, version: Boolean? = null, isIpRebuildKey: Long? = null, validity: Long? = null): String? {
    val value = accountService().value.getConfigValue(key, version) ?: return null
    MMKVManger.setConfigByKey(key, isIpRebuildKey, validity, value)
    return value
}

suspend fun getUserPreferences(): UserPreferences = accountService().value.getUserPreferencesInfo() ?: UserPreferences()
