/* Small replacement for the unserved WMRouter library's DefaultActivityLauncher: puts the request's extras and flags on the Intent and starts it (for a result when a request code is set). */
package com.sankuai.waimai.router.components;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.waimai.router.activity.StartActivityAction;
import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.core.UriResult;

public class DefaultActivityLauncher implements ActivityLauncher {

    public static final DefaultActivityLauncher INSTANCE = new DefaultActivityLauncher();

    @Override
    public int startActivity(UriRequest request, Intent intent) {
        if (request == null || intent == null) {
            return UriResult.CODE_ERROR;
        }
        Context context = request.getContext();
        Bundle extra = request.getField(Bundle.class, FIELD_INTENT_EXTRA);
        if (extra != null) {
            intent.putExtras(extra);
        }
        Integer flags = request.getField(Integer.class, FIELD_START_ACTIVITY_FLAGS);
        if (flags != null) {
            intent.setFlags(flags);
        }
        Integer requestCode = request.getField(Integer.class, FIELD_REQUEST_CODE);
        return startIntent(request, intent, context, requestCode, true);
    }

    /**
     * A StartActivityAction that starts the Intent itself wins; otherwise the default start runs.
     */
    protected int startIntent(UriRequest request, Intent intent, Context context, Integer requestCode,
                              boolean internal) {
        if (startActivityByAction(request, intent, internal) == UriResult.CODE_SUCCESS) {
            return UriResult.CODE_SUCCESS;
        }
        return startActivityByDefault(request, context, intent, requestCode, internal);
    }

    protected int startActivityByAction(UriRequest request, Intent intent, boolean internal) {
        try {
            StartActivityAction action = request.getField(StartActivityAction.class, FIELD_START_ACTIVITY_ACTION);
            if (action != null && action.startActivity(request, intent)) {
                doAnimation(request);
                request.putField(FIELD_STARTED_ACTIVITY, internal ? INTERNAL_ACTIVITY : EXTERNAL_ACTIVITY);
                return UriResult.CODE_SUCCESS;
            }
            return UriResult.CODE_ERROR;
        } catch (ActivityNotFoundException e) {
            Debugger.w(e);
            return UriResult.CODE_NOT_FOUND;
        } catch (SecurityException e) {
            Debugger.w(e);
            return UriResult.CODE_FORBIDDEN;
        }
    }

    protected int startActivityByDefault(UriRequest request, Context context, Intent intent,
                                         Integer requestCode, boolean internal) {
        try {
            Bundle options = request.getField(Bundle.class, FIELD_START_ACTIVITY_OPTIONS);
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, options);
            } else {
                context.startActivity(intent, options);
            }
            doAnimation(request);
            request.putField(FIELD_STARTED_ACTIVITY, internal ? INTERNAL_ACTIVITY : EXTERNAL_ACTIVITY);
            Debugger.i("    %s activity started, request = %s", internal ? "internal" : "external", request);
            return UriResult.CODE_SUCCESS;
        } catch (ActivityNotFoundException e) {
            Debugger.w(e);
            request.setErrorMessage("activity not found: " + intent.getComponent());
            return UriResult.CODE_NOT_FOUND;
        } catch (SecurityException e) {
            Debugger.w(e);
            request.setErrorMessage("no permission to start " + intent.getComponent());
            return UriResult.CODE_FORBIDDEN;
        }
    }

    /**
     * Plays the request's enter/exit pair when it was started from an Activity.
     */
    protected void doAnimation(UriRequest request) {
        Context context = request.getContext();
        int[] anim = request.getField(int[].class, FIELD_START_ACTIVITY_ANIMATION);
        if (context instanceof Activity && anim != null && anim.length == 2) {
            ((Activity) context).overridePendingTransition(anim[0], anim[1]);
        }
    }
}
