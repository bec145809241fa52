/*
 * Lazily builds one shared f_2 from the application instance on first use.
 */
package com.cydalin.business.player

import com.ws.libs.app.base.BaseApplication
import d5.f_2

object MediaPlayerCache {
    val videoCacheServer: f_2 by lazy { f_2(BaseApplication.getInstance()) }
}
