/*
 * Hosts the login, sign-in and registration flow, but first hands the login to juui in another
 * package when juui exists and the platform is neither new-TV nor the package named by
 * PACKAGE_NAME. Otherwise initBundle reads the launch flags, decides whether to call back at once,
 * registers a rights listener and a broadcast receiver, then has the presenter load data. The
 * rights listener and ThirdBindReceiver share isRightsChange, isBindFinish and the dependency
 * flags, so when both binding and rights are awaited, the later of the two events is the one that
 * triggers finishAfterBind. On finish, an optional follow-up intent or action from the bundle is
 * launched, and on destroy the listener and receiver are removed.
 */
package com.ju.component.account.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.AccountShakeActivity;
import com.ju.component.account.ui.login.fragment.AccountBaseFragment;
import com.ju.component.account.ui.login.fragment.LoginHistoryFragment;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.ui.loginselect.LoginSelectFragment;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * Just For Login Sign Register
 */
public class LREntranceActivity extends AccountShakeActivity<LREntranceContact.ILREntrancePresenter> implements LREntranceContact.ILREntranceView {
    /**
     * Result code a launched page returns when the user skips; onActivityResult passes it on as
     * this activity's result and finishes.
     */
    private static final int RESPONSE_RESULT_ACCOUNT_SKIP = 3;

    private ThirdBindReceiver mThirdBindReceiver;
    /**
     * Read from the bundle with a default of 1; the values 2012 and 10007 keep the finish-all
     * action out of the receiver filter.
     */
    private int mThirdLoginType;//第三方登陆类型
    /**
     * True when the caller gets its result without waiting for binding or rights; see
     * isCallbackNow.
     */
    private boolean isCallBackNow;//立即返回
    /**
     * Set once a rights change arrives while logged in; ThirdBindReceiver checks it when rights
     * are awaited.
     */
    private boolean isRightsChange;//权益回调
    /**
     * Set by ThirdBindReceiver on bind end and read by the rights listener when a bind is awaited.
     */
    private boolean isBindFinish;//第三方绑定完成
    private boolean isDependThirdBind;//是否依赖第三方绑定
    private boolean isDependRights;//是否依赖权益
    private boolean isAccountChange;//第三方登陆账号是否变化

    /**
     * Compared against getPackageName() in jumpToJuui; on a match this activity shows its own
     * login instead of handing off.
     */
    private  static String PACKAGE_NAME = "com.fenmevik.tv.vod";
    /**
     * Acts only while logged in, and a null login state counts as not logged in. It finishes after
     * binding when no bind is awaited, or when one is awaited and already done; otherwise
     * ThirdBindReceiver can finish later.
     */
    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            MyLog.i("rights change callback isBindFinish is ", isBindFinish, " isDependThirdBind is ", isDependThirdBind);
            if (AccountInfoManager.getInstance().isLogin() != null && AccountInfoManager.getInstance().isLogin()) {
                isRightsChange = true;
                if (isDependThirdBind && isBindFinish) {
                    if (getPresenter() != null) {
                        getPresenter().finishAfterBind();
                    }
                } else if (!isDependThirdBind) {
                    if (getPresenter() != null) {
                        getPresenter().finishAfterBind();
                    }
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Gives the rights API the inherited mHandler for its callbacks.
            return mHandler;
        }

    };


    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // When the login was handed to juui, close at once without setting a layout; finish()
        // still runs dealJumpAction.
        if (jumpToJuui()) {
            finish();
            return;
        }
        setContentView(R.layout.account_activity_common_layout);
    }

    @Override
    protected LREntranceContact.ILREntrancePresenter createPresenter(Context mContext) {
        return new LREntrancePresenter(mContext, this);
    }

    @Override
    public void login(AccountBaseFragment fragment, int id) {
        super.login(fragment,id);
    }

    /**
     * 跳转juui登录
     */
    private boolean jumpToJuui() {
        // New-TV platforms and the package named by PACKAGE_NAME always use this activity's own
        // login pages.
        if (PlatformContext.isNewTv() || PACKAGE_NAME.equals(getPackageName())) {
            return false;
        }
        if (AccountUiHelp.isJuuiExist(this)) {
            try {
                Bundle bundleExtra = getIntent().getExtras();
                Intent juuiIntent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the two AccountUtils app values, plus the history and third-account flags
                // from the launch extras; without extras it defaults to showing history and not
                // depending on a third account.
                bundle.putString("AppKey", AccountUtils.APP_KEY);
                bundle.putString("AppSecret", AccountUtils.APP_SECRET);
                if (bundleExtra != null) {
                    bundle.putBoolean("isShowHistory", bundleExtra.getBoolean("isShowHistory", true));
                    bundle.putBoolean("isDependThirdAccount", bundleExtra.getBoolean("isDependThirdAccount", false));
                } else {
                    bundle.putBoolean("isShowHistory", true);
                    bundle.putBoolean("isDependThirdAccount", false);
                }
                // Copies the caller's flags and adds FLAG_ACTIVITY_FORWARD_RESULT, so the result
                // from the juui screen goes straight to whoever started this activity, which then
                // finishes.
                juuiIntent.addFlags(getIntent().getFlags());//设置为目标页面flag
                juuiIntent.putExtras(bundle);
                juuiIntent.setAction("com.zalmevik.hitv.hicloud.account.SIGNON");
                juuiIntent.setPackage("com.fenmevik.tv.vod");
                juuiIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(juuiIntent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * 注册广播
     */
    public void initReceiver() {
        //权益
        if (isDependRights && PlatformContext.getInstance().getRightsApi() != null
                && PlatformContext.getInstance().getRightsApi().getCommonRights() != null) {
            // Registered only when rights are awaited and the rights API exists; onCustomDestroy
            // checks the same conditions before it unregisters.
            PlatformContext.getInstance().getRightsApi().getCommonRights().registerRightsChangeListener(mRightsChangeListener);
        }
        //第三绑定
        mThirdBindReceiver = new ThirdBindReceiver();
        // The filter can end up with no actions when no third bind is awaited and the login type
        // is 2012 or 10007; the receiver is still registered and later unregistered.
        IntentFilter filter = new IntentFilter();
        if (isDependThirdBind) {
            filter.addAction("com.ju.component.account.action.THIRD_BIND_END");
        }
        if (mThirdLoginType != 2012 && mThirdLoginType != 10007) {

            filter.addAction("com.account.message.finish.all");
        }
        registerReceiver(mThirdBindReceiver, filter);
    }

    @Override
    protected void initBundle() {
        // Every flag must be read before initReceiver, which builds its filter from
        // isDependThirdBind and mThirdLoginType, and before loadData receives isCallBackNow.
        boolean isThirdLogin = mBundle.getBoolean("isThirdLogin", false);
        isDependThirdBind = mBundle.getBoolean("isDependThirdAccount", false);
        // New-TV platforms never wait for a third-party bind, whatever the bundle says.
        if (PlatformContext.isNewTv()) {
            isDependThirdBind = false;
        }
        isAccountChange = mBundle.getBoolean("isAccountChange", false);
        isDependRights = mBundle.getBoolean("isDependRights", false);
        // Example: not a third login, third account not awaited and rights awaited gives false, so
        // the presenter waits until the rights listener calls finishAfterBind.
        isCallBackNow = isCallbackNow(isThirdLogin, isDependThirdBind, isDependRights);
        mThirdLoginType = mBundle.getInt("thirdLoginType", 1);
        MyLog.i("isCallBackNow:", isCallBackNow, ", isDependThirdAccount:", isDependThirdBind);
        initReceiver();
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle, isCallBackNow);
        }
    }

    /**
     * Returns true for a third login under either of two license codes, whatever the dependencies;
     * otherwise true only when neither a third bind nor rights is awaited.
     */
    private boolean isCallbackNow(boolean isThirdLogin, boolean isDependThirdAccount, boolean isDependUserRights) {
        MyLog.i("isThirdLogin is ", isThirdLogin, " isDependThirdAccount is ", isDependThirdAccount, " isDependUserRights is ", isDependUserRights);
        //非绑定切登录，直接返回
        if (isThirdLogin && ("1015".equals(LicenseHelper.LICENSE_CODE) || "1011".equals(LicenseHelper.LICENSE_CODE))) {
            return true;
        }
        //非依赖绑定，非依赖权益，立即回调
        return !isDependThirdAccount && !isDependUserRights;
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }


    @Override
    public void dismissLoadingDialog() {
        showLoadingDialog(false);
    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            // Null or empty text is ignored; any other text is shown with duration 2000.
            JuToast.showToast(this, toast, 2000);
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        setResult(resultCode, data);
    }

    @Override
    protected void finishActivity(Intent data) {
        // The passed Intent is not used here; the presenter's callBack produces the result
        // instead.
        MyLog.i("finishActivity(Intent intent)");
        if (getPresenter() != null) {
            getPresenter().callBack();
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing so it does not stay open once this page leaves
        // the foreground.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager!=null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);//强制隐藏键盘
        }
        super.onPause();
    }

    @Override
    public void finishActivity() {
        MyLog.i("finishActivity()");
        // Guards against a second finish, which would run dealJumpAction again.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this,event);
        // On a Back press while logged in, returns RESULT_OK with the launch bundle as extras; the
        // event still goes to the base dispatch afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (AccountInfoManager.getInstance().isLogin() != null && AccountInfoManager.getInstance().isLogin()) {
                Intent intent1 = new Intent();
                intent1.putExtras(mBundle);
                setResult(RESULT_OK, intent1);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        MyLog.i("finish");
        // Every finish, including the early one after handing off to juui, first launches any
        // follow-up intent or action from the bundle.
        dealJumpAction();
        super.finish();
    }

    private void dealJumpAction() {
        try {
            if (mBundle != null) {
                // The instanceof check also covers a missing or wrongly typed extra; only a copy
                // is changed, never the Intent stored in the bundle.
                if (mBundle.getParcelable("thirdRpcLoginJump") instanceof Intent) {
                    Intent jumpIntent = new Intent((Intent) mBundle.getParcelable("thirdRpcLoginJump"));
                    // Clears the four URI permission grant flags on the copy, so launching it
                    // passes none of those grants along.
                    jumpIntent.setFlags(jumpIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // Skips the launch when the intent resolves to a non-exported activity of this
                    // app.
                    if (isExternallyLaunchable(jumpIntent)) {
                        startActivity(jumpIntent);
                    }
                }

                // A separate action string is relayed only on Social_1.0 or Social_1.2 devices, as
                // a broadcast through resultToOtherScreen; on other devices it is logged and
                // dropped.
                String thirdScreen = mBundle.getString("thirdRpcLoginJumpAction");
                if (!TextUtils.isEmpty(thirdScreen)) {
                    MyLog.i("finish action ", thirdScreen);
                    Intent intent = new Intent();
                    intent.setAction(thirdScreen);//设置Action
                    Intent AppSwitchIntent = intent;
                    if (DeviceAbility.INFO.isDeviceType("Social_1.0") || DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                        resultToOtherScreen(AppSwitchIntent);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here is only logged, so finish() still goes ahead.
            MyLog.i(e, "finish exception is ");
        }
    }

    /**
     * 目标页面为本应用内未导出的页面时不允许跳转
     */
    private boolean isExternallyLaunchable(Intent intent) {
        // Intents that resolve to nothing count as launchable, so startActivity is still tried and
        // its exception is caught in dealJumpAction.
        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return true;
        }
        // Example: a non-exported activity of this app gives false; an activity in another package
        // gives true, exported or not.
        return info.activityInfo.exported || !getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * 分屏通知第三方跳转
     *
     * @param intent 目标跳转Intent
     */
    private void resultToOtherScreen(Intent intent) {
        String packageName = mBundle.getString("thirdRpcPackageName");
        MyLog.d("resultToOtherScreen:", packageName);
        // Wraps the target Intent with the caller's package as silo_name and broadcasts it for the
        // current user.
        Intent appSwitchIntent = new Intent("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        appSwitchIntent.putExtra("silo_name", packageName);
        appSwitchIntent.putExtra("app_switch_intent", intent);
        sendBroadcastAsUser(appSwitchIntent, android.os.Process.myUserHandle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 means skip: pass it on and close. Code 301 goes to a history fragment and any
        // other code to a login select fragment, each only if that fragment is current.
        if (resultCode == RESPONSE_RESULT_ACCOUNT_SKIP) {
            //点击跳过的时候
            setResult(resultCode);
            finish();
        } else if (resultCode == 301) {
            if (mCurrentFragment instanceof LoginHistoryFragment) {
                ((LoginHistoryFragment) mCurrentFragment).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (mCurrentFragment instanceof LoginSelectFragment) {
                ((LoginSelectFragment) mCurrentFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }



    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // Removes only what initReceiver registered, under the same rights conditions, before the
        // presenter drops its listeners.
        if (mThirdBindReceiver != null) {
            unregisterReceiver(mThirdBindReceiver);
        }
        if (isDependRights && PlatformContext.getInstance().getRightsApi() != null
                && PlatformContext.getInstance().getRightsApi().getCommonRights() != null) {
            PlatformContext.getInstance().getRightsApi().getCommonRights().unregisterRightsChangeListener(mRightsChangeListener);
        }
        if (getPresenter() != null) {
            getPresenter().unBindListener();
        }
    }


    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        // Page-show logging reports the current fragment's info and falls back to the activity's
        // own.
        if(mCurrentFragment != null) {
            return mCurrentFragment.getPageShowLogInfo();
        }
        return mPageShowLogInfo;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }

    /**
     * 第三方绑定广播
     */
    private class ThirdBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Bind end sets isBindFinish, then finishes unless an immediate callback was chosen;
            // when rights are awaited it finishes only after a rights change has arrived,
            // otherwise the rights listener finishes later.
            if ("com.ju.component.account.action.THIRD_BIND_END".equals(intent.getAction())) {
                MyLog.i("third bind end isCallBackNow is ", isCallBackNow, " isRightsChange is ", isRightsChange, " isDependRights is ", isDependRights);
                isBindFinish = true;
                if (isDependRights && isRightsChange) {
                    if (!isCallBackNow) {
                        if (getPresenter() != null) {
                            getPresenter().finishAfterBind();
                        }
                    }
                } else if (!isDependRights) {
                    if (!isCallBackNow) {
                        if (getPresenter() != null) {
                            getPresenter().finishAfterBind();
                        }
                    }
                }
            } else if ("com.account.message.finish.all".equals(intent.getAction())) {
                MyLog.i("ThirdBindReceiver ACTION_LOGIN_MESSAGE_FINISH_ALL");
                // The finish-all action makes AccountTools send a local broadcast carrying
                // RESULT_OK.
                AccountTools.sendLocalReceiver(LREntranceActivity.this, RESULT_OK);
            }
        }
    }

}
