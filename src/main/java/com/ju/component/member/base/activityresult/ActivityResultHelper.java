/*
 * Static entry points that return a RequestManager for a context or activity, each delegating to
 * the shared RequestManagerRetriever, which finds or attaches a hidden fragment and reuses its
 * manager.
 */
package com.ju.component.member.base.activityresult;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ju.component.member.base.activityresult.manager.RequestManager;
import com.ju.component.member.base.activityresult.manager.RequestManagerRetriever;
import com.ju.lib.utils.base.JuPlatException;

public class ActivityResultHelper {
    /**
     * Wrapped contexts are unwrapped to an activity; a null, Application or off-main-thread
     * context throws IllegalArgumentException.
     */
    public static RequestManager with(Context context) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(context);
    }

    public static RequestManager with(Activity activity) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(activity);
    }

    public static RequestManager with(FragmentActivity activity) throws JuPlatException {
        return RequestManagerRetriever.getInstance().get(activity);
    }

}
