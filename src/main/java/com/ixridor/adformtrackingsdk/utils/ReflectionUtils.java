package com.ixridor.adformtrackingsdk.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Set;

public class ReflectionUtils {

    /**
     * Returns the fields of the class and its superclasses that carry the annotation, in
     * declaration order, the class's own fields first.
     */
    public static Set<Field> findFields(Class<?> classs, Class<? extends Annotation> annotation) {
        Set<Field> fields = new LinkedHashSet<>();
        for (Class<?> c = classs; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
