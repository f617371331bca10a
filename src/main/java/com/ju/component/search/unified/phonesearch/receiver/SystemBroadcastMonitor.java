/*
 * A logic module that owns a background HandlerThread and broadcast receivers keyed by receiver
 * type, and lets callers attach and detach callbacks for a type by id. onCreate starts the thread
 * and registers the push receiver, handing it the same callback map it stores under that type, so
 * listeners registered later are the ones that receiver notifies. onDestroy unregisters the
 * remaining receivers, empties the listener table and stops the thread.
 */
package com.ju.component.search.unified.phonesearch.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.ju.component.search.unified.phonesearch.qrcode.PushReceiverModule;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SystemBroadcastMonitor
 * 1.<p>某些业务逻辑模块需要监听系统的某些广播</p>
 * 2.<p>广播回调在独立的HandlerThread中执行</p>
 *
 */

public class SystemBroadcastMonitor extends AbstractLogicModule {

    private static final String TAG = "SystemBroadcastMonitor";

    /**
     * Maps a receiver type to that type's id-to-callback map; the inner map is the same object the
     * receiver iterates.
     */
    private Map<Integer, Map<String, ICallback>> mListenerMap = new HashMap<>();
    private Map<Integer, AbstractLogicModuleReceiver> mReceiverMap = new HashMap<>();
    private HandlerThread mThread;
    private Handler mHandler;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // The thread must be started before getLooper, and the Handler on its looper is where
        // every receiver posts its callbacks.
        mThread = new HandlerThread("SystemBroadcastMonitor");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        try {
            Map<String, ICallback> map = new HashMap<>();
            // Should this constructor throw, PUSH_INFO never enters the tables, and every later
            // listener call for it fails with "type is invalid".
            AbstractLogicModuleReceiver receiver = new PushReceiverModule(this, map, mHandler);
            initializeReceiver(ReceiverType.PUSH_INFO, receiver, map);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both tables are filled before registering, because a failed registration removes this
     * receiver's entries from them again.
     */
    private void initializeReceiver(int type, AbstractLogicModuleReceiver receiver, Map<String, ICallback> map) {
        mListenerMap.put(type, map);
        mReceiverMap.put(type, receiver);
        registerReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only receivers that registered successfully remain in mReceiverMap, so each of them is
        // unregistered once.
        for (Map.Entry<Integer, AbstractLogicModuleReceiver> entry : mReceiverMap.entrySet()) {
            unregisterReceiver(entry.getValue());
        }
        mListenerMap.clear();
        mThread.quit();
    }

    public void registerListener(IRequest request) throws BusinessLogicException {
        if (!(request.getParam() instanceof Parameter)) {
            throw new BusinessLogicException(0, "SystemBroadcastMonitor, registerListener param is not Parameter");
        }
        Parameter param = (Parameter) request.getParam();
        LogUtil.i(TAG, "registerListener(), request : ", request);
        // A second registration with the same id and type replaces the earlier callback instead of
        // adding another.
        checkListener(param.getReceiverType()).put(param.getId(), request.getCallback());
    }

    public void unregisterListener(IRequest request) throws BusinessLogicException {
        if (!(request.getParam() instanceof Parameter)) {
            throw new BusinessLogicException(0, "SystemBroadcastMonitor, unregisterListener param is not Parameter");
        }
        Parameter param = (Parameter) request.getParam();
        LogUtil.i(TAG, "unregisterListener(), request : ", request);
        // Removing an id that is not present, including one already removed, is reported as an
        // error rather than ignored.
        ICallback listener = checkListener(param.getReceiverType()).remove(param.getId());
        if (listener == null) {
            throw new BusinessLogicException(0, "SystemBroadcastMonitor, unregisterListener listener has not been registered");
        }
    }

    private Map<String, ICallback> checkListener(int type) throws BusinessLogicException {
        // Fails for any type with no map: unknown types, a receiver that failed to build or
        // register, and any call after onDestroy cleared the table.
        Map<String, ICallback> map = mListenerMap.get(type);
        if (map == null) {
            throw new BusinessLogicException(0, "SystemBroadcastMonitor, checkListener type is invalid");
        }
        return map;
    }


    private void registerReceiver(AbstractLogicModuleReceiver receiver) {
        LogUtil.i(TAG, "registerReceiver() receiver : ", receiver);
        if (receiver == null) {
            return;
        }
        try {
            getContext().registerReceiver(receiver, receiver.getFilter());
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // On failure the receiver is dropped from both tables by identity, so its type behaves
            // as unknown from then on.
            Iterator<Map.Entry<Integer, AbstractLogicModuleReceiver>> it = mReceiverMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, AbstractLogicModuleReceiver> entry = it.next();
                if (entry.getValue() == receiver) {
                    mListenerMap.remove(entry.getKey());
                    it.remove();
                }
            }
        }
    }

    private void unregisterReceiver(AbstractLogicModuleReceiver receiver) {
        LogUtil.i(TAG, "registerReceiver() receiver : ", receiver);
        if (receiver == null) {
            return;
        }
        try {
            getContext().unregisterReceiver(receiver);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameter
     */
    public static class Parameter implements Serializable {
        /**
         * The id keys the callback within the map that receiverType selects.
         */
        private String id;
        private int receiverType;

        public Parameter(String id, int receiverType) {
            this.id = id;
            this.receiverType = receiverType;
        }

        public String getId() {
            return id;
        }

        public int getReceiverType() {
            return receiverType;
        }

        @Override
        public String toString() {
            return "Parameter{" +
                    "id='" + id + '\'' +
                    ", receiverType=" + receiverType +
                    '}';
        }
    }

    /**
     * ReceiverType
     */
    public static final class ReceiverType {
        /**
         * The only type onCreate sets up.
         */
        public static final int PUSH_INFO = 0;
    }


}
