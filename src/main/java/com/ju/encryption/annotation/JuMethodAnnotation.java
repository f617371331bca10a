/*
 * Attaches a required description, plus parameter and return notes that default to empty strings,
 * to methods; like the type annotation, it is kept in class files only.
 */
package com.ju.encryption.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于描述方法注释
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = {ElementType.METHOD})
public @interface JuMethodAnnotation {
    String description();

    String parameters() default "";

    String returnDes() default "";
}
