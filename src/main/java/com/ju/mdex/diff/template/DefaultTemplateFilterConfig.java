/*
 * Builds a fixed table of 30 integer key/value pairs and registers it with TemplateFilterConfig
 * through its static setter; the table is not kept here. Each init call builds and passes a new
 * SparseIntArray.
 */
package com.ju.mdex.diff.template;

import android.util.SparseIntArray;

import com.ju.middleware.ui.uitemplate.factory.TemplateFilterConfig;

public class DefaultTemplateFilterConfig {
    private static final String TAG = "DefaultTemplateFilterConfig";

    public static void init() {
        // SparseIntArray keeps its keys sorted, so the order of the put calls does not matter, and
        // every key here is distinct, so no entry overwrites another.
        SparseIntArray templateViewCountArray = new SparseIntArray();
        // Zero values are stored as real entries, so get(key, valueIfKeyNotFound) returns 0 for
        // these keys instead of the fallback.
        templateViewCountArray.put(-5, 0);
        templateViewCountArray.put(-2, 0);
        templateViewCountArray.put(-1, 0);
        templateViewCountArray.put(2, 2);
        templateViewCountArray.put(7, 4);
        templateViewCountArray.put(14, 0);
        templateViewCountArray.put(17, 4);
        templateViewCountArray.put(18, 8);
        templateViewCountArray.put(37, 9);
        templateViewCountArray.put(39, 7);
        templateViewCountArray.put(41, 6);
        templateViewCountArray.put(43, 6);
        templateViewCountArray.put(48, 1);
        templateViewCountArray.put(49, 2);
        templateViewCountArray.put(51, 3);
        templateViewCountArray.put(52, 6);
        templateViewCountArray.put(53, 6);
        templateViewCountArray.put(59, 6);
        templateViewCountArray.put(60, 6);
        templateViewCountArray.put(61, 7);
        templateViewCountArray.put(67, 6);
        templateViewCountArray.put(73, 3);
        templateViewCountArray.put(75, 5);
        templateViewCountArray.put(76, 6);
        templateViewCountArray.put(89, 0);
        templateViewCountArray.put(108, 0);
        templateViewCountArray.put(149, 6);
        templateViewCountArray.put(163, 4);
        templateViewCountArray.put(170, 6);
        templateViewCountArray.put(193, 1);
        TemplateFilterConfig.setTemplateViewCountArray(templateViewCountArray);
    }
}
