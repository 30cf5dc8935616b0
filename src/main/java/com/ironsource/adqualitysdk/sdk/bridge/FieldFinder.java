/*
 * Unpacks positional arguments and forwards them to field lookups in the ReflectionHub's field
 * lookup or in ReflectUtils. The first argument is either a Class or an instance whose runtime
 * class is searched. The second argument is a Class, a FieldFilter or a Boolean flag, depending on
 * the entry point. getFieldFilterBuilder provides the builder used to construct those filters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldFinder extends ArgReader {
    public static Field findFieldByFilter(List<Object> list) {
        return ReflectionHub.getInstance().getFieldLookup().findField((Class) getArg(list, 0, Class.class), (FieldFilter) getArg(list, 1, FieldFilter.class));
    }

    public static Field findFieldByName(List<Object> list) {
        return ReflectionHub.getInstance().getFieldLookup().findFieldByName((Class) getArg(list, 0, Class.class), (String) getArg(list, 1, String.class));
    }

    /**
     * The second argument is used as a field type when it is a Class, and as a FieldFilter
     * otherwise. A non-Class first argument always searches by field type on its runtime class.
     */
    public static Field findFieldByType(List<Object> list) {
        if (list.get(0) instanceof Class) {
            Class cls = (Class) getArg(list, 0, Class.class);
            if (list.get(1) instanceof Class) {
                return ReflectionHub.getInstance().getFieldLookup().findFieldOfType(cls, (Class) getArg(list, 1, Class.class));
            }
            return ReflectionHub.getInstance().getFieldLookup().findField(cls, (FieldFilter) getArg(list, 1, FieldFilter.class));
        }
        return ReflectionHub.getInstance().getFieldLookup().findFieldOfType(getArg(list, 0, Object.class).getClass(), (Class) getArg(list, 1, Class.class));
    }

    /**
     * Returns an empty list when a Class is given without a filter, or when ReflectUtils yields
     * null. When an instance is given, the optional Boolean second argument defaults to false. The
     * list from Arrays.asList is fixed-size, so callers cannot add to or remove from it.
     */
    public static List<Field> getFields(List<Object> list) {
        if (list.get(0) instanceof Class) {
            if (list.size() > 1) {
                return ReflectionHub.getInstance().getFieldLookup().findFields((Class) getArg(list, 0, Class.class), (FieldFilter) getArg(list, 1, FieldFilter.class));
            }
        } else {
            Object arg = getArg(list, 0, Object.class);
            boolean booleanValue = list.size() > 1 ? ((Boolean) getArg(list, 1, Boolean.class)).booleanValue() : false;
            ReflectionHub.getInstance().getFieldLookup();
            Field[] declaredFields = ReflectUtils.getDeclaredFields(arg.getClass(), booleanValue, -1, null);
            if (declaredFields != null) {
                return Arrays.asList(declaredFields);
            }
        }
        return new ArrayList();
    }

    public static FieldFilter.FieldFilterBuilder getFieldFilterBuilder() {
        ReflectionHub.getInstance().getFieldLookup();
        return ReflectUtils.newFieldFilterBuilder();
    }
}
