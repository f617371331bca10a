/*
 * Receiver module that subscribes, through AbstractLogicModuleReceiver, to a single push-message
 * broadcast action. getFilter supplies an IntentFilter for that action. parseIntent logs each
 * received action and returns null for every intent.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.ju.component.search.unified.phonesearch.receiver.AbstractLogicModuleReceiver;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;

import java.io.Serializable;
import java.util.Map;

public class PushReceiverModule extends AbstractLogicModuleReceiver {

    private static final String TAG = "PushReceiverModule";

    private static final String PUSH_MESSAGE_ACTION = "messageservice.applicationchannel.broadcast";

    /**
     * Hands the logic module, callback map and handler straight to the base class constructor,
     * which declares BusinessLogicException.
     */
    public PushReceiverModule(ILogicModule logicModule, Map<String, ICallback> callbackMap, Handler handler) throws BusinessLogicException {
        super(logicModule, callbackMap, handler);
    }

    @Override
    public Serializable parseIntent(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG, "parseIntent() ", action);
        return null;
    }

    @Override
    public IntentFilter getFilter() throws BusinessLogicException {
        // A fresh filter is built on each call, holding only PUSH_MESSAGE_ACTION.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PUSH_MESSAGE_ACTION);
        return filter;
    }
}
