/*
 * Base activity that takes over view inflation, so that each inflated view carries edge-shake tags
 * read from its XML attributes; FocusEdgeShakeFrameLayout reads these tags when a focus move goes
 * unhandled. onCreateView loads each view class by name, caches its (Context, AttributeSet)
 * constructor in a static map shared by all instances, and tags the new view. enableViewShake
 * writes the same tags from code. The root content view is inflated under a fixed shake-layout
 * class name, and key dispatch and window focus changes are also passed to tracing hooks.
 */
package com.ju.middleware.mvp.focusedgeshake;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.mvp.R;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 给Activity增加边缘震动动效的基类。
 */
public abstract class FocusEdgeShakeActivity<T extends IPresenter> extends MVPBaseActivity<T> {

    private static final String TAG = "FocusEdgeShakeActivity";
    /**
     * The position of each attribute here is the TypedArray index read in onCreateView: 0 is the
     * view id, 1 the enable flag and 2 the inner view id.
     */
    private static final int[] attrsArray = {android.R.attr.id, R.attr.edge_shake_enable, R.attr.edge_shake_inner_view};

    /**
     * Constructor signature of the views created in onCreateView.
     */
    static final Class<?>[] mConstructorSignature = new Class[]{
            Context.class, AttributeSet.class};

    /**
     * Map of constructor name to constructor, populated as constructors are
     * found.
     */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap =
            new HashMap<>();

    /**
     * Argument buffer reused for every constructor call; onCreateView overwrites both slots before
     * each newInstance.
     */
    private Object[] mArgs = new Object[]{this, null};


    /**
     * 设置某个View是否震动，可以控制只开放部分特定的才对外震动。
     *
     * @param view   要控制震动的view,为null时不处理
     * @param enable 是否允许震动
     */
    public static void enableViewShake(View view, boolean enable) {
        // Passing -1 means no inner view, so only the enable tag is written and any inner view tag
        // already on the view stays.
        enableViewShake(view, enable, -1);
    }

    /**
     * 设置某个View的内部View，作为它震动动画需要作用的对象。
     *
     * @param view        当前焦点View
     * @param enable      是否允许震动
     * @param innerViewId 内部View的ID
     */
    public static void enableViewShake(View view, boolean enable, int innerViewId) {
        if (view == null) {
            return;
        }
        view.setTag(edgeShakeEnableTag(), enable);
        if (innerViewId != -1) {
            view.setTag(edgeShakeInnerViewTag(), innerViewId);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Views without attributes default to shake enabled with no inner view. A bare name such
        // as "TextView" gets the android.widget. prefix when it is loaded, but the cache is keyed
        // by the name without the prefix. Any failure, including a class that is not found, is
        // logged and returns null, which leaves creation of that view to the normal inflater, and
        // then no tags are set.
        try {
            boolean enableShake = true;
            int innerViewId = -1;
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
                int id = a.getResourceId(0, -1);
                // A view whose id is android.R.id.content is built from the fixed layout class
                // name below instead of the name in the XML.
                if (id == android.R.id.content) {
                    name = "com.ju.vod.main.detail.vod.common.focusedgeshake.FocusEdgeShakeFrameLayout";
                }
                enableShake = a.getBoolean(1, true);
                innerViewId = a.getResourceId(2, -1);
                a.recycle();
            }
            String prefix = "";
            if (-1 == name.indexOf('.')) {
                prefix = "android.widget.";
            }
            Constructor<? extends View> constructor = sConstructorMap.get(name);

            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz = getClassLoader().
                        loadClass(prefix + name).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                constructor.setAccessible(true);
                sConstructorMap.put(name, constructor);
            }
            Object[] args = mArgs;
            args[0] = context;
            args[1] = attrs;
            View view = constructor.newInstance(args);
            if (view != null) {
                view.setTag(edgeShakeEnableTag(), enableShake);
                if (innerViewId != -1) {
                    view.setTag(edgeShakeInnerViewTag(), innerViewId);
                }
            }
            return view;
        } catch (Exception e) {
            LogUtil.i(TAG, "Inflate exception:name=", name);
            return null;
        }
    }

    /**
     * Both tag keys come from ViewTagUtil, using the same names that FocusEdgeShakeFrameLayout
     * reads, so the tags written here match the ones read there.
     */
    private static int edgeShakeEnableTag() {
        return ViewTagUtil.getViewTagValue(FocusEdgeShakeFrameLayout.TAG_EDGE_SHAKE_ENABLE);
    }

    private static int edgeShakeInnerViewTag() {
        return ViewTagUtil.getViewTagValue(FocusEdgeShakeFrameLayout.TAG_EDGE_SHAKE_INNER_VIEW);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
