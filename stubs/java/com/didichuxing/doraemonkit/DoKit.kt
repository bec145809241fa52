// Stand-in for DoKit (a heavy debug tool, not rebuilt): the tool panel is not available, so nothing opens.
package com.didichuxing.doraemonkit

object DoKit {
    fun showToolPanel() {
    }
}
