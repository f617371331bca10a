/*
 * Fetches the tailored channel ids once, when constructed, and hands them to the view on the main
 * thread. The request is built from fixed flags, the device id, the front-end version read from
 * system params, and a URL-encoded area. The bean answers through onSuccess or onFailure, and both
 * end in updateView, the failure path passing null. An exception thrown while creating or sending
 * the request is routed into onFailure as well, so that error also reaches the view as null.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.systemparm.SpInfoVod;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsResponse;
import com.ju.sysonline.detail.liveedu.bean.TailoredChannelBean;
import com.ju.sysonline.detail.liveedu.entity.request.TailoredChannelParam;
import com.ju.sysonline.detail.liveedu.entity.response.TailoredChannelResp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TailorPresenter extends BasePresenter<TailorContract.ITailorView>
        implements TailorContract.ITailorPresenter, AbsRequestBean.ICallback<TailoredChannelResp> {
    private final static String TAG = "TailorPresenter";

    public TailorPresenter(Context context, TailorContract.ITailorView titTailorView) {
        super(context, titTailorView);
        // The request starts as soon as the presenter is built, before the constructor returns.
        initialize();
    }

    @Override
    public void initialize() {
        requestTailoredChannels();
    }

    @Override
    protected void onDestroy() {

    }

    private void requestTailoredChannels(){
        TailoredChannelParam tailoredChannelParam = new TailoredChannelParam();
        tailoredChannelParam.has_fee="1";
        tailoredChannelParam.sohu_flag="1";
        // fversion stays null when the system params or their VOD section are missing.
        tailoredChannelParam.fversion=getFVersion();
        tailoredChannelParam.model_id="0";
        tailoredChannelParam.devType="1";
        tailoredChannelParam.devid=DeviceAbility.INFO.getDeviceId(getContext());
        tailoredChannelParam.area=getArea();

        TailoredChannelBean bean = null;
        try {
            bean = new TailoredChannelBean();
            // The bean is set up with the context before the request is sent.
            bean.onCreate(getContext());
            bean.request(tailoredChannelParam, this);
        } catch (JuSysException e) {
            e.printStackTrace();
            // A JuSysException is treated as a failed request that has no request or trace
            // objects.
            onFailure(null,null,e);
        }

    }

    private void updateView(final int[] channels){
        // Posting to the main looper makes updateTailored run on the UI thread, whatever thread
        // the callback ran on.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().updateTailored(channels);
            }
        });

    }

    @Override
    public void onSuccess(TailoredChannelResp tailoredChannelResp) {
        // A null response gives null ids, the same result as a failure.
        int[] channels = tailoredChannelResp != null ? tailoredChannelResp.customize_channel : null;
        updateView(channels);
    }

    @Override
    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {

        // Logging is guarded so that an error while serializing the trace, which is null when
        // called from the catch above, cannot stop the view update below.
        try {
            LogUtil.e(TAG, "onFailure: " + JsonUtil1.toJson(trace), " ", e);
        } catch (Exception e1) {
        }

        updateView(null);
    }

    private String getFVersion(){
        String fversion = null;
        SpInfoVod vod = getVod();
        if (vod != null) {
            fversion = vod.getFversion();
        }
        return fversion;
    }

    private String getArea(){
        // The area is a fixed value rather than read from the device; it is URL-encoded as UTF-8,
        // with a pre-encoded literal as the fallback.
        String areaDefault="北京";
        String area = null;
        try {
            area = URLEncoder.encode(areaDefault, "utf-8");
        } catch (UnsupportedEncodingException e) {
            area="%e5%8c%97%e4%ba%ac";
        }
        return area;
    }

    /**
     * Returns null when no system params are loaded.
     */
    public SpInfoVod getVod() {
        SystemParamsInfo paramsInfo = getSystemParamsInfo();
        if (paramsInfo != null) {
            return paramsInfo.getVod();
        }
        return null;
    }

    public SystemParamsInfo getSystemParamsInfo() {
        SystemParamsInfo params=null;
        // Returns null when the param handler holds no current response.
        if(MiddlewareApiImp.getService(ISystemParamService.class).getParamHandler().get() != null){
            params=MiddlewareApiImp.getService(ISystemParamService.class).getParamHandler().get().getSystemParams();
        }
        return params;
    }
}
