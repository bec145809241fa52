package com.ws.thirds.social.common.share

import android.content.Context

/**
 * A share target SDK behind ShareManager. Providers are loaded by class name, so each needs a
 * no-argument constructor.
 */
interface IShareProvider {
    fun open(context: Context, shareEntity: ShareEntity): Boolean

    fun share(context: Context, shareEntity: ShareEntity): Boolean
}
