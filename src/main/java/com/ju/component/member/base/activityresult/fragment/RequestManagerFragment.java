/*
 * Headless platform fragment that launches activities for a result and relays its own start, stop
 * and destroy callbacks to an ActivityFragmentLifecycle. It keeps one result listener per request
 * code, and when a result reaches this fragment it calls the listener stored under that code.
 * RequestManagerRetriever creates it, attaches it by tag and stores the RequestManager it builds
 * on it.
 */
package com.ju.component.member.base.activityresult.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

import com.ju.component.member.base.activityresult.interfaces.IFragmentProxy;
import com.ju.component.member.base.activityresult.manager.ActivityFragmentLifecycle;
import com.ju.component.member.base.activityresult.manager.RequestManager;
import com.ju.router.JuUriRequest;

@Deprecated
public class RequestManagerFragment extends Fragment implements IFragmentProxy {
    private static final String TAG = "RMFragment";
    private final ActivityFragmentLifecycle mLifecycle;
    

    /**
     * Package-private so a lifecycle can be injected; the public no-argument constructor below is
     * the one the platform uses to recreate the fragment.
     */
    RequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    public RequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    private RequestManager mRequestManager;

    public void setRequestManager(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public ActivityFragmentLifecycle getActivityFragmentLifecycle() {
        return mLifecycle;
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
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

    /**
     * Keyed by request code, so a second launch with the same code replaces the earlier listener;
     * entries stay after a result is delivered.
     */
    private SparseArray<OnActivityResultListener> mCallBackMap = new SparseArray<OnActivityResultListener>();

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       OnActivityResultListener resultListener) {
        mCallBackMap.put(requestCode, resultListener);

        // Launching through the fragment routes the result back to this fragment's
        // onActivityResult rather than to the activity.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(JuUriRequest request, int requestCode, OnActivityResultListener listener) {
        mCallBackMap.put(requestCode, listener);

        request.start();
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
