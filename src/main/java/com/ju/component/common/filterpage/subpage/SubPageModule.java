/*
 * Fetches category sidebars, details, filters, page category results, hot searches and trial
 * coupon exchanges over HTTP, and serves three fixed responses parsed from bundled asset JSON.
 * Each result is reported back to the caller through the request. Sidebar, detail and filter calls
 * go through the private request helper, which picks the signature and extra system parameters
 * from productCode before passing a typed callback to the BaseRequestModule overload. The page
 * category, hot search and coupon methods build and run a GET themselves, signing the query map
 * into an X-Sign-For header and taking the response straight from execute(). Each network method
 * does nothing, with no callback, when the request param is not of the expected type.
 */
package com.ju.component.common.filterpage.subpage;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.baseImp.middleware.vod.VodMiddlewareInitTool;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.search.unified.business.response.HotSearchResponse;
import com.ju.component.common.filterpage.subpage.callback.SubPageFirstResultCallback;
import com.ju.component.common.filterpage.subpage.callback.SubpageDetailCallback;
import com.ju.component.common.filterpage.subpage.callback.SubpageFilterResultCallback;
import com.ju.component.common.filterpage.subpage.callback.SubpageFiltrateCallback;
import com.ju.component.common.filterpage.subpage.callback.SubpageSidebarCallback;
import com.ju.component.common.filterpage.subpage.entity.CategoryNewReponse;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategory;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.filterpage.subpage.entity.ResponseFiltrate;
import com.ju.component.common.filterpage.subpage.entity.SearchResultInfo;
import com.ju.component.common.filterpage.subpage.paramter.SidebarParamter;
import com.ju.component.common.filterpage.subpage.paramter.SubPageDetailParamter;
import com.ju.component.common.membership.base.BaseRequestModule;
import com.ju.vod.common.detail.IParamter;
import com.ju.component.common.membership.extension.vod.bean.ResponseTrailerList;
import com.ju.component.common.middlewareLogic.comnon.util.CommonUIHelp;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SubPageModule extends BaseRequestModule {

    private static final String TAG = "SubPageModule";
    
    /**
     * The %s selects one of three asset files: "sidebar", "condition" or "result". For example,
     * "sidebar" gives data/subpage/filtrate_sidebar.json.
     */
    private static final String DATA_CONFIG_FILE = "data/subpage/filtrate_%s.json";
    
    
    /**
     * Copy of the last filter parameter map, written by fetchDetailByFilters and iterated there
     * while keys are removed from the live map.
     */
    private Map<String, String> mFilterParams;
    
     /**
      * Null until onCreate runs; the getXxx request methods pass it to HttpCommonParam for the
      * common query parameters.
      */
     private Context mContext;
    
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        mContext = context;
    }
    
    
    public void fetchSidebars(IRequest request) {
        
        if (request.getParam() instanceof IParamter) {
            
            IParamter paramter = (IParamter)request.getParam();
            
            String url = "";
            SubpageSidebarCallback callback = new SubpageSidebarCallback(request);
            // The anime path is used only when the param is a SidebarParamter with isChangedDomain
            // set; any other IParamter gets the default path.
            if (paramter instanceof SidebarParamter && ((SidebarParamter)paramter).isChangedDomain()) {
                url = "http://category.example/anime/api/categories";
            } else {
                url = "http://category.example/api/categories";
            }
            
            request(url, callback, paramter);
        }
    }

    public void fetchDetail(IRequest request) {
    
        if (request.getParam() instanceof IParamter) {
            
            IParamter paramter = (IParamter)request.getParam();
            
            String url = "";
            SubpageDetailCallback callback = new SubpageDetailCallback(request);
            // Same domain rule as fetchSidebars, but keyed on SubPageDetailParamter.
            if (paramter instanceof SubPageDetailParamter && ((SubPageDetailParamter)paramter).isChangedDomain()) {
                url = "http://category.example/anime/api/categoryDetail";
            } else {
                url = "http://category.example/api/categoryDetail";
            }
            
            request(url, callback, paramter);
        }
    }
    
    /**
     * Portrait category results reuse SubpageDetailCallback, so they reach the caller the same way
     * as fetchDetail results.
     */
    public void fetchVerticalDetail(IRequest request) {
        
        if (request.getParam() instanceof IParamter) {
            
            IParamter paramter = (IParamter) request.getParam();
            
            String url = "http://category.example/categoryApi/app/getPortraitCategory";
            SubpageDetailCallback callback = new SubpageDetailCallback(request);
            request(url, callback, paramter);
        }
    }

    /**
     * fetchFilters and fetchCategoryFilters differ only in endpoint; both deliver through
     * SubpageFiltrateCallback.
     */
    public void fetchFilters(IRequest request) {

        if (request.getParam() instanceof IParamter) {
            IParamter paramter = (IParamter)request.getParam();
            
            String url = "http://category.example/api/filters";
            SubpageFiltrateCallback callback = new SubpageFiltrateCallback(request);
            request(url, callback, paramter);
            
        }
    }
    
    public void fetchCategoryFilters(IRequest request) {

        if (request.getParam() instanceof IParamter) {
            IParamter paramter = (IParamter)request.getParam();
            
            //根据分类获取筛选条件
            String url = "http://category.example/api/v1.1.0/categoryApi/filters";
            SubpageFiltrateCallback callback = new SubpageFiltrateCallback(request);
            request(url, callback, paramter);
            
        }
    }

    public void fetchDetailByFilters(IRequest request) {
        
        if (request.getParam() instanceof IParamter) {
            
            IParamter paramter = (IParamter)request.getParam();
            // The clone below needs toMap to return a HashMap; any other Map type throws
            // ClassCastException here.
            Map<String, String> map = paramter.toMap();
            
            // start is the paging offset and is logged to trace which page was asked for.
            LogUtil.i(TAG, "fetchDetailByFilters() startIndex = ", paramter.getParamter("start"));

            // "-1" marks an unset filter; drop it from the request parameters
            mFilterParams = (Map<String, String>)((HashMap<String, String>)map).clone();
            // Iterating over the clone lets keys be removed from paramter.toMap() inside the loop
            // without breaking this iterator. For example, {start=0, year=-1, area=12} loses year,
            // and start and area are kept.
            Iterator<Entry<String, String>> items = mFilterParams.entrySet().iterator();  
            Entry<String, String> entry;
            while (items.hasNext()) {
                entry = items.next();
                if ("-1".equals(entry.getValue())) {
                    // toMap() is called again on each removal, so the key leaves the map that
                    // toMap returns, not the clone.
                    paramter.toMap().remove(entry.getKey());
                }
            }
            
            String url = "http://category.example/api/categoryDetailByFilter";
            SubpageFilterResultCallback callback = new SubpageFilterResultCallback(request);
            request(url, callback, paramter);
        }
    
    }

    /**
     * Reads filtrate_sidebar.json from assets and delivers it as a ResponseCategory. A
     * BusinessLogicException is only printed, so the caller gets no failure callback.
     */
    public void fetchAll(IRequest request) {

        LogUtil.i(TAG, "fetchAll()");
        
        try {
            String jsonString = Assets.getFromAssets(
                    getContext().getApplicationContext(), 
                    String.format(DATA_CONFIG_FILE, "sidebar"));
            
            ResponseCategory filtrate = JsonUtil.parse(jsonString, ResponseCategory.class);
            
            onSuccess(request, filtrate);
            
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Despite the name, this reads the "condition" asset and delivers it as a ResponseFiltrate.
     */
    public void fetchBySidebar(IRequest request) {

        LogUtil.i(TAG, "fetchBySidebar()");
        
        try {
            String jsonString = Assets.getFromAssets(
                    getContext().getApplicationContext(), 
                    String.format(DATA_CONFIG_FILE, "condition"));
            
            ResponseFiltrate filtrate = JsonUtil.parse(jsonString, ResponseFiltrate.class);
            
            onSuccess(request, filtrate);
            
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the "result" asset and delivers it as a ResponseCategoryDetail, with the same
     * print-only handling of BusinessLogicException.
     */
    public void fetchByCondition(IRequest request) {

        LogUtil.i(TAG, "fetchByCondition()");
        
        try {
            String jsonString = Assets.getFromAssets(
                    getContext().getApplicationContext(), 
                    String.format(DATA_CONFIG_FILE, "result"));
            
            ResponseCategoryDetail detail = JsonUtil.parse(jsonString, ResponseCategoryDetail.class);
            
            onSuccess(request, detail);
            
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * productCode "2" swaps the default JSON signature for the education signature. "3" adds
     * categoryListId to the system parameters. Any other value, or none, keeps the defaults.
     */
    private void request(String url, ICallback callback, IParamter parmater) {
    
        String productCode = parmater.getParamter("productCode");
        
        JsonSignature signature = JsonSignature.createJsonSignature();
        // The system map is fetched before the branch, so categoryListId goes into the same map
        // that is passed on.
        Map<String, String> map = getSystemParams();
        
        if ("2".equals(productCode)) {
            
            signature = JsonSignature.crerateEducationSignature();
            
        } else if ("3".equals(productCode)) {

            map.put("categoryListId", getCategoryListId());
        }
        
        request(url, callback, parmater, map, signature);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exchanges a trial coupon whose id is the String request param; any other param type is
     * ignored. resultCode 0 reports success, and everything else reports failure with code 3 for a
     * bad result or code 4 for an exception.
     */
    public void exchangeTrialCoupon(IRequest request ) {
        LogUtil.i(TAG, "exchangeTrialCoupon(), ", request.getParam());
        Map<String, String> map = VodHttpClient.getDefaultParametersMap();
        if (request.getParam() instanceof String) {
            map.put("couponID", (String)request.getParam());
            // tvid is sent only for the wasu and youku licenses, as an empty string when no id is
            // available.
            if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
                String tvId = CommonUtil.getTvIdWasu();
                map.put("tvid", TextUtils.isEmpty(tvId) ? "" : tvId);
            }

            if ("tencent".equals(LicenseHelper.LICENSE)) {
                map.put("qua", VodMiddlewareInitTool.getTencentQua());
            }

            // This check uses the licence id from CommonUIHelp, not the LicenseHelper.LICENSE
            // string tested above.
            if ("1007".equals(CommonUIHelp.getLicenceId())){
                map.put("youkuUUID", VodMiddlewareInitTool.getYouKuUUID());
            }
            // mgTvVersion is added only when it is non-empty, so the parameter is absent
            // otherwise.
            if(!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())){
                map.put("mgTvVersion", VodMiddlewareInitTool.getTvVersionMango());
            }
            try {
                // The signature is taken after every parameter is in the map; adding a key after
                // this line would make the X-Sign-For header not match the query.
                String sign = HiCloudKey.encyptMapMD5(map);
                HiResponse response = null;
                
                response = ((GetBuilder) ((GetBuilder) HttpManager.getHttpApi().get()
                        .url("http://vod.example/payment/api/consume/free/trial/coupon"))
                        .addQueryParams(map).header("X-Sign-For", sign)).execute();
                
                if (response.isSuccessful()) {
                    String jsonString = response.getBody().string();
                    LogUtil.i(TAG, "exchangeTrialCoupon(), before");
                    ResponseTrailerList responseTrailerList = (ResponseTrailerList)JsonUtil.parse(jsonString, ResponseTrailerList.class);
                    LogUtil.i(TAG, "exchangeTrialCoupon(), after");
                    // A null parse result and a non-zero resultCode both count as failure code 3.
                    if(responseTrailerList != null && responseTrailerList.getResultCode() == 0){
                        onSuccess(request, responseTrailerList);
                    }else{
                        LogUtil.i(TAG, "exchangeTrialCoupon() getResultCode() is not 0, responseTrailerList : ", responseTrailerList);
                        onFailure(request, 3, "exchangeTrialCoupon() getResultCode() is not 0");
                    }
                } else {
                    LogUtil.i(TAG, "exchangeTrialCoupon() failed, response is not success");
                    onFailure(request, 3, "exchangeTrialCoupon() failed, response is not success");
                }
            } catch (Exception e) {
                // Any exception here, including a body read or parse error, is reported as code 4.
                LogUtil.e(TAG, e, "exchangeTrialCoupon() request network error");
                onFailure(request, 4, "exchangeTrialCoupon() request network error");
            }
        }
    }
    /**
     * Merges the common parameters with the request's own map; putAll runs second, so request
     * values win on equal keys. An Integer request tag sets the retry count. Success and
     * non-exception failures go straight to request.getCallback(), and the local callback is used
     * only in the catch blocks.
     */
    public void getFirstPageCategoryData(IRequest request) {
        SubPageFirstResultCallback callback = new SubPageFirstResultCallback(request);
        Map<String, String> paramsMap = HttpCommonParam.getCommonParamsV2(mContext);

        if(request.getParam() instanceof IParamter){
            paramsMap.putAll(((IParamter)request.getParam()).toMap());
            Object obj = request.getTag();
            int retry = 0;
            // A tag that is not an Integer leaves retry at 0.
            if(obj instanceof Integer){
                retry = (int) obj;
            }
            try {
                GetBuilder builder = ((HttpManager.getHttpApi().get()
                        .url("http://category.example/api/v1.1.0/categoryApi/categoryFirstResult"))
                        .addQueryParams(paramsMap).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsMap)))
                        .signature(JsonSignature.createJsonSignature());

                // A tag of 0 or more is applied, so 2 gives retry(2) and 0 gives retry(0). A
                // negative tag such as -1 skips the call and keeps the builder default.
                if(retry > -1){
                    builder.retry(retry);
                }
                HiResponse response = builder.execute();
                if (response.isSuccessful()) {
                    String jsonString = response.getBody().string();
                    // An empty body, or a response without categoryInfo, falls to onFailure(-1,
                    // "").
                    CategoryNewReponse responseCategory = TextUtils.isEmpty(jsonString)?null:JsonUtil.parse(jsonString, CategoryNewReponse.class);
                    if(responseCategory != null && responseCategory.getCategoryInfo() != null){
                        LogUtil.i(TAG, "getFirstPageCategoryData  isSuccessful--->>");
                        request.getCallback().onSuccess(responseCategory,request);
                    }else{
                        request.getCallback().onFailure(-1, "", request);
                    }
                }else{
                    LogUtil.i(TAG, "updateRelativeOrGussReponse  isFail");
                    request.getCallback().onFailure(response.getCode(), response.getMessage(), request);
                }

            } catch (HttpException e) {
                LogUtil.e(TAG, e, "request network");
                // An HttpException keeps its own code; any other exception is reported with code
                // 1000.
                callback.onFailure(null, null, e.getCode(), e);

            } catch (Exception e) {
                LogUtil.e(TAG, e, "request network");
                callback.onFailure(null, null, 1000, e);
            }
        }
    }

    /**
     * Same request building and error codes as getFirstPageCategoryData, without retry handling,
     * and the endpoint comes from getUrl(requestId). Only the first column of the search result is
     * returned, enriched with the result-level search fields.
     */
    public void getPageCategoryData(IRequest request,int requestId) {

        SubPageFirstResultCallback callback = new SubPageFirstResultCallback(request);
        Map<String, String> paramsMap = HttpCommonParam.getCommonParamsV2(mContext);

        if(request.getParam() instanceof IParamter){
            paramsMap.putAll(((IParamter)request.getParam()).toMap());

            try {

                // An unrecognised requestId gives an empty URL.
                String url = getUrl(requestId);
                HiResponse response = ((HttpManager.getHttpApi().get().url(url))
                        .addQueryParams(paramsMap).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsMap)))
                        .signature(JsonSignature.createJsonSignature()).execute();
                if (response.isSuccessful()) {
                    String jsonString = response.getBody().string();
                    CategoryNewReponse responseCategory = TextUtils.isEmpty(jsonString)?null:JsonUtil.parse(jsonString, CategoryNewReponse.class);
                    if(responseCategory == null
                            || responseCategory.getCategoryInfo() == null || responseCategory.getCategoryInfo().getSearchResult() == null){
                        request.getCallback().onFailure(-1, "", request);
                        return;
                    }
                    SearchResultInfo resultInfo = responseCategory.getCategoryInfo().getSearchResult();
                    ResponseCategoryDetail[] detailEntity = resultInfo.getColumns();
                    ResponseCategoryDetail responseCategoryDetail = new ResponseCategoryDetail();
                    // With no columns, a non-empty searchCategoryId still counts as success. A
                    // fresh detail then carries only searchWords, searchCategoryId and voiceTip,
                    // with no nextPage.
                    if(detailEntity == null || detailEntity.length <= 0){
                        if(TextUtils.isEmpty(resultInfo.getSearchCategoryId())){
                            request.getCallback().onFailure(-1, "", request);
                        }else{
                            responseCategoryDetail.setSearchWords(resultInfo.getSearchWords());
                            responseCategoryDetail.setSearchCategoryId(resultInfo.getSearchCategoryId());
                            responseCategoryDetail.setVoiceTip(resultInfo.getVoiceTip());
                            request.getCallback().onSuccess(responseCategoryDetail,request);
                        }

                    }else{
                        LogUtil.i(TAG, "getPageCategoryData  isSuccessful--->>columns.length = ",detailEntity.length);
                        // Only columns[0] is used; it is given nextPage and the search fields from
                        // the enclosing result.
                        responseCategoryDetail = detailEntity[0];
                        responseCategoryDetail.setNextPage(resultInfo.getNextPage());
                        responseCategoryDetail.setSearchWords(resultInfo.getSearchWords());
                        responseCategoryDetail.setSearchCategoryId(resultInfo.getSearchCategoryId());
                        responseCategoryDetail.setVoiceTip(resultInfo.getVoiceTip());
                        // The first column is reported as success when it has tiles or non-empty
                        // searchWords; otherwise onFailure(-1, "") is sent.
                        if(responseCategoryDetail != null &&
                                (responseCategoryDetail.getTiles() != null || !TextUtils.isEmpty(responseCategoryDetail.getSearchWords()))){
                            request.getCallback().onSuccess(responseCategoryDetail,request);
                        }else{
                            request.getCallback().onFailure(-1, "", request);
                        }
                    }

                }else{
                    LogUtil.i(TAG, "updateRelativeOrGussReponse  isFail");
                    request.getCallback().onFailure(response.getCode(), response.getMessage(), request);
                }

            } catch (HttpException e) {
                LogUtil.e(TAG, e, "request network");
                callback.onFailure(null, null, e.getCode(), e);

            } catch (Exception e) {
                LogUtil.e(TAG, e, "request network");
                callback.onFailure(null, null, 1000, e);
            }
        }
    }
    /**
     * Every failure path lands on the single onFailure(-1, "") at the end: a non-2xx response, an
     * empty body, a missing result list, or an exception. The early return after success keeps a
     * second callback from firing.
     */
    public void getHotSearch(IRequest request) {
        Map<String, String> paramsMap = HttpCommonParam.getCommonParamsV2(mContext);

        if(request.getParam() instanceof IParamter){
            // appType is read from the caller's own map, not the merged map, so a common parameter
            // of the same name does not affect it.
            Map<String, String> requestParams = ((IParamter)request.getParam()).toMap();
            paramsMap.putAll(requestParams);

            try {
                HiResponse response = ((HttpManager.getHttpApi().get()
                        .url("http://search.example/searchApi/mamSearch/hotsearch"))
                        .addQueryParams(paramsMap).addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(paramsMap)))
                        .signature(JsonSignature.createJsonSignature()).execute();
                if (response.isSuccessful()) {
                    String jsonString = response.getBody().string();
                    HotSearchResponse responseHotSearchList = TextUtils.isEmpty(jsonString) ? null : JsonUtil.parse(jsonString, HotSearchResponse.class);
                    if (responseHotSearchList != null && responseHotSearchList.getSearchResultList() != null) {
                        int appType = 0;
                        try {
                            String at = requestParams.get("appType");
                            // A missing appType makes parseInt(null) throw NumberFormatException,
                            // so missing and non-numeric values both leave appType at 0.
                            appType = Integer.parseInt(at);
                        } catch (NumberFormatException e) {
                            LogUtil.e(TAG, "getHotSearch: error, appType=", requestParams.get("appType"));
                        }
                        responseHotSearchList.setAppType(appType);
                        onSuccess(request, responseHotSearchList);
                        return;
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "getHotSearch: e=", e);
            }

            onFailure(request, -1, "");
        }
    }

    /**
     * Maps FETCH_PAGE_CATEGORY to the v1.1.0 categorySearch path and FETCH_PAGE_CATEGORY_2 to
     * v1.2.0; any other id gives "".
     */
    private String getUrl(int requestId){
        if (requestId == JuSubPageLogic.FETCH_PAGE_CATEGORY) {
            return "http://category.example/api/v1.1.0/categoryApi/categorySearch";
        }else if(requestId == JuSubPageLogic.FETCH_PAGE_CATEGORY_2){
            return "http://category.example/api/v1.2.0/categoryApi/categorySearch";
        }
        return "";
    }
}
