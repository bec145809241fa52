package com.belrofen.video.module.home.ip.ui

private suspend fun MainHomeIpFragment.showDefaultTemplate(isVertical: Boolean) {
    // Passes isVertical through unchanged.
    openDefaultTemplate(isVertical)
}
