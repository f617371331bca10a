/*
 * Base broadcast receiver that turns each received intent into one Serializable value and passes
 * it to every callback in a map it shares with its module. The constructor stores the module and
 * the map, then throws -94903 if either is null. onReceive parses the intent on the delivering
 * thread and notifies on the module's executor. Subclasses supply the intent filter and the
 * parsing.
 */
package com.ju.plat.businessframe.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Description: broadcast receiver base class
 */
abstract public class AbstractLogicModuleReceiver extends BroadcastReceiver {

    private static final String TAG = "AbstractLogicModuleReceiver";


    private ILogicModule mModule;
    private Map<String, ICallback> mListeners;

    public AbstractLogicModuleReceiver(ILogicModule module, Map<String, ICallback> map) throws BusinessLogicException {

        mModule = module;
        mListeners = map;

        if (mModule == null) {
            throw new BusinessLogicException(-94903, "AbstractLogicModuleReceiver, module is null");
        }

        if (mListeners == null) {
            throw new BusinessLogicException(-94903, "AbstractLogicModuleReceiver, map is null");
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Parsing happens before the hand-off, so the intent is read on the delivering thread. The
        // result is passed on as it is, null included.
        Serializable ret = parseIntent(context, intent);

        mModule.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The map's lock is held for the whole loop, so a registration or removal on
                // another thread waits until every callback has returned. Each callback gets the
                // same value and null as its second argument.
                synchronized (mListeners) {
                    for (Iterator it = mListeners.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, ICallback> entry = (Map.Entry<String, ICallback>) it.next();
                        entry.getValue().onSuccess(ret, null);
                    }
                }
            }
        });
    }

    /**
     * Get intent filter to register
     */
    abstract public IntentFilter getFilter() throws BusinessLogicException;

    /**
     * Parse intent to return
     */
    abstract public Serializable parseIntent(Context context, Intent intent);

}
