/*
 * Class-retained type annotation carrying one required string, the name of a method, and nothing
 * else.
 */
package com.ju.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface MdMappingSummaryTrigger {
    String methodName();
}
