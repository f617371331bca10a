/*
 * Declares the contract between a presenter that loads an address list and a view that receives
 * either that list or a no-address message.
 */
package com.ju.component.member.accountmanager.fragment.basicinfo;

import com.ju.component.member.entity.AddressInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

import java.util.List;

public interface IBaseInfoContract {

    interface IBasicInfoPresenter extends IBasePresenter<IBasicInfoView> {
        void loadAddressList();
    }

    interface IBasicInfoView extends IBasePresenterView<IBasicInfoPresenter> {
        void showAddressList(List<AddressInfo> list);

        void showNoAddress(String msg);
    }
}
