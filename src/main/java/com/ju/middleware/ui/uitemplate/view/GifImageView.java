/*
 * An ImageView that stops its GIF animation when the activity hosting it stops. While attached to
 * a window it registers itself as an activity lifecycle callback on the Application, and it
 * unregisters on detach, so the registration lasts only as long as the attachment. The application
 * reports events for every activity, so the stopped callback compares the activity with the view's
 * context before stopping anything; the other callbacks only log. Nothing here restarts the
 * animation.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.log.LogUtil;

public class GifImageView extends ImageView implements Application.ActivityLifecycleCallbacks{

    private final String TAG = "GifImageView";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an Activity context gives access to the Application here; with any other context no
        // callback is registered and the GIF is never stopped by this class.
        if(getContext() instanceof Activity) {
            Application app = ((Activity) getContext()).getApplication();
            if(app != null) {
                app.registerActivityLifecycleCallbacks(this);
            } else {
                LogUtil.e(TAG, "onAttachedToWindow, app is null");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Uses the same Activity check as attach, so every registration is paired with an
        // unregistration.
        super.onDetachedFromWindow();
        if(getContext() instanceof Activity) {
            Application app = ((Activity) getContext()).getApplication();
            if(app != null) {
                app.unregisterActivityLifecycleCallbacks(this);
            } else {
                LogUtil.e(TAG, "onDetachedFromWindow, app is null");
            }
        }
    }

    private void stopGif() {
        Drawable drawable = getDrawable();
        // GlideDrawableUtils decides whether the drawable is a GIF; a non-GIF drawable has nothing
        // to stop, and an animation that is not running is left alone.
        if(GlideDrawableUtils.isGifResource(drawable)) {
            LogUtil.d(TAG, "stopGif");
            if(GlideDrawableUtils.isGifAnimationRunning(drawable)) {
                GlideDrawableUtils.stopGifAnimation(drawable);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onActivityCreated", activity.getLocalClassName(), " getContext()", getContext());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d(TAG, "onActivityStarted", activity.getLocalClassName(), " getContext()", getContext());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d(TAG, "onActivityResumed", activity.getLocalClassName(), " getContext()", getContext());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d(TAG, "onActivityPaused", activity.getLocalClassName(), " getContext()", getContext());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d(TAG, "onActivityStopped", activity.getLocalClassName(), " getContext()", getContext());
        // Reference comparison: events for other activities in the same application arrive here
        // too and must not stop this view's GIF.
        if(getContext() == activity) {
            LogUtil.d(TAG, "onActivityStopped stop drawable");
            stopGif();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.d(TAG, "onActivitySaveInstanceState", activity.getLocalClassName(), " getContext()", getContext());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d(TAG, "onActivityDestroyed", activity.getLocalClassName(), " getContext()", getContext());
    }

}
