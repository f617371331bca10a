/*
 * Runs as a router interceptor on member-center entry. It reads the current mode from the platform
 * mode service and parses the tile carried in the request extras. From these it derives a type
 * code, a sub type code, a tab index, a mode type and a first-enter flag. These values are kept in
 * instance fields and written back into the same extras bundle before callback.onNext lets the
 * chain continue.
 */
package com.ju.component.member.history.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;
import com.ju.router.JuUriRequestData;

/**
 * 会员 入口 拦截器
 *
 */
public class MemberEntranceInterceptor extends JuUriInterceptor {

    public static final String TAG = "MemberEntranceInterceptor";

    private int modeType;
    private int tabIndex = 0;
    public boolean isKidsMode;
    public boolean isFirstEnter;
    public boolean isEduMode;

    /**
     * 二级类型码（儿童模式下为NavigationId）
     */
    public String subTypeCode = "";

    @Override
    public void intecept(JuUriRequest request, JuUriCallback callback) {
        // Neither early return calls the callback, so such a request goes no further down the
        // chain.
        if (request == null) {
            LogUtil.e(TAG, "intercept request is null");
            return;
        }

        JuUriRequestData data = request.getData();
        if (data == null) {
            return;
        }

        Bundle bundle = data.extras;
        //获取当前模式
        IModeService iModeService = PlatformContext.getInstance().getPlatService(IModeService.class);
        // modeType is a field, so without the service it keeps the value from the previous
        // request. subTypeCode is cleared when dataTile is null so the default below applies.
        if (iModeService != null) {
            modeType = iModeService.getModeType();
        }
        TileShowBean dataTile = JumpUtil.getInstance().parseDataTile(bundle);
        // Both flags are recomputed from modeType on every call, before the tile can switch kids
        // mode on.
        isKidsMode = modeType == 1;
        isEduMode = modeType == 5;

        String typeCode = "";
        if (dataTile == null) {
            LogUtil.e(TAG, "loadSidebarData dataTile is null");
            subTypeCode = "";
        } else {
            // 当前模式下，获取到的首页大类型tab及二级类型tab
            typeCode = dataTile.getTypeCode();
            //儿童模式走navigationId
            subTypeCode = isKidsMode ? dataTile.getNavigationId() : dataTile.getSubTypeCode();
            //这两个二级类型按儿童模式处理
            if ("8003129".equals(subTypeCode) || "8003128".equals(subTypeCode)) {
                // Only the mode changes here: the matched code is kept, and modeType is set to 1
                // further down.
                isKidsMode = true;
            }
        }
        // The tab index comes from the raw code, which may still be empty here because defaults
        // are filled in only after this call.
        tabIndex = MemberUtils.initTabType(subTypeCode, data.action);
        // Example: not kids mode, no tile and tabIndex 1 gives 80033, while tabIndex 0 gives
        // 80031.
        if (TextUtils.isEmpty(subTypeCode)) {
            //儿童模式下写死 2001
            if (isKidsMode) {
                subTypeCode = "2001";
            } else {
                //tabIndex为1时用 80033，否则用 80031
                subTypeCode = tabIndex == 1 ? "80033" : "80031";
            }
        }
        if (isKidsMode) {
            // Keeps the mode type put into the bundle consistent with the kids override; the field
            // also keeps this value for the next request if the mode service is absent.
            modeType = 1;
        }
        LogUtil.d(TAG, "typecode is", typeCode, "subTypeCode is ", subTypeCode, "tabIndex is ", tabIndex, "modeType is ", modeType);

        // 进入会员中心，请求背景图请求
        if (MemberUtils.needRequestBanner(subTypeCode)) {
            MemberUtils.getBannerInfo();
        }

        //订购历史类型下标记为首次进入
        isFirstEnter = (isHistory() ? true : false);
        bundle.putString("typecode", typeCode);
        bundle.putString("subTypeCode", subTypeCode);
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt("modeType", modeType);
        bundle.putBoolean("isFirstEnter", isFirstEnter);
        if (callback != null) {
            callback.onNext();
        }
    }

    private boolean isHistory() {
        return subTypeCode.equals("97006044") || subTypeCode.equals("80031");
    }
}
