/*
 * Marks a method at runtime, including through inheritance, with a property name, an accessor type
 * and an index that defaults to Integer.MAX_VALUE.
 */
package com.cydalin.mid.diff.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DiffPropertyAccessor {

    String name();

    AccessorType type();

    int index() default Integer.MAX_VALUE;

}
