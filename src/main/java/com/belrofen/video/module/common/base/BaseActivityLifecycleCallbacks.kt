/*
 * Gives every Application.ActivityLifecycleCallbacks method a body that does nothing, so an open
 * subclass registered with the application overrides just the lifecycle events it reacts to.
 */
package com.belrofen.video.module.common.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty ActivityLifecycleCallbacks, so that a subclass overrides only the callbacks it needs.
 */
open class BaseActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * An override needs no call to super, since every body here is empty.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
