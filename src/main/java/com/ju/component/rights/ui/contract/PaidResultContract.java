/*
 * Groups the paid-result contracts. A base presenter has init from a Bundle and destroy, and a
 * base view has loading and normal states. A gift presenter adds fetching gift resources, stopping
 * the poll and loading an entity QR. A gift view adds a retry-poll dialog, gift poll results, a QR
 * bitmap and result pages.
 */
package com.ju.component.rights.ui.contract;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.GiftPollReply;

public class PaidResultContract {
    public interface IBasePaidResultPresenter {

        void init(Bundle bundle);

        void destroy();
    }

    public interface IBasePaidResultView<T> {

        void showLoadingProgress();
        void showNormalView();
    }

    public interface IBasePaidGiftPresenter extends IBasePaidResultPresenter {

        void getGiftResource(ActivityGiftInfoReply.Resource result);

        void stopPoll();


        void loadEntityQR();
    }

    public interface IPaidGiftView extends IBasePaidResultView<IBasePaidGiftPresenter> {

        void showRetryPollDialog();

        void updateGiftResult(GiftPollReply result);

        void showLoading();

        void showPaidEntityResultView();

        void showEntityQR(Bitmap qrBitmap);

        void showPaidResultView();
    }
}
