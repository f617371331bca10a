package com.ju.lib.datalayer.database.annotation;

import com.ju.lib.datalayer.database.enums.Strategy;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * What the database does when a row breaks the unique or not-null rule of the column (or of its
 * unique group).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Conflict {
    Strategy value();
}
