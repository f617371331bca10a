/*
 * Intercepts clicks on an existing view tree so they can be reported to AutoTestAgent. hookView
 * registers a global-layout callback that walks the tree after each layout. For each qualifying
 * view it reads View's internal listener holder through reflective handles prepared once in init,
 * swaps in an IProxyClickListener.WrapClickListener around the click listener, and tags the view.
 * The wrapper's proxy sends a "record" message with the view's click script and then lets the
 * original listener run. Proxies and reflective handles are static, so everything reached through
 * the singleton shares them.
 */
package com.ju.lib.autotest.monitor;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.ju.lib.autotest.AutoTestAgent;
import com.ju.lib.autotest.R;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewListenerHelper {

    /**
     * Tag key that marks a view whose listener was wrapped; the value stored is the step at which
     * it was wrapped, and a non-null tag makes step-0 passes skip the view.
     */
    static Integer mPrivateTagKey = R.id.tag_autotest_record_hook_keyword;
    static IProxyClickListener mInnerClickProxy = null;
    static IProxyFocusChangeListener mInnerFocusChangeProxy = null;
    final static String TAG = "ViewListenerHelper";

    /**
     * Double-checked lazy singleton; volatile makes the finished instance visible across threads,
     * and the private constructor runs init once.
     */
    static volatile ViewListenerHelper sInstance = null;
    public static ViewListenerHelper getInstance(){
        if(sInstance == null){
            synchronized (ViewListenerHelper.class){
                if(sInstance == null){
                    sInstance = new ViewListenerHelper();
                }
            }
        }
        return sInstance;
    }
    private ViewListenerHelper(){
        this.init();
    }

    static Method sHookMethod;
    static Field sOnClickField;
    static Field sFocusChangeField;

    /**
     * Each piece is built only while still null, so repeated calls redo nothing already done. A
     * failed lookup leaves its handle null; hookClickListener's reflective calls then throw, and
     * that is caught and logged there.
     */
    public void init() {
        if (mInnerClickProxy == null) {
            mInnerClickProxy = new IProxyClickListener() {
                @Override
                public boolean onProxyClick(WrapClickListener wrapClickListener, View view) {
                    // Builds the click script for the clicked view and sends it unchanged;
                    // returning false lets the app's own listener still run.
                    String id = AutoTestAgent.getInstance().getActivityTestAgent()
                            .getViewClickScript(view);

                    String message = id;
                    AutoTestAgent.getInstance().sendMessage("record", message);
                    return false;
                }
            };
        }

        if (mInnerFocusChangeProxy == null) {
            mInnerFocusChangeProxy = new IProxyFocusChangeListener() {
                @Override
                public boolean onFocusChange(WrapClickListener wrapListener, View view,
                        boolean hasFocus) {
                    // Only logs and reports the focus change with the original listener, returning
                    // false so that listener still runs.
                    Log.i(TAG, "onFocusChange:" + view.toString());
                    AutoTestAgent.getInstance().sendMessage("monitor", "focus change:" + wrapListener.mBaseListener);
                    return false;
                }

            };
        }

        if(sHookMethod == null) {
            // getListenerInfo is a hidden View method returning the per-view holder of listener
            // fields, so it must be made accessible before invoke.
            sHookMethod = ReflectUtil.getMethod("android.view.View", "getListenerInfo");
            if (sHookMethod != null) {
                sHookMethod.setAccessible(true);
            }
        }

        //通过反射 得到 ListenerInfo 类及其监听器 Field
        Class<?> clazz = null;
        try {
            // The nested ListenerInfo class holds mOnClickListener and mOnFocusChangeListener, so
            // the fields are looked up on it rather than on View.
            clazz = Class.forName("android.view.View$ListenerInfo");
        } catch (ClassNotFoundException e) {
            reportError(e, "fail to get View$ListenerInfo");
        }

        if(clazz != null) {
            if (sOnClickField == null) {
                try {
                    sOnClickField = clazz.getDeclaredField("mOnClickListener");
                    if(sOnClickField != null){
                        sOnClickField.setAccessible(true);
                    }
                } catch (Exception e) {
                    reportError(e, "fail to get mOnClickListener field");
                }
            }
            if (sFocusChangeField == null) {
                try {
                    sFocusChangeField = clazz.getDeclaredField("mOnFocusChangeListener");
                    if(sFocusChangeField != null){
                        sFocusChangeField.setAccessible(true);
                    }
                } catch (Exception e) {
                    reportError(e, "fail to get mOnClickListener field");
                }
            }
        }
    }

    /**
     * step 0: 普通
     * step 1: 强制设置
     */
    private void hookViews(View rootView, int step) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (rootView.getVisibility() != View.VISIBLE) {
            return;
        }

        // Step 0 checks the view normally and raises the step to 1 for its children; at step 1
        // every descendant is force-hooked. Example: hookViews(layout, 0) checks the layout
        // itself, then gives its Button child step 1 so it is force-hooked. A ListView child at
        // step 1 is not hooked itself, but its rows still get step 1.
        boolean forceHook = (step == 1);
        if (rootView instanceof ViewGroup) {
            boolean innerForceHook = (step == 0);
            ViewGroup viewGroup = (ViewGroup) rootView;
            if(viewGroup instanceof AbsListView && !innerForceHook){
                // 非普通状态下，AbsListView 自身不处理，其子 View 强制设置
                step = 1;
            } else {
                hookClickListener(rootView, step, forceHook);
                if(innerForceHook){
                    step += 1;
                }
            }
            int childStep = step;
            int count = viewGroup.getChildCount();
            for(int i = 0; i<count; i++){
                View childView = viewGroup.getChildAt(i);
                hookViews(childView,  childStep);
            }
        } else{
            hookClickListener(rootView, step, forceHook);
        }
    }

    /**
     * Forced mode always tries to wrap; normal mode tries only clickable views, and at step 0 only
     * those without the tag. Either way a view is wrapped only when it has a click listener that
     * is not already a wrapper.
     */
    private void hookClickListener(View rootView, int step, boolean forceHook) {
        boolean needHook = forceHook;
        if(!forceHook){
            needHook = rootView.isClickable();
            if(needHook && step == 0){
                //普通状态下， 只有未被hook的才hook
                needHook = rootView.getTag(mPrivateTagKey) == null;
            }
        }
        if(needHook){
            try {
                // When the holder is null, nothing is wrapped and the view stays untagged.
                Object obj = sHookMethod.invoke(rootView);
                if(obj != null) {
                    View.OnClickListener listener = null;
                    //mOnClickListener
                    listener = (View.OnClickListener) sOnClickField.get(obj);
                    // Skipping existing wrappers keeps repeated layout passes from nesting
                    // wrappers, so each click reaches the original listener once.
                    if(listener != null && !(listener instanceof IProxyClickListener.WrapClickListener)){
                        IProxyClickListener.WrapClickListener wrapListener = new IProxyClickListener.WrapClickListener(listener, mInnerClickProxy);
                        sOnClickField.set(obj, wrapListener);
                        // The tag is set only after a successful wrap, so a view that has no
                        // listener yet is tried again on later passes.
                        rootView.setTag(mPrivateTagKey, step);
                    }
                }
            } catch (Exception e) {
                reportError(e, "fail to hook click listener");
            }
        }
    }

    void reportError(Exception e, String msg){
        Log.e(TAG, msg);
    }

    /**
     * 注册 代理监听器
     */
    public void hookView(View rootView) {
        // No reference to this listener is kept, so hookViews runs on every global layout of the
        // tree and picks up views added or given listeners later.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                hookViews(rootView, 0);

            }
        });

    }
}
