package com.ju.common.activityresult.manager;

import android.content.Intent;
import android.util.SparseArray;

import android.app.Fragment;

import com.ju.common.activityresult.RequestManager;
import com.ju.component.member.base.activityresult.manager.ActivityFragmentLifecycle;

/**
 * Platform headless fragment (android.app.Fragment, deprecated by Android) that owns one RequestManager and its lifecycle, and hands activity results back to the
 * listener given with the request code.
 */
@Deprecated
public class RequestManagerFragment extends Fragment implements IStartActivityResult {
    private final ActivityFragmentLifecycle mLifecycle;
    private RequestManager mRequestManager;
    /**
     * One listener per request code; a second request with the same code replaces it.
     */
    private final SparseArray<OnActivityResultListener> mCallBackMap = new SparseArray<OnActivityResultListener>();

    public RequestManagerFragment() {
        mLifecycle = new ActivityFragmentLifecycle();
    }

    public void setRequestManager(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    public ActivityFragmentLifecycle getActivityFragmentLifecycle() {
        return mLifecycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycle.onDestroy();
    }

    @Override
    public void startActivity(Intent intent, int requestCode, OnActivityResultListener listener) {
        // Stored before the start, so the listener is in place when the result comes back.
        mCallBackMap.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener callBack = mCallBackMap.get(requestCode);
        if (callBack != null) {
            callBack.onActivityResult(requestCode, resultCode, data);
        }
    }
}
