/*
 * Maps view id values to field names by reflection over the nested class named "id" of the given R
 * class. A null class leaves the map empty, and getResourceName returns null for ids it does not
 * know.
 */
package com.bradeno.track.data;

import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Names of the app's view ids, read from the id constants of its R class.
 */
public class ResourceLookup {

    private final SparseArray<String> names = new SparseArray<>();

    public ResourceLookup(Class<?> rClass) {
        if (rClass == null) {
            return;
        }
        for (Class<?> nested : rClass.getClasses()) {
            if (!"id".equals(nested.getSimpleName())) {
                continue;
            }
            for (Field field : nested.getFields()) {
                // Only static int fields count. A field submit holding 42 maps 42 to "submit", and
                // when two fields share a value the later one wins.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    try {
                        names.put(field.getInt(null), field.getName());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public String getResourceName(int id) {
        return names.get(id);
    }
}
