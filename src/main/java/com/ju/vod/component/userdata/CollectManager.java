/*
 * Tracks and changes the favorite state of one program. loadMediaInfo reads the stored favorite
 * record and keeps the detail response. It rebuilds mMediaInfo from that response, reports the
 * state to ICollectService, and can add the program as a favorite right away. saveMediaInfo adds
 * or deletes the favorite depending on the record's flag. updateFavoriteResult then shows a toast
 * on failure, syncs mMediaInfo, TileUtil and the callback, and posts EventFavoiteUpdate.
 * loadMediaInfo must run with a non-null detail first; otherwise mMediaInfo is never built.
 */
package com.ju.vod.component.userdata;

import android.text.TextUtils;

import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.FavoriteParam;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.data_manager.VideoDetailRequestModule;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.UserDataManage;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.detail.vod.bean.EventFavoiteUpdate;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.JsonUtils;
import com.ju.vod.main.utils.TileUtil;
import com.ju.vod.service.ICollectService;
import com.ju.vod.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

public class CollectManager {

    private static final String TAG ="CollectManager";

    /**
     * Result code that counts as success. Any other Integer, or a non-Integer result, is treated
     * as failure.
     */
    private static final int SUCESS = 0;

    private DataMediaInfo mMediaInfo;
    private VodContentDetailResp mDetailResp;
    private String mProgramId;
    /**
     * Selects the login-return toast text in getUniteCollected, and is cleared after every
     * updateFavoriteStatus.
     */
    private boolean mIsGotoLoginCollect;
    private ICollectService mCollectCallback;

    public CollectManager(String programId, ICollectService collectCallback){
        mProgramId  = programId;
        mCollectCallback = collectCallback;
    }

    public void loadMediaInfo(VodContentDetailResp detail, boolean isCurrentPosition, boolean isSetCollection){
        this.mDetailResp = detail;
        // A null detail gives an empty type, so only a stored type of "tv" or "movie" can then
        // match.
        final String contentType = (detail == null) ? "" : JsonUtils.getVODContentTypeByCategoryID(detail.category_id);
        VideoDetailRequestModule.loadFavoriteState(mProgramId,contentType,data -> {
            LogUtil.i(TAG,"loadMediaInfo ",data);

            if(data instanceof  DataMediaInfo){
                DataMediaInfo mediaInfo = (DataMediaInfo)data;
                // A stored record counts as a favorite if its type matches the detail's type or is
                // "tv" or "movie". For example, detail type "variety" with stored type "movie"
                // still counts.
                if(TextUtils.equals(mediaInfo.getContentType(),contentType)
                        ||TextUtils.equals(mediaInfo.getContentType(),"tv")
                        ||TextUtils.equals(mediaInfo.getContentType(),"movie")){

                    // Setting the flag to 0 makes saveMediaInfo take the delete path, but the
                    // status reported just below is still true.
                    if(isCurrentPosition){
                        mediaInfo.setFavorite(0);
                        saveMediaInfo(mediaInfo);
                    }

                    updateFavoriteStatus(mediaInfo,true,isSetCollection);

                }else{
                    updateFavoriteStatus(null,false,isSetCollection);
                }
            }else {
                updateFavoriteStatus(null,false,isSetCollection);
            }
        });
    }


    public void saveMediaInfo(DataMediaInfo dataMediaInfo){
        if(dataMediaInfo == null){
            return;
        }

        // The update time is reset before either request is sent.
        dataMediaInfo.setLastFavoriteUpdateTime(0L);
        // The record's flag picks the direction: not favorite leads to deleteFavorite with param
        // 6, favorite leads to addFavorite with param 5.
        if(!dataMediaInfo.isFavorite()){
            FavoriteParam favoriteParam = new FavoriteParam(6);
            favoriteParam.setMediaInfo(dataMediaInfo);
            UserDataManage.getInstance().deleteFavorite(favoriteParam,  new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object result) {
                    if(result instanceof Integer){
                        int code = (int)result;
                        updateFavoriteResult(true,code == SUCESS);
                    }else {
                        updateFavoriteResult(true,false);
                    }
                }
            });
        }else {
            FavoriteParam favoriteParam = new FavoriteParam(5);
            favoriteParam.setMediaInfo(dataMediaInfo);
            UserDataManage.getInstance().addFavorite(favoriteParam,  new IUserDataCallBack() {
                @Override
                public void onHandleResult(Object result) {
                    if(result instanceof Integer){
                        int code = (int)result;
                        updateFavoriteResult(false,code == SUCESS);
                    }else {
                        updateFavoriteResult(false,false);
                    }
                }
            });
        }
    }


    private void updateFavoriteResult(boolean isDeleted, boolean isSuccess) {

        if(!isSuccess){
            JuToast.showToast(ResourceUtils.getContext(), isDeleted? R.string.vod_imp_unite_uncollected_fail:R.string.vod_imp_unite_collected_fail,2000);
            LogUtil.i(TAG,"updateFavoriteResult add or delete favorite failure, isDeleted: ",isDeleted);
        }
        // Resulting state: a delete that succeeds gives false, a failed delete stays true, a
        // successful add gives true, and a failed add gives false.
        boolean isFavorite = isDeleted ? !isSuccess : isSuccess;
        if(mMediaInfo != null){
            mMediaInfo.setFavorite(isFavorite ? 1 : 0);
        }
        // TileUtil and the collect callback are updated only once a detail is held, but the event
        // below is posted every time.
        if (mDetailResp != null) {
            TileUtil.getInstance().setFavorite(isFavorite,mProgramId);
            if(mCollectCallback != null){
                mCollectCallback.updateCollectData(isFavorite);
            }
        }

        EventFavoiteUpdate event = new EventFavoiteUpdate();
        EventBus.getDefault().post(event);
    }

    private void updateFavoriteStatus(DataMediaInfo mediaInfo, boolean isFavorite, boolean isSetCollection) {
        // Rebuilds mMediaInfo from mDetailResp before the state is reported.
        setCollectionData(mediaInfo);
        if(mCollectCallback != null){
            mCollectCallback.updateCollectData(isFavorite);
        }
        LogUtil.i(TAG,"changeVideoFavorite", isSetCollection,"isFavorite--",isFavorite);

        // Auto-adds the favorite only when the caller asked, the program is not already a
        // favorite, and mMediaInfo exists. Here isFavorite is false, so the toast text always
        // comes from getUniteCollected().
        if(isSetCollection && !isFavorite && mMediaInfo != null){
            LogUtil.i(TAG,"changeVideoFavorite");
            JuToast.showToast(ResourceUtils.getContext(), isFavorite ? R.string.vod_imp_unite_uncollected:getUniteCollected(),2000);
            // A flag of 1 sends saveMediaInfo down the addFavorite path.
            mMediaInfo.setFavorite(1);
            saveMediaInfo(mMediaInfo);
        }
        // Because it is reset here, the login-return text is used at most once after being set.
        mIsGotoLoginCollect = false;
    }

    private int getUniteCollected() {
        if(mIsGotoLoginCollect){
            return R.string.vod_imp_unite_collected_loginback;
        }else {
            return R.string.vod_imp_unite_collected;
        }
    }


    private void setCollectionData(DataMediaInfo mediaInfo){
        try {
            // Without a detail, mMediaInfo keeps its previous value, which may be null.
            if(mDetailResp == null){
                return;
            }
            // A missing record starts a fresh one flagged 0, while a stored record is reused and
            // flagged 1. In both cases every field below is then overwritten from the detail.
            if(mediaInfo == null){
                mMediaInfo = new DataMediaInfo();
                mMediaInfo.setFavorite(0);
            }else {
                this.mMediaInfo = mediaInfo;
                mMediaInfo.setFavorite(1);
            }

            mMediaInfo.setProvider("FENMEVIK_CLOUD");
            mMediaInfo.setTitle(mDetailResp.title);
            mMediaInfo.setCategoryId(mDetailResp.category_id);
            mMediaInfo.setProgramId(mProgramId);
            mMediaInfo.setPosterUrl(mDetailResp.image_rec_url);
            mMediaInfo.setVerticalPosterUrl(mDetailResp.image_icon_url);
            mMediaInfo.setDetailUrl(MiddlewareFenmevikCloudSourcePlugin.mDetailUrl + mProgramId);
            mMediaInfo.setVendorId(String.valueOf(mDetailResp.vender_id));
            mMediaInfo.setIsFee(String.valueOf(mDetailResp.is_fee));
            mMediaInfo.setVipid(ContentDetailUtils.getVipzoneID(mDetailResp));
            mMediaInfo.setCoupon("0");
            mMediaInfo.setRate(mDetailResp.rate);
            mMediaInfo.setDouRate(mDetailResp.douban_rate);
            mMediaInfo.setTotalEpisode(mDetailResp.total);
            mMediaInfo.setCurrent_episode(mDetailResp.current);
            mMediaInfo.setMediaPrice(String.valueOf(mDetailResp.media_price));
            mMediaInfo.setShowDetail(String.valueOf(mDetailResp.show_detail));
            mMediaInfo.setEpisodeSort(mDetailResp.sort);
            mMediaInfo.setProduct(ContentDetailUtils.getHistoryOrCollectProduct());
            mMediaInfo.setContentType(JsonUtils.getVODContentTypeByCategoryID(mDetailResp.category_id));
        }catch (Exception e){
            LogUtil.i(TAG,"setCollectionData: e:",e);
        }
    }

    /**
     * Returns null until setCollectionData has run with a detail present.
     */
    public DataMediaInfo getMediaInfo(){
        return mMediaInfo;
    }
}
