/*
 * Holds the member component's network calls and navigation helpers, reached through a lazily
 * created singleton or its static methods. Each network method follows the same order: fetch the
 * common parameters, add its own fields, compute a digest of the exact data being sent, send it
 * with that digest in the X-Sign-For header plus a JSON signature, then parse a non-empty body
 * into a reply entity. Every network method returns null instead of throwing when the request, the
 * read or the parsing fails. The static methods either submit an exception report or start router
 * requests to other pages.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.ActivityInfoListReply;
import com.ju.component.member.entity.ActivityRequestParam;
import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.entity.VipTaskReply;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.ProductCode;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 一些通用接口util
 */
public class MemberUiUtils {
    /**
     * Log tag used by every log line in this class.
     */
    private static final String TAG = "MemberActiveUtil";

    /**
     * Content type sent alongside the activity id in each activity-list request entry.
     */
    private static final String DEFAULT_CONTENT_TYPE = "10000";

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization guarantees it is built only once.
     */
    private static class SingletonHolder {
        private static final MemberUiUtils INSTANCE = new MemberUiUtils();
    }
    public static MemberUiUtils getInstance() {
        return MemberUiUtils.SingletonHolder.INSTANCE;
    }


    /**
     * 签到
     * @param taskId
     */
    public VipTaskReply todaycheckIn(int taskId){

        // Signs in for the given task and returns the parsed reply, or null when the response is
        // unsuccessful, has an empty body, or any exception occurs.
        try {
            // The raw map from the common parameters is read but not modified here; the request is
            // assembled in a separate map.
            Map params = HttpCommonParam.getCommonParamsV2(PlatformContext.getInstance().getApplication());
            Map<String,Object> params2 = new HashMap<>();
            params2.putAll(params);
            // A random UUID with its dashes removed, giving a 32-character hex request id for each
            // call.
            params2.put(Params.REQUESTID, UUID.randomUUID().toString().replace("-",""));
            params2.put(Params.THIRD_UID, PlatformContext.getInstance().getAccountInfoApi().getCustomerId());
            params2.put(Params.USERTYPE,1);
            params2.put(Params.TASK_ID,taskId);
            params2.put(Params.RETURNCHECKINSTATUS,false);
            params2.put(Params.PRODUCT_CODE, ProductCode.ACCOUNT.getType());
            // The device message, source package and session id are copied from the common
            // parameters stored under the deviceExt, appPackageName and accessToken keys.
            params2.put(Params.DEVICEMSG,params.get(ParamUtil.DEVICEEXT));
            params2.put(Params.SRCAPPPACKAGE,params.get(ParamUtil.APPPACKAGENAME));
            params2.put(Params.SESSIONID,params.get(ParamUtil.ACCESSTOKEN));

            // The JSON string is serialized once, and that same string is both signed and sent as
            // the body. Re-serializing it between the two steps could make the digest stop
            // matching the body.
            String json = JsonUtil.serialize(params2);

            String s_sign = HiCloudKey.encyptStringMD5(json);
            LogUtil.d(TAG, "autoSignTask sign :", s_sign);
            HiResponse hiResponse = HttpManager.getHttpApi().postString()
                    .contentType("application/json")
                    .content(json)
                    .url(MemberUnifiedNetworkApiHelper.Account.ACCOUNT_SIGNIN_TODAY)
                    .header("X-Sign-For",s_sign)
                    .signature(JsonSignature.createJsonSignature())
                    .execute();
            // Unlike the other network methods, this one checks the HTTP status before it reads
            // the body.
            if (hiResponse.isSuccessful()) {
                String string = hiResponse.getBody().string();
                if (!TextUtils.isEmpty(string)){
                    LogUtil.d(TAG, "autoSignTask() "+"response = ",string);
                    return JsonUtil.parse(string, VipTaskReply.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** autoSignTask param print————>", e.getMessage());

        }
        return null;
    }



    /**
     * 获取礼物信息
     * @param activityId
     */
    public GiftGoodsListReply getGoodsList(Context context, String activityId){
        LogUtil.i(TAG,"getGoodsList");
        try {
            Map params = HttpCommonParam.getCommonParamsV2(context);

            // The activity id goes straight into the common-parameter map. It must be added before
            // the digest so that it is part of the signed data.
            params.put(Params.ACTIVITY_ID,activityId);

            String s_sign = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "getGoodsList sign :", s_sign);

            // A GET request with every parameter sent as a query parameter. The status is not
            // checked, so any non-empty body is parsed. A null body or a parse failure ends in the
            // catch block and returns null.
            String response = HttpManager.getHttpApi().get().url(MemberUnifiedNetworkApiHelper.Account.MEMBER_GIFT_LIST).addQueryParams(params).header("X-Sign-For",s_sign).signature(JsonSignature.createJsonSignature()).execute().getBody().string();
            if (!TextUtils.isEmpty(response)){
                LogUtil.d(TAG, "getGoodsList() "+"response = ",response);
                return JsonUtil.parse(response, GiftGoodsListReply.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** getGoodsList param print————>", e.getMessage());
        }
        return null;
    }

    /**
     * 获取活动列表
     * @param activityid
     */
    public ActivityInfoListReply getActivityList(Context context, int activityid){

        try {
            Map params = HttpCommonParam.getCommonParamsV2(context);
            List<ActivityRequestParam> activityList = new ArrayList<>();
            // A single-entry list is sent. For example, activityid 5 becomes a JSON array holding
            // one object built from 5 and DEFAULT_CONTENT_TYPE, and that array string is stored as
            // one form value under activityList.
            activityList.add(new ActivityRequestParam(activityid,DEFAULT_CONTENT_TYPE));
            String jsonStr = JsonUtil.serialize(activityList);

            params.put(Params.ACTIVITY_LIST,jsonStr);
            String s_sign = HiCloudKey.encyptMapMD5(params);

            LogUtil.d(TAG, "getActivityList sign :", s_sign);
            // A form post that also carries an application/json content type. The digest was
            // computed over the same params map that is posted.
            String response = HttpManager.getHttpApi().postForm().contentType("application/json").params(params).url(MemberUnifiedNetworkApiHelper.Account.ACTIVITY_LIST).header("X-Sign-For",s_sign).signature(JsonSignature.createJsonSignature()).execute().getBody().string();

            if (!TextUtils.isEmpty(response)){
                LogUtil.d(TAG, "getActivityList() "+"response = ",response);
                return  JsonUtil.parse(response, ActivityInfoListReply.class);
            }

        }catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** getActivityList param print————>", e.getMessage());
        }
        return null;
    }

    /**
     * 领取礼物
     */
    public GiftReceiveReply receiveGift(Context context, Map<String,String> map){

        // A null or empty map returns null without sending any request.
        if (map == null || map.size() <=0){
            LogUtil.i(TAG,"receiveGift  map is null");
            return null;
        }

        try {
            Map params = HttpCommonParam.getCommonParamsV2(context);
            // The caller's entries are merged after the common parameters, so a caller key with
            // the same name replaces the common value in the signed and sent data.
            params.putAll(map);

            String s_sign = HiCloudKey.encyptMapMD5(params);
            LogUtil.d(TAG, "receiveGift sign :", s_sign);

            String response = HttpManager.getHttpApi().postForm().params(params).contentType("application/json").url(MemberUnifiedNetworkApiHelper.Account.GIFT_RECEIVE).header("X-Sign-For",s_sign).signature(JsonSignature.createJsonSignature()).execute().getBody().string();

            if (!TextUtils.isEmpty(response)){
                LogUtil.d(TAG, "receiveGift() "+"response = ",response);
                return  JsonUtil.parse(response, GiftReceiveReply.class);
            }
        }catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "****** receiveGift param print————>", e.getMessage());
        }
        return null;
    }

    /**
     * 领取礼物异常上报
     * @param context
     * @param taskName
     * @param errCode
     * @param Prompt
     * @param activityCode
     */
    public static void reportError(Context context, String taskName, String errCode, String Prompt, String activityCode){
        // Builds the extra text from the activity code and the prompt, in that order, as key:value
        // pairs separated by a comma.
        StringBuffer errorMsgExtra = new StringBuffer();
        errorMsgExtra.append("{");
        errorMsgExtra.append("activityCode:").append(activityCode);
        errorMsgExtra.append(",msg:").append(Prompt);
        // Submits the task name and error code with a fixed message label and the built text,
        // passing null as the last argument.
        SystemReportManager.getInstance(context).reportExceptionLogInfo(taskName, errCode, "PPTVGiftGetMsg", errorMsgExtra.toString(), null);
    }

    public static void jumpToPackageVip(Context context, String vipId,final String resouce,String pid, final String packageVipId, final String payEntryParams) {
        // A null context does nothing. vipId and productCode are always put, even when null, while
        // the other three extras are added only when non-empty.
        if (context != null) {
            JuUriRequest request = new JuUriRequest(context, "RightsUI", "/vipPackage");
            request.putExtra("vipId",vipId);
            // The pid argument is sent under the productCode extra key.
            request.putExtra("productCode",pid);
            if (!TextUtils.isEmpty(resouce)) {
                request.putExtra("resource",resouce);
            }

            if (!TextUtils.isEmpty(packageVipId)) {
                request.putExtra("package_vip_id",packageVipId);
            }
            if (!TextUtils.isEmpty(payEntryParams)) {
                request.putExtra("payEntryParams",payEntryParams);
            }
            request.start();
        }
    }

    public static void JumpToBosToolPage(Context context,final String h5url,final String payEntryParams) {
        // Same pattern as jumpToPackageVip: with a non-null context, h5url is always added,
        // payEntryParams only when non-empty, and the request is then started.
        if (context != null) {
            JuUriRequest request = new JuUriRequest(context, "Common", "/Common/BosTool");
            request.putExtra("h5url",h5url);
            if (!TextUtils.isEmpty(payEntryParams)) {
                request.putExtra("payEntryParams",payEntryParams);
            }
            request.start();
        }
    }
}
