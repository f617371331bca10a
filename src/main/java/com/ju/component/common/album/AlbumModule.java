/*
 * Serves the album detail business requests. getAlbumData merges common device parameters, the
 * AlbumParamter fields, area info and verify parameters into one map, sends a signed GET, parses
 * the body into a TopicInfoTotalBean and reports through the module's onSuccess or onFailure.
 * receiveCoupon posts system parameters with the caller's map laid over them and answers through
 * the request's own callback; a degraded success there counts as a failure. mContext is set in
 * onCreate and read when collecting verify parameters, so onCreate must run before any request.
 * Both requests wait on the HTTP call on the calling thread.
 */
package com.ju.component.common.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.util.DeviceConfigUtils;
import com.ju.component.common.middlewareLogic.comnon.util.HttpUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.video.util.SystemTime;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 影片详情实现类
 */
public class AlbumModule extends AbstractLogicModule {
    private static final String TAG = "AlbumModule";
    /**
     * Captured in onCreate; getParamMap reads it to fetch verify parameters.
     */
    private Context mContext;
    private String mDeviceId;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取详情
     *
     * @param iRequest
     */
    public void getAlbumData(final IRequest iRequest) {
        // A request whose param is not an AlbumParamter is dropped with no callback, so the
        // caller's listener never fires for it.
        Object paramObj = iRequest.getParam();
        if (paramObj instanceof AlbumParamter) {
            AlbumParamter param = (AlbumParamter) paramObj;
            try {
                // The map is not changed after this point, so the query parameters and the MD5 in
                // the X-Sign-For header are built from the same entries.
                Map<String, String> paramMap = getParamMap(param);
                String url = handleVerifyData(paramMap);
                Log.d(TAG, "getAlbumData: startGetData");
                HiResponse hiResponse = HttpManager.getHttpApi()
                        .get()
                        .url(url)
                        .addQueryParams(paramMap)
                        .addHeader("X-Sign-For",
                                HiCloudKey.encyptMapMD5(paramMap))
                        .signature(JsonSignature.createJsonSignature())
                        .execute();
                // An unsuccessful response is reported as error code 1 with no message; the HTTP
                // code only goes to the log.
                if (hiResponse.isSuccessful()) {
                    String result = hiResponse.getBody().string();
                    Log.d(TAG, "getAlbumData  isSuccessful--->>");
                    // The parsed bean goes to onSuccess without any resultCode check, unlike
                    // receiveCoupon.
                    TopicInfoTotalBean albumData = parseAlbumData(result);
                    onSuccess(iRequest, albumData);
                } else {
                    Log.d(TAG, "getAlbumData: faile " + hiResponse.getCode());
                    onFailure(iRequest, 1, null);
                }
            } catch (Exception e) {
                // Any exception from building parameters, the network call or parsing becomes
                // failure code 1; the inner try stops an exception thrown by onFailure from
                // reaching the caller.
                try {
                    e.printStackTrace();
                    onFailure(iRequest, 1, null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析专题详情数据
     *
     * @param responseString 数据串
     * @return TopicInfoTotalBean
     */
    private TopicInfoTotalBean parseAlbumData(String responseString) {
        TopicInfoTotalBean dataAlbum = JsonUtil.parse(responseString, TopicInfoTotalBean.class);
        return dataAlbum;
    }

    /**
     * Later puts win: common parameters go in first, the request fields replace same-named keys,
     * and area and verify parameters can replace them again.
     */
    private Map<String, String> getParamMap(final AlbumParamter param) {
        Map<String, String> paramMap = new HashMap<>();
        //默认参数
        try {
            // If common parameters fail to load, the request still goes out with only the entries
            // added below.
            paramMap.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        // 参数中包含了默认参数，此处的再替换
        paramMap.put("meta", param.getMeta());
        paramMap.put("pageCode", param.getPageCode());
        paramMap.put("productCode", param.getProductCode());
        // The numeric id is sent as text, for example 1024 becomes "1024".
        paramMap.put("id", param.getId() + "");
        // 地域信息参数
        DynamicParamResp dynamicParamResp = getAreaInfo();
        // Area codes are added only when the area service is present and returned a param block.
        if (dynamicParamResp != null && dynamicParamResp.param != null) {
            paramMap.put("areaCode", dynamicParamResp.param.areaCode);
            paramMap.put("regionCode", dynamicParamResp.param.regionCode);
            paramMap.put("ispCode", dynamicParamResp.param.ispCode);
        }
        // Only template 7 adds queryType=1; other templates send no queryType key.
        if (param.getTemplate() == 7) {
            paramMap.put("queryType", "1");
        }
        // 校验参数
        IVerifyService service = CommonApiImp.getPlatService(IVerifyService.class);
        // Verify parameters go in last, so they replace any same-named key set above.
        if (service != null && service.isVerifyWork()) {
            paramMap.putAll(service.getVerifyParams(mContext));
        }

        return paramMap;
    }

    /**
     * Returns null when the area service is not registered, so callers must check for null, as
     * getParamMap does.
     */
    private DynamicParamResp getAreaInfo() {
        DynamicParamResp info = null;
        IAreaInfoService placeService = CommonApiImp.getPlatService(IAreaInfoService.class);
        if (placeService != null) {
            info = placeService.getInfo();
        }
        return info;
    }

    private String getDeviceId() {
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }
        String did = "";
        try {
            did = DeviceConfigUtils.getDeviceId(getContext());
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(did)) {
            mDeviceId = did;
        }
        return mDeviceId;
    }


    /**
     * 领取优惠券
     *
     * @param iRequest
     */
    public void receiveCoupon(final IRequest iRequest) {
        // System parameters come first and the caller's map is laid over them, so a caller key
        // such as productCode replaces the default "3".
        Map<String, String> paramsMap = getSystemParameters();
        // A param that is not a Map is ignored, and only the system parameters are posted.
        if (iRequest.getParam() instanceof Map) {
            paramsMap.putAll((Map<String, String>) iRequest.getParam());
        }
        try {
            HiResponse hiResponse = HttpUtils.httpApiPostString("http://shop.example/shoporder/coupon/getcoupon", paramsMap);
            if (hiResponse.isSuccessful()) {
                String result = hiResponse.getBody().string();
                LogUtil.i(TAG, "receiveCoupon  isSuccessful--->>" + result);
                // When the body wraps its payload in a "response" object, only that inner object
                // is parsed; otherwise the whole body is.
                JSONObject responseObj = new JSONObject(result).optJSONObject("response");
                if (responseObj != null) {
                    result = responseObj.toString();
                }
                // An empty result gives null, which falls to the failure branch with code -1.
                TopicInfoTotalBean albumData = TextUtils.isEmpty(result) ? null : JsonUtil.parse(result, TopicInfoTotalBean.class);
                // Success needs resultCode 0 and a degrade level outside 1 to 3. For example,
                // resultCode 0 with degrade level 2 is reported as failure -1 with an empty
                // message.
                if (albumData != null && albumData.resultCode == 0) {
                    if (!isDegradeLevel(albumData.getDegradeLevel())) {
                        //优惠券获取成功
                        iRequest.getCallback().onSuccess(albumData, iRequest);
                    } else {
                        //降级场景，按失败处理
                        iRequest.getCallback().onFailure(-1, "", iRequest);
                    }
                } else {
                    //优惠券获取失败
                    iRequest.getCallback().onFailure(albumData != null ? albumData.errorCode : -1, "", iRequest);
                }
            } else {
                // An HTTP-level failure passes the response's own code and message to the
                // callback.
                iRequest.getCallback().onFailure(hiResponse.getCode(), hiResponse.getMessage(), iRequest);
            }
        } catch (HttpException e) {
            // An HttpException keeps its own code. Any other exception, including a JSON parse
            // error, maps to 1000. Both go through notifyError, so a throwing callback cannot
            // escape.
            LogUtil.e(TAG, e, "request network");
            notifyError(e.getCode(), e.getMessage(), iRequest);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "request network");
            notifyError(1000, "非网络错误", iRequest);
        }
    }

    /**
     * Swallows any exception thrown by the callback so that error reporting never throws.
     */
    private void notifyError(int code, String msg, IRequest request) {
        try {
            request.getCallback().onFailure(code, msg, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds fixed request fields on top of the common parameters. timeStamp is in whole seconds,
     * for example 123456789 ms becomes "123456".
     */
    private Map<String, String> getSystemParameters() {
        Map<String, String> systemParameter = new HashMap();
        try {
            // If this throws, the empty map created above is returned without any of the fixed
            // fields.
            systemParameter = HttpCommonParam.getCommonParamsV2(getContext());
            systemParameter.put("version", "1.0");
            systemParameter.put("timeStamp", SystemTime.currentTimeMillis() / 1000 + "");
            systemParameter.put("format", String.valueOf(1));
            systemParameter.put("sourceType", "1");
            systemParameter.put("deviceType", "1");
            systemParameter.put("appType", "1");
            systemParameter.put("operatorCode", "ExampleOperator");
            systemParameter.put("areaGroup", "0");
            systemParameter.put("softwareType", "1");
            systemParameter.put("productCode", "3");
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        return systemParameter;
    }

    /**
     * Gives getAlbumData its endpoint; the result does not depend on the map passed in.
     */
    private String handleVerifyData(Map<String, String> params) {
        String url = "http://topic.example/api/topicDetail";
        return url;
    }

    /**
     * 降级场景判断
     */
    public static boolean isDegradeLevel(int level) {
        // Degrade levels 1, 2 and 3 count as degraded; 0, 4 or any other value does not.
        return level == 1
                || level == 2
                || level == 3;
    }
}
