package app.store;

import app.data.StoreValue;

public class ValueStoreImpl implements ValueStore {


    @Override
    public void put(String key, StoreValue value) {

    }

    @Override
    public StoreValue get(String key) {
        return null;
    }
}
