/*
 * Class-retained type annotation pairing an int type with a class name and a component name, all
 * three required.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface BosSceneTypeMapping {
    int type();
    String className();
    String componentName();
}
