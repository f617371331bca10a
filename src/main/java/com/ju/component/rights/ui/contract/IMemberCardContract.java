/*
 * View/presenter pair for a card flow. The presenter checks a card number and code, consumes a
 * card by number, prepares and binds third-party accounts and refreshes SVIP status. The view
 * receives the check response with a validity flag, consume results with gift info, titled errors
 * or int error codes, and an SVIP success signal.
 */
package com.ju.component.rights.ui.contract;

import com.ju.component.rights.ui.entity.ConsumeCardResult;
import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.sysbos.entity.card.CardCheckResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IMemberCardContract {
    public static interface IMemberCardView extends IBasePresenterView<IMemberCardPresenter> {
        void showErrorInfo(String title, String message);

        void showSVIPCheckSuccess();

        void cardInfoCheck(CardCheckResp cardCheckResp, boolean isValid, String cardNo);

        void sendConsumeMsg(ConsumeCardResult consumeCardResult, PackageGiftInfo packageGiftInfo);

        void sendErrorMsg(int errorCode);
    }

    public static interface IMemberCardPresenter extends IBasePresenter<IMemberCardView> {
        void getCardInfo(String cardNo, String cardCode);

        /**
         * Takes only the card number, so the code checked in getCardInfo is not passed again here.
         */
        void consumeCard(String cardNo);

        void preAllThirdAccount();

        void bindAllThirdAccount();


        void refreshUserSVIP();
    }
}
