/*
 * Checks the order ListAdapter keeps when items are appended while a list diff is still pending.
 * The diff dispatcher only queues its work into diffs, so both submitList calls stay unfinished
 * until the test runs them. The item added with addItems after the second submission must end up
 * after that list's items.
 */
package com.belrofen.video.module.common.recycler.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ListAdapterTest {

    @Test
    fun itemsAppendedWhileADiffRunsGoAfterTheNewList() {
        val diffs = ArrayList<Runnable>()
        // Results go to Main.immediate, while diffing goes to the collecting executor, so the test
        // controls when the diffs run.
        val adapter = object : ListAdapter<String, RecyclerView.ViewHolder>(
            Dispatchers.Main.immediate, Executor { diffs.add(it) }.asCoroutineDispatcher()
        ) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        adapter.submitList(listOf("a", "b", "c"))
        adapter.submitList(listOf("a", "b"))
        adapter.addItems(listOf("d"))
        // The queued diffs run first, and then the main looper is idled so their results land on
        // the adapter.
        diffs.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()

        // The first submission's "c" is gone, and "d" follows "a" and "b".
        assertEquals(listOf("a", "b", "d"), adapter.currentList)
    }
}
