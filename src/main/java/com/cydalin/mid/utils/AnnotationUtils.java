/*
 * Reads diff metadata from annotated interfaces by reflection. For a class it gathers the
 * interfaces it implements directly plus those its immediate superclass implements, keeps only
 * interfaces marked DiffInterface, and from them the methods marked DiffPropertyAccessor that
 * DiffIgnore does not exclude. findClassPropertyAccessorAnnotation returns those methods ordered
 * by annotation index, while findDiffPropertyAccessorAnnotation uses findAnnotationInMethod to
 * pair each property's getter and setter into a PropertyAccessor and orders the pairs by the
 * setter's index. Both return null for an interface argument.
 */
package com.cydalin.mid.utils;

import com.cydalin.mid.diff.accessor.PropertyAccessor;
import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffIgnore;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AnnotationUtils {
    private static final String TAG = "AnnotationUtils";

    private static HashMap<String, ArrayList<Method>> findAnnotationInMethod(Method[] currMethods) {
        HashMap<String, ArrayList<Method>> methods = new HashMap<>(currMethods.length);

        for (Method method : currMethods) {
            DiffPropertyAccessor propertyAccessor = method.getAnnotation(DiffPropertyAccessor.class);
            if (propertyAccessor == null) {
                continue;
            }
            DiffIgnore diffIgnore = method.getAnnotation(DiffIgnore.class);
            // A DiffIgnore method is skipped unless justIgnoreStatus is true, in which case it is
            // still collected.
            if (diffIgnore != null && !diffIgnore.justIgnoreStatus()) {
                continue;
            }
            // Methods are grouped by accessor name; the first one found starts the list whatever
            // its type.
            ArrayList<Method> set = methods.get(propertyAccessor.name());
            if (set == null) {
                set = new ArrayList<>(2);
                set.add(method);
                methods.put(propertyAccessor.name(), set);
            } else {
                // getter goes first, setter second
                set.add(!AccessorType.Get.equals(propertyAccessor.type()) ? 1 : 0, method);
            }
        }

        return methods;
    }

    public static LinkedHashMap<Method, DiffPropertyAccessor> findClassPropertyAccessorAnnotation(Class<?> item) {
        if (item.isInterface()) {
            return null;
        }
        LinkedHashMap<Method, DiffPropertyAccessor> result = new LinkedHashMap<>();
        Class<?>[] classes = getAnnotationClasses(item);
        ArrayList<Method> methods = new ArrayList<>();
        for (Class<?> currAnnationClass : classes) {
            if (currAnnationClass.getAnnotation(DiffInterface.class) != null) {
                // getDeclaredMethods sees only methods declared on the interface itself, unlike
                // getMethods below, which also returns public methods inherited from
                // super-interfaces.
                Method[] currMethods = currAnnationClass.getDeclaredMethods();
                for (Method method : currMethods) {
                    DiffPropertyAccessor propertyAccessor = method.getAnnotation(DiffPropertyAccessor.class);
                    if (propertyAccessor == null) {
                        continue;
                    }
                    DiffIgnore diffIgnore = method.getAnnotation(DiffIgnore.class);
                    if (diffIgnore != null && !diffIgnore.justIgnoreStatus()) {
                        continue;
                    }
                    methods.add(method);
                }
            }
        }
        // Sorted ascending by annotation index; the LinkedHashMap then keeps that order for
        // callers iterating the result.
        Collections.sort(methods, (o1, o2) -> {
            DiffPropertyAccessor propertyAccessor1 = o1.getAnnotation(DiffPropertyAccessor.class);
            DiffPropertyAccessor propertyAccessor2 = o2.getAnnotation(DiffPropertyAccessor.class);
            return propertyAccessor1.index() - propertyAccessor2.index();
        });
        for (Method method : methods) {
            result.put(method, method.getAnnotation(DiffPropertyAccessor.class));
        }
        return result;
    }

    public static ArrayList<PropertyAccessor> findDiffPropertyAccessorAnnotation(Class<?> item) {
        if (item == null) {
            return null;
        }
        if (item.isInterface()) {
            return null;
        }
        Class<?>[] classes = getAnnotationClasses(item);
        ArrayList<PropertyAccessor> sets = new ArrayList<>();
        PropertyAccessor propertyAccessor;
        for (Class<?> currAnnationClass : classes) {
            if (currAnnationClass.getAnnotation(DiffInterface.class) != null) {
                Method[] currMethods = currAnnationClass.getMethods();
                HashMap<String, ArrayList<Method>> methods = findAnnotationInMethod(currMethods);
                // Groups come from a HashMap, so their order before the sort is unspecified; the
                // same name in two interfaces yields two separate accessors.
                for (String key : methods.keySet()) {
                    ArrayList<Method> set = methods.get(key);
                    if (set != null && !set.isEmpty()) {
                        // A lone method becomes the read or write side according to its annotated
                        // type, leaving the other side null; with two or more, only the first two
                        // are used as getter and setter.
                        if (set.size() == 1) {
                            DiffPropertyAccessor propertyAccessor1 = set.get(0).getAnnotation(DiffPropertyAccessor.class);
                            propertyAccessor = AccessorType.Get.equals(propertyAccessor1.type()) ? new PropertyAccessor(key, set.get(0), null) : new PropertyAccessor(key, null, set.get(0));
                        } else {
                            propertyAccessor = new PropertyAccessor(key, set.get(0), set.get(1));
                        }
                        sets.add(propertyAccessor);
                    }
                }
            }
        }
        Collections.sort(sets, (o1, o2) -> {
            // A pair without a setter compares equal to any other pair, so its position is not
            // decided by an index.
            if (o1.getWriteMethod() == null || o2.getWriteMethod() == null) {
                return 0;
            }
            DiffPropertyAccessor propertyAccessor1 = o1.getWriteMethod().getAnnotation(DiffPropertyAccessor.class);
            DiffPropertyAccessor propertyAccessor2 = o2.getWriteMethod().getAnnotation(DiffPropertyAccessor.class);
            return propertyAccessor1.index() - propertyAccessor2.index();
        });
        return sets;
    }

    private static Class<?>[] getAnnotationClasses(Class<?> item) {
        // Only one level up: interfaces of further ancestors and super-interfaces are not
        // included, and an interface implemented by both appears twice. A class implementing A
        // whose superclass implements B and C gives [A, B, C].
        Class<?> superItem = item.getSuperclass();
        Class<?>[] classes = item.getInterfaces();
        if (superItem != null) {
            Class<?>[] superClasses = superItem.getInterfaces();
            if (superClasses.length > 0) {
                int originSize = classes.length;
                classes = Arrays.copyOf(classes, originSize + superClasses.length);
                System.arraycopy(superClasses, 0, classes, originSize, superClasses.length);
            }
        }
        return classes;
    }
}
