/*
 * Callback that extracts the text a test should see for a view.
 */
package com.ju.lib.autotest;

import android.view.View;

public interface IGetTextHandler {
    String getText(View v);
}
