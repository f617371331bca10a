/*
 * Fragment base that creates its presenter once, when the activity is created, initializes it, and
 * destroys it along with the view. Visibility hints from setUserVisibleHint become onVisible or
 * onInvisible calls only while the view is active. onWillInvisible and onVisible set and clear a
 * pause-refresh flag that isPauseRefresh reports. onVisible also asks a presenter that implements
 * IBaseContract.IPresenter to resume processing cached data.
 */
package com.ju.frame.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;
import com.ju.uibase.base.IBasePresenter;

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment implements
        IBaseContract.IView {
    private static final String TAG = "BaseFragment";

    private T mPresenter;

    /**
     * Set by onWillInvisible and cleared by onVisible.
     */
    private boolean mPauseRefresh = false;

    /**
     * True from onActivityCreated until onDestroyView; visibility hints are ignored while it is
     * false.
     */
    private boolean mViewActive = false;
    /**
     * Set on the first constructPresenter call even when the result is null, so createPresenter is
     * never called again for this instance.
     */
    private boolean mCreatedPresenter = false;
    private boolean mWillDestroy = false;

    /**
     * 当前View创建的时间计数
     */
    protected long mCreateTime;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 记录创建视图的时间
        mCreateTime = SystemClock.elapsedRealtime();
        mViewActive = true;
        // After the first call this returns at once, so on a rebuilt view the same presenter only
        // receives initialize again.
        constructPresenter(getContext());
        if (mPresenter != null) {
            mPresenter.initialize();
        } else {
            LogUtil.e(TAG, "onActivityCreated(), mPresenter is null");
        }
    }

    /**
     * Being public, it can be called before onActivityCreated; the call made from
     * onActivityCreated then does nothing.
     */
    @CallSuper
    public void constructPresenter(Context contex) {
        if (mCreatedPresenter) {
            return;
        }
        mPresenter = createPresenter(contex);
        mCreatedPresenter = true;
        if (mPresenter != null) {
            mPresenter.onCreate();
        } else {
            LogUtil.e(TAG, "constructPresenter(), mPresenter is null");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewActive = false;
        // The presenter is destroyed with the view rather than in onDestroy, and mCreatedPresenter
        // stays true afterwards.
        if (mPresenter != null) {
            mPresenter.destroy();
        } else {
            LogUtil.e(TAG, "onDestroyView(), mPresenter is null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i(TAG, "setUserVisibleHint() , isVisibleToUser : " + isVisibleToUser
                +", "+hashCode());
        // Hints that arrive before onActivityCreated or after onDestroyView are dropped, not
        // queued.
        if (!mViewActive) {
            return;
        }

        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onCreated() {

    }

    @CallSuper
    @Override
    public void onVisible() {
        LogUtil.i(TAG, "onVisible()");
        mPauseRefresh = false;
        // Only presenters that also implement IBaseContract.IPresenter get the resume call.
        if (mPresenter instanceof IBaseContract.IPresenter) {
            ((IBaseContract.IPresenter)mPresenter).resumeProcessCacheDataOnVisible();
        }
    }

    @CallSuper
    @Override
    public void onInvisible() {
        LogUtil.i(TAG, "onInvisible()");
    }

    @Override
    public void onWillVisible() {

    }

    @CallSuper
    @Override
    public void onWillInvisible() {
        // Stays true until the next onVisible, so isPauseRefresh reports true while the fragment
        // is leaving view.
        mPauseRefresh = true;
    }

    @CallSuper
    @Override
    public void onWillDestroy() {
        // Nothing in this class resets the flag, so isWillDestroy reports true from here on.
        mWillDestroy = true;
    }

    @Override
    public boolean isWillDestroy() {
        return mWillDestroy;
    }

    @Override
    public boolean isPauseRefresh() {
        return mPauseRefresh;
    }

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    public void setParameter(Object parameters) {

    }

    @Override
    public void setLifeCycleManageMode(int mode) {

    }

    /**
     * May return null; each lifecycle step then logs an error instead of calling the presenter.
     */
    protected abstract T createPresenter(Context context);
}
