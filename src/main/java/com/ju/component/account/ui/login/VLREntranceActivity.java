/*
 * Hosts the login entrance and serves as the view for LREntrancePresenter. initBundle uses the
 * Bundle and the license code to decide whether results go back immediately, registers a bind-end
 * receiver when they do not, and then hands the Bundle to the presenter's loadData. The presenter
 * drives the screen through the view methods: fragments via login, toasts, the loading dialog,
 * setActivityResult and finishActivity. Every finish first starts any follow-up Intent or action
 * the caller put in the Bundle. The receiver, the presenter's listener and the EventBus
 * registration are released in onCustomDestroy.
 */
package com.ju.component.account.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.AccountShakeActivity;
import com.ju.component.account.ui.login.fragment.AccountBaseFragment;
import com.ju.component.account.ui.login.fragment.LoginHistoryFragment;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.middleware.helper.license.LicenseHelper;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import org.greenrobot.eventbus.EventBus;

public class VLREntranceActivity extends AccountShakeActivity<LREntranceContact.ILREntrancePresenter>
        implements LREntranceContact.ILREntranceView {

    private boolean isAccountChange;
    private ThirdBindReceiver mThirdBindReceiver;

    /**
     * When a launched activity returns this code, it is passed on to this activity's caller and
     * the activity finishes.
     */
    private final static int RESPONSE_RESULT_ACCOUNT_SKIP = 3;

    /**
     * Registered only when results are not returned immediately. On THIRD_BIND_END it asks the
     * presenter to finish after binding.
     */
    private class ThirdBindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.ju.component.account.action.THIRD_BIND_END".equals(action)) {
                MyLog.i("third bind end");
                if (getPresenter() != null) {
                    getPresenter().finishAfterBind();
                }
            }
        }
    }

    @Override
    protected LREntranceContact.ILREntrancePresenter createPresenter(Context context) {

        return new LREntrancePresenter(context, this);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {

        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_common_layout);
    }

    @Override
    public void login(AccountBaseFragment fragment, int type) {

        super.login(fragment, type);
    }

    /**
     * 初始化接收器
     */
    public void initReceiver() {

        mThirdBindReceiver = new ThirdBindReceiver();
        IntentFilter intentFilter = new IntentFilter("com.ju.component.account.action.THIRD_BIND_END");
        registerReceiver(mThirdBindReceiver, intentFilter);
    }

    @Override
    protected void initBundle() {

        // Guarded so a repeated initBundle does not register twice with EventBus, which would
        // throw.
        if (!EventBus.getDefault().isRegistered(VLREntranceActivity.this)) {
            EventBus.getDefault().register(VLREntranceActivity.this);
        }
        // 是否第三方登录
        boolean isThirdLogin = mBundle.getBoolean("isThirdLogin", false);
        // 是否依赖第三方应用登陆态
        boolean isDependThirdAccount = mBundle.getBoolean("isDependThirdAccount", false);

        // 是否切换账号操作
        isAccountChange = mBundle.getBoolean("isAccountChange", false);

        // isCallBackNow controls two things: whether the bind-end receiver is needed here, and how
        // soon the presenter's callBack closes the screen.
        boolean isCallBackNow = isCallbackNow(isThirdLogin, isDependThirdAccount);

        MyLog.i("isCallBackNow is ", isCallBackNow);

        if (!isCallBackNow) {// 不会立即回调，要处理来自其他应用的绑定广播
            initReceiver();
        }

        if (getPresenter() != null) {
            getPresenter().loadData(mBundle, isCallBackNow);
        }
    }

    /**
     * <p>
     * Description: 是否立即回调
     * </p>
     */
    private boolean isCallbackNow(boolean isThirdLogin, boolean isDependThirdAccount) {

        boolean flag = false;
        // Third-party login under license code "1015" or "1011" always calls back immediately.
        // Otherwise the result is the inverse of isDependThirdAccount; for example, isThirdLogin
        // true under another license with isDependThirdAccount false still gives true.
        if (isThirdLogin
                && ("1015".equals(LicenseHelper.LICENSE_CODE) || "1011"
                        .equals(LicenseHelper.LICENSE_CODE))) {// 说明免登制方式第三方登录
            flag = true;
        } else {
            // 是否依赖第三方应用登陆态 不依赖
            flag = !isDependThirdAccount;
        }

        return flag;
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
    public void showToast(String message) {

        if (!TextUtils.isEmpty(message)) {
            // Null or empty messages are dropped; others are shown for 2000 ms.
            JuToast.showToast(VLREntranceActivity.this, message, 2000);
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
    }

    @Override
    protected void finishActivity(Intent intent) {
        // Instead of closing at once, this path calls the presenter's callBack, which shows the
        // loading dialog and schedules the delayed close.
        MyLog.i("finishActivity(Intent intent)");
        if (getPresenter() != null) {
            getPresenter().callBack();
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing; "input_method" is the value of
        // Context.INPUT_METHOD_SERVICE.
        InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (localInputMethodManager != null) {
            localInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void finishActivity() {
        MyLog.i("finishActivity()");
        // Skips a second finish when one is already in progress, so dealJumpAction runs at most
        // once through this path.
        if (!isFinishing()) {
            finish();
            return;
        }
    }

    @Override
    public void finish() {
        MyLog.i("finish");
        // The caller's follow-up jump is started before the activity finishes.
        dealJumpAction();
        super.finish();
    }

    private void dealJumpAction() {
        try {
            if (mBundle != null) {
                // A thirdRpcLoginJump Intent in the Bundle is started as it is. A
                // thirdRpcLoginJumpAction is wrapped in an Intent and sent through
                // resultToOtherScreen only on devices of type Social_1.0 or Social_1.2. Any
                // exception is logged, so finishing still goes on.
                if (mBundle.getParcelable("thirdRpcLoginJump") instanceof Intent)
                    startActivity((Intent) mBundle.getParcelable("thirdRpcLoginJump"));
                String action = mBundle.getString("thirdRpcLoginJumpAction");
                if (!TextUtils.isEmpty(action)) {
                    MyLog.i("finish action ", action);
                    Intent intent = new Intent();
                    intent.setAction(action);
                    if (DeviceAbility.INFO.isDeviceType("Social_1.0")
                            || DeviceAbility.INFO.isDeviceType("Social_1.2")) {
                        resultToOtherScreen(intent);
                    }
                }
            }
        } catch (Exception e) {
            MyLog.i(e, "finish exception is ");
        }
    }

    private void resultToOtherScreen(Intent intent) {
        String packageName = mBundle.getString("thirdRpcPackageName");
        MyLog.d("resultToOtherScreen:", packageName);
        // Broadcasts a switch request to the current user, carrying the target package from
        // thirdRpcPackageName and the action Intent.
        Intent mIntent = new Intent("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        mIntent.putExtra("silo_name", packageName);
        mIntent.putExtra("app_switch_intent", intent);
        sendBroadcastAsUser(mIntent, android.os.Process.myUserHandle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 301 is forwarded only when the current fragment is a LoginHistoryFragment;
        // other codes besides the skip code are ignored.
        if (resultCode == RESPONSE_RESULT_ACCOUNT_SKIP) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 301) {
            AccountBaseFragment accountBaseFragment = mCurrentFragment;
            if (accountBaseFragment instanceof LoginHistoryFragment) {
                ((LoginHistoryFragment) accountBaseFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // The receiver exists only when initReceiver ran, so the null check avoids unregistering
        // one that was never registered.
        if (mThirdBindReceiver != null) {
            unregisterReceiver(mThirdBindReceiver);
        }
        if (getPresenter() != null) {
            // Lets the presenter drop its pending handler messages and unregister its account
            // listener.
            getPresenter().unBindListener();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(VLREntranceActivity.this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are passed to the tracing interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    protected boolean needCheckVerticalPage() {

        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
