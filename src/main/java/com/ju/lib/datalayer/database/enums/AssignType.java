package com.ju.lib.datalayer.database.enums;

/**
 * How the primary key gets its value.
 */
public enum AssignType {
    /** the database numbers the rows; a key of 0 or less on insert is taken as "not yet set" */
    AUTO_INCREMENT,
    /** the object carries its key */
    BY_MYSELF
}
