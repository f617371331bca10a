/*
 * Runs member-center business operations as synchronous handlers. Each public method takes an
 * IRequest, either builds a signed HTTP call or hands off to MemberUiUtils, parses the JSON reply
 * into an entity and reports through onSuccess/onFailure. The network handlers first merge the
 * common parameters from HttpCommonParam. They then compute the X-Sign-For header from the
 * finished parameter map or body and attach a JsonSignature. The context stored by onCreate is
 * passed unchecked to most handlers, so onCreate should run before they are called. getReward
 * serialises itself with a flag and reports through EventBus, and getRecommendData resolves each
 * returned tile's showType before answering.
 */
package com.ju.component.member.member;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.ActivityInfoListReply;
import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.entity.MemberDailyTaskGetPointReply;
import com.ju.component.member.entity.MemberDailyTaskInfoReply;
import com.ju.component.member.entity.MyCouponInfoResponse;
import com.ju.component.member.entity.VipTaskReceiveRewardReply;
import com.ju.component.member.entity.VipTaskReply;
import com.ju.component.member.event.TaskRewardEvent;
import com.ju.component.member.utils.MemberUiUtils;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostFormBuilder;
import com.ju.lib.datacommunication.network.http.builder.PostStringBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.recommend.bean.RecommendResultBean;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.plat.businessframe.base.AbstractLogicModule;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * the logic module of member center
 *
 *
 * @Description 业务逻辑(此类接口为同步调用)
 *
 */
public class MemberModule extends AbstractLogicModule {
    private static final String TAG = "MemberModule";
    /**
     * Set only in onCreate; only getSigninInfo checks it for null, while the other handlers pass
     * it straight to HttpCommonParam or UIHelp.
     */
    private Context mContext;
    /**
     * Guards getReward against overlapping calls. While true, a new getReward returns at once with
     * no callback and no event. It is cleared before parsing a non-empty reply, or at the end of
     * the method on every failure path.
     */
    private boolean mIsGettingReward = false;
    /**
     * These keys and values are added to the query parameters by getTaskInfo only.
     */
    public static final String KEY_PARAM_TERMTYPE = "termType";
    public static final String KEY_PARAM_TIMESTAMP = "timeStamp";
    public static final String KEY_PARAM_VERSION = "version";
    public static final String VALUE_PARAM_TERMTYPE = "tv";
    public static final String VALUE_PARAM_VERSION = "1.0";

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
     * 获取签到数据(会员中心)
     * @param request
     * @param params
     */
    public void getSigninInfo(IRequest request, Map<String, String> params) {

        // A network error, a parse error or a null reply all end in onFailure with code 1 and no
        // message.
        try {

            // A null map is replaced so the common parameters always have a place to go.
            if (params == null) {
                params = new HashMap<>();
            }

            if (params != null && mContext != null) {

                // The common parameters must be merged before the sign is computed on the next
                // statement, because the X-Sign-For hash covers every query parameter that is
                // sent.
                params.putAll(HttpCommonParam.getCommonParamsV2(mContext));
            }

            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://api-css-launcher-tv.example/v1.0/cssactivity/activity/signInfo")
                    .addQueryParams(params)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful() && response.getBody() != null) {
                String content = response.getBody().string();
                LogUtil.d(TAG, "getSigninInfo  isSuccessful--->>" + content);

                // An empty body counts as failure, but a body that parses to null is still passed
                // to onSuccess.
                if (!TextUtils.isEmpty(content)) {

                    VipTaskReply vipTaskReply = JsonUtil.parse(content, VipTaskReply.class);

                    onSuccess(request, vipTaskReply);
                } else {
                    onFailure(request, 1, null);
                }

            } else {
                onFailure(request, 1, null);
            }


        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }

    }

    /**
     * 用户签到(会员中心)
     * @param request
     * @param params
     */
    public void signIn(IRequest request, Map<String, String> params) {
        try{
            // Stays 0 when taskId is missing, empty or not numeric, so todaycheckIn is then called
            // with 0.
            int id = 0;

            if(params != null){
                String type = params.get("taskId");
                if (!TextUtils.isEmpty(type) && TextUtil.isNumber(type)) {
                    id = Integer.parseInt(type);
                }
            }

            // The check-in work is done by MemberUiUtils; this method only turns its non-null or
            // null result into success or failure.
            VipTaskReply vipTaskReply = MemberUiUtils.getInstance().todaycheckIn(id);
            if(vipTaskReply!=null){
                LogUtil.d(TAG, "signIn  success--->>");
                onSuccess(request, vipTaskReply);
            }else{
                LogUtil.d(TAG, "signIn  fail--->>");
                onFailure(request, 1, null);
            }

        }catch(Exception e){
            e.printStackTrace();
            onFailure(request, 1, null);
        }

    }

    /**
     * 用户领取会员权益(vip gift)
     * @param request
     */
    public void getMemberGift(IRequest request) {
        try {
            // The request parameter must be a mutable Map<String, String>. A null or other type
            // throws, and the catch below turns that into onFailure with code 1. The caller's map
            // is changed in place.
            Map<String, String> params = (Map<String, String>) request.getParam();

            params.putAll(HttpCommonParam.getCommonParamsV2(mContext));

            // appVersion is added before signing, so it is included in the X-Sign-For hash.
            params.put("appVersion", PlatformContext.getInstance().getMemberEnv().apiVersion);

            String signStr = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getMemberGift sign :",signStr,"-body-",params);

            HiResponse exc = HttpManager.getHttpApi().postForm()
                    .contentType("application/json")
                    .params(params)
                    .url("https://api-css-launcher-tv.example/v1.0/cssactivity/activity/receiveReward")
                    .header("X-Sign-For", signStr)
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            if (exc.isSuccessful() && exc.getBody() != null) {

                String content = exc.getBody().string();

                LogUtil.d(TAG, "getMemberGift  isSuccessful--->>" + content);
                if (!TextUtils.isEmpty(content)) {

                    VipTaskReceiveRewardReply result = JsonUtil.parse(content, VipTaskReceiveRewardReply.class);

                    onSuccess(request, result);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "getMemberGift  response--->> e" + e);
            onFailure(request, 1, null);
        }

    }

    /**
     * 每日任务接口
     * @param request
     */
    public void getTaskInfo(IRequest request) {
        try {
            // The common parameter map is extended directly here, not copied, before the three
            // fixed task-list parameters are added.
            Map<String, String> restParams = HttpCommonParam.getCommonParamsV2(mContext);
            restParams.put(KEY_PARAM_TERMTYPE, VALUE_PARAM_TERMTYPE);
            // The timestamp is in whole seconds from SystemTimeBean and is part of the signed
            // parameter set.
            restParams.put(KEY_PARAM_TIMESTAMP, String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
            restParams.put(KEY_PARAM_VERSION, VALUE_PARAM_VERSION);

            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://api-css-launcher-tv.example/v1.0/cssactivity/secondpage/taskList")
                    .addQueryParams(restParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(restParams))
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful() && response.getBody() != null) {

                String content = response.getBody().string();

                LogUtil.d(TAG, "getTaskInfo  isSuccessful--->>" + content);
                if (!TextUtils.isEmpty(content)) {

                    MemberDailyTaskInfoReply myInterestReply = JsonUtil.parse(content, MemberDailyTaskInfoReply.class);

                    onSuccess(request, myInterestReply);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }
    }

    /**
     * 查询我的优惠券／红包资产接口
     * @param request
     */

    public void getMyCouponAssets(IRequest request) {
        try {

            // Unlike the other handlers, failures here report code 1001, and a thrown exception's
            // message is passed on.
            Map<String, String> params = HttpCommonParam.getCommonParamsV2(mContext);
            // The app version is turned into a string by concatenating it with an empty string; it
            // is signed along with the common parameters.
            params.put("versionCode", ""+ UIHelp.getVersion(mContext));

            String signStr = HiCloudKey.encyptMapMD5(params);

            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://api-vipgw-launcher.example/1.0/vip/center/coupon")
                    .addQueryParams(params)
                    .header("X-Sign-For", signStr)
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            // The response is null-checked only for logging and the success test. A successful
            // response is assumed to have a body, and a null body ends in the catch.
            if(response != null) {
                LogUtil.v(TAG, "response_code=="+response.getCode()+"---"+response.getMessage()+"--"+response.getTrace());
            }

            if (response!=null&&response.isSuccessful()) {

                String result = response.getBody().string();

                LogUtil.v(TAG, "result==", result);

                MyCouponInfoResponse myInterestReply = JsonUtil.parse(result, MyCouponInfoResponse.class);

                onSuccess(request, myInterestReply);

            } else {
                onFailure(request, 1001, null);
            }

        } catch (Exception e) {
            onFailure(request, 1001, e.getMessage());
            LogUtil.d(TAG, "getCouponInfos : " + e.toString());
        }
    }

    /**
     * 用户领取任务奖励接口
     * @param request
     */
    public void getReward(IRequest request) {

        // The request tag, when it is an Integer, identifies which task the reward belongs to. It
        // is echoed in every TaskRewardEvent posted below and stays 0 otherwise.
        int taskTag = 0;//任务的中类型
        if(request.getTag() instanceof Integer){
            taskTag = (Integer)request.getTag();
        }

        try {
            // Returning here leaves the try with no callback and without reaching the final event
            // post, so a call made while another is running gets no answer.
            if (mIsGettingReward) {
                return;
            }
            mIsGettingReward = true;
            Map<String, String> params = (Map<String, String>) request.getParam();

            // The common parameters are merged into the caller's map, and the sign is computed
            // over the merged result.
            params.putAll(HttpCommonParam.getCommonParamsV2(mContext));

            String signStr = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getReward sign :" ,signStr,"-body-",params);


            HiResponse exc = HttpManager.getHttpApi().postForm()
                    .contentType("application/json")
                    .params(params)
                    .url("https://api-css-launcher-tv.example/v1.0/cssactivity/task/receiveReward")
                    .header("X-Sign-For", signStr)
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            if (exc.isSuccessful() && exc.getBody() != null) {

                String content = exc.getBody().string();

                LogUtil.d(TAG, "getReward  isSuccessful--->>" + content);
                if (!TextUtils.isEmpty(content)) {
                    // The flag is cleared as soon as a non-empty body arrives, before parsing, so
                    // a parse error still leaves it false.
                    mIsGettingReward = false;
                    VipTaskReceiveRewardReply result = JsonUtil.parse(content, VipTaskReceiveRewardReply.class);

                    // Success means a parsed reply whose error is absent or has code "0". For
                    // example, error.code "0" posts TaskRewardEvent(tag, true) and "refresh_data",
                    // then returns early, so the failure event below is skipped.
                    if(result != null && (result.error == null || (result.error != null && "0".equals(result.error.code)))){
                        EventBus.getDefault().post(new TaskRewardEvent(taskTag, true));//发送领取奖励的回调
                        EventBus.getDefault().post("refresh_data");
                        onSuccess(request, result);
                        return;
                    }else{
                        onFailure(request, 1, null);
                    }
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "getReward  response--->> e" + e);
            onFailure(request, 1, null);
        }
        // Reached on every failure path that did not hit the early in-progress return. It resets
        // the flag and posts TaskRewardEvent(tag, false), even after onFailure has already been
        // called.
        mIsGettingReward = false;
        EventBus.getDefault().post(new TaskRewardEvent(taskTag, false));//发送领取奖励的回调
    }

    /**
     * 提交积分领取请求
     * @param request
     */
    public void getTaskPonit(IRequest request) {

        try {
            // MemberUtils builds the signed parameter set from the common parameters. The request
            // body is taken from its "Json" entry.
            Map<String, String> params = MemberUtils.getSignParameters(HttpCommonParam.getCommonParamsV2(mContext));

            String body = params.get("Json");
            // Without a body nothing is sent and the request fails at once with code 1.
            if(TextUtils.isEmpty(body)){
                onFailure(request, 1, null);
                return;
            }

            // Here the sign is an MD5 of the raw body string, not of a parameter map, because the
            // payload is posted as a JSON string.
            String signStr = HiCloudKey.encyptStringMD5(body);


            LogUtil.d(TAG, "getTaskPonit sign :" ,signStr,"-body-",body);

            HiResponse exc = HttpManager.getHttpApi().postString()
                    .contentType("application/json")
                    .content(body)
                    .url("https://api-vipgw-launcher.example/vip/1.0/point/withdraw")
                    .header("X-Sign-For", signStr)
                    .signature(
                            JsonSignature.createJsonSignature())
                    .execute();

            if (exc.isSuccessful() && exc.getBody() != null) {

                String content = exc.getBody().string();

                LogUtil.i(TAG, "getTaskPonit  isSuccessful--->>" + content);

                if (!TextUtils.isEmpty(content)) {

                    MemberDailyTaskGetPointReply result = JsonUtil.parse(content, MemberDailyTaskGetPointReply.class);

                    onSuccess(request, result);
                } else {
                    onFailure(request, 1, null);
                }
            } else {
                // Reads the error body for the log; a null body here throws into the catch, which
                // still reports failure.
                LogUtil.i(TAG, "getTaskPonit  faile--->>" + exc.getBody().string());
                onFailure(request, 1, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(request, 1, null);
        }

    }

    /**
     * 获得组合商品列表接口
     * @param request
     */
    public void getActivityGoodsList(IRequest request) {

        try {
            // The activity code must be supplied as a String parameter; null fails at once with a
            // message.
            if (request.getParam() == null){
                LogUtil.i(TAG,"param is null");
                onFailure(request, 1, "activity code is request");
                return;
            }
            String code = (String) request.getParam();


            GiftGoodsListReply goodsListReply = MemberUiUtils.getInstance().getGoodsList(getContext(),code);

            if(goodsListReply != null){
                onSuccess(request, goodsListReply);
            }else{
                onFailure(request, 1, "reply is null");
            }


        }catch(BusinessLogicException e){
            e.printStackTrace();
            onFailure(request, 1, e.getMessage());
        }
    }

    /**
     * 获得活动列表接口
     * @param request
     */
    public void getActivityBackground(IRequest request) {
        if (request.getParam() == null){
            onFailure(request, 1, "activity code is request");
            return;
        }
        // The code is cast to String and parsed as an int inside the try. A non-numeric code such
        // as "abc" raises NumberFormatException, which the catch reports as failure with the
        // exception message.
        String code = (String) request.getParam();
        try{


                ActivityInfoListReply activityInfoListReply = MemberUiUtils.getInstance()
                        .getActivityList(getContext(), Integer.parseInt(code));

                if (activityInfoListReply != null) {
                    onSuccess(request,activityInfoListReply);
                }else{
                    onFailure(request, 1, "reply is null");
                }
        }catch(Exception e){
            e.printStackTrace();
            onFailure(request, 1, e.getMessage());
        }
    }

    /**
     * 用户领取礼物接口
     * @param request
     */
    public void receiveGift(IRequest request) {
        // Any non-Map parameter is rejected before the cast; the entry types inside the map are
        // not checked.
        if (request.getParam() == null || !(request.getParam() instanceof Map)){
            onFailure(request, 1, "params code is request");
            return;
        }


        try{
            Map<String, String> params = (Map<String, String>)request.getParam();

            GiftReceiveReply giftReceiveReply = MemberUiUtils.getInstance().receiveGift(getContext(),params);

            if(giftReceiveReply!=null){
                onSuccess(request, giftReceiveReply);

            }else{
                onFailure(request, 1, "reply is null");
            }
        }catch (Exception e){
            e.printStackTrace();
            onFailure(request, 1, e.getMessage());
        }

    }

    /**
     * Builds the fixed query parameters for the recommendation request on top of the common
     * parameters. If getCommonParamsV2 throws, the exception skips every put, and the empty map
     * created above is returned.
     */
    private Map<String, String> getSystemParameters() {
        Map<String, String> params = new HashMap<>();
        try {

            params = HttpCommonParam.getCommonParamsV2(getContext());
            params.put("timeStamp", "" + SystemTimeBean.Helper.currentTimeSeconds());
            params.put("sourceType", "1");
            params.put("version", "1.0");
            params.put("deviceType", "1");
            params.put("format", String.valueOf(1));
            params.put("appType", "1");
            params.put("operatorCode", "ExampleOperator");
            params.put("areaGroup", "0");
            params.put("softwareType", "1");
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     *
     * 获得推荐位接口
     * @param request 请求参数
     */
    public void getRecommendData(IRequest request) {
        LogUtil.i(TAG,"getRecommendData enter");
        Map<String, String> restParams = getSystemParameters();

        // Set when the request's productCode is "2". It selects the education signature instead of
        // the default JSON signature.
        boolean isEducation = false;

        if (request.getParam() instanceof Map) {

            Map param = (Map) request.getParam();
            if(param!=null){
                // The key is removed from the caller's own map before the merge, so it is neither
                // sent nor included in the sign.
                if(param.containsKey("from_histroy")){
                    param.remove("from_histroy");
                }

                if(param.containsKey("productCode")){
                    isEducation = "2".equals(param.get("productCode"));
                }
            }

            // Request parameters are merged after the system parameters, so a caller value for a
            // key such as version overrides the default.
            restParams.putAll((Map<String, String>) request.getParam());
        }

        try {

            // Unlike the other handlers, results here go straight to request.getCallback() rather
            // than through onSuccess/onFailure.
            HiResponse response = HttpManager.getHttpApi()
                    .get()
                    .url("https://home-launcher.example/api/activityResources")
                    .addQueryParams(restParams)
                    .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(restParams))
                    .signature(isEducation?JsonSignature.crerateEducationSignature():JsonSignature.createJsonSignature())
                    .execute();

            if (response.isSuccessful()) {

                String content = response.getBody().string();

                LogUtil.i(TAG, "getRecommendData  isSuccessful--->>");

                RecommendResultBean recommendResultBean = null;

                if (!TextUtils.isEmpty(content)) {

                    recommendResultBean = JsonUtil.parse(content, RecommendResultBean.class);

                }

                //校验数据
                if (haveData(recommendResultBean)) {

                    //进行数据转换
                    for (DataColumns colume : recommendResultBean.getColumns()) {
                        // Each column's tiles have their showType filled in place before the bean
                        // is handed to the callback.
                        updateOtherInfo(colume.tiles);
                    }

                    request.getCallback().onSuccess(recommendResultBean, request);
                } else {
                    LogUtil.i(TAG , "getRecommendData  isSuccessful, but haveNoData>>");
                    // A reply that parsed but has no usable tiles reports its own resultCode; an
                    // empty or unparsable body, which leaves the bean null, reports -1.
                    request.getCallback().onFailure(recommendResultBean != null ? recommendResultBean.getResultCode() : -1, "", request);
                }

            } else {

                LogUtil.i(TAG, "getRecommendData  isFail");
                request.getCallback().onFailure(response.getCode(), response.getMessage(), request);
                // An HTTP-level failure is reported with the server's code and message plus an
                // exception log entry for this path.
                SystemReportManager.getInstance().exceptionLogReport(
                        "000",
                        "009",
                        "/api/activityResources",
                        "getDataFailed",
                        response.getMessage());
            }


        }catch (HttpException e) {

            LogUtil.e(TAG, e, "request network");
            // Transport errors keep their own code; every other exception below is reported as
            // code 1000.
            notifyError(e.getCode(),e.getMessage(),request,"/api/activityResources");

        } catch (Exception e) {
            LogUtil.e(TAG, e, "request network");
            notifyError(1000,"非网络错误",request,"/api/activityResources");
        }
    }

    /**
     * Delivers a failure callback and files an exception log report under a different code from
     * the HTTP-failure branch. Any exception from either call is caught and only printed.
     */
    private void notifyError(int code ,String message,IRequest request ,String url){
        try {

            request.getCallback().onFailure(code, message, request);

            SystemReportManager.getInstance().exceptionLogReport(
                    "000",
                    "008",
                    url,
                    "getDataFailed",
                    message);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * True only when resultCode is 0, columns is non-null and at least one column has a non-empty
     * tiles array. An empty column list, or columns whose tiles are all null or empty, give false.
     */
    private boolean haveData(RecommendResultBean mMenuReply) {
        if (mMenuReply != null
                && mMenuReply.getResultCode() == 0
                && mMenuReply.getColumns() != null) {
            List<DataColumns> columns = mMenuReply.getColumns();
            for (int i = 0; i < columns.size(); i++) {
                DataTile[] tiles = columns.get(i).tiles;
                if (tiles != null && tiles.length > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * handle other info
     */
    public void updateOtherInfo(DataTile[] tiles) {
        // A null or empty array is left untouched; otherwise every tile's showType is overwritten
        // with the value updateShowType resolves.
        if (null == tiles || tiles.length == 0) {
            return;
        }
        for(DataTile dataTile: tiles){
            dataTile.showType = updateShowType(dataTile);
        }
    }

    /**
     * Update DataTitle and SubData display type
     *
     * @param dataTile Tile
     * @return Type
     */
    public int updateShowType(DataTile dataTile) {
        // Resolves in fixed order: a null productCode gives -1 even if showType is already set. An
        // existing non-negative showType is then kept, typeCode 6001 or 8004 give 7, then the
        // special table is tried, then the product table. For example, productCode "3", typeCode
        // "9001" and showType -1 match no special rule and resolve to 22.
        int showType = dataTile.showType;
        String typeCode = dataTile.typeCode;
        String productCode = dataTile.productCode;
        String subTypeCode = dataTile.subTypeCode;
        if(null == productCode){
            LogUtil.w(TAG, "updateShowType() productCode is null, return");
            return -1;
        }
        if (showType >= 0) {
            return showType;
        }
        if ("6001".equals(typeCode)
                || "8004".equals(typeCode)) {
            return 7;
        }
        // to specialShowType
        int specialShowType =  getSpecialShowType(typeCode, subTypeCode);
        if (specialShowType != -1) {
            // 此时已为特殊类型，直接返回
            return specialShowType;
        }
        // productCode is known to be non-null here, which the string switch in getOtherShowType
        // requires.
        return getOtherShowType(productCode,typeCode,subTypeCode);
    }

    /**
     * Get other showType
     */
    private int getOtherShowType(String productCode, String typeCode, String subTypeCode){
        int showType ;
        // Chooses by productCode. Only "3" and "8" also look at typeCode and subTypeCode, and any
        // unlisted product gives 0.
        switch (productCode){
            case "3":
                showType = "9001".equals(typeCode) ? 22 : 1;
                break;
            case "4":
            case "5":
                showType = 2;
                break;
            case "6":
            case "7":
                showType = 7;
                break;
            case "8":
                showType = getLauncherShowType(typeCode, subTypeCode);
                break;
            case "12":
                showType = 21;
                break;
            case "21":
                showType = 25;
                break;
            default:
                showType = 0;
                break;
        }
        return showType;
    }

    /**
     * 获取launcher渠道的showType
     * @param typeCode
     * @param subTypeCode
     * @return
     */
    private int getLauncherShowType(String typeCode, String subTypeCode){
        // Gives 8 only when typeCode is 8003 and subTypeCode is one of the six listed values;
        // typeCode 8003 with any other subtype gives 0.
        if("8003".equals(typeCode)
                && ("80031".equals(subTypeCode)
                || "80032".equals(subTypeCode)
                || "80033".equals(subTypeCode)
                || "80034".equals(subTypeCode)
                || "8003134".equals(subTypeCode)
                || "8003135".equals(subTypeCode))){
            return 8;
        }
        return 0;
    }

    /**
     * showType for typCode and subTypeCode
     */
    private int getSpecialShowType(String typeCode, String subTypeCode) {
        // -1 means no special rule matched, and updateShowType then falls through to the product
        // table.
        int specialShowType = -1;
        // The typeCode tests below are mutually exclusive, and the two 31002 rules differ by
        // subTypeCode, so at most one assignment applies even though each if runs. For example,
        // typeCode 31002 with subTypeCode 31002003 yields 9000.
        if ("1010".equals(typeCode)) {
            specialShowType = 51;
        }
        if ("8042".equals(typeCode)) {
            specialShowType = 8999;
        }
        if ("25002".equals(typeCode) && "25002022".equals(subTypeCode)) {
            specialShowType = 8998;
        }
        if ("8006".equals(typeCode) && "80062".equals(subTypeCode)) {
            specialShowType = 19;
        }
        if ("25001".equals(typeCode) || "25009".equals(typeCode)) {
            specialShowType = 32;
        }
        if ("25004".equals(typeCode)) {
            specialShowType = 33;
        }
        if ("31002".equals(typeCode) && "31002001".equals(subTypeCode)) {
            specialShowType = 34;
        }
        if ("31002".equals(typeCode) && "31002003".equals(subTypeCode)) {
            specialShowType = 9000;
        }
        return specialShowType;
    }
}
