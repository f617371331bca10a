/*
 * Base activity for the account screens. On create it applies a light or dark account theme and
 * copies the launching intent's extras into mBundle, using an empty Bundle when there are none. It
 * then registers a local broadcast receiver that closes the screen on a fixed "finish all" action,
 * and only after that calls the initBundle hook. It also supplies views to the layout inflater:
 * each view is built through a cached reflective constructor and tagged with edge-shake flags read
 * from its XML attributes. Subclasses place fragments into R.id.container through login and show
 * or hide a loading dialog through showLoadingDialog. On destroy the receiver is unregistered and
 * any showing dialog is dismissed.
 */
package com.ju.component.account.ui.login.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.fragment.AccountBaseFragment;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.ju.view.base.ThemeUtils;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class AccountShakeActivity<T extends IPresenter> extends MVPBaseActivity<T> implements IPageShow<PageShowLogInfo> {
    private static final String TAG = "RightsBaseActivity";
    public static final int REPLACE = 1;
    public static final int ADD = 2;
    /**
     * Order matters: onCreateView reads index 0 as the view id, index 1 as the shake-enable flag
     * and index 2 as the inner view id.
     */
    private static final int[] attrsArray = {android.R.attr.id,
                                             R.attr.account_edge_shake_enable,
                                             R.attr.account_edge_shake_inner_view
                                            };
    /** Map for faster access of constructors */
    private static final HashMap<String, Constructor<? extends View>> sConstructorMap = new HashMap<>();
    /**
     * Argument array reused for every reflective constructor call; onCreateView overwrites both
     * slots with the current context and attributes before each call.
     */
    private Object[] mArgs = {this, null};
    /**
     * Matches the two-argument constructor that XML inflation needs, so a view class without a
     * public (Context, AttributeSet) constructor fails lookup and falls into the catch in
     * onCreateView.
     */
    static final Class<?>[] mConstructorSignature = new Class[] {
        Context.class, AttributeSet.class };
    protected PageShowLogInfo mPageShowLogInfo;
    protected Bundle mBundle;
    protected Context mContext;
    private JuLoadingDialog mLoadingView;
    /**
     * Stays true until the first request to hide the dialog; only while it is true does a show
     * attach a cancel listener that finishes the activity.
     */
    private boolean isFirst = true;
    protected AccountBaseFragment mCurrentFragment;

    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one registered in registerLocalReceiver, and subclasses
            // can refuse the request by overriding needFinish or change the reaction by overriding
            // finishActivity.
            if ("com.zalmevik.hitv.account.action.finish.all".equals(intent.getAction()) && needFinish()) {
                finishActivity(intent);
            }
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        boolean isLight = JuThemeInitHelper.isLightTheme();
        // Runs before a subclass's setContentView, because subclasses call super.onCustomCreate
        // first, so their layouts inflate with this theme.
        ThemeUtils.setTheme(this, isLight ? R.style.JuBaseTheme_Light_Platform_Account : R.style.JuBaseTheme_Platform_Account);
        mContext = this;
        mBundle = getIntent().getExtras();
        // Guarantees mBundle is never null afterwards, which login relies on when it copies it
        // with new Bundle(mBundle).
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        registerLocalReceiver();
        // Called last so overrides can already read mBundle.
        initBundle();

    }

    public static void enableViewShake(View view, boolean isEnable) {
        // -1 means no inner view, so only the enable tag is written.
        enableViewShake(view,isEnable,-1);
    }

    public static void enableViewShake(View view, boolean isEnable, int innerViewId) {
        if(null == view){
            return;
        }
        // Uses the same tag key that onCreateView writes for views declared in XML, so
        // code-created and inflated views carry the flag the same way.
        view.setTag(R.id.account_tag_edge_shake_enable, isEnable);

        if (innerViewId != -1) {
            view.setTag(R.id.account_tag_edge_shake_inner_view, innerViewId);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        try {
            boolean isEnable = true;
            int innerViewId = -1;

            if (attrs != null) {
                TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
                if (ta.getResourceId(0, -1) == android.R.id.content) {
                    // 可摇动的根视图为FrameLayout,这样可以把content的所有子View都放在FrameLayout中，
                    // 不会破坏原有的视图层级
                    name = "com.ju.component.account.ui.login.shake.AccountShakeFrameLayout";
                }
                // Defaults when an attribute is absent: shaking stays enabled and the inner view
                // id is -1, meaning none.
                isEnable = ta.getBoolean(1, true);
                innerViewId = ta.getResourceId(2, -1);
                ta.recycle();
            }

            String prefix = "";
            // Names without a dot are treated as android.widget classes, for example "TextView"
            // loads android.widget.TextView while "com.x.MyView" is loaded unchanged; a dotless
            // class outside android.widget fails to load and ends in the catch below.
            if (-1 == name.indexOf('.')) {
                prefix = "android.widget.";
            }
            // The cache is static and keyed by the name before the prefix is added, so every
            // instance of this activity shares one constructor per class name after the first
            // load.
            Constructor<? extends View> constructor = sConstructorMap.get(name);
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                ClassLoader classLoader =  getClassLoader();
                Class<? extends View> clazz = classLoader.loadClass(
                    prefix + name).asSubclass(View.class);
                constructor = clazz.getConstructor(mConstructorSignature);
                constructor.setAccessible(true);
                sConstructorMap.put(name, constructor);
            }
            // The slots are overwritten on each call, so the array holds only the values of the
            // latest inflation.
            mArgs[0] = context;
            mArgs[1] = attrs;
            View view = constructor.newInstance(mArgs);

            // A disabled flag writes no tag at all: with account_edge_shake_enable false the view
            // carries neither the enable tag nor the inner view tag.
            if (isEnable && view != null) {
                view.setTag(R.id.account_tag_edge_shake_enable, isEnable);
                if (innerViewId != -1) {
                    view.setTag(R.id.account_tag_edge_shake_inner_view, innerViewId);
                }
            }

            return view;

        } catch (Exception e) {
            // Any failure, such as an unknown class, a missing constructor or a constructor that
            // throws, is only logged, and the method returns null so the inflater creates the view
            // by its default path.
            LogUtil.i(TAG, "Inflate exception:name=",name);
        }
        return null;
    }

    @Override
    protected T createPresenter(Context context) {
        // No presenter by default; subclasses override this to supply one.
        return null;
    }

    /**
     * Hook for subclasses, run once at the end of onCustomCreate after mBundle has been filled.
     */
    protected void initBundle() {
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    /**
     * Showing first dismisses any dialog already on screen, so at most one dialog is tracked in
     * mLoadingView. Hiding dismisses it and clears the reference. Exceptions from either path are
     * printed and not rethrown.
     */
    protected void showLoadingDialog(boolean isShow, final DialogInterface.OnCancelListener listener) {
        try {
            if (isShow) {
                if (mLoadingView != null&&mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                }
                if (listener != null) {
                    mLoadingView = JuLoadingDialog.show(this, listener);
                } else {
                    mLoadingView = JuLoadingDialog.show(this);
                }
            } else {
                if (mLoadingView != null&&mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                    mLoadingView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, show(true) on a fresh activity gives a dialog whose cancel finishes the
     * activity. show(false) then clears isFirst, so a later show(true) gives a dialog whose cancel
     * only closes the dialog.
     */
    protected void showLoadingDialog(boolean isShow) {
        LogUtil.d(TAG, "isShow is ", isShow, " isFirst is ", isFirst);
        if (!isShow) {
            isFirst = false;
        }
        if (isShow && isFirst) {
            showLoadingDialog(isShow, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            showLoadingDialog(isShow, null);
        }
    }


    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Undoes the registration made in onCustomCreate; the hide call after it also clears
        // isFirst.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        showLoadingDialog(false);
    }



    private void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalmevik.hitv.account.action.finish.all");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    protected void finishActivity(Intent intent) {
        finish();
    }

    protected void replaceFragment(int containView, Fragment fragment, Bundle bundle) {
        // Skipped while the activity is finishing. The fragment is tagged with its class name, and
        // commitAllowingStateLoss lets the commit run even after state is saved, at the cost of
        // the change possibly not being restored.
        if (fragment != null && !isFinishing()) {
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(containView, fragment, fragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        }
    }

    protected boolean needFinish() {
        return true;
    }

    protected void addToBackFragment(int containView, Fragment fragment, Bundle bundle) {
        if (fragment != null) {
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Replaces the container content but records the transaction on the back stack under
            // the fragment's class name, so Back restores the previous fragment.
            transaction.replace(containView, fragment);
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The fragment must be non-null because its arguments are read. Arguments are merged over a
     * copy of mBundle, so a key in both takes the fragment's value: a "from" of "a" in mBundle and
     * "b" in the fragment gives "b". The method is REPLACE (1) or ADD (2); any other value is only
     * logged, although mCurrentFragment has already been set.
     */
    public void login(AccountBaseFragment fragment, int method) {
        MyLog.i("login fragment = ", fragment, ", type = ", method);
        mCurrentFragment = fragment;
        Bundle bundle = new Bundle(mBundle);
        Bundle args = fragment.getArguments();
        if (args != null)
            bundle.putAll(args);
        switch (method) {
            case REPLACE:
                replaceFragment(R.id.container, fragment, bundle);
                break;
            case ADD:
                addToBackFragment(R.id.container, fragment, bundle);
                break;
            default:
                MyLog.i("type is error");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is handed to AOPInterceptor before the normal dispatch, whose result is
        // returned unchanged.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to AppMethodBeatProxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }


}
