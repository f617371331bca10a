/*
 * Class-retained type annotation linking a required array of string type codes to a required
 * component name.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据大类区分的Type code和delegate Action对应关系
 *
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TypeActionMapping {
    String componentName();
    String[] typeCodes();
}
