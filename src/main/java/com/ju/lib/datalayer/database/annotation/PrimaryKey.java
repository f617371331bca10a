package com.ju.lib.datalayer.database.annotation;

import com.ju.lib.datalayer.database.enums.AssignType;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key of the table; AUTO_INCREMENT lets the database number the rows.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();
}
