/*
 * Tracks whether the playing stream uses Dolby audio and Dolby/HDR picture, and switches either
 * mode on request for the detail player. onInit takes the playing context. onStart creates the
 * tips manager, caches the player container and context, and registers the component as
 * IDetailDolbyResolutionService. onRelease undoes all of this. Player callbacks fill the audio and
 * picture titles and feed the tips manager. A switch request has three outcomes: a toast if the
 * mode is already in the target state, pay or login if the stream's level requires it, or
 * otherwise applying the mode to the video view. Stream switches record the Dolby state and report
 * clarity unless a speed change is in progress.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.component.account.IDetailAccountService;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyService;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.pay.bean.DetailPayParam;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailVideoMenuService;
import com.ju.component.publicbusiness.detail.utils.DetailLoginUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;

public class DetailDolbyResolutionComponent extends DetailBaseComponent implements IDetailDolbyResolutionService {
    private static final String TAG = "DetailDolbyResolutionComponent";
    /**
     * Created in onStart, recreated lazily in beforeVideoPlay and nulled in onRelease, so every
     * use checks it for null first.
     */
    private DetailDolbyResolutionTipsManager mDolbyTipsManager;

    /**
     * Only assigned in onInit; beforeVideoPlay reads it without a null check, so that method
     * relies on onInit having found a manager.
     */
    private IDetailPlayingContext mPlayingContext;
    private Context mContext;
    /**
     * Null until the first beforeVideoPlay or audio callback, then empty or a localized title;
     * getDolbyAudioTitle returns it as is.
     */
    private String mDolbyAudioTitle;
    private String mDolbyPicTitle;
    /**
     * Holds the pending picture and audio PlaySetInfo between a request and the stream switch;
     * only set in onStart, so both PlaySetInfo overloads do nothing before onStart or after
     * onRelease.
     */
    private AIVideoFrameLayoutContainer mPlayerContainer;

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        if (mManager != null) {
            mPlayingContext = mManager.getDetailPlayingContext();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new manager on every start, so any records from an earlier start are not carried over.
        mDolbyTipsManager = new DetailDolbyResolutionTipsManager();
        if (mManager != null) {
            if (mManager.getViewManager() != null) {
                mPlayerContainer = mManager.getViewManager().getPlayerView();
            }
            mContext = mManager.getContext();
        }

        // Makes this component reachable by other components through the service interface until
        // onRelease unregisters it.
        registerComponentService(IDetailDolbyResolutionService.class, this);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Runs only when the activity is finishing, not on an ordinary pause, and marks the Dolby
        // stream picture as no longer in use.
        if (isFinishing()) {
            if (mDolbyTipsManager != null) {
                mDolbyTipsManager.recordDolbyStreamPic(false);
            }
        }
    }

    @Override
    public void onRelease() {
        // With the container and manager gone, the null checks in the switch and record methods
        // turn later calls into no-ops.
        mPlayerContainer = null;
        mContext = null;
        if (mDolbyTipsManager != null) {
            mDolbyTipsManager.clearTips();
            mDolbyTipsManager = null;
        }

        unregisterComponentService(IDetailDolbyResolutionService.class);
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean isNextVideo, boolean isReplay, long seekTo) {
        // Clears the previous video's titles so stale text is not shown before the info callbacks
        // for the new stream arrive.
        mDolbyAudioTitle = "";
        mDolbyPicTitle = "";
        boolean isBuyedResource = mPlayingContext.getVideoDetailDataManager().isBuyedResource();
        LogUtil.d(TAG, "beforeVideoPlay isBuy:", isBuyedResource);
        if (basePlayInfo != null) {
            // Only speeds 100 and 80 keep a recorded Dolby stream; for example, speed 150 or an
            // unbought resource sets the record to null in the else branch.
            boolean isDeblockSpeed = basePlayInfo.getCurrentSpeed() == 100 || basePlayInfo.getCurrentSpeed() == 80;
            if (isBuyedResource && isDeblockSpeed) {
                // An existing record is left untouched, so the manager is only asked to look one
                // up when none is stored yet.
                boolean isRecord = basePlayInfo.getRecordDolbyStream() != null;
                if ((!isRecord)) {
                    // Needed because this can run after onRelease has nulled the manager or before
                    // onStart has created it.
                    if (mDolbyTipsManager == null) {
                        mDolbyTipsManager = new DetailDolbyResolutionTipsManager();
                    }
                    mDolbyTipsManager.getRecordDolbyStream(basePlayInfo);
                }
            } else {
                basePlayInfo.setRecordDolbyStream(null);
            }
        }
    }


    @Override
    public void onStreamSwitched(Stream stream, boolean isNextVideo, boolean isReplay, boolean isManual, boolean mIsJustSeek) {
        IDetailVideoMenuService service = getBottomDialogService();
        // Skips recording while the bottom dialog reports a speed change, but the super call below
        // runs in every case.
        if (service == null || service.getSpeedChangeStatus() == false){
            recordDolbyAudio(stream);
            recordDolbyPic(stream);
        }
        super.onStreamSwitched(stream, isNextVideo, isReplay, isManual, mIsJustSeek);
    }

    private IDetailVideoMenuService getBottomDialogService() {
        return getComponentService(IDetailVideoMenuService.class);
    }

    /*************************** 音轨信息 ***************************************************/

    @Override
    public void onDolbyAudioInfoCallback(SpecialStreamInfo dolbyAudioInfo) {
        super.onDolbyAudioInfoCallback(dolbyAudioInfo);
        if (mDolbyTipsManager != null) {
            // Atmos is tested first, so a stream that is both Atmos and Dolby audio gets the Atmos
            // title.
            boolean isDolbyAtoms = dolbyAudioInfo != null && dolbyAudioInfo.isDolbyAudioAtmos();
            boolean isDolbyAudio = dolbyAudioInfo != null && dolbyAudioInfo.isDolbyAudio();
            if (isDolbyAtoms) {
                mDolbyAudioTitle = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_atoms);
            } else if (isDolbyAudio) {
                mDolbyAudioTitle = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_audio);
            } else {
                mDolbyAudioTitle = "";
            }
            LogUtil.i(TAG, "onDolbyAudioInfoCallback isDolbyAtoms:", isDolbyAtoms, "isDolbyAudio:", isDolbyAudio, "mDolbyAudioTitle:", mDolbyAudioTitle);
            // The tips manager receives only the Atmos flag, so plain Dolby audio is passed as
            // false.
            mDolbyTipsManager.setSupportDolbyAtoms(isDolbyAtoms);
        }
    }

    /*************************** 画质信息 ***************************************************/

    @Override
    public void onDolbyPicInfoCallback(SpecialStreamInfo dolbyPicInfo) {
        super.onDolbyPicInfoCallback(dolbyPicInfo);
        if (mDolbyTipsManager != null) {
            int hdrType;
            if (dolbyPicInfo != null) {
                hdrType = dolbyPicInfo.getHdrType();
            } else {
                // A missing info object maps to -1, which falls to the default case and leaves an
                // empty title.
                hdrType = -1;
            }
            //hdrType 1:杜比视界 2:HDR 3:SDR
            switch (hdrType) {
                case 1:
                    mDolbyPicTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_version);
                    break;
                case 2:
                    mDolbyPicTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_HDR);
                    break;
                case 3:
                    mDolbyPicTitle = ResourceUtils.getString(R.string.pub_imp_resolution_pic_dolby_SDR);
                    break;
                default:
                    mDolbyPicTitle = "";
            }
            // getSupportDolbyPicType returns the hdr type or 0, and only type 1 counts as
            // supported; HDR (2), SDR (3) and a missing info object all pass false.
            int supportType = getSupportDolbyPicType(dolbyPicInfo);
            LogUtil.i(TAG, "onDolbyPicInfoCallback hdrType:", hdrType, "mDolbyPicTitle:", mDolbyPicTitle);
            mDolbyTipsManager.setSupportDolbyPic(supportType == 1 ? true : false);
        }
    }

    /*************************** 外部切换杜比画质控制逻辑 ***************************************************/

    @Override
    public void changeToDolbyPic(PlaySetInfo playSetInfo) {
        if (playSetInfo != null && mPlayerContainer != null) {
            // Stores the request on the container before switching; the boolean overload clears it
            // to null when the player is already in the target state.
            mPlayerContainer.setDolbyPicPlaySetInfo(playSetInfo);
            changeToDolbyPic(playSetInfo.isDolbyPic(), playSetInfo.getMainTitle(), playSetInfo.getHdrType());
            if (!playSetInfo.isDolbyPic()) {
                // When the request turns the picture off, the container's HDR type is reset to 0
                // after the switch attempt.
                mPlayerContainer.setHDRType(0);
            }
        }
    }


    @Override
    public void changeToDolbyPic(boolean isDolbyPic, String mainTitle, int hdrTpye) {
        LogUtil.i(TAG, "changeToDolbyPicType, isDolbyPic：", isDolbyPic, "mainTitle:",
                mainTitle, "hdrType:", hdrTpye);
        BasePlayInfo basePlayInfo;
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            // The picture path reads getVideoInfo, while the audio path below reads getPlayInfo.
            if (videoView.getVideoInfo() == null) {
                return;
            } else {
                basePlayInfo = videoView.getVideoInfo();
            }
            boolean isDolbyPicAlready = basePlayInfo.isDolbyPicSet();
            // For example, if isDolbyPicSet is true and true is requested, the pending info is
            // dropped and only an "already" toast is shown.
            if (isDolbyPicAlready == isDolbyPic) {
                mPlayerContainer.setDolbyPicPlaySetInfo(null);
                showDolbyPicAlreadyTips(isDolbyPic, mainTitle);
                //已经是目标画质状态,不需要登录或者购买,不需要改变播放流的状态
            } else {
                SpecialStreamInfo dolbyPicInfo = basePlayInfo.getDolbyPicInfo();
                // Level 2 marks a picture mode that must be bought and level 1 one that needs
                // login; isNeedLoginOrBuy then checks whether the user still lacks VIP or login.
                boolean needBuyDolbyPic = dolbyPicInfo != null && dolbyPicInfo.getLevel() == 2;
                boolean needLoginDolbyPic = dolbyPicInfo != null && dolbyPicInfo.getLevel() == 1;
                boolean needStartLoginOrPay = isNeedLoginOrBuy(dolbyPicInfo);
                // Pay and login gates apply only when turning the mode on; turning it off always
                // goes to the direct branch.
                if (needBuyDolbyPic && needStartLoginOrPay && isDolbyPic == true) {
                    // Saves the requested hdr type as a pending picture change before pay starts;
                    // origin 1008 makes startPay fill dolbyVideo with the title.
                    updateDolbyChangeState(hdrTpye, false, true);
                    startPay(mainTitle, 1008);
                } else if (needLoginDolbyPic && needStartLoginOrPay && isDolbyPic == true) {
                    updateDolbyChangeState(hdrTpye, false, true);
                    // Passes the current resolution to loginAvoidAD before the login flow starts.
                    videoView.loginAvoidAD(basePlayInfo.getResolution());
                    startLogin();
                } else {
                    // Creates play-set info only if the container holds none, so info already
                    // stored by the PlaySetInfo overload is kept.
                    updatePlaySetInfo(isDolbyPic, mainTitle, hdrTpye);
                    videoView.setHDRResolution(hdrTpye);
                    // Clarity is reported here only for hdr type 0; the Dolby cases are reported
                    // when the stream switches.
                    recordResAfterChangeDolbyPic(hdrTpye, basePlayInfo.getResolution());
                }
            }
        }

    }

    private void recordResAfterChangeDolbyPic(int hdrTpye, String definition) {
        LogUtil.d(TAG, "recordResAfterChangeDolbyPic hdrType:", hdrTpye, "resolution:", definition);
        // Frame-beauty max is checked first, so a definition matching both checks reports "51";
        // with no match or no service, nothing is reported.
        if (hdrTpye == 0) {
            //选择帧彩美时上报清晰度ID为51，选择帧彩时上报121
            IDetailFrameBeautyService service = getComponentService(IDetailFrameBeautyService.class);
            if (service != null && service.isFrameBeautyMax(definition)) {
                PlayerExtensionUtils.recordSelectClarity("51");
            } else if (service != null && service.isFrameResolution(definition)) {
                PlayerExtensionUtils.recordSelectClarity("121");
            }
        }
    }

    @Override
    public void changeToDolbyAudio(PlaySetInfo playSetInfo) {
        if (playSetInfo != null && mPlayerContainer != null) {
            // Same flow as the picture overload: store the request, switch, and on a turn-off
            // request also clear the container's Dolby audio resolution flag.
            mPlayerContainer.setDolbyAudioPlaySetInfo(playSetInfo);
            boolean isDolbyAudio = playSetInfo.isDolbyAudio();
            changeToDolbyAudio(isDolbyAudio);
            if (!isDolbyAudio) {
                mPlayerContainer.setIsDolbyAudioResolution(isDolbyAudio);
            }
        }
    }


    @Override
    public void changeToDolbyAudio(boolean isDolbyAudioReslution) {
        BasePlayInfo basePlayInfo;
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            if (videoView.getPlayInfo() == null) {
                return;
            } else {
                basePlayInfo = videoView.getPlayInfo();
            }
            String title;
            // The title is chosen before the state comparison, because both the toast and the pay
            // parameter use it.
            if (basePlayInfo.isSupportDolbyAtoms()) {
                title = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_atoms);
            } else {
                title = ResourceUtils.getString(R.string.pub_imp_resolution_dolby_audio);
            }
            boolean isDolbyAudio = basePlayInfo.isDolbyAudioSet();
            if (isDolbyAudio == isDolbyAudioReslution) {
                showDolbyAudioAlreadyTips(isDolbyAudioReslution, title);
            } else {
                SpecialStreamInfo dolbyAtomsInfo = basePlayInfo.getDolbyAudioInfo();
                boolean needBuyDolbyAtoms = dolbyAtomsInfo != null && dolbyAtomsInfo.getLevel() == 2;
                boolean needLoginDolbyAtoms = dolbyAtomsInfo != null && dolbyAtomsInfo.getLevel() == 1;
                boolean needStartLoginOrPay = isNeedLoginOrBuy(dolbyAtomsInfo);
                if (needBuyDolbyAtoms && needStartLoginOrPay && isDolbyAudioReslution) {
                    // Uses hdr type -1 and the audio flag for a pending audio change; origin 1007
                    // makes startPay fill dolbyAudio.
                    updateDolbyChangeState(-1, true, false);
                    startPay(title, 1007);
                } else if (needLoginDolbyAtoms && needStartLoginOrPay && isDolbyAudioReslution) {
                    updateDolbyChangeState(-1, true, false);
                    startLogin();
                } else {
                    // Records the request only if none is pending, then switches the video view's
                    // Dolby audio.
                    updatePlaySetInfo(isDolbyAudioReslution);
                    videoView.setDolbyAudioResolution(isDolbyAudioReslution);
                }
            }
        }

    }

    /**
     * Never overwrites existing picture info; the container keeps the first request until
     * something sets it back to null.
     */
    private void updatePlaySetInfo(boolean isDolbyPic, String mainTitle, int hdrType) {
        if (mPlayerContainer != null && mPlayerContainer.getDolbyPicPlaySetInfo() == null) {
            PlaySetInfo playSetInfo = new PlaySetInfo();
            playSetInfo.setDolbyPic(isDolbyPic);
            playSetInfo.setHdrType(hdrType);
            playSetInfo.setMainTitle(mainTitle);
            mPlayerContainer.setDolbyPicPlaySetInfo(playSetInfo);
        }
    }

    private void updatePlaySetInfo(boolean isDolbyAudio) {
        if (mPlayerContainer != null && mPlayerContainer.getDolbyAudioPlaySetInfo() == null) {
            PlaySetInfo playSetInfo = new PlaySetInfo();
            playSetInfo.setDolbyAudio(isDolbyAudio);
            mPlayerContainer.setDolbyAudioPlaySetInfo(playSetInfo);
        }
    }


    /**
     * Does nothing when no PlayStatusManager is available, so the pending change is simply not
     * stored.
     */
    private void updateDolbyChangeState(int hdrTpye, boolean isDolbyAudio, boolean isDolbyPic) {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        if (playStatusManager != null) {
            playStatusManager.updateDolbyChangeState(hdrTpye, isDolbyAudio, isDolbyPic);
        }
    }
    /*************************** 清晰度上报逻辑 ***************************************************/

    @Override
    public void recordDolbyStream(String definition) {
        // Definition "71" is treated as the Dolby stream picture and reported as "51"; any other
        // value is reported unchanged, for example "4" records false and reports "4". A null
        // definition or manager only logs.
        if (mDolbyTipsManager != null && definition != null) {
            boolean isDolbyStreamPic = TextUtils.equals(definition, "71");
            LogUtil.d(TAG, "recordDolbyPic isDolbyStream:", isDolbyStreamPic, ",resolution:", definition);
            if (isDolbyStreamPic) {
                mDolbyTipsManager.recordDolbyStreamPic(true);
                //杜比画质上报清晰度ID为51
                PlayerExtensionUtils.recordSelectClarity("51");
            } else {
                mDolbyTipsManager.recordDolbyStreamPic(false);
                PlayerExtensionUtils.recordSelectClarity(definition);
            }
        } else {
            LogUtil.i(TAG, "recordDolbyStream mDolbyTipsManager=", mDolbyTipsManager);
        }

    }


    @Override
    public String getDolbyAudioTitle() {
        // May be null before the first beforeVideoPlay, and empty when the stream has no Dolby
        // audio.
        return mDolbyAudioTitle;
    }

    @Override
    public String getDolbyPicTitle() {
        return mDolbyPicTitle;
    }


    /*************************** 提示逻辑 ***************************************************/
    private void showDolbyPicAlreadyTips(boolean isDolbyPic, String mainTitle) {
        // The main title fills the format argument of the localized string; the toast shows for
        // 2000 ms.
        String tips = isDolbyPic ? ResourceUtils.getString(R.string.pub_imp_already_is_hdr, mainTitle)
                : ResourceUtils.getString(R.string.pub_imp_already_close_hdr, mainTitle);
        JuToast.showToast(mContext, tips, 2000);
    }

    private void showDolbyAudioAlreadyTips(boolean isDolbyAudioReslution, String mainTitle) {
        String tips = isDolbyAudioReslution ? ResourceUtils.getString(R.string.pub_imp_already_is_dolby_audio, mainTitle)
                : ResourceUtils.getString(R.string.pub_imp_already_close_dolby_audio, mainTitle);
        JuToast.showToast(mContext, tips, 2000);
    }


    /*************************** 工具类 ***************************************************/
    private boolean isNeedLoginOrBuy(SpecialStreamInfo specialStreamInfo) {
        boolean isNeedLogin = false;
        boolean needBuyDolbyPic;
        boolean needLoginDolbyPic;
        boolean isSinglePkgLoginSuc;
        boolean isVip;

        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            if (videoInfo != null) {
                needBuyDolbyPic = specialStreamInfo != null && specialStreamInfo.getLevel() == 2;
                needLoginDolbyPic = specialStreamInfo != null && specialStreamInfo.getLevel() == 1;
                isSinglePkgLoginSuc = DetailLoginUtils.isSinglePackageLoginStatus(videoInfo.getVendorId());
                isVip = PlayerExtensionUtils.isVip(videoInfo);
                // && binds tighter than ||, so each level is paired with its own check.
                if (needBuyDolbyPic && !isVip || needLoginDolbyPic && !isSinglePkgLoginSuc) {
                    isNeedLogin = true;
                }
            }
        }

        return isNeedLogin;
    }

    /**
     * Returns 0 for null; otherwise returns the raw hdr type, which onDolbyPicInfoCallback
     * compares with 1.
     */
    private int getSupportDolbyPicType(SpecialStreamInfo dolbyPicInfo) {
        return dolbyPicInfo != null ? dolbyPicInfo.getHdrType() : 0;

    }


    /**
     * Needs a pending audio PlaySetInfo on the container. If that info requests on and the player
     * reports Dolby audio set, it records type 2 for Atmos or 1 for plain Dolby. If on is
     * requested but the player is not set, nothing is recorded. A request to turn off records
     * false with -1.
     */
    private void recordDolbyAudio(Stream stream) {
        PlaySetInfo dolbyAudioInfo = mPlayerContainer != null ? mPlayerContainer.getDolbyAudioPlaySetInfo() : null;
        if (dolbyAudioInfo != null && mDolbyTipsManager != null && getVideoView() != null && getVideoView().getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = getVideoView().getPlayInfo();
            boolean isSupportDolbyAtoms = basePlayInfo.isSupportDolbyAtoms();
            if (stream != null) {
                boolean isDolbyAudio = dolbyAudioInfo.isDolbyAudio();
                boolean isDolbyAudioSet = basePlayInfo.isDolbyAudioSet();
                LogUtil.d(TAG, "recordDolbyAtoms isDolbyAudio:", isDolbyAudio, "dolbyAudioSet:", isDolbyAudioSet);
                if (isDolbyAudio) {
                    if (isDolbyAudioSet) {
                        int audioType = 2;
                        if (!isSupportDolbyAtoms) {
                            audioType = 1;
                        }
                        mDolbyTipsManager.recordDolbyAudio(true, audioType);
                    }
                } else {
                    mDolbyTipsManager.recordDolbyAudio(false, -1);
                }
            }
        }
    }

    private void recordDolbyPic(Stream stream) {
        if (stream != null && mDolbyTipsManager != null) {
            // Dolby Vision and HDR both count as a Dolby picture; the stream's own definition is
            // reported as clarity only in that case.
            boolean isDolbyPic = stream.isDolbyVision() || stream.isHDR();
            mDolbyTipsManager.recordDolbyPic(isDolbyPic, stream.hdr);
            if (isDolbyPic) {
                PlayerExtensionUtils.recordSelectClarity(stream.definition);
            }
        }
    }


    private void startLogin() {
        IDetailAccountService loginService = getComponentService(IDetailAccountService.class);
        // Without an account service the login is not started; only an error is logged.
        if (loginService == null) {
            LogUtil.e(TAG, "startLogin fail loginService error");
            return;
        }
        loginService.startLoginForDolby();
    }


    /**
     * Pay starts even without video info, just without the series video id. Origin 1007 fills
     * dolbyAudio and 1008 fills dolbyVideo; other origins fill neither. No pay service means no
     * pay.
     */
    private void startPay(String mainTitle, int payOrigin) {
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        IDetailPayService payService = getComponentService(IDetailPayService.class);
        if (payService != null) {
            DetailPayParam detailPayParam = new DetailPayParam();
            detailPayParam.payOrigin = payOrigin;
            if (videoInfo != null) {
                detailPayParam.seriesVideoId = videoInfo.getmVideoId();
            }
            if (1007 == payOrigin) {
                detailPayParam.dolbyAudio = mainTitle;
            } else if (1008 == payOrigin) {
                detailPayParam.dolbyVideo = mainTitle;
            }
            payService.startPay(detailPayParam);
        }
    }

    /**
     * Returns false when no activity is attached, so onActivityPause then skips the record.
     */
    public boolean isFinishing() {
        Activity activity = getActivity();
        return activity != null && activity.isFinishing();
    }
}
