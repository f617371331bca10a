/*
 * Namespace class for the listener through which the playback UI asks its host to check kids
 * rights, show login, start payment or open the pay page, and reports purchase and authorization
 * outcomes.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.video.play.model.ErrorInfo;

/**
 * 私有登陆和支付事件父接口；
 */
public class IJuDetailLoginOrPayContract {

    public interface OnStartLoginOrPayListener{

        boolean isHaveKidsPlayRight(BasePlayInfo updatedPlayInfo);

        void startLoginUi(boolean isFullScreen, boolean isVod, FeeDetailBean.PriceInfoBean priceInfoBean);

        /**
         * This overload adds setMemberVip; the other startLoginUi has no such flag.
         */
        void startLoginUi(boolean isFullScreen, boolean isVod, boolean setMemberVip, FeeDetailBean.PriceInfoBean priceInfoBean);

        void updateVideoInfoAfterLoginAndBought(BasePlayInfo updatedPlayInfo);

        void jumpToPayPage();

        void checkBuyedButAuthErr(ErrorInfo error);

        void checkBuyedButPreview();

        boolean checkNotBuyedButCanWatch();

        void startPay();
    }

}
