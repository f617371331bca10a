/*
 * Routes an external launch request to an OTT screen: a JSON string is parsed into a
 * ThirdPartnerEntry and passed to an ordered list of processors, and the first one that matches
 * handles it. The code-based processor builds a TileShowBean and a JumpBuilder from the entry. It
 * then picks a handler registered for the entry's type and subtype code, or the built-in default,
 * and lets it add type-specific data. If that handler does not claim the jump, the processor
 * reports the jump-in and starts the target. Handlers live in two shared static maps, one keyed by
 * type code and one by type then subtype code. Support checks for jump strings walk the same
 * processor list and update a cached result store.
 */
package com.ju.mdadapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.device.ability.Configurations;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_unifiedapp.ExternalJumpInLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.mdadapter.jump.BaseJumpStringProcessor;
import com.ju.mdadapter.jump.ProcessorChangeMode;
import com.ju.mdadapter.jump.ProcessorFaceUnlock;
import com.ju.mdadapter.jump.ProcessorJumpApp;
import com.ju.mdadapter.jump.ProcessorJumpTab;
import com.ju.mdadapter.jump.utils.JumpSupport;
import com.ju.mdadapter.jump.utils.Tools;
import com.ju.middleware.adapter.R;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.data.showbean.CustomerInfoShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.data.showbean.WorksInfoShowBean;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.BaseData;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpCode;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_JumpRouter;
import com.ju.middleware.data.xxxx.data.Data_JumpRegisterService_ThirdJump;
import com.ju.middleware.helper.jump.in.IThirdJump;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.key.KeyEventServiceUtil;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataChannel;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataGoodsInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataIotInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataSportsInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;
import com.ju.sysonline.homepage.entity.HallMediaChosenBean;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.uilib.widget.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 该类用于外部App通过tragetName的json数组或者json对象来跳转OTT界面
 */
public class ThirdJumpUtils implements IThirdJump {

    /**
     * Catch-all processor, registered last in the processor list, for any entry that carries a
     * type code. It turns the entry into a TileShowBean and delegates type-specific filling to a
     * registered IThirdJumpProc.
     */
    public static class ProcessorJumpByCode extends BaseJumpStringProcessor {

        /**
         * Processing hook for this processor: builds the bean, resolves the action, runs the
         * handler, reports, then jumps. If the handler returns true, the method stops at that
         * point and does no reporting or jumping.
         */
        @Override
        protected void _proc(Context context, String thirdPackageName, int requestCode, Bundle bundle, ThirdPartnerEntry entry) {
            if (entry == null) {
                return;
            }

            // 透传timeticks、vsessionid及定向数据
            TileShowBean bean = new TileShowBean();
            // The incoming bundle supplies the tracking ticks, the session id and any directed
            // data parsed from it. A null bundle just leaves these unset.
            if (bundle != null) {
                bean.setTimeTicks(bundle.getString("timeticks"));
                bean.setVsessionId(bundle.getString("vsessionid"));
                Bundle properData = parseProperData(bundle);
                if (properData != null) {             // 定向数据也要透传过去
                    bean.getProperData().putAll(properData);
                }
            }

            if (!TextUtils.isEmpty(entry.getShowDetail())) {
                bean.setShowDetail(entry.getShowDetail());
            }

            bean.setSubTypeCode(entry.getSubTypeCode());
            if (!TextUtils.isEmpty(entry.getNavigationId())) {
                DataVodInfo vodInfo = new DataVodInfo();
                vodInfo.setSubColumnId(entry.getNavigationId());
                bean.setVodInfo(vodInfo);
            }
            // A non-numeric id is only logged, so the bean keeps whatever id it had, while the raw
            // string is still on the entry for later use.
            if (!TextUtils.isEmpty(entry.getId())) {
                LogUtil.i(TAG, "superParame-----id---" + entry.getId());
                try {
                    bean.setId(Long.parseLong(entry.getId()));
                } catch (Exception e) {
                    LogUtil.e(TAG, "superParame-----id is not Long Type---");
                }
            }
            if (!TextUtils.isEmpty(entry.getSrcId())) {
                bean.setThirdSrcId(entry.getSrcId());
            }
            if (!TextUtils.isEmpty(entry.getGroupId())) {
                bean.setThirdGroupId(entry.getGroupId());
            }

            String typeCode = entry.getTypeCode();
            String wxPushSrc = entry.getWxpushsrc();
            String subTypeCode = entry.getSubTypeCode();
            String albumType = entry.getAlbumType();
            int fromAd = entry.getFromAd();
            // Only the exact value 1 marks the jump as coming from an ad; 0, 2 or any other value
            // counts as not from an ad.
            boolean isFromAd = (fromAd == 1 ? true : false);
            bean.setProductCode(entry.getProductCode());

            // In portrait mode the local type code is rewritten ("1013" becomes "1001", "2006"
            // becomes "2001") before it is stored in the bean and used for handler lookup. The
            // entry's own type code is left as it was.
            if (Tools.isPortrait() && "1013".equals(typeCode)) {
                typeCode = "1001";
            }

            if (Tools.isPortrait() && "2006".equals(typeCode)) {
                typeCode = "2001";
            }

            bean.setTypeCode(typeCode);
            bean.setFromAd(isFromAd);
            bean.setH5Url(entry.getH5Url());
            bean.setChorusCode(entry.getChorusCode());
            bean.setWorksInfo(new WorksInfoShowBean(entry.getWorksInfo()));
            long videoId = entry.getVideoId();
            if (videoId > 0) {
                bean.setVideoId(videoId);
            }
            long customerId = entry.getCustomerId();
            if (customerId > 0) {
                DataCustomerInfo customerInfo = new DataCustomerInfo();
                customerInfo.customerId = customerId;
                customerInfo.nickName = entry.getNickName();
                customerInfo.profileUrl = entry.getProfileUrl();
                bean.setCustomerInfo(new CustomerInfoShowBean(customerInfo));
            }


            // The action is read from the bean only after its codes and sub-objects have been
            // filled in. An empty action or type code sends the user to the launcher instead of
            // jumping.
            String action = bean.getAction();
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(typeCode)) {
                Tools.gotoLauncher(context, null);
                LogUtil.e(TAG, "jumpTo: Action is Null");
                return;
            }

            // Album types "13" and "14" load the column-album component and override the action.
            // The later check is separate, so types "17", "21" and "22" can still replace the
            // action afterwards.
            if ("13".equals(albumType) || "14".equals(albumType)) {
                LogUtil.i(TAG, "is column album, set action");
                Data_JumpRegisterService_JumpRouter data = new Data_JumpRegisterService_JumpRouter("com.ju.component.common.columnalbum.ui.ColumnAlbumActivity");
                ComponentLoader.loadByData(data, new ComponentLoader.ComponentLoaderCallback(TAG));
                action = "com.ju.component.common.columnalbum.ui.ColumnAlbumActivity";
            }

            if ("17".equals(albumType)) {
                LogUtil.i(TAG, "is column album, set action UGC");
                Data_JumpRegisterService_JumpRouter data = new Data_JumpRegisterService_JumpRouter("com.ju.label.JuLabelActivity");
                ComponentLoader.loadByData(data, new ComponentLoader.ComponentLoaderCallback(TAG));
                action = "com.ju.label.JuLabelActivity";
            } else if ("21".equals(albumType) || "22".equals(albumType)) {
                // 跳转至专题界面（横竖屏均适用）
                action = "21".equals(albumType) ?
                        "com.ju.main.turnedtab.topic" : "com.ju.main.vertical.turnedtab.topic";
                // A bundle is created when none was passed, so the topic flag and the serialized
                // entry still reach the target through the extras added later.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // 标记跳转到专题Tab
                bundle.putBoolean("isSubjectTab", true);
                bundle.putString("thirdPartnerEntry", JsonUtil.serialize(entry));
            }

            LogUtil.d(TAG, "action =" + action);

            JumpBuilder jumpBuilder = new JumpBuilder(context, action);
            // 记录下三方来源
            LogInfo logInfo = new LogInfo();
            logInfo.setSrcPackageName(thirdPackageName);
            bean.setLogInfo(logInfo);
            jumpBuilder.putExtra("resourcePackageName", thirdPackageName);
            if (!TextUtils.isEmpty(entry.getOceanId())) {
                LogUtil.i(TAG, "oceanId = ", entry.getOceanId());
                jumpBuilder.putExtra("oceanId", entry.getOceanId());
            }
            // Resolves the handler after the bean is built. Because typeCode was already checked
            // as non-empty above, the lookup falls back to the default handler rather than
            // returning null.
            IThirdJumpProc thirdJumpProc = getJumpProc(typeCode, subTypeCode);
            if (thirdJumpProc == null) {
                LogUtil.e(TAG, "jumpTo thirdJumpProc is null , return");
                return;
            }

            IThirdJumpProc.ThirdJumpProcData procData = new IThirdJumpProc.ThirdJumpProcData();
            procData.typeCode = typeCode;
            procData.thirdPackageName = thirdPackageName;
            procData.tileShowBean = bean;
            procData.param = entry;
            procData.jumpBuilder = jumpBuilder;
            procData.originBundle = bundle;
            // A true result means the handler has taken over the jump completely. The built-in
            // default handler returns false, so with it the flow continues to reporting and
            // jumping.
            boolean result = thirdJumpProc.proc(procData);
            LogUtil.i(TAG, "thirdJumpProc.proc result=", result);
            if (result) {
                return;
            }

            // 日志上报
            String objectType = TextUtils.isEmpty(entry.getSubTypeCode()) ?
                    entry.getTypeCode() : entry.getTypeCode() + "_" + entry.getSubTypeCode();
            Product product = LogReportManager.transformProductCode(entry.getProductCode());
            // Voice-originated jumps send voice-control events instead of the external jump-in
            // event. For object type "98109" the spoken words are used as the object id instead of
            // the entry id.
            if (Tools.isFromVoice(thirdPackageName)) {
                boolean isVoice = "98109".equals(objectType);
                LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
                        .productcode(LogReportUtils.product2ProductCode(product))
                        .objectid(isVoice ? entry.getWords() : LogStringUtils.getDefaultStr(entry.getId()))
                        .objecttype(LogStringUtils.getDefaultStr(objectType))
                        .vwords(LogStringUtils.getDefaultStr(entry.getWords()))
                        .vtype(LogStringUtils.strToInt(entry.getType()))
                        .vsearchseq(LogStringUtils.getDefaultStr(entry.getSearchseq()))
                        .vsearchindex(LogStringUtils.strToInt(entry.getSearchindex()))
                        .userpkg("-1")
                        .component("-1")
                        .build());
                // 数据上报-语音控制统计
                LogReportManager.getInstance(context).report_207003(product,
                        entry.getId(),
                        objectType,
                        entry.getWords(),
                        entry.getType(),
                        entry.getSearchseq(),
                        entry.getSearchindex());

            } else if (shouldReport207001(thirdPackageName, entry)) {
                // 上报外部跳转（207001）事件
                report207001(context, thirdPackageName, bundle, entry, product, objectType);
            }

            // The new-task flag is added only for the default request code -1, and only on API
            // levels below N or when the context is not an Activity. For example, a Service
            // context with requestCode -1 gets the flag.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                    !(context instanceof Activity)) && requestCode == -1) {
                jumpBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The bean goes in as a serializable extra first, then the bundle's extras are added
            // on top, and the small-screen flag is read from the same bundle.
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
            if (bundle != null) {
                jumpBuilder.putExtras(bundle);
                jumpBuilder.setIsSmallScreen(bundle.getBoolean("isSmallScreen"));
            }
            jump(context, thirdPackageName, requestCode, typeCode, wxPushSrc, jumpBuilder);
        }

        /**
         * Decides whether the external jump-in event is sent for a non-voice jump. Any caller
         * classed as external always qualifies. An internal caller qualifies only when the entry's
         * page log info carries a non-empty source package.
         */
        private boolean shouldReport207001(String thirdPackageName, ThirdPartnerEntry entry) {
            // 来自外部不用分析数据，直接上报
            if (Tools.isFromExternal(thirdPackageName)) {
                return true;
            }

            // 来自内部，若携带外部来源字段，也上报
            String srcPackageName = (entry != null && entry.pageLogInfo != null) ?
                    entry.pageLogInfo.thirdPackageName : "";
            return !TextUtils.isEmpty(srcPackageName);
        }

        /**
         * Re-parses the bundle into a tile bean through JumpUtil and returns only its
         * directed-data bundle, or null when parsing gives nothing.
         */
        private Bundle parseProperData(Bundle bundle) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(bundle);
            return (tileShowBean != null) ? tileShowBean.getProperData() : null;
        }

        /**
         * Matches any non-null entry with a non-empty type code, which is why this processor must
         * stay last in the list: it would also match entries meant for the more specific
         * processors.
         */
        @Override
        protected boolean _isMatch(Context context, ThirdPartnerEntry entry) {
            return (entry != null && !TextUtils.isEmpty(entry.getTypeCode()));
        }

        /**
         * Returns 1 if some component that can handle the entry is present, otherwise 0. It tries
         * four registrations in order and stops at the first one found: third-jump by type and
         * subtype, then jump code with product, type and subtype, then without product, then by
         * type only.
         */
        @Override
        protected int _isSupport(ThirdPartnerEntry entry) {
            if (entry == null || TextUtils.isEmpty(entry.getTypeCode())) {
                return 0;
            }

            String productCode = entry.getProductCode();
            // This call writes the portrait-adjusted type code back into the entry, so a support
            // check changes the entry that a later jump would use.
            String typeCode = adjustTypeCode(entry);
            String subTypeCode = entry.getSubTypeCode();

            boolean action = isDataSupport(new Data_JumpRegisterService_ThirdJump(typeCode, subTypeCode));
            if (!action && !TextUtils.isEmpty(productCode)) {
                action = isDataSupport(new Data_JumpRegisterService_JumpCode(productCode, typeCode, subTypeCode));
            }

            // 不带产品类型的注册
            if (!action && !TextUtils.isEmpty(subTypeCode)) {
                action = isDataSupport(new Data_JumpRegisterService_JumpCode("", typeCode, subTypeCode));
            }
            // 只按typeCode的注册
            if (!action) {
                action = isDataSupport(new Data_JumpRegisterService_JumpCode("", typeCode, ""));
            }
            return (action ? 1 : 0);
        }

        /**
         * 竖屏时将1013/2006转换为1001/2001，并写回entry
         *
         * @param entry
         * @return
         */
        private String adjustTypeCode(ThirdPartnerEntry entry) {
            // Each check reads the current orientation, so the same entry can be converted or left
            // alone depending on when this is called.
            String typeCode = entry.getTypeCode();
            if ("1013".equals(typeCode) && Tools.isPortrait()) {
                entry.setTypeCode("1001");
                typeCode = "1001";
            }
            if ("2006".equals(typeCode) && Tools.isPortrait()) {
                entry.setTypeCode("2001");
                typeCode = "2001";
            }
            return typeCode;
        }

        /**
         * True as soon as any component name derived from the data exists. A null data object, a
         * null name list or no installed match all give false.
         */
        private boolean isDataSupport(BaseData data) {
            if (data == null) {
                return false;
            }
            List<String> componentNames = data.parse2ComponentName();
            if (componentNames != null) {
                for (String componentName : componentNames) {
                    if (Tools.isComponentExist(componentName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Stores a handler by type code alone when the subtype is empty, otherwise in a nested map
         * created on first use for that type. A later registration for the same key replaces the
         * earlier one. A null code info, an empty type code or a null handler is ignored without
         * any error.
         */
        public static void registerJumpProc(CodeInfo codeInfo, IThirdJumpProc thirdJumpProc) {
            LogUtil.i(TAG, "registerJumpProc ", codeInfo, thirdJumpProc);
            if (codeInfo != null && !TextUtils.isEmpty(codeInfo.typeCode)
                    && thirdJumpProc != null) {
                if (TextUtils.isEmpty(codeInfo.subTypeCode)) {
                    sJumpProcMap.put(codeInfo.typeCode, thirdJumpProc);
                } else {
                    Map<String, IThirdJumpProc> subMap = sSubJumpProcMap.get(codeInfo.typeCode);
                    if (subMap == null) {
                        subMap = new HashMap<>();
                        sSubJumpProcMap.put(codeInfo.typeCode, subMap);
                    }
                    subMap.put(codeInfo.subTypeCode, thirdJumpProc);
                }
            }
        }

        /**
         * Loads the registration data for the codes first, so that components which register
         * handlers when loaded are in the maps before the lookup. The subtype map wins over the
         * type-only map, and DEFAULT_PROC is the final fallback.
         */
        private IThirdJumpProc getJumpProc(String typeCode, String subTypeCode) {

            if (TextUtils.isEmpty(typeCode)) {
                return null;
            }

            // 根据typeCode主动加载注册的数据
            Data_JumpRegisterService_ThirdJump data = new Data_JumpRegisterService_ThirdJump(typeCode, subTypeCode);
            ComponentLoader.loadByData(data, new ComponentLoader.ComponentLoaderCallback(TAG));

            IThirdJumpProc thirdJumpProc = null;
            Map<String, IThirdJumpProc> subProcMap = sSubJumpProcMap.get(typeCode);
            if (subProcMap != null) {
                thirdJumpProc = subProcMap.get(subTypeCode);
            }
            if (thirdJumpProc != null) {
                return thirdJumpProc;
            }

            thirdJumpProc = sJumpProcMap.get(typeCode);
            if (thirdJumpProc != null) {
                return thirdJumpProc;
            }

            LogUtil.d(TAG, "getJumpProc use default, typeCode=", typeCode);
            return DEFAULT_PROC;
        }

        /**
         * Starts the prepared intent. Any exception during launch is caught and shown as a short
         * "jump failed" toast instead of being passed to the caller.
         */
        private void jump(Context context, String thirdPackageName, int requestCode,
                          String typeCode, String wxPushSrc, JumpBuilder jumpBuilder) {
            try {
                LogUtil.i(TAG, "sIsPortrait is ", Tools.isPortrait(),
                        " fromVoice is ", Tools.isFromVoice(thirdPackageName),
                        " typeCode is ", typeCode, "  wxPushSrc is ", wxPushSrc);
                // In portrait mode, a voice-originated jump whose type is not "1001", "2001",
                // "4001" or "38001" starts through the silo-switching path with the raw intent.
                // Every other case uses the JumpBuilder.
                if (Tools.isPortrait() && Tools.isFromVoice(thirdPackageName) && !"1001".equals(typeCode)
                        && !"2001".equals(typeCode) && !"4001".equals(typeCode)
                        && !"38001".equals(typeCode)) {
                    Configurations.siloSwitchingStart(context, jumpBuilder.getIntent());
                } else {
                    // Only an Activity context can deliver a result, so other contexts use a plain
                    // jump and ignore the request code.
                    if (context instanceof Activity) {
                        jumpBuilder.toJumpForResult(requestCode);
                    } else {
                        jumpBuilder.toJump();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.makeText(context, context.getString(R.string.jumpfailed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and sends the external jump-in event. It works out the source package, page id,
     * element id and type, and an extra code: "0" when no lookup was needed or the lookup found a
     * mapping, "1" when the mapping config is missing, "2" when no row matches the package.
     */
    private static void report207001(Context context, String thirdPackageName, Bundle bundle,
                                    ThirdPartnerEntry entry, Product product, String objectType) {
        if (entry == null) {
            return;
        }

        // 为屏保做特殊处理(屏保不传PageLogInfo，只传来源信息）
        boolean isScreenSaver = "com.example.screensaver".equals(thirdPackageName);
        ThirdPartnerEntry.PageLogInfo pageLogInfo = isScreenSaver ? null : entry.pageLogInfo;

        String srcPackageName = "";
        String pageId = null;
        String elementId = null;
        String elementType = "OTHER";
        String extra = "0";

        // An empty caller package or the app's own package counts as internal. The source package
        // then comes only from the page log info and is empty if none was given.
        if (TextUtils.isEmpty(thirdPackageName)
                || TextUtils.equals(context.getPackageName(), thirdPackageName)) {

            srcPackageName = (pageLogInfo != null) ? pageLogInfo.thirdPackageName : "";

        } else {

            if (pageLogInfo == null) {

                // 从静态场景配置获取外部应用对应的pageId、elementId，取不到时用extra区分原因
                StaticSceneResp.PageParams pageMappingData = getPageLogInfoMapParams();
                if (pageMappingData == null) {
                    extra = "1";
                } else {
                    pageLogInfo = parsePageLogInfo(pageMappingData, thirdPackageName);
                    if (pageLogInfo == null) {
                        extra = "2";
                    }
                }

            } else {
                // 经中转应用跳入时，按pageLogInfo中的实际来源包名上报
                if (TextUtils.equals("com.example.tiletransition", thirdPackageName) &&
                        !TextUtils.isEmpty(pageLogInfo.thirdPackageName)) {
                    thirdPackageName = pageLogInfo.thirdPackageName;
                }
            }

            srcPackageName = thirdPackageName;
        }

        // Page and element fields come from whichever page log info was found. The element type
        // stays "OTHER" unless that info supplies a non-empty value.
        if (pageLogInfo != null) {
            pageId = pageLogInfo.pageId;
            elementId = pageLogInfo.elementId;
            if (!TextUtils.isEmpty(pageLogInfo.elementtype)) {
                elementType = pageLogInfo.elementtype;
            }
        }

        ExternalJumpInLogInfo.Builder builder = new ExternalJumpInLogInfo.Builder()
                .productcode(LogReportUtils.product2ProductCode(product))
                .objectid(LogStringUtils.getDefaultStr(entry.getId()))
                .objecttype(LogStringUtils.getDefaultStr(objectType))
                .srcpackagename(LogStringUtils.getDefaultStr(srcPackageName))
                .navid(-1L)
                .component("-1")
                .userpkg("-1")
                .curpage(LogStringUtils.getDefaultStr(pageId))
                .elementid(LogStringUtils.getDefaultStr(elementId))
                .elementtype(elementType)
                .extra(extra);
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Fetches the static-scene parameters that map external packages to page and element ids,
     * using the host component context's scene service.
     */
    private static StaticSceneResp.PageParams getPageLogInfoMapParams() {
        IStaticSceneParamService service = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
        return service.getParamByScene("STATIC_EXTERNAL_APP_PAGE_MAPPING");
    }

    /**
     * Returns a new page log info built from the first non-null mapping row whose package equals
     * pkgName. It returns null when there is no mapping, no row list, an empty package name or no
     * matching row.
     */
    private static ThirdPartnerEntry.PageLogInfo parsePageLogInfo(StaticSceneResp.PageParams pageMappingData, String pkgName) {

        if (pageMappingData == null || pageMappingData.params == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        for (PageParamsBean.ParamsBean data : pageMappingData.params) {
            if (data != null && TextUtils.equals(data.thirdPackageName, pkgName)) {
                ThirdPartnerEntry.PageLogInfo pageLogInfo = new ThirdPartnerEntry.PageLogInfo();
                pageLogInfo.thirdPackageName = pkgName;
                pageLogInfo.pageId = data.pageId;
                pageLogInfo.elementId = data.elementId;
                pageLogInfo.elementtype = data.elementtype;
                return pageLogInfo;
            }
        }

        return null;
    }

    private static final String TAG = "ThirdJumpUtils";

    /**
     * Sentinel episode value accepted alongside plain digits. It is the only negative episode
     * index the default handler lets through.
     */
    private static final int VOICE_LAST_EPISODE = -2;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ThirdJumpUtils sInstance;

    /**
     * Static and set by the constructor, which runs only once, so it holds the context passed to
     * the first getInstance call. The support checks use it to reach the host application.
     */
    private static IComponentContext mComponentContext;

    /**
     * Processors are tried in insertion order from the static block, and the first that matches
     * handles the entry or string.
     */
    private static final List<BaseJumpStringProcessor> sJumpProcessorList = new ArrayList<>(5);

    /**
     * Fallback handler, used when nothing is registered for a code. It fills type-specific
     * sub-objects on the bean and may adjust the JumpBuilder's action, extras or flags. It returns
     * false on every path, so the caller goes on to report and jump.
     */
    private static final IThirdJumpProc DEFAULT_PROC = new IThirdJumpProc() {
        @Override
        public boolean proc(ThirdJumpProcData procData) {

            if (procData == null) {
                return false;
            }

            String typeCode = procData.typeCode;
            ThirdPartnerEntry entry = procData.param;
            TileShowBean bean = procData.tileShowBean;
            JumpBuilder jumpBuilder = procData.jumpBuilder;
            String subTypeCode = entry.getSubTypeCode();
            String name = entry.getName();
            String packagename = entry.getPackageVipId();
            String albumType = entry.getAlbumType();
            // typeCode is non-empty here because _proc returns earlier otherwise; switching on a
            // null string would throw a NullPointerException.
            switch (typeCode) {
                case "1001":  //点播
                case "1013":
                    // A "1013" code reaching this point in portrait mode was already turned into
                    // "1001" by _proc, so only "1001" needs the vertical detail action.
                    if ("1001".equals(typeCode) && Tools.isPortrait()) {
                        jumpBuilder.setAction("com.ju.main.launcher.vertical.detail.VContentDetailActivity");
                    }
                    DataVodInfo vodInfo = new DataVodInfo();
                    vodInfo.setShortMovie(false);
                    vodInfo.setShortCategory(false);

                    String episodePosition = entry.getEpisodePosition();
                    try {
                        // The index is parsed only when the text is all digits or exactly "-2".
                        // For example, "3" gives 3 and "-2" gives -2, while a digit string too
                        // long for an int throws and falls back to episode 1.
                        if (!TextUtils.isEmpty(episodePosition) && (TextUtils.isDigitsOnly(episodePosition) ||
                                TextUtils.equals(String.valueOf(VOICE_LAST_EPISODE), episodePosition))) {
                            vodInfo.setEpisodeIndex(Integer.parseInt(episodePosition));
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "get episode error, set to 1");
                        vodInfo.setEpisodeIndex(1L);
                    }

                    // The start position is applied only for all-digit text. An overflowing value
                    // is only logged, and the position stays unset.
                    if (!TextUtils.isEmpty(entry.getVoiceStartPosition()) && TextUtils.isDigitsOnly(entry.getVoiceStartPosition())) {
                        try {
                            vodInfo.setVoiceStartPosition(Integer.parseInt(entry.getVoiceStartPosition()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The push source is copied only in landscape mode and only when it is all
                    // digits.
                    if (!Tools.isPortrait()
                            && !TextUtils.isEmpty(entry.getWxpushsrc())
                            && TextUtils.isDigitsOnly(entry.getWxpushsrc())) {
                        vodInfo.setWxpushsrc(entry.getWxpushsrc());
                    }

                    // Copies preload data from the original bundle, if any, before the vod info is
                    // attached to the bean.
                    setPreloadInfo(vodInfo, procData.originBundle);

                    bean.setVodInfo(vodInfo);
                    break;
                case "1004":
                case "8026":
                    DataVipInfo vipInfo = new DataVipInfo();
                    vipInfo.setPackageVipId(packagename);
                    bean.setVipInfo(vipInfo);
                    break;
                case "1010": {
                    DataVipInfo info = new DataVipInfo();
                    info.setPackageVipId(packagename);
                    // The VIP id comes from the bean id set earlier from the entry id, narrowed
                    // from long to int.
                    info.setVipId((int) bean.getId());
                    bean.setVipInfo(info);
                    break;
                }
                case "1006":
                    DataShowInfo showInfo = new DataShowInfo();
                    showInfo.setTitle(entry.getName());
                    bean.setShowInfo(showInfo);
                    // The title is always set, but medias and request URL are attached only when
                    // both are non-empty.
                    if (TextUtils.isEmpty(entry.getRequestUrl()) || TextUtils.isEmpty(entry.getMedias())) {
                        break;
                    }
                    vodInfo = new DataVodInfo();
                    vodInfo.setmMedias(entry.getMedias());
                    vodInfo.setmRequestUrl(entry.getRequestUrl());
                    bean.setVodInfo(vodInfo);
                    break;
                case "1015":
                case "1017":
                case "2003":
                case "3003":
                case "4003":
                case "15005":
                    DataShowInfo show = new DataShowInfo();
                    show.setTitle(entry.getName());
                    bean.setShowInfo(show);
                    break;
                case "2001":
                case "2006":
                    if ("2001".equals(typeCode) && Tools.isPortrait()) {
                        jumpBuilder.putExtra("vertical", true);
                    }
                    DataEduInfo eduInfo = new DataEduInfo();
                    // The index text is trimmed before parsing, so " 2 " gives 2. Text that cannot
                    // be parsed is only logged, and the index stays unset.
                    if (!TextUtils.isEmpty(entry.getEduIndex())) {
                        try {
                            eduInfo.setEduIndex(Integer.parseInt(entry.getEduIndex().trim()));
                        } catch (Exception ex) {
                            LogUtil.d(TAG, "eduIndex is :" + entry.getEduIndex());
                        }
                    }

                    if (!TextUtils.isEmpty(entry.getVoiceStartPosition()) && TextUtils.isDigitsOnly(entry.getVoiceStartPosition())) {
                        try {
                            eduInfo.setVoiceStartPosition(Integer.parseInt(entry.getVoiceStartPosition()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    bean.setEduInfo(eduInfo);
                    break;
                case "2004":
                    procEduTwoEvel(entry, bean, subTypeCode, jumpBuilder);
                    break;
                case "4001":
                    if ("4001".equals(typeCode) && Tools.isPortrait()) {
                        jumpBuilder.putExtra("vertical", true);
                    }
                    DataAppInfo appInfo = new DataAppInfo();
                    appInfo.setPackageName(entry.getName());
                    bean.setAppInfo(appInfo);
                    break;
                case "1007":
                    // Only subtypes "2015" and "1022005" add data. Any other subtype of this code
                    // leaves the bean as it is.
                    if ("2015".equals(subTypeCode)) {
                        DataVodInfo dataVodInfo = new DataVodInfo();
                        dataVodInfo.setShortMovie(false);
                        dataVodInfo.setShortCategory(true);
                        bean.setVodInfo(dataVodInfo);
                    } else if ("1022005".equals(subTypeCode)) {
                        bean.setParams(entry.getUserTrialId());
                    }
                    break;
                case "1011":
                case "1020":
                case "98116":
                    DataVodInfo dataVodInfo = new DataVodInfo();
                    dataVodInfo.setShortMovie(false);
                    dataVodInfo.setShortCategory(true);
                    dataVodInfo.setQuery(entry.getQuery());
                    // For this code the handler also reports voice-control events and sets the
                    // voice title. The product is fixed to VOD and the entry name is used as both
                    // object id and words.
                    if (TextUtils.equals(typeCode, "98116")) {
                        LogReporter.getInstance().report(new VoiceControlLogInfo.Builder()
                                .productcode("1")
                                .objectid("98109".equals(typeCode) ? entry.getName() : LogStringUtils.getDefaultStr(entry.getName()))
                                .objecttype(LogStringUtils.getDefaultStr(typeCode))
                                .vwords(LogStringUtils.getDefaultStr(entry.getName()))
                                .vtype(LogStringUtils.strToInt(entry.getType()))
                                .vsearchseq(LogStringUtils.getDefaultStr(entry.getSearchseq()))
                                .vsearchindex(LogStringUtils.strToInt(entry.getSearchindex()))
                                .userpkg("-1")
                                .component("-1")
                                .build());
                        // 数据上报-语音控制统计
                        LogReportManager.getInstance().report_207003(Product.VOD,
                                entry.getName(),
                                typeCode,
                                entry.getName(),
                                entry.getType(),
                                entry.getSearchseq(),
                                entry.getSearchindex());

                        dataVodInfo.setVoice_title(entry.getName());
                    }
                    bean.setVodInfo(dataVodInfo);
                    break;
                case "10011": {
                    FeedInfo feedInfo = entry.getFeedInfo();
                    DataShowInfo info = new DataShowInfo();
                    info.setTitle(entry.getName());
                    bean.setShowInfo(info);
                    bean.setFeedInfo(feedInfo);
                    // Feed data and vod info are taken from the entry as they are, next to a show
                    // info titled with the entry name.
                    bean.setVodInfo(entry.getVodInfo());
                    break;
                }
                case "6002":   //轮播台轮播专辑
                    procCarouselPoster(entry, bean);
                    break;
                case "8001": {        //专题
                    if (!TextUtils.isEmpty(albumType)) {
                        try {
                            DataTopicInfo topicInfo = new DataTopicInfo();
                            topicInfo.setType(Integer.parseInt(albumType));
                            bean.setTopicInfo(topicInfo);
                        } catch (Exception ex) {
                            LogUtil.d(TAG, "albumType is :" + entry.getAlbumType());
                        }
                    }
                    break;
                }
                case "8006":
                    // Only subtype "80062" fills sports data here. The same fields are filled
                    // without a subtype check when "80062" arrives as the type code itself.
                    if ("80062".equals(subTypeCode)) {
                        DataSportsInfo sportsInfo = new DataSportsInfo();
                        sportsInfo.setNavigationId(entry.getNavigationId());
                        sportsInfo.setResource(entry.getResource());
                        sportsInfo.setSeasonId(entry.getSeasonId());
                        sportsInfo.setTournamentId(entry.getTournamentId());
                        bean.setSportsInfo(sportsInfo);
                    }
                    break;
                case "15013":
                    bean.setNavigationId(entry.getNavigationId());
                    bean.setVodInfo(entry.getVodInfo());
                    break;
                case "19006": {
                    DataShowInfo info = new DataShowInfo();
                    info.setTitle(name);
                    // The poster comes from the posterUrl passed to the overload of jumpTo that
                    // accepts one, and it is null otherwise.
                    info.setFrontPic(entry.getPoster());
                    bean.setShowInfo(info);
                    break;
                }
                case "8003":
                    procLauncherTwolevel(typeCode, entry, bean, jumpBuilder, subTypeCode, name, packagename);
                    break;
                case "8027":
                    bean.setCustomerStatus(entry.getCustomerStatus());
                    break;
                case "8024":
                    if (!TextUtils.isEmpty(entry.gradeId)) {
                        eduInfo = new DataEduInfo();
                        eduInfo.setGradeId(entry.gradeId);
                        bean.setEduInfo(eduInfo);
                    }
                    break;
                case "3006":
                    bean.setVideoUrl(entry.getVideoUrl());
                    break;
                case "3004": {
                    // Subtype "302" with no logged-in user is redirected to subtype "303" with its
                    // own action. The goods info flag asks the target to open the order list once
                    // login succeeds.
                    if ("302".equals(subTypeCode)) {
                        LogUtil.d(TAG, "isLogin or not------------" + Tools.isLogin());
                        if (!Tools.isLogin()) {
                            // 未登录时改为跳转到订单查询页，登录后再跳转订单列表
                            String action = TileShowBean.getAction(typeCode, "303", null);
                            bean.setSubTypeCode("303");
                            jumpBuilder.setAction(action);
                            DataGoodsInfo goodsInfo = new DataGoodsInfo();
                            goodsInfo.setJumpToOrderListWhenLogin(true);
                            bean.setGoodsInfo(goodsInfo);
                        }
                    } else if ("303".equals(subTypeCode)) {
                        DataGoodsInfo goodsInfo = new DataGoodsInfo();
                        goodsInfo.setKeyWord(entry.getLogisticsKeyWord());
                        bean.setGoodsInfo(goodsInfo);
                    } else if ("304".equals(subTypeCode)) {
                        DataGoodsInfo goodsInfo = new DataGoodsInfo();
                        goodsInfo.setOrderSn(entry.getId());
                        bean.setGoodsInfo(goodsInfo);
                    }
                    break;
                }
                case "25001":
                    DataHallInfo hallInfo = new DataHallInfo();
                    // Hall data is filled only when the entry has an id. The single media item is
                    // always tagged "1001", and if the id is not a long it keeps its default id
                    // but is still added.
                    if (!TextUtils.isEmpty(entry.getId())) {
                        List<HallMediaChosenBean> mediaChosenBeanList = new ArrayList<>();
                        HallMediaChosenBean hallMediaChosenBean = new HallMediaChosenBean();
                        try {
                            hallMediaChosenBean.id = Long.parseLong(entry.getId());
                        } catch (NumberFormatException e) {
                            LogUtil.e(TAG, "hall id is not Long Type: " + entry.getId());
                        }
                        hallMediaChosenBean.typeCode = "1001";
                        mediaChosenBeanList.add(hallMediaChosenBean);

                        hallInfo.mediaList = mediaChosenBeanList;
                        hallInfo.hallType = entry.getHallType();
                        hallInfo.license = entry.getLicense();
                        if (!TextUtils.isEmpty(entry.getHallId())) {
                            hallInfo.hallId = entry.getHallId();
                        }
                    }
                    bean.setHallInfo(hallInfo);
                    break;
                case "25002":
                    if ("25002020".equals(subTypeCode)) {
                        DataIotInfo iotInfo = new DataIotInfo();
                        iotInfo.setFromAiot(true);
                        bean.setIotInfo(iotInfo);
                    }
                    break;
                case "98109": {
                    DataVodInfo info = new DataVodInfo();
                    info.setShortMovie(true);
                    info.setQuery(entry.getQuery());
                    info.setVoice_title(entry.getName());
                    bean.setVodInfo(info);
                    break;
                }
                case "80062":
                    DataSportsInfo sportsInfo = new DataSportsInfo();
                    sportsInfo.setNavigationId(entry.getNavigationId());
                    sportsInfo.setResource(entry.getResource());
                    sportsInfo.setSeasonId(entry.getSeasonId());
                    sportsInfo.setTournamentId(entry.getTournamentId());
                    bean.setSportsInfo(sportsInfo);
                    break;
                case "99022": {
                    DataUserInfo info = new DataUserInfo();
                    info.setSettingType(entry.getSettingType());

                    bean.setMyExtInfo(info);
                    break;
                }
                default:
                    LogUtil.i(TAG, "typeCode is not in all");
            }
            return false;
        }

        // Applies several independent subtype checks, so more than one can act on the same call.
        // Name and navigation id are always copied first.
        private void procLauncherTwolevel(String typeCode, ThirdPartnerEntry entry, TileShowBean bean,
                                          JumpBuilder jumpBuilder, String subTypeCode, String name, String packagename) {
            bean.setParams(name);
            bean.setNavigationId(entry.getNavigationId());
            // Subtype "8003125" is rewritten to "8003108", with that subtype's action and the
            // watch-duration flag set.
            if (TextUtils.equals(subTypeCode, "8003125")) {
                String action = TileShowBean.getAction(typeCode, "8003108", null);
                bean.setSubTypeCode("8003108");
                jumpBuilder.setAction(action);
                jumpBuilder.putExtra("isJumpToWatchDuration", true);
            }
            if (TextUtils.equals(subTypeCode, "10022")) {
                bean.setSubTypeCode("10022");
                jumpBuilder.setAction("com.ju.kids.ui.password.KidsPwdActivity");
                jumpBuilder.putExtra("isJumpToWatchDuration", true);
            }

            // A voice query with subtype "80041" attaches the query and sets clear-top and
            // single-top flags on the builder.
            if (!TextUtils.isEmpty(entry.getQuery()) && TextUtils.equals(subTypeCode, "80041")) {
                DataVodInfo vodInfo = new DataVodInfo();
                vodInfo.setQuery(entry.getQuery());
                bean.setVodInfo(vodInfo);
                LogUtil.i(TAG, "proc: test voiceSearch select film for cinema");
                jumpBuilder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            if (TextUtils.equals(subTypeCode, "8003143")) {   // 修改密码页面
                jumpBuilder.putExtra("isModifyPwd", true);
            }
            if (TextUtils.equals(subTypeCode, "8003200")) {
                DataVipInfo dataVipInfo = new DataVipInfo();
                dataVipInfo.setPackageVipId(packagename); //会员推荐专区package_vip_id
                dataVipInfo.setVipId((int) bean.getId());
                bean.setVipInfo(dataVipInfo);
            }
        }
    };

    /**
     * Handlers registered by type code alone. It is consulted after the subtype map and before
     * DEFAULT_PROC.
     */
    private static final Map<String, IThirdJumpProc> sJumpProcMap = new HashMap<>();

    /**
     * Handlers registered by type code and then subtype code. It takes priority over the type-only
     * map in getJumpProc.
     */
    private static final Map<String, Map<String, IThirdJumpProc>> sSubJumpProcMap = new HashMap<>();

    static {
        // The order matters: the catch-all code processor is last, so the more specific processors
        // get the first chance to match.
        sJumpProcessorList.add(new ProcessorJumpApp());
        sJumpProcessorList.add(new ProcessorFaceUnlock());
        sJumpProcessorList.add(new ProcessorChangeMode());
        sJumpProcessorList.add(new ProcessorJumpTab());
        sJumpProcessorList.add(new ProcessorJumpByCode());
    }

    private ThirdJumpUtils(IComponentContext componentContext) {
        mComponentContext = componentContext;
    }

    /**
     * Creates the singleton once under a class lock. The componentContext argument of later calls
     * is ignored.
     */
    public static ThirdJumpUtils getInstance(IComponentContext componentContext) {

        if (sInstance == null) {
            synchronized (ThirdJumpUtils.class) {
                if (sInstance == null) {
                    sInstance = new ThirdJumpUtils(componentContext);
                }
            }
        }

        return sInstance;
    }

    /**
     * Convenience overloads pass request code -1 and, where absent, a null package name and
     * bundle; -1 is the value that allows the new-task flag in _proc.
     */
    @Override
    public void jumpTo(Context context, String superAppParam) {
        jumpTo(context, superAppParam, null, -1, null);
    }

    @Override
    public void jumpTo(Context context, String tragetName, String pkgName, Bundle bundle) {
        jumpTo(context, tragetName, pkgName, -1, bundle);
    }

    @Override
    public void jumpTo(Context context, String tragetName, String pkgName) {
        jumpTo(context, tragetName, pkgName, -1, null);
    }

    @Override
    public void jumpTo(Context context, String superAppParam, String pkgName, int requestCode, Bundle bundle) {
        LogUtil.i(TAG, "jumpTo.superAppParam:" + superAppParam);
        LogUtil.i(TAG, "thirdPackageName:" + pkgName);

        // A parse failure that yields a null entry is handled by the main jumpTo, which sends the
        // user to the launcher.
        ThirdPartnerEntry entry = JsonUtil.parse(superAppParam, ThirdPartnerEntry.class);
        jumpTo(context, adjustThirdPackageName(pkgName, entry), requestCode, bundle, entry);
    }

    /**
     * A non-empty package tied to the entry's key-event type takes priority over the package
     * passed in. For example, a key event mapped to package A replaces a passed package B with A.
     */
    private String adjustThirdPackageName(String pkgName, ThirdPartnerEntry entry) {
        // 优先使用按键事件对应的三方包名
        String keyEventPkg = (entry != null) ? KeyEventServiceUtil.getThirdPackageName(entry.keyEventType) : "";
        return !TextUtils.isEmpty(keyEventPkg) ? keyEventPkg : pkgName;
    }

    @Override
    public void jumpTo(Context context, String superAppParam, String posterUrl, String pkgName, int requestCode, Bundle bundle) {
        LogUtil.d(TAG, "jumpTo: superAppParam=", superAppParam);
        LogUtil.d(TAG, "jumpTo: thirdPackageName=", pkgName);
        LogUtil.d(TAG, "jumpTo: poster=", posterUrl);

        // Unlike the other string overload, this one uses pkgName as given, with no key-event
        // override, and stores the poster URL on the entry.
        ThirdPartnerEntry entry = JsonUtil.parse(superAppParam, ThirdPartnerEntry.class);
        if (entry != null) {
            entry.setPoster(posterUrl);
        }
        jumpTo(context, pkgName, requestCode, bundle, entry);
    }

    @Override
    public void jumpTo(Context context, String thirdPackageName, int requestCode, Bundle bundle, ThirdPartnerEntry entry) {

        // A null entry goes straight to the launcher.
        if (entry == null) {
            gotoLaucher(context, null);
            return;
        }

        // If the home page activity has not been created yet, the entry is marked so later steps
        // know the launcher activity is not visible.
        if (!isLauncherStarted()) {
            entry.setLauncherActivityInVisible(true);
        }

        // Only the first matching processor runs. If none matches, the call does nothing.
        for (BaseJumpStringProcessor processor : sJumpProcessorList) {
            if (processor != null && processor.isMatch(context, entry)) {
                processor.proc(context, thirdPackageName, requestCode, bundle, entry);
                break;
            }
        }
    }

    @Override
    public void gotoLaucher(Context context, ThirdPartnerEntry entry) {
        Tools.gotoLauncher(context, entry);
    }

    @Override
    public void registerJumpProc(CodeInfo codeInfo, IThirdJumpProc thirdJumpProc) {
        ProcessorJumpByCode.registerJumpProc(codeInfo, thirdJumpProc);
    }

    /**
     * Lists registered handlers by simple class name. Type-only keys end with "_", and subtype
     * keys are "type_subtype", for example "1001_" and "1001_10". DEFAULT_PROC is not listed
     * because it is not stored in either map.
     */
    @Override
    public Map getDumpMessage() {
        Map<String, String> procs = new HashMap<>();

        Set<Entry<String, IThirdJumpProc>> mapEntrySet = sJumpProcMap.entrySet();
        for (Entry<String, IThirdJumpProc> mapEntry : mapEntrySet) {
            String key = mapEntry.getKey();
            IThirdJumpProc proc = mapEntry.getValue();
            procs.put(key + "_", proc.getClass().getSimpleName());
        }

        Set<Entry<String, Map<String, IThirdJumpProc>>> subMapEntrySet = sSubJumpProcMap.entrySet();
        for (Entry<String, Map<String, IThirdJumpProc>> subMapEntry : subMapEntrySet) {
            String key = subMapEntry.getKey();
            Map<String, IThirdJumpProc> subMap = subMapEntry.getValue();
            Set<Entry<String, IThirdJumpProc>> entrySet = subMap.entrySet();
            for (Entry<String, IThirdJumpProc> entry : entrySet) {
                String subKey = entry.getKey();
                IThirdJumpProc value = entry.getValue();
                procs.put(key + "_" + subKey, value.getClass().getSimpleName());
            }
        }
        return procs;
    }

    /**
     * Returns one result per input string in the same order, for example two strings can give [1,
     * 0]. A null or empty array gives an empty result. The results are written to the JumpSupport
     * store only when the host application is known.
     */
    @Override
    public int[] isSupport(String[] jumpStringArray) {

        Application app = (mComponentContext != null) ? mComponentContext.getHostApplication() : null;

        if (jumpStringArray == null || jumpStringArray.length == 0) {
            LogUtil.e(TAG, "isSupport: jumpStringArray error, ", jumpStringArray);
            return new int[0];
        }

        int length = jumpStringArray.length;
        int[] ret = new int[length];
        for (int i = 0; i < length; ++i) {
            ret[i] = isSupport(app, jumpStringArray[i]);
        }

        if (app != null) {
            JumpSupport.getInstance(app).update(jumpStringArray, ret);
        }

        return ret;
    }

    /**
     * The first matching processor decides. A result of 2 means it cannot decide yet, so the
     * cached answer is used when a context is available. A string that no processor matches gives
     * 0.
     */
    private int isSupport(Context context, String jumpString) {
        for (BaseJumpStringProcessor processor : sJumpProcessorList) {
            if (processor != null && processor.isMatch(context, jumpString)) {
                int ret = processor.isSupport(jumpString);
                // 2表示暂无法判断，使用缓存的结果
                if (context != null && ret == 2) {
                    return JumpSupport.getInstance(context).getOne(jumpString);
                }
                return ret;
            }
        }
        return 0;
    }

    /**
     * Asks the HomePage component whether its activity exists. A missing component counts as not
     * started.
     */
    private boolean isLauncherStarted() {
        BaseComponent component = ComponentRepository.getComponent("HomePage");
        return (component != null) ? ((IHomePageApi) component.getImp()).isHomePageActivityCreated() : false;
    }

    /**
     * Copies preload info and vendor id from the tile JSON in the bundle, but only when the vod
     * info has none yet. A missing or unparsable parameter leaves it unchanged.
     */
    private static void setPreloadInfo(DataVodInfo vodInfo, Bundle bundle) {
        if (vodInfo == null || bundle == null) {
            return;
        }

        if (vodInfo.getPreload_info() != null) {
            // 已有预加载信息时不处理
            return;
        }

        // 尝试获取下载预加载参数进行播放预加载
        String paramter = bundle.getString("JU_ACTIVITY_STRING_PARAMETER");
        DataTile tile = JsonUtil.parse(paramter, DataTile.class);
        DataPreloadInfo preloadInfo = (tile != null && tile.vodInfo != null) ?
                tile.vodInfo.getPreload_info() : null;

        if (preloadInfo != null) {
            vodInfo.setPreload_info(preloadInfo);
            LogUtil.i(TAG, "setPreloadInfo preloadInfo=", preloadInfo);
            // The vendor id is taken from the same parsed tile, so it is set only together with
            // preload info that is present.
            int venderId = (tile != null && tile.vodInfo != null) ?
                    tile.vodInfo.getVenderId() : 0;
            vodInfo.setVenderId(venderId);
            LogUtil.i(TAG, "setPreloadInfo venderId=", venderId);
        }
    }

    /**
     * Non-numeric ids become 0, for example "12345" gives 12345 and "abc" gives 0. An overflow
     * throws inside the shared try, so a failure on the first id also leaves the second at 0.
     */
    private static void procCarouselPoster(ThirdPartnerEntry entry, TileShowBean bean) {
        DataChannel dataChannel = new DataChannel();
        int channelProductId = 0;
        int thirdId = 0;
        try {
            channelProductId = TextUtil.isNumber(entry.getChannelProductId()) ? Integer.valueOf(entry.getChannelProductId()) : 0;
            thirdId = TextUtil.isNumber(entry.getId()) ? Integer.valueOf(entry.getId()) : 0;
        } catch (Exception ex) {
            LogUtil.e(TAG, "procCarouselPoster: e=", ex);
        }
        dataChannel.setThirdId(thirdId);
        dataChannel.setChannelProductId(channelProductId);
        bean.setChannel(dataChannel);
    }

    private static void procEduTwoEvel(ThirdPartnerEntry entry, TileShowBean bean, String subTypeCode, JumpBuilder jumpBuilder) {
        if ("10016".equals(subTypeCode)) {
            bean.setParams(entry.getUserTrialId());
        } else if ("10015".equals(subTypeCode)) {
            // Subtype "10015" overrides the product code copied from the entry earlier in _proc.
            bean.setProductCode("2");
        } else if (TextUtils.equals(subTypeCode, "10027")) {  //语音同一页面搜索回传
            String query = entry.getQuery();
            DataVodInfo vodInfo = new DataVodInfo();
            vodInfo.setQuery(query);
            bean.setVodInfo(vodInfo);
        } else if (TextUtils.equals(subTypeCode, "10022")) {  //二级进儿童模式输入密码观看时长
            bean.setSubTypeCode("10022");
            jumpBuilder.setAction("com.ju.kids.ui.password.KidsPwdActivity");
            jumpBuilder.putExtra("isJumpToWatchDuration", true);
        }
    }
}
