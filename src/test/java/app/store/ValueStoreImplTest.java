/*
 * Checks that ValueStoreImpl keeps only the last value put under a key, compared by identity, and
 * returns null for a key never put.
 */
package app.store;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.data.StoreValue;

import org.junit.Test;

public class ValueStoreImplTest {

    @Test
    public void keepsLastValuePerKey() {
        ValueStore store = new ValueStoreImpl();
        StoreValue first = new StoreValue();
        StoreValue second = new StoreValue();
        store.put("a", first);
        store.put("a", second);
        assertSame(second, store.get("a"));
        assertNull(store.get("b"));
    }
}
