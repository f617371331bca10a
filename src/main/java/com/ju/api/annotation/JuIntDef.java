package com.ju.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Applies only to other annotations and is kept in source alone, so it is absent from class files.
 */
@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface JuIntDef {
  /** Defines the allowed constants for this element */
  long[] value() default {};

  /** Defines whether the constants can be used as a flag, or just as an enum (the default) */
  boolean flag() default false;
}
