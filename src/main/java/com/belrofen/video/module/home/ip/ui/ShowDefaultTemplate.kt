/*
 * Delegates to openDefaultTemplate with the same orientation flag.
 */
package com.belrofen.video.module.home.ip.ui

internal suspend fun MainHomeIpFragment.showDefaultTemplate(isVertical: Boolean) {
    openDefaultTemplate(isVertical)
}
