/*
 * Attaches exposure logging data to views and reads it back to build exposure records.
 * setViewLogTag wraps a LogInfo, product code and show timestamp in a TileShowBean inside an
 * ItemBean, and stores it on the view under the view-data tag key. getExposureData and
 * getViewLogInfo read that same tag, so a view yields nothing until it has been tagged.
 * getExposureData turns the stored beans into a RightsCardExposureInfo and returns null when any
 * link is missing. exposureTrace starts or stops ExposureManager tracking for a container, and the
 * remaining helpers build the content_params JSON and the page map used in reports.
 */
package com.ju.component.rights.ui.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 权益曝光辅助类
 */
public class RightsExposureHelper {
    private static final String TAG = "RightsExposureHelper";

    /**
     * 提取组件中的数据，根据数据组装生成相应的trace log
     *
     * @param view 当前view
     * @return exposure info实例
     */
    public static IExposureInfo getExposureData(View view) {
        // The tag is read under the same key that setViewLogTag writes; a null tag or any type
        // other than ItemBean falls through to the null return.
        Object tag = view.getTag(IdHelp.getViewDataTag());
        if (tag instanceof ItemBean) {
            return getExposureInfo((ItemBean) tag);
        }
        LogUtil.d(TAG, "getExposureData not set logData");
        return null;
    }

    /**
     * Returns null when the ItemBean has no TileShowBean, when that bean has no LogInfo, or when
     * building the log throws. The exception is only logged as a warning, so a bad record never
     * breaks exposure tracking.
     */
    private static IExposureInfo getExposureInfo(ItemBean itemBean) {
        TileShowBean showBean = itemBean.getTag();
        if (null == showBean) {
            return null;
        }
        LogInfo logInfo = showBean.getLogInfo();
        if (null == logInfo) {
            return null;
        }

        try {
            RightsCardExposureLog log = createExposureLog(showBean, logInfo);
            return new RightsCardExposureInfo(log);
        } catch (Exception e) {
            LogUtil.w(TAG, "getExposureInfo: ", e.getMessage());
        }

        return null;
    }

    /**
     * Takes the page, parent, object and extra fields from LogInfo, and the show timestamp and
     * product code from the show bean. Many arguments are plain strings, so their order must match
     * the RightsCardExposureLog constructor exactly.
     */
    private static RightsCardExposureLog createExposureLog(TileShowBean showBean, LogInfo logInfo) {
        return new RightsCardExposureLog(
                logInfo.getCurpagetype(),
                logInfo.getCurpageid(),
                showBean.getShowts(),

                logInfo.getParenttype(),
                logInfo.getParentid(),
                showBean.getProductCode(),

                logInfo.getObjecttype(),
                logInfo.getObjectid(),
                logInfo.getOriginal(),
                logInfo.getAlgid(),
                logInfo.getRecInfo(),
                logInfo.qrcodeid,
                logInfo.uniqueid,
                logInfo.common_params,
                logInfo.elementid,
                logInfo.elementType,
                logInfo.extendViewMap,
                logInfo.getExtra(),
                logInfo.userpkg,
                logInfo.content_params
        );
    }

    /***
     * 控制曝光(ExposureManager)跟踪开关
     *
     * @param activity           当前Activity
     * @param containerInterface 带曝光View的对象(一般是ViewPager,ListView或者ScrollView等)
     * @param isStart            true，添加跟踪； false，停止跟踪
     */
    public static void exposureTrace(Activity activity, IExposureExternalContainer containerInterface,
                                     boolean isStart) {
        // With a null argument it logs an error and returns, and ExposureManager is never called.
        if (null == activity || null == containerInterface) {
            LogUtil.e(TAG, "exposureTrace, invalid param, activity:", activity,
                    ", container:", containerInterface);
            return;
        }

        LogUtil.i(TAG, "exposureTrace, activity:", activity,
                ", container:", containerInterface,
                ", start:", isStart);
        if (isStart) {
            ExposureManager.startTrace(activity, containerInterface);
        } else {
            ExposureManager.stopTrace(activity, containerInterface);
        }
    }


    /**
     * Builds fresh beans on every call, which replaces any earlier tag on the view. If pos is null
     * the beans are built and then dropped.
     */
    public static void setViewLogTag(View pos, LogInfo logInfo, String productCode, String showTs) {
        ItemBean itemBean = new ItemBean();
        TileShowBean showBean = new TileShowBean();

        showBean.setLogInfo(logInfo);
        showBean.setProductCode(productCode);
        showBean.setShowts(showTs);

        itemBean.setTag(showBean);
        if (null != pos) {
            pos.setTag(IdHelp.getViewDataTag(), itemBean);
        }
    }

    /**
     * 根据文案，广告图为参数构建contentParams
     * @param copywriting 文案
     * @param posterurl 广告图url
     * @return 符合规范的content_params，只保留文案和广告图url字段
     */
    private static String getContentParam(String copywriting, String posterurl) {
        // Empty or null values are left out of the JSON. For example, copywriting "A" with an
        // empty posterurl gives {"copywriting":"A"}, and two empty values give "{}".
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(copywriting)) {
            map.put("copywriting", copywriting);
        }
        if (!TextUtils.isEmpty(posterurl)) {
            map.put("posterurl", posterurl);
        }
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }

    /**
     * 通用的构建文案和广告图content_params的方法, 仅当elementType是VIP
     */
    public static String getContentParam(String elementType, String vipType, String copywriting, String posterurl) {
        // Params are built only when elementType is exactly "VIP" and vipType is empty or "-1".
        // Every other case returns an empty string, e.g. ("VIP", "2", ...) gives "".
        if (TextUtils.equals("VIP", elementType)) {
            if (TextUtils.isEmpty(vipType) || TextUtils.equals("-1", vipType)) {
                return getContentParam(copywriting, posterurl);
            } else {
                LogUtil.d(TAG, "getContentParam, do nothing cause has set");
            }
        } else {
            LogUtil.d(TAG, "getContentParam, do nothing cause elementType is not VIP");
        }
        return "";
    }

    /**
     * 获取view中的LogInfo对象
     */
    public static LogInfo getViewLogInfo(View view) {
        if (null == view) {
            return null;
        }
        // Follows the same tag path as getExposureData but returns the raw LogInfo, or null at any
        // missing link.
        Object object = view.getTag(IdHelp.getViewDataTag());
        LogInfo logInfo = null;
        if(object instanceof ItemBean) {
            TileShowBean bean = ((ItemBean) object).getTag();
            if(bean!=null) {
                logInfo = bean.getLogInfo();
            }
        }
        return logInfo;
    }

    /**
     * 封装页面id和页面属性
     */
    public static Map<String, String> getExposureExMap(String pageId, Map<String, String> extendMap) {
        // pageId is stored as given, even when it is null, and extendMap is flattened to one
        // string by PageNode.mapToStr.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", pageId);
        map.put("pageextendviewmapstr", PageNode.mapToStr(extendMap));
        return map;
    }
}
