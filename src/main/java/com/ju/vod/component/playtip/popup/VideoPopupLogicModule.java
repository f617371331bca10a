/*
 * Fetches the popup data for a video at most once per instance and passes the outcome to a
 * registered callback. requestVideoPopupData sets a flag before sending, so later calls return at
 * once even if the first request failed. The request delivers both success and failure to
 * handleRequestResp, which treats a null response or an empty popupMedias list as failure. A
 * response that arrives while no callback is set is dropped.
 */
package com.ju.vod.component.playtip.popup;

import android.content.Context;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.bean.PlayVideoPopupBean;
import com.ju.sysonline.detail.entity.PlayVideoPopupParam;
import com.ju.sysonline.detail.entity.PlayVideoPopupResp;

public class VideoPopupLogicModule {

    private static final String TAG = "VideoPopupLogicModule";
    private final Context mContext;
    // 是否请求过数据
    private boolean hasRequested;
    private IRequestCallBack mRequestCallBack;

    public VideoPopupLogicModule(Context context) {
        this.mContext = context;
    }

    public void setRequestCallBack(IRequestCallBack requestCallBack) {
        this.mRequestCallBack = requestCallBack;
    }

    /**
     * 获取弹窗数据
     * 只请求一次，已经请求过数据，就不再请求
     */
    public void requestVideoPopupData(String contentId, String position, String mtCode, String popupScene) {
        if (hasRequested) {
            return;
        }
        hasRequested = true;
        LogUtil.d(TAG, "requestVideoPopupData start");
        PlayVideoPopupBean videoPopupBean = new PlayVideoPopupBean();
        // A failure in onCreate is only logged, and the request is still sent.
        try {
            videoPopupBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG, "requestVideoPopupData error ", e);
        }
        PlayVideoPopupParam param = new PlayVideoPopupParam(contentId, position, mtCode, popupScene);
        videoPopupBean.request2(param, new AbsRequestBean.ICallback<PlayVideoPopupResp>() {
            @Override
            public void onSuccess(PlayVideoPopupResp data) {
                LogUtil.d(TAG, "requestVideoPopupData onSuccess");
                handleRequestResp(data);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                LogUtil.d(TAG, "requestVideoPopupData onFailure exception:", exception);
                handleRequestResp(null);
            }
        });
    }

    /**
     * Network failures arrive here as null. Null or empty media produce onRequestFailed, and
     * anything else produces onRequestSuccess.
     */
    private void handleRequestResp(PlayVideoPopupResp video) {
        if (mRequestCallBack != null) {
            if (video == null || video.popupMedias == null || video.popupMedias.size() == 0) {
                mRequestCallBack.onRequestFailed();
                return;
            }
            mRequestCallBack.onRequestSuccess(video);
        }
    }

    public interface IRequestCallBack {
        void onRequestSuccess(PlayVideoPopupResp resp);

        void onRequestFailed();
    }
}
