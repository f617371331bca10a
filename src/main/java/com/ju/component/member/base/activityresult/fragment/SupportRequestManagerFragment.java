/*
 * AndroidX counterpart of the platform request fragment, attached by RequestManagerRetriever to a
 * FragmentActivity. It relays onStart, onStop and onDestroy to its ActivityFragmentLifecycle,
 * which in turn notifies the RequestManager. It also keeps one result listener per request code,
 * so the result the framework routes back here reaches the caller that launched it.
 */
package com.ju.component.member.base.activityresult.fragment;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.activityresult.interfaces.IFragmentProxy;
import com.ju.component.member.base.activityresult.manager.ActivityFragmentLifecycle;
import com.ju.component.member.base.activityresult.manager.RequestManager;
import com.ju.router.JuUriRequest;

public class SupportRequestManagerFragment extends Fragment implements IFragmentProxy {
    private final ActivityFragmentLifecycle mLifecycle;

    /**
     * Public, unlike the platform version, so callers can supply a lifecycle; the no-argument
     * constructor creates a fresh one.
     */
    public SupportRequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    public SupportRequestManagerFragment() {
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
     * Maps request code to listener; putting an existing code overwrites the earlier listener, and
     * nothing removes an entry once its result arrives.
     */
    private SparseArray<OnActivityResultListener> mCallBackMap = new SparseArray<OnActivityResultListener>();

    @Override
    public void startActivityForResult(Intent intent, int requestCode,
                                       OnActivityResultListener resultListener) {
        mCallBackMap.put(requestCode, resultListener);

        // Starting from the fragment itself makes the framework deliver the result to
        // onActivityResult below, where the stored listener is looked up.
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
