/*
 * Serves label-page data requests by building query parameters, sending a blocking HTTP request
 * through the inherited syncRequest, parsing the JSON reply and reporting through the inherited
 * onSuccess or onFailure. getLabelData rewrites a LabelParam according to its product code,
 * fetchTopicDetail merges a plain map into the system parameters, and getCategoryData picks an
 * endpoint from the map's keys. In all three, a reply that parses to null is reported as error
 * 1003, and a non-zero result code passes on the server's error code and message. getLabelData
 * writes mLastStartIndex, which getCategoryData compares together with mParam to drop a repeated
 * request; onDestroy resets the index to "-1".
 */
package com.ju.component.common.labelpage;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.labelpage.entity.ColumnDetailEntity;
import com.ju.component.common.labelpage.entity.ResponseLabelPage;
import com.ju.component.common.membership.base.BaseRequestModule;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.Map;

public class LabelPageModule extends BaseRequestModule{

    private static final String TAG = "LabelPageModule";
    private static final String DEVICE_ID = "deviceId";
    private Context mContext;
    /**
     * Start value of the latest label or category request, stored as the raw string, so it can be
     * null when the request carried no start; begins as "-1".
     */
    private String mLastStartIndex = "-1";
    private String mParam = "";//记录上次请求的参数，防止重复请求

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }

    /**
     * 获取标签数据
     */
    public void getLabelData(IRequest request){
        LogUtil.i(TAG,"getLabelData()");
        // A parameter that is not a LabelParam is ignored, and neither onSuccess nor onFailure is
        // called.
        Object obj = request.getParam();
        if(obj instanceof LabelParam){
            LabelParam labelParam = (LabelParam)obj;
            String productCode = labelParam.getProductCode();
            // Overwrites the value getCategoryData compares against; it is null when the
            // LabelParam was built with a negative start.
            mLastStartIndex = labelParam.getStartIndex();
            JsonSignature jsonSignature = JsonSignature.createJsonSignature();
            Map<String, String> systemParams = getSystemParams();
            // Each branch edits the map returned by toMap, which is the LabelParam's own backing
            // map, so these edits travel with the same object into syncRequest.
            if ("4".equals(productCode)) {
                labelParam.toMap().put("has_fee", "1");
            } else if ("5".equals(productCode)) {

            } else if ("3".equals(productCode)) {
                // The tag name moves from the tagName key to searchName; an empty or missing name
                // is removed and not put back.
                String tagName = labelParam.toMap().remove(LabelParam.ParamterKey.TAG_NAME);
                if(!TextUtils.isEmpty(tagName)){
                    labelParam.toMap().put("searchName", tagName);
                }
                if ( !TextUtils.isEmpty(getAccessToken()) ) {
                    labelParam.toMap().put("accessToken", getAccessToken());
                }
                // This value goes into the system parameters, not into the label parameters.
                systemParams.put("categoryListId", getCategoryListId());
            } else if ("2".equals(productCode)) {
                // Besides switching signatures, tagId is renamed to categoryId; if tagId was
                // absent, categoryId is stored with a null value.
                jsonSignature = JsonSignature.crerateEducationSignature();
                String id = labelParam.toMap().remove("tagId");
                labelParam.toMap().put("categoryId", id);
            }else if("1".equals(productCode) || "70".equals(productCode)){
                labelParam.toMap().putAll(getVodUpLog());
            }
            // Added after the product-specific edits, so every product code sends format "1".
            labelParam.toMap().put("format", "1");
            //同步请求
            String labelResponse = syncRequest("http://tag-launcher.example/api/tagDetail?", labelParam, systemParams, jsonSignature);
            ResponseLabelPage responseLabelPage = JsonUtil.parse(labelResponse, ResponseLabelPage.class);
            LogUtil.i(TAG,"getLabelData() responseLabelPage = ",responseLabelPage);
            if(responseLabelPage == null) {
                onFailure(request, 1003,"json parse error!");
                return;
            }
            // Only result code 0 counts as success; any other code hands the server's own error
            // code and message to onFailure.
            if(responseLabelPage.getResultCode() == 0) {
                onSuccess(request, responseLabelPage);
            }else{
                onFailure(request,responseLabelPage.getErrorCode(), responseLabelPage.getErrorMsg());
            }

        }
    }

    /**
     * The caller's entries are merged into the system parameters, replacing any same-named keys,
     * and sent with no LabelParam; a parameter that is not a Map is ignored without a callback.
     */
    public void fetchTopicDetail(IRequest request) {
        LogUtil.i(TAG,"fetchTopicDetail()");
        Object obj = request.getParam();
        if(obj instanceof Map){
            Map<String,String> params = (Map<String,String>)obj;
            JsonSignature jsonSignature = JsonSignature.createJsonSignature();
            Map<String, String> systemParams = getSystemParams();
            systemParams.putAll(params);
            //同步请求
            String labelResponse = syncRequest("http://topic-launcher.example/api/queryTopicList", null, systemParams, jsonSignature);
            LogUtil.i(TAG,"getLabelData() responseLabelPage = ",labelResponse);
            ResponseLabelPage responseLabelPage = JsonUtil.parse(labelResponse, ResponseLabelPage.class);
            LogUtil.i(TAG,"getLabelData() responseLabelPage = ",responseLabelPage);
            if(responseLabelPage == null) {
                onFailure(request, 1003,"json parse error!");
                return;
            }
            if(responseLabelPage.getResultCode() == 0) {
                onSuccess(request, responseLabelPage);
            }else{
                onFailure(request,responseLabelPage.getErrorCode(), responseLabelPage.getErrorMsg());
            }
        }

    }

    /**
     * Sends a category or search request whose endpoint depends on the keys of the caller's map,
     * skipping an exact repeat of the previous call.
     */
    public void getCategoryData(IRequest request){
        LogUtil.d(TAG,"getCategoryLabelData()");
        Object obj = request.getParam();
        // A null parameter returns without any callback.
        if(obj == null)
            return;
        if(obj instanceof Map) {
            Map<String, String> param = (Map<String, String>) obj;
            // Defaults of product code "1", tagId "0", start "0" and limit "30"; the caller's
            // entries are laid over them later, so a caller's start or productCode replaces these.
            LabelParam labelParam = new LabelParam("1", null, 0, 0, 30);
            String startIndex = param.get("start");
            // Dropped only when both the start and the whole map text match the last call;
            // TextUtils.equals treats two nulls as equal, so two calls without start and with
            // equal maps also match. A dropped call gets no callback.
            if (TextUtils.equals(mLastStartIndex, startIndex) && mParam.equals(param.toString())) {
                LogUtil.i(TAG, "getCategoryLabelData() same request");
                return;
            }
            // Stored before the request is sent, so an identical call that follows a failure is
            // also dropped until start or another entry changes.
            mParam = param.toString();
            mLastStartIndex = startIndex;

            String url = "http://vod-launcher.example/launcher/api/media/typesearch?";
            JsonSignature jsonSignature = JsonSignature.createJsonSignature();
            // typeCode picks the endpoint and is then removed so it is not sent; an unlisted type
            // code keeps the default type-search URL.
            boolean isSearch = param.containsKey("typeCode");
            if (isSearch) {
                String mediaId = "";
                if (param.containsKey("id")) {
                    mediaId = param.get("id");
                }
                String typeCode = param.get("typeCode");
                // The id becomes a path segment and is removed from the query; without an id the
                // segment is empty.
                if ("1015".equals(typeCode)) {
                    url = "http://vod-launcher.example/launcher/api/single/media/" + mediaId + '?';
                    param.remove("id");
                } else if ("15005".equals(typeCode)) {
                    url = "http://vod-launcher.example/nav_launcher/api/brand/media_list?";
                } else if("8003133".equals(typeCode)){
                    url = "http://home-launcher.example/api/columnDetail";
                }
                param.remove("typeCode");
            } else if (param.containsKey("medias")) {
                if(param.containsKey("requestUrl")){
                    url =param.get("requestUrl");
                } else {
                    url = "?";
                }
            }
            Map<String,String> systemParams = getSystemParams();
            // Caller entries are applied after the defaults, while format is set afterwards, so it
            // is "1" whatever the caller passed.
            labelParam.toMap().putAll(param);
            labelParam.toMap().put("format", "1");
            //同步请求
            String response = syncRequest(url, labelParam, systemParams, jsonSignature);
            LogUtil.d(TAG,"getCategoryLabelData() response = ",response);
            BaseRespnose baseResponse;
            // The column-detail endpoint is parsed as ColumnDetailEntity, chosen by comparing the
            // final URL, so a requestUrl equal to it takes this path too.
            if("http://home-launcher.example/api/columnDetail".equals(url)){
                baseResponse =JsonUtil.parse(response, ColumnDetailEntity.class);
            }else{
                baseResponse =JsonUtil.parse(response,ResponseLabelPage.class);
            }
            if(baseResponse == null) {
                onFailure(request, 1003,"json parse error!");
                return;
            }
            if(baseResponse.getResultCode() == 0) {
                // Column-detail replies are converted so the callback receives a ResponseLabelPage
                // in this case as well.
                if (baseResponse instanceof ColumnDetailEntity) {
                    onSuccess(request,((ColumnDetailEntity) baseResponse).toResponseLabelPage());
                } else {
                    onSuccess(request,baseResponse);
                }
            }else{
                onFailure(request,baseResponse.getErrorCode(), baseResponse.getErrorMsg());
            }
            LogUtil.d(TAG,"getCategoryLabelData() baseResponse = ",baseResponse);
        }
    }

    /**
     * Business system parameters for the VOD product, merged into requests for product codes "1"
     * and "70".
     */
    private Map<String, String> getVodUpLog() {
        return LogReportManager.getInstance().getBusinessSysParams(Product.VOD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored start index; mParam keeps its last value.
        mLastStartIndex = "-1";
    }
}
