/*
 * Checks that BindAdapter ties each created holder to its own binding: each of two holders from
 * onCreateViewHolder must be reachable back through its binding's holder. The inflate lambda
 * returns a ViewBinding over a fresh bare View, so no layout resource is involved.
 */
package com.belrofen.video.module.common.recycler.binding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindAdapterTest {

    @Test
    fun eachBindingKeepsItsOwnHolder() {
        val adapter = object : BindAdapter<String, ViewBinding>() {
            override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding =
                { _, parent, _ -> View(parent.context).let { view -> ViewBinding { view } } }

            override fun onBindView(binding: ViewBinding, item: String, position: Int) {}
        }
        val parent = FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get())
        val first = adapter.onCreateViewHolder(parent, 0)
        val second = adapter.onCreateViewHolder(parent, 0)

        // binding.holder is reached inside the adapter's scope, which is why the checks run within
        // with(adapter).
        with(adapter) {
            assertSame(first, first.binding.holder)
            assertSame(second, second.binding.holder)
        }
    }
}
