/*
 * Tracks the app's live activities and its foreground state from Activity lifecycle callbacks
 * registered in init, and notifies listeners of those changes. init must run with the Application
 * before the queries return anything useful. Created activities are appended to activityStacks and
 * removed when destroyed, so the last element is the most recently created activity that is still
 * alive. A count of started minus stopped activities drives the foreground and background events
 * for AppActiveListener, and a destroy that empties the stack calls AppQuitListener.onQuit.
 */
package com.ws.libs.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.app.listener.AppQuitListener

@Keep
object AppManager {

    private val TAG = AppManager::class.java.simpleName

    private var isAppForeground = false

    private val appActiveListeners: MutableList<AppActiveListener> = ArrayList()

    private val appQuitListeners: MutableList<AppQuitListener> = ArrayList()

    private val activityStacks = ArrayDeque<Activity>()

    @JvmStatic
    fun clear(){
        appActiveListeners.clear()
        activityStacks.clear()
    }

    @Keep
    @JvmStatic
    fun exitApp() {
        // If Runtime.exit succeeds it does not return. Any exception it throws is printed instead
        // of passed to the caller.
        finishAllActivities()
        try {
            Runtime.getRuntime().exit(0)
            System.exit(0)
            throw RuntimeException("System.exit returned normally, " + "while it was supposed to halt JVM.")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun finishActivity(clazz: Class<out Activity>) {
        for (activity in activityStacks) {
            // Compares exact runtime classes, so subclasses of clazz are not finished, but every
            // instance of clazz is.
            if(activity.javaClass == clazz){
                activity.finish()
            }
        }
    }

    @JvmStatic
    fun finishAllActivities() {
        for (activity in activityStacks) {
            activity.finish()
        }
    }

    @JvmStatic
    fun finishUtilActivity(clazz: Class<out Activity>) {
        for (activity in activityStacks) {
            // Finishes every activity whose class is not exactly clazz, so all instances of clazz
            // stay open.
            if (activity.javaClass != clazz)
                activity.finish()
        }
    }

    @JvmStatic
    fun getTopActivity(): Activity? {
        // Returns the most recently created activity still alive, which need not be the one on
        // screen.
        return if (activityStacks.size == 0) {
            null
        } else activityStacks.last()
    }

    @JvmStatic
    fun init(application: Application) {
        // Quit listeners survive the reset. Each call registers another callback object, so events
        // would be handled once per call.
        appActiveListeners.clear()
        activityStacks.clear()
        isAppForeground = false
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Holds the number of started activities minus stopped ones.
            var foregroundActivityCount = 0
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStacks.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Records the simple class name of the last destroyed activity.
                hisShowActivity = activity::class.simpleName
                activityStacks.remove(activity)
                // Fires on every destroy that leaves no tracked activity.
                if (activityStacks.size == 0) {
                    for (quitListener in appQuitListeners) {
                        quitListener.onQuit()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Only the move from 0 to 1 counts as entering the foreground. For example, A
                // starts (1, notify), B starts (2), then A stops (1), and no event fires.
                foregroundActivityCount++
                if (foregroundActivityCount == 1) {
                    isAppForeground = true
                    notifyAppBackgroundToForeground(activity)
                }
            }


            override fun onActivityStopped(activity: Activity) {
                foregroundActivityCount--
                if (foregroundActivityCount == 0) {
                    isAppForeground = false
                    notifyAppForegroundToBackground(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun getActivityCount() = activityStacks.size

    fun  isAppForeground() = isAppForeground

    private fun notifyAppBackgroundToForeground(activity: Activity) {
        for (appActiveListener in appActiveListeners) {
            appActiveListener.onAppBackgroundToForeground(activity)
        }
    }

    private fun notifyAppForegroundToBackground(activity: Activity) {
        for (appActiveListener in appActiveListeners) {
            appActiveListener.onAppForegroundToBackground(activity)
        }
    }

    fun isActivityRunning(activityClass: Class<out Activity?>): Boolean {
        var isRunning = false
        for (activity in activityStacks) {
            // Uses an exact class match and scans the whole deque even after finding a match.
            if (activity.javaClass == activityClass) {
                isRunning = true
            }
        }
        return isRunning
    }

    @JvmStatic
    fun addAppActiveListener(appActiveListener: AppActiveListener) {
        // Duplicates are allowed, and a listener added twice is notified twice.
        appActiveListeners.add(appActiveListener)
    }

    @JvmStatic
    fun addAppQuitListener(quitListener: AppQuitListener) {
        appQuitListeners.add(quitListener)
    }


    @JvmStatic
    fun removeAppActiveListener(appActiveListener: AppActiveListener) {
        // ArrayList.remove drops only the first matching occurrence.
        appActiveListeners.remove(appActiveListener)
    }

    @JvmStatic
    fun removeAppQuitListener(quitListener: AppQuitListener) {
        appQuitListeners.remove(quitListener)
    }

    /**
     * Null until an activity is destroyed. It is set from KClass.simpleName, which can be null for
     * anonymous classes.
     */
    var hisShowActivity: String? = null
}
