/*
 * Class-retained type annotation tying an int type, plus optional typeAlis values, to a card view
 * class and a component name; fullParams defaults to false.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和CompositeCardView的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CompositeCardViewTypeMapping {
    int type();
    int[] typeAlis() default {};
    Class<?> cardViewClass();
    String componentName();
    boolean fullParams() default false;
}
