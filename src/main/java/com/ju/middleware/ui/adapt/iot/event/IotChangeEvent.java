/*
 * Declares an empty event class that holds no fields or methods.
 */
package com.ju.middleware.ui.adapt.iot.event;

public class IotChangeEvent {
}
