package com.ju.video.api;

import java.util.HashMap;
import java.util.Map;

/**
 * play module data proxy, this class supplies an interface between the play module and other modules,
 * such as the player UI and the diagnose module.
 * 为play module数据代理，这个类为play module 和其它模块的数据接口类，比如播放器UI以及诊断模块
 */
public class PlayDataProxy {

    public static final String REPLACEMENT_FLAG = "#~#";

    private static final String TAG = "PlayDataProxy";
    private static IErrorTipDataHelper sErrorTipDataHelper;

    /**
     * get error tips data helper from outside
     *
     * @return IErrorTipDataHelper
     */
    public static IErrorTipDataHelper getErrorTipDataHelper() {
        // Null until initErrorTipDataHelper is called with a non-null helper.
        return sErrorTipDataHelper;
    }

    /**
     * initialize error tips data helper, only the first non-null helper is kept
     *
     * @param helper play error tips data helper
     */
    public static void initErrorTipDataHelper(IErrorTipDataHelper helper) {
        if (helper == null) {
            return;
        }
        if (sErrorTipDataHelper != null) {
            return;
        }
        // The second check under the lock keeps two threads racing on the first call from both
        // assigning. Whichever takes the lock first wins, and later helpers are ignored.
        synchronized (PlayDataProxy.class) {
            if (sErrorTipDataHelper != null) {
                return;
            }
            sErrorTipDataHelper = helper;
        }
    }

    /**
     * 对于播放时候的错误描述需要的数据提供类
     */
    public interface IErrorTipDataHelper {
        /**
         * get error tips map
         * @return error tips
         */
        Map<String, HashMap<String, String>> getErrorMap();
    }
}
