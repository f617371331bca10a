/*
 * Fetches and deletes a user's music play history through the IMusicApi that MusicApiManager
 * supplies, from one shared instance bound to the application context. getList checks its input,
 * runs GetMusicHistoryListTask on the calling thread and turns the response into a
 * KgHistoryListShowBean of tile show beans. deleteOne wraps a single record in a list, sends it
 * and reduces the reply to 0 or -1. Both calls stop early, with null or -1, when the token, the
 * user id or a logged-in user is missing.
 */
package com.ju.component.userdata.main.kugou.history;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.music.api.IMusicApi;
import com.ju.component.userdata.entity.KgHistoryParam;
import com.ju.component.userdata.main.utils.MusicApiManager;
import com.ju.component.userdata.main.utils.SyncRequestAsyncTaskHelper;
import com.ju.component.userdata.main.utils.UdUtils;
import com.ju.component.userdata.main.utils.convert.tile.KgHistoryTileConvert;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.history.kugou.KgHistoryListShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.history.kugou.entity.KgHistoryListResp;
import com.ju.sysonline.history.kugou.entity.KgHistoryUploadDeleteResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

public class KgHistoryManager {
    private static final String TAG = "ud-KgHistoryManager";
    /**
     * Volatile together with the double check in getInstance means at most one instance is built
     * and other threads see it fully set up.
     */
    private static volatile KgHistoryManager sInstance;
    private final Context mContext;

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static KgHistoryManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (KgHistoryManager.class) {
                if (sInstance == null) {
                    sInstance = new KgHistoryManager(context);
                }
            }
        }
        return sInstance;
    }

    private KgHistoryManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived instance does
        // not hold an Activity.
        mContext = context.getApplicationContext();
    }

    public KgHistoryListShowBean getList(final KgHistoryParam param) {
        LogUtil.i(TAG, "getList()  param = ", param);
        // Null is returned at each of these checks, so callers must treat null as "nothing to
        // show".
        if (param == null || param.contents == null || param.contents.isEmpty()) {
            LogUtil.i(TAG, "getList()  param or param.contents == null ", param);
            return null;
        }
        if (TextUtils.isEmpty(param.kugouToken) || TextUtils.isEmpty(param.kugouUserId)) {
            LogUtil.i(TAG, "getList()  kugouToken or kugouUserId invalid, kugouToken empty:",
                    TextUtils.isEmpty(param.kugouToken), ", kugouUserId:", param.kugouUserId);
            return null;
        }

        // Users who are not logged in are refused even when a token and user id are present.
        if (!UdUtils.isHiLogined()) {
            LogUtil.e(TAG, "getList(), annoy do not support.");
            return null;
        }

        // Past the checks the result is never null, because convert substitutes an empty response
        // for a failed request.
        return convert(getListRemote(param.contents, param.bp, param.kugouToken, param.kugouUserId));
    }

    /**
     * Builds the task from the token and user id only, calls runPrivate directly on this thread,
     * then reads the task's result.
     */
    private KgHistoryListResp getListRemote(List<Content> contents, String bp, String kugouToken, String kugouUserId) {
        GetMusicHistoryListTask task = new GetMusicHistoryListTask(mContext, kugouToken, kugouUserId);
        task.runPrivate();
        return task.getResult();
    }

    private KgHistoryListShowBean convert(KgHistoryListResp resp) {
        if (resp == null) {
            LogUtil.w(TAG, "convert(), resp is null.");
            // A null response becomes an empty one with resultCode -998, so the caller gets a show
            // bean with no tiles instead of null.
            resp = constructEmptyResp(-998);
        }

        List<TileShowBean> showBeans = new ArrayList<>();
        if (resp.tiles != null) {
            // Null tiles are dropped and the rest keep their order; each gets history info from
            // KgHistoryTileConvert.
            for (int i = 0; i < resp.tiles.size(); i++) {
                DataTile tile = resp.tiles.get(i);
                if (tile != null) {
                    TileShowBean showBean = new TileShowBean(tile);
                    showBean.setHistoryInfo(KgHistoryTileConvert.getInstance().convert(tile));
                    showBeans.add(showBean);
                }
            }
        }

        // The response itself goes into the show bean, so its resultCode stays available to the
        // caller.
        KgHistoryListShowBean showBean = new KgHistoryListShowBean(resp);
        showBean.setShowBeans(showBeans);

        LogUtil.i(TAG, "convert(), showBeans size:" + showBeans.size());
        return showBean;
    }

    private KgHistoryListResp constructEmptyResp(int resultCode) {
        KgHistoryListResp resp = new KgHistoryListResp();
        resp.resultCode = resultCode;
        return resp;
    }

    /**
     * Returns 0 only for a confirmed deletion; bad input, a missing API and every server failure
     * all give -1.
     */
    public int deleteOne(KgHistoryParam param) {
        LogUtil.i(TAG, "deleteOne(), param = ", param);
        if (param == null || param.dataHistoryInfo == null) {
            LogUtil.e(TAG, "deleteOne()  param or param.dataHistoryInfo == null ", param);
            return -1;
        }
        if (TextUtils.isEmpty(param.kugouToken) || TextUtils.isEmpty(param.kugouUserId)) {
            LogUtil.i(TAG, "deleteOne(), kugouToken or kugouUserId invalid, kugouToken empty:",
                    TextUtils.isEmpty(param.kugouToken), ", kugouUserId:", param.kugouUserId);
            return -1;
        }

        if (!UdUtils.isHiLogined()) {
            LogUtil.e(TAG, "deleteOne(), annoy do not support.");
            return -1;
        }

        // The remote API takes a list, so the one record is wrapped in a single-element list.
        List<DataHistoryInfo> deleteReq = new ArrayList<>();
        deleteReq.add(param.dataHistoryInfo);
        KgHistoryUploadDeleteResp resp = deleteRemote(deleteReq, param.kugouToken, param.kugouUserId);
        // A null reply is replaced by a failure object so the check below needs no separate null
        // branch.
        if (resp == null) {
            resp = new KgHistoryUploadDeleteResp();
            resp.resultCode = -1;
            resp.errMsg = "result is null fail";
        }

        // The deletion counts only when the first returned record reports operStatus 1.
        if (resp.resultCode == 0 && resp.data != null && resp.data.records != null
                && !resp.data.records.isEmpty()) {
            // Only index 0 is read: resultCode 0 with records [operStatus 2, operStatus 1] still
            // returns -1.
            KgHistoryUploadDeleteResp.DataThirdRecord record = resp.data.records.get(0);
            if (record != null && record.thirdExtraInfo != null && record.thirdExtraInfo.operStatus == 1) {
                return 0;
            }
        }
        return -1;
    }

    private KgHistoryUploadDeleteResp deleteRemote(List<DataHistoryInfo> records, String kugouToken, String kugouUserId){
        // With no IMusicApi this returns null, which deleteOne turns into -1.
        IMusicApi musicApi = MusicApiManager.getInstance(mContext).getMusicApi();
        if (musicApi != null) {
            return musicApi.deleteMusicHistory(records, kugouToken, kugouUserId);
        } else {
            LogUtil.e(TAG, "deleteRemote, IMusicApi is null.");
            return null;
        }
    }

    /**
     * Adapts the callback-based getMusicHistory call to the task helper, handing the outcome back
     * through notifyFinish.
     */
    private static class GetMusicHistoryListTask extends SyncRequestAsyncTaskHelper<KgHistoryListResp> {
        private final String kugouToken;
        private final String kugouUserId;

        public GetMusicHistoryListTask(Context context, String kugouToken, String kugouUserId) {
            super(context);
            this.kugouToken = kugouToken;
            this.kugouUserId = kugouUserId;
        }

        @Override
        public void runPrivate() {
            // Each path ends in one notifyFinish call: the data on success, null on failure or
            // when no IMusicApi is available.
            IMusicApi musicApi = MusicApiManager.getInstance(mContext).getMusicApi();
            if (musicApi != null) {
                musicApi.getMusicHistory(kugouUserId, kugouToken, new AbsRequestBean.ICallback<KgHistoryListResp>() {
                    @Override
                    public void onSuccess(KgHistoryListResp data) {
                        LogUtil.i(TAG, "GetMusicHistoryListTask, onSuccess data:", data);
                        notifyFinish(data);
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace traceInterceptor, Exception e) {
                        LogUtil.e(TAG, "GetMusicHistoryListTask, onFailure, request:", request,
                                ", trace:", traceInterceptor, ", e:", e);
                        notifyFinish(null);
                    }
                });
            } else {
                LogUtil.i(TAG, "GetMusicHistoryListTask, IMusicApi is null.");
                notifyFinish(null);
            }
        }
    }
}
