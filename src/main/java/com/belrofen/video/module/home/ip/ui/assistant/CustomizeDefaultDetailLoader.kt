/*
 * Returns the stored config value under the key "customize_default_detail" from MMKVManger, or
 * null when none is given back.
 */
package com.belrofen.video.module.home.ip.ui.assistant

import com.belrofen.video.module.common.mmkv.MMKVManger

internal class CustomizeDefaultDetailLoader(
) {
    suspend operator fun invoke(): String? {
        return MMKVManger.getConfig("customize_default_detail")
    }
}
