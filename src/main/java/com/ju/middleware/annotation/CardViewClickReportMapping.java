/*
 * Class-retained type annotation linking an array of class names to one component name; neither
 * member has a default.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的型号和上报逻辑的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CardViewClickReportMapping {
    String[] classNames();
    String componentName();
}
