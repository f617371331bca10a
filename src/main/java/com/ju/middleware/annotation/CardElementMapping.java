/*
 * Class-retained type annotation; both members, the int type and the component name, have no
 * default and must be given.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和CardElement的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CardElementMapping {
    int type();
    String componentName();
}
