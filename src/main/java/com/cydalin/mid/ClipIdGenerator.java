package com.cydalin.mid;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out increasing ids above the seed, so the first id after seeding with 7 is 8.
 */
public class ClipIdGenerator {
    private final AtomicInteger mLastId;

    public ClipIdGenerator(int mid) {
        mLastId = new AtomicInteger(mid);
    }

    public int getUniqueId() {
        return mLastId.incrementAndGet();
    }

    public void resetMid(int mid) {
        mLastId.set(mid);
    }
}
