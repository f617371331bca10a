/*
 * Handles a jump request by opening the launcher and then reporting it, with _isSupport accepting
 * every entry and _isMatch deciding from the entry's codes and tab fields whether this processor
 * applies. A request from a recognised voice package yields a voice-control log plus a 207003
 * report. A request from the current widget package yields an external-jump-in log unless its
 * extras carry the go-back flag. For that log, page and element details come from the entry's page
 * log info or else from a static scene mapping looked up by package, and the extra field records
 * which lookup failed.
 */
package com.ju.mdadapter.jump;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ExternalJumpInLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class ProcessorJumpTab extends BaseJumpStringProcessor {

    private static final String TAG = "ProcessorJumpTab";
    /**
     * Extras key: when true on a widget-originated request, _proc only logs and sends no
     * external-jump report.
     */
    private static final String KEY_GO_BACK_JUUI_FROM_WIDGETPRO = "go_back_juui";

    @Override
    protected int _isSupport(ThirdPartnerEntry entry) {
        // Every entry counts as supported, so the filtering is done entirely in _isMatch.
        return Tools.JUMP_SUPPORT_YES;
    }

    @Override
    protected boolean _isMatch(Context context, ThirdPartnerEntry entry) {
        if (entry == null) {
            return false;
        }

        // This TileShowBean is built only so that getAction can derive an action from the codes
        // copied into it.
        TileShowBean bean = new TileShowBean();
        String typeCode = entry.getTypeCode();
        // 竖屏下的类型映射
        if (Tools.isPortrait() && "1013".equals(typeCode)) {
            typeCode = "1001";
        }
        // For example, a portrait entry with type code 2006 has its action looked up as 2001. In
        // landscape both codes pass through unchanged.
        if (Tools.isPortrait() && "2006".equals(typeCode)) {
            typeCode = "2001";
        }

        bean.setTypeCode(typeCode);
        bean.setSubTypeCode(entry.getSubTypeCode());
        bean.setProductCode(entry.getProductCode());
        String action = bean.getAction();
        LogUtil.e(TAG, "_isMatch: action", action, ", typeCode=", typeCode, ", entry=", entry);
        // An entry with no derivable action or an empty type code is accepted outright. Otherwise
        // it matches only when it carries a tab id or a type name.
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(typeCode)) {
            return true;
        } else {
            return !TextUtils.isEmpty(entry.getTabId())
                    || !TextUtils.isEmpty(entry.getTypeName());
        }
    }

    @Override
    protected void _proc(Context context, String packageName, int isExposeDataTv, Bundle extras, ThirdPartnerEntry entry) {
        // The launcher opens for every caller. The reports below depend only on the calling
        // package, and a package that is neither a voice source nor the widget gets none.
        Tools.gotoLauncher(context, entry);

        Product product = LogReportManager.transformProductCode(entry.getProductCode());

        if (Tools.isFromVoice(packageName)) {
            // Type and subtype are joined with an underscore, so type 2001 with subtype 5 gives
            // 2001_5. Without a subtype the type code is used alone.
            String typeCode = TextUtils.isEmpty(entry.getSubTypeCode()) ?
                    entry.getTypeCode() : entry.getTypeCode() + "_" + entry.getSubTypeCode();
            // Only for the joined code 98109 is the object id the spoken words rather than the
            // entry id.
            String info = "98109".equals(typeCode) ? entry.getWords() : LogStringUtils.getDefaultStr(entry.getId());

            LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
                    .productcode(LogReportUtils.product2ProductCode(product))
                    .objectid(info)
                    .objecttype(LogStringUtils.getDefaultStr(typeCode))
                    .vwords(LogStringUtils.getDefaultStr(entry.getWords()))
                    .vtype(LogStringUtils.strToInt(entry.getType()))
                    .vsearchseq(LogStringUtils.getDefaultStr(entry.getSearchseq()))
                    .vsearchindex(LogStringUtils.strToInt(entry.getSearchindex()))
                    .userpkg("-1")
                    .component("-1")
                    .build()
            );

            // The same event is also sent through LogReportManager, using the raw entry fields.
            LogReportManager.getInstance(context).report_207003(product, entry.getId(), typeCode, entry.getWords(),
                    entry.getType(), entry.getSearchseq(), entry.getSearchindex());
        } else if (Tools.isFromWidgetPro(packageName)) {
            // Null extras count as the flag being false, so the report is sent.
            if (extras != null && extras.getBoolean(KEY_GO_BACK_JUUI_FROM_WIDGETPRO, false)) {
                LogUtil.d(TAG, "跳转未指定tab");
            } else {
                report207001(packageName, entry, product);
            }
        }

    }

    /**
     * packageName may be empty, in which case the source package is taken from the entry's page
     * log info.
     */
    private static void report207001(String packageName, ThirdPartnerEntry entry, Product product) {
        if (entry == null) {
            return;
        }

        String thirdPackageName = packageName;
        String pageId = null;
        String elementId = null;
        String elementType = "OTHER";

        ThirdPartnerEntry.PageLogInfo pageLogInfo = entry.pageLogInfo;
        // Stays 0 unless the scene-mapping lookup runs and fails: 1 when no mapping could be
        // fetched, 2 when the mapping has no row for this package.
        String errorCode = "0";

        if (TextUtils.isEmpty(thirdPackageName)) {
            // 没有传包名
            if (pageLogInfo != null) {
                thirdPackageName = pageLogInfo.thirdPackageName;
            } else {
                // With neither a package nor page info, the source is reported as an empty string
                // and errorCode stays 0.
                thirdPackageName = "";
            }
        } else {
            // 传了包名
            if (pageLogInfo == null) {
                // The static mapping is consulted only when a package was given but the entry
                // carries no page info.
                StaticSceneResp.PageParams mapParams = getPageLogInfoMapParams();
                if (mapParams != null) {
                    pageLogInfo = parsePageLogInfo(mapParams, thirdPackageName);
                    if (pageLogInfo == null) {
                        errorCode = "2";
                    }
                } else {
                    errorCode = "1";
                }
            }
        }

        if (pageLogInfo != null) {
            pageId = pageLogInfo.pageId;
            elementId = pageLogInfo.elementId;
            if (!TextUtils.isEmpty(pageLogInfo.elementtype)) {
                elementType = pageLogInfo.elementtype;
            }
        }

        // The object id is the entry's type name and the object type is fixed at 8013. The element
        // type stays OTHER unless the page info supplies a non-empty one.
        ExternalJumpInLogInfo.Builder builder = new ExternalJumpInLogInfo.Builder()
                .productcode(LogReportUtils.product2ProductCode(product))
                .objectid(LogStringUtils.getDefaultStr(entry.getTypeName()))
                .objecttype("8013")
                .srcpackagename(LogStringUtils.getDefaultStr(thirdPackageName))
                .navid(-1L)
                .component("-1")
                .userpkg("-1")
                .curpage(LogStringUtils.getDefaultStr(pageId))
                .elementid(LogStringUtils.getDefaultStr(elementId))
                .elementtype(elementType)
                .extra(errorCode);
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * The result may be null, which report207001 records as errorCode 1.
     */
    private static StaticSceneResp.PageParams getPageLogInfoMapParams() {
        IStaticSceneParamService staticSceneParamService = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
        return staticSceneParamService.getParamByScene("STATIC_EXTERNAL_APP_PAGE_MAPPING");
    }

    private static ThirdPartnerEntry.PageLogInfo parsePageLogInfo(StaticSceneResp.PageParams mapParams, String thirdPackageName) {
        // Because the caller only passes non-null params and a non-empty package, a null here
        // means a null row list or no match, both recorded as errorCode 2.
        if (mapParams == null || mapParams.params == null || TextUtils.isEmpty(thirdPackageName)) {
            return null;
        }
        // This is a linear scan that skips null rows, and the first row whose package equals
        // thirdPackageName wins.
        for (PageParamsBean.ParamsBean experienceEntranceParams : mapParams.params) {
            if (experienceEntranceParams == null) {
                continue;
            }
            if (TextUtils.equals(experienceEntranceParams.thirdPackageName, thirdPackageName)) {
                ThirdPartnerEntry.PageLogInfo pageLogInfo = new ThirdPartnerEntry.PageLogInfo();
                pageLogInfo.thirdPackageName = thirdPackageName;
                pageLogInfo.pageId = experienceEntranceParams.pageId;
                pageLogInfo.elementId = experienceEntranceParams.elementId;
                pageLogInfo.elementtype = experienceEntranceParams.elementtype;
                return pageLogInfo;
            }
        }
        return null;
    }
}
