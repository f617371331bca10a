/*
 * Fetches the user's membership list for the device region and turns each entry into a viewType 1
 * card. initialize stops early with the no-network error UI. Otherwise it reads regionCode from
 * the area service and sends the request. On success, buildData and getCardInfo build the cards
 * for updateVew; an empty result shows the non-request error, and a failure shows the request
 * error. buildData also sends the auto-pay manager title and URL to the view, and reads the
 * offline-script images once for all cards.
 */
package com.ju.component.member.userrights.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.entity.UserRightsVipInfo;
import com.ju.component.member.netBean.UserRightsVipBean;
import com.ju.component.member.netParam.UserRightsVipParam;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.fragment.IUserRightsInfoContract;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的会员列表
 */
public class MyVipListPresenter extends UserRightsInfoBasePresenter {
    protected static final String TAG = "MyVipListPresenter";
    //网络请求bean ——　会员信息
    private UserRightsVipBean mVipBean = new UserRightsVipBean();

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param presenterView  presenter回调
     */
    public MyVipListPresenter(Context context, IUserRightsInfoContract.IUserRigthsInfoView presenterView, UserRightsLeftInfo leftInfo) {
        super(context, presenterView, leftInfo);
        try {
            // If onCreate throws, the exception is only printed and the presenter is still built.
            mVipBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        if(!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            showErrorUi(false, true);
            return;
        }

        // regionCode stays empty when the area service, its response or its param is missing.
        String regionCode = "";
        IAreaInfoService areaInfoService = PlatformContext.getInstance().getPlatService(IAreaInfoService.class);
        if (null != areaInfoService) {
            // The service is looked up a second time here instead of reusing areaInfoService.
            DynamicParamResp dynamicParamResp = PlatformContext.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            if (null != dynamicParamResp && dynamicParamResp.param != null) {
                regionCode = dynamicParamResp.param.regionCode;
            }
        }
        UserRightsVipParam param = new UserRightsVipParam(regionCode);
        mVipBean.request2(param, new AbsRequestBean.ICallback<UserRightsVipInfo>() {
            @Override
            public void onSuccess(UserRightsVipInfo info) {
                List<UserRightsCardInfo> list = buildData(info);
                // A null list from buildData and an empty list both lead to showErrorUi(false).
                if (list != null && list.size() > 0) {
                    updateVew(list, false);
                } else {
                    showErrorUi(false);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                //请求错误
                showErrorUi(true);
            }
        });
    }

    /**
     * 构造数据集合
     */
    private List<UserRightsCardInfo> buildData(UserRightsVipInfo info) {
        // Returns null for a null info, a nonzero resultCode, or missing or empty data.
        if(info == null || info.resultCode != 0 || info.data == null || info.data.size() <= 0) {
            return null;
        }
        List<UserRightsCardInfo> list = new ArrayList<>();
        int size = info.data.size();
        if (null != getPresenterView()) {
            // The auto-pay button is updated only for a valid response, and before any card is
            // built.
            getPresenterView().updateAutoBtnInfo(info.autoPayManagerTitle, info.autoPayManagerUrl);
        }

        //vipOffline脚本图片配置
        StaticSceneResp.PageParams.PackageConfig sceneParams = MemberUtils.getSceneParams();
        String vipOfflineScriptImg = "";
        String vipOfflineScriptImgOnFocus = "";
        if(null != sceneParams) {
            vipOfflineScriptImg = sceneParams.vipOfflineScriptImg;
            vipOfflineScriptImgOnFocus = sceneParams.vipOfflineScriptImgOnFocus;
        }
        for(int i = 0; i < size; i++) {
            UserRightsVipInfo.UserRightsVipData data = info.data.get(i);
            // Null entries are skipped, so the card count can be lower than size.
            if(data != null) {
                list.add(getCardInfo(data, vipOfflineScriptImg, vipOfflineScriptImgOnFocus));
            }
        }
        return list;
    }

    private UserRightsCardInfo getCardInfo(UserRightsVipInfo.UserRightsVipData vipData, String vipOfflineScriptImg, String vipOfflineScriptImgOnFocus) {
        UserRightsCardInfo info = new UserRightsCardInfo();
        // A null vipData gives a card with only default field values; buildData never passes null.
        if(vipData != null) {
            info.id = vipData.resourceId;
            info.resourceType = String.valueOf(vipData.resourceType);
            info.productCode = vipData.productCode;
            info.logoUrl = vipData.resourceLogo;
            info.title = vipData.resourceName;
            info.subTitle = vipData.resourceDesc;
            info.bgUrl = vipData.backgroundImage;
            //会员卡片UI
            info.viewType = 1;
            info.regionCode = vipData.regionCode;
            //vipOffline脚本图片
            info.vipOfflineScriptImg = vipOfflineScriptImg;
            info.vipOfflineScriptImgOnFocus = vipOfflineScriptImgOnFocus;
            info.vipOfflineStatus = vipData.vipOfflineStatus;
            //是否可跳转详情页
            if(vipData.isJump == 1) {
                info.isJump = true;
            } else {
                info.isJump = false;
            }

            //跳转详情页失败toast文案
            if(TextUtils.isEmpty(vipData.toastDesc)) {
                // Used when the server sends no text for a blocked jump.
                info.toastDesc = "该内容不支持查看";
            } else {
                info.toastDesc = vipData.toastDesc;
            }

            long endTime = vipData.endTime;
            // endTime is in seconds and compared with current server time. For example, with now
            // at 1000, endTime 2000 gives type 1 (valid), 500 gives type 2 (expired), and 0 or
            // less gives type 3 (never opened).
            if(endTime > SystemTimeBean.Helper.currentTimeSeconds()) {
                info.validType = 1;
                info.validDesc = "有效期至\n" + MemberUtils.formatTime2Lineymd(endTime);
            } else if(endTime > 0) {
                info.validType = 2;
                info.validDesc = "点击立即开通 ＞";
            } else {
                //未开通
                info.validType = 3;
                info.validDesc = "点击立即开通 ＞";
            }

            // When not logged in, the login prompt replaces validDesc for every validType and
            // buyedStatus is cleared.
            if(!PlatformContext.getInstance().isHiLogin()) {
                info.buyedStatus = "";
                info.validDesc = "点击登录并开通 ＞";
            } else {
                if(TextUtils.isEmpty(vipData.openStatus)) {
                    // A non-empty openStatus from the server wins; otherwise the status text
                    // follows validType 1, 2 or 3.
                    info.buyedStatus = info.validType == 1 ? "已开通" : info.validType == 2 ? "已过期" : "未开通";
                } else {
                    info.buyedStatus = vipData.openStatus;
                }
            }
            // Each card is stamped with mShowTs from the base presenter.
            info.showTs = mShowTs;
        }
        return info;
    }

    @Override
    protected void onDestroy() {

    }
}
