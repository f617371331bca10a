/*
 * An empty marker class that carries no data, only its type.
 */
package com.ju.middleware.ui.uitemplate.template;

public class LauncherActivityStopEvent {
}
