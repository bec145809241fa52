package com.belrofen.video.module.common.recycler.binding

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Values are keyed by thisRef, one per receiver. Reading before any write throws.
 */
class NotNullValueProperty<T> : ReadWriteProperty<Any?, T> {
    private val map = HashMap<Any?, T>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return map[thisRef]!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        map[thisRef] = value
    }
}
