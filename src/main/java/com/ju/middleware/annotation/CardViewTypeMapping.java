/*
 * Class-retained type annotation keyed by an int type; typeAlis lists extra type values and
 * defaults to empty, while componentName is required.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和CardView的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CardViewTypeMapping {
    int type();
    int[] typeAlis() default {};
    String componentName();
}
