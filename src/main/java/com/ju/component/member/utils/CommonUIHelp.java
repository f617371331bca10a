/*
 * Pulls a product code out of a startup JSON payload and fetches a user's total points.
 * getJsonProductCode relies on getSuperAppParam to find the superAppParam entry inside the
 * startupUrl array, then parses that entry into a ThirdPartnerEntry. getTotalPoints sends a
 * TotalPointsBean request and relays the reply through a Handler bound to the main looper, so
 * caller callbacks run on the UI thread.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ju.api.base.ICallback;
import com.ju.component.member.entity.TotalPointsReply;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.netParam.TotalPointsParam;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUIHelp {
    private static final String TAG = "CommonUIHelp";
    /**
     * Shared by all getTotalPoints calls; it is created when the class loads and is bound to the
     * main looper.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the entry's product code. It returns an empty string when the parameter is missing
     * or empty, when parsing yields null, when the code is empty, or when any exception is thrown.
     */
    public static String getJsonProductCode(String startupUrlJson){

        try {
            String superAppParam = CommonUIHelp.getSuperAppParam(startupUrlJson);
            if(!TextUtils.isEmpty(superAppParam)){
                ThirdPartnerEntry thirdPartnerEntry = JsonUtil.parse(superAppParam,ThirdPartnerEntry.class);
                if(thirdPartnerEntry!=null){
                    String productCode = thirdPartnerEntry.getProductCode();
                    if(!TextUtils.isEmpty(productCode)){
                        return productCode;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Expects an object whose startupUrl string itself holds a JSON array of key/value objects.
     * For example, a startupUrl of [{"key":"a","value":"1"},{"key":"superAppParam","value":"X"}]
     * yields X, and the first match wins. Returns null for empty input, malformed JSON or no
     * matching key.
     */
    public static String getSuperAppParam(String json){
        if (!TextUtils.isEmpty(json)){
            try {
                JSONObject jsonObject = new JSONObject(json);
                String startupUrl = jsonObject.optString("startupUrl");
                if (!TextUtils.isEmpty(startupUrl)) {
                    JSONArray jsonArray=null;
                    try {
                        jsonArray = new JSONArray(startupUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(jsonArray!=null&&jsonArray.length()>0){
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject retObject=null;
                            try {
                                retObject = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(retObject!=null){
                                String key = retObject.optString("key");
                                if ("superAppParam".equals(key)){
                                    // optString gives an empty string, not null, when the matching
                                    // entry has no value.
                                    String value = retObject.optString("value");
                                    return value;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.d(TAG, "getSuperAppParam,json is null ");
        }
        return null;
    }

    public static void getTotalPoints(Context context,final ICallback<String> callback) {
        TotalPointsBean mBean_analyse = new TotalPointsBean();
        // A failure in onCreate is only printed, and the request is still sent.
        try {
            mBean_analyse.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mBean_analyse.request2(new TotalPointsParam(), new AbsRequestBean.ICallback<TotalPointsReply>(){
            @Override
            public void onSuccess(final TotalPointsReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run(){
                        if(callback!=null){
                            if(data!=null){
                                // The reply's total is turned into its string form, e.g. a total
                                // of 250 becomes "250".
                                String points=String.valueOf(data.total);
                                callback.onSuccess(points);
                            }else{
                                // Null data and request failures both report code 1001 and differ
                                // only in the message.
                                callback.onFailure(1001,"data is null");
                            }
                        }
                    }
                });



            }
            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run(){
                        if(callback!=null){
                            callback.onFailure(1001,"onFailure");
                        }
                    }
                });
            }

        });
    }
}
