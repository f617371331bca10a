/*
 * Receives an updated time as a String rather than a number.
 */
package com.ju.component.rights.ui.api;

public interface ITimeUpdateListener {
    void onChange(String time);
}
