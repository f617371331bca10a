/*
 * Creates an IReporter for a context, tagged with an integer mark.
 */
package com.ju.lb.interfaces;

import android.content.Context;

public interface IReporterFactory {
    IReporter createLogReporter(Context context, int mark);

}
