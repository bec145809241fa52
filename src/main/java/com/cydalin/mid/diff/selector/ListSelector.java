/*
 * Selects list elements by a fixed set of indices, which are copied into an int array at
 * construction. The selector name is built from the first and last index plus this object's
 * identity hash, and equals and hashCode both work through that name.
 */
package com.cydalin.mid.diff.selector;

import java.util.List;

public class ListSelector extends ElementSelector{
    private final int[] mIndices;
    public ListSelector(List<Integer> indices){
        // Each Integer is unboxed, so a null element in the list throws NullPointerException.
        mIndices = new int[indices.size()];
        for(int i = 0;i<indices.size();++i){
            mIndices[i] = indices.get(i);
        }
    }
    public int[] getIndices() {
        return mIndices;
    }
    @Override
    public String getSelectorName() {
        // An empty index list passes the constructor but makes this throw, and so also makes
        // equals and hashCode throw.
        if(mIndices.length <= 0){
            throw new IllegalStateException("indices length is not positive");
        }
        final int first = mIndices[0];
        final int end = mIndices[mIndices.length - 1];
        // For indices [2, 5, 9] the name is "index[2: 9]" followed by the identity hash digits, so
        // middle indices never appear in it.
        return "index[" + first +
                ": " + end + "]" + System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)  return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ListSelector that = (ListSelector) obj;
        return (this.getSelectorName() != null ? this.getSelectorName().equals
                (that.getSelectorName()) : that.getSelectorName() == null);
    }

    @Override
    public int hashCode() {
        String selectorName = getSelectorName();
        return selectorName != null ? selectorName.hashCode() : 0;
    }
}
