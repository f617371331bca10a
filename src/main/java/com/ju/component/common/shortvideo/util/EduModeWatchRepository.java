/*
 * Lazily finds the "Edu" component through ComponentRepository and forwards player events
 * (full-screen changes, play state, buffering and first-frame start), each tagged with a play show
 * id, to its watch-duration API. A process-wide singleton holds the cached API, and each forward
 * does nothing while the component or its watch-duration API is unavailable.
 */
package com.ju.component.common.shortvideo.util;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.edu.api.IEduApi;
import com.ju.component.edu.api.IEduWatchDurationApi;
import com.ju.lib.utils.log.LogUtil;

public class EduModeWatchRepository {
    private static final String TAG = "Common_EduModeWatchRepository";
    /**
     * volatile together with the double check in getInstance lets threads see a fully built
     * instance and skip the lock once it exists.
     */
    private static volatile EduModeWatchRepository INSTANCE = null;
    private IEduApi mEduApi;

    private EduModeWatchRepository() {
    }

    public static EduModeWatchRepository getInstance() {
        if (null == INSTANCE) {
            synchronized (EduModeWatchRepository.class) {
                if (null == INSTANCE) {
                    INSTANCE = new EduModeWatchRepository();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * The API is cached only after a successful lookup, so the component lookup repeats on each
     * call until "Edu" is registered.
     */
    public IEduApi getEduApi() {
        if (mEduApi == null) {
            BaseComponent mChildComponent = ComponentRepository.getComponent("Edu");
            if (mChildComponent == null) {
                LogUtil.e(TAG, "init() EDU Component is NULL");
            } else {
                mEduApi = (IEduApi) mChildComponent.getImp();
            }

        }
        return mEduApi;
    }

    public IEduWatchDurationApi getWatchDurationApi() {
        if (getEduApi() == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return null;
        }
        return getEduApi().getEduWatchDurationApi();
    }

    public void setFullScreen(boolean fullScreen, String mPlayShowId) {
        if (getWatchDurationApi() == null) {
            return;
        }
        getWatchDurationApi().setFullScreen(fullScreen, mPlayShowId);
    }

    public void onStateChanged(int playState, String mPlayShowId, boolean printLog) {
        if (getWatchDurationApi() == null) {
            return;
        }
        getWatchDurationApi().onStateChanged(playState, mPlayShowId, printLog);
    }

    public void onBufferingChanged(boolean buffering, String mPlayShowId, boolean printLog) {
        if (getWatchDurationApi() == null) {
            return;
        }
        getWatchDurationApi().onBufferingChanged(buffering, mPlayShowId, printLog);
    }

    public void onFirstFrameStart(boolean firstFrameStarted, String mPlayShowId, boolean printLog) {
        if (getWatchDurationApi() == null) {
            return;
        }
        getWatchDurationApi().onFirstFrameStart(firstFrameStarted, mPlayShowId, printLog);
    }


}
