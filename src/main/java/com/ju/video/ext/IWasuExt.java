/*
 * Declares an extension with order-plan and price queries, device and user identity getters, login
 * and registration state, and a user-center WebView. The two queries answer through their own
 * listener interfaces. DialogLogin and WasuErrorDef are holders of int constants only.
 */
package com.ju.video.ext;

import android.app.Activity;
import android.webkit.WebView;

import com.ju.video.play.model.WasuPlanItem;

import java.util.ArrayList;

public interface IWasuExt extends IExt {

    void queryOrderPlan(QueryOrderPlanListener listener);

    /**
     * The price goes in as an int but comes back as a double, and the activity goes in as an int
     * but comes back as a long activityId.
     */
    void queryPrice(String ott, String uuid, int producPrice, int activity, QueryPriceListener listener);

    String getDeviceId();

    String getTvId();

    String getUserKey();

    String getToken();

    /**
     * 返回是否是登录的用户
     */
    boolean isUserLogged();

    /**
     * 注册成功为true, 注册失败为false
     */
    boolean isInitRegisterSuccess();

    /**
     * An Activity is required because the returned WebView is built for that host.
     */
    WebView getUserCenter(Activity activity);

    interface QueryPriceListener {

        void queryPriceSuccess(String ott, double price, long activityId);

        void queryPriceFailed(int errorCode, String errorMsg);
    }

    interface QueryOrderPlanListener {

        /**
         * One callback serves both success and failure, distinguished only by errorCode. plans and
         * planItems are delivered together.
         */
        void onQueryOrderPlan(int errorCode, String plans, ArrayList<WasuPlanItem> planItems);
    }


    class DialogLogin {
        /**
         * The login types are 0, 1 and 2.
         */
        public static final int LOGIN_TYPE_WEIXIN = 0;
        public static final int LOGIN_TYPE_PHONE = 1;
        public static final int LOGIN_TYPE_ALIPAY = 2;
    }

    class WasuErrorDef {
        /**
         * The codes are grouped by their leading digits. SUCCESS and PAY_SUCCESS are both 0, so a
         * switch cannot list both as separate case labels.
         */
        public final static int SUCCESS = 0;
        //数据请求错误
        public final static int DATA_FETCH_ERROR = 400001;
        //源类型错误
        public final static int ASSET_ERROR = 400002;
        //获取URL的参数错误
        public final static int PLAYPARAM_ERROR = 400003;
        //网络错误
        public final static int NET_ERROR = 400004;
        //播放授权错误
        public final static int PLAY_AUTH_ERROR = 400005;
        //URL转换错误
        public final static int URL_TRANSFORM_ERROR = 400006;
        //数据解析错误
        public final static int DATA_ANALYSIS_REEOR = 400007;

        /**
         * The info codes run consecutively from 101001 to 101011.
         */
        public final static int MEDIA_INFO_BUFFERING_START = 101001;
        public final static int MEDIA_INFO_BUFFERING_END = 101002;
        public final static int MEDIA_INFO_PREVIEW = 101003;
        public final static int MEDIA_INFO_PAYED = 101004;
        public final static int MEDIA_INFO_AD_START = 101005;
        public final static int MEDIA_INFO_AD_PREPARED = 101006;
        public final static int MEDIA_INFO_AD_END = 101007;
        public final static int MEDIA_INFO_UNKNOWN = 101008;
        public final static int MEDIA_INFO_AD_BUFFERING_START = 101009;
        public final static int MEDIA_INFO_AD_BUFFERING_END = 101010;
        public final static int MEDIA_INFO_PRICE_QUERY = 101011;

        /**
         * The media error codes run from 100001 to 100005, just below the info range.
         */
        public final static int MEDIA_ERROR_IO = 100001;
        public final static int MEDIA_ERROR_SERVER_DIED = 100002;
        public final static int MEDIA_ERROR_TIMED_OUT = 100003;
        public final static int MEDIA_ERROR_UNSUPPORTED = 100004;
        public final static int MEDIA_ERROR_UNKNOWN = 100005;

        //UPM鉴权失败
        public final static int UPM_ERROR_AUTH = 200001;
        //UPM查询价格失败
        public final static int UPM_ERROR_QUERY_PRICE = 200002;
        //UPM支付失败
        public final static int UPM_ERROR_PAY = 200003;
        //登录token过期
        public final static int UPM_ERROR_TOKEN_EXPIRE = 200004;
        //其它未知错误
        public final static int UPM_ERROR_UNKNOWN = 200005;


        /**
         * The pay codes run from 300001 to 300004, and PAY_SUCCESS reuses 0.
         */
        public final static int PAY_ERROR_UNKNOWN = 300001;
        public final static int PAY_ERROR_UPM_TOKEN = 300002;
        public final static int PAY_ORDER_WARTING = 300003;
        public final static int PAY_ORDER_NO = 300004;
        public final static int PAY_SUCCESS = 0;
    }
}
