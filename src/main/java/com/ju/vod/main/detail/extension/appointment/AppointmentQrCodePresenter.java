/*
 * Presenter for the appointment QR-code screen. It fills its view with four things: a background
 * URL, an appointment text, a remind text and a QR-code bitmap. The background and appointment
 * text are read synchronously from the common scene-parameter service under the scene code
 * "vodLaunPromptInfo". The remind text comes from an asynchronous static-scene request. The QR
 * code is requested with logicGet, and the result returns through this presenter's own ICallback
 * methods, where the returned URL string is rendered into a bitmap. Apart from the context, no
 * state is kept between calls, so the four request methods can be called in any order.
 */
package com.ju.vod.main.detail.extension.appointment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.ui.event.AppointmentMsgEvent;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;
import com.ju.vod.common.detail.ParamUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.manage.VodBuildConfig;
import com.ju.vod.utils.ResourceUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppointmentQrCodePresenter extends BasePresenter<IAppointmentQrCodeContract.IAppointmentQrCodeView> implements IAppointmentQrCodeContract.IAppointmentQrCodePresenter, ICallback {

    private static final String TAG = "AppointmentQrCodePresenter";
    /**
     * Used for the package name sent with the QR request and for the resources used to size the QR
     * code; when it is null, both are skipped.
     */
    private Context mContext;

    public AppointmentQrCodePresenter(Context context, IAppointmentQrCodeContract.IAppointmentQrCodeView view) {
        super(context, view, "com.ju.vod.main.detail.business.module.VodUniversalLogic");
        mContext = context;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void requestBackgroundUrl() {
        // When the config or its component context is missing, the method returns without calling
        // the view, so the view keeps whatever background it already shows.
        if (VodBuildConfig.getInstance() == null || VodBuildConfig.getInstance().getComponentContext() == null) {
            return;
        }
        ICommonSceneParamService commonSceneParamService = VodBuildConfig.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = commonSceneParamService.getParamByScene("vodLaunPromptInfo");
        String backgroundUrl = null;
        // The scene code is checked again so that parameters belonging to another scene are
        // ignored; in that case the view receives null.
        if (pageParams != null && "vodLaunPromptInfo".equals(pageParams.sceneCode)) {
            backgroundUrl = pageParams.weChatSubscribeBgPic;
            LogUtil.i(TAG, "requestBackgroundUrl: backgroundUrl=", backgroundUrl);
        }
        // Reached with null whenever no matching parameters exist, so updateBackground must accept
        // null.
        getPresenterView().updateBackground(backgroundUrl);
    }

    @Override
    public void requestAppointmentText() {
        if (VodBuildConfig.getInstance() == null || VodBuildConfig.getInstance().getComponentContext() == null) {
            return;
        }
        ICommonSceneParamService commonSceneParamService = VodBuildConfig.getInstance().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = commonSceneParamService.getParamByScene("vodLaunPromptInfo");
        String appointmentText = null;
        // The same scene check as in requestBackgroundUrl applies; without a match,
        // updateAppointmentText receives null.
        if (pageParams != null && "vodLaunPromptInfo".equals(pageParams.sceneCode)) {
            appointmentText = pageParams.appointmentText;
            LogUtil.i(TAG, "requestAppointmentText: appointmentText=", appointmentText);
        }
        getPresenterView().updateAppointmentText(appointmentText);
    }

    @Override
    public void requestUpdateRemindText() {
        StaticSceneBean staticSceneBean = new StaticSceneBean();
        try {
            // A failure here is only logged, and the request below is still sent.
            staticSceneBean.onCreate(ResourceUtils.getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
            LogUtil.i(TAG, "requestUpdateRemindText onCreate error ", e.getMessage());
        }
        StaticSceneParam staticSceneParam = new StaticSceneParam();
        staticSceneParam.sceneCode = "STATIC_BIGIP_UPDATE_PROMPT_CONFIG";
        // The callback runs asynchronously. The view is updated at most once, with the first entry
        // whose sceneCode matches; if nothing matches or the array is empty, the view is not
        // called at all.
        staticSceneBean.request2(staticSceneParam, new AbsRequestBean.ICallback<StaticSceneResp>() {
            @Override
            public void onSuccess(StaticSceneResp t) {
                if (t == null || t.pageParams == null || t.pageParams.length <= 0) {
                    LogUtil.i(TAG, "requestUpdateRemindText  onSuccess but pageParam is null");
                    return;
                }
                for (StaticSceneResp.PageParams params : t.pageParams) {
                    if (TextUtils.equals(params.sceneCode, "STATIC_BIGIP_UPDATE_PROMPT_CONFIG")) {
                        getPresenterView().updateRemindText(params);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // A failure is only logged, and the view keeps its current remind text.
                LogUtil.i(TAG, "requestUpdateRemindText  onFailure ", e.getMessage());
            }
        });
    }

    @Override
    public void requestQrCodeUrl(String mediaId, String programId, String programName, String online, String productType, String presentChannel, String customerId) {
        try {
            // Request id 1004 carries the parameter map built below. The answer is posted through
            // getmHandler() to onSuccess or onFailure on this presenter. An exception while
            // submitting is only logged, and in that case the view gets no QR update.
            logicGet(new BusinessRequest(1004, getMediaQrCodeParams(mediaId, programId, programName, online, productType, presentChannel, customerId), null,
                    getmHandler(), this));
        } catch (BusinessLogicException e) {
            LogUtil.e(TAG, "requestQrCodeUrl  BusinessLogicException ", e);
        }
    }

    /**
     * 获取媒资二维码地址所需的参数
     */
    private Map<String, String> getMediaQrCodeParams(String mediaId, String programId, String programName, String online, String productType, String presentChannel, String customerId) {
        Map<String, String> map = new HashMap<>();
        map.put("mediaId", mediaId);
        map.put("programId", programId);
        // A new random UUID is generated for every request, so repeated calls for the same media
        // send different values.
        map.put("uuid", UUID.randomUUID().toString());
        map.put("programName", programName);
        // A null or empty online value defaults to "1".
        if (TextUtils.isEmpty(online)) {
            online = String.valueOf(1);
        }
        map.put("online", online);
        map.put("productCode", productType);
        map.put("contentType", presentChannel);
        map.put("customerId", customerId);
        // The common parameters are merged after the explicit keys, so any common key with the
        // same name overwrites them. If building the common parameters throws, only the explicit
        // keys are sent.
        try {
            Map<String, String> commonParams = ParamUtil.getCommonParams(getContext());
            map.putAll(commonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mContext != null) {
            // Put after the merge, so this package name wins over any packageName coming from the
            // common parameters.
            map.put("packageName", mContext.getPackageName());
        }
        AppointmentMsgEvent.MsgContent msgContent = new AppointmentMsgEvent.MsgContent();
        msgContent.mediaId = mediaId;
        // Read back from the map rather than the argument, so it reflects any customerId that the
        // common parameters overwrote.
        msgContent.customerId = map.get("customerId");
        // The msgContent entry is a JSON string holding only the mediaId and the final customerId.
        map.put("msgContent", JsonUtil.serialize(msgContent));
        LogUtil.i(TAG, "getMediaQrCodeParams() requestMap--->>", map.toString());
        return map;
    }

    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "onSuccess: data=", o, ", mContext == null ?? ", mContext == null);
        // A result that is not a String, or a missing context, is ignored without touching the
        // view.
        if (o == null || !(o instanceof String) || mContext == null) {
            return;
        }
        String url = (String) o;
        // The QR code is a square whose side is the dimen_544 size. Its margin is dimen_20,
        // reduced to dimen_12 when this presenter is hosted in the floating-window activity.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_544);
        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20);
        if (mContext instanceof AppointmentFloatingWindowActivity) {
            margin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_12);
        }
        Bitmap qrCode = QrUtils.createQRCodeWithPadding(url, size, size, margin, false);
        getPresenterView().updateQrCodeView(qrCode);
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
        LogUtil.i(TAG, "onFailure: ");
        // On failure the view receives null, so it must treat a null bitmap as "no QR code".
        getPresenterView().updateQrCodeView(null);
    }

    @Override
    protected void onDestroy() {

    }
}
