package com.ju.middleware.app.init.hook;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Field reflection for the class loader hook: fields are looked up in the class and then in its
 * super classes, and made accessible.
 */
final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * @return the first field of that name in the class or its super classes, accessible, or null
     */
    static Field getField(Class<?> cls, String fieldName) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        return null;
    }

    /**
     * @return the fields declared by the class and all its super classes
     */
    static List<Field> getAllFieldsList(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                fields.add(field);
            }
        }
        return fields;
    }

    static Object readField(Field field, Object target) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    static Object readField(Object target, String fieldName) throws IllegalAccessException {
        Field field = getField(target.getClass(), fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Cannot locate field " + fieldName + " on " + target.getClass());
        }
        return readField(field, target);
    }

    static void writeField(Field field, Object target, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }

    static void writeField(Object target, String fieldName, Object value) throws IllegalAccessException {
        Field field = getField(target.getClass(), fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Cannot locate field " + fieldName + " on " + target.getClass());
        }
        writeField(field, target, value);
    }

    /**
     * Clears the final modifier so that the field can be written. Where the runtime keeps the
     * modifiers out of reach this does nothing; an accessible final instance field can still be
     * set.
     */
    static void removeFieldFinalModifier(Field field) {
        if (!Modifier.isFinal(field.getModifiers())) {
            return;
        }
        try {
            Field modifiersField = Field.class.getDeclaredField("accessFlags");
            modifiersField.setAccessible(true);
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
        } catch (Exception e) {
            try {
                Field modifiersField = Field.class.getDeclaredField("modifiers");
                modifiersField.setAccessible(true);
                modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
            } catch (Exception ignored) {
                // not reachable on this runtime
            }
        }
    }
}
