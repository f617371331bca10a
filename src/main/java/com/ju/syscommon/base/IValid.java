/*
 * Package-private contract for objects that report whether they are valid, and the message to give
 * when they are not.
 */
package com.ju.syscommon.base;

interface IValid {
    boolean isValid();

    String getInValidMessage();
}
