/*
 * Marks a type with a description string that is kept in the class file but not visible through
 * reflection at runtime.
 */
package com.ju.encryption.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于类描述
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.TYPE})
public @interface JuClassAnnotation {
    String description();
}
