/*
 * Pairs a view interface and a presenter interface, each bound to the other through the base
 * generics: the presenter takes a level, or a goods code with a product, and the view receives
 * reply data, a background URL and a request to hide loading.
 */
package com.ju.component.member.ticket.contract;

import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.ProductInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class ICustomerGiftContract {
    public interface ICustomerGiftView extends IBasePresenterView<ICustomerGiftPresenter>{

        void updateData(GiftGoodsListReply data);
        void hideLoadingDialog();
        void updateBackgound(String url);
    }

    public interface ICustomerGiftPresenter extends IBasePresenter<ICustomerGiftView>{

        void initDataInfo(String level);

        void receiveGift(String goodCode, ProductInfo productInfo);
    }
}
