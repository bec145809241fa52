/*
 * Returns its text argument unchanged, as a String-to-String function.
 */
package com.belrofen.video.module.home.ip.ui.clip

internal object ShowTextIdentity : Function1<String, String> {
    override fun invoke(it: String): String {
        return it
    }
}
