/*
 * Base receiver proxy that stores the receiver AbsExportedReceiver hands it, so subclasses can
 * reach that receiver through getReceiver while handling a broadcast.
 */
package com.ju.middleware.exported.receiver;

import android.content.BroadcastReceiver;

public abstract class AbsExportedReceiverProxy implements IReceiverProxy {

    private BroadcastReceiver mReceiver;

    @Override
    public void setReceiver(BroadcastReceiver receiver) {
        mReceiver = receiver;
    }

    public BroadcastReceiver getReceiver() {
        return mReceiver;
    }
}
