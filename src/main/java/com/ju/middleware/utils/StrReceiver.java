/*
 * A broadcast receiver that, for any intent it receives, calls
 * DynamicCoverCardViewStrategy.resetDynamicCoverSupportState().
 */
package com.ju.middleware.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;

public class StrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DynamicCoverCardViewStrategy.resetDynamicCoverSupportState();
    }
}
