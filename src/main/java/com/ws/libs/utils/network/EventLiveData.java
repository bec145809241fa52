package com.ws.libs.utils.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A MutableLiveData for events: an observer gets only the values set after it subscribed, never the
 * one already held when it started observing.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    private int version = 0;

    private final Map<Observer<? super T>, EventObserver> wrappers = new HashMap<>();

    private final class EventObserver implements Observer<T> {
        final Observer<? super T> observer;
        final int startVersion;

        EventObserver(Observer<? super T> observer, int startVersion) {
            this.observer = observer;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (version > startVersion) {
                observer.onChanged(value);
            }
        }
    }

    private EventObserver wrap(Observer<? super T> observer) {
        EventObserver wrapper = wrappers.get(observer);
        if (wrapper == null) {
            wrapper = new EventObserver(observer, version);
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        EventObserver wrapper = wrappers.remove(observer);
        if (wrapper == null) {
            for (Iterator<EventObserver> it = wrappers.values().iterator(); it.hasNext(); ) {
                if (it.next() == observer) {
                    it.remove();
                }
            }
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }
}
