/*
 * Empty marker type with no fields or methods.
 */
package com.ju.lb.scene.signal;

public class OpenAllSignal {
}
