/*
 * Passes the received nullable Int on to forwardMembership, with the other four arguments fixed.
 */
package com.belrofen.video.module.home.ip.ui.clip

import com.belrofen.video.module.common.forwardMembership

internal object HotspotMembershipForward : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        forwardMembership(it, 6, 0, null, false)
    }
}
