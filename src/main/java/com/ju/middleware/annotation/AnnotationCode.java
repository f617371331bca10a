package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Code made of primary code (p), type code (t) and sub-type code (s).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface AnnotationCode {
    /**
     * Only t is required; p and s default to empty strings.
     */
    String p() default "";
    String t();
    String s() default "";
}
