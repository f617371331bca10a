/*
 * Adds a province id getter and its own WasuErrorDef, whose names and values match
 * IWasuExt.WasuErrorDef. The two are still distinct nested classes.
 */
package com.ju.video.ext;

public interface IWasuLiveExt extends IExt {
    String getProvinceId();

    /**
     * A class implementing both this interface and IWasuExt inherits two member types named
     * WasuErrorDef. It must qualify the name, since a bare WasuErrorDef is ambiguous and will not
     * compile.
     */
    class WasuErrorDef {
        /**
         * SUCCESS and PAY_SUCCESS share 0, so they cannot be separate case labels in one switch.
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
         * The info codes run from 101001 to 101011, and the media errors from 100001 to 100005.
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
         * The pay codes run from 300001 to 300004, with success reusing 0.
         */
        public final static int PAY_ERROR_UNKNOWN = 300001;
        public final static int PAY_ERROR_UPM_TOKEN = 300002;
        public final static int PAY_ORDER_WARTING = 300003;
        public final static int PAY_ORDER_NO = 300004;
        public final static int PAY_SUCCESS = 0;
    }
}
