/*
 * Holds the rewarded-ad static configuration and answers whether a given vendor and media item
 * qualify for a rewarded ad. initData loads a cached StaticSceneResp from the app's files
 * directory on a worker thread, then requests a fresh one. Accepted responses are written back to
 * that cache and become mStaticSceneData. parseDataToMap turns the current response into the
 * vendor id list, the "mediaId_subCategoryId" key list, the ad code and the timeout, which
 * isRewardAdMedia, getAdCode and getTimeOut read. Loading, updating and parsing all lock on this
 * instance, and each parse swaps in new lists instead of editing the old ones.
 */
package com.ju.lib.adhelper.adReward.business;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 激励广告 静态配置 数据服务.
 */
public class RaStaticDataService {

    private static final String TAG = "RaStaticDataServiceTAG";
    private Context mContext;
    /**
     * Vendor ids as strings from contentConfig.venderIds; empty until a parse fills it, so
     * isRewardAdMedia returns false before then.
     */
    private List<String> mVenderIds = new ArrayList<>();
    /**
     * Keys of the form categoryId_subCategoryId, built by setMediaUniId and matched against
     * mediaId_subCategoryId in isRewardAdMedia.
     */
    private List<String> mMediaUniId = new ArrayList<>();
    private int mTimeOut = -1;
    private String mAdCode;
    /**
     * Set once a response with non-null pageParams is parsed, even when no incentivized-ad scene
     * is found in it.
     */
    private boolean isHasIntData = false;
    /**
     * The response currently in force; parseDataToMap only parses an object identical to this one.
     */
    private StaticSceneResp mStaticSceneData;
    private StaticSceneBean mStaticSceneBean;

    public RaStaticDataService(Context context) {
        this.mContext = context;
        this.mStaticSceneBean = new StaticSceneBean();
        try {
            // A failure here is only logged, so the service is still constructed.
            mStaticSceneBean.onCreate(context);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, throwable.getMessage());
        }

    }

    /**
     *
     * @param venderId  venderId
     * @param mediaId 媒资id
     * @param subCategoryIds subCategoryIds
     * @return 是否激励广告 当前三个条件都命中-视为激励广告
     */
    public boolean isRewardAdMedia(int venderId, int mediaId, String  subCategoryIds) {
        // Both checks must pass: the vendor must be listed, and at least one sub-category must
        // form a listed key. Example: venderId 12, mediaId 345, subCategoryIds "7;8", mVenderIds
        // ["12"] and mMediaUniId ["345_8"] tests "345_7", then "345_8", and returns true. A null
        // subCategoryIds throws on split, which is caught, so the result is false.
        try {
            LogUtil.d(TAG, " isRewardAdMedia mVenderIds:", mVenderIds, ",mMediaUniId:", mMediaUniId);
            // The list holds strings, so the int is compared in its decimal text form.
            String venderIdStr = String.valueOf(venderId);
            if (mVenderIds.contains(venderIdStr)) {
                String[] subSubCategoryIdAry = subCategoryIds.split(";");
                //单媒资的二级栏目id可能有多个，这几个任何一个有值即可
                for (int i = 0; i < subSubCategoryIdAry.length; i++) {
                    String subCategoryId = subSubCategoryIdAry[i];
                    //素材对象的媒资id_二级栏目id
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(mediaId).append("_").append(subCategoryId);
                    if (mMediaUniId.contains(stringBuffer.toString())) {
                        LogUtil.i(TAG, "isRewardAdMedia has!");
                        return true;
                    }
                }
            } else {
                LogUtil.i(TAG, "mVenderIds no!");
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "error:", e.getMessage());
        }
        return false;
    }

    /**
     * 是否加载完成静态数据
     * @return true:有数据时
     */
    public boolean isHasInitStaticConfig(){
        return isHasIntData;
    }

    /**
     * 获取超时时间
     * @return int 超时时间，没来的是500 ，默认500
     */
    public int getTimeOut() {
        int timeOut = 500;
        // Example: an mTimeOut of -1 or 0 gives 500, and a configured 800 gives 800.
        if(mTimeOut>0)
            timeOut = mTimeOut;
        return timeOut;
    }

    public String getAdCode(){
        // Null until a parsed contentConfig with non-empty venderIds supplies it.
        return mAdCode;
    }

    /**
     * A later call does nothing once mStaticSceneData is set, whether from cache or server. While
     * it is still null, each call reads the cache and queries the server again.
     */
    public void initData() {
        LogUtil.i(TAG, "initData");
        JuThread juThread = new JuThread("RaStaticDataService-initData") {
            @Override
            public void run() {
                super.run();
                synchronized (RaStaticDataService.this){
                    LogUtil.d(TAG, "initData mStaticSceneData=", mStaticSceneData);
                    if (mStaticSceneData == null){
                        //1、从本地文件读取配置
                        TraceUtil.begin("RaStaticDataService.readStaticSceneRespCache");
                        try {
                            // The parse thread started next blocks on this instance's lock until
                            // this block exits. It then skips its work if a server response has
                            // replaced this object by then.
                            mStaticSceneData = FileProcess.readObjectFromFile(getCacheFilePath(), StaticSceneResp.class);
                            parseDataToMap(mStaticSceneData);
                        }catch (Throwable e) {
                            LogUtil.e(TAG, e.getMessage());
                        }finally {
                            TraceUtil.end();
                        }

                        //2、从网络请求配置
                        queryAdConfigFromServer();
                    }
                }
            }
        };
        juThread.start();
    }
    public void queryAdConfigFromServer() {
        LogUtil.i(TAG, "queryAdConfigFromServer");
        StaticSceneParam staticSceneParam = new StaticSceneParam();
        // parseDataToMap looks for this same scene code in pageParams.
        staticSceneParam.sceneCode = "STATIC_REQUEST_INCENTIVIZED_AD";
        staticSceneParam.mRetryStrategy = new AdParamRetryStrategy();

        mStaticSceneBean.request2(staticSceneParam, new AbsRequestBean.ICallback<StaticSceneResp>() {
            @Override
            public void onSuccess(StaticSceneResp resp) {
                updateAdConfigData(resp);
                // Parses whatever mStaticSceneData holds now, so a rejected or unchanged response
                // re-parses the current data.
                parseDataToMap(mStaticSceneData);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.e(TAG, "queryAdConfigFromServer onFailure", e.getMessage());
            }
        });
    }

    private void updateAdConfigData(StaticSceneResp resp) {
        LogUtil.d(TAG, "updateAdConfigData :", resp);
        // Only responses with resultCode 0 are kept; others leave the current data and the cache
        // as they are.
        if (resp != null && resp.resultCode == 0) {
            synchronized (RaStaticDataService.this) {
                TraceUtil.begin("updateAdConfigData.update");
                try {
                    // A matching md5 keeps the existing object and skips the file write. A failed
                    // write is logged, but the new response still becomes current.
                    if(mStaticSceneData==null ||!TextUtils.equals(mStaticSceneData.md5,resp.md5)){
                        //保存到原来的静态文件目录 ad_static_scene_data_resp.cache
                        try {
                            FileProcess.saveObjectToFile(resp, getCacheFilePath());
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                        mStaticSceneData = resp;
                    }
                } finally {
                    TraceUtil.end();
                }
            }
        }
    }

    private String getCacheFilePath() {
        // The same path is read in initData and written in updateAdConfigData.
        return mContext.getFilesDir() + File.separator + "ad_static_scene_data_resp.cache";
    }
    /**
     * Parses on a new thread under the instance lock, so callers never wait for it. The identity
     * check drops a parse whose response was replaced before the thread got the lock.
     */
    private void  parseDataToMap(StaticSceneResp staticSceneResp){
        JuThread juThreadthread = new JuThread("Ra_parseDataToMap"){
            @Override
            public void run() {
                synchronized (RaStaticDataService.this) {
                try{
                    if(staticSceneResp==null||staticSceneResp!=mStaticSceneData){
                        return;
                    }
                    if(staticSceneResp.pageParams==null){
                        return;
                    }
                    StaticSceneResp.PageParams paramItem = null;
                    // Only the first entry whose sceneCode matches is used.
                    for (StaticSceneResp.PageParams params : staticSceneResp.pageParams) {
                        if (params != null && "STATIC_REQUEST_INCENTIVIZED_AD".equals(params.sceneCode)){
                            paramItem = params;
                            break;
                        }
                    }
                    if(paramItem!=null){
                        setContentConfig(paramItem);

                        //媒资id-二级栏目id ！categoryId：媒资id subCategoryId:二级栏目id
                        setMediaUniId(paramItem);
                    }
                    isHasIntData = true;
                    LogUtil.d(TAG, "parseDataToMap=", JsonUtil.serialize(paramItem));
                }catch (Throwable e){
                    LogUtil.e(TAG, "parseDataToMap error:", e.getMessage());
                }
                }
            }
        };
        juThreadthread.start();
    }

    private void setMediaUniId(StaticSceneResp.PageParams pageParams){
        // With no categoryList the previous keys stay. Otherwise the list is rebuilt, skipping
        // entries that are null or lack either id.
        if(pageParams.categoryList!=null){
            List<String> temp = new ArrayList<>();
            for (StaticSceneResp.PageParams.RewardAdCategory category : pageParams.categoryList) {
                if(category==null){
                    LogUtil.e(TAG, "parseDataToMap error 01!");
                    continue;
                }
                if(TextUtils.isEmpty(category.categoryId)||TextUtils.isEmpty(category.subCategoryId)){
                    LogUtil.e(TAG, "parseDataToMap error 02!");
                    continue;
                }
                StringBuffer stringBuffer = new StringBuffer();
                // Example: categoryId "345" and subCategoryId "8" give "345_8", the same key
                // isRewardAdMedia builds from mediaId 345 and sub-category 8.
                stringBuffer.append(category.categoryId).append("_").append(category.subCategoryId);
                temp.add(stringBuffer.toString());
            }
            mMediaUniId = temp;
            LogUtil.d(TAG, "parseDataToMap mMediaUniId:", mMediaUniId);
        }
    }

    private void setContentConfig(StaticSceneResp.PageParams pageParams){
        // A missing contentConfig or empty venderIds leaves mAdCode, mTimeOut and mVenderIds all
        // as they were.
        if(pageParams.contentConfig==null||TextUtils.isEmpty(pageParams.contentConfig.venderIds)){
            return;
        }
        mAdCode = pageParams.contentConfig.ADCode;
        mTimeOut = pageParams.contentConfig.timeout;
        // Entries are kept exactly as split, without trimming, so each must equal
        // String.valueOf(venderId) to match.
        String[] venderIds =  pageParams.contentConfig.venderIds.split(",");
        if(venderIds!=null){
            List<String> temp = new ArrayList<>();
            for (int i = 0; i < venderIds.length; i++) {
                temp.add(venderIds[i]);
            }
            mVenderIds = temp;
            LogUtil.d(TAG, "setContentConfig mVenderIds:", mVenderIds);
        }
    }
}
