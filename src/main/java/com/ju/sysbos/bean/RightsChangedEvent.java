/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.ju.sysbos.bean;

public class RightsChangedEvent {
}
