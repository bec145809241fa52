/*
 * Hands back the held fragment unchanged, each time it is called.
 */
package com.belrofen.video.module.home.ip.ui

import androidx.fragment.app.Fragment

class ThisFragmentProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
