/*
 * Keeps the favorite state of the video on the detail page in one DataMediaInfo record.
 * requestFavoriteState asks the request module for the stored record, and updateFavoriteData
 * rebuilds it from the loaded detail response, marks it favorite or not, and reports the state
 * through the optional request-data callback. updateFavoriteState sets the wanted state and sends
 * an add or delete through the request module. onUpdateFavoriteStateCallBack then shows a toast on
 * failure and sets the flag to match the outcome. getFavoriteStatus reads the record and reset
 * clears it.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.data;

import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.HistoryRecorder;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

/**
 * 视频详情页，实时获取收藏状态并更新收藏数据管理器
 */
public class DetailFavoriteStateManager {
    private static final String TAG = "DetailFavoriteStateManager";

    /**
     * Null until updateFavoriteData runs with a loaded detail response, and null again after
     * reset; getFavoriteStatus reports false while it is null.
     */
    private DataMediaInfo mMediaInfo;
    /**
     * Optional; when null, favorite-state results are still stored but not reported.
     */
    private VideoDetailDataManager.OnRequestDataCallback mRequestDataCallback;
    private IDetailPlayingContext mPlayingContext;

    private static final String PROVIDER_NAME = "FENMEVIK_CLOUD";

    public static final String Uri = "content://com.fenmevik.data.vod//content_detail?source=FENMEVIK_CLOUD&programSeriesId=";

    public DetailFavoriteStateManager(IDetailPlayingContext playingContext) {
        mPlayingContext = playingContext;
    }

    public void setRequestDataCallback(VideoDetailDataManager.OnRequestDataCallback requestDataCallback) {
        this.mRequestDataCallback = requestDataCallback;
    }

    public boolean getFavoriteStatus() {
        return mMediaInfo != null && mMediaInfo.isFavorite();
    }

    public void requestFavoriteState(String programSeriesId, String contentType) {
        LogUtil.d(TAG, "requestFavoriteState programId:", programSeriesId);
        DetailVideoRequestModule.requestFavoriteState(programSeriesId, contentType, result -> {
            // Any DataMediaInfo result is taken as a stored favorite and marked 1; null or any
            // other type means not favorited, so a fresh record marked 0 is built instead.
            if (result instanceof DataMediaInfo) {
                updateFavoriteData((DataMediaInfo) result);
            } else {
                updateFavoriteData(null);
            }
        });
    }

    /**
     * 更新收藏数据
     * @param mediaInfo 数据库中已收藏的媒体信息
     */
    private void updateFavoriteData(DataMediaInfo mediaInfo) {
        VodContentDetailResp detailResp = mPlayingContext.getVideoDetailDataManager().getDetailResp();
        // Without a loaded detail response the previous record is kept unchanged and the callback
        // is not called.
        if (detailResp == null) {
            return;
        }

        // If any setter throws, the error is only logged; mMediaInfo may already point to the new,
        // partly filled record and the callback is skipped.
        try {
            if (mediaInfo == null) {
                mMediaInfo = new DataMediaInfo();
                mMediaInfo.setFavorite(0);
            } else {
                mMediaInfo = mediaInfo;
                mMediaInfo.setFavorite(1);
            }

            mMediaInfo.setProvider(PROVIDER_NAME);
            mMediaInfo.setTitle(detailResp.title);
            mMediaInfo.setCategoryId(detailResp.category_id);
            mMediaInfo.setProgramId(detailResp.id);
            mMediaInfo.setPosterUrl(detailResp.image_rec_url);
            mMediaInfo.setVerticalPosterUrl(detailResp.image_icon_url);
            // The detail URL is the Uri prefix followed by the program id from the detail
            // response.
            mMediaInfo.setDetailUrl(Uri + detailResp.id);
            String venderId = mPlayingContext.getVideoDetailDataManager().getVenderId() ;
            mMediaInfo.setVendorId(venderId);
            mMediaInfo.setIsFee(String.valueOf(detailResp.is_fee));
            mMediaInfo.setVipid(VideoDetailUtils.getVipzoneID(detailResp));
            mMediaInfo.setCoupon("0");
            mMediaInfo.setRate(detailResp.rate);
            mMediaInfo.setDouRate(detailResp.douban_rate);
            mMediaInfo.setTotalEpisode(detailResp.total);
            mMediaInfo.setCurrent_episode(detailResp.current);
            mMediaInfo.setMediaPrice(String.valueOf(detailResp.media_price));
            mMediaInfo.setShowDetail(String.valueOf(detailResp.show_detail));
            mMediaInfo.setEpisodeSort(detailResp.sort);
            mMediaInfo.setProduct(HistoryRecorder.getHistoryOrCollectProduct());
            mMediaInfo.setContentType(VideoDetailUtils.getVODContentTypeByCategoryID(detailResp.category_id));

            if (mRequestDataCallback != null) {
                mRequestDataCallback.onFavoriteStateBack(mMediaInfo.isFavorite());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "updateFavoriteData error ", e);
        }
    }

    public void updateFavoriteState(boolean favorite) {
        // 如果收藏对象尚未创建，先直接创建收藏对象，然后再同步收藏状态到数据库
        if (mMediaInfo == null) {
            // Building the record here also reports false through the request-data callback,
            // before the requested state is applied below.
            updateFavoriteData(null);
        }

        // Still null when the detail response is not loaded; the request module then logs and
        // returns without calling back, so no toast appears and the state stays unset.
        if (mMediaInfo != null) {
            mMediaInfo.setFavorite(favorite ? 1 : 0);
            mMediaInfo.setLastFavoriteUpdateTime(0L);
        }

        DetailVideoRequestModule.updateFavoriteState(mMediaInfo, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object o) {
                // Taken from the value requested when the update was sent, so false means a
                // delete was sent. An Integer 0 result means success; anything else is failure.
                boolean isFavorite = favorite;
                if (!isFavorite) {
                    if (o instanceof Integer) {
                        int result = (int) o;
                        onUpdateFavoriteStateCallBack(true, result == 0);
                    } else {
                        onUpdateFavoriteStateCallBack(true, false);
                    }
                } else {
                    if (o instanceof Integer) {
                        int result = (int) o;
                        onUpdateFavoriteStateCallBack(false, result == 0);
                    } else {
                        onUpdateFavoriteStateCallBack(false, false);
                    }
                }
            }
        });
    }

    private void onUpdateFavoriteStateCallBack(boolean isDeleted, boolean isSuccess) {
        if (!isSuccess) {
            String message = isDeleted ? ResourceUtils.getString(R.string.pub_imp_uncollected_fail)
                    : ResourceUtils.getString(R.string.pub_imp_collected_fail);
            JuToast.showToast(ResourceUtils.getContext(), message, 2000);
            LogUtil.i(TAG, "onUpdateFavoriteStateCallBack failure, isDeleted: ", isDeleted);
        }

        if (mMediaInfo != null) {
            // On failure the flag returns to the state before the request, and on success it
            // matches the request. A failed delete leaves it 1 and a failed add leaves it 0.
            mMediaInfo.setFavorite(isDeleted ? (isSuccess ? 0 : 1) : (isSuccess ? 1 : 0));
        }
    }

    /**
     * Drops the record, so getFavoriteStatus reports false until updateFavoriteData builds a new
     * one.
     */
    public void reset(boolean isClosePage) {
        mMediaInfo = null;
    }

}
