/*
 * Keeps one process-wide IKtvExt.KugouConfig, built lazily by a double-checked-locking singleton,
 * so every getInstance caller reads and changes the same config object.
 */
package com.ju.video.ext.kugou;

import com.ju.video.ext.IKtvExt;

public class KugouGlobalConfig {
    /**
     * volatile lets threads that read this outside the lock see a fully constructed object.
     */
    private static volatile KugouGlobalConfig instance;
    private static final String TAG = "KugouGlobalConfig";

    private IKtvExt.KugouConfig mKugouConfig;

    private KugouGlobalConfig() {
        mKugouConfig = new IKtvExt.KugouConfig();
    }

    public static KugouGlobalConfig getInstance() {
        if (instance == null) {
            synchronized (KugouGlobalConfig.class) {
                // Checked again inside the lock because two threads can both pass the outer check;
                // only the first one to enter constructs.
                if (instance == null) {
                    instance = new KugouGlobalConfig();
                }
            }
        }
        return instance;
    }

    public IKtvExt.KugouConfig getKugouConfig() {
        // Returns the held object itself, so a change made by one caller is seen by all callers.
        return mKugouConfig;
    }
}
