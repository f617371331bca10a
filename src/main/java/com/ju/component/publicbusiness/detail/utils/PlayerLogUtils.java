/*
 * Builds values for playback log reports. One method serializes an AdditionInfo carrying the
 * current process id; three normalizers turn empty or unparsable strings into -1. Two builders
 * produce common-params JSON for a tile. Both builders return the tile's LogInfo.common_params
 * unchanged when it is present, and otherwise assemble title and category fields from the tile's
 * show and VOD info.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.os.Process;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.AdditionInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerLogUtils {

    public static final String TAG = "PlayerLogUtils";

    /**
     * Only processId is set here, taken from Process.myPid(), before JsonUtil serializes the
     * object.
     */
    public static String getLogAddition() {
        AdditionInfo additionInfo = new AdditionInfo();
        additionInfo.processId = String.valueOf(Process.myPid());
        return JsonUtil.serialize(additionInfo);
    }

    /**
     * Null and "" both become "-1"; any other text is returned as is, e.g. "abc" stays "abc".
     */
    public static String formatString(String item) {
        if (!TextUtils.isEmpty(item)) {
            return item;
        }
        return "-1";
    }

    /**
     * Empty input and parse failures both give -1, e.g. "42" gives 42 and "4x" gives -1, so a
     * genuine "-1" cannot be told apart from bad input.
     */
    public static long formatLong(String item) {
        if (!TextUtils.isEmpty(item)) {
            try {
                return Long.parseLong(item);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Values outside the int range also give -1: "3000000000" makes parseInt throw, and the catch
     * returns -1.
     */
    public static int formatInt(String item) {
        if (!TextUtils.isEmpty(item)) {
            try {
                return Integer.parseInt(item);
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }


    /**
     * A null tile gives "" here, where getButtonClickCommonParams gives "-1". Missing show or VOD
     * info gives empty strings, and "videoid" is added only when mediaid is non-empty.
     */
    public static String getCommonParams(TileShowBean contentInfo, String mediaid) {
        if (contentInfo == null) {
            return "";
        }
        LogInfo mediaLogInfo = contentInfo.getLogInfo();
        // When the tile already carries common_params, that string is returned verbatim and
        // mediaid is ignored.
        if (mediaLogInfo != null &&
                !TextUtils.isEmpty(mediaLogInfo.common_params)) {
            // 北向带入公参
            return mediaLogInfo.common_params;
        }
        JSONObject contentJson = new JSONObject();
        try {
            DataShowInfo showinfo = contentInfo.getShowInfo();
            String mediatitle = showinfo != null ? showinfo.getTitle() : "";
            DataVodInfo dataVodInfo = contentInfo.getVodInfo();
            String categoryname = dataVodInfo != null ? dataVodInfo.categoryName : "";
            String subcategoryname = dataVodInfo != null ? dataVodInfo.subCategoryName : "";
            contentJson.put("mediatitle", mediatitle);
            contentJson.put("categoryname", categoryname);
            contentJson.put("subcategoryname", subcategoryname);
            if (!TextUtils.isEmpty(mediaid)) {
                contentJson.put("videoid", mediaid);
            }
        } catch (JSONException e) {
            // After a JSONException the JSON built so far is still returned, holding only the keys
            // put before the failure.
            LogUtil.i(TAG, "getContent_Param e:", e);
        }
        return contentJson.toString();
    }

    /**
     * 拼接通用透传参数
     */
    public static String getButtonClickCommonParams(TileShowBean tileShowBean) {
        // A null tile yields "-1", matching the placeholder formatString uses.
        if (tileShowBean == null) {
            return "-1";
        }

        LogInfo mediaLogInfo = tileShowBean.getLogInfo();
        if (mediaLogInfo != null && !TextUtils.isEmpty(mediaLogInfo.common_params)) {
            // 北向带入公参
            return mediaLogInfo.common_params;
        }

        // Because this is a HashMap, key order in the output JSON follows hash iteration, not the
        // order of the put calls.
        Map<String, String> contentJson = new HashMap<>();

        DataShowInfo showinfo = tileShowBean.getShowInfo();
        // Missing info or empty fields become "-1" through formatString, whereas getCommonParams
        // uses "" for them.
        String mediatitle = showinfo != null ? PlayerLogUtils.formatString(showinfo.getTitle()) : "-1";
        DataVodInfo dataVodInfo = tileShowBean.getVodInfo();
        String categoryname = dataVodInfo != null ? PlayerLogUtils.formatString(dataVodInfo.categoryName) : "-1";
        String subcategoryname = dataVodInfo != null ? PlayerLogUtils.formatString(dataVodInfo.subCategoryName) : "-1";
        contentJson.put("mediatitle", mediatitle);
        contentJson.put("categoryname", categoryname);
        contentJson.put("subcategoryname", subcategoryname);
        // Unlike getCommonParams, the output always carries a fixed media type code and a mediaid
        // taken from getId().
        contentJson.put("mediatypecode", "10014");
        contentJson.put("mediaid", String.valueOf(tileShowBean.getId()));
        return new JSONObject(contentJson).toString();
    }
}
