/*
 * Static helpers that wrap the requests the detail page needs: loading the VOD content detail,
 * asking whether a program is a stored favorite, and adding or deleting a favorite. Each builds
 * its request object and hands the caller's callback straight to the request bean or the
 * UserDataManage singleton, so results arrive only through those callbacks.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.data;

import android.content.Context;

import com.ju.component.publicbusiness.detail.service.UserDataManage;
import com.ju.component.publicbusiness.detail.utils.HistoryRecorder;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.bean.VodContentDetailBean;
import com.ju.sysonline.detail.vod.entity.VodContentDetailParam;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public class DetailVideoRequestModule {
    public static final String TAG = "DetailVideoRequestModule";

    private static Context getContext() {
        return ResourceUtils.getContext();
    }

    /**
     * If onCreate or request2 throws JuSysException, the stack trace is printed and the callback
     * is never invoked.
     */
    public static void requestVideoDetail(String programSeriesId, int videoQuality, AbsRequestBean.ICallback<VodContentDetailResp> callback) {
        VodContentDetailBean detailRequest = new VodContentDetailBean();
        try {
            detailRequest.onCreate(getContext());
            detailRequest.request2(new VodContentDetailParam(programSeriesId, String.valueOf(videoQuality), "0", "1", "0", "114"), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    public static void requestFavoriteState(String programId, String contentType, IUserDataCallBack callback) {
        // The query record carries only the program id, provider, product and content type, not
        // the full record. Its provider string matches the one DetailFavoriteStateManager writes.
        DataMediaInfo mediainfo = new DataMediaInfo();
        mediainfo.setProgramId(programId);
        mediainfo.setProvider("FENMEVIK_CLOUD");
        mediainfo.setProduct(HistoryRecorder.getHistoryOrCollectProduct());
        mediainfo.setContentType(contentType);
        FavoriteParam param = new FavoriteParam(4);
        param.setMediaInfo(mediainfo);
        UserDataManage.getInstance().getFavoriteStatus(param, callback);
    }

    public static void updateFavoriteState(DataMediaInfo mediaInfo, IUserDataCallBack callback) {
        // A null record is logged and dropped without calling the callback.
        if (mediaInfo == null) {
            LogUtil.e(TAG, "updateCollectState failed: null mediaInfo");
            return;
        }

        // The record's own flag picks the operation. A cleared flag sends a delete with
        // FavoriteParam(6), and a set flag sends an add with FavoriteParam(5), each passing the
        // full record.
        if (!mediaInfo.isFavorite()) {
            FavoriteParam param = new FavoriteParam(6);
            param.setMediaInfo(mediaInfo);
            UserDataManage.getInstance().deleteFavorite(param, callback);
        } else {
            FavoriteParam param = new FavoriteParam(5);
            param.setMediaInfo(mediaInfo);
            UserDataManage.getInstance().addFavorite(param, callback);
        }
    }
}
