/*
 * Class-retained type annotation mapping an int type and optional typeAlis values to an item view
 * class and a component name, both required.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和ViewHolder的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface HolderTypeMapping {
    int type();
    int[] typeAlis() default {};
    Class<?> itemViewClass();
    String componentName();
}
