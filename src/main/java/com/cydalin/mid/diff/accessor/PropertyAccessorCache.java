package com.cydalin.mid.diff.accessor;

import com.cydalin.mid.utils.AnnotationUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The annotated property accessors of each class, looked up once per class.
 */
public class PropertyAccessorCache {
    private final Map<Class<?>, List<PropertyAccessor>> mCache = new ConcurrentHashMap<>();

    /**
     * An empty list for a class without annotated accessors (and for interfaces and null).
     */
    public List<PropertyAccessor> getPropertyAccessor(Class<?> type) {
        if (type == null) {
            return Collections.emptyList();
        }
        List<PropertyAccessor> accessors = mCache.get(type);
        if (accessors == null) {
            accessors = AnnotationUtils.findDiffPropertyAccessorAnnotation(type);
            if (accessors == null) {
                accessors = Collections.emptyList();
            }
            mCache.put(type, accessors);
        }
        return accessors;
    }

    public boolean isPropertyBean(Class<?> type) {
        return !getPropertyAccessor(type).isEmpty();
    }
}
