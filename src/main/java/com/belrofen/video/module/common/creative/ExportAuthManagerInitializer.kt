/*
 * Acts as a no-argument factory function that builds a new ExportAuthManager each time it is
 * invoked.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.helper.auth.ExportAuthManager

internal object ExportAuthManagerInitializer : () -> com.belrofen.video.module.common.helper.auth.ExportAuthManager {
    override fun invoke(): com.belrofen.video.module.common.helper.auth.ExportAuthManager {
        return ExportAuthManager()
    }
}
