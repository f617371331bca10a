/*
 * An empty deprecated type with no fields or behaviour.
 */
package com.ju.middleware.helper.mode;

@Deprecated
public class KidModeChangeEvent {
}
