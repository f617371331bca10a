/*
 * Runs the change-phone flow as a small state machine over three views in one layout: a password
 * view, a new-phone view and an auth-code view. Each view reports back through INextPageListener,
 * and showNextPage uses mPageType to pick the next view, while onBtnClick switches from the
 * auth-code step to password verification. With a number on record the flow starts by verifying
 * it; without one it starts at new-number entry. The last step sends the new number and code to
 * SignonProviderHelper, then shows a result dialog and closes after a delay.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.dialog.CommonProgressDialog;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.view.InputPwdView;
import com.ju.component.account.ui.login.view.NewPhoneView;
import com.ju.component.account.ui.login.view.SendAuthCodeView;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.navigation.actionbar.JuToolBar;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;

/**
 * 修改手机号页面承载Activity
 */
public class ModifyPhoneActivity extends AccountShakeActivity implements INextPageListener {
    private static final String TAG = "ModifyPhoneActivity";

    //当前页面处于第一阶段：认证原始密码
    private final static int OLD_PWD_INPUT_STAGE = 1;
    //当前页面处于第二阶段：输入新手机号码
    private final static int NEW_PHONE_INPUT_STAGE = 2;
    //当前页面处于第三阶段：输入新手机号码后，填写已收到的对应验证码
    private final static int NEW_PHONE_AUTH_CODE_INPUT_STAGE = 3;

    //认证/修改原手机号码后更新的号码值
    private String mPhoneNum;
    //当前页面所处阶段
    private int mPageType;

    private  JuToolBar mJuToolBar;
    private NewPhoneView mNewPhoneView;
    private SendAuthCodeView mSendAuthCodeView;
    private InputPwdView mInputPwdView;
    private CommonProgressDialog mProgressDialog;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_modify_phone);
        mInputPwdView =  findViewById(R.id.old_pwd_view);
        mSendAuthCodeView =  findViewById(R.id.mobile_auth_code_view);
        mNewPhoneView = findViewById(R.id.new_phone_view);
        mJuToolBar = findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);


        //设置点击监听及跳转页面信息
        mInputPwdView.setListener(this);
        mSendAuthCodeView.setListener(this);
        mNewPhoneView.setListener(this);

        // A null or empty number takes the second branch; the first branch leaves mPageType at its
        // default 0, which matches no stage constant and is handled by the fallback case in
        // showNextPage.
        mPhoneNum = AccountInfoManager.getInstance().getMobilePhone();
        LogUtil.i(TAG, "mPhoneNum = ", mPhoneNum);
        //原始手机号码存在，认证密码后通过验证码关联新号码；否则直接输入新号码
        if (!TextUtils.isEmpty(mPhoneNum)) {
            mJuToolBar.setTitle(getString(R.string.account_ui_modify_mobile_phone));
            mSendAuthCodeView.setViewInfo(mPhoneNum, true);

            mSendAuthCodeView.setVisibility(View.VISIBLE);
        }else {
            mJuToolBar.setTitle(getString(R.string.account_ui_modify_phone));

            mPageType = NEW_PHONE_INPUT_STAGE;
            mNewPhoneView.setVisibility(View.VISIBLE);
            mNewPhoneView.setViewInfo(false);
        }
    }


    /**
     * Each call advances one step. Example with a number on record: stage 0 goes to 2 and shows
     * the new-phone view; the call at 2 stores editNum as the new number, moves to 3 and shows the
     * auth-code view; the call at 3 treats editNum as the code. Stage 3 is never left, so after a
     * failed bind another code can be submitted.
     */
    @Override
    public void showNextPage(String editNum) {
        LogUtil.i(TAG, "mPageType = ", mPageType, "editNum = ", editNum);
        if (mPageType  == NEW_PHONE_INPUT_STAGE){
            mPageType = NEW_PHONE_AUTH_CODE_INPUT_STAGE;
            //更新当前手机号码
            mPhoneNum = editNum;
            showSendAuthCodeView(editNum);

        }else if (mPageType == NEW_PHONE_AUTH_CODE_INPUT_STAGE){
            bindNewPhone(mPhoneNum, editNum);
        } else {
            mPageType = NEW_PHONE_INPUT_STAGE;
            showNewPhoneView();
        }
    }

    @Override
    public void onBtnClick() {
        //显示原始密码认证页面
        showOldPwdVerifyView();
    }

    /**
     * 新手机号页面处理后跳转
     * @param newPhone 新手机号码
     */
    public void showSendAuthCodeView(String newPhone){
        LogUtil.i(TAG, "showSendAuthCodeView, newPhone = ", newPhone);

        // Because of the else-if, only one of the two views is hidden per call, the password view
        // taking priority.
        if (mInputPwdView.getVisibility() == View.VISIBLE){
            mInputPwdView.setVisibility(View.GONE);
        }else if (mNewPhoneView.getVisibility() == View.VISIBLE){
            mNewPhoneView.setVisibility(View.GONE);
        }

        //设置信息，即可显示
        if (mSendAuthCodeView.getVisibility() == View.GONE){
            mSendAuthCodeView.setViewInfo(newPhone, false);
            mSendAuthCodeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入密码页面处理后跳转
     */
    public void showNewPhoneView(){
        //隐藏  更换注册手机 的View
        if (mSendAuthCodeView.getVisibility() == View.VISIBLE){
            mSendAuthCodeView.setVisibility(View.GONE);
        }else if (mInputPwdView.getVisibility() == View.VISIBLE){
            mInputPwdView.setVisibility(View.GONE);
        }

        if (mNewPhoneView.getVisibility() == View.GONE){
            mNewPhoneView.setViewInfo(true);
            mNewPhoneView.setVisibility(View.VISIBLE);
        }
    }

    public void showOldPwdVerifyView(){
        // Does nothing unless the auth-code view is currently shown, so the password view can only
        // be reached from that step.
        if (mSendAuthCodeView.getVisibility() == View.VISIBLE){
            mSendAuthCodeView.setVisibility(View.GONE);

            mInputPwdView.setViewInfo(false, OLD_PWD_INPUT_STAGE);
            mInputPwdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The two map keys are the parameter names sent to modifyPhoneNumber. The callback's Boolean
     * is not read: reaching onSuccess alone counts as success.
     */
    public void bindNewPhone(final String phoneNumber, String authCode){
        HashMap<String, String> params = new HashMap<>();
        params.put("mobilephone", phoneNumber);
        params.put("authCode", authCode);

        LogUtil.i(TAG, "phoneNumber = ", phoneNumber);

        SignonProviderHelper.getInstance().modifyPhoneNumber(params, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtil.i(TAG, "bindNewPhone onSuccess");
                showResultDialog(true, mContext.getString(R.string.account_ui_text_suc_bind, phoneNumber));
                delayFinish();
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.i(TAG, "onFailure i = ", i, "s =", s);

                // Code 1001 gets the generic network message for 2000 ms; any other code is turned
                // into text by AccountErrorTip and stays for 3500 ms. No dialog is shown on
                // failure.
                if (i == 1001) {
                    //显示 网络 toast
                    JuToast.showToast(mContext, R.string.account_ui_internet_error, 2000);
                } else {
                    String tip = AccountErrorTip.getErrorDesc(i);
                    JuToast.showToast(mContext, tip, 3500);
                }
            }
        });
    }

    /**
     * Skipped once the activity is finishing. One dialog is created lazily and reused, its content
     * switched by successLoading or failedLoading, and shown only if not already on screen, so
     * repeated calls update it instead of stacking new ones.
     */
    public void showResultDialog(boolean isSuccess, String result){
        if(isFinishing()){
            return;
        }
        if(mProgressDialog == null){
            mProgressDialog = new CommonProgressDialog(this);
        }
        if(isSuccess){
            mProgressDialog.successLoading(result);
        }else{
            mProgressDialog.failedLoading(result);
        }
        if(!mProgressDialog.isShowing()) {
            mProgressDialog.safeShow();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
    }

    /**
     * 延迟关闭页面，供用户查看成功弹框提示文本内容*/
    private void delayFinish(){
        //修改手机号成功，返回值为-1
        setResult(RESULT_OK);
        // Posting to mHandler keeps the success dialog visible for 2000 ms before closing; the
        // result is set first so it is in place when finish runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
