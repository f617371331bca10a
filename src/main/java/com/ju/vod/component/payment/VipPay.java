/*
 * Opens VIP purchase screens for a video detail page and sends the matching log events, reading
 * all content and user state from the owning VideoDetailPayComponent. callVipPay is the main
 * entry: it reports if asked, then either jumps to a JSON goto parameter taken from the VIP data
 * or falls back to the package selection page. callVipPayDialog opens the floating purchase page
 * directly. Both page paths resolve the resource id the same way: the component's product VIP item
 * first, then getVipId, which tries the vip zone, the VIP data's resource id and the tile. For
 * multi-VIP content each path also attaches a comma-joined id list built by getVipIdListStr.
 */
package com.ju.vod.component.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.PackageSelectJumpUtil;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private helper bound to one pay component; besides that reference and the sentinel below
 * it keeps no state, so each call re-reads everything from the component.
 */
final class VipPay {

    public static final String TAG = "VipPay";

    /**
     * Source of every value used here; most methods return at once when it is null, and the
     * constructor does not reject null.
     */
    private VideoDetailPayComponent mPayComponent;

    /**
     * Sentinel id handled like an empty one: any id equal to it moves resolution on to the next
     * fallback source.
     */
    private final String INVALID_VIP_ID = "-1";

    VipPay(VideoDetailPayComponent mPayComponent) {
        this.mPayComponent = mPayComponent;
    }

    /**
     * 调起VIP支付特权
     *
     * @param useSuperTV       是否需要调超级播的支付特权
     * @param isButtonClick    上报时是否按点击事件（202000）上报，否则按203000上报
     * @param payEntryParams   支付来源后端用于上报
     * @param isReport         是否需要上报
     */
    void callVipPay(boolean useSuperTV, boolean isButtonClick, String payEntryParams, LogElementBean logElementBean, boolean isReport) {
        if (mPayComponent == null) return;

        VipPayDataInfo vipDataInfo = mPayComponent.getVipDataInfo();
        // Stays empty when there is no VIP data, which fails the JSON check below and sends the
        // call to the package selection page.
        String packageVipGotoParam = "";

        if (vipDataInfo != null) {
            // Pulls the goto string out of the entrance parameters; callVipPayFromJson later uses
            // it as the jump address.
            packageVipGotoParam = ParseSuperAppParamUtil.getSuperAppParam(vipDataInfo.mEntranceGotoParams);
        }
        LogUtil.i(TAG, "callVipPay  packageVipGotoParam=", packageVipGotoParam, ", VideoSeriesManager, payEntryParams=", payEntryParams);
        // Reporting runs before either jump, so it happens whichever route is taken below.
        if (isReport) {
            reportVipEvent(isButtonClick, logElementBean);
        }
        // Both conditions are required: even with useSuperTV set, a goto parameter that is not
        // valid JSON falls back to the page path.
        if (useSuperTV && JsonUtil1.isGoodJson(packageVipGotoParam)) {
            LogUtil.i(TAG, "callVipPay  isGoodJson");
            callVipPayFromJson(packageVipGotoParam, payEntryParams);
        } else {
            callVipPayPage(payEntryParams);
        }
    }

    /**
     * Opens the RightsUI floating package page with request code 1; the strategy values, entry
     * params and both close times are forwarded unchanged for the target page to use.
     */
    void callVipPayDialog(String payEntryParams, String strategyId, String strategyUserstatus, int pageAutoCloseTime, int autoCloseTime) {
        if (mPayComponent == null) return;
        LogUtil.d(TAG, "callVipPayDialog payEntryParams=", payEntryParams);
        VipPayDataInfo vipDataInfo = mPayComponent.getVipDataInfo();
        ProductVipIdItem mProductVipIdItem = mPayComponent.getProductVipIdItem();
        String vipid = "";
        String vipType = "";
        String vipcode = "";
        // The item's id and type come first; the vip code then comes from the VIP data, or is
        // empty when there is none.
        if (mProductVipIdItem != null) {
            vipid = String.valueOf(mProductVipIdItem.getResourceId());
            vipType = String.valueOf(mProductVipIdItem.getResourceType());
            vipcode = vipDataInfo == null ? "" : String.valueOf(vipDataInfo.mVipCode);
        }
        VodContentDetailResp resp = mPayComponent.getResp();
        // Fallback when there is no item or it gave the sentinel, e.g. a resourceId of -1 becomes
        // "-1" here; type and code are then both taken from the response while the id goes through
        // the getVipId chain.
        if (TextUtils.isEmpty(vipid) || INVALID_VIP_ID.equals(vipid)) {
            vipid = getVipId(vipDataInfo, resp);
            vipType = ContentDetailUtils.getVipResourceType(resp);
            vipcode = ContentDetailUtils.getPackageVipId(resp);
        }

        // Built only after all ids are settled, because every extra is copied into the request
        // before start().
        JuUriRequest uriRequest = new JuUriRequest(mPayComponent.getContext(), "RightsUI", "/packageFloatVip");
        uriRequest.putExtra("resourceId", vipid);
        uriRequest.putExtra("resourceType", vipType);
        uriRequest.putExtra("productCode", ContentDetailUtils.getProductCode());
        uriRequest.putExtra("vipCode", vipcode);
        uriRequest.putExtra("strategyId", strategyId);
        uriRequest.putExtra("strategyUserstatus", strategyUserstatus);
        uriRequest.putExtra("payEntryParams", payEntryParams);
        uriRequest.putExtra("autoCloseTime", autoCloseTime);
        uriRequest.putExtra("pageAutoCloseTime", pageAutoCloseTime);
        String vipIdListStr = getVipIdListStr();
        // mediaVipList is added only for multi-VIP content with a non-empty id list; for
        // single-VIP content the key is left out entirely.
        if (resp != null && resp.isMultiVip && !TextUtils.isEmpty(vipIdListStr)) {
            uriRequest.putExtra("mediaVipList", getVipIdListStr());
        }
        uriRequest.activityRequestCode(1);
        uriRequest.start();
    }

    /**
     * 跳转VIP支付页面
     *
     * @param payEntryParams 支付来源后端用于上报
     */
    private void callVipPayPage(String payEntryParams) {
        // Opens the RightsUI package selection page with the resolved VIP ids, the caller's
        // package name and the detail id, using request code 1.
        if (mPayComponent == null) return;
        LogUtil.d(TAG, "callVipPayPage payEntryParams=", payEntryParams);
        String vipId = "";
        String vipName = "";
        String vipType = "";
        String vipcode = "";

        ProductVipIdItem mProductVipIdItem = mPayComponent.getProductVipIdItem();
        VipPayDataInfo vipDataInfo = mPayComponent.getVipDataInfo();
        // Same id order as callVipPayDialog: the product VIP item first, with the vip code from
        // the VIP data.
        if (mProductVipIdItem != null) {
            vipId = String.valueOf(mProductVipIdItem.getResourceId());
            vipType = String.valueOf(mProductVipIdItem.getResourceType());
            vipcode = vipDataInfo == null ? "" : String.valueOf(vipDataInfo.mVipCode);
        }
        VodContentDetailResp resp = mPayComponent.getResp();
        // vipName is filled only on this fallback; when the item supplies a valid id the name is
        // passed as an empty string.
        if (TextUtils.isEmpty(vipId) || INVALID_VIP_ID.equals(vipId)) {
            vipId = getVipId(vipDataInfo, resp);
            vipType = ContentDetailUtils.getVipResourceType(resp);
            vipcode = ContentDetailUtils.getPackageVipId(resp);
            vipName = ContentDetailUtils.getPackageVipTitle(resp);
        }

        // The intent only collects extras and is never started itself; its extras are copied into
        // the RightsUI request further down.
        Intent packageSelectionIntent = new Intent("com.ju.vod.ui.PackageSelectionActivity");
        Bundle intentBundle = new Bundle();
        // vipId is left out rather than stored empty, while the other string keys are always
        // written, even when empty.
        if (!TextUtils.isEmpty(vipId)) {
            intentBundle.putString("vipId", vipId);
        }
        intentBundle.putString("package_vip_id", vipcode);
        intentBundle.putString("vipName", vipName);
        intentBundle.putString("resource", vipType);
        intentBundle.putString("resourcePackageName", mPayComponent.getIntentFromWhere());
        intentBundle.putString("productCode", ContentDetailUtils.getProductCode());
        // The response id is passed as parentId so the purchase page can be linked back to this
        // detail page.
        intentBundle.putString("parentId", mPayComponent.getRespId());
        // Marks the launch as coming from the detail page; the JSON path sets the same flag.
        intentBundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        intentBundle.putString("payEntryParams", payEntryParams);
        String vipIdListStr = getVipIdListStr();
        if (resp != null && resp.isMultiVip && !TextUtils.isEmpty(vipIdListStr)) {
            intentBundle.putString("mediaVipList", vipIdListStr);
        }

        packageSelectionIntent.putExtras(intentBundle);

        // Source info is attached only when createPackage returns one.
        PackageFromInfo info = PackageSelectJumpUtil.createPackage(mPayComponent.getContext());
        if (info != null) {
            packageSelectionIntent.putExtra("PackageFromInfo", info);
        }

        // The purchase page is not opened while the activity is finishing, so no page is launched
        // over a closing screen.
        if (!mPayComponent.getActivity().isFinishing()) {
            JuUriRequest uriRequest = new JuUriRequest(mPayComponent.getContext(), "RightsUI", "/vipPackage");
            uriRequest.putExtras(packageSelectionIntent.getExtras());
            uriRequest.activityRequestCode(1);
            uriRequest.start();
        }
    }

    /**
     * Prefers ids from productPackageVipId filtered by product code and falls back to the vip
     * zones only when that result is null or empty, e.g. when no item matches the current product
     * code; the result may still be null.
     */
    private String getVipIdListStr() {
        VodContentDetailResp resp = mPayComponent.getResp();
        String vipIdListStr = getVipIdListStrFromProductPackageVip(resp);
        LogUtil.i(TAG, "getVipIdListStr from ProductPackageVip vipIdListStr=", vipIdListStr);
        if (TextUtils.isEmpty(vipIdListStr)) {
            vipIdListStr = getVipIdListStrFromVipZone(resp);
            LogUtil.i(TAG, "getVipIdListStr from vipZone vipIdListStr=", vipIdListStr);
        }
        return vipIdListStr;
    }

    /**
     * Builds a comma-joined list of positive resource ids from items whose product code equals the
     * component's; returns null when the list is missing or empty, and an empty string when
     * nothing matches.
     */
    private String getVipIdListStrFromProductPackageVip(VodContentDetailResp resp) {
        if (mPayComponent == null) return null;
        if (resp != null && resp.productPackageVipId != null && resp.productPackageVipId.size() > 0) {
            List<ProductVipIdItem> productPackageVipId = resp.productPackageVipId;
            int position = productPackageVipId.size();

            String productCode = mPayComponent.getProductCode();

            LogUtil.i(TAG, "getVipIdListStrFromProductPackageVip curPage productCode:", productCode);
            ProductVipIdItem currentIdItem;
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < position; i++) {
                ProductVipIdItem item = productPackageVipId.get(i);
                if (item != null) {
                    currentIdItem = item;
                    // Product codes are compared with TextUtils.equals, so two null codes count as
                    // a match.
                    if (TextUtils.equals(productCode, currentIdItem.getProductCode())) {
                        long id = currentIdItem.getResourceId();
                        // Ids of zero or below are skipped, and the comma goes before every id
                        // after the first, so ids [5, 0, 8] give "5,8".
                        if (id > 0) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(currentIdItem.resourceId);
                        }
                    }
                }
            }
            return builder.toString();
        }

        return null;
    }

    /**
     * Joins every non-null zone id in list order; returns null when the response or its zone list
     * is missing or empty.
     */
    private String getVipIdListStrFromVipZone(VodContentDetailResp resp) {
        if (mPayComponent == null) return null;
        if (resp != null) {
            ArrayList<VodContentDetailResp.Vipzone> vipzones = resp.vipzones;
            if (CollectionUtils.isNotEmpty(vipzones)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < vipzones.size(); i++) {
                    VodContentDetailResp.Vipzone zone = vipzones.get(i);
                    if (zone != null) {
                        builder.append(zone.id);
                        // The comma depends only on the index, placed after every zone except the
                        // last position: zones [3, null, 7] give "3,7".
                        if (i != vipzones.size() - 1) {
                            builder.append(",");
                        }
                    }
                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * 根据入口跳转参数调起支付特权
     *
     * @param component      调起路径
     * @param payEntryParams 后端埋点
     */
    private void callVipPayFromJson(String component, String payEntryParams) {
        // Carries only the detail flag, entry params, product code and, for multi-VIP content, the
        // id list; the target address in component must resolve the VIP itself.
        Bundle bundle = new Bundle();
        bundle.putBoolean("LOG_KEY_FROM_DETAIL", true);
        bundle.putString("payEntryParams", payEntryParams);
        bundle.putString("productCode", ContentDetailUtils.getProductCode());
        VodContentDetailResp resp = mPayComponent.getResp();
        String vipIdListStr = getVipIdListStr();
        if (resp != null && resp.isMultiVip && !TextUtils.isEmpty(vipIdListStr)) {
            bundle.putString("mediaVipList", vipIdListStr);
        }

        // The goto string is the jump address, with request code 1 as on the other paths.
        jumpToOther(component, 1, bundle);

        // The progress dialog is dismissed once the jump call returns.
        mPayComponent.dismissProgressDialog();
    }

    private void jumpToOther(String uriAddr, int requestCode, Bundle bundle) {
        if (mPayComponent == null) return;
        // Prefers the live activity as the launch context and falls back to the plain context when
        // the activity is null or finishing.
        if (mPayComponent.getActivity() != null && !mPayComponent.getActivity().isFinishing()) {
            ThirdJump.getInstance().jumpTo(mPayComponent.getActivity(), uriAddr, null,
                    requestCode, bundle);
        } else {
            ThirdJump.getInstance().jumpTo(mPayComponent.getContext(), uriAddr, null,
                    requestCode, bundle);
        }
    }

    /**
     * 上报VIP特权界面
     */
    private void reportVipEvent(boolean isButtonClick, LogElementBean logElementBean) {
        // Sends one VIP exposure or click record for the current detail; nothing is sent without a
        // response.
        if (mPayComponent == null) return;
        PlayerManager playerManager = mPayComponent.getPlayerManager();
        // Skipped once the player manager says a pay log was already sent; with no player manager
        // the report goes ahead.
        boolean logInPayed = playerManager != null && playerManager.hasReportPayLog();
        if (logInPayed) {
            LogUtil.d(TAG, "reportVipEvent() isloginorpay not report");
            return;
        }
        VodContentDetailResp resp = mPayComponent.getResp();
        if (resp != null) {
            VipPayDataInfo vipDataInfo = mPayComponent.getVipDataInfo();
            String vipId = getVipId(vipDataInfo, resp);
            SingleDetailRelatedPackageInfo packageInfo = mPayComponent.getPackageInfo();
            // The literal text "null" counts as missing as well; the package info's id is then
            // used, or null when there is no package info.
            if (TextUtils.isEmpty(vipId) || "null".equals(vipId)) {
                if (packageInfo != null) {
                    vipId = packageInfo.getVipId();
                } else {
                    vipId = null;
                }
            }
            String userStatus = vipDataInfo == null ? "" : vipDataInfo.mUserStatus;
            // A click sends both a V2 202000 record, with element data when a bean is given, and
            // the LogReportManager 202000 call; any other case sends one 203000 record.
            if (isButtonClick) {
                SecondPageClickLogInfo.Builder logInfoBuilder = new SecondPageClickLogInfo.Builder()
                        .productcode("1")
                        .curpagetype("98110")
                        .curpageid(resp.id)
                        .objecttype("1010")
                        .objectid(resp.id)
                        .extra(vipId)
                        .userpkg(userStatus)
                        .ip("-1")
                        .algid("-1")
                        .columnid("-1")
                        .posindex(-1)
                        .rowindex(-1);

                // Element type and view are added only with a bean, and content params only when
                // they are non-empty.
                if (logElementBean != null) {
                    logInfoBuilder.elementtype(VodLogReportUtils.formatString(logElementBean.getElementType()));
                    logInfoBuilder.elementView(logElementBean.getElementView(), logElementBean.getElementId(), null);
                    if (!TextUtils.isEmpty(logElementBean.getContentParam())) {
                        logInfoBuilder.content_params(logElementBean.getContentParam());
                    }
                }

                VodLogReporterV2.report202000(logInfoBuilder.build());

                // Second click record with the same page type, object type, ids and user status as
                // the builder above.
                LogReportManager.getInstance().reportButton_202000(Product.VOD,
                        "98110",
                        resp.id, "1010",
                        resp.id, vipId, "", userStatus);
            } else {
                reportVipPay203000(logElementBean, resp, "1010", vipId, userStatus, mPayComponent.getTypeCode());
            }
        }
    }

    /**
     * Page type defaults to "1001" and column id to "-1" when the bean or its value is missing;
     * module type and id are set only for page type "98108", from the given type code and the
     * response id, and stay null otherwise.
     */
    private void reportVipPay203000(LogElementBean logElementBean, VodContentDetailResp resp, String objectType, String vipId, String userStatus, String typeCode) {
        String curpagetype = logElementBean != null && !TextUtils.isEmpty(logElementBean.getCurPageType())
                ? logElementBean.getCurPageType() : "1001";
        String columnId = logElementBean != null && !TextUtils.isEmpty(logElementBean.getColumnId())
                ? logElementBean.getColumnId() : "-1";
        String moduleType = null;
        String moduleId = null;
        if (TextUtils.equals(curpagetype, "98108")) {
            moduleId = resp.id;
            moduleType = typeCode;
        }

        // Title, previous recommendation info and background URL are read from the component at
        // call time.
        VodLogReportUtils.reportButton_203000(Product.VOD, objectType, vipId, curpagetype,
                resp.id, mPayComponent.getVipReportTitle(), userStatus, mPayComponent.getPreviousRecInfo(),
                mPayComponent.getBackgroundUrl(), columnId, moduleType, moduleId, logElementBean);
    }

    /**
     * Reports the dialog as a 203000 record with a fixed object type and page type "1001",
     * resolving the vip id as reportVipEvent does; it does not check the player manager's pay-log
     * flag and passes no column or module values.
     */
    public void reportVipDialogLog(LogElementBean logElementBean) {
        LogUtil.d(TAG, "reportVipDialogLog");
        if (mPayComponent == null) return;
        VodContentDetailResp resp = mPayComponent.getResp();
        if (resp != null) {
            VipPayDataInfo vipDataInfo = mPayComponent.getVipDataInfo();
            String vipId = getVipId(vipDataInfo, resp);
            SingleDetailRelatedPackageInfo packageInfo = mPayComponent.getPackageInfo();
            if (TextUtils.isEmpty(vipId) || "null".equals(vipId)) {
                if (packageInfo != null) {
                    vipId = packageInfo.getVipId();
                } else {
                    vipId = null;
                }
            }
            String userStatus = vipDataInfo == null ? "" : vipDataInfo.mUserStatus;

            VodLogReportUtils.reportButton_203000(Product.VOD, "8003_8003200",
                    vipId, "1001",
                    resp.id, mPayComponent.getVipReportTitle(), userStatus, mPayComponent.getPreviousRecInfo(),
                    mPayComponent.getBackgroundUrl(), null, null, null,
                    logElementBean);
        }
    }

    /**
     * Tries three sources in order, each only when the one before is empty or "-1": the response's
     * vip zone id, the VIP data's resource id, then the component's tile id; e.g. zone "-1" with
     * resource id 12 gives "12".
     */
    private String getVipId(VipPayDataInfo vipDataInfo, VodContentDetailResp resp) {
        String vipid = ContentDetailUtils.getVipzoneID(resp);
        if ((TextUtils.isEmpty(vipid) || INVALID_VIP_ID.equals(vipid)) && vipDataInfo != null) {
            vipid = String.valueOf(vipDataInfo.mResourceId);
            LogUtil.d(TAG, "callVipPayDialog vipid , ", vipid);
        }
        if (TextUtils.isEmpty(vipid) || INVALID_VIP_ID.equals(vipid)) {
            // The tile value is returned as is, even when it is still empty or "-1".
            if (mPayComponent != null) {
                vipid = mPayComponent.getVipIdFromTile();
            }
        }
        return vipid;
    }

    /**
     * Builds a LogInfo from the given values and serializes it to JSON; returns an empty string
     * when serialization throws or yields null, so callers never get null.
     */
    private static String getPayEntryParams(int logType, String logObjType, String logObjId,
                                            String logCurPageType, String logCurPageId,
                                            String logParentCurPageType, String logParentPageId,
                                            String logExtra
    ) {
        LogInfo loginfo = new LogInfo();
        // The numeric log type is stored as text in eventcode.
        loginfo.eventcode = String.valueOf(logType);
        loginfo.userpkg = "-1";// 用户第三方包名
        loginfo.setParenttype(logParentCurPageType); // 父节点页面类型
        loginfo.setParentid(logParentPageId); // 父节点页面ID
        // 当前页面类型
        loginfo.setCurpagetype(logCurPageType);
        // 当前页面ID
        loginfo.setCurpageid(logCurPageId);
        // 上报对象类型
        loginfo.setObjecttype(logObjType);
        loginfo.setObjectid(logObjId); // 上报对象ID

        loginfo.setExtra(logExtra);
        String result = null;
        try {
            // Any serialization error is only logged, leaving result null for the empty-string
            // fallback below.
            result = JsonUtil.serialize(loginfo);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayEntryParams: e:", e);
        }
        LogUtil.d(TAG, "getPayEntryParams|result=", result);
        if (result == null) {
            result = "";
        }

        return result;
    }
}
