/*
 * Process-wide registry that keeps one PlatEngineLogic per framework name and records which
 * channel types currently use it. getPlatEngineLogic creates the engine on first request, first
 * initializing the framework through the parameter parser if PlatChannelManager has no context for
 * that name yet, and then records the caller's channel type. unBindEngine removes one channel type
 * from every name and destroys the engines whose set becomes empty. Both methods run under this
 * instance's lock.
 */
package com.ju.plat.businessframe.imp.channel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.imp.helper.PlatChannelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatEngineLogicManager {
    private final static String TAG = "PlatEngineLogicManager";

    public static enum ChannelType{
        DirectService,
        NativeService,
        RemoteService
    }

    /**
     * Created eagerly, so getsInstance needs no locking.
     */
    private static PlatEngineLogicManager sInstance = new PlatEngineLogicManager();

    // key:the name of the framework， value:the engine of the framework
    private Map<String, PlatEngineLogic> mPlatEngineLogicMap = new HashMap<>();

    // key:the name of the framework, value: all channel types of framework
    private Map<String, Set<ChannelType>> mChannelTypes = new HashMap<>();

    private PlatEngineLogicManager() {
    }

    public static PlatEngineLogicManager getsInstance() {
        return sInstance;
    }

    /**
     * A null name throws -94909 before the lock is taken. packageInfo and hostVersion are used
     * only when the engine is created; later callers get the cached engine whatever values they
     * pass.
     */
    public PlatEngineLogic getPlatEngineLogic(String name, String hostVersion, PackageInfo packageInfo, ChannelType channelType)
            throws BusinessLogicException {
        if (name == null) {
            throw new BusinessLogicException(-94909, "name is null");
        }
        synchronized (this) {
            PlatEngineLogic engine = mPlatEngineLogicMap.get(name);
            if (engine == null) {
                Context context = PlatChannelManager.getsInstance().getContext(name);
                if (context == null) {
                    long beginTime = SystemClock.elapsedRealtime();
                    if (BusinessLogicManager.getParamParser() == null) {
                        throw new BusinessLogicException(-949207,
                                name + " not set parameter parser");
                    }

                    // A successful init must leave a context in PlatChannelManager. If it returns
                    // true but the context is still missing, -949208 is thrown. Init time is
                    // logged either way.
                    boolean ok = BusinessLogicManager.getParamParser().initBusinessFramework(name);
                    long endTime = SystemClock.elapsedRealtime();
                    long duration = endTime - beginTime;
                    LogUtil.i(TAG, "getPlatEngineLogic, ", ok ? "success" : "failure",
                            ", name = ", name, ", init duration = ", duration);
                    if (!ok) {
                        throw new BusinessLogicException(-949206,
                                name + " business frame init fail");
                    }
                    context = PlatChannelManager.getsInstance().getContext(name);
                    if (context == null) {
                        throw new BusinessLogicException(-949208,
                                name + " business frame init exception");
                    }

                }

                LogUtil.i(TAG, "getPlatEngineLogic, name = ", name, ", context = ", context);
                engine = new PlatEngineLogic(context, packageInfo, hostVersion);
                mPlatEngineLogicMap.put(name, engine);
            }

            // Runs for cached engines as well, so each channel that looks up an engine is recorded
            // as a user of it.
            bindEngine(name, channelType);
            return engine;
        }
    }

    /**
     * Caller must hold the instance lock; the name's set is created on its first bind.
     */
    private void bindEngine(String name, ChannelType type) {
        if (!mChannelTypes.containsKey(name)) {
            mChannelTypes.put(name, new HashSet<ChannelType>());
        }
        mChannelTypes.get(name).add(type);
    }

    /**
     * Example: name A bound to {NativeService, RemoteService}. unBindEngine(NativeService) leaves
     * {RemoteService} and keeps the engine; unBindEngine(RemoteService) then empties the set and
     * destroys A's engine. Emptied sets stay in mChannelTypes.
     */
    public synchronized void unBindEngine(ChannelType channelType) {

        // Names are gathered first and engines are destroyed in a second pass, after the iteration
        // over mChannelTypes has finished.
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Set<ChannelType>> entry : mChannelTypes.entrySet()) {
            entry.getValue().remove(channelType);

            if (entry.getValue().size() == 0) {
                list.add(entry.getKey());
            }
        }

        for (String name : list) {
            PlatEngineLogic engine = mPlatEngineLogicMap.remove(name);
            if (engine != null) {
                engine.onDestroy();
            } else {
                // Reached when a name has channel records but no engine in the map.
                LogUtil.e(TAG, "unBindEngine, ", name, "  engine  not exit");
            }
        }

    }

}
