/*
 * Takes over view inflation for this activity so that every view built from XML carries edge-shake
 * tags. onCreateView reads three attributes from each tag. It swaps the view whose id is
 * android.R.id.content for FocusEdgeShakeFrameLayout and builds views reflectively through
 * constructors cached by name. Each new view is tagged with an enable flag and an optional inner
 * view id, which FocusEdgeShakeFrameLayout reads when focus cannot move. enableViewShake writes
 * the same tags on views created in code.
 */
package com.ju.vod.main.detail.vod.common.focusedgeshake;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.common.detail.LauncherBaseActivity;
import com.ju.vod.imp.R;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class FocusEdgeShakeActivity extends LauncherBaseActivity{
    private static final String TAG = "FocusEdgeShakeActivity";

    /**
     * The order fixes the TypedArray indexes used in onCreateView: 0 is the view id, 1 the enable
     * flag, and 2 the inner view reference.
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
     * Static cache keyed by the tag name as written in XML, without the android.widget prefix, and
     * shared by all instances of this class.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap =
            new HashMap<>();
    /**
     * Both slots are overwritten before each constructor call, so the initial values are never
     * passed on.
     */
    private Object[] mArgs = new Object[] {this, null};

    public static void enableViewShake(View v, boolean enable) {
        enableViewShake(v, enable, -1);
    }

    /**
     * A resourceId of -1 leaves any existing inner view tag unchanged; the enable tag is always
     * written.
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
                // The view with the id android.R.id.content is built as FocusEdgeShakeFrameLayout
                // whatever class the tag names, so that view handles unhandled focus moves.
                if (id == android.R.id.content) {
                    name = "com.ju.vod.main.detail.vod.common.focusedgeshake.FocusEdgeShakeFrameLayout";
                }
                // Without attributes the defaults stay in force: shake enabled and no inner view
                // (-1).
                enable = a.getBoolean(1, true);
                viewId = a.getResourceId(2, -1);
                a.recycle();
            }

            String prefix = "";
            // A name without a dot is read as a framework widget, e.g. "TextView" loads
            // "android.widget.TextView"; any class that does not load there ends in the catch
            // block.
            if (-1 == name.indexOf('.')) {
                prefix = "android.widget.";
            }

            // Looked up by the unprefixed name, so "TextView" and "android.widget.TextView" get
            // separate cache entries.
            Constructor<? extends View> constructor = sConstructorMap.get(name);
            if (constructor == null) {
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
                // The enable tag is set even when it is true, so every view made here carries an
                // explicit flag.
                view.setTag(R.id.vod_imp_tag_edge_shake_enable, Boolean.valueOf(enable));
                if (viewId != -1) {
                    view.setTag(R.id.vod_imp_tag_edge_shake_inner_view, Integer.valueOf(viewId));
                }
            }
            return view;
        } catch (Exception e) {
            LogUtil.d(TAG, "Inflate exception:name=", name);
        }
        return null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Key events go to the tracing interceptor before the normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
