/*
 * Passes the received value, which may be null, to forwardMembership along with the fixed argument
 * 6.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.forwardMembership

object MembershipForwardCallback : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        forwardMembership(value, 6)
    }
}
