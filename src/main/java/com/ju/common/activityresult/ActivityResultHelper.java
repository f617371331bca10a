/*
 * Entry point that returns a RequestManager for an activity, a support fragment or a platform
 * fragment. Each overload delegates to the shared RequestManagerRetriever instance, which may
 * throw JuPlatException.
 */
package com.ju.common.activityresult;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ju.common.activityresult.manager.RequestManagerRetriever;
import com.ju.lib.utils.base.JuPlatException;

public class ActivityResultHelper {
    public static RequestManager with(Activity activity) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(activity);
    }

    public static RequestManager with(FragmentActivity activity) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(activity);
    }

    public static RequestManager with(Fragment fragment) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(fragment);
    }

    /**
     * Accepts the platform Fragment, which Android itself deprecates, so the androidx Fragment
     * overload is preferred.
     */
    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(fragment);
    }
}
