/*
 * Checks two delivery rules. An EventBus channel keeps its last value and replays it to an
 * observer added later, until clear empties it. EventLiveData gives an observer only values set
 * after it subscribed, and none after it is removed.
 */
package eventbus

import androidx.lifecycle.Observer
import com.ws.libs.utils.network.EventLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    @Test
    fun channelKeepsLastValueForLaterObserversUntilCleared() {
        val bus = EventBus.get()
        bus.with<Boolean>("ACTION_MEMBER_PAY_STATUS").value = true
        val seen = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { seen.add(it) }
        bus.with<Boolean>("ACTION_MEMBER_PAY_STATUS").observeForever(observer)
        // observeForever delivers the stored true at once, before any new value is set.
        assertEquals(listOf(true), seen)

        bus.clear("ACTION_MEMBER_PAY_STATUS")
        // After clear, asking for the same key gives a channel whose value is null.
        assertNull(bus.with("ACTION_MEMBER_PAY_STATUS").value)
        bus.with<Boolean>("ACTION_MEMBER_PAY_STATUS").removeObserver(observer)
    }

    @Test
    fun eventLiveDataSkipsValueSetBeforeSubscribing() {
        val events = EventLiveData<String>()
        events.value = "old"
        val seen = mutableListOf<String>()
        val observer = Observer<String> { seen.add(it) }
        events.observeForever(observer)
        events.value = "new"
        assertEquals(listOf("new"), seen)

        events.removeObserver(observer)
        events.value = "after"
        assertEquals(listOf("new"), seen)
    }
}
