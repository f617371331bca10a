/*
 * Loads the home page as a cached GET request. It keeps the SystemParams from the last non-null
 * response in a process-wide static holder. getMainPageNetworkData runs the inherited request and
 * publishes systemParams to Helper, and other code reads them there without holding a bean.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.AbsParserBean;
import com.ju.syscommon.bean.CacheParserBean;
import com.ju.sysonline.homepage.entity.SystemParams;
import com.ju.sysonline.homepage.entity.request.MainPageParam;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;

import java.net.URLEncoder;

public class MainPageBean extends BaseMainPageGetBean<MainPageResponse, MainPageParam> {

    private static final String TAG = "MainPageBean";

    public MainPageResponse getMainPageNetworkData(MainPageParam param) {
        MainPageResponse response = request(param);
        // A null response leaves the previously stored SystemParams in place.
        if (response != null) {
            Helper.setSystemParams(response.systemParams);
        }
        return response;
    }

    @Override
    protected AbsParserBean<MainPageResponse> createParseBean() {
        return new CacheParserBean<>(MainPageResponse.class);
    }

    @Override
    protected String getUrl(MainPageParam param) {
        return "http://home-api.example/api/mainPage";
    }

    @Override
    protected MainPageParam createParam(MainPageParam param, MainPageResponse response) {
        // Encodes area in place before the base copies timestamp and md5. If encoding throws, as
        // it does for a null area, the error is logged and the raw value is sent.
        try {
            param.area = URLEncoder.encode(param.area, "utf-8");
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return super.createParam(param, response);
    }

    public static class Helper {
        /**
         * volatile lets getSystemParams see the latest value without taking the lock that
         * setSystemParams holds.
         */
        private static volatile SystemParams mSystemParams;
        public static SystemParams getSystemParams() {
            return mSystemParams;
        }

        public static synchronized void setSystemParams(SystemParams params) {
            mSystemParams = params;
        }
    }

}
