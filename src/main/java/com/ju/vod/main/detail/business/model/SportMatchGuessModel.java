/*
 * Reads and writes a user's support votes for a sports match as favorite records with product code
 * "sports" and content type "userVoteInfo". downMatchGuessSupport queries those records filtered
 * by program id and parses the first record's passback. uploadMatchGuessSupport writes one record
 * whose passback holds the clicked team and, optionally, the supported team. Network results are
 * posted to a main-looper Handler, so the callbacks registered through the two setters run on the
 * UI thread. onDestroy clears pending posts and nulls that handler. Both the posting code and each
 * posted task check the handler first, so no callback fires after teardown.
 */
package com.ju.vod.main.detail.business.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.favorite.bean.DownloadFavoriteBean;
import com.ju.sysmember.favorite.bean.UploadFavoriteBean;
import com.ju.sysmember.favorite.entity.DownloadFavoriteContentParam;
import com.ju.sysmember.favorite.entity.DownloadFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.vod.main.detail.bean.SportMatchGuessSupportPassbackBean;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 体育详情页面竞猜数据业务逻辑处理
 */
public class SportMatchGuessModel {

    private static final String TAG = "SportMatchGuessModel";

    /**
     * 获取助力信息时passBack中productCode参数为sports
     */
    public static final String SPORT_MATCH_GUESS_PRODUCT_CODE = "sports";

    /**
     * 获取助力信息时passBack中contentType参数为userVoteInfo
     */
    public static final String SPORT_MATCH_GUESS_CONTENT_TYPE = "userVoteInfo";

    /**
     * 上传收藏记录时的provider
     */
    public static final String PROVIDER = "FENMEVIK_CLOUD";
    public static final int DEFAULT_PAGE_SIZE = 30;


    /**
     * Passed to each request bean's onCreate before the request is sent.
     */
    private Context mContext;
    private ISportDetailContract.GuessSupportDownloadCallBack mGuessSupportDownloadCallBack;
    private ISportDetailContract.GuessSupportUploadCallBack mGuessSupportUploadCallBack;
    //UI处线程转发Handler
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public SportMatchGuessModel(Context context) {
        mContext = context;
    }

    /**
     * 设置助力点赞信息拉取时回调接口
     * @param guessSupportDownloadCallBack
     */
    public void setGuessSupportDownloadCallBack(ISportDetailContract.GuessSupportDownloadCallBack guessSupportDownloadCallBack) {
        mGuessSupportDownloadCallBack = guessSupportDownloadCallBack;
    }

    /**
     * 设置助力点赞信息上报时回调接口
     *
     * @param guessSupportUploadCallBack
     */
    public void setGuessSupportUploadCallBack(ISportDetailContract.GuessSupportUploadCallBack guessSupportUploadCallBack) {
        mGuessSupportUploadCallBack = guessSupportUploadCallBack;
    }

    public void onDestroy() {
        // A null token removes every pending Runnable. Nulling the field afterwards makes
        // responses that arrive later skip posting, and makes any task posted during teardown
        // return early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * 拉取体育比赛助力数据
     * @param programId: 当前播放体育程目编码
     */
    public void downMatchGuessSupport(String programId) {
        DownloadFavoriteBean downloadFavoriteBean = new DownloadFavoriteBean();

        // The query carries a single content parameter with one content type, scoped to the
        // current account's customer id.
        DownloadFavoriteContentParam needDownloadFavorite1  = new DownloadFavoriteContentParam();
        needDownloadFavorite1.productCode = SPORT_MATCH_GUESS_PRODUCT_CODE;
        needDownloadFavorite1.contentType = new String[]{SPORT_MATCH_GUESS_CONTENT_TYPE};
        needDownloadFavorite1.customerId = AccountManage.getInstance().getCustomerId();
        List<DownloadFavoriteContentParam> needDownloadFavorites = new ArrayList<>();
        needDownloadFavorites.add(needDownloadFavorite1);
        DownloadFavoriteParam downloadFavoriteParam = new DownloadFavoriteParam(null,null,needDownloadFavorites);

        //构建filterBy程序化查询语句
        downloadFavoriteParam.filterBy = "$.[?(@.passback.program_id == \"" + programId + "\")]";
        // The filter selects records whose passback.program_id equals the programId string
        // inserted verbatim. For example, programId "123" gives $.[?(@.passback.program_id ==
        // "123")].
        LogUtil.d(TAG, "downMatchGuessSupport filterBy: ", downloadFavoriteParam.filterBy);
        try {
            // If onCreate fails, the failure is only logged and the request below is still issued.
            downloadFavoriteBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.e(TAG,"downMatchGuessSupport: e:",e);
        }
        downloadFavoriteBean.request(downloadFavoriteParam,new AbsRequestBean.ICallback<FavoriteMediaResponse>(){
            @Override
            public void onSuccess(final FavoriteMediaResponse data) {
               // Success handling, including posting to the UI thread, is delegated to
               // dealDownMatchGuessSupportSuccess.
               dealDownMatchGuessSupportSuccess(data);
            }
            @Override
            public void onFailure(HiRequest httpRequest,HiResponse.Trace trace, Exception exception) {
                LogUtil.e(TAG,"onFailure",exception.getMessage());
                // The field is read once into a local, so an onDestroy that nulls it between the
                // check and the post cannot cause a NullPointerException. No failure is delivered
                // if no download callback is set at this moment.
                Handler handler = mHandler;
                if (handler != null && mGuessSupportDownloadCallBack != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Re-checked on the UI thread because onDestroy may have run after
                            // this task was posted.
                            if (mHandler == null) return;
                            if(mGuessSupportDownloadCallBack != null) mGuessSupportDownloadCallBack.loadGuessSupportFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理拉取点赞数据成功后到UI线程更新UI
     * @param data
     */
    private void dealDownMatchGuessSupportSuccess(FavoriteMediaResponse data) {
        // Results are handed to the main-thread handler so the callbacks run on the UI thread.
        // Nothing is delivered after onDestroy or when no download callback is set.
        Handler handler = mHandler;
        if (handler != null && mGuessSupportDownloadCallBack != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mHandler == null) return;
                    LogUtil.d(TAG,"downMatchGuessSupport() data = ",(data == null)? "":data.toString());
                    // Only the first record is used. A null response, a missing or empty records
                    // array, or a null first record all lead to loadGuessSupportSuccess(null)
                    // rather than to a failure.
                    if(data != null && data.records != null && data.records.length > 0 && data.records[0] != null) {
                        UploadFavoriteRecordParam record =  data.records[0];
                        // The passback is parsed only when it arrives as a JSON string. Any other
                        // type also yields loadGuessSupportSuccess(null).
                        if(record.passback instanceof String) {
                            SportMatchGuessSupportPassbackBean sportMatchGuessSupportPassbackBean = null;
                            //servic配置给到passback字段类型为String类型需要手动转换
                            try {
                                String passback =  (String)record.passback;
                                // A parse exception is logged and leaves the bean null, which
                                // falls through to loadGuessSupportSuccess(null).
                                sportMatchGuessSupportPassbackBean = JsonUtil1.fromJson(passback,SportMatchGuessSupportPassbackBean.class);
                            }catch(Exception e){
                                LogUtil.i(TAG,"downMatchGuessSupport run: e:",e);
                            }
                            // The download path therefore reports failure only when the network
                            // request fails. An empty or unparseable result still counts as
                            // success, with null.
                            if(mGuessSupportDownloadCallBack != null && sportMatchGuessSupportPassbackBean != null) {
                                mGuessSupportDownloadCallBack.loadGuessSupportSuccess(sportMatchGuessSupportPassbackBean);
                            }else if(mGuessSupportDownloadCallBack != null) {
                                mGuessSupportDownloadCallBack.loadGuessSupportSuccess(null);
                            }
                        }else if(mGuessSupportDownloadCallBack != null) {
                            mGuessSupportDownloadCallBack.loadGuessSupportSuccess(null);
                        }
                    }else if(mGuessSupportDownloadCallBack != null) {
                        mGuessSupportDownloadCallBack.loadGuessSupportSuccess(null);
                    }
                }
            });
        }
    }

    /**
     * 上报体育助力数据
     * @param programId: 播放体育比赛的节目编码
     * @param type：     用户本次是否有助力，type值为1主队或2客队； 否则为0
     * @param supportedTeamId：用户本次助力成功的球队编码
     * @param clickType: 用户本次助力点击球队的类型，type值为1主队或2客队；
     * @param clickTeamId：用户本次助力点击时球队的编码
     */
    public void uploadMatchGuessSupport(String programId,int type ,String supportedTeamId,int clickType, String clickTeamId) {
        List<UploadFavoriteRecordParam> records = new ArrayList<>();
        UploadFavoriteRecordParam record1 = new UploadFavoriteRecordParam();
        record1.program_id = programId;
        record1.provider = PROVIDER;
        record1.productCode = SPORT_MATCH_GUESS_PRODUCT_CODE;
        record1.contentType = SPORT_MATCH_GUESS_CONTENT_TYPE;
        // The timestamp is stored as whole seconds, truncated. For example, 12345678 ms becomes
        // "12345".
        record1.date_watched = String.valueOf(System.currentTimeMillis()/1000);

        SportMatchGuessSupportPassbackBean   sportMatchGuessSupportPassbackBean = new SportMatchGuessSupportPassbackBean();
        sportMatchGuessSupportPassbackBean.setProgram_id(programId);
        SportMatchGuessSupportPassbackBean.SportMatchGuessSupport support3 = new SportMatchGuessSupportPassbackBean.SportMatchGuessSupport();
        // The clicked team is always recorded, whatever the value of type.
        support3.setType(clickType);
        support3.setTeam_id(clickTeamId);
        sportMatchGuessSupportPassbackBean.setClick_support_sports_team(support3);
        // The supported team is attached only for type 1 (home) or 2 (away). For 0 or any other
        // value the passback carries the click only.
        if(type == 1 || type == 2) {
            SportMatchGuessSupportPassbackBean.SportMatchGuessSupport support2 = new SportMatchGuessSupportPassbackBean.SportMatchGuessSupport();
            support2.setType(type);
            support2.setTeam_id(supportedTeamId);
            sportMatchGuessSupportPassbackBean.setSupported_sports_team(support2);
        }
        // The passback is assigned here as the bean object. The download path parses passback only
        // when it is a String.
        record1.passback = sportMatchGuessSupportPassbackBean;

        records.add(record1);

        UploadFavoriteParam appointParam = new UploadFavoriteParam(records);
        UploadFavoriteBean uploadFavoriteBean = new UploadFavoriteBean();
        try {
            // As with the download, an onCreate failure is only logged and the upload is still
            // attempted.
            uploadFavoriteBean.onCreate(mContext);
        } catch (JuSysException e) {
            LogUtil.i(TAG,"updateAppoint: e:",e);
        }
        uploadFavoriteBean.request(appointParam,new AbsRequestBean.ICallback<FavoriteBaseResponse>(){
            @Override
            public void onSuccess(final FavoriteBaseResponse data) {
                Handler handler = mHandler;
                // The success result is posted only if the handler is still live and an upload
                // callback is set at this moment. Otherwise it is dropped.
                if (handler != null && mGuessSupportUploadCallBack != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            // A resultCode of 0 reports true. A null response or any other code
                            // reports false through the same success callback.
                            if(data != null && data.resultCode == 0) {
                                if(mGuessSupportUploadCallBack != null) mGuessSupportUploadCallBack.uploadGuessSupportSuccess(true);
                            }else{
                                if(mGuessSupportUploadCallBack != null) mGuessSupportUploadCallBack.uploadGuessSupportSuccess(false);
                            }
                        }
                    });
                }
            }
            @Override
            public void onFailure(HiRequest httpRequest,HiResponse.Trace trace, Exception exception) {
                LogUtil.e(TAG,"onFailure",exception.getMessage());
                Handler handler = mHandler;
                // Unlike the success path, this checks only the handler. The callback is checked
                // inside the posted task, when it runs.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mHandler == null) return;
                            if(mGuessSupportUploadCallBack != null) mGuessSupportUploadCallBack.uploadGuessSupportFail();
                        }
                    });
                }
            }
        });
    }
}
