/*
 * Pairs the presenter and view contracts for the login entrance screen: the view calls loadData
 * once with the bundle, finishAfterBind when the binding and rights conditions are met, callBack
 * on finish and unBindListener on destroy, while the presenter answers through the view's dialog,
 * toast, result, login and finish methods.
 */
package com.ju.component.account.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ju.component.account.ui.login.fragment.AccountBaseFragment;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class LREntranceContact {

    public interface ILREntrancePresenter extends IBasePresenter<ILREntranceView>{
        /**
         * 权益绑定结束
         */
        void finishAfterBind();

        /**
         * 数据处理
         *
         * @param isCallBackNow 是否立即回调
         */
        void loadData(Bundle bundle, boolean isCallBackNow);

        /**
         * 回调数据
         */
        void callBack();


        /**
         * 解除listener
         */
        void unBindListener();
    }

    public interface ILREntranceView extends IBasePresenterView<ILREntrancePresenter>{
        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String text);

        /**
         * 设置返回数据
         */
        void setActivityResult(int ok, Intent data);

        /**
         * 关闭Activity
         */
        void  finishActivity();

        void login(AccountBaseFragment fragment,int id);


    }
}
