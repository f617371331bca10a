/*
 * Holds only a private log tag constant and has no behavior.
 */
package com.ju.view.base;

public class Env {
    private static final String TAG = "CommonWidgetEnv";
}
