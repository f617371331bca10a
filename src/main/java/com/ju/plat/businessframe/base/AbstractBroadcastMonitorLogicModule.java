/*
 * Fans broadcast intents out to callbacks, grouped by an integer receiver type. A subclass calls
 * initializeReceiver once per type, which stores that type's listener map and receiver and
 * registers the receiver with the module's context. registerListener and unregisterListener then
 * add or remove one callback under a Parameter's id in that type's map. onDestroy unregisters
 * every stored receiver and clears the listener maps. This class locks a type's map while changing
 * it, and AbstractLogicModuleReceiver locks the map it was given while notifying. A subclass that
 * passes the same map to both keeps changes and notifications from overlapping.
 */
package com.ju.plat.businessframe.base;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractBroadcastMonitorLogicModule extends AbstractLogicModule {

    private static final String TAG = "AbstractBroadcastMonitorLogicModule";

    /**
     * These outer maps are plain HashMaps with no lock. Only the per-type inner maps are guarded.
     */
    protected Map<Integer, Map<String, ICallback>> mListenerMap = new HashMap<>();
    protected Map<Integer, AbstractLogicModuleReceiver> mReceiverMap = new HashMap<>();


    /**
     * Both maps are filled before registering, because a failed registration finds and removes the
     * type again by matching this receiver.
     */
    protected void initializeReceiver(int type, AbstractLogicModuleReceiver receiver, Map<String, ICallback> m) {

        mListenerMap.put(type, m);
        mReceiverMap.put(type, receiver);

        registerReceiver(receiver);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        for (Map.Entry<Integer, AbstractLogicModuleReceiver> receiver : mReceiverMap.entrySet()) {
            unregisterReceiver(receiver.getValue());
        }

        mListenerMap.clear();
    }

    @Override
    public void registerListener(IRequest request) throws BusinessLogicException {
        Object param = request.getParam();
        // Only a Parameter is accepted, because it carries both the id and the receiver type.
        // Anything else, null included, fails with -94903.
        if (!(param instanceof Parameter)) {
            throw new BusinessLogicException(-94903, "SystemBroadcastMonitor, registerListener param is not Parameter");
        }

        Parameter parameter = (Parameter) param;
        LogUtil.i(TAG, "registerListener(), request : ", request);

        // An unknown type, or one dropped after a failed registration, throws here before anything
        // is stored.
        Map<String, ICallback> map = checkListener(parameter.getReceiverType());

        synchronized (map) {
            // HashMap.put replaces a callback already stored under the same id, so registering an
            // id twice keeps only the latest callback.
            map.put(parameter.getId(), request.getCallback());
        }

    }

    @Override
    public void unregisterListener(IRequest request) throws BusinessLogicException {
        Object param = request.getParam();
        if (!(param instanceof Parameter)) {
            throw new BusinessLogicException(-94903, "SystemBroadcastMonitor, unregisterListener param is not Parameter");
        }

        Parameter parameter = (Parameter) param;
        LogUtil.i(TAG, "unregisterListener(), request : ", request);

        Map<String, ICallback> map = checkListener(parameter.getReceiverType());

        ICallback callback;
        synchronized (map) {
            // Removal happens under the map's lock. The missing-id error is raised after the lock
            // is released.
            callback = map.remove(parameter.getId());
        }

        if (callback == null) {
            throw new BusinessLogicException(-94903, "SystemBroadcastMonitor, unregisterListener listener has not been registered");
        }
    }

    /**
     * Returns the listener map for a type, or throws -94903 for a type that initializeReceiver
     * never stored.
     */
    private Map<String, ICallback> checkListener(int type) throws BusinessLogicException {
        Map<String, ICallback> map = mListenerMap.get(type);
        if (map == null) {
            throw new BusinessLogicException(-94903, "SystemBroadcastMonitor, checkListener type is invalid");
        }

        return map;
    }


    /**
     * A null receiver is ignored. A failure from getContext is printed and the types recorded for
     * this receiver are dropped again.
     */
    private void registerReceiver(AbstractLogicModuleReceiver receiver) {
        LogUtil.i(TAG, "registerReceiver() receiver : ", receiver);

        if (receiver == null) {
            return;
        }

        try {
            getContext().registerReceiver(receiver, receiver.getFilter());
        } catch (BusinessLogicException e) {
            e.printStackTrace();
            // Every type mapped to this exact receiver instance is removed, compared by identity.
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the entries.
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

    /**
     * A null receiver is ignored. A failure to get the context is only printed, so onDestroy
     * carries on with the remaining receivers.
     */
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
     * Serializable, so it fits BundleContainer's Serializable branch when a request parameter is
     * packed into a Bundle.
     */
    public static class Parameter implements Serializable {
        private String id;
        /* receiver type */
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

}
