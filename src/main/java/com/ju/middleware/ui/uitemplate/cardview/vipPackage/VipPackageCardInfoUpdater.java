/*
 * Keeps a VIP-package card in step with scene info fetched over HTTP. update caches the card and
 * show info, then does one of two things: it redraws at once (already fetched, offline, or no
 * scene type), or it sends a signed GET whose callback swaps in the returned poster, title and
 * user status before redrawing. mUpdated marks the cached state as final, so later update calls
 * only redraw. cancel clears mUpdated and sets mIsCancel so that results posted after cancelling
 * are dropped. A refresh event delivered on the main thread resets mUpdated and reruns update to
 * fetch again.
 */
package com.ju.middleware.ui.uitemplate.cardview.vipPackage;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.ICardViewInfoUpdater;
import com.ju.middleware.ui.uitemplate.factory.BosSceneTypeFactory;
import com.ju.syscommon.utils.HttpCommonParam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPackageCardInfoUpdater implements ICardViewInfoUpdater {
    private static final String TAG = "VipPackageCardInfoUpdater";
    /**
     * Set after a redraw from final state; while true, update skips the network and redraws from
     * the cached fields.
     */
    private boolean mUpdated;
    /**
     * Read inside the posted runnables so that a response arriving after cancel() does not touch
     * the card.
     */
    private boolean mIsCancel;
    /**
     * Held weakly so the updater does not keep the view alive; every path bails out once the
     * reference is cleared.
     */
    private WeakReference<OptBaseCardView> mViewRef;
    private VideoEduViewInfo mVideoEduViewInfo;
    private OptCommonCardViewInfo mCardViewInfo; // 卡片信息
    private String mTitle;
    /**
     * Null until a response with a non-empty backImage supplies it, so the offline, no-scene and
     * failure paths pass null to updateView on a first pass.
     */
    private String mUserStatus;
    private int mType;

    public VipPackageCardInfoUpdater(OptBaseCardView v,int type) {
        this.mViewRef = new WeakReference<>(v);
        mType = type;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the type given to the constructor equals 51.
        return mType == 51;
    }

    /**
     * Returns false on every path; the card is redrawn through view.updateView instead, either
     * here synchronously or later from the request callback.
     */
    @Override
    public boolean update(OptCommonCardViewInfo originalInfo, IShowInfo showInfo) {
        if (originalInfo == null) {
            LogUtil.e(TAG, "update: originalInfo is null");
            return false;
        }
        if (showInfo == null || !(showInfo instanceof VideoEduViewInfo)) {
            LogUtil.e(TAG, "update: showInfo=", showInfo);
            return false;
        }

        LogUtil.d(TAG, "update by VipPackageCardInfoUpdater");

        final OptBaseCardView view = this.mViewRef.get();
        if (view == null) {
            return false;
        }
        // A fetch already finished, so the cached info, title and status are reused without a new
        // request.
        if (mUpdated) {
            view.updateView(mCardViewInfo, mTitle,mUserStatus);
        } else {
            // Inputs are stored because the refresh event handler and the callbacks reuse them
            // later.
            mVideoEduViewInfo = (VideoEduViewInfo) showInfo;
            mCardViewInfo = originalInfo;
            mTitle = mVideoEduViewInfo.getTitle();
            //首先判断网络异常状态,网络异常或没网络不请求接口
            if (!NetworkUtil.isNetConnected()){
                LogUtil.d(TAG, "update: Network is not connected, skipping update.");
                mUpdated = true;
                view.updateView(mCardViewInfo, mTitle,mUserStatus);
                return false;
            }

            Map<String, String> requestParam = null;
            final Context context = view.getContext();
            // The scene type is derived from the context's class name; a null result leaves
            // requestParam null and the card is drawn without a request.
            Integer bosType =  BosSceneTypeFactory.create(view.getContext().getClass().getName());
            if (bosType!=null) {
                requestParam = buildRequestParams(mVideoEduViewInfo, originalInfo.getWidth(), originalInfo.getHeight(), bosType);
            }

            // 没有请求参数时不请求接口，直接刷新卡片
            if (requestParam == null) {
                mUpdated = true;
                view.updateView(mCardViewInfo, mTitle, mUserStatus);
            } else {
                // Reset here so that an earlier cancel does not make this request's result be
                // dropped.
                mIsCancel = false;
                requestBosVipPackageInfo(context, requestParam);
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        // Clearing the flag makes the next update call fetch again instead of redrawing cached
        // data.
        mUpdated = false;
        mIsCancel = true;
        unregisterEventBus();
        LogUtil.i(TAG, "cancel: ");
    }

    @Override
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtil.i(TAG, "registerEventBus: this=", this);
    }

    @Override
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogUtil.i(TAG, "unregisterEventBus: this=", this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipPackageRightsChanged(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        // 需要重置下mUpdated，不然不会重新请求更新
        mUpdated = false;
        // Reuses the inputs cached by the first update; if none has run yet, both are null and
        // update just logs and returns.
        update(mCardViewInfo, mVideoEduViewInfo);

        LogUtil.i(TAG, "onVipRightsChanged: mCardViewInfo=", mCardViewInfo, ", mVideoEduViewInfo=", mVideoEduViewInfo, ", this=", this);
    }

    /**
     * 根据资源信息请求VIP套餐场景信息
     */
    private void requestBosVipPackageInfo(Context context, Map<String, String> params) {
        GetBuilder builder = HttpManager.getHttpApi().get().url("http://api-bos.example/v2.0/goodsinfo/sceneinfo");
        // Common params go in first and the scene params are put over them, so a shared key takes
        // the scene value; the MD5 header is computed over the merged map, so it must follow
        // putAll.
        Map<String, String> map = HttpCommonParam.getCommonParamsV2(context);
        map.putAll(params);
        builder.addQueryParams(map);
        builder.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(map));
        builder.signature(JsonSignature.createJsonSignature());
        builder.enqueue(mVipPackageSceneCallBack);
    }

    /**
     * For example, width 400, height 300 and sceneType 3 give "400", "300" and "3", plus orderType
     * fixed at "0". A null info returns null, so no request is sent.
     */
    private Map<String, String> buildRequestParams(VideoEduViewInfo videoEduViewInfo, int width, int height, int sceneType) {
        if (videoEduViewInfo == null) {
            return null;
        }
        LogUtil.i(TAG, "buildRequestParams: width=", width, ",height=", height, ",productCode=", videoEduViewInfo.getProductCode());
        HashMap<String, String> map = new HashMap<>();
        map.put("resourceId", String.valueOf(videoEduViewInfo.vipInfoId));
        map.put("resourceType", String.valueOf(videoEduViewInfo.vipInfoType));
        map.put("width", String.valueOf(width));
        map.put("height", String.valueOf(height));
        map.put("productCode", videoEduViewInfo.getProductCode());
        map.put("orderType", "0");
        map.put("sceneType", String.valueOf(sceneType));
        return map;
    }

    /**
     * 接口返回数据处理
     */
    private final ICallback mVipPackageSceneCallBack = new ICallback() {
        @Override
        public void response(HiResponse hiResponse) throws HttpException {
            // The body is parsed on the callback's thread and may yield null; all card changes are
            // posted to the view's thread.
            final VipPackageSceneResponse vipSceneResponse = JsonUtil.parse(hiResponse.getBody().string(), VipPackageSceneResponse.class);
            final OptBaseCardView view;
            if ((view = mViewRef.get()) == null) {
                return;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable, because the view may be gone or cancel
                    // may have run between posting and running.
                    if (mViewRef.get() == null || mIsCancel) {
                        return;
                    }
                    // Only the first scene is used. Poster, title and status are replaced together
                    // only when backImage is non-empty; otherwise the earlier title and status
                    // stay. setPosterUrl changes the card info object that was passed to update.
                    if (vipSceneResponse != null && vipSceneResponse.sceneInfoList != null && vipSceneResponse.sceneInfoList.size() > 0) {
                        VipPackageSceneResponse.SceneInfo sceneInfo = vipSceneResponse.sceneInfoList.get(0);
                        if (!TextUtils.isEmpty(sceneInfo.backImage)) {
                            mCardViewInfo.setPosterUrl(sceneInfo.backImage);
                            mTitle = sceneInfo.consoleDesc;
                            mUserStatus = sceneInfo.userstatus;
                        }
                        LogUtil.i(TAG, "run: backImage=", sceneInfo.backImage, ", mTitle=",mTitle, ", mUserStatus=",mUserStatus);
                    }
                    // The card is redrawn and marked updated even when the response had no usable
                    // scene.
                    mViewRef.get().updateView(mCardViewInfo, mTitle,mUserStatus);
                    mUpdated = true;
                }
            });
        }

        @Override
        public void failure(HiRequest request, HiResponse.Trace trace, final Exception e) {
            LogUtil.e(TAG, "failure: e=", e);

            final OptBaseCardView view;
            if ((view = mViewRef.get()) == null) {
                return;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (mViewRef.get() == null || mIsCancel) {
                        return;
                    }
                    // Failure also marks the card updated, so it keeps its original info and is
                    // not retried until cancel or the refresh event.
                    mUpdated = true;
                    mViewRef.get().updateView(mCardViewInfo, mTitle, mUserStatus);
                }
            });
        }
    };
}
