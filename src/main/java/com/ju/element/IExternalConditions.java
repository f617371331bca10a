/*
 * A single yes-or-no condition that implementers evaluate on demand through check.
 */
package com.ju.element;

public interface IExternalConditions {

    boolean check();

}
