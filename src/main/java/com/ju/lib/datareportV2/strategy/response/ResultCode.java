/*
 * Source-only marker annotation with no elements, usable on methods, parameters and local
 * variables; it leaves no trace in compiled code.
 */
package com.ju.lib.datareportV2.strategy.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface ResultCode {
}
