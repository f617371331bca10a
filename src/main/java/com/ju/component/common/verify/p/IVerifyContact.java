/*
 * Declares the presenter and view contracts for the data-audit screens, each presenter typed to
 * its view and each view to its presenter. The entrance presenter loads entrance data, checks
 * login and exposes the customer id. It reports back through the entrance view's ready, failed and
 * login-result callbacks. The list presenter fetches the audit list for a user id and answers
 * through the list view's ready or failed callbacks.
 */
package com.ju.component.common.verify.p;

import com.ju.component.common.verify.model.ResponseEntranceList;
import com.ju.component.common.verify.model.ResponseVerifyList;
import com.ju.middleware.entity.customer.CustomerInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

/**
 * 数据审核列表页的契约
 */
public class IVerifyContact {

    /**
     * 数据审核详情入口P
     */
    public interface IVerifyEntrancePresenter extends IBasePresenter<IVerifyEntranceView>{

        /**
         * 拉取入口数据
         * */
        void startLoadingEntranceData();

        /**
         * 检测是否登录
         * */
        void checkLoginStatus();

        /**
         * 获取用户的账号，登录了以后才有
         * */
        String getCustomerId();
    }

    /**
     * 数据审核详情入口V
     */
    public interface IVerifyEntranceView extends IBasePresenterView<IVerifyEntrancePresenter>{

        /**
         * 拉取到数据
         * */
        void onEntranceDataReady(ResponseEntranceList responseVerifyList);

        /**
         * Failure counterpart of onEntranceDataReady; it receives a message string instead of
         * data.
         */
        void onEntranceDataFailed(String msg);

        /**
         * Answer to checkLoginStatus, carrying the customer info found.
         */
        void onCheckLoginResult(CustomerInfo customerInfo);

    }

    /**
     * 数据审核列表页的P
     */
    public interface IVerifyListPresenter extends IBasePresenter<IVerifyListView> {

        /**
         * 拉取数据
         * */
        void startRequestVerifyListData(long uid);
    }

    /**
     * 数据审核列表页的V
     */
    public interface IVerifyListView extends IBasePresenterView<IVerifyListPresenter> {

        /**
         * 拉取到数据后
         */
        void onVerifyListDataReady(ResponseVerifyList responseVerifyList);

        /**
         * Carries no reason: VerifyListPresenter calls it from onFailure whatever the error code
         * or message.
         */
        void onVerifyListDataFailed();

    }
}
