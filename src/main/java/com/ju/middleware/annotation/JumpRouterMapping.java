/*
 * Class-retained type annotation binding a router path and a list of action strings to a component
 * name, all three required.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据actions对应的路由路径
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface JumpRouterMapping {
    String routerPath();

    String[] actions();

    String componentName();
}
