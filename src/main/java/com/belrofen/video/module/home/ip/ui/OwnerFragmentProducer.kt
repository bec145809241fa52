/*
 * Returns the same Fragment instance it was built with, on every call.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.fragment.app.Fragment

class OwnerFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
