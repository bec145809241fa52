/*
 * Delegate that stores a nullable value for each receiver and property name, kept as a map from
 * receivers to maps of names to values; a null receiver throws on both get and set.
 */
package com.belrofen.video.module.common.recycler.binding

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullAbleValueProperty<T> : ReadWriteProperty<Any?, T?> {
  private val weakHashMap = HashMap<Any, HashMap<String, T?>>()

  override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
    thisRef!!
    val map = "  ${thisRef.hashCode()}"
    // The receiver is found by identity first, then by an equals lookup.
    return (weakHashMap.entries
        .firstOrNull { it.key === thisRef }
        ?.value
        ?: weakHashMap[thisRef])?.get(property.name)
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
    thisRef!!
    val hashKey = "${thisRef.hashCode()}"
    if (weakHashMap.containsKey(thisRef)) {
      weakHashMap.entries.firstOrNull { it.key === thisRef }.let {
        it?.key ?: thisRef
      }.also {
        // Writing null removes the entry, so a later read also returns null.
        if (value == null) {
          weakHashMap[it]?.remove(property.name)
        } else {
          weakHashMap[it]!![property.name] = value
        }
      }
    } else {
      weakHashMap[thisRef] = hashMapOf(property.name to value)
    }
  }
}
