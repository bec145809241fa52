/*
 * Minimal storage contract mapping string keys to StoreValue, with put and get.
 */
package app.store;

import app.data.StoreValue;

public interface ValueStore {
    void put(String key, StoreValue value);

    StoreValue get(String key);
}
