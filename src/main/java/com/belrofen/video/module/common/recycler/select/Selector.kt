/*
 * Selection contract for list items, with an optional payload passed along on select.
 */
package com.belrofen.video.module.common.recycler.select

interface Selector<T : Any> {
    fun select(item: T, payload: Any? = null)

    fun clear()

    fun isSelect(item: T): Boolean
}
