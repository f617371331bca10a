/*
 * Process-wide holder for voice header state: the tile bean, whose presence decides whether the
 * header shows, the retry interval used by VoiceHeaderModule's backoff, and a first-request flag.
 * getInstance creates the single instance lazily with double-checked locking on the volatile
 * field.
 */
package com.ju.homepage.launcher.header.voicearea;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;

public class VoiceHeaderManager {

    private static final String TAG = "VoiceHeaderManager";
    private static volatile VoiceHeaderManager sInstance;

    public TileShowBean mTileShowBean;
    public static final int DEFAULT_INTERVAL_TIME = 1500;
    /**
     * Starts at 1500 ms; VoiceHeaderModule doubles it after each failed fetch.
     */
    private int mRetryInterval = DEFAULT_INTERVAL_TIME;
    private boolean isFirstRequestVoiceHeader = true;

    private VoiceHeaderManager(){}

    public static VoiceHeaderManager getInstance(){
        if (sInstance== null){
            synchronized (VoiceHeaderManager.class){
                if (sInstance== null){
                    sInstance= new VoiceHeaderManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isVoiceHeaderShow(){
        return mTileShowBean != null;
    }

    public TileShowBean getDataTile(){
        return mTileShowBean;
    }

    public void setDataTile(TileShowBean bean){
        LogUtil.i(TAG,"setTileShowBean() is NULL ?? ",(bean == null));
        mTileShowBean = bean;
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

    /**
     * Resets the interval and the flag for a new round of requests; the stored bean is left
     * unchanged.
     */
    public void init() {
        mRetryInterval = DEFAULT_INTERVAL_TIME;
        isFirstRequestVoiceHeader = true;
    }
}
