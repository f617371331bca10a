/*
 * Drives one PlayerVideoView, created in the constructor, and keeps an int play state that start,
 * resume, stop and release update. The MEMC switch is turned on when playback starts with video
 * info and turned off on stop or release. Play info supplied after login and purchase is held as
 * pending and applied once by the next preparePlayer or resumePlayer, then cleared. It also caches
 * a VIP profile and sends VIP click logs through two reporters.
 */
package com.ju.vod.main.detail.widget.basevideo;

import android.content.Context;

import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.widget.shortvideo.ui.IShortVideoViewContract;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

public class BaseVideoViewPresenter extends BasePresenter implements IPlayVideoViewContract.IPlayBaseVideoViewPresenter {
    private static final String TAG = "ShortVideoViewPresenter";

    /**
     * getVideoInfo reads its videoInfo, and resumePlayer falls back to it when nothing is pending.
     */
    protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
    /**
     * Only set by getFeeRelatedData, so it stays null until a tile with vod info is passed.
     */
    protected UserProfileResp.PackageVipList mPlayUserProfile;

    // -1: initial, 0: stopped, 2: playing
    protected int mVideoViewState = -1;
    protected PlayerVideoView mVideoView;

    /**
     * Pending info from login and purchase; it overrides any other info exactly once.
     */
    private BasePlayInfo mPlayInfoAfterLoginAndBought;

    public BaseVideoViewPresenter(Context context, IShortVideoViewContract.IShortVideoView view) {
        super(context, view);
        mVideoView = new PlayerVideoView(context);
    }

    public void getFeeRelatedData(TileShowBean dataTile) {
        // A tile without vod info leaves the previously cached profile unchanged.
        if (dataTile != null && dataTile.getVodInfo() != null) {
            mPlayUserProfile = ContentDetailUtils.getVipUserProfile(dataTile, "1");
        }
    }

    public void preparePlayer(BasePlayInfo playInfo) {
        // Pending info wins over the argument: with pending A and argument B, the view gets A and
        // the pending slot is cleared.
        BasePlayInfo videoInfo = (mPlayInfoAfterLoginAndBought != null) ? mPlayInfoAfterLoginAndBought : playInfo;

        // MEMC is only switched on here when the state is already 2; otherwise it waits for
        // startPlayer or resumePlayer.
        if (videoInfo != null && mVideoViewState == 2) {
           DeviceAbility.CONTROL.setMEMCSwitch(true);
        }

        if (mVideoView != null) {
            mVideoView.setVideoInfo(videoInfo);
        }
        // Cleared even when the view is null, so pending info is never applied twice.
        mPlayInfoAfterLoginAndBought = null;
    }

    @Override
    public void stopPlayer(boolean saveTarget) {
        LogUtil.i(TAG, "stopPlayer  saveTarget = ", saveTarget, ", mVideoViewState = ", mVideoViewState);
        if (mVideoViewState != 0) {
            // With saveTarget true the state keeps its earlier value, so resumePlayer's state
            // check still sees it.
            if (!saveTarget) {
                mVideoViewState = 0;
            }
            if (mVideoView != null) {
                mVideoView.stopPlayer(saveTarget);
            }
        }


        // Recording the play end and turning MEMC off happen on every call, even when the state
        // was already 0.
        if (mVideoView != null) {
            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }

        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    @Override
    public void releasePlayer() {
        LogUtil.d(TAG, "releasePlayer");

        // Setting 0 means a later resumePlayer will pass its state check and start the view again.
        mVideoViewState = 0;

        if (mVideoView != null) {
            mVideoView.release();

            PlayRelateUtils.recordPlayEndForDisplayMode(getContext(), mVideoView.getVideoInfo());
        }
        DeviceAbility.CONTROL.setMEMCSwitch(false);
    }

    @Override
    public BasePlayInfo getVideoInfo() {
        return mPlayStatusInfo != null ? mPlayStatusInfo.videoInfo : null;
    }

    @Override
    public PlayerVideoView getVideoView() {
        return mVideoView;
    }

    @Override
    public void pausePlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public void startPlayer() {
        // The state becomes 2 even if the view is null.
        mVideoViewState = 2;

        if (mVideoView != null) {
            BasePlayInfo playInfo = mVideoView.getVideoInfo();
            LogUtil.i(TAG, "startPlayer videoInfo = ",playInfo);
            if (playInfo != null) {
                DeviceAbility.CONTROL.setMEMCSwitch(true);
            }
            mVideoView.start();
        }
    }

    @Override
    public void resumePlayer() {
        LogUtil.d(TAG, "resumePlayer");

        if (mVideoView != null) {
            LogUtil.i(TAG, "resumePlayer(), mVideoViewState = ", mVideoViewState);
            // Resume does nothing while the state is 2. Pending info is set on the view before
            // starting and also decides the MEMC switch.
            if (mVideoViewState != 2) {
                mVideoViewState = 2;

                // Fallback info is only used to decide MEMC; it is not set on the view, which
                // starts with whatever info it already holds.
                BasePlayInfo videoInfo = mPlayStatusInfo.videoInfo;
                if (mPlayInfoAfterLoginAndBought != null) {
                    videoInfo = mPlayInfoAfterLoginAndBought;
                    mPlayInfoAfterLoginAndBought = null;
                    mVideoView.setVideoInfo(videoInfo);
                }
                LogUtil.i(TAG, "resumePlayer(), videoInfo = ", videoInfo);

                if (videoInfo != null) {
                    DeviceAbility.CONTROL.setMEMCSwitch(true);
                }

                mVideoView.start();
            }
        }
    }


    /**
     * Stored only; the next preparePlayer or resumePlayer applies it to the view.
     */
    public void updateVideoInfoAfterLoginAndBought(BasePlayInfo playInfo) {
        mPlayInfoAfterLoginAndBought = playInfo;
    }

    public void reportVipEvent(boolean isSecondPage, VipPayDataInfo vipInfo, TileShowBean dataTile, UserProfileResp.PackageVipList profileList) {
        // The object id comes from the tile and profile, while contentId below falls back to 0 for
        // a null tile.
        String objectId = PlayRelateUtils.getVipId(dataTile, profileList);

        String objectYype = "1010";
        String userStatus = "";

        if (vipInfo != null) {
            // An entrance goto type of 1 swaps the default object type; without vipInfo the
            // default type and an empty user status are sent.
            if (vipInfo.mEntranceGotoType == 1) {
                objectYype = "8027";
            }
            userStatus = vipInfo.mUserStatus;
        }

        // 上报会员事件

        long contentId = (dataTile == null) ? 0 : dataTile.getId();
        // Each branch logs through both VodLogReporterV2 and LogReportManager. The second-page V2
        // log puts the content id in objectid, while the detail-page log uses the VIP object id.
        if (isSecondPage) {
            // 过二级页
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition())
                    .productcode("1")
                    .curpagetype("98110")
                    .curpageid("" + contentId)
                    .objecttype(objectYype)
                    .objectid("" + contentId)
                    .userpkg(userStatus)
                    .original("-1")
                    .extra("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .extracode("-1")
                    .ip("-1")
                    .algid("-1")
                    .columnid("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .component("-1")
                    .build());

            LogReportManager.getInstance(getContext())
                    .reportButton_202000(Product.VOD, "98110", "" + contentId,
                            objectYype, "" + contentId, objectId, "", userStatus);

        } else {
            // 不过二级页
            VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("1001")
                    .curpageid("" + contentId)
                    .objecttype(objectYype)
                    .objectid(objectId)
                    .userpkg(userStatus)
                    .extra("-1")
                    .previous_recinfo("-1")
                    .posindex(-1)
                    .rowindex(-1)
                    .columnid("-1")
                    .original("-1")
                    .algid("-1")
                    .recinfo("-1")
                    .curpageproductcode("-1")
                    .component("vod")
                    .build());


            LogReportManager.getInstance(getContext())
                    .reportButton_203000(Product.VOD, objectYype, objectId,
                            "1001", "" + contentId, "", userStatus);
        }
    }

    @Override
    protected void onDestroy() {

    }


}
