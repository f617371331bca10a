/*
 * Contract between an exported receiver and its proxy: setReceiver is called before the first
 * onReceive is forwarded.
 */
package com.ju.middleware.exported.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public interface IReceiverProxy {

    void onReceive(Context context, Intent intent);

    void setReceiver(BroadcastReceiver receiver);

    BroadcastReceiver getReceiver();
}
