/*
 * Finds or creates the RequestManager for an activity by attaching a hidden, tagged fragment and
 * storing the manager on it, so repeated calls for one activity return the same manager. A
 * FragmentActivity uses the AndroidX fragment manager and a plain Activity uses the platform one.
 * Other contexts are unwrapped to one of these. A newly created fragment's lifecycle is started
 * before it is added when the activity is not finishing, so the manager's registration sees the
 * started state.
 */
package com.ju.component.member.base.activityresult.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.util.Util;
import com.ju.component.member.base.activityresult.fragment.RequestManagerFragment;
import com.ju.component.member.base.activityresult.fragment.SupportRequestManagerFragment;
import com.ju.lib.utils.base.JuPlatException;

public class RequestManagerRetriever {

    private static final RequestManagerRetriever sInstance = new RequestManagerRetriever();

    public static RequestManagerRetriever getInstance() {
        return sInstance;
    }

    public RequestManager get(Context context) throws JuPlatException {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (Util.isOnMainThread() && !(context instanceof Application)) {
            // FragmentActivity is tested before Activity because it is a subclass and must take
            // the AndroidX path.
            if (context instanceof FragmentActivity) {
                return get((FragmentActivity) context);
            } else if (context instanceof Activity) {
                return get((Activity) context);
            } else if (context instanceof ContextWrapper) {
                // Unwraps recursively: a ContextThemeWrapper around a FragmentActivity resolves on
                // the next call to get(FragmentActivity).
                return get(((ContextWrapper) context).getBaseContext());
            }
        }

        // Reached off the main thread, for an Application, and for a context that is neither an
        // activity nor a wrapper.
        throw new IllegalArgumentException("You cannot start a load on a Application Context");
    }

    public RequestManager get(FragmentActivity activity) throws JuPlatException {
        // A destroyed activity throws JuPlatException before its fragment manager is touched.
        assertNotDestroyed(activity);
        FragmentManager fm = activity.getSupportFragmentManager();
        return supportFragmentGet(activity, fm, /*parentHint=*/null, isActivityVisible(activity));
    }

    public RequestManager get(Activity activity) throws JuPlatException {
        assertNotDestroyed(activity);
        android.app.FragmentManager fm = activity.getFragmentManager();
        return fragmentGet(activity, fm, /*parentHint=*/null, isActivityVisible(activity));
    }

    private RequestManager supportFragmentGet(
            Context context, FragmentManager fm, Fragment parentHint, boolean isParentVisible) {
        SupportRequestManagerFragment current = getSupportRequestManagerFragment(fm, parentHint, isParentVisible);
        RequestManager requestManager = current.getRequestManager();
        // Built lazily on the first request and then reused while the fragment stays attached.
        if (requestManager == null) {
            requestManager = new RequestManager(context, current.getActivityFragmentLifecycle(), current);
            current.setRequestManager(requestManager);
        }

        return requestManager;
    }

    @Deprecated
    private RequestManager fragmentGet(Context context, android.app.FragmentManager fm,
                                              android.app.Fragment parentHint, boolean isParentVisible) {
        RequestManagerFragment current = getRequestManagerFragment(fm, parentHint, isParentVisible);
        RequestManager requestManager = current.getRequestManager();
        if (requestManager == null) {
            requestManager = new RequestManager(context, current.getActivityFragmentLifecycle(), current);
            current.setRequestManager(requestManager);
        }
        return requestManager;
    }

    private static final String FRAGMENT_TAG = "com.ju.component.activityresult.manager";

    private SupportRequestManagerFragment getSupportRequestManagerFragment(
            final FragmentManager fm, Fragment parentHint, boolean isParentVisible) {
        // The tag lookup keeps one fragment per activity; the support and platform managers each
        // hold their own fragment under the same tag.
        SupportRequestManagerFragment current = (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new SupportRequestManagerFragment();
            if (isParentVisible) {
                current.getActivityFragmentLifecycle().onStart();
            }
            // Committed synchronously so a second call finds the fragment by tag instead of adding
            // another; allowing state loss lets this commit run after the activity has saved its
            // state.
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return current;
    }

    private RequestManagerFragment getRequestManagerFragment(
            final android.app.FragmentManager fm, android.app.Fragment parentHint, boolean isParentVisible) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new RequestManagerFragment();
            if (isParentVisible) {
                current.getActivityFragmentLifecycle().onStart();
            }
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return current;
    }

    private static void assertNotDestroyed(Activity activity) throws JuPlatException {
        if (activity.isDestroyed()) {
            throw new JuPlatException(0, "You cannot start a load for a destroyed activity");
        }
    }
    private static boolean isActivityVisible(Context context) {
        // Treated as visible unless the activity is known to be finishing.
        Activity activity = findActivity(context);
        // A context with no activity behind it counts as visible, so its new fragment's lifecycle
        // starts immediately.
        return activity == null || !activity.isFinishing();
    }

    /**
     * Walks base contexts until it finds an Activity, returning null at the first context that is
     * neither an Activity nor a wrapper.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }
}
