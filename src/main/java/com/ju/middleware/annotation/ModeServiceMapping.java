/*
 * Class-retained type annotation pairing a component name with an int mode; neither member has a
 * default.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 创建mode
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ModeServiceMapping {

    String componentName();

    int mode();

}
