/*
 * Builds the exposure record for a view from the ItemBean stored in its data tag. The public
 * overloads all funnel into the four-argument getExposureData, which fills defaults (empty
 * contentParam, null LogInfo, overrideI false) and passes to getExposureInfo. That method resolves
 * a LogInfo and derives the channel category. It then builds a CardExposureLog through
 * createExposureLog, copies further LogInfo fields onto it and wraps it in a CardExposureInfo.
 * Template data and card titles are gathered only when the exposure debug log level is on.
 */
package com.ju.middleware.ui.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.ChannelRequestIdUtils;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;

/**
 * 曝光信息提供器
 */
public class ExposureHelper {

    /**
     * Read once at class load from the exposure log tag, so a level changed later takes effect
     * only in a new process; it gates the template-data lookup and the card-title extraction.
     */
    public static final boolean DEBUG = Log.isLoggable("exposure", Log.DEBUG);

    /**
     * 从View上面获取曝光信息
     */
    public static IExposureInfo getExposureData(View view, String contentParam, LogInfo logInfo, boolean overrideI) {
        Object object = null;
        // A failing getTag is logged and leaves object null, which then takes the non-ItemBean
        // path and returns null.
        try {
            object = view.getTag(IdHelp.getViewDataTag());
        } catch (Exception e) {
            LogUtil.e("ExposureHelper", "get tag fail", e.getMessage());
        }
        Object data = null;
        if (DEBUG) {
            data = view.getTag(IdHelp.getTemplateDataTag());
        }
        // A null tag or any other tag type returns null after a warning.
        if (object instanceof ItemBean) {
            return getExposureInfo((ItemBean) object, data, contentParam, logInfo, overrideI);
        }
        LogUtil.w("ExposureHelper", "getExposureData: object not instanceof ItemBean, object = ", object, " view is ", view);
        return null;
    }

    public static IExposureInfo getExposureData(View view, String contentParam, LogInfo logInfo) {
        return getExposureData(view, contentParam, logInfo, false);
    }

    /**
     * Passes a null LogInfo, so the one on the ItemBean's TileShowBean is used.
     */
    public static IExposureInfo getExposureData(View view, String contentParam) {
        return getExposureData(view, contentParam,null);
    }

    /**
     * Shortest form: contentParam is the empty string, which getExposureInfo treats as empty and
     * replaces with logInfo.getExtra().
     */
    public static IExposureInfo getExposureData(View view) {
        return getExposureData(view, "");
    }

    private static IExposureInfo getExposureInfo(ItemBean itemBean, Object templateData, String contentParam, LogInfo logInfo, boolean overrideI) {

        TileShowBean showBean = itemBean.getTag();
        if (showBean == null) {
            return null;
        }

        // A LogInfo supplied by the caller takes precedence; only a null one is replaced with the
        // show bean's.
        if (logInfo == null) {
            logInfo = showBean.getLogInfo();
        }

        // cardTitle is the empty string unless DEBUG is on and templateData is a TemplateData.
        String cardTitle = debug(itemBean, templateData, logInfo);

        try {
            //曝光渠道为 navid，有 channelid 时为 navid_channelid
            String userSelectCategory =
                    TextUtils.isEmpty(logInfo.getChannelid())
                            ? logInfo.getNavid()
                            : logInfo.getNavid() + "_" + logInfo.getChannelid();
            // Example: navid home with channelid 12 gives home_12; an empty channelid gives home;
            // a null navid with an empty channelid becomes the empty string.
            if (userSelectCategory == null) userSelectCategory = "";

            // Positional arguments: algInfo is always the empty string, recInfo is contentParam
            // when non-empty and logInfo.getExtra() otherwise, and thirdObjectId is passed here
            // and is also set in formatted form below.
            CardExposureLog exposureLog =
                    createExposureLog(showBean,
                            logInfo,
                            "",
                            userSelectCategory,
                            cardTitle,
                            TextUtils.isEmpty(contentParam) ? logInfo.getExtra() : contentParam,
                            overrideI ,
                            logInfo.getThirdobjectid());

            exposureLog.feed_curpageid = logInfo.getFeed_curpageid();
            exposureLog.feed_curpagetype = logInfo.getFeed_curpagetype();
            exposureLog.feed_form = logInfo.getFeed_form();
            exposureLog.thirdobjectid = CardExposureLog.format(logInfo.getThirdobjectid());
            exposureLog.mtype = CardExposureLog.format(logInfo.mtype);
            exposureLog.common_params = CardExposureLog.format(logInfo.common_params);
            exposureLog.subobjectid = CardExposureLog.format(logInfo.getSubobjectid());

            // A mapToStr failure is logged and leaves extendviewmsg unassigned here; a null map
            // writes -1.
            if (logInfo.extendViewMap != null) {
                try {
                    exposureLog.extendviewmsg = PageNode.mapToStr(logInfo.extendViewMap);
                } catch (Exception e) {
                    LogUtil.e("ExposureHelper",e.getMessage());
                }
            } else {
                exposureLog.extendviewmsg = "-1";
            }

            //曝光的元素
            MdexReportUtils.setDefaultElementInfo(logInfo,showBean);
            exposureLog.elementid = CardExposureLog.format(logInfo.elementid);
            exposureLog.elementtype = CardExposureLog.format(logInfo.elementType);
            exposureLog.content_params = CardExposureLog.format(logInfo.content_params);
            return new CardExposureInfo(exposureLog);
        } catch (Exception e) {
            LogUtil.w("ExposureHelper", "getExposureInfo: ", e.getMessage());
        }
        return null;
    }

    /**
     * The argument order must match CardExposureLog's positional constructor; the bare empty
     * string between parent id and row index is passed unchanged.
     */
    private static CardExposureLog createExposureLog(TileShowBean showBean,
                                                     LogInfo logInfo,
                                                     String algInfo,
                                                     String userSelectCategory,
                                                     String cardTitle,
                                                     String recInfo,
                                                     boolean overrideI, String thirdObjectId) {
        return new CardExposureLog(
                logInfo.getNavid(),
                logInfo.getChannelid(),
                ChannelRequestIdUtils.getChannelRequestId(userSelectCategory),
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                showBean.getShowts(),
                //获取该数据的容器类型
                logInfo.getParenttype(),
                //获取该数据的容器ID
                logInfo.getParentid(),
                "",
                //获取曝光数据行号
                logInfo.getRowindex(),
                //获取该数据的容器模板号
                logInfo.getColumnid(),
                //获取该数据的的行内位置号
                logInfo.getPosindex(),
                //厂商标记
                showBean.getProductCode(),
                //数据的类型
                logInfo.getObjecttype(),
                //数据的ID
                logInfo.getObjectid(),
                //数据的原始位置
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getRecInfo(),
                algInfo,
                cardTitle,
                recInfo,
                overrideI,thirdObjectId);
    }

    /**
     * debug 曝光日志
     *
     * @param itemBean     业务数据
     * @param templateData ui数据
     * @param logInfo      log数据
     * @return cardTitle
     */
    private static String debug(ItemBean itemBean, Object templateData, LogInfo logInfo) {
        String cardTitle = "";
        // With DEBUG off this returns the empty string without touching its arguments, so logInfo
        // may be null here.
        if (DEBUG) {
            if (templateData instanceof TemplateData) {
                TemplateTitle templateTitle  = ((TemplateData) templateData).getTitle();
                String tempLateTitle = "";
                if (templateTitle != null) tempLateTitle = templateTitle.getTitle();
                // Example: template id 5 with title Movies gives TemplateID<5> TemplateTitle is
                // Movies; a null TemplateTitle leaves the suffix empty.
                String templateId = "TemplateID<" + ((TemplateData) templateData).getTempLateId() + "> TemplateTitle is " + tempLateTitle;
                if (itemBean.getShowInfo() != null) {
                    cardTitle = itemBean.getShowInfo().getTitle();
                }
                if (logInfo != null) {
                    LogUtil.w("ExposureHelper", "getExposureData: templateId=", templateId,
                            " cardTitle=", cardTitle,
                            " objectId=", logInfo.getObjectid(),
                            " original=", logInfo.getOriginal());
                }
            } else {
                LogUtil.w("ExposureHelper", "getExposureData: TemplateData is null");
            }
        }
        return cardTitle;
    }
}
