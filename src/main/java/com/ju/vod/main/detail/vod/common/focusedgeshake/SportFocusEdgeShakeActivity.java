/*
 * Edge-shake inflation for activities with an MVP presenter. onCreateView reads the view id,
 * enable flag and inner view id from each inflated tag. The view with the id android.R.id.content
 * becomes FocusEdgeShakeFrameLayout, and other views are built reflectively with constructors
 * cached by name. Each view is tagged so FocusEdgeShakeFrameLayout can decide whether and what to
 * shake on an unhandled focus move. enableViewShake sets the same tags on views created in code.
 * Key and focus events are also reported to tracing hooks.
 */
package com.ju.vod.main.detail.vod.common.focusedgeshake;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.vod.imp.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class SportFocusEdgeShakeActivity <T extends IPresenter> extends MVPBaseActivity<T>{
    /**
     * Uses the same log tag string as FocusEdgeShakeActivity, so log lines from both classes look
     * alike.
     */
    private static final String TAG = "FocusEdgeShakeActivity";

    /**
     * Indexes 0, 1 and 2 here match the getResourceId and getBoolean calls in onCreateView, so
     * reordering entries breaks them.
     */
    private static final int[] attrsArray = new int[] {
            android.R.attr.id,
            R.attr.edge_shake_enable,
            R.attr.edge_shake_inner_view
    };

    // Signature of the (Context, AttributeSet) view constructor
    static final Class<?>[] mConstructorSignature = new Class[] {
            Context.class, AttributeSet.class};

    /**
     * This static cache belongs to this class alone and is keyed by the unprefixed tag name.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap =
            new HashMap<>();
    /**
     * A reused argument array; onCreateView fills both slots before every constructor call.
     */
    private Object[] mArgs = new Object[] {this, null};

    public static void enableViewShake(View v, boolean enable) {
        enableViewShake(v, enable, -1);
    }

    /**
     * Passing -1 skips the inner view tag and keeps whatever was set before.
     */
    public static void enableViewShake(View v, boolean enable, int resourceId) {
        if (v == null) {
            return;
        }
        v.setTag(R.id.vod_imp_tag_edge_shake_enable, Boolean.valueOf(enable));
        if (resourceId != -1) {
            v.setTag(R.id.vod_imp_tag_edge_shake_inner_view, Integer.valueOf(resourceId));
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        try {
            boolean enable = true;
            int viewId = -1;

            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
                final int id = a.getResourceId(0, -1);
                // Whatever class the XML names, the view with the content id becomes
                // FocusEdgeShakeFrameLayout, so the shake on unhandled moves covers the whole
                // activity.
                if (id == android.R.id.content) {
                    name = "com.ju.vod.main.detail.vod.common.focusedgeshake.FocusEdgeShakeFrameLayout";
                }
                // Defaults apply when an attribute is absent: enabled, with no inner view.
                enable = a.getBoolean(1, true);
                viewId = a.getResourceId(2, -1);
                a.recycle();
            }

            String prefix = "";
            final String dotStr = ".";
            // A bare name such as "FrameLayout" is loaded as "android.widget.FrameLayout"; a name
            // with no dot that is not in that package fails to load and reaches the catch block.
            if (-1 == name.indexOf(dotStr)) {
                prefix = "android.widget.";
            }

            Constructor<? extends View> constructor = sConstructorMap.get(name);
            if (constructor == null) {
                // Loading and constructor lookup happen only on a cache miss; asSubclass throws if
                // the class is not a View.
                Class<? extends View> clazz =
                        getClassLoader().loadClass(prefix + name).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                constructor.setAccessible(true);
                sConstructorMap.put(name, constructor);
            }

            Object[] args = mArgs;
            args[0] = context;
            args[1] = attrs;

            final View view = constructor.newInstance(args);
            if (view != null) {
                // Both tags are written here so views inflated from XML match what enableViewShake
                // sets for views built in code.
                view.setTag(R.id.vod_imp_tag_edge_shake_enable, Boolean.valueOf(enable));
                if (viewId != -1) {
                    view.setTag(R.id.vod_imp_tag_edge_shake_inner_view, Integer.valueOf(viewId));
                }
            }
            return view;
        } catch (Exception e) {
            // On any exception the name is logged and null is returned, so LayoutInflater builds
            // the view by its default path, without shake tags.
            LogUtil.d(TAG, "Inflate exception:name=", name);
        }
        return null;
    }


    @Override
    protected T createPresenter(Context context) {
        // Always returns null here, whatever T is.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // The trace interceptor is notified of every key event before super dispatches it.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed to the method-beat tracer after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
