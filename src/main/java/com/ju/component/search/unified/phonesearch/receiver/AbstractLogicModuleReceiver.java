/*
 * Base for broadcast receivers owned by a logic module. A subclass supplies the intent filter and
 * turns each broadcast into a Serializable, and onReceive hands that value to every callback in a
 * shared id-to-callback map on the given Handler's thread. The module, map and handler are fixed
 * at construction.
 */
package com.ju.component.search.unified.phonesearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;

import java.io.Serializable;
import java.util.Map;

/**
 * 类名称:AbstractLogicModuleReceiver
 *
 * 业务模块的广播注册抽象
 * 1. <p>定义业务逻辑注册广播的抽象类，需要某业务逻辑模块注册广播时继承此类即可。</p>
 *
 */

public abstract class AbstractLogicModuleReceiver extends BroadcastReceiver {

    private static final String TAG = "AbstractLogicModuleReceiver";

    private ILogicModule mModule;
    private Handler mHandler;
    private Map<String, ICallback> mListeners;

    /**
     * Each null argument is rejected with its own error code: 0 for the module, 1 for the map and
     * 2 for the handler.
     */
    public AbstractLogicModuleReceiver(ILogicModule module, Map<String, ICallback> listeners, Handler handler) throws BusinessLogicException {
        mModule = module;
        mListeners = listeners;
        mHandler = handler;
        if (mModule == null) {
            throw new BusinessLogicException(0, "AbstractLogicModuleReceiver, module is null");
        }
        if (mListeners == null) {
            throw new BusinessLogicException(1, "AbstractLogicModuleReceiver, map is null");
        }
        if (mHandler == null) {
            throw new BusinessLogicException(2, "AbstractLogicModuleReceiver, handler is null");
        }
    }

    /**
     * Get the filter of the registered broadcast.
     */
    public abstract IntentFilter getFilter() throws BusinessLogicException;

    public abstract Serializable parseIntent(Context context, Intent intent);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Parsing happens on the thread that delivers the broadcast; only the callback loop moves
        // to the handler.
        final Serializable ret = parseIntent(context, intent);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The map is read when the task runs, so callbacks added to it after construction
                // are included; each callback receives the parsed value and null.
                for (Map.Entry<String, ICallback> entry : mListeners.entrySet()) {
                    ICallback callback = entry.getValue();
                    callback.onSuccess(ret, null);
                }
            }
        });
    }
}
