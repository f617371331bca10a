/*
 * Class-retained type annotation whose two members both have defaults, an empty string and an
 * empty array, so it may be applied bare.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据模板代码,获取对应的模板
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface LeftTemplateMapping {
    String componentName() default "";

    int[] templateIds() default {};

}
