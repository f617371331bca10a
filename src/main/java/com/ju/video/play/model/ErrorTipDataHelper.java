/*
 * Turns the JSON error-tip configuration in sErrorTipResponse into a map of error-code tips and a
 * report strategy, and updates the two static report thresholds as a side effect of parsing.
 * getErrorMap and getReportStrategy each reparse the whole string on every call; nothing is
 * cached. The threshold getters return the defaults 10 * 1000 and 5 until some parse has read a
 * "loading" object. So sErrorTipResponse must be assigned, and one of the parsing getters called,
 * before those thresholds reflect the configuration.
 */
package com.ju.video.play.model;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.api.PlayDataProxy;
import com.ju.video.play.model.bean.PlayErrorMapBean;
import com.ju.video.play.model.bean.PlayErrorReportDetail;
import com.ju.video.play.model.bean.PlayErrorReportStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析播放错误提示配置：错误码对应的提示、上报策略及上报阈值
 */
public class ErrorTipDataHelper implements PlayDataProxy.IErrorTipDataHelper {
    private static final String TAG = "ErrorTipDataHelper2";
    /**
     * Raw configuration JSON, assigned from outside. While it is null, both parsing getters log an
     * error and return null.
     */
    public static String sErrorTipResponse;
    private static ErrorTipDataHelper sInstance = new ErrorTipDataHelper();
    /**
     * Overwritten as-is by loading.time, with no unit conversion. The value survives later parses:
     * a configuration without that key keeps the last parsed value rather than restoring the
     * default.
     */
    private static int sReportDeadlineWhenLoading = 10 * 1000; //10秒
    /**
     * Follows the same rule as the deadline, fed from loading.count.
     */
    private static int sReportCountWhenPlayError = 5;

    private ErrorTipDataHelper() {
    }

    public static ErrorTipDataHelper getsInstance() {
        return sInstance;
    }


    @Override
    public Map<String, HashMap<String, String>> getErrorMap() {
        // Parses afresh on each call, so a returned map does not follow later changes to
        // sErrorTipResponse.
        PlayErrorMapBean response = parsePlayErrorMap(sErrorTipResponse);
        if (response != null) {
            return response.getPlayErrorCodeToTip();
        }
        LogUtil.e(TAG, "getErrorMap : null ");
        return null;
    }

    public static PlayErrorReportStrategy getReportStrategy() {
        PlayErrorMapBean response = parsePlayErrorMap(sErrorTipResponse);
        if (response != null) {
            return response.getPlayErrorReportStrategy();
        }
        LogUtil.e(TAG, "getErrorMap : null ");
        return null;
    }

    /**
     * Returns null only for null input; any other string yields a bean, even when the JSON is
     * malformed. On JSONException the stack trace is printed and the bean keeps whatever was built
     * before the failure. That means the tips collected so far, and possibly a strategy whose
     * setters never ran because the error hit inside reportStrategy.
     */
    private static PlayErrorMapBean parsePlayErrorMap(String errorTipResponse) {
        if (errorTipResponse == null) {
            return null;
        }
        PlayErrorMapBean beanreturn = new PlayErrorMapBean();
        HashMap<String, HashMap<String, String>> map = new HashMap<>();
        PlayErrorReportStrategy strategy = null;
        try {
            JSONObject jObject = new JSONObject(errorTipResponse);

            JSONObject reportStrategyObject = jObject.optJSONObject("reportStrategy");
            if (reportStrategyObject != null) {

                strategy = new PlayErrorReportStrategy();
                // optBoolean yields false when the key is absent.
                boolean isReportAllVendor = reportStrategyObject.optBoolean("reportAllVendor");
                boolean isReportAllDevice = reportStrategyObject.optBoolean("reportAllDevice");
                JSONArray reportDetails = reportStrategyObject.optJSONArray("reportDetails");

                List<PlayErrorReportDetail> detailList = null;
                // A missing or empty reportDetails leaves the list null rather than empty. The
                // same holds for errCodes and devices below.
                if (reportDetails != null && reportDetails.length() > 0) {
                    detailList = new ArrayList<>();
                    for (int i = 0; i < reportDetails.length(); i++) {
                        PlayErrorReportDetail errorReportDetail = new PlayErrorReportDetail();
                        // getJSONObject throws when an element is not an object, which abandons
                        // the rest of the parse, including errcode and loading.
                        JSONObject object = reportDetails.getJSONObject(i);

                        JSONArray reportErrCodes = object.optJSONArray("reportErrCodes");

                        List<String> errCodes = null;
                        if (reportErrCodes != null && reportErrCodes.length() > 0) {
                            errCodes = new ArrayList<>();

                            for (int j = 0; j < reportErrCodes.length(); j++) {
                                errCodes.add(reportErrCodes.getString(j));
                            }
                        }
                        errorReportDetail.setReportErrCodes(errCodes);
                        errorReportDetail.setVendorId(object.optString("vendorId"));
                        detailList.add(errorReportDetail);
                    }
                }

                List<String> devices = null;

                JSONArray reportDevicesObject = reportStrategyObject.optJSONArray("reportDevices");
                if (reportDevicesObject != null && reportDevicesObject.length() > 0) {
                    devices = new ArrayList<>();
                    for (int i = 0; i < reportDevicesObject.length(); i++) {
                        devices.add(reportDevicesObject.getString(i));
                    }
                }

                strategy.setReportAllDevice(isReportAllDevice);
                strategy.setReportDevices(devices);
                strategy.setReportAllVendor(isReportAllVendor);
                strategy.setReportDetails(detailList);
            }

            // Each errcode entry maps its id to a map from each content item's extra to that
            // item's packed tip text.
            JSONArray jArray = jObject.optJSONArray("errcode");

            if (jArray != null && jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.getJSONObject(i);
                    if (object != null) {
                        JSONArray array = object.optJSONArray("content");
                        HashMap<String, String> hashMap = new HashMap<String, String>();

                        if (array != null && array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                String extra = array.getJSONObject(j).optString("extra");

                                String description = array.getJSONObject(j).optString("description");
                                String handle = array.getJSONObject(j).optString("handle");
                                String time = array.getJSONObject(j).optString("time");
                                // Packs three fields into one string as description|handle&time.
                                // Description "Timeout", handle "retry" and time "3" give
                                // "Timeout|retry&3"; an item with none of them gives "|&". A
                                // repeated extra overwrites the earlier value.
                                hashMap.put(extra, description + "|" + handle + "&" + time);
                            }

                        }
                        // An entry without content still gets an empty map. A missing id becomes
                        // the key "", and a repeated id replaces the earlier map.
                        map.put(object.optString("id"), hashMap);
                    }
                }
            }

            JSONObject jObject2 = jObject.optJSONObject("loading");
            // getInt throws on a non-numeric value, and because both reads share the surrounding
            // try, a bad time also leaves count unread.
            if (jObject2 != null && jObject2.has("time")) {
                sReportDeadlineWhenLoading = jObject2.getInt("time");
            }
            if (jObject2 != null && jObject2.has("count")) {
                sReportCountWhenPlayError = jObject2.getInt("count");
            }
            LogUtil.i(TAG, " after parse sReportCountWhenPlayError=", sReportCountWhenPlayError, " sReportDeadlineWhenLoading=", sReportDeadlineWhenLoading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a JSONException too, so partial results are still returned.
        beanreturn.setPlayErrorCodeToTip(map);
        beanreturn.setPlayErrorReportStrategy(strategy);
        LogUtil.d(TAG, "sErrorTipResponse : " , beanreturn);
        return beanreturn;
    }

    public static int getReportDeadlineWhenLoading() {
        return sReportDeadlineWhenLoading;
    }

    public static int getsReportCountWhenPlayError() {
        return sReportCountWhenPlayError;
    }
}
