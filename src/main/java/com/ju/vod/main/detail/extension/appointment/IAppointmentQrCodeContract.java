/*
 * Pairs each presenter request with the view callback that the presenter above calls with its
 * result: background URL, appointment text, remind-text parameters and QR bitmap.
 */
package com.ju.vod.main.detail.extension.appointment;

import android.graphics.Bitmap;

import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class IAppointmentQrCodeContract {

    /**
     * Every method here only triggers work; results arrive later through the matching update
     * method on the view.
     */
    interface IAppointmentQrCodePresenter extends IBasePresenter<IAppointmentQrCodeView> {
         void requestBackgroundUrl();
         void requestAppointmentText();
        void requestUpdateRemindText();
         void requestQrCodeUrl(String mediaId, String programId, String programName, String online, String productType, String presentChannel, String customerId);
    }

    /**
     * The presenter above may pass null to updateBackground, updateAppointmentText and
     * updateQrCodeView.
     */
    interface IAppointmentQrCodeView extends IBasePresenterView<IAppointmentQrCodePresenter> {

         void updateBackground(String url);

         void updateAppointmentText(String text);
        void updateRemindText(StaticSceneResp.PageParams pageParams);
         void updateQrCodeView(Bitmap bitmap);
    }
}
