/*
 * Builds and sends analytics log records through the shared LogReporter, with one static method
 * per event code: page shows, home and second-page clicks, detail clicks, play operations, voice
 * playback control and template skips. Each method copies fields from a caller-supplied LogInfo,
 * LogVideoInfo or one of the nested parameter beans into a log builder. Along the way, format
 * replaces empty strings with the "-1" placeholder, and numeric strings are parsed with -1 passed
 * as the fallback. Play-operation reports pass through Report204000Helper, which decides whether
 * the extra video fields are attached. translateProductCode maps Product values to report codes
 * using two static tables filled once at class load.
 */
package com.ju.middleware.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TemplateSkipLogInfo;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.PlayOperationLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.AdditionInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.LogVideoInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ProductCode;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报的辅助类
 */
public class MdexReportUtils {
    /**
     * Log tag used when Report204000Helper fails to parse a duration string.
     */
    private static final String TAG = "LogReportUtils";
    /**
     * Placeholder written into fields whose source value is null or empty; format produces it, and
     * the duration check treats it as always valid.
     */
    public static final String PARAM_DEFAULT = "-1";
    /**
     * Filled only in the static block below. translateProductCode looks here first, so a Product
     * present in both tables would resolve through this map.
     */
    private static Map<Product, ProductCode> sUnifiedProductMap = new HashMap<>();
    /**
     * Second lookup table, consulted by translateProductCode only when the unified map has no
     * entry for the product.
     */
    private static Map<Product, ProductCode> sUniqueProductMap = new HashMap<>();

    static {
        // Each Product maps to the ProductCode of the same name, except EDULIVE and LIVETV, whose
        // codes are EDU_LIVE and LIVE_TV.
        sUnifiedProductMap.put(Product.VOD, ProductCode.VOD);//影视
        sUnifiedProductMap.put(Product.EDU, ProductCode.EDU);//智慧教育
        sUnifiedProductMap.put(Product.OTHER, ProductCode.OTHER);//其他
        sUnifiedProductMap.put(Product.APP, ProductCode.APP);//应用
        sUnifiedProductMap.put(Product.SHOPPING, ProductCode.SHOPPING);//购物
        sUnifiedProductMap.put(Product.GAME, ProductCode.GAME);//游戏
        sUnifiedProductMap.put(Product.HISING, ProductCode.HISING);//嗨唱
        sUnifiedProductMap.put(Product.HILISTEN, ProductCode.HILISTEN);
        sUnifiedProductMap.put(Product.MUSIC, ProductCode.MUSIC);//音乐
        sUnifiedProductMap.put(Product.CAROUSEL, ProductCode.CAROUSEL);//轮播
        sUnifiedProductMap.put(Product.BOS, ProductCode.BOS);//投屏
        sUnifiedProductMap.put(Product.SOCIAL, ProductCode.SOCIAL);//社交
        sUnifiedProductMap.put(Product.IOT, ProductCode.IOT);
        sUnifiedProductMap.put(Product.EDULIVE, ProductCode.EDU_LIVE);//教育直播
        sUnifiedProductMap.put(Product.LIVETV, ProductCode.LIVE_TV);
        sUnifiedProductMap.put(Product.SUPERAPP, ProductCode.SUPERAPP);

        // Products kept apart from the unified table; they still translate to their own codes, but
        // only after the unified lookup misses.
        sUniqueProductMap.put(Product.KID, ProductCode.KID);//少儿
        sUniqueProductMap.put(Product.KNOWLEDGE, ProductCode.KNOWLEDGE);//知识
        sUniqueProductMap.put(Product.FITNESS, ProductCode.FITNESS);//健身
        sUniqueProductMap.put(Product.CINEMA, ProductCode.CINEMA);//影院
        sUniqueProductMap.put(Product.JUNEWS, ProductCode.JUNEWS);//资讯
        sUniqueProductMap.put(Product.VERTICAL, ProductCode.VERTICAL);
    }

    /**
     * 上报200002
     */
    public static void report_200002(String productCode, ReportBean200002 params) {
        // A null bean sends nothing.
        if (params == null) {
            return;
        }
        // Use the caller's timestamp only when it is positive. Zero (the default when
        // addElapsedRealtime was never called) or a negative value falls back to elapsedRealtime
        // at report time, so 0 gives the current tick and 123456 gives "123456".
        String defTikcs = String.valueOf(SystemClock.elapsedRealtime());
        String ticks = defTikcs;
        if (params.elapsedRealtime > 0) {
            ticks = String.valueOf(params.elapsedRealtime);
        }
        // Strings run through format become "-1" when empty. productcode, qrcodeid, showduration
        // and isreturnshow are passed as given, and status is always "-1".
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
            .pageActivity(params.activity, params.extendActivityMsg)
            .pageView(params.view, params.pageId, params.extendViewMsg)
            .component(PARAM_DEFAULT)
            .curpageid(format(params.curpageid))
            .curpagetype(format(params.curpagetype))
            .eventresult(format(params.eventresult))
            .extra(format(params.extra))
            .parentid(format(params.parentid))
            .parenttype(format(params.parenttype))
            .productcode(productCode)
            .qrcodeid(params.qrcodeid)
            .showduration(params.showduration)
            .status("-1")
            .timeticks(ticks)
            .userpkg(format(params.userpkg)).vsessionid(format(params.vsessionId)).isreturnshow(params.isreturnshow)
            .build());
    }

    /**
     * 上报201000
     *
     * @return 上报数据的seqId，info为空时返回空串
     */
    public static String report_201000(View view, String productCode, LogInfo info) {
        // With no info, nothing is reported and the empty string is returned in place of a
        // sequence id.
        if (null == info) {
            return "";
        }
        // An empty productCode is reported as "1" and an empty channel id as "-1". navid, posindex
        // and rowindex are parsed from strings with -1 passed to StringUtils as the fallback.
        HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
            .addition(addition())
            .algid(format(info.getAlgid())).mtype(format(info.mtype)).subobjectid(info.getSubobjectid())
            .common_params(info.common_params)
            .channelid(NullUtils.isNotEmpty(info.getChannelid()) ? info.getChannelid() : PARAM_DEFAULT)
            .columnid(format(info.getColumnid()))
            .component(PARAM_DEFAULT)
            .extra(format(info.getExtra()))
            .extracode(format(info.getExtraCode()))
            .navid(StringUtils.string2Long(info.getNavid(), -1))
            .objectid(format(info.getObjectid()))
            .objecttype(format(info.getObjecttype()))
            .original(format(info.getOriginal()))
            .posindex(StringUtils.string2Int(info.getPosindex(), -1))
            .productcode(TextUtils.isEmpty(productCode) ? "1" : productCode)
            .recinfo(format(info.getRecInfo()))
            .rowindex(StringUtils.string2Int(info.getRowindex(), -1))
            .thirdobjectid(format(info.getThirdobjectid()))
            .userpkg(format(info.getUserStatus()));

        // The three feed fields are attached together only when feed_form is set, so a click
        // without a feed form carries none of them, not even placeholders.
        if (!TextUtils.isEmpty(info.getFeed_form())) {
            builder.feed_form(format(info.getFeed_form()))
                .feed_curpageid(format(info.getFeed_curpageid()))
                .feed_curpagetype(format(info.getFeed_curpagetype()));
        }
        builder.content_params(info.content_params);

        // Element id, view extras and element type come from info unchanged; setDefaultElementInfo
        // can fill the id and type beforehand when they are empty.
        builder.elementView(view, info.elementid, info.extendViewMap).elementtype(info.elementType);

        // The built record is kept in a local so its sequence id can be returned after it has been
        // handed to the reporter.
        AbsLogInfo absLogInfo = builder.build();
        LogReporter.getInstance().report(absLogInfo);
        return absLogInfo.getSeqIdString();
    }

    /**
     * Derives the default element type and id from a tile; with no tile it asks
     * ReportElementTypeHelper using empty type codes and product code "8".
     */
    public static void setDefaultElementInfo(LogInfo info, TileShowBean tileShowBean) {
        if (null == tileShowBean) {
            setDefaultElementInfo(info, "", "", "8");
        } else {
            setDefaultElementInfo(info, tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(),
                tileShowBean.getProductCode());
        }
    }

    /**
     * Fills elementType and elementid only where they are empty, so values a caller set earlier
     * are never overwritten; a null info is ignored. Both are looked up from the same type code,
     * sub type code and product code triple.
     */
    public static void setDefaultElementInfo(LogInfo info, String typeCode, String subTypeCode, String productCode) {
        if (null != info) {
            if (TextUtils.isEmpty(info.elementType)) {
                info.elementType = ReportElementTypeHelper.getElementType(typeCode, subTypeCode, productCode);
            }

            if (TextUtils.isEmpty(info.elementid)) {
                info.elementid = ReportElementTypeHelper.getElementId(typeCode, subTypeCode, productCode);
            }
        }
    }

    /**
     * Second-page click built from a LogInfo. Here extra is taken from pageId rather than from
     * info, and an empty previousrecinfo is formatted to "-1".
     */
    public static void report_202000(View view, String productcode, LogInfo info, String pageId, String commonParam, String previousrecinfo) {
        if (null == info) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder()
            .elementView(view, info.elementid, info.extendViewMap)
            .elementtype(info.elementType)
            .algid(format(info.getAlgid()))

            .columnid(format(info.getColumnid()))
            .component(PARAM_DEFAULT)
            .curpageid(format(info.getCurpageid()))
            .curpagetype(format(info.getCurpagetype()))
            .extra(format(pageId))
            .extracode(format(info.getExtraCode()))
            .ip(PARAM_DEFAULT)
            .objectid(format(info.getObjectid()))
            .objecttype(format(info.getObjecttype()))
            .original(format(info.getOriginal()))
            .parentid(format(info.getParentid()))
            .parenttype(format(info.getParenttype()))
            .posindex(StringUtils.string2Int(info.getPosindex(), -1))
            .previous_recinfo(format(previousrecinfo))
            .productcode(productcode)
            .recinfo(format(info.getRecInfo()))
            .rowindex(StringUtils.string2Int(info.getRowindex(), -1))
            .userpkg(format(info.getUserStatus()));

        // Common and content params are set only when non-empty, so absent values leave those
        // builder fields unset rather than writing a placeholder.
        if (!TextUtils.isEmpty(commonParam)) {
            builder.common_params(commonParam);
        }
        if (!TextUtils.isEmpty(info.content_params)) {
            builder.content_params(info.content_params);
        }
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * 上报202000
     */
    public static void report_202000(View view, String productcode, ReportBean202000 params) {
        // A null bean sends nothing.
        if (params == null) {
            return;
        }

        // In this bean-based variant, algid, columnid and component are fixed at "-1", and
        // posindex and rowindex at -1, because ReportBean202000 carries no position data. The
        // remaining strings are formatted from the bean.
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
            .algid("-1")
            .columnid( "-1" )
            .elementView(view, params.elementId, params.elementViewMsg)
            .elementtype(params.elementType)
            .component("-1" )
            .curpageid(format( params.curpageid))
            .curpagetype(format(params.curpagetype))
            .extra(format(params.extra))
            .extracode(format(params.extracode))
            .objectid(format(params.objectid))
            .objecttype(format(params.objecttype))
            .original(format(params.original))
            .parentid(format(params.parentid))
            .parenttype(format(params.parenttype))
            .posindex(-1)
            .productcode(productcode)
            .rowindex(-1)
            .userpkg(format(params.userpkg))
            .build());
    }

    /**
     * 上报203000
     *
     * @param productcode
     * @param logInfo
     */
    public static void report_203000(View view, String productcode, LogInfo logInfo, String previous_recinfo) {
        // Delegates with empty parent type and id, which format turns into "-1" in the report.
        report_203000(view, productcode, logInfo, previous_recinfo, "", "");
    }

    public static void report_203000(View view, String productcode, LogInfo logInfo, String previous_recinfo, String parentType, String parentId) {
        // A null logInfo is replaced by an empty LogInfo, so the click is still reported, with
        // placeholders in every formatted field.
        if (null == logInfo) {
            logInfo = new LogInfo();
        }

        // Parent type and id come from the parameters, not from logInfo. thirdobjectid and videoid
        // are passed unformatted, so they may be empty or null in the record.
        LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
            .algid(format(logInfo.getAlgid()))
            .content_params(logInfo.content_params)
            .elementView(view, logInfo.elementid, logInfo.extendViewMap)
            .elementtype(logInfo.elementType)
            .columnid(format(logInfo.getColumnid()))
            .common_params(format(logInfo.common_params))
            .component(PARAM_DEFAULT)
            .curpageid(format(logInfo.getCurpageid()))
            .curpageproductcode(format(logInfo.getCurpageproductcode()))
            .curpagetype(format(logInfo.getCurpagetype()))
            .extra(format(logInfo.getExtra()))
            .objectid(format(logInfo.getObjectid()))
            .objecttype(format(logInfo.getObjecttype()))
            .original(format(logInfo.getOriginal()))
            .parentid(format(parentId))
            .parenttype(format(parentType))
            .posindex(StringUtils.string2Int(logInfo.getPosindex(), -1))
            .previous_recinfo(format(previous_recinfo))
            .productcode(productcode)
            .recinfo(format(logInfo.getRecInfo()))
            .rowindex(StringUtils.string2Int(logInfo.getRowindex(), -1))
            .userpkg(format(logInfo.getUserStatus()))
            .thirdobjectid(logInfo.getThirdobjectid())
            .videoid(logInfo.videoid)
            .build());
    }

    /**
     * Same as the six-argument overload, except that videoid comes from the parameter and is
     * formatted, so an empty value becomes "-1".
     */
    public static void report_203000(View view, String productcode, LogInfo logInfo, String previous_recinfo, String parentType, String parentId, String videoid) {
        if (null == logInfo) {
            logInfo = new LogInfo();
        }

        LogReporter.getInstance().report(new DetailPageClickLogInfo.Builder()
            .algid(format(logInfo.getAlgid()))
            .content_params(logInfo.content_params)
            .elementView(view, logInfo.elementid, logInfo.extendViewMap)
            .elementtype(logInfo.elementType)
            .columnid(format(logInfo.getColumnid()))
            .common_params(format(logInfo.common_params))
            .component(PARAM_DEFAULT)
            .curpageid(format(logInfo.getCurpageid()))
            .curpageproductcode(format(logInfo.getCurpageproductcode()))
            .curpagetype(format(logInfo.getCurpagetype()))
            .extra(format(logInfo.getExtra()))
            .objectid(format(logInfo.getObjectid()))
            .objecttype(format(logInfo.getObjecttype()))
            .original(format(logInfo.getOriginal()))
            .parentid(format(parentId))
            .parenttype(format(parentType))
            .posindex(StringUtils.string2Int(logInfo.getPosindex(), -1))
            .previous_recinfo(format(previous_recinfo))
            .productcode(productcode)
            .recinfo(format(logInfo.getRecInfo()))
            .rowindex(StringUtils.string2Int(logInfo.getRowindex(), -1))
            .userpkg(format(logInfo.getUserStatus()))
            .thirdobjectid(logInfo.getThirdobjectid())
            .videoid(format(videoid))
            .build());
    }

    /**
     * 上报204000
     */
    public static void report_204000(String component, String productcode, LogVideoInfo info) {
        // Delegates with an empty launch time length and no LogInfo, so neither launch_timelength
        // nor posindex is set on the record.
        report_204000(component, productcode, info, "", null);
    }

    /**
     * 上报204000
     */
    public static void report_204000(String component, String productcode, LogVideoInfo info, String launchTimelength, LogInfo logInfo) {
        // Nothing is sent without video info.
        if (null == info) {
            return;
        }

        // Numeric fields are parsed from the info strings with -1 passed as the fallback. isbuy,
        // ispositive, issingle, mediatitle and this first mediatypecode are copied as they are.
        PlayOperationLogInfo.Builder builder = new PlayOperationLogInfo.Builder()
            .addition(addition())
            .actiontype(StringUtils.string2Int(info.getActiontype(), -1))
            .mtype(format(info.getMtype()))
            .algid(format(info.getAlgid()))
            .component(component)
            .curpageid(format(info.getCurpageid()))
            .curpagetype(format(info.getCurpagetype()))
            .duration(StringUtils.string2Long(info.getDuration(), -1))
            .endtype(StringUtils.string2Int(info.getEndtype(), -1))
            .isall(StringUtils.string2Int(info.getIsall(), -1))
            .isbuy(info.isbuy)
            .isdrm(StringUtils.string2Int(info.getIsDrm(), -1))
            .isexercise(StringUtils.string2Int(info.getIsexercise(), -1))
            .ispositive(info.ispositive)
            .issingle(info.issingle)
            .isvideofee(format(info.isvideofee))
            .launch_type(format(info.getLaunch_type()))
            .mediaid(format(info.getMediaid()))
            .mediapaytype(StringUtils.string2Int(info.getMediapaytype(), -1))
            .mediatitle(info.mediatitle)
            .mediatype(StringUtils.string2Int(info.getMediatype(), -1))
            .mediatypecode(info.mediatypecode)
            .original(format(info.getOriginal()))
            .parentid(format(info.getParentid()))
            .parenttype(format(info.getParenttype()))
            .paymentid(format(info.getPaymentid()))
            .playmode(format(info.getPlaymode()))
            .previous_recinfo(format(info.previous_recinfo))
            .productcode(productcode)
            .secondvender(format(info.secondvender))
            .smallduration(format(info.getSmallduration()))
            .srcpackagename(format(info.getSrcpackagename()))
            .vendorid(format(info.getVendorid()))
            .videoid(format(info.getVideoid()))
            .videoquality(StringUtils.string2Int(info.getVideoquality(), -1))
            .wxpushsrc(StringUtils.string2Int(info.getWxpushsrc(), -1));

        // Runs after the base fields are set. When the duration check passes, this resets
        // mediatypecode and previous_recinfo to their formatted values and adds the channel,
        // column and sequence fields.
        buildFromLogVideoInfo(productcode, info, builder);

        // launch_timelength, extra and posindex are set last and only when a value exists; an
        // empty extra leaves the builder's extra unset instead of writing "-1".
        if (!TextUtils.isEmpty(launchTimelength)) {
            builder.launch_timelength(launchTimelength);
        }
        if (!TextUtils.isEmpty(info.getExtra())) {
            builder.extra(info.getExtra());
        }
        // posindex comes only from the optional LogInfo, parsed with -1 as the fallback.
        if (logInfo != null) {
            builder.posindex(StringUtils.string2Int(logInfo.getPosindex(), -1));
        }
        LogReporter.getInstance().report(builder.build());
    }

    /**
     * Adds the channel, navigation, column, timing and sequence fields only when
     * Report204000Helper accepts info.duration for this product code. For product codes "21" and
     * "2" with a duration outside 0 to 14400, or one that cannot be parsed, these fields are
     * omitted but the report is still sent.
     */
    private static void buildFromLogVideoInfo(String productcode, LogVideoInfo info, PlayOperationLogInfo.Builder builder) {
        if (Report204000Helper.isValidVideoDuration(productcode, info.duration)) {
            builder.channelid(NullUtils.isNotEmpty(info.getChannelid()) ? info.getChannelid() : PARAM_DEFAULT)
                .navid(StringUtils.string2Long(info.getNavid(), -1))
                .columnid(format(info.getColumnid()))
                .mediatypecode(format(info.getMediatypecode()))
                .timelength(format(info.getTimelength()))
                .ptype(format(info.getPtype()))
                .recinfo(format(info.getRecinfo()))
                .playsequenceid(format(info.getPlaysequenceid()))
                .previous_recinfo(format(info.previous_recinfo));

            // Each optional field below is copied only when non-empty; isvertical is also parsed
            // to an int with -1 as the fallback.
            if (!TextUtils.isEmpty(info.end_timelength)) {
                builder.end_timelength(info.end_timelength);
            }
            if (!TextUtils.isEmpty(info.common_params)) {
                builder.common_params(info.common_params);
            }
            if (!TextUtils.isEmpty(info.getSourceType())) {
                builder.sourcetype(info.getSourceType());
            }
            if (!TextUtils.isEmpty(info.getSid())) {
                builder.sid(info.getSid());
            }
            if (!TextUtils.isEmpty(info.getActiveendtype())) {
                builder.activeendtype(info.getActiveendtype());
            }
            if (!TextUtils.isEmpty(info.getStatus())) {
                builder.status(info.getStatus());
            }
            if (!TextUtils.isEmpty(info.getIsvertical())) {
                builder.isvertical(StringUtils.string2Int(info.getIsvertical(), -1));
            }
            if (!TextUtils.isEmpty(info.getFitnesstype())) {
                builder.fitnesstype(info.getFitnesstype());
            }
            if (!TextUtils.isEmpty(info.getIsafterexercise())) {
                builder.isafterexercise(info.getIsafterexercise());
            }
        }
    }

    /**
     * 上报207004
     *
     * @param productcode
     * @param mediaid
     * @param videoid
     * @param vword       语音指令文本
     * @param type        vtype
     * @param plaParams   vplaytype
     * @param params      extra
     */
    public static void report_207004(String productcode, String mediaid, String videoid, String vword, String type, String plaParams, String params) {
        // vwords is passed unformatted while the other strings are formatted; vplaytype and vtype
        // are parsed from strings with -1 passed as the fallback.
        LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
            .extra(format(params))
            .mediaid(format(mediaid))
            .productcode(productcode)
            .videoid(format(videoid))
            .vplaytype(StringUtils.string2Int(plaParams, -1))
            .vtype(StringUtils.string2Int(type, -1))
            .vwords(vword)
            .build());

    }

    /**
     * 模板异常上报(99009)上报
     */
    public static void report_099009(String curpageinfo, String pageinfo, String failuretype, String tabid,
        String typename, String sidebarid,
        String columnid, String templateid,
        int mincardnum) {

        // Each field is formatted once so the template-skip record and the system exception record
        // below carry identical values; templateid is left as given in both.
        String failuretypeNew = format(failuretype);
        String curpageinfoNew = format(curpageinfo);
        String pageinfoNew = format(pageinfo);
        String typenameNew = format(typename);
        String tabidNew = format(tabid);
        String sidebaridNew = format(sidebarid);
        String columnidNew = format(columnid);

        // Product code, component and detailmessage are fixed at "-1", and DefaultExtraObj
        // supplies the record's extra object.
        LogReporter.getInstance().report(new TemplateSkipLogInfo.Builder()
                .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                .component(PARAM_DEFAULT)
                .productcode(PARAM_DEFAULT)
                .failuretype(failuretypeNew)
                .curpageinfo(curpageinfoNew)
                .pageinfo(pageinfoNew)
                .typename(typenameNew)
                .tabid(tabidNew)
                .sidebarid(sidebaridNew)
                .columnid(columnidNew)
                .templateid(templateid)
                .mincardnum(mincardnum)
                .detailmessage(PARAM_DEFAULT).build());

        // 同样的信息再以系统异常日志上报一次
        Map<String, String> reserveMsgMap = new HashMap<>();
        // Keys mirror the builder field names; mincardnum is turned into a string, so 3 becomes
        // "3".
        reserveMsgMap.put("failuretype", failuretypeNew);
        reserveMsgMap.put("curpageinfo", curpageinfoNew);
        reserveMsgMap.put("pageinfo", pageinfoNew);
        reserveMsgMap.put("typename", typenameNew);
        reserveMsgMap.put("tabid", tabidNew);
        reserveMsgMap.put("sidebarid", sidebaridNew);
        reserveMsgMap.put("columnid", columnidNew);
        reserveMsgMap.put("templateid", templateid);
        reserveMsgMap.put("mincardnum", String.valueOf(mincardnum));
        reserveMsgMap.put("detailmessage", PARAM_DEFAULT);
        // Sends the same values as a system exception log with codes "099" and "009" and "-1" for
        // the other identifiers.
        LogReportManager.getInstance().getReporter().sysReportExceptionLogInfo("-1", "-1", "099", "009", "-1", "-1", null, reserveMsgMap);

    }


    /**
     * Parameter bean for the bean-based report_202000. Each add method sets one field and returns
     * the bean for chaining, while elementId, elementViewMsg and elementType have no add method
     * and are assigned directly.
     */
    public static class ReportBean202000 {
        public String curpageid;
        public String curpagetype;
        public String extra;
        public String extracode;
        public String objectid;
        public String objecttype;
        public String original;
        public String parentid;
        public String parenttype;
        public String userpkg;
        public String elementId;
        public Map<String, String> elementViewMsg;
        public String elementType;

        public ReportBean202000 addExtra(String param) {
            this.extra = param;
            return this;
        }

        public ReportBean202000 addCurPageType(String param) {
            this.curpagetype = param;
            return this;
        }

        public ReportBean202000 addCurPageId(String param) {
            this.curpageid = param;
            return this;
        }

        public ReportBean202000 addObjectType(String param) {
            this.objecttype = param;
            return this;
        }

        public ReportBean202000 addObjectID(String param) {
            this.objectid = param;
            return this;
        }

        public ReportBean202000 addOriginal(String param) {
            this.original = param;
            return this;
        }

        public ReportBean202000 addParentId(String param) {
            this.parentid = param;
            return this;
        }

        public ReportBean202000 addParentType(String param) {
            this.parenttype = param;
            return this;
        }

        public ReportBean202000 addExtraCode(String param) {
            this.extracode = param;
            return this;
        }

        public ReportBean202000 addUserPkg(String param) {
            this.userpkg = param;
            return this;
        }
    }

    /**
     * Parameter bean for report_200002, with chainable add methods for some fields. view,
     * activity, pageId, the view and activity extras, qrcodeid, userpkg and isreturnshow are
     * assigned directly.
     */
    public static class ReportBean200002 {
        public View view;
        public Activity activity;
        public String curpageid;
        public String curpagetype;
        public String eventresult;
        public String extra;
        public String parentid;
        public String parenttype;
        public String qrcodeid;
        /**
         * Passed unchanged to the report as the show duration; it is not formatted or
         * range-checked.
         */
        public long showduration;
        public String userpkg;
        public String pageId;
        public Map<String, String> extendViewMsg;
        public Map<String, String> extendActivityMsg;
        public String vsessionId;
        public int isreturnshow;
        /**
         * Read by report_200002 as the event tick; zero or negative means the time of reporting is
         * used instead.
         */
        public long elapsedRealtime;
        public String common_params;

        public ReportBean200002 addCurPageType(String param) {
            this.curpagetype = param;
            return this;
        }

        public ReportBean200002 addCurPageId(String param) {
            this.curpageid = param;
            return this;
        }

        public ReportBean200002 addShowDuration(long param) {
            this.showduration = param;
            return this;
        }

        public ReportBean200002 addEventResult(String param) {
            this.eventresult = param;
            return this;
        }

        public ReportBean200002 addParentType(String param) {
            this.parenttype = param;
            return this;
        }

        public ReportBean200002 addParentId(String param) {
            this.parentid = param;
            return this;
        }

        public ReportBean200002 addVsessionID(String vsessionId) {
            this.vsessionId = vsessionId;
            return this;
        }

        public ReportBean200002 addExtra(String param) {
            this.extra = param;
            return this;
        }

        /**
         * A value that is not above zero is ignored when the report is built.
         */
        public ReportBean200002 addElapsedRealtime(long param) {
            this.elapsedRealtime = param;
            return this;
        }


    }

    /**
     * Maps null or empty to "-1" and returns anything else unchanged, so "" gives "-1" and "5"
     * gives "5". A string of spaces is not empty and passes through.
     */
    public static String format(String src) {
        return TextUtils.isEmpty(src) ? PARAM_DEFAULT : src;
    }

    /**
     * Serializes an AdditionInfo, with processId set to the current process id, into JSON;
     * report_201000 and report_204000 call this for each report.
     */
    public static String addition() {
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.processId = String.valueOf(android.os.Process.myPid());

        return JsonUtil.serialize(additionInfo);
    }

    /**
     * 统一产品码与上报产品码翻译
     *
     * @param product
     * @return
     */
    public static String translateProductCode(Product product) {
        // A null product is treated as VOD.
        if (null == product) {
            product = Product.VOD;
        }
        String productCode = null;
        // Lookup order is the unified table, then the unique table, then ACCOUNT, then SUPERAPP
        // for anything else. For example, KID misses the unified map and resolves to
        // ProductCode.KID, while a Product in neither table that is not ACCOUNT yields the
        // SUPERAPP code.
        ProductCode unifiedProductCode = sUnifiedProductMap.get(product);
        if (unifiedProductCode != null) {
            productCode = unifiedProductCode.getType();
        } else {
            ProductCode uniqueProductCode = sUniqueProductMap.get(product);
            if (uniqueProductCode != null) {
                productCode = uniqueProductCode.getType();
            } else if (product == Product.ACCOUNT) {
                // productCode is still null on this path, so the ACCOUNT code is always assigned
                // here, as is the SUPERAPP code in the branch below.
                if (TextUtils.isEmpty(productCode)) {
                    productCode = ProductCode.ACCOUNT.getType();
                }
            } else {
                if (TextUtils.isEmpty(productCode)) {
                    productCode = ProductCode.SUPERAPP.getType();
                }
            }
        }
        // A code whose type is null or empty is returned as "-1".
        return format(productCode);
    }

    /**
     * 204000 助手类
     */
    public static class Report204000Helper {
        /**
         * duration的有效范围：大于等于0且小于等于14400
         */
        private static final long VIDEO_DURATION_MIN = 0L;
        /**
         * Both bounds are inclusive: "0" and "14400" pass, while "14401" and "-2" fail.
         */
        private static final long VIDEO_DURATION_MAX = 14400L;

        /**
         * 检查reportLogInfo_204000所需信息，仅对产品码"21"和"2"校验duration
         */
        public static boolean isValidVideoDuration(String productcode, String videoDuration) {
            // Any other product code, including null, is accepted without looking at the duration.
            if (!"21".equals(productcode) && !"2".equals(productcode)) {
                return true;
            }
            // The "-1" placeholder counts as valid without parsing.
            if (TextUtils.equals(videoDuration, PARAM_DEFAULT)) {
                return true;
            }
            // Anything else must parse as a long within the bounds. A null, empty or non-numeric
            // string throws, is logged and is rejected.
            try {
                long t = Long.parseLong(videoDuration);
                return !(t < VIDEO_DURATION_MIN || t > VIDEO_DURATION_MAX);
            } catch (Throwable e) {
                LogUtil.e(TAG, e);
                return false;
            }
        }

    }

}
