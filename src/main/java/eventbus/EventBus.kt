package eventbus

import androidx.lifecycle.MutableLiveData

/**
 * The app's String-keyed LiveData bus (keys in LiveDataConstants). Each key has one channel, made on
 * first use: it keeps its last value, so an observer that subscribes later still gets it, until
 * [clear] drops the channel and the next [with] makes a fresh, empty one.
 */
class EventBus private constructor() {

    private val channels = HashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>

    /** The channel of [key] with values of any type, for callers that cast what they observe. */
    @JvmName("withAny")
    fun with(key: String): MutableLiveData<Any?> = with<Any?>(key)

    @Synchronized
    fun clear(key: String) {
        channels.remove(key)
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun get(): EventBus = instance
    }
}
