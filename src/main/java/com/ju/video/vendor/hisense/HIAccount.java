/*
 * Listens for account broadcasts while registered and turns them into login or logout calls. init
 * registers the receiver on the given context and then calls login with mode 3. release
 * unregisters it. Each release must follow a matching init, because Android throws when an
 * unregistered receiver is removed.
 */
package com.ju.video.vendor.hisense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ju.lib.utils.log.LogUtil;

public class HIAccount {

    private static final String TAG = "HIAccount2";

    private final Context context;
    /**
     * The receiver is created once per instance, so register and unregister always act on the same
     * receiver object.
     */
    private final HIAccountReceiver receiver;

    public HIAccount(Context context) {
        this.context = context;
        this.receiver = new HIAccountReceiver();
    }

    public void init() {
        receiver.register(context);
        login(3);
    }

    public void release() {
        receiver.unregister(context);
    }

    public void login(int mode) {
    }

    public void logout() {
    }

    final class HIAccountReceiver extends BroadcastReceiver {

        void register(Context context) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER");
            intentFilter.addAction("com.zalmevik.hitv.hicloud.account.LOGOUT");
            intentFilter.addAction("com.zalmevik.hitv.hicloud.account.UPDATE_PIC");
            intentFilter.addAction("messageservice.applicationchannel.broadcast");
            // The receiver is registered at runtime, so broadcasts arrive only between init and
            // release.
            context.registerReceiver(this, intentFilter);
        }

        void unregister(Context context) {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "##### onReceive: action=", intent.getAction());
            LogUtil.i(TAG, "##### onReceive: extras=", intent.getExtras());
            String action = intent.getAction();
            // The new-customer action maps to login mode 3 and the message-service broadcast maps
            // to mode 4. The picture-update action is registered but has no case here, so it falls
            // to default and is ignored.
            switch (action) {
                case "com.zalmevik.hitv.hicloud.account.NEW_CUSTOMER":
                    login(3);
                    break;
                case "com.zalmevik.hitv.hicloud.account.LOGOUT":
                    logout();
                    break;
                case "messageservice.applicationchannel.broadcast":
                    login(4);
                    break;
                default:
                    break;
            }
        }
    }
}
