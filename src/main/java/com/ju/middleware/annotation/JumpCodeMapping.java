/*
 * Class-retained type annotation grouping actions, element types and nested AnnotationCode entries
 * under a component name; AnnotationCodeUtils.joinCode flattens each code to a p&t&s string.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据大类区分的Type code和跳转处理的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface JumpCodeMapping {
    String componentName();

    String[] actions();

    //对应大类区分的Type code
    AnnotationCode[] codes();

    String[] elementType();
}
