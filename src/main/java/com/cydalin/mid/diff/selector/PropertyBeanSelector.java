/*
 * Two selectors are equal when their property names are equal, two null names included, so a child
 * keyed by a property can be found again with a new selector of the same name.
 */
package com.cydalin.mid.diff.selector;

import java.util.Objects;

/**
 * Selects a property of a bean by its accessor name.
 */
public class PropertyBeanSelector extends ElementSelector {
    private final String mPropertyName;

    public PropertyBeanSelector(String propertyName) {
        mPropertyName = propertyName;
    }

    @Override
    public String getSelectorName() {
        return mPropertyName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return Objects.equals(mPropertyName, ((PropertyBeanSelector) obj).mPropertyName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mPropertyName);
    }
}
