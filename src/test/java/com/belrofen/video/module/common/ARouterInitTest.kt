/*
 * Checks that ARouterInit.init, given the Robolectric application and true, leaves ARouter able to
 * resolve a path to a registered service: the autowired service path must navigate to an
 * AutowiredService instance.
 */
package com.belrofen.video.module.common

import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ARouterInitTest {

    @Test
    fun registeredRoutesResolveAfterInit() {
        ARouterInit.init(RuntimeEnvironment.getApplication(), true)
        // arouterapi's own table: the service behind every inject(this) of the base screens
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() is AutowiredService)
    }
}
