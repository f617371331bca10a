/*
 * Lazily resolves the component registered as "Music" and caches its API behind a process-wide
 * singleton created on the first call.
 */
package com.ju.component.userdata.main.utils;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.music.api.IMusicApi;
import com.ju.lib.utils.log.LogUtil;

public class MusicApiManager {
    private static final String TAG = "ud-MusicApiManager";

    private static volatile MusicApiManager sInstance;
    private IMusicApi mMusicApi;

    protected Context mContext;

    public static MusicApiManager getInstance(Context mContext) {
        if (null == sInstance) {
            synchronized (MusicApiManager.class) {
                if (null == sInstance) {
                    sInstance = new MusicApiManager(mContext);
                }
            }
        }
        return sInstance;
    }

    public MusicApiManager(Context mContext) {
        // Keeping the application context means an Activity passed here is not held alive by the
        // singleton.
        this.mContext = mContext.getApplicationContext();
    }

    public IMusicApi getMusicApi() {
        // A missing component is not cached, so it is looked up again on the next call.
        if (mMusicApi == null) {
            BaseComponent musicComponent = ComponentRepository.getComponent("Music");
            if (null == musicComponent) {
                LogUtil.e(TAG, "init() accountComponent is NULL");
            } else {
                mMusicApi = (IMusicApi) musicComponent.getImp();
            }
        }
        return mMusicApi;
    }
}
