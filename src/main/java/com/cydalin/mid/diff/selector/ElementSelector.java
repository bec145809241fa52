package com.cydalin.mid.diff.selector;

/**
 * Names the child of a diff node; children are keyed by their selector.
 */
public abstract class ElementSelector {
    public abstract String getSelectorName();

    @Override
    public String toString() {
        return getSelectorName();
    }
}
