package com.minobex.organ.commonlib.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a tree out of a flat list whose items name their parent's id.
 */
public class TreeUtils {

    /**
     * Each item is added to the children list (field childrenField) of the item whose idField
     * equals its parentField; items whose parent is not in the list are the roots, returned in
     * list order.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toTree(List<T> list, String idField, String parentField, String childrenField, Class<T> clazz) {
        // A null list gives an empty, modifiable list of roots.
        List<T> roots = new ArrayList<>();
        if (list == null) {
            return roots;
        }
        try {
            Field id = field(clazz, idField);
            Field parent = field(clazz, parentField);
            Field children = field(clazz, childrenField);
            // Items are keyed by their id value. With duplicate ids the later item holds the key,
            // so children attach to that one.
            Map<Object, T> byId = new LinkedHashMap<>();
            for (T item : list) {
                byId.put(id.get(item), item);
                // Every item gets a fresh children list before any linking. Children already in
                // the field are dropped, and a child listed before its parent still finds the
                // parent's list ready.
                children.set(item, new ArrayList<T>());
            }
            for (T item : list) {
                T parentItem = byId.get(parent.get(item));
                // An item that names itself as its parent is a root, not its own child.
                if (parentItem == null || parentItem == item) {
                    roots.add(item);
                } else {
                    ((List<T>) children.get(parentItem)).add(item);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A missing field name or a failed access surfaces as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        return roots;
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        // getDeclaredField sees only one class's own fields, so inherited fields are found by
        // walking up the superclasses.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
