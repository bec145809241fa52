package com.cydalin.mid.diff.accessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reaches into a list. A paired accessor holds [base index, working index] of one element that
 * both lists share and returns the element of the side asked for. Otherwise it holds indices of
 * added or removed elements and returns those elements as a new list.
 */
public class ListAccessor implements IAccessor {
    private final int[] mIndices;
    private final boolean mPaired;

    public ListAccessor(List<Integer> indices, boolean paired) {
        mIndices = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++) {
            mIndices[i] = indices.get(i);
        }
        mPaired = paired;
    }

    @Override
    public Object get(Object object, boolean canonicalAccess) {
        if (!(object instanceof List)) {
            return null;
        }
        List<?> list = (List<?>) object;
        if (mPaired) {
            int index = canonicalAccess ? mIndices[0] : mIndices[1];
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
        List<Object> items = new ArrayList<>(mIndices.length);
        for (int index : mIndices) {
            if (index >= 0 && index < list.size()) {
                items.add(list.get(index));
            }
        }
        return items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void set(Object target, Object value, boolean canonicalAccess) {
        if (!(target instanceof List) || !mPaired) {
            return;
        }
        ((List<Object>) target).set(canonicalAccess ? mIndices[0] : mIndices[1], value);
    }
}
