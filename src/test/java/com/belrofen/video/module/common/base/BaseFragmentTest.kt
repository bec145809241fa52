/*
 * Checks that a BaseFragment whose view comes from a ViewProvider gets a view again when it
 * returns from the back stack. One fragment is added to the content container, then replaced by
 * another in a transaction added to the back stack, and the stack is popped, which rebuilds the
 * first fragment's view.
 */
package com.belrofen.video.module.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belrofen.video.module.common.ARouterInit
import com.belrofen.video.module.common.base.view.ViewProvider
import com.ws.libs.app.base.BaseApplication
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A screen's fragment keeps its own layout each time its view is built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseFragmentTest {

    /**
     * The provider is set in init, before the fragment manager can ask for a view. It returns a
     * bare FrameLayout, so no layout resource is needed.
     */
    class PageFragment : BaseFragment() {
        init {
            setViewProvider(object : ViewProvider {
                override fun get(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
                    FrameLayout(inflater.context)
            })
        }
    }

    @Test
    fun aFragmentBackFromTheBackStackGetsItsLayoutAgain() {
        ARouterInit.init(RuntimeEnvironment.getApplication(), false)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val page = PageFragment()
        // commitNow makes the first fragment live at once, so the replacement that follows has
        // something to replace.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, PageFragment())
            .addToBackStack(null).commit()
        // The replace was queued with commit, so pending transactions are run before the pop.
        screen.supportFragmentManager.executePendingTransactions()
        screen.supportFragmentManager.popBackStackImmediate()
        // After the pop the first fragment's view is created again; null here would mean the
        // provider was not used the second time.
        assertNotNull(page.view)
    }
}
