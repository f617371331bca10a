/*
 * Keeps topic favorites in a local store and, when the customer's reply code is "0" (treated as
 * logged in), mirrors changes to the remote favorite service. Reads collect local topics per
 * product and may upload all local topics once, deleting the local copies after a successful
 * upload. A static state guarded by a lock lets only one such history sync run at a time across
 * callers. Deletes go remote first and touch the local store only after a zero result code, while
 * a logged-out caller changes only the local store. Every public method returns 0 for success and
 * -1 otherwise.
 */
package com.ju.component.userdata.main.topic;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.userdata.entity.Topic;
import com.ju.component.userdata.entity.TopicParam;
import com.ju.component.userdata.entity.UdContent;
import com.ju.component.userdata.main.favorite.FavoriteManager;
import com.ju.component.userdata.main.favorite.FavoriteModule.SyncState;
import com.ju.component.userdata.main.favorite.TopicManager;
import com.ju.component.userdata.main.utils.convert.ConvertBeanUtils;
import com.ju.component.userdata.main.utils.convert.FavTopicBean;
import com.ju.component.userdata.main.utils.convert.ProductConvertUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.favorite.bean.SpecialFavoriteDeleteAllBean;
import com.ju.sysmember.favorite.bean.SpecialFavoriteDeleteBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.Record;
import com.ju.sysmember.favorite.entity.SpecialFavoriteDeleteAllParam;
import com.ju.sysmember.favorite.entity.SpecialFavoriteParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description 话题收藏管理
 */

public class TopicManagerV2 {

    private static final String TAG = "ud-TopicManagerV2";

    /**
     * 接口请求成功标识
     */
    private static final String S_REPLY_SUCCESS = "0";

    /**
     * Double-checked singleton; volatile makes the fully built instance visible to threads that
     * skip the lock.
     */
    private static volatile TopicManagerV2 sInstance;

    /**
     * TOPIC同步收藏的当前状态
     */
    private static SyncState topicSyncState = SyncState.SYNC_FINISH;

    /**
     * 历史同步状态锁
     */
    private static final Object TOPIC_SYNCSTDTE_LOCK = new Object();

    private Context mContext;
    /**
     * Local topic store; every local read and delete in this class goes through it.
     */
    private TopicManager mTopicManager;

    public static TopicManagerV2 getInstance(Context mContext) {
        // The Context of the first call is kept; contexts passed on later calls are ignored.
        if (null == sInstance) {
            synchronized (TopicManagerV2.class) {
                if (null == sInstance) {
                    sInstance = new TopicManagerV2(mContext);
                }
            }
        }
        return sInstance;
    }

    private TopicManagerV2(Context mContext) {
        this.mContext = mContext;
        mTopicManager = TopicManager.getInstance(mContext);
    }

    /**
     * 获取收藏话题列表，已登录时同步本地历史收藏
     */
    public List<FavTopicBean> getLocalTopicList(List<UdContent> mediaContents) {
        // Topics gathered across all requested products, in request order; null entries in the
        // input are skipped.
        List<Topic> results = new ArrayList<>();

        if (null ==  mediaContents || mediaContents.isEmpty()) {
            LogUtil.i(TAG, "getLocalTopicList, invalid content:", mediaContents);
            return new ArrayList<>();
        }

        for (int i = 0; i < mediaContents.size(); i++) {
            UdContent mediaContent = mediaContents.get(i);
            if (null != mediaContent) {
                int product = mediaContent.product;
                String[] contentTypes = mediaContent.contentType;
                LogUtil.i(TAG, "getLocalTopicList product = ", product, " ; contentTypes = ", Arrays.toString(contentTypes));

                // The terminal product code is mapped to its online code before the local lookup,
                // and a null result is treated as an empty list.
                List<Topic> topics = mTopicManager.getTopicList(ProductConvertUtils.terminal2OnLine(product));
                topics = topics == null ? new ArrayList<Topic>() : topics;
                LogUtil.i(TAG, "getLocalTopicList, product:", product, ",topics size:" + topics.size());
                results.addAll(topics);
            }
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // The history sync runs only for a logged-in customer and only when at least one local
        // topic was found; it runs on the calling thread, so this read waits for the upload to
        // finish.
        if (null != customerInfo && S_REPLY_SUCCESS.equals(customerInfo.getReply()) && !results.isEmpty()) {
            // Cheap pre-check only; syncTopicHistory checks again under the lock, and that check
            // is what keeps two syncs from overlapping.
            if (topicSyncState == SyncState.SYNC_FINISH) {
                LogUtil.d(TAG, "getLocalTopicList, syncTopicHistory start");
                syncTopicHistory(customerInfo.getToken());
                LogUtil.d(TAG, "getLocalTopicList, syncTopicHistory end");
            }
        }

        // The list was collected before the sync, so it still holds topics the sync may have just
        // removed from the local store.
        List<FavTopicBean> resultTopics = ConvertBeanUtils.convertBeans(null, results);
        return resultTopics;

    }

    /**
     * 历史同步
     */
    private int syncTopicHistory(String token){
        // Returns 0 only when the upload succeeds; -1 covers a missing token, a sync already
        // running, an empty store, a rejected upload and any exception.
        if(null==token||token.isEmpty()){
            return -1;
        }


        //更改历史同步状态
        synchronized (TOPIC_SYNCSTDTE_LOCK) {
            // Check and set happen in one locked block: of two threads arriving together, the
            // second sees SYNC_DOING and leaves without doing any work.
            if (topicSyncState != SyncState.SYNC_FINISH) {
                return -1;
            }
            topicSyncState = SyncState.SYNC_DOING;
        }
        LogUtil.i(TAG, "syncTopicHistory get thread :pid:" + android.os.Process.myPid() + ",tid:" + android.os.Process.myTid() +"uid:"+android.os.Process.myUid());
        // Uploads every local topic, not only those of the products a caller asked about.
        List<Topic> topics = mTopicManager.getAll();
        if (null == topics || topics.isEmpty()) {
            // Each exit after the state becomes SYNC_DOING sets it back to SYNC_FINISH; a path
            // that skipped this would block every later sync.
            setTopicSyncstdte(SyncState.SYNC_FINISH);
            return -1;
        }

        try{
        LogUtil.i(TAG, "sync all  topic list size:" + topics.size());
        // Local copies are removed only after a zero result code, so a rejected upload leaves them
        // in place for the next attempt.
        if (FavoriteManager.getInstance(mContext).putFavoriteTopic(topics).resultCode == 0) {
            //上传成功后 删除
            mTopicManager.deleteFavoriteTopics(topics.toArray(new Topic[topics.size()]));
            LogUtil.i(TAG, "sync all  topic list delete finish.");
            setTopicSyncstdte(SyncState.SYNC_FINISH);
            return 0;
        }
        setTopicSyncstdte(SyncState.SYNC_FINISH);
        }catch (Exception e){
            // An exception from the upload or from the local delete lands here; if the delete
            // fails after a good upload, the topics stay local and are uploaded again on the next
            // sync.
            setTopicSyncstdte(SyncState.SYNC_FINISH);
            LogUtil.i(TAG, "sync topic fail:" + e.toString());

        }
        return -1;
    }

    private void setTopicSyncstdte(SyncState topicSyncstdte) {
        // Writes under the same lock as the check-and-set, and notifyAll wakes any thread waiting
        // on that lock for a state change.
        synchronized (TOPIC_SYNCSTDTE_LOCK) {
            topicSyncState = topicSyncstdte;
            TOPIC_SYNCSTDTE_LOCK.notifyAll();
        }
    }

    /**
     * 手动触发历史收藏话题同步
     */
    public int syncAllTopc(){
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        LogUtil.i(TAG, "syncAllTopc get thread :pid:" + android.os.Process.myPid() + ",tid:" + android.os.Process.myTid() + "uid:" + android.os.Process.myUid(),
                ",customerInfo:" ,customerInfo);
        int result=-1;
        // Returns -1 without syncing when logged out or while another sync is running; the final
        // mapping folds any non-zero result into -1.
        if(null != customerInfo && S_REPLY_SUCCESS.equals(customerInfo.getReply())){
            if(topicSyncState==SyncState.SYNC_FINISH){
                result= syncTopicHistory(customerInfo.getToken());

            }

        }

        return result==0?0:-1;
    }

    /**
     * 删除所有收藏记录
     */
    public int deleteAll(TopicParam topicParam) {

        // At least one media content is required.
        if (null == topicParam ||  null == topicParam.mediaContents || topicParam.mediaContents.isEmpty()) {
            LogUtil.i(TAG, "deleteAll,  invalid param: ", topicParam);
            return -1;
        }

        // A failed remote delete fails the whole call. Logged out, a product with nothing to
        // clear locally still counts as cleared.
        int result = 0;
        List<UdContent> mediaContents = topicParam.mediaContents;
        for (int i = 0; i < mediaContents.size(); i++) {
            UdContent mediaContent = mediaContents.get(i);
            if (null != mediaContent) {
                int product = mediaContent.product;
                String[] contentTypes = mediaContent.contentType;
                LogUtil.i(TAG, "deleteAll, product:", product, ", contentTypes:", Arrays.toString(contentTypes));
                // For "HIMOD" the member product code becomes the empty string, which clears every
                // product's local topics and sends an empty product code to the remote delete.
                String productCode = ProductConvertUtils.terminal2Member(product);
                if (TextUtils.equals("HIMOD", productCode)) {
                    productCode = "";
                }
                // Example: with two products, logged in, the first deleted remotely and the second
                // failing, the call returns -1, yet the first product's topics are already gone.
                if (deleteAllTopic(productCode) != 0 && CustomerHelper.isLogin()) {
                    result = -1;
                }
            }
        }
        return result;
    }

    /**
     * 删除所有收藏记录
     */
    private int deleteAllTopic(String productCode) {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        int clearlocal;
        // Logged in, the remote delete runs first and the local delete only after a zero result
        // code, so local data survives a failed remote call.
        if (null != customerInfo && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            LogUtil.i(TAG, "deleteAllTopic, productCode:", productCode);
            FavoriteBaseResponse result = deleteRemote(productCode);
            if (result.resultCode == 0) {
                // The local delete's result is ignored here; the remote outcome alone decides
                // success.
                deleteLocal(productCode);
                return 0;
            } else {
                return -1;//上传删除不成功
            }

        } else {
            //清空本地
            clearlocal = deleteLocal(productCode);

            LogUtil.i(TAG, "clearAllLocal  local:" + clearlocal);
            // Logged out, only a positive return from the local store counts as success.
            return clearlocal > 0 ? 0 : -1;
        }

    }

    /**
     * 删除本地所有话题收藏记录
     */
    private int deleteLocal(String productCode) {
        // An empty product code clears every topic in the store; otherwise only that product's
        // topics are removed.
        if (TextUtils.isEmpty(productCode))
            return mTopicManager.deleteAll();
        else
            return mTopicManager.deleteAllByProductcod(productCode);
    }

    /**
     * 删除线上所有话题收藏记录
     */
    private FavoriteBaseResponse deleteRemote(String productCode) {
        SpecialFavoriteDeleteAllParam param = new SpecialFavoriteDeleteAllParam(productCode);
        SpecialFavoriteDeleteAllBean userUseBean = new SpecialFavoriteDeleteAllBean();
        try {
            // A failure to set up the request is only printed; the request is still sent.
            userUseBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        FavoriteBaseResponse result = userUseBean.request(param);
        // A null reply becomes a response with resultCode -1, so callers can read resultCode
        // without their own null check.
        if (null == result) {
            result = new FavoriteBaseResponse();
            result.resultCode = -1;
            result.errorDesc = "result is null fail";
        }
        return result;
    }

    /**
     * 取消话题收藏
     */
    public int deleteFavoriteTopic(TopicParam topicParam) {
        // Needs a topic; which store is touched then depends on login, as in the other deletes.
        if (null == topicParam || null == topicParam.topic) {
            LogUtil.e(TAG, "deleteFavoriteTopic, invalid param:", topicParam);
            return -1;
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (null != customerInfo && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            //上传,取消收藏
            FavoriteBaseResponse result = deleteFavoriteTopic(topicParam.topic);
            LogUtil.i(TAG, "deleteFavoriteTopic  remote:" + result);
            if (result != null && result.resultCode == 0) {
                //删除本地记录
                try {
                    //上传成功 则删除
                    int local = mTopicManager.delete(topicParam.topic);
                    LogUtil.i(TAG, "deleteFavoriteTopic remote and  local:" + local);
                } catch (Exception e) {
                    // A failure of the local delete after a successful remote delete is printed
                    // only; the call still returns 0.
                    e.printStackTrace();
                }
                return 0;
            } else {
                return -1;
            }

        } else {
            //删除本地
            int local = mTopicManager.delete(topicParam.topic);
            LogUtil.i(TAG, "deleteFavoriteTopic  local:" + local);
            // Logged out, success means the local delete returned a positive value, so deleting a
            // topic that is not stored locally gives -1.
            return local > 0 ? 0 : -1;
        }

    }

    /**
     * 取消某个节目收藏
     */
    private FavoriteBaseResponse deleteFavoriteTopic(Topic topic) {
        // Builds a one-record delete request from the topic's program id and type code.
        List<Record> list = new ArrayList<>();
        Record record = new Record();
        record.program_id = topic.getProgramId();
        record.type_code = topic.getTypeCode();
        record.productCode = topic.getProduct_code();
        record.productCode = "HIVOD";
        // The product code sent depends on the topic's product code: "2" sends HIEDU, "21" sends
        // HIKID, and any other value sends HIVOD.
        if ("2".equals(topic.getProduct_code())) {
            record.productCode = "HIEDU";
        }else if("21".equals(topic.getProduct_code())){
                    record.productCode = "HIKID";
                }

        list.add(record);

        SpecialFavoriteParam param = new SpecialFavoriteParam(list);
        SpecialFavoriteDeleteBean userUseBean = new SpecialFavoriteDeleteBean();
        try {
            userUseBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // The response is passed back unchecked; the public caller treats null as failure.
        return userUseBean.request(param);
    }
}
