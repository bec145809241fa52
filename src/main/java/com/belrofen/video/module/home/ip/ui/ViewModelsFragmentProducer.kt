package com.belrofen.video.module.home.ip.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner source for viewModels().
 */
private class ViewModelsFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so the owner never changes.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
