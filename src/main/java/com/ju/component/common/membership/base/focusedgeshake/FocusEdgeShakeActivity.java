/*
 * Takes over view inflation so that each view inflated for this activity carries the edge-shake
 * tags that FocusEdgeShakeFrameLayout reads when focus cannot move any further. onCreateView reads
 * the id, edge_shake_enable and edge_shake_inner_view attributes. It replaces the view whose id is
 * android.R.id.content with FocusEdgeShakeFrameLayout, resolves bare class names under
 * android.widget, and builds the view through a constructor cached in a static map.
 * enableViewShake sets the same tags on views created in code. Focus and key events are also
 * passed to the Matrix hooks.
 */
package com.ju.component.common.membership.base.focusedgeshake;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class FocusEdgeShakeActivity extends LauncherBaseActivity {
    private static final String TAG = "FocusEdgeShakeActivity";

    /**
     * These are indices into attrsArray, so the order of that array must stay in step with them.
     */
    public final static int ATTR_ID = 0x00;
    public final static int ATTR_EDGE_SHAKE_ENABLE = 0x01;
    public final static int ATTR_EDGE_INNER_VIEW = 0x02;

    private final static int[] attrsArray = {android.R.attr.id, R.attr.edge_shake_enable, R.attr.edge_shake_inner_view};

    /**
     * This is the two-argument (Context, AttributeSet) constructor signature that layout inflation
     * uses for XML views.
     */
    static final Class<?>[] mConstructorSignature = new Class[]{Context.class, AttributeSet.class};
    /**
     * Cache shared by all instances. It is keyed by the name before any prefix is added, so
     * "TextView" and "android.widget.TextView" get separate entries.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<String, Constructor<? extends View>>();
    /**
     * One argument array is reused for every constructor call. Its slots are overwritten each
     * time, so they keep the last context and attributes after inflation.
     */
    private Object[] mArgs = new Object[]{this, null};

    public static void enableViewShake(View view, boolean enable) {
        // -1 means no inner view, and in that case any existing inner-view tag is left as it is.
        enableViewShake(view, enable, -1);
    }

    public static void enableViewShake(View view, boolean enable, int innerViewId) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.common_imp_tag_edge_shake_enable, enable);
        if (-1 != innerViewId) {
            view.setTag(R.id.common_imp_tag_edge_shake_inner_view, innerViewId);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        try {
            // Defaults used when attrs is null or an attribute is missing: shaking on, no inner
            // view.
            boolean enable = true;
            int innerViewId = -1;
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
                int id = a.getResourceId(ATTR_ID, -1);
                // Whichever element declares the content id is built as the shake layout instead
                // of its declared class, so unhandled focus moves reach that layout.
                if (id == android.R.id.content) {
                    name = "com.ju.component.common.membership.base.focusedgeshake.FocusEdgeShakeFrameLayout";
                }

                enable = a.getBoolean(ATTR_EDGE_SHAKE_ENABLE, true);
                innerViewId = a.getResourceId(ATTR_EDGE_INNER_VIEW, -1);
                a.recycle();
            }

            String prefix = "";
            // Example: "TextView" has no dot and loads as "android.widget.TextView". A name such
            // as "com.x.MyView" loads as written.
            if (-1 == name.indexOf('.')) {
                prefix = "android.widget.";
            }

            Constructor<? extends View> constructor = sConstructorMap.get(name);

            if (constructor == null) {
                Class<? extends View> clazz = getClassLoader().loadClass((prefix + name)).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                constructor.setAccessible(true);
                sConstructorMap.put(name, constructor);
            }

            Object[] args = mArgs;
            args[0] = context;
            args[1] = attrs;

            View view = constructor.newInstance(args);
            if (view != null) {
                // Tags are set only on views built by this method, and they carry the values read
                // from attrs or the defaults.
                view.setTag(R.id.common_imp_tag_edge_shake_enable, enable);
                if (-1 != innerViewId) {
                    view.setTag(R.id.common_imp_tag_edge_shake_inner_view, innerViewId);
                }
            }

            return view;
        } catch (Exception e) {
            LogUtil.i(TAG, "Inflate exception:name=", name);
            return null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

}
