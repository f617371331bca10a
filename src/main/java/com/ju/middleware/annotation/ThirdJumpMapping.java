/*
 * Class-retained type annotation keyed by string type codes, with optional sub-type codes
 * defaulting to empty, for a required component name.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 根据大类区分的Type code和Sub-type code对应第三方跳转定义
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ThirdJumpMapping {
    String componentName();
    String[] typeCodes();
    String[] subTypeCodes() default {};
}
