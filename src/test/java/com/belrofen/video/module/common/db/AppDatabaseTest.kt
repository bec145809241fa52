/*
 * Exercises the search history DAO on DBManager's database. Inserts keep duplicate content, and
 * queryAll returns the rows in the listed order. deleteByContent removes every row whose content
 * matches and reports how many went. deleteAll then empties the table.
 */
package com.belrofen.video.module.common.db

import com.belrofen.video.module.search.entity.HistorySearchEntity
import com.ws.libs.app.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun searchHistoryIsStoredNewestFirstAndDeletedByContent() = runBlocking(Dispatchers.IO) {
        // The application context is set before DBManager.db is first read.
        BaseApplication.appContext = RuntimeEnvironment.getApplication()
        val dao = DBManager.db.hisSearchDao
        dao.insert(HistorySearchEntity(content = "cat"))
        dao.insert(HistorySearchEntity(content = "dog"))
        dao.insert(HistorySearchEntity(content = "cat"))
        assertEquals(listOf("cat", "dog", "cat"), dao.queryAll().map { it.content })

        // Both "cat" rows are removed, so the returned count is 2 and only "dog" remains.
        assertEquals(2, dao.deleteByContent("cat"))
        assertEquals(listOf("dog"), dao.queryAll().map { it.content })

        dao.deleteAll()
        assertTrue(dao.queryAll().isEmpty())
    }
}
