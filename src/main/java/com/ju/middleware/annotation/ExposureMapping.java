/*
 * Class-retained type annotation shaped like CardViewClickReportMapping: a required array of class
 * names and a required component name.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 根据大类区分的type和上报曝光的对应关系
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ExposureMapping {
    String[] classNames();
    String componentName();
}
