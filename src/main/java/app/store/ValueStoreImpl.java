/*
 * Keeps StoreValue entries in an in-memory HashMap without synchronization. put replaces any
 * earlier value for the same key, and get returns null for a key that is absent.
 */
package app.store;

import app.data.StoreValue;

import java.util.HashMap;
import java.util.Map;

public class ValueStoreImpl implements ValueStore {

    private final Map<String, StoreValue> values = new HashMap<>();

    @Override
    public void put(String key, StoreValue value) {
        values.put(key, value);
    }

    @Override
    public StoreValue get(String key) {
        return values.get(key);
    }
}
