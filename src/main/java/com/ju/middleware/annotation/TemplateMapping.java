/*
 * Class-retained type annotation listing template type ints for a component name, both members
 * optional with empty defaults.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据模板类型,获取对应的模板
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TemplateMapping {
    String componentName() default "";
    int[] templateTypes() default {};
}
