/*
 * Resolves methods through MethodLookup from two positional arguments: a target, and a
 * MethodFilter at index 1. The filter is read first. The target is used directly when it is a
 * Class; otherwise the runtime class of the instance is searched.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFinder extends ArgReader {
    public static List<Method> findMethods(List<Object> list) {
        MethodFilter methodFilter = (MethodFilter) getArg(list, 1, MethodFilter.class);
        return list.get(0) instanceof Class ? MethodLookup.findMethods((Class) getArg(list, 0, Class.class), methodFilter) : MethodLookup.findMethods(getArg(list, 0, Object.class).getClass(), methodFilter);
    }

    public static Method findMethod(List<Object> list) {
        MethodFilter methodFilter = (MethodFilter) getArg(list, 1, MethodFilter.class);
        return list.get(0) instanceof Class ? MethodLookup.findMethod((Class) getArg(list, 0, Class.class), methodFilter) : MethodLookup.findMethod(getArg(list, 0, Object.class).getClass(), methodFilter);
    }

    /**
     * Each call returns a new, independent builder.
     */
    public static MethodFilter.MethodFilterBuilder newMethodFilterBuilder() {
        return new MethodFilter.MethodFilterBuilder();
    }
}
