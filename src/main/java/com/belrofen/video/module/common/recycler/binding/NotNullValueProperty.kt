package com.belrofen.video.module.common.recycler.binding

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Values are keyed by property name alone and never by thisRef. Reading before any write throws.
 */
class NotNullValueProperty<T> : ReadWriteProperty<Any?, T> {
    private val map = HashMap<String, T>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return map[property.name]!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        map[property.name] = value
    }
}
