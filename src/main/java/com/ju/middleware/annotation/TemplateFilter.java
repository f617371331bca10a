/*
 * Class-retained type annotation holding a single name string, which has no default and must be
 * given.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册名称后,用于区分相同模板代码的不同构造
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface TemplateFilter {
    String name();
}
