/*
 * Defines the view/presenter contract for the password screen. The view side exposes screen
 * states, dot and text refreshes, focus, progress and finishing, plus accessors for the intent
 * flag and callbacks. The presenter side exposes per-step initialisers and handlers for digits,
 * delete, back, reset and the phone code. The activity forwards button input to the presenter, and
 * the presenter answers through the view methods.
 */
package com.ju.middleware.ui.password;

import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;
import com.ju.view.password.PasswordInputView;

import java.util.concurrent.ConcurrentLinkedQueue;

public interface IPasswordContact {

    /**
     * 负责页面展示相关
     */
    interface IPasswordView extends IBasePresenterView<IPasswordPresenter> {

        /**
         * 获取当前布局资源id
         */
        int getLayoutResId();

        /**
         * Each show* implementation calls the matching presenter init* first, then redraws.
         */
        void showFirstSetUI();

        void showFirstSetConfirmUI();

        void showFirstSetErrorUI();

        void showInputPwdUI();

        void showInputPwdErrorUI();

        /**
         * gotoChangePhone is passed straight to the presenter's initInputPhoneUI.
         */
        void showInputPhoneUI(boolean gotoChangePhone);

        void showSendCodeErrorUI(boolean isServerError);

        void showInputCodeUI();

        void showInputCodeErrorUI(boolean isServerError);

        /**
         * 刷新密码数字输入显示
         *
         * @param pwdNum 已经输入数字长度
         */
        void refreshPwdUI(int pwdNum);

        /**
         * 刷新手机验证码输入显示
         *
         * @param phoneNum 手机号或验证码
         */
        void refreshPhoneCodeUI(String phoneNum);

        /**
         * 设置发送验证码按钮焦点
         */
        void focusOnSendButton();

        void showProgress();

        void dismissProgress();

        void finishCurrentActivity();

        void requestFocusCode();

        void showAuthErrorTips();

        boolean isModifyPassword();

        /**
         * SDK注册的密码校验结果回调
         */
        IPasswordService.IVerifiedCallback getPasswordVerifiedCallback();

        /**
         * 获取等待回调的队列，包含SDK注册的回调以及内部需要的回调
         */
        ConcurrentLinkedQueue<IPasswordService.IVerifiedCallback> getPendingCallbackQueue();

        /**
         * 设置密码输入布局
         * @param inputView
         */
        void setPasswordInputView(PasswordInputView inputView);
    }

    /**
     * 负责页面业务逻辑相关
     */
    interface IPasswordPresenter extends IBasePresenter<IPasswordView> {

        /**
         * Called by the matching show* method so the presenter's step matches what is on screen;
         * error screens call it again to restart that step.
         */
        void initFirstSetUI();

        void initFirstSetConfirmUI();

        void initInputPwdUI();

        void initInputPhoneUI(boolean gotoChangePhone);

        /**
         * Also called after a code error, together with clearing the code field.
         */
        void initInputCodeUI();

        /**
         * 处理密码输入
         *
         * @param digit 当前输入的数字
         */
        void handlePwdInput(int digit);

        /**
         * 处理密码删除
         */
        void handlePwdDelete();

        /**
         * 处理返回事件的拦截及逻辑
         * @return 是否拦截，拦截则返回true
         */
        boolean handleBackEvent();

        /**
         * 重置密码
         */
        boolean resetPwd();

        /**
         * 手机号是否合法
         */
        boolean isPhoneValid();

        /**
         * 请求发送验证码
         */
        void sendPhoneAuthCode();
    }
}
