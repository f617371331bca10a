/*
 * Singleton front for favorites of media items and topics, routing each list, lookup, insert and
 * delete either to the remote favorite manager or to local storage. The choice is made per call: a
 * customer whose reply equals S_REPLY_SUCCESS is treated as logged in and goes remote; anyone else
 * goes local. Listing merges remote items, local favorites and local topics, drops duplicates,
 * sorts them and converts them to tile data. While logged in, locally stored media favorites are
 * uploaded and then deleted locally; a static state flag guarded by a lock lets only one such sync
 * run at a time. Registered listeners are told on the main thread when syncAllFavorite finishes.
 */
package com.ju.component.userdata.main.favorite;

import android.content.Context;
import android.os.Process;

import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.TopicParam;
import com.ju.component.userdata.entity.UdBaseResponse;
import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.history.entity.UdContentInternal;
import com.ju.component.userdata.entity.UdResponse;
import com.ju.component.userdata.main.favorite.cloudmanager.FavCloudManager;
import com.ju.component.userdata.main.topic.TopicManagerV2;
import com.ju.component.userdata.main.utils.UdOrmUtils;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.ConvertBeanUtils;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.component.userdata.main.utils.convert.tilebean.TileBeanConvert;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FavoriteModule {
    private String TAG = "ud-FavoriteModule";
    private static final int NORMAL_NONE = 0;
    private static final int NORMAL_TOPIC = 2;
    private static final int NORMAL_PRODUCT = 1;

    private Context mAppContext;
    /**
     * Reply value that marks the customer as logged in; every branch below compares against it to
     * pick the remote path over the local one.
     */
    public static final String S_REPLY_SUCCESS = "0";
    /**
     * Guards reads and writes of mediaSyncState, so that beginMediaSync can test and set the flag
     * atomically.
     */
    private static final Object MEDIA_SYNCSTDTE_LOCK = new Object();
    private static final Object UGC_SYNCSTDTE_LOCK = new Object();
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private static volatile FavoriteModule sInstance;

    private MediaManager mMediaManager;
    private TopicManager mTopicManager;
    private FavoriteManager mFavoriteManager;
    /**
     * Copy-on-write, so the main-thread loop in notifySyncCompleted can iterate while other
     * threads add or remove listeners without a ConcurrentModificationException.
     */
    private List<IFunction.OnDataChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Static and starting at SYNC_FINISH, so the first beginMediaSync call succeeds; it returns to
     * SYNC_FINISH at the end of every syncMediaHistory path.
     */
    private static SyncState mediaSyncState = SyncState.SYNC_FINISH;
    private static SyncState ugcSyncState = SyncState.SYNC_FINISH;

    private FavoriteModule(Context appContext) {
        this.mAppContext = appContext;
        this.mMediaManager = MediaManager.getInstance(mAppContext);
        this.mTopicManager = TopicManager.getInstance(mAppContext);
        this.mFavoriteManager = FavoriteManager.getInstance(mAppContext);
    }

    /**
     * Double-checked locking: only the context passed by the first caller is kept, and later
     * callers get the same instance whatever context they pass.
     */
    public static FavoriteModule getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FavoriteModule.class) {
                if (sInstance == null) {
                    sInstance = new FavoriteModule(context);
                }
            }
        }
        return sInstance;
    }



    /**
     * Returns null, not an empty response, when both content lists are null or empty. Local
     * favorites are read before the remote list. When the customer is logged in, that read may
     * upload local favorites synchronously, so the remote fetch that follows can already contain
     * them. The merge then removes the copies that appear in both lists.
     */
    public UdResponse unifiedGetList(FavoriteParam param) {
        List<UdContent> mediaContents = param.mediaContents;
        List<UdContent> topicContents = param.topicContents;
        LogUtil.i(TAG, "getFavoriteMedias, mediaContents:" + mediaContents, ", topicContents：", topicContents, ", limit:", param.limit);
        boolean hasMediaParam = mediaContents != null && !mediaContents.isEmpty();
        boolean hasTopicParam = topicContents != null && !topicContents.isEmpty();
        if(!hasMediaParam && !hasTopicParam) {
            LogUtil.e(TAG, "unifiedGetList, invalid param:", param);
            return null;
        }
        // mediaContents may still be null here when only topics were requested; it is passed on
        // unchanged.
        List<FavTopicBean> localFavoriteList = getLocalFavList(mediaContents, param.languageMode, param.limit);
        List<FavTopicBean> localTopicList = TopicManagerV2.getInstance(mAppContext).getLocalTopicList(topicContents);
        List<FavTopicBean> remoteFavTopicBeans = getRemoteFavTopicList(mediaContents, param.languageMode, topicContents);

        LogUtil.i(TAG,"getFavoriteMedias local favorites:"+localFavoriteList.size(), ", topics:", localTopicList.size(),
                ", remoteFavTopicBeans:", remoteFavTopicBeans.size());
        List<FavTopicBean> mergedFavTopicList = mergeFavTopicList(localFavoriteList, localTopicList, remoteFavTopicBeans);
        List mergedData = TileBeanConvert.getInstance().convertFavTopicData(mergedFavTopicList);
        LogUtil.i(TAG,"getFavoriteMedias favorites size:"+ mergedData.size());
        return new UdResponse(mergedData, param);
    }

    /**
     * Reads the local media favorites. If the customer is logged in, the list is non-empty and no
     * sync is running, it uploads all local favorites on this thread first. The list returned is
     * the one read before that upload, so it can hold items that have just moved to the remote
     * side.
     */
    private List<FavTopicBean> getLocalFavList(List<UdContent> mediaContents, int languageMode, int limit) {
        List<DataMediaInfo> localFavList = mMediaManager.getAllFavoriteV2(mediaContents, languageMode, limit);
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if(customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply()) && (!localFavList.isEmpty())) {
            // beginMediaSync flips the flag to SYNC_DOING; syncMediaHistory must run afterwards,
            // because it is what sets the flag back to SYNC_FINISH.
            if(beginMediaSync()) {
                syncMediaHistory(customerInfo.getToken());
            }
        }
        return ConvertBeanUtils.convertBeans(localFavList, null);
    }

    /**
     * Starts from the remote items, then appends local favorites and then local topics, each only
     * if an equal FavTopicBean is not already present, so a remote entry wins over its local twin.
     * Example: remote [A], local [A, B], topics [C] gives [A, B, C] before sorting. The final
     * order comes from FavTopicBean's natural ordering.
     */
    private List<FavTopicBean> mergeFavTopicList(List<FavTopicBean> localFavoriteList, List<FavTopicBean> localTopicList, List<FavTopicBean> remoteFavTopicBeans) {
        List<FavTopicBean> allFavTopicList = new ArrayList<>(remoteFavTopicBeans);
        for(FavTopicBean one : localFavoriteList) {
            if(!allFavTopicList.contains(one)) {
                allFavTopicList.add(one);
            }
        }
        for(FavTopicBean one : localTopicList) {
            if(!allFavTopicList.contains(one)) {
                allFavTopicList.add(one);
            }
        }

        if(!allFavTopicList.isEmpty()) {
            Collections.sort(allFavTopicList);
        }
        return allFavTopicList;
    }

    /**
     * Stays an empty list when the customer is not logged in, so the merge falls back to local
     * data only.
     */
    private List<FavTopicBean> getRemoteFavTopicList(List<UdContent> mediaContents, int languageMode, List<UdContent> topicContents) {
        List<FavTopicBean> remoteFavTopicBeans = new ArrayList<>();
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        //当且仅当，登录后，才会去拿远端的列表数据。
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            remoteFavTopicBeans = mFavoriteManager.unifiedGetList(mediaContents, languageMode, topicContents);
        }
        return remoteFavTopicBeans;
    }


    /**
     * Media lookup takes precedence when both fields are set. Any exception from the lookups,
     * including the "not found" one, ends in a null return.
     */
    public Object getFavoriteByMediaInfo( FavoriteParam param) {
        if(param.dataMediaInfo != null){
            try {
                DataMediaInfo mediaInfo = (DataMediaInfo) getFavoriteByMediaInfo(param.dataMediaInfo);
                return mediaInfo;
            } catch (Exception e) {

            }
        } else if (param.topic != null) {
            try {
                Topic topic = (Topic) getFavoriteByTopicInfo(param.topic, CustomerHelper.getCustomerInfo());
                return topic;
            } catch (Exception e) {
                LogUtil.e(TAG, "getFavoriteByMediaInfo, e:", e);
            }
        } else {
            LogUtil.i(TAG, "getFavoriteByMediaInfo.param is wrong:", param);
        }

        return null;
    }

    /**
     * While logged in, the first remote match is returned. Otherwise, or when the remote list is
     * null or empty, it falls back to a local lookup by program id, provider, product and content
     * type. It throws when neither source has the item.
     */
    private Object getFavoriteByMediaInfo(DataMediaInfo mediaInfo) throws Exception {
        LogUtil.i(TAG, "getFavoriteByMediaInfo:" + mediaInfo);
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        List<DataMediaInfo> dataMediaInfos = new ArrayList<>();
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            dataMediaInfos = mFavoriteManager.isFavoriteMedia(mediaInfo);
            LogUtil.i(TAG, "getFavoriteByMediaInfo from remote:" + dataMediaInfos);
        }
        if(dataMediaInfos != null && !dataMediaInfos.isEmpty()) {
            return dataMediaInfos.get(0);
        } else {
            DataMediaInfo localMediaInfo = mMediaManager.geMediaInfo(mediaInfo.getProgramId(), mediaInfo.getProvider(), mediaInfo.getProduct(), mediaInfo.getContentType());
            LogUtil.d(TAG, "getFavoriteByMediaInfo from local:" + localMediaInfo);
            if(localMediaInfo != null) {
                return localMediaInfo;
            } else {
                throw new Exception("no this media  favorite ");
            }
        }
    }


    /**
     * A null customer yields a new empty Topic without any lookup. A customer that is not logged
     * in skips the remote query and goes straight to the local store keyed by program id and type
     * code. It throws when nothing is found.
     */
    public Object getFavoriteByTopicInfo(Topic topic, CustomerInfo customerInfo ) throws Exception {
        if(customerInfo == null) {
            return new Topic();
        }
        List<Topic> topics = new ArrayList<>();
        if (S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            topics = mFavoriteManager.isFavoriteTopic(topic);
            LogUtil.i(TAG, "getFavoriteByTopicInfo from remote:" + topics);
        }
        // An empty remote result falls through to the local store even for a logged-in customer.
        if(topics != null && !topics.isEmpty()) {
            return topics.get(0);
        } else {
            Topic localtopic = mTopicManager.get(topic.getProgramId(), topic.getTypeCode());
            LogUtil.i(TAG, "getFavoriteByTopicInfo from local:" + topics);
            if(localtopic != null) {
                return localtopic;
            } else {
                throw new Exception("no this media  favorite ");
            }

        }
    }


    /**
     * Media takes precedence over topic. The caller's objects are changed in place: a missing or
     * non-positive time is replaced with the current system time, and media also gets the language
     * mode. Exceptions and the case with neither field set both return -1.
     */
    public UdBaseResponse putFavorite(FavoriteParam param) {
        LogUtil.i(TAG, "putFavoriteMedia param:" + param);
        if(param.getMediaInfo() != null) {
            try {
                DataMediaInfo mediaInfo = param.getMediaInfo();
                if(mediaInfo.getLastFavoriteUpdateTime() <= 0) {
                    mediaInfo.setLastFavoriteUpdateTime(SystemTimeBean.Helper.currentTimeMillis());
                }
                mediaInfo.setLanguage_pattern_id(param.languageMode);
                return putFavoriteMedia(mediaInfo, CustomerHelper.getCustomerInfo());
            } catch (Exception e) {
                LogUtil.e(TAG, "putFavorite1, e:", e);
            }
        } else if(param.getTopic() != null) {
            try {
                Topic topic = param.getTopic();
                if(topic.getTime() <= 0) {
                    topic.setTime(SystemTimeBean.Helper.currentTimeMillis());
                }
                return putFavoriteTopic(topic, CustomerHelper.getCustomerInfo());
            } catch (Exception e) {
                LogUtil.e(TAG, "putFavorite2, e:", e);
            }
        } else {
            LogUtil.i(TAG, "put Favorite Failed ,", "Param is not a DataMediaInfo or Topic");
        }

        return new UdBaseResponse(-1);
    }

    /**
     * Checks only the local media store by program id, provider and product; no remote query is
     * made.
     */
    public boolean isVoted(FavoriteParam param) {
        if(param == null || param.dataMediaInfo == null) {
            LogUtil.e(TAG,  "isvoted Failed ,", "param or dataMediaInfo is null.");
            return false;
        }

        return MediaManager.getInstance(mAppContext).isFavorite(param.dataMediaInfo.getProgramId(), param.dataMediaInfo.getProvider(), param.dataMediaInfo.getProduct());
    }

    /**
     * Saves the media locally and then calls vote with its program id. It returns 0 once the param
     * is valid, without checking the results of those two calls.
     */
    public UdBaseResponse vote(FavoriteParam param) {
        if(param == null || param.dataMediaInfo == null) {
            LogUtil.e(TAG,  "vote Failed ,", "param or dataMediaInfo is null.");
            return new UdBaseResponse(-1);
        }

        MediaManager.getInstance(mAppContext).putMediaInfo(param.dataMediaInfo);
        mFavoriteManager.vote(param.dataMediaInfo.getProgramId());
        return new UdBaseResponse(0);
    }

    /**
     * Logged in: sends a one-item list to the remote manager and returns its response unchanged.
     * Otherwise: inserts locally and succeeds only for a positive row id.
     */
    private UdBaseResponse putFavoriteMedia(DataMediaInfo mediaInfo, CustomerInfo customerInfo) throws Exception {
        LogUtil.i(TAG, "putFavoriteMedia get thread :pid:" + Process.myPid() + ",tid:" + Process.myTid() + "uid:" + Process.myUid());
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            List<DataMediaInfo> mediaInfos = new ArrayList<>();
            mediaInfos.add(mediaInfo);
            return mFavoriteManager.putFavoriteMedia(mediaInfos);
        } else {
            long rowId = mMediaManager.putMediaInfo(mediaInfo);
            LogUtil.i(TAG, "putFavoriteMedia into local:" + rowId);
            if (rowId > 0) {
                return new UdBaseResponse(0);
            }
            return new UdBaseResponse(-1);
        }
    }

    /**
     * The remote path succeeds only when the response is non-null and has resultCode 0. On the
     * local path, rowId is unboxed for the comparison, so a null return throws a
     * NullPointerException, which putFavorite turns into -1.
     */
    public UdBaseResponse putFavoriteTopic(Topic topic, CustomerInfo customerInfo) throws Exception {
        if(customerInfo!= null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            List<Topic> topics = new ArrayList<>();
            topics.add(topic);
            FavoriteBaseResponse resp = mFavoriteManager.putFavoriteTopic(topics);
            LogUtil.i(TAG, "putFavoriteTopic into remote:" + resp);
            if(resp != null && resp.resultCode == 0) {
                return new UdBaseResponse(0);
            }
            return new UdBaseResponse(-1);
        } else {
            Long rowId = mTopicManager.insert(topic);
            LogUtil.i(TAG, "putFavoriteTopic into local:" + rowId);
            if(rowId > 0) {
                return new UdBaseResponse(0);
            }
            return new UdBaseResponse(-1);
        }
    }

    /**
     * Logged in: the remote delete runs first. Only when it returns 0 is the local copy removed,
     * and a failure of that local delete is logged but still reported as success. Not logged in:
     * local delete only, and success requires at least one deleted row.
     */
    private UdBaseResponse deleteOneFavoriteInternal(DataMediaInfo mediaInfo, CustomerInfo customerInfo ) {
        List<DataMediaInfo> dataMediaInfos = new ArrayList<>();
        dataMediaInfos.add(mediaInfo);

        if (customerInfo!= null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            int remoteResult = FavCloudManager.getInstance(mAppContext).delete(dataMediaInfos);
            LogUtil.i(TAG, "deleteFavoriteMedia  remote:" + remoteResult);
            if(remoteResult == 0) {
                try{
                    int localResult = mMediaManager.deleteFavoriteMedias(dataMediaInfos.toArray(new DataMediaInfo[dataMediaInfos.size()]));
                    LogUtil.i(TAG, "deleteFavoriteMedia local:" + localResult);
                } catch (Exception e) {
                    LogUtil.e(TAG, "deleteOneFavoriteInternal, e:", e);
                }
                return new UdBaseResponse(0);
            }
            return new UdBaseResponse(-1);
        } else {
            int result  = mMediaManager.deleteFavoriteMedias(dataMediaInfos.toArray(new DataMediaInfo[dataMediaInfos.size()]));
            LogUtil.i(TAG, "deleteFavoriteMedia  local:" + result);
            if(result>0) {
                return new UdBaseResponse(0);
            }else {
                return new UdBaseResponse(-1);
            }

        }
    }

    /**
     * Customer info is read once for the whole batch. A failure on one item does not stop the
     * loop. Example: three items with the second failing still attempts all three and returns -1.
     */
    public UdBaseResponse batchDeleteFavorite(FavoriteParam param) {
        if(param.getMediaListInfos() != null) {
            try{
                CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
                int result = 0;
                for (DataMediaInfo mediaInfo : param.getMediaListInfos()) {
                    if (deleteOneFavoriteInternal(mediaInfo, customerInfo).resultCode != 0) {
                        result = -1;
                    }
                }
                return new UdBaseResponse(result);
            } catch (Exception e) {
                LogUtil.e(TAG, "batchDeleteFavorite, e:", e);
            }
        } else {
            LogUtil.i(TAG, "batchDeleteFavorite...Param is not List  DataMediaInfo ");
        }
        return new UdBaseResponse(-1);
    }

    /**
     * Media takes precedence over topic. For a topic, the int returned by deleteFavoriteTopic is
     * used directly as the result code.
     */
    public UdBaseResponse deleteOneFavorite(FavoriteParam param) {
        UdBaseResponse response = null;
        if(param.dataMediaInfo != null) {
            try{
                response = deleteOneFavoriteInternal(param.dataMediaInfo, CustomerHelper.getCustomerInfo());
                return response;
            } catch (Exception e) {
                LogUtil.e(TAG, "deleteOneFavorite1, e:", e);
            }
        } else if(param.topic!=null){
            try {
                TopicParam topicParam = new TopicParam(2);
                topicParam.topic = param.topic;
                int r = TopicManagerV2.getInstance(mAppContext).deleteFavoriteTopic(topicParam);
                response = new UdBaseResponse(r);
                return  response;
            } catch (Exception e) {
                LogUtil.e(TAG, "deleteOneFavorite2, e:", e);
            }
        } else {
            LogUtil.i(TAG, "deleteFavoriteTopic...Param is not a DataMediaInfo or Topic");
        }

        return new UdBaseResponse<>(-1);
    }



    /**
     * Result codes for the media and topic parts default to 0, so a part that is skipped counts as
     * success. The response is 0 only when both codes are 0, and successCount never goes past 1.
     * Example: media only, with the media delete returning -1, gives -1.
     */
    public UdBaseResponse deleteAllMoreProducts(FavoriteParam contentTypeParams) {
        int successCount = 0;
        if(contentTypeParams == null) {
            LogUtil.e(TAG, "deleteAllMoreProducts, param is null.");
            return new UdBaseResponse(-1);
        }

        boolean mediaParamVaild = contentTypeParams.mediaContents != null && !contentTypeParams.mediaContents.isEmpty();
        boolean topicParamVaild = contentTypeParams.topicContents != null && !contentTypeParams.topicContents.isEmpty();

        if(!mediaParamVaild && !topicParamVaild) {
            LogUtil.e(TAG, "deleteAllMoreProducts, invalid contents param:", contentTypeParams);
            return new UdBaseResponse(-1);
        }


        int deleteResultCode_media = 0;
        int deleteResultCode_ugc = 0;
        if(mediaParamVaild) {
            List<UdContentInternal> contentList = UdOrmUtils.buildContent(contentTypeParams.mediaContents);
            // Builds the SQL where clause and arguments from the product and contentType columns
            // of the given contents, together with the content list used for the remote call.
            UdOrmUtils.ContentCondition contentCondition = UdOrmUtils.getConditionByUdContent(contentList, "product", "contentType");
            deleteResultCode_media = deleteAllMoreProducts(contentCondition).resultCode;
        }
        if(topicParamVaild) {
            TopicParam topicParam = new TopicParam(3);
            topicParam.mediaContents = contentTypeParams.topicContents;
            deleteResultCode_ugc = TopicManagerV2.getInstance(mAppContext).deleteAll(topicParam);
        }

        if (deleteResultCode_media == 0 && deleteResultCode_ugc == 0) {
            successCount ++;
        }

        return new UdBaseResponse(successCount > 0 ? 0 : -1);
    }

    /**
     * Logged in: the remote delete must succeed first. Only then are matching local rows cleared,
     * and that local count is ignored. Not logged in: success requires at least one local row
     * deleted, so an already empty selection returns -1.
     */
    private UdBaseResponse<String> deleteAllMoreProducts(UdOrmUtils.ContentCondition contentCondition) {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo!= null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            if(mFavoriteManager.deleteAllFavoriteProducts(contentCondition.contentList).resultCode == 0) {
                mMediaManager.deleteProductsFavoriteMediaInfo(contentCondition.where, contentCondition.whereArgs);
                UdBaseResponse<String> response =  new UdBaseResponse<String>(0);
                return response;
            }
            return new UdBaseResponse<>(-1);
        } else {
            int localResult = mMediaManager.deleteProductsFavoriteMediaInfo(contentCondition.where, contentCondition.whereArgs);
            LogUtil.i(TAG, "clearAllLocal  local:" + localResult);
            if(localResult>0) {
                return new UdBaseResponse<String>(0);
            }else {
                return new UdBaseResponse<String>(-1);
            }

        }
    }



    /**
     * Returns -1 when the customer is not logged in or another media sync is already running.
     * Listeners are notified with the LOGIN action whatever the result.
     */
    public int syncAllFavorite() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        LogUtil.i(TAG, "syncAllHistory get thread :pid:" + Process.myPid() + ",tid:" + Process.myTid() + "uid:" + Process.myUid(), ",customerInfo:", customerInfo);
        int mediaResult = -1;
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            if(beginMediaSync()){
                mediaResult = syncMediaHistory(customerInfo.getToken());
            }

        }
        notifySyncCompleted();
        return mediaResult;
    }



    /**
     * Posts to the main thread, so listeners always run there, even when the sync ran on a worker
     * thread.
     */
    private void notifySyncCompleted() {
        UdUtils.runOnMainThread(() -> {
            for(IFunction.OnDataChangeListener listener : mListeners) {
                if(listener != null) {
                    listener.onChange(IFunction.ActionCode.LOGIN, null);
                }
            }
        });
    }


    /**
     * Expects the caller to have already claimed the sync through beginMediaSync. Every path here
     * sets the state back to SYNC_FINISH. All local favorites for the listed product codes are
     * uploaded in one remote call and deleted locally only after that call returns resultCode 0.
     * An empty token returns -1 at once.
     */
    private int syncMediaHistory(String token) {
        int iResult = -1;

            if (token == null || token.isEmpty()) {
                setMediaSyncState(FavoriteModule.SyncState.SYNC_FINISH);
                return iResult;
            }
            setMediaSyncState(FavoriteModule.SyncState.SYNC_DOING);
            Object[] productsObjs = {0, 1, 3, 6, 7, 5, 8, 9, 11, 12, 10};
            LogUtil.i(TAG, "syncMediaHistory get thread :", "pid:" + Process.myPid(), ",tid:" + Process.myTid(), "uid:" + Process.myUid(), "products:", Arrays.asList(productsObjs).toString());
            List<DataMediaInfo> mediaInfos = mMediaManager.getAllFavoriteMediaInfos(productsObjs);
            // Having nothing to upload still yields -1, not 0.
            if (mediaInfos != null && !mediaInfos.isEmpty()) {
                LogUtil.i(TAG, "sync all media favorite list size:" + mediaInfos.size());
                try {
                    UdBaseResponse resp = mFavoriteManager.putFavoriteMedia(mediaInfos);
                    LogUtil.i(TAG, "syncMediaHistory, putFavoriteMedia respnose:" + resp);
                    if(resp != null && resp.resultCode == 0) {
                        // The local copies are removed only after the remote side has accepted
                        // them, so a failed upload leaves them in place for the next sync.
                        mMediaManager.deleteFavoriteMedias(mediaInfos.toArray(new DataMediaInfo[mediaInfos.size()]));
                        LogUtil.i(TAG, "sync all media list delete finish.");
                        iResult = 0;
                    }
                    setMediaSyncState(FavoriteModule.SyncState.SYNC_FINISH);

                } catch (Exception e) {
                    setMediaSyncState(FavoriteModule.SyncState.SYNC_FINISH);
                    // no operation, keep history list for next time.
                    LogUtil.i(TAG, "sync media fail:" + e.toString());
                    iResult = -1;
                }
            } else {
                LogUtil.i(TAG, "sync all media favorite list size is 0");
                setMediaSyncState(FavoriteModule.SyncState.SYNC_FINISH);
            }

        return iResult;
    }

    /**
     * Atomic test-and-set: it returns true only when no sync is running, marking one as running.
     * Whoever gets true must later set SYNC_FINISH, or every later sync is refused.
     */
    private boolean beginMediaSync() {
        synchronized (MEDIA_SYNCSTDTE_LOCK) {
            if (mediaSyncState != SyncState.SYNC_FINISH) {
                return false;
            }
            mediaSyncState = SyncState.SYNC_DOING;
            return true;
        }
    }

    /**
     * Writes the state under the lock and wakes any threads waiting on that lock.
     */
    private void setMediaSyncState( SyncState bFlag) {
        synchronized (MEDIA_SYNCSTDTE_LOCK) {
            mediaSyncState = bFlag;
            MEDIA_SYNCSTDTE_LOCK.notifyAll();
        }

    }


    /**
     * Ignores a listener that is already registered, so a repeated add does not lead to duplicate
     * callbacks.
     */
    public void addOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        LogUtil.i(TAG, "addOnDataChangeListener, listener:", listener);
        if(!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
    public void removeOnDataChangeListener(IFunction.OnDataChangeListener listener) {
        LogUtil.i(TAG, "removeOnDataChangeListener, listener:", listener);
        mListeners.remove(listener);
    }

    /**
     * The two states of the media sync flag. SYNC_DOING blocks new syncs until SYNC_FINISH is set
     * again.
     */
    public enum SyncState {
        SYNC_DOING,
        SYNC_FINISH
    }

}
