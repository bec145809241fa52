package core.callback

import androidx.core.util.Consumer

/**
 * Forwards every accepted value to the consumer set via [setDelegate].
 */
open class DelegatingConsumer<T> : Consumer<T> {

  /**
   * Exposed to Java as a plain field.
   */
  @JvmField
  var delegate: Consumer<T>? = null

  /**
   * Throws if no delegate is set, including after setDelegate(null).
   */
  override fun accept(t: T) {
    (delegate ?: throw NullPointerException("Listener is not set.")).accept(t)
  }

  fun setDelegate(delegate: Consumer<T>?) {
    this.delegate = delegate
  }
}
