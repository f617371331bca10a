/*
 * Helpers for member exposure and reporting. exposureTrace and updateExposure drive
 * ExposureManager for an activity and container pair, and only log when either is null.
 * buildItemBean and setViewTag wrap a LogInfo, product code and show timestamp in an ItemBean and
 * store it under the shared view-data tag, where ExposureTextView reads it back. getElementId and
 * getElementType resolve an element's id or type from its LogInfo and fall back to
 * ReportElementTypeHelper. getContentParam builds a JSON content param only for VIP elements that
 * do not have one yet, and reportV2_202000 turns a LogInfo into a SecondPageClickLogInfo record
 * sent through LogReporter.
 */
package com.ju.component.member.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.middleware.utils.StringUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExposureUtils {

    private static final String TAG = "Member-ExposureUtils";

    /**
     * 开始/暂停埋点曝光探测
     */
    public static void exposureTrace(Activity activity, IExposureExternalContainer container, boolean isStart) {
        // Both arguments are required; if either is null, tracing is neither started nor stopped
        // and only an error is logged.
        if (activity == null || container == null) {
            LogUtil.e(TAG, "exposureTrace, invalid param, activity:", activity, ", container:", container);
        } else {
            LogUtil.i(TAG, "exposureTrace, activity:", activity, ", container:", container, ", start:", isStart);
            if (isStart) {
                ExposureManager.startTrace(activity, container);
            } else {
                ExposureManager.stopTrace(activity, container);
            }
        }
    }

    /**
     * 构建一个 ItemBean
     * @param logInfo
     * @param productCode
     * @param showTs
     * @return
     */
    public static ItemBean buildItemBean(LogInfo logInfo, String productCode, String showTs) {
        // The TileShowBean goes into the ItemBean's tag, not a view's; setViewTag then attaches
        // the ItemBean itself to a view.
        ItemBean itemBean = new ItemBean();
        TileShowBean data = new TileShowBean();
        data.setLogInfo(logInfo);
        data.setProductCode(productCode);
        data.setShowts(showTs);
        itemBean.setTag(data);
        return itemBean;
    }

    /**
     * 设置View 的 Tag
     * @param itemBean
     * @param view
     */
    public static void setViewTag(ItemBean itemBean, View view) {
        // Uses the IdHelp view-data key, the same key ExposureTextView.getExposureData reads, so
        // an ItemBean set here makes that view delegate to ExposureHelper; a null view throws
        // NullPointerException.
        view.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    /**
     * 获取 cotent_param 字段内容
     * @param copywriting
     * @param posterUrl
     * @return
     */
    private static String getContentParam(String copywriting, String posterUrl) {
        // Only non-empty inputs become keys; for example, copywriting "abc" with an empty
        // posterUrl yields {"copywriting":"abc"}.
        Map<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(copywriting)) {
            hashMap.put(ExposureElementUtil.COPY_WRITING, copywriting);
        }
        if (!TextUtils.isEmpty(posterUrl)) {
            hashMap.put(ExposureElementUtil.POSTER_URL, posterUrl);
        }
        // When both inputs are empty, the result is the empty string, not "{}".
        if (hashMap.isEmpty()) {
            LogUtil.d(TAG, "getContentParam, map is null, return empty.");
            return "";
        } else {
            return new JSONObject(hashMap).toString();
        }
    }

    /**
     * 获取 cotent_param 字段内容
     * @param elementType
     * @param oldValue
     * @param copywriting
     * @param posterUrl
     * @return
     */
    public static String getContentParam(String elementType, String oldValue, String copywriting,
            String posterUrl) {
        // Returns empty unless elementType is exactly "VIP" and oldValue is empty or "-1", so an
        // already-set value is never replaced; for example, ("VIP", "-1", "abc", null) gives
        // {"copywriting":"abc"}, while ("VIP", "x", "abc", null) gives "".
        String contentParam = "";
        if (TextUtils.equals("VIP", elementType)) {
            if (TextUtils.isEmpty(oldValue) || TextUtils.equals("-1", oldValue)) {
                contentParam = getContentParam(copywriting, posterUrl);
            } else {
                LogUtil.d(TAG, "getContentParam, do nothing cause has set");
            }
        } else {
            LogUtil.d(TAG, "getContentParam, do nothing cause elementType is not VIP");
        }
        return contentParam;
    }

    /**
     * 视图曝光数据获取具体元素id
     * @param tileShowBean
     * @return
     */
    public static String getElementId(TileShowBean tileShowBean) {
        // A non-empty LogInfo.elementid wins; otherwise the id is looked up from the bean's type,
        // subtype and product codes, and a null bean yields "".
        String elementid = "";
        if (tileShowBean != null) {
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo != null) {
                elementid = logInfo.elementid;
            }
            if (TextUtils.isEmpty(elementid)) {
                elementid = ReportElementTypeHelper.getElementId(tileShowBean.getTypeCode(),
                        tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            }
        }
        return elementid;
    }

    /**
     * 视图曝光数据获取元素类型
     * @param tileShowBean
     * @return
     */
    public static String getElementType(TileShowBean tileShowBean) {
        // Uses the same precedence as getElementId; unlike the three-string overload below, no
        // "OTHER" default is applied here.
        String elementType = "";
        if (tileShowBean != null) {
            LogInfo logInfo = tileShowBean.getLogInfo();
            if (logInfo != null) {
                elementType = logInfo.elementType;
            }
            if (TextUtils.isEmpty(elementType)) {
                elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(),
                        tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
            }
        }
        return elementType;
    }

    /**
     * 上报埋点信息V2, 20_20_0_0_0
     * @param sender 发送者View
     * @param productCode
     * @param logInfo
     */
    public static void reportV2_202000(View sender, String productCode, final LogInfo logInfo) {
        // A null logInfo sends nothing. Most fields pass through MdexReportUtils.format, component
        // and ip are fixed at "-1", posindex and rowindex are converted with -1 as the default,
        // and productCode comes from the argument rather than from logInfo.
        if (logInfo != null) {
            SecondPageClickLogInfo.Builder reportInfoBuilder = new SecondPageClickLogInfo.Builder()
                    .content_params(logInfo.content_params)
                    .elementView(sender, logInfo.elementid, logInfo.extendViewMap)
                    .elementtype(logInfo.elementType)
                    .algid(MdexReportUtils.format(logInfo.getAlgid()))
                    .columnid(MdexReportUtils.format(logInfo.getColumnid()))
                    .component("-1")
                    .curpageid(MdexReportUtils.format(logInfo.getCurpageid()))
                    .curpagetype(MdexReportUtils.format(logInfo.getCurpagetype()))
                    .extra(MdexReportUtils.format(logInfo.getExtra()))
                    .extracode(MdexReportUtils.format(logInfo.getExtraCode()))
                    .ip("-1")
                    .objectid(MdexReportUtils.format(logInfo.getObjectid()))
                    .objecttype(MdexReportUtils.format(logInfo.getObjecttype()))
                    .original(MdexReportUtils.format(logInfo.getOriginal()))
                    .parentid(MdexReportUtils.format(logInfo.getParentid()))
                    .parenttype(MdexReportUtils.format(logInfo.getParenttype()))
                    .posindex(StringUtils.string2Int(logInfo.getPosindex(), -1))
                    .previous_recinfo(MdexReportUtils.format(logInfo.previous_recinfo))
                    .productcode(productCode)
                    .recinfo(MdexReportUtils.format(logInfo.getRecInfo()))
                    .rowindex(StringUtils.string2Int(logInfo.getRowindex(), -1))
                    .userpkg(MdexReportUtils.format(logInfo.getUserStatus()));

            // Set only when non-empty, so an empty common_params is never passed to the builder.
            if (!TextUtils.isEmpty(logInfo.common_params)) {
                reportInfoBuilder.common_params(logInfo.common_params);
            }
            LogReporter.getInstance().report(reportInfoBuilder.build());
        }
    }

    /**
     * 更新曝光
     *
     * @param activity
     * @param container
     */
    public static void updateExposure(final Activity activity, final IExposureExternalContainer container) {
        // Same null guard as exposureTrace, but logged as a warning.
        if (activity == null || container == null) {
            LogUtil.w(TAG, "updateExposure, invalid context:", activity, ", OR container:", container);
        } else {
            LogUtil.d(TAG, "updateExposure");
            // 切换连续曝光状态 11 的开/关，触发一次曝光刷新
            ExposureManager.changeContinuousState(activity, container, 11, true);
            // On has to come before off so that the state ends disabled after the refresh.
            ExposureManager.changeContinuousState(activity, container, 11, false);
        }
    }

    /**
     * 获取埋点元素类型
     * @param typeCode
     * @param subTypeCode
     * @param productCode
     * @return
     */
    public static String getElementType(String typeCode, String subTypeCode, String productCode) {
        // Unlike the TileShowBean overload, an empty or null lookup result becomes "OTHER", so
        // this method never returns empty.
        String elementType = ReportElementTypeHelper.getElementType(typeCode, subTypeCode, productCode);
        if (TextUtils.isEmpty(elementType)) {
            elementType = "OTHER";
        }
        return elementType;
    }

    /**
     *
     * 获取曝光额外参数
     * @param pageId
     * @param extendViewMap
     * @return
     */
    public static Map<String, String> getExposureExMap(String pageId, Map<String, String> extendViewMap) {
        // Builds a new map on each call with exactly two entries: pageid as given (null or empty
        // included) and the extend map serialized by PageNode.mapToStr.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("pageid", pageId);
        infoMap.put("pageextendviewmapstr", PageNode.mapToStr(extendViewMap));

        return infoMap;
    }
}
