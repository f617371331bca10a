/*
 * Base activity for member screens that builds views in its own onCreateView so each view gets
 * edge-shake tags, and swaps the root content container for a MemberShakeFrameLayout. It also
 * passes back presses, activity results and window-focus changes on to its fragments.
 * MemberShakeFrameLayout reads the tags written here or by enableViewShake when focus cannot move
 * further. Resume state is tracked in isResumed and sent with every window-focus notification, so
 * listeners can tell a covered window from a paused one.
 */
package com.ju.component.member.base.focusedgeshake;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ju.component.member.exposure.IFragmentFocusListener;
import com.ju.component.member.page.sdk.browse.content.OnBackPressedListener;
import com.ju.component.member.ui.history.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

/**
 * 1、View过界平移抖动功能；
 * <br/>
 * 2、分发back key 到fragment
 */
public class MemberBaseActivity extends MVPBaseActivity {
    private static final String TAG = "FocusEdgeShakeActivity";

    /**
     * The attribute order fixes the TypedArray indices read in onCreateView: index 0 is the view
     * id, 1 the shake switch and 2 the inner view id.
     */
    private static final int[] attrsArray = {
            android.R.attr.id, R.attr.member_his_edge_shake_enable, R.attr.member_his_edge_shake_inner_view
    };

    /**
     * Signature of the two-argument inflation constructor, looked up by reflection.
     */
    final static Class<?>[] mConstructorSignature = new Class[]{
            Context.class, AttributeSet.class};
    /**
     * Static cache of constructors keyed by the tag name as written in the layout, shared by every
     * instance so each class is resolved by reflection once.
     */
    private final static HashMap<String, Constructor<? extends View>> sConstructorMap =
            new HashMap<String, Constructor<? extends View>>();
    /**
     * Argument array reused for every constructor call; both slots are overwritten before each
     * newInstance.
     */
    private final Object[] mArgs = new Object[2];

    /**
     * Passing -1 leaves any existing inner-view tag untouched.
     */
    public static void enableViewShake(View view, boolean enable) {
        enableViewShake(view, enable, -1);
    }

    /**
     * @param view                View
     * @param enable              enable
     * @param innerViewIdInParent int
     */
    public static void enableViewShake(View view, boolean enable, int innerViewIdInParent) {
        if (null == view) {
            return;
        }
        // Stored as a Boolean; MemberShakeFrameLayout skips the shake when this tag is false and
        // treats a missing tag as enabled.
        view.setTag(R.id.member_edge_shake_enable, enable);
        // -1 means no inner view, so the tag is written only for a real id; otherwise the whole
        // view shakes.
        if (-1 != innerViewIdInParent) {
            view.setTag(R.id.member_edge_shake_inner_view, innerViewIdInParent);
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // This activity has no presenter.
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // Picks the light or the default platform theme from the global theme setting.
        ThemeUtils.setTheme(this, JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
    }

    /**
     * 1、content容器替换为MemberShakeFrameLayout
     * 2、默认开启view焦点过界抖动
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // Defaults used when no attributes are given: shaking on, no inner view.
            boolean enableEdgeShake = true;
            int innerViewId = -1;

            if (null != attrs) {
                TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
                // Reads android:id so that the root content container can be recognized.
                int resId = a.getResourceId(0, -1);

                // content容器使用可抖动的FrameLayout
                if (attrs != null) {
                    if (resId == android.R.id.content) {
                        // Substituting the class name makes the content root a
                        // MemberShakeFrameLayout, so unhandled focus moves anywhere in the layout
                        // reach its shake logic.
                        name = MemberShakeFrameLayout.class.getName();
                    }
                }

                enableEdgeShake = a.getBoolean(1, true);
                innerViewId = a.getResourceId(2, -1);

                // Recycled before the view is built, since nothing more is read from it.
                a.recycle();
            }

            String prefix = "";
            // Bare names are framework widgets: "TextView" is loaded as android.widget.TextView,
            // while a name such as "com.x.Foo" is loaded as written.
            if (-1 == name.indexOf('.')) {
                prefix = "android.widget.";
            }
            // 创建View
            Constructor<? extends View> constructor = sConstructorMap.get(name);
            if (null == constructor) {
                Class<? extends View> clazz = getClassLoader().loadClass(prefix + name).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                constructor.setAccessible(true);
                // Cached under the unprefixed name, matching the lookup key above.
                sConstructorMap.put(name, constructor);
            }

            mArgs[0] = context;
            mArgs[1] = attrs;
            view = constructor.newInstance(mArgs);

            // 设置view焦点过界抖动开关
            if (null != view) {
                // Every view built here gets the enable tag, which is true unless the layout set
                // the attribute to false.
                view.setTag(R.id.member_edge_shake_enable, enableEdgeShake);
                if (-1 != innerViewId) {
                    view.setTag(R.id.member_edge_shake_inner_view, innerViewId);
                }
            }
        } catch (Exception e) {
            // Any failure to load or construct the class leaves view null; the failure is only
            // logged.
            LogUtil.i(TAG, "Inflate exception:name=", name);
        }
        return view;
    }

    /**
     * Forwards the result unchanged to every top-level fragment; child fragments are not visited
     * here.
     */
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() <= 0) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the fragments that implement OnBackPressedListener in manager order; the first one to
     * return true stops the loop, and the back key then counts as consumed.
     */
    protected boolean deliverFragmentBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() <= 0) {
            return false;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof OnBackPressedListener) {
                boolean isBackPressedProcess = ((OnBackPressedListener) fragment).onBackPressed();
                if (isBackPressedProcess) {
                    LogUtil.d(TAG, "deliverFragmentBackPressed, onBackPressed return true.");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Written by onResume and onPause, and passed to fragment focus listeners and to subclasses.
     */
    protected boolean isResumed;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Only the key-down of back is offered to fragments; other events, and any back press that
        // no fragment takes, go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (deliverFragmentBackPressed()) {
                // Clears the static touch-mode flag of JuHoverHelper when a fragment has consumed
                // back.
                JuHoverHelper.sTouchMode = false;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // After the default handling, each top-level fragment that listens for focus gets the new
        // window focus together with the current resume state.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.size() <= 0) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof IFragmentFocusListener) {
                IFragmentFocusListener iFragmentFocusListener = (IFragmentFocusListener) fragment;
                iFragmentFocusListener.onActivityWindowFocusChanged(hasFocus, isResumed);
            }
            // 同时分发给子Fragment
            deliverChildWinFocusChanged(fragment, hasFocus);
        }
    }

    /**
     * Reaches only the direct children of the given fragment; deeper descendants are not notified.
     */
    private void deliverChildWinFocusChanged(Fragment fragment, boolean hasFocus) {
        if (fragment == null) {
            return;
        }
        List<Fragment> childList = fragment.getChildFragmentManager().getFragments();
        if (childList != null && childList.size() > 0) {
            for (Fragment cFragment : childList) {
                if (cFragment instanceof IFragmentFocusListener) {
                    IFragmentFocusListener iFragmentFocusListener = (IFragmentFocusListener) cFragment;
                    iFragmentFocusListener.onActivityWindowFocusChanged(hasFocus, isResumed);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays true from resume until pause; window focus can still change in between, for
        // example when a dialog takes focus while the activity stays resumed.
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }
}
