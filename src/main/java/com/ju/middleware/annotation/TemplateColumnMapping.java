/*
 * Class-retained type annotation listing column type ints for a component name; both members
 * default, to an empty string and an empty array.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对应列模板
 * 根据模板代码,获取对应的Column模板
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TemplateColumnMapping {
    String componentName() default "";
    int[] columnTypes() default {};
}
