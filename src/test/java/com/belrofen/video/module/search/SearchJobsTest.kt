package com.belrofen.video.module.search

import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.common.ARouterInit
import com.belrofen.video.module.search.vm.SearchViewModel
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/** Template search against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(File(app.filesDir, "mmkv").path)
        ARouterInit.init(app, false)
        server = BackendServer.start(0)
        System.setProperty("app.backend.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.backend.url")
        server.stop()
    }

    @Test
    fun searchReturnsTheResourcesMatchingTheKeyword() {
        val vm = SearchViewModel()
        vm.startQuery("news")
        idleUntil { vm.searchResultListLiveData.value != null }
        assertTrue(vm.searchResultListLiveData.value!!.list.orEmpty().isNotEmpty())
    }
}
