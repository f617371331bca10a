/*
 * Class-retained type annotation shaped like CardViewTypeMapping: a required int type, an optional
 * typeAlis array and a required component name.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和事件处理的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface EventHandlerTypeMapping {
    int type();
    int[] typeAlis() default {};
    String componentName();
}
