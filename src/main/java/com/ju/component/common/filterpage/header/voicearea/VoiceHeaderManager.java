/*
 * Process-wide holder for the voice bar's tile data and the retry state used while fetching it.
 * The single instance is created lazily under a class lock. A non-null tile makes
 * isVoiceHeaderShow true, and init() puts the retry interval back to 1500 and the first-request
 * flag back to true.
 */
package com.ju.component.common.filterpage.header.voicearea;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

/**
 * 语音条信息缓存
 */
public class VoiceHeaderManager {

    private static final String TAG = "VoiceHeaderManager";

    public static final String PATH_CACHE = "voice_header.json";

    public static final int DEFAULT_INTERVAL_TIME = 1500;

    private boolean isFirstRequestVoiceHeader = true;

    /**
     * Volatile so that a thread passing the unlocked check in getInstance sees a fully built
     * instance.
     */
    private volatile static VoiceHeaderManager sInstance;

    public TileShowBean mTileShowBean;

    /**
     * Current retry delay. VoiceHeaderModule doubles it after each failed fetch, and only init()
     * restores the default.
     */
    private int mRetryInterval = DEFAULT_INTERVAL_TIME;

    private VoiceHeaderManager() {
    }

    public static VoiceHeaderManager getInstance() {
        if (null == sInstance) {
            synchronized (VoiceHeaderManager.class) {
                if (null == sInstance) {
                    sInstance = new VoiceHeaderManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isVoiceHeaderShow(){
        return (null != mTileShowBean);
    }

    public TileShowBean getDataTile() {
        return mTileShowBean;
    }

    public void setDataTile(TileShowBean tileShowBean) {
        LogUtil.i(TAG, "setTileShowBean() is NULL ?? ", (null == tileShowBean));
        mTileShowBean = tileShowBean;
    }

    public boolean isFirstRequestVoiceHeader() {
        return isFirstRequestVoiceHeader;
    }

    public void setFirstRequestVoiceHeader(boolean firstRequestVoiceHeader) {
        isFirstRequestVoiceHeader = firstRequestVoiceHeader;
    }

    public int getRetryInterval() {
        return mRetryInterval;
    }

    public void setRetryInterval(int retryInterval) {
        mRetryInterval = retryInterval;
    }

    public void init() {
        mRetryInterval = DEFAULT_INTERVAL_TIME;
        isFirstRequestVoiceHeader = true;
    }
}
