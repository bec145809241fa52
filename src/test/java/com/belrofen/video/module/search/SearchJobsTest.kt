/*
 * Checks that a keyword search started on the view model ends with a non-empty result list. The
 * account backend rule wraps the test, and the result is read only after the live data holds a
 * value.
 */
package com.belrofen.video.module.search

import com.belrofen.video.module.account.idleUntil
import com.belrofen.video.module.search.vm.SearchViewModel
import org.junit.Assert.assertTrue
import com.belrofen.video.module.account.AccountBackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Template search against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @get:Rule
    val backend = AccountBackendRule()

    @Test
    fun searchReturnsTheResourcesMatchingTheKeyword() {
        val vm = SearchViewModel()
        vm.startQuery("news")
        // The query finishes asynchronously, so the test waits for the live data to become
        // non-null instead of reading it straight after startQuery.
        idleUntil { vm.searchResultListLiveData.value != null }
        assertTrue(vm.searchResultListLiveData.value!!.list.orEmpty().isNotEmpty())
    }
}
