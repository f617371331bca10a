/*
 * Connects the home page to two components. The "Child" component's watch-duration API drives the
 * kid lock and the rest-time span, and the "Edu" component's watch-duration API can show an
 * education lock. Each API is resolved lazily through ComponentRepository and cached once
 * non-null. Every watch-duration wrapper follows one pattern: if getWatchDurationApi yields null,
 * it logs and returns a neutral value (false, 0 or nothing); otherwise it forwards the call.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.component.child.api.IWatchDurationApi;
import com.ju.component.edu.api.IEduApi;
import com.ju.component.edu.api.IEduWatchDurationApi;
import com.ju.lib.utils.log.LogUtil;

public class EduRepository extends BaseRepository {
    private static final String TAG = "EduRepository";
    private static volatile EduRepository sInstance;
    private IChildApi mChildApi;
    private IEduApi mEduApi;

    public static EduRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EduRepository.class) {
                if (sInstance == null) {
                    sInstance = new EduRepository(context);
                }
            }
        }
        return sInstance;
    }

    public EduRepository(Context context) {
        super(context);
    }

    /**
     * Looks up the "Child" component; returns null while it is missing and tries again on later
     * calls.
     */
    public IChildApi getChildApi() {
        if(mChildApi == null){
            BaseComponent eduComponent = ComponentRepository.getComponent("Child");
            if (eduComponent == null) {
                LogUtil.e(TAG, "init() EDU Component is NULL");
            } else {
                mChildApi = (IChildApi) eduComponent.getImp();
            }
        }
        return mChildApi;
    }

    /**
     * Null when the child API is missing; otherwise whatever the child API returns, which may
     * itself be null and is checked by the wrappers below.
     */
    public IWatchDurationApi getWatchDurationApi() {
        if (getChildApi() == null) {
            LogUtil.e(TAG, "getChildApi is null");
            return null;
        }
        return getChildApi().getWatchDurationApi();
    }

    public boolean isNeedCheckLock() {
        // Reports false, meaning no lock check, when the watch-duration API is unavailable.
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return false;
        }
        return getWatchDurationApi().isNeedCheckLock();
    }

    public void resetSingleRemain(boolean forceVoiceOff) {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return;
        }
        getWatchDurationApi().resetSingleRemain(forceVoiceOff);
    }

    public void saveRestTimeSpan(int restToSave) {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return;
        }
        getWatchDurationApi().saveRestTimeSpan(restToSave);
    }

    public int getRestTimeSpan() {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            // Returns 0 when the watch-duration API is unavailable, the same value as a stored
            // span of zero.
            return 0;
        }
        return getWatchDurationApi().getRestTimeSpan();
    }

    public void setNeedCheckLock(boolean isCheckLock) {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return;
        }
        getWatchDurationApi().setNeedCheckLock(isCheckLock);
    }

    public void release() {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return;
        }
        getWatchDurationApi().release();
    }

    /**
     * Returns the child API's checkIfShowLock result, or false when that API cannot be reached;
     * onlyCheck is passed through unchanged.
     */
    public boolean checkIfKidShowLock(boolean onlyCheck) {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return false;
        }
        return getWatchDurationApi().checkIfShowLock(onlyCheck);
    }

    public void updateTime() {
        if (getWatchDurationApi() == null) {
            LogUtil.e(TAG, "getWatchDurationApi is null");
            return;
        }
        getWatchDurationApi().onTimeUpdated();
    }

    public IEduApi getEduApi() {
        if (mEduApi == null) {
            BaseComponent eduComponent = ComponentRepository.getComponent("Edu");
            if (eduComponent == null) {
                LogUtil.e(TAG, "init() EDU Component is NULL");
            } else {
                mEduApi = (IEduApi) eduComponent.getImp();
            }
        }
        return mEduApi;
    }

    /**
     * Repeats the lazy lookup from getEduApi inline and shares the mEduApi cache with it.
     */
    public boolean checkIfEduShowLock(boolean onlyCheck) {
        if (mEduApi == null) {
            BaseComponent eduComponent = ComponentRepository.getComponent("Edu");
            if (eduComponent == null) {
                LogUtil.e(TAG, "init() EDU Component is NULL");
            } else {
                mEduApi = (IEduApi) eduComponent.getImp();
            }
        }
        if (mEduApi != null) {
            IEduWatchDurationApi watchDurationApi = mEduApi.getEduWatchDurationApi();
            if(watchDurationApi != null) {
                // Returns true whenever the education watch-duration API exists, whether or not
                // showEduLockIfNeed showed a lock; false only means the check could not run.
                watchDurationApi.showEduLockIfNeed();
                return true;
            }
        }
        return false;
    }
}
