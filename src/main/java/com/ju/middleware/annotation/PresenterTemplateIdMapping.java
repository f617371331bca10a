/*
 * Class-retained type annotation keyed by an int id plus optional idAlis values; only id and
 * componentName are required, fullParams defaults to false and filterName to empty.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和PresenterTemplate的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface PresenterTemplateIdMapping {
    int id();
    String componentName();
    int[] idAlis() default {};
    boolean fullParams() default false;
    String filterName() default "";
}
