/*
 * Static helpers for account exposure reporting. They start or stop exposure tracing for a
 * container and wrap a LogInfo, product code and show time into an ItemBean that can be attached
 * to a view. They also resolve element id and type, falling back to ReportElementTypeHelper.
 * getExposureExMap builds a map of the page id and a string form of an extend map. No state is
 * kept between calls.
 */
package com.ju.component.account.ui.login.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;

public class AccountExposureUtils {

    private static final String TAG = "AccountExposureUtils";

    /**
     * 曝光开启或暂停
     *
     * @param activity          页面activity
     * @param exposureContainer 曝光对象
     * @param start             开启或暂停
     */
    public static void exposureTrace(Activity activity, IExposureExternalContainer exposureContainer, boolean start) {
        // A null activity or container logs an error and returns, so neither trace call is
        // reached.
        if (null == activity || null == exposureContainer) {
            LogUtil.e(TAG, "exposureTrace, invalid param, activity:", activity, ", container:", exposureContainer);
            return;
        }

        LogUtil.i(TAG, "exposureTrace, activity:", activity, ", container:", exposureContainer, ", start:", start);
        if (start) {
            ExposureManager.startTrace(activity, exposureContainer);
        } else {
            ExposureManager.stopTrace(activity, exposureContainer);
        }
    }

    /**
     * The ItemBean's tag carries a new TileShowBean holding the three values; setViewTag can then
     * store the bean on a view.
     */
    public static ItemBean  buildItemBean(LogInfo logInfo, String prodcutCode, String showTs) {
        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(logInfo);
        tileShowBean.setProductCode(prodcutCode);
        tileShowBean.setShowts(showTs);
        itemBean.setTag(tileShowBean);
        return itemBean;
    }

    public static void setViewTag(ItemBean bean, View view) {
        // A null view throws NullPointerException here.
        view.setTag(IdHelp.getViewDataTag(), bean);
    }

    /**
     * The LogInfo's elementid comes first. If the LogInfo is null or its elementid empty,
     * ReportElementTypeHelper supplies the id from type code, subtype code and product code. A
     * null bean returns "".
     */
    public static String getElementId(TileShowBean tileShowBean) {
        String elementId = "";
        if (tileShowBean != null) {
            if (tileShowBean.getLogInfo() != null) {
                elementId = tileShowBean.getLogInfo().elementid;
            }
            if (TextUtils.isEmpty(elementId)) {
                elementId = ReportElementTypeHelper.getElementId(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            }
        }

        return elementId;
    }

    /**
     * Uses the same lookup order for element type; a null bean gives "", with no "OTHER" default
     * unlike the three-argument overload.
     */
    public static String getElementType(TileShowBean tileShowBean) {
        String elementType = "";
        if (tileShowBean != null) {
            if (tileShowBean.getLogInfo() != null) {
                elementType = tileShowBean.getLogInfo().elementType;
            }
            if (TextUtils.isEmpty(elementType)) {
                elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            }
        }

        return elementType;
    }

    public static String getElementType(String typeCode, String subcode, String productCode) {
        String elementType = ReportElementTypeHelper.getElementType(typeCode, subcode, productCode);
        // A null or empty helper result becomes "OTHER".
        return TextUtils.isEmpty(elementType) ? "OTHER" : elementType;
    }

    /**
     * 获取曝光extMap
     * @param pageId 页面id
     * @param extendMap extendMap
     */
    public static Map<String, String> getExposureExMap(String pageId, Map<String, String> extendMap )
    {
        Map<String,String> ex = new HashMap<>();
        ex.put("pageid",pageId);
        // The extend map is stored as the string PageNode.mapToStr makes from it; pageId is stored
        // as given, even null, since HashMap allows null values.
        ex.put("pageextendviewmapstr", PageNode.mapToStr(extendMap));

        return ex;
    }

}
