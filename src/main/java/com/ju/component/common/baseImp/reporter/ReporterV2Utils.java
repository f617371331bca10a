/*
 * Normalizes values for V2 reports: missing or empty values become -1, a process-id addition JSON
 * is built once and cached, and content-params JSON strings are assembled for tiles and buttons.
 * getContentPrams prefers the content params already on a tile's LogInfo and falls back to a
 * poster-only JSON for the VIP template.
 */
package com.ju.component.common.baseImp.reporter;

import android.text.TextUtils;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.AdditionInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.topic.entity.ButtonInfo;

import java.util.HashMap;

public class ReporterV2Utils {

    private static final String TAG = ReporterV2Utils.class.getSimpleName();

    /**
     * Filled lazily by addition() and reused afterwards; holds the serialized AdditionInfo
     * carrying the current process id.
     */
    private static String sAddition;

    public static String format(String value) {
        // Null and empty both map to "-1", e.g. format("") returns "-1" while format("0") returns
        // "0".
        return TextUtils.isEmpty(value) ? "-1" : value;
    }

    public static Integer format(Integer value) {
        return  value == null ? -1 : value;
    }

    public static Long format(Long value) {
        return value == null ? -1 : value;
    }

    public static String addition() {
        // The cache is rebuilt whenever it is still empty, so a first call builds it and later
        // calls return the stored string.
        if (TextUtils.isEmpty(sAddition)) {
            AdditionInfo additionInfo = new AdditionInfo();
            additionInfo.processId = String.valueOf(android.os.Process.myPid());
            sAddition = JsonUtil.serialize(additionInfo);
        }
        return sAddition;
    }

    public static String getButtonContentParams(String posterUrl,String copywriting) {
        HashMap<String, String> content_params = new HashMap();
        content_params.put("posterurl", posterUrl);
        content_params.put("copywriting", copywriting);
        return CommonUtil.hashMapToJson(content_params);
    }

    public static String getContentPrams(TileShowBean navSecElement, String template) {
        String content_params = "-1";
        if (navSecElement == null) {
            return content_params;
        }
        LogInfo logInfo = navSecElement.getLogInfo();
        // An empty string or the literal "{}" counts as having no params and falls through to the
        // template-based fallback.
        if (logInfo != null && !TextUtils.isEmpty(logInfo.content_params)&&!"{}".equals(logInfo.content_params)) {
            LogUtil.i(TAG, "logInfo.content_params", logInfo.content_params);
            content_params = logInfo.content_params;
        } else {
            // For a template other than VIP, or a tile with no show info, content_params keeps its
            // "-1" default.
            if("VIP".equals(template) && navSecElement.getShowInfo() != null) {
                HashMap<String, String> contentParams = new HashMap();
                contentParams.put("posterurl", navSecElement.getShowInfo().getFrontPic());
                contentParams.put("copywriting","");
                content_params =  CommonUtil.hashMapToJson(contentParams);
                LogUtil.i(TAG, "contentParams", content_params);
            }
        }
        // format turns an empty result into "-1"; a non-empty JSON string passes through
        // unchanged.
        return ReporterV2Utils.format(content_params);
    }

    public static String getButtonContentParams(ButtonInfo buttonInfo, String template) {
        HashMap<String, String> content_params = new HashMap();
        // With both arguments present but a non-VIP template or no button text, the map stays
        // empty and that empty map is serialized; only a null button or null template gets the
        // "-1" pair.
        if (buttonInfo != null && template != null) {
            if (buttonInfo.getButtonText() != null && "VIP".equals(template)) {
                content_params.put("posterurl", "-1");
                content_params.put("copywriting", buttonInfo.getButtonText());
            }
        } else {
            content_params.put("posterurl", "-1");
            content_params.put("copywriting", "-1");
        }
        return CommonUtil.hashMapToJson(content_params);
    }
}
