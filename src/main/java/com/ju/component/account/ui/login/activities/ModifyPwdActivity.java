/*
 * Runs the change-password flow with two views in one layout: a password view and an auth-code
 * view. Both report back through INextPageListener; onBtnClick swaps the password view for the
 * auth-code view of the number on record, and showNextPage uses mPageType to move from the first
 * password step to new-password entry and then to a success dialog and a delayed close.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.dialog.CommonProgressDialog;
import com.ju.component.account.ui.login.view.InputPwdView;
import com.ju.component.account.ui.login.view.SendAuthCodeView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.navigation.actionbar.JuToolBar;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 修改密码页面承载Activity
 */
public class ModifyPwdActivity extends AccountShakeActivity implements INextPageListener {
    private static final String TAG = "ModifyPwdActivity";
    //当前页面处于第一阶段：认证原始密码
    private final static int OLD_PWD_INPUT_STAGE = 1;
    //当前页面处于第二阶段：输入新密码
    private final static int NEW_PWD_INPUT_STAGE = 2;
    //用户当前绑定的手机号码
    private String mPhoneNum;
    //当前页面所处阶段
    private int mPageType;

    private JuToolBar mJuToolBar;
    private SendAuthCodeView mSendAuthCodeView;
    private InputPwdView mInputPwdView;
    private CommonProgressDialog mProgressDialog;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.account_activity_modify_psw);
        mInputPwdView =  findViewById(R.id.old_pwd_view);
        mSendAuthCodeView =  findViewById(R.id.mobile_auth_code_view);
        mJuToolBar = findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setTitle(getString(R.string.account_ui_change_psw));

        mPhoneNum = AccountInfoManager.getInstance().getMobilePhone();
        LogUtil.i(TAG, "mPhoneNum = ", mPhoneNum);

        // bIsNewRegister is true exactly when a phone number is on record, and is handed to the
        // password view as its first setViewInfo argument.
        boolean bIsNewRegister = false;

        //根据用户手机号码是否存在，设置不同的交互流程
        if (!TextUtils.isEmpty(mPhoneNum)) {
            bIsNewRegister = true;
        } else {
            bIsNewRegister = false;
        }

        mInputPwdView.setViewInfo(bIsNewRegister, OLD_PWD_INPUT_STAGE);
        //设置点击监听及跳转页面信息
        mInputPwdView.setListener(this);
        mSendAuthCodeView.setListener(this);
    }

    /**
     * mPageType starts at 0, so the first call, from either view, shows the new-password view with
     * str and only then sets stage 2. Any later call reports success and schedules the close;
     * mPageType is never reset, so that path repeats if called again.
     */
    @Override
    public void showNextPage(String str) {
        LogUtil.i(TAG, "mPageType = ", mPageType);
        if (mPageType  == NEW_PWD_INPUT_STAGE){
            //重置密码成功
            showResultDialog(true, getString(R.string.account_ui_resetpassword_succ));
            delayFinish();
            return;
        } else {
            //修改密码
            showNewPwdInputView(str);
            mPageType = NEW_PWD_INPUT_STAGE;
        }
    }

    @Override
    public void onBtnClick() {
        showSendAuthCodeView();
    }

    /**
     * Does nothing unless the password view is visible; the auth-code view is then filled with the
     * recorded number and false.
     */
    public void showSendAuthCodeView(){
        LogUtil.i(TAG, "showSendAuthCodeView");
        if (mInputPwdView.getVisibility() == View.VISIBLE){
            mInputPwdView.setVisibility(View.GONE);
            mSendAuthCodeView.setViewInfo(mPhoneNum, false);
            mSendAuthCodeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The password view is shown in any case and switched into new-password mode with stage 2; pwd
     * is whatever text the calling view passed to showNextPage.
     */
    public void showNewPwdInputView(String pwd){
        if (mSendAuthCodeView.getVisibility() == View.VISIBLE){
            //隐藏验证码View
            mSendAuthCodeView.setVisibility(View.GONE);
        }
        mInputPwdView.setVisibility(View.VISIBLE);
        mInputPwdView.showNewPwdView(pwd, NEW_PWD_INPUT_STAGE);
    }

    /**
     * Same rules as the change-phone screen: skipped while finishing, one dialog created lazily
     * and reused, shown only if not already showing.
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
     * Closes the activity 2000 ms later through mHandler so the success dialog stays readable; no
     * result code is set here.
     */
    private void delayFinish(){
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
