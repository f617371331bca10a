package com.ju.common.activityresult.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ju.common.activityresult.RequestManager;
import com.ju.lib.utils.base.JuPlatException;

/**
 * Process-wide singleton that finds or adds the host's headless fragment and returns the
 * RequestManager it holds, one per host.
 */
public class RequestManagerRetriever {
    private static final String FRAGMENT_TAG = "com.ju.common.activityresult.manager";
    private static final RequestManagerRetriever sInstance = new RequestManagerRetriever();

    public static RequestManagerRetriever getInstance() {
        return sInstance;
    }

    public RequestManager get(FragmentActivity activity) throws JuPlatException {
        assertNotDestroyed(activity);
        return supportFragmentGet(activity, activity.getSupportFragmentManager(), !activity.isFinishing());
    }

    public RequestManager get(Activity activity) throws JuPlatException {
        // A FragmentActivity passed as a plain Activity still takes the AndroidX path.
        if (activity instanceof FragmentActivity) {
            return get((FragmentActivity) activity);
        }
        assertNotDestroyed(activity);
        return fragmentGet(activity, activity.getFragmentManager(), !activity.isFinishing());
    }

    /**
     * Hosted by the fragment's own child fragments, so results follow that fragment.
     */
    public RequestManager get(Fragment fragment) throws JuPlatException {
        if (fragment.getActivity() == null) {
            throw new JuPlatException(0, "You cannot start a load on a fragment before it is attached");
        }
        assertNotDestroyed(fragment.getActivity());
        return supportFragmentGet(fragment.getActivity(), fragment.getChildFragmentManager(), fragment.isVisible());
    }

    @Deprecated
    public RequestManager get(android.app.Fragment fragment) throws JuPlatException {
        if (fragment.getActivity() == null) {
            throw new JuPlatException(0, "You cannot start a load on a fragment before it is attached");
        }
        assertNotDestroyed(fragment.getActivity());
        return fragmentGet(fragment.getActivity(), fragment.getChildFragmentManager(), fragment.isVisible());
    }

    private RequestManager supportFragmentGet(Context context, FragmentManager fm, boolean isParentVisible) {
        SupportRequestManagerFragment current = (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new SupportRequestManagerFragment();
            // A new fragment has not started yet; for a visible host its lifecycle starts here.
            if (isParentVisible) {
                current.getActivityFragmentLifecycle().onStart();
            }
            // Committed at once, so the next lookup by tag finds it.
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        RequestManager requestManager = current.getRequestManager();
        if (requestManager == null) {
            requestManager = new RequestManager(context, current.getActivityFragmentLifecycle(), current);
            current.setRequestManager(requestManager);
        }
        return requestManager;
    }

    @Deprecated
    private RequestManager fragmentGet(Context context, android.app.FragmentManager fm, boolean isParentVisible) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new RequestManagerFragment();
            if (isParentVisible) {
                current.getActivityFragmentLifecycle().onStart();
            }
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        RequestManager requestManager = current.getRequestManager();
        if (requestManager == null) {
            requestManager = new RequestManager(context, current.getActivityFragmentLifecycle(), current);
            current.setRequestManager(requestManager);
        }
        return requestManager;
    }

    private static void assertNotDestroyed(Activity activity) throws JuPlatException {
        if (activity.isDestroyed()) {
            throw new JuPlatException(0, "You cannot start a load for a destroyed activity");
        }
    }
}
