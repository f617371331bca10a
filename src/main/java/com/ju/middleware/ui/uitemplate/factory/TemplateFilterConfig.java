/*
 * Holds one static SparseIntArray that is stored and returned as given; it stays null until
 * setTemplateViewCountArray is called.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.util.SparseIntArray;

public class TemplateFilterConfig {
    private static final String TAG = "TemplateFilterConfig";
    private static SparseIntArray templateViewCountArray;

    public static void setTemplateViewCountArray(SparseIntArray templateViewCountArray) {
        TemplateFilterConfig.templateViewCountArray = templateViewCountArray;
    }

    public static SparseIntArray getTemplateViewCountArray() {
        return templateViewCountArray;
    }
}
