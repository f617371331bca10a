/*
 * Registers a clear-cache broadcast receiver with the business framework when the module is
 * created and unregisters it when it is destroyed. onCreate builds a callback map, gives it with a
 * new receiver to initializeReceiver under the CLEAR_CACHE type, and then registerBroadcast sends
 * a local request that carries mCallback. When the receiver's parsed result comes back to
 * mCallback.onSuccess as clear-broadcast info, the work is posted to the child-thread handler,
 * where status 0 wipes the module context's internal cache. Framework exceptions from register,
 * unregister and cache cleaning are printed, not rethrown.
 */
package com.ju.homepage.launcher.contentview.datasource.tv;

import android.content.Context;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.AbstractBroadcastMonitorLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.ServiceLocalRequest;

import java.util.HashMap;

public class HisenseTvBroadcastMonitor extends AbstractBroadcastMonitorLogicModule{
    private static final String TAG = "HisenseTvBroadcastMonitor";

    /**
     * Only onSuccess acts: data of any other type is logged and dropped, and progress and failure
     * reports are ignored.
     */
    private ICallback mCallback = new ICallback() {
        @Override
        public void onSuccess(Object data, IRequest request) {
            LogUtil.i(TAG, "onSuccess() data : ", data);
            if (data instanceof HisenseTvClearBroadcastInfo) {
                HisenseTvClearBroadcastInfo info = (HisenseTvClearBroadcastInfo)data;
                // The cache cleaning runs on the child-thread handler's thread, not on the thread
                // that delivered the callback; info is captured by the Runnable.
                getChildThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        processClearCache(info);
                    }
                });
            }
        }

        @Override
        public void onProgress(Object o, IRequest request) {

        }

        @Override
        public void onFailure(int i, String s, IRequest request) {

        }
    };

    /**
     * The same CLEAR_CACHE constant keys the receiver in initializeReceiver and is both the type
     * and the Parameter value of the register and unregister requests.
     */
    public final static class ReceiverType {
        public final static int CLEAR_CACHE = 0;
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        try {
            HashMap<String, ICallback> callbackHashMap = new HashMap<String, ICallback>();
            // One map instance is passed to both the receiver constructor and initializeReceiver,
            // so the two share it.
            initializeReceiver(ReceiverType.CLEAR_CACHE, new HisenseTvClearCacheBroadcastReceiver(this, callbackHashMap), callbackHashMap);
            registerBroadcast();
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterBroadcast();
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    public void registerBroadcast() throws BusinessLogicException {
        ServiceLocalRequest request = new ServiceLocalRequest(ReceiverType.CLEAR_CACHE, new Parameter(getId(), ReceiverType.CLEAR_CACHE), null, mCallback);
        registerListener(request);
    }

    public void unregisterBroadcast() throws BusinessLogicException {
        // Built with the same type and Parameter as in registerBroadcast, but with a null
        // callback, since it only removes the listener.
        ServiceLocalRequest request = new ServiceLocalRequest(ReceiverType.CLEAR_CACHE, new Parameter(getId(), ReceiverType.CLEAR_CACHE), null, null);
        unregisterListener(request);
    }

    private void processClearCache(HisenseTvClearBroadcastInfo data) {
        LogUtil.i(TAG, "processClearCache() data : ", data);
        // The receiver produces status 0 when the secure setting is 1; status 1 (setting 0) is
        // accepted but does nothing.
        if (data.getStatus() == 0) {
            try {
                FileProcess.cleanInternalCache(getContext());
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        } else if (data.getStatus() == 1) {

        }
    }
}
