/*
 * Receives every change notification from AbilityManager; it only writes a log line and does not
 * read the context it is given.
 */
package com.ju.middleware.helper.ability;

import com.ju.api.component.IComponentContext;
import com.ju.lib.utils.log.LogUtil;

public class AbilityManagerDiff {
    private static final String TAG = "AbilityManagerDiff";

    public static void notifyContentProvider(IComponentContext mComponentContext) {
        LogUtil.i(TAG, "----notifyContentProvider---------");
    }
}
