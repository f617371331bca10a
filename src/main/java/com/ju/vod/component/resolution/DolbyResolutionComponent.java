/*
 * Tracks the Dolby audio and Dolby/HDR picture state of a detail-page player and handles user
 * requests to turn either feature on or off. The component registers itself as
 * IDolbyResolutionService in onCreateView and unregisters in onDestroy. Player callbacks fill the
 * display titles and support flags, and stream switches record the user's choice in a tips manager
 * created in onStart. A change request compares the wanted state with the current one, then shows
 * an "already" toast, refuses in fitness mode, records the stream and routes to pay or login, or
 * switches the view directly. The picture and audio PlaySetInfo objects are shared through the
 * player container.
 */
package com.ju.vod.component.resolution;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyService;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

/**
 * Holds the player-reported titles and a tips manager that remembers Dolby choices across stream
 * switches, login and payment, and exposes them to other components through
 * IDolbyResolutionService.
 */
public class DolbyResolutionComponent extends VideoDetailBaseComponent implements IDolbyResolutionService {
    public static final String TAG = "DolbyResolutionComponent";
    /**
     * Display title for the current Dolby audio kind; empty before the player's callback arrives,
     * after each beforeVideoPlay, or when the stream has no Dolby audio.
     */
    private String mDolbyAudioTitle;
    private IViewManager mViewManager;
    private VodDetailVideoFrameContainer mPlayerContainer;
    /**
     * Created in onStart, or lazily in beforeSetVideoInfo, and set to null in onDestroy; the
     * callbacks and record methods skip their work while it is null.
     */
    private DolbyResolutionTipsManager mDolbyTipsManager;
    private Context mContext;
    /**
     * Display title for the current HDR type; empty when the type is unknown or after each
     * beforeVideoPlay.
     */
    private String mDolbyPicTitle;

    @Override
    public String getDolbyAudioTitle() {
        return mDolbyAudioTitle;
    }

    /**
     * Returns null when the component has no service manager, so callers must null-check the
     * result.
     */
    private IBottomDialogService getBottomDialogService() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            return serviceManager.getService(IBottomDialogService.class);
        }
        return null;
    }

    @Override
    public String getDolbyPicTitle() {
        return mDolbyPicTitle;
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        LogUtil.i(TAG, "onCreateView");
        super.onCreateView(manager);
        if (manager != null) {
            mContext = mManager.getContext();
            mViewManager = manager.getViewManager();
            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
        }
        // register service
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IDolbyResolutionService.class, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps an instance that beforeSetVideoInfo may already have created
        // lazily.
        if (mDolbyTipsManager == null) {
            mDolbyTipsManager = new DolbyResolutionTipsManager();
        }

    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Only a finishing activity clears the recorded Dolby-stream flag; an ordinary pause keeps
        // it so playback can resume with the same choice.
        if (isFinishing()) {
            if (null != mDolbyTipsManager) {
                mDolbyTipsManager.recordDolbyStreamPic(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tips are cleared before the manager reference is dropped, and the service is
        // unregistered before the base teardown runs.
        if (mDolbyTipsManager != null) {
            mDolbyTipsManager.clearTips();
            mDolbyTipsManager = null;
        }
        // unregister service
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IDolbyResolutionService.class);
        }
        super.onDestroy();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        // Titles are reset so a new video never shows the previous video's Dolby labels before the
        // player reports new info.
        mDolbyAudioTitle = "";
        mDolbyPicTitle = "";
    }

    @Override
    public void beforeSetVideoInfo(BasePlayInfo playInfo, boolean isPreload) {
        super.beforeSetVideoInfo(playInfo, isPreload);
        // 如果是运动视频，不要传recordStream
        if (playInfo == null) {
            return;
        }
        // Fitness mode also clears any stream already recorded, not just the one the existing
        // comment mentions.
        if (isFitnessModel()) {
            playInfo.setRecordDolbyStream(null);
            return;
        }
        // For a preload, purchase status taken from the tile also counts; for a normal load only
        // isBuyedResource decides.
        boolean isBuyed = (isPreload && isBuyedResourceFromTile()) || isBuyedResource();
        // Only speeds 100 and 80 count as normal; for example a speed of 150 falls to the else
        // branch and the recorded stream is cleared.
        boolean isNormalSpeed = playInfo.getCurrentSpeed() == 100
                || playInfo.getCurrentSpeed() == 80;
        LogUtil.i(TAG, "beforeSetVideoInfo isPreload:", isPreload, "isBuy:", isBuyed);
        if (isBuyed && isNormalSpeed) {
            Stream recordStream = playInfo.getRecordDolbyStream();
            if (null != recordStream) {
                // An hdr of -1 or 0 leaves the resolution alone; any other value, such as 2,
                // forces the resolution to "51" before playback.
                if (recordStream.hdr != -1 && recordStream.hdr != 0) {
                    playInfo.setResolution("51");
                }
            } else {
                // Created here because this can run before onStart has built the manager.
                if (mDolbyTipsManager == null) {
                    mDolbyTipsManager = new DolbyResolutionTipsManager();
                }

                // With no recorded stream on the play info, the lookup is delegated to the tips
                // manager with the play info itself.
                mDolbyTipsManager.getRecordDolbyStream(playInfo);
            }
        } else {
            // When the resource is not bought or the speed is not normal, the record is dropped so
            // no Dolby stream is restored for this play.
            playInfo.setRecordDolbyStream(null);
        }
    }

    @Override
    public void onStreamSwitched(Stream lastStream, boolean isUserHand, boolean isCdn,
                                 boolean autoSwitch, boolean toLower) {
        super.onStreamSwitched(lastStream, isUserHand, isCdn, autoSwitch, toLower);
        IBottomDialogService bottomDialogService = getBottomDialogService();
        // Recording happens when no bottom dialog service exists or no speed change is in
        // progress, so a switch caused by a speed change does not overwrite the saved choice.
        if (bottomDialogService == null || !bottomDialogService.getSpeedChangeStatus()) {
            // 切换码率的时候记录音效、画质
            recordDolbyAudio(lastStream);
            recordDolbyPic(lastStream);
        }
    }

    @Override
    public void onDolbyAudioInfoCallback(SpecialStreamInfo dolbyAudio) {
        super.onDolbyAudioInfoCallback(dolbyAudio);
        if (mDolbyTipsManager != null) {
            // A null info makes both flags false, so the title becomes empty and Atmos support is
            // reported as false.
            boolean isDolbyAtoms = dolbyAudio != null && dolbyAudio.isDolbyAudioAtmos();
            boolean isDolbyAudio = dolbyAudio != null && dolbyAudio.isDolbyAudio();
            if (isDolbyAtoms) {
                mDolbyAudioTitle = ResourceUtils.getString(R.string.vod_imp_resolution_dolby_atoms);
            } else if (isDolbyAudio) {
                mDolbyAudioTitle = ResourceUtils.getString(R.string.vod_imp_resolution_dolby_audio);
            } else {
                mDolbyAudioTitle = "";
            }
            LogUtil.i(TAG, "onDolbyAudioInfoCallback isDolbyAtoms:", isDolbyAtoms, "isDolbyAudio:",
                isDolbyAudio, "mDolbyAudioTitle:", mDolbyAudioTitle);
            mDolbyTipsManager.setSupportDolbyAtoms(isDolbyAtoms);
        }
    }

    @Override
    public void onDolbyPicInfoCallback(SpecialStreamInfo dolbyPic) {
        super.onDolbyPicInfoCallback(dolbyPic);
        if (mDolbyTipsManager != null) {
            // A null info maps to -1, which falls to the default case and empties the title; types
            // 1, 2 and 3 pick the vision, HDR and SDR strings.
            int hdrType = dolbyPic != null ? dolbyPic.getHdrType() : -1;
            switch (hdrType) {
            case 1:
                mDolbyPicTitle = ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_version);
                break;
            case 2:
                mDolbyPicTitle = ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_HDR);
                break;
            case 3:
                mDolbyPicTitle = ResourceUtils.getString(R.string.vod_imp_resolution_pic_dolby_SDR);
                break;
            default:
                mDolbyPicTitle = "";
                break;
            }
            // The support type is the same HDR type, with 0 for null, so only type 1 counts as
            // supported; for example type 2 sets the HDR title but reports no support.
            int supportDolbyType = getSupportDolbyPicType(dolbyPic);
            boolean isSupport = supportDolbyType == 1;
            LogUtil.i(TAG, "onDolbyPicInfoCallback hdrType:", hdrType,
                "mDolbyPicTitle:", mDolbyPicTitle);
            mDolbyTipsManager.setSupportDolbyPic(isSupport);
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Tips are cleared before the base dispatch, whether or not the base then consumes the
        // event.
        cancelDolbyTip(event);
        return super.onDispatchKeyEvent(event);
    }

    private void cancelDolbyTip(KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            int key = event.getKeyCode();
            // Only key-down events for Up, Down or Menu clear the tips; key-up events and other
            // keys leave them visible.
            boolean isClearKey = key == KeyEvent.KEYCODE_DPAD_UP | key == KeyEvent.KEYCODE_DPAD_DOWN
                | key == KeyEvent.KEYCODE_MENU;
            if (mDolbyTipsManager != null && isClearKey) {
                mDolbyTipsManager.clearTips();
            }
        }
    }

    /**
     * A null info yields 0 here, unlike the -1 used for the title switch; both differ from 1, so
     * the support result is the same.
     */
    private int getSupportDolbyPicType(SpecialStreamInfo dolbyPic) {
        return dolbyPic != null ? dolbyPic.getHdrType() : 0;
    }

    // 记录杜比音效信息
    private void recordDolbyAudio(Stream lastStream) {
        // 必须存在杜比音效
        PlaySetInfo playSetInfo = (mPlayerContainer != null) ?
            mPlayerContainer.getDolbyAudioPlaySetInfo() : null;
        // Nothing is recorded unless the container holds Dolby audio play set info and the tips
        // manager exists.
        if (playSetInfo == null || mDolbyTipsManager == null) {
            return;
        }
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo == null) {
            return;
        }
        boolean supportDolbyAudioAtoms = playInfo.isSupportDolbyAtoms();
        // A null last stream records nothing.
        if (lastStream != null) {
            boolean isDolbyAudio = playSetInfo.isDolbyAudio();
            boolean dolbyAudioSet = playInfo.isDolbyAudioSet();
            LogUtil.d(TAG, "recordDolbyAtoms isDolbyAudio:", isDolbyAudio,
                "dolbyAudioSet:", dolbyAudioSet);
            // When the play set info says Dolby audio is off, "off" is recorded with type -1; when
            // it is on but not yet applied to the play info, nothing is recorded.
            if (isDolbyAudio) {
                if (dolbyAudioSet) {
                    // Type 1 stands for plain Dolby audio and 2 for Atmos; for example an
                    // Atmos-capable video records (true, 2).
                    int type = !supportDolbyAudioAtoms ? 1 : 2;
                    mDolbyTipsManager.recordDolbyAudio(true, type);
                }
            } else {
                mDolbyTipsManager.recordDolbyAudio(false, -1);
            }
        }
    }

    private void recordDolbyPic(Stream lastStream) {
        //保存画质切换中的信息，便于恢复
        if (lastStream != null && mDolbyTipsManager != null) {
            // Dolby Vision or HDR counts as a picture choice; the stream's hdr value is recorded
            // either way, but the clarity is saved only for such streams.
            boolean isPic = lastStream.isDolbyVision() || lastStream.isHDR();
            mDolbyTipsManager.recordDolbyPic(isPic, lastStream.hdr);
            if (isPic) {
                PlayerExtensionUtils.recordSelectClarity(lastStream.definition);
            }
        }
    }

    //记录杜比流
    @Override
    public void recordDolbyStream(String resolution) {
        if (mDolbyTipsManager == null || resolution == null) {
            LogUtil.i(TAG, "recordDolbyStream mDolbyTipsManager=", mDolbyTipsManager);
            return;
        }
        // Only "71" counts as the Dolby stream, and its clarity is recorded as "51"; any other
        // resolution is recorded as given.
        boolean isDolbyStream = TextUtils.equals(resolution, "71");
        LogUtil.d(TAG, "recordDolbyPic isDolbyStream:", isDolbyStream, ",resolution:", resolution);
        if (isDolbyStream) {
            mDolbyTipsManager.recordDolbyStreamPic(true);
            PlayerExtensionUtils.recordSelectClarity("51");
        } else {
            mDolbyTipsManager.recordDolbyStreamPic(false);
            PlayerExtensionUtils.recordSelectClarity(resolution);
        }
    }

    @Override
    public DolbyResolutionTipsManager getResolutionManager() {
        return mDolbyTipsManager;
    }

    @Override
    public void changeToDolbyPic(PlaySetInfo dolbyPicInfo) {
        if (dolbyPicInfo == null || mPlayerContainer == null) {
            return;
        }
        // Storing the info first makes the overload's updatePlaySetInfo see a non-null value and
        // keep this object instead of building a fallback.
        mPlayerContainer.setDolbyPicPlaySetInfo(dolbyPicInfo);
        changeToDolbyPic(dolbyPicInfo.isDolbyPic(), dolbyPicInfo.getMainTitle(),
            dolbyPicInfo.getHdrType());
        // Turning the picture off also resets the container's HDR type to 0, after the overload
        // has run.
        if (!dolbyPicInfo.isDolbyPic()) {
            mPlayerContainer.setHDRType(0);
        }
    }

    @Override
    public void changeToDolbyPic(boolean isDolbyPic, String mainTitle, int hdrType) {
        LogUtil.i(TAG, "changeToDolbyPicType, isDolbyPic：",
            isDolbyPic, "mainTitle:", mainTitle, "hdrType:", hdrType);
        // Builds fallback info only if none is stored, for example when this overload is called
        // directly through the service.
        updatePlaySetInfo(isDolbyPic, mainTitle, hdrType);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getVideoInfo() != null) {
            BasePlayInfo videoInfo = videoView.getVideoInfo();
            // When the wanted state already matches the play info, the pending info is dropped and
            // an "already on/off" toast is shown instead of switching.
            if (videoInfo.isDolbyPicSet() == isDolbyPic) {
                mPlayerContainer.setDolbyPicPlaySetInfo(null);
                showDolbyPicAlreadyTips(isDolbyPic, mainTitle);
            } else {
                if (isFitnessModel()) {
                    LogUtil.d(TAG, "changeToDolbyPic failed, FitnessModel");
                    String tips = mContext.getString(R.string.vod_imp_is_resolution_failed,
                        mainTitle);
                    JuToast.showToast(mContext, tips, 2000);
                } else {
                    SpecialStreamInfo dolbyPicInfo = videoInfo.getDolbyPicInfo();
                    // Level 2 routes to payment and level 1 to login, but only when turning on and
                    // isNeedLoginOrBuy agrees.
                    boolean isLevelPayVip = dolbyPicInfo != null && dolbyPicInfo.getLevel() == 2;
                    boolean isLevelSingle = dolbyPicInfo != null && dolbyPicInfo.getLevel() == 1;
                    boolean needLoginOrBuy = isNeedLoginOrBuy(dolbyPicInfo);
                    if (isLevelPayVip && needLoginOrBuy && isDolbyPic) {
                        // The stream is recorded before leaving for pay or login so the chosen HDR
                        // type can be restored afterwards.
                        loginOrPayRecordDolbyRes(videoInfo, hdrType, false);
                        startPay(mainTitle);
                        reportPayLog(mainTitle);
                    } else if (isLevelSingle && needLoginOrBuy && isDolbyPic) {
                        loginOrPayRecordDolbyRes(videoInfo, hdrType, false);
                        // Login here is preceded by loginAvoidAD with the current resolution; the
                        // audio login path skips this step.
                        videoView.loginAvoidAD(videoInfo.getResolution());
                        startLogin(videoInfo);
                    } else {
                        // All other cases, including turning off or a level other than 1 or 2,
                        // switch the view directly.
                        videoView.setHDRResolution(hdrType);
                        recordResAfterChangeDolbyPic(hdrType, videoInfo.getResolution());
                    }
                }
            }
        }
    }

    private void recordResAfterChangeDolbyPic(int hdrType, String resolution) {
        LogUtil.d(TAG, "recordResAfterChangeDolbyPic hdrType:", hdrType, "resolution:", resolution);
        // Only turning the picture off (type 0) records a clarity: frame-beauty max resolutions
        // record "51", frame resolutions record "121", and others leave it untouched.
        if (hdrType == 0) {
            IFrameBeautyService frameBeautyService = getComponentService(IFrameBeautyService.class);
            if (frameBeautyService != null && frameBeautyService.isFrameBeautyMax(resolution)) {
                PlayerExtensionUtils.recordSelectClarity("51");
            } else if (frameBeautyService != null &&
                frameBeautyService.isFrameResolution(resolution)) {
                PlayerExtensionUtils.recordSelectClarity("121");
            }
        }
    }

    // 登录或支付前记录杜比码流，便于恢复
    private void loginOrPayRecordDolbyRes(BasePlayInfo playInfo, int hdrType, boolean isDolbyAtoms) {
        if (playInfo == null) {
            return;
        }
        // Both types come from the tips manager's static record; an audio type of -1 means no
        // Dolby audio was recorded.
        int dolbyAtoms = DolbyResolutionTipsManager.getRecordDolbyAudioType();
        int dolbyPic = DolbyResolutionTipsManager.getRecordDolbyPicType();
        // Falls back to a new Stream built from the resolution when the play info has no matching
        // stream.
        Stream activeStream = playInfo.getCurrentStream(playInfo.getResolution());
        if (activeStream == null) {
            activeStream = new Stream(playInfo.getResolution());
        }
        // The picture path passes a real hdrType and false, so only this block runs and keeps any
        // recorded audio choice in the dolby flag.
        if (hdrType != -1) {
            activeStream.hdr = hdrType;
            activeStream.dolby = dolbyAtoms != -1;
            playInfo.setRecordDolbyStream(activeStream);
        }
        // The audio path passes -1 and true, so only this block runs: Dolby is forced on and the
        // recorded picture type is kept in hdr.
        if (isDolbyAtoms) {
            activeStream.dolby = true;
            activeStream.hdr = dolbyPic;
            playInfo.setRecordDolbyStream(activeStream);
        }
        LogUtil.d(TAG, "loginOrPayRecordDolbyRes  playInfo.setRecordDolbyStream stream:",
            activeStream);
    }

    @Override
    public void changeToDolbyAudio(PlaySetInfo dolbyInfo) {
        if (dolbyInfo == null || mPlayerContainer == null) {
            return;
        }
        // Stored first so the overload's updatePlaySetInfo keeps this object rather than creating
        // one.
        mPlayerContainer.setDolbyAudioPlaySetInfo(dolbyInfo);
        boolean isDolbyAudioSet = dolbyInfo.isDolbyAudio();
        changeToDolbyAudio(isDolbyAudioSet);
        // Turning audio off also clears the container's Dolby audio resolution flag after the
        // overload has run.
        if (!isDolbyAudioSet) {
            mPlayerContainer.setIsDolbyAudioResolution(false);
        }
    }

    @Override
    public void changeToDolbyAudio(boolean isDolbyAudio) {
        updatePlaySetInfo(isDolbyAudio);
        PlayerVideoView videoView = getVideoView();
        if (videoView != null && videoView.getPlayInfo() != null) {
            BasePlayInfo videoInfo = videoView.getPlayInfo();
            String title;
            // The title names Atmos when the video supports it, otherwise plain Dolby audio; it is
            // used for toasts, payment and the report.
            if (videoInfo.isSupportDolbyAtoms()) {
                title = mContext.getString(R.string.vod_imp_resolution_dolby_atoms);
            } else {
                title = mContext.getString(R.string.vod_imp_resolution_dolby_audio);
            }
            if (videoInfo.isDolbyAudioSet() == isDolbyAudio) {
                mPlayerContainer.setDolbyAudioPlaySetInfo(null);
                showDolbyAudioAlreadyTips(isDolbyAudio, title);
            } else {
                if (isFitnessModel()) {
                    LogUtil.d(TAG, "changeToDolbyAudio failed, FitnessModel");
                    String tips = mContext.getString(R.string.vod_imp_is_resolution_failed, title);
                    JuToast.showToast(mContext, tips, 2000);
                } else {
                    SpecialStreamInfo dolbyAudioInfo = videoInfo.getDolbyAudioInfo();
                    boolean isLevelPayVip = dolbyAudioInfo != null &&
                        dolbyAudioInfo.getLevel() == 2;
                    boolean isLevelSingle = dolbyAudioInfo != null &&
                        dolbyAudioInfo.getLevel() == 1;
                    boolean needLoginOrBuy = isNeedLoginOrBuy(dolbyAudioInfo);
                    if (isLevelPayVip && needLoginOrBuy && isDolbyAudio) {
                        // Passing -1 and true makes loginOrPayRecordDolbyRes record only the audio
                        // choice.
                        loginOrPayRecordDolbyRes(videoInfo, -1, true);
                        startPay(title);
                        reportPayLog(title);
                    } else if (isLevelSingle && needLoginOrBuy && isDolbyAudio) {
                        loginOrPayRecordDolbyRes(videoInfo, -1, true);
                        startLogin(videoInfo);
                    } else {
                        // Reached when turning off, when the level is neither 1 nor 2, or when no
                        // login or purchase is needed.
                        videoView.setDolbyAudioResolution(isDolbyAudio);
                    }
                }
            }
        }
    }

    private void startLogin(BasePlayInfo playInfo) {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager == null) {
            return;
        }
        // The login UI starts first, then the play info is handed over so playback can be restored
        // after login.
        IAccountService loginService = serviceManager.getService(IAccountService.class);
        if (loginService != null) {
            loginService.startLoginUi(true, false);
            loginService.setLoginRecordPlayInfo(playInfo);
        } else {
            LogUtil.e(TAG, "startLogin fail loginService error");
        }
    }

    private void startPay(String tip) {
        // Payment starts only while the player has video info; the title is passed along as the
        // tip.
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        if (videoInfo != null) {
            DetailServiceManager serviceManager = getServiceManager();
            IPayService payService = serviceManager != null ?
                    serviceManager.getService(IPayService.class) : null;
            if (payService != null) {
                payService.startPayForResolution(tip);
            }
        }
    }

    private void reportPayLog(String extra) {
        LogUtil.d(TAG, "reportPayLog extra:", extra);
        DetailServiceManager serviceManager = getServiceManager();
        // Reports the click with the feature title as extra data together with the playing video
        // id.
        ILogService logService = serviceManager != null ?
                serviceManager.getService(ILogService.class) : null;
        if (logService != null) {
            logService.vodDetailClickReport(extra, VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager));
        }
    }

    private void updatePlaySetInfo(boolean isDolbyPic, String mainTitle, int hdrType) {
        // Creates info only when the container has none, so info passed to
        // changeToDolbyPic(PlaySetInfo) takes priority.
        if (mPlayerContainer != null && mPlayerContainer.getDolbyPicPlaySetInfo() == null) {
            PlaySetInfo playSetInfo = new PlaySetInfo();
            playSetInfo.setDolbyPic(isDolbyPic);
            playSetInfo.setHdrType(hdrType);
            playSetInfo.setMainTitle(mainTitle);
            mPlayerContainer.setDolbyPicPlaySetInfo(playSetInfo);
        }
    }

    private void updatePlaySetInfo(boolean isDolbyAudio) {
        // Same rule as the picture variant: existing audio info is never replaced here.
        if (mPlayerContainer != null && mPlayerContainer.getDolbyAudioPlaySetInfo() == null) {
            PlaySetInfo playSetInfo = new PlaySetInfo();
            playSetInfo.setDolbyAudio(isDolbyAudio);
            mPlayerContainer.setDolbyAudioPlaySetInfo(playSetInfo);
        }
    }

    private void showDolbyPicAlreadyTips(boolean isDolbyPic, String mainTitle) {
        if (mContext != null) {
            String tips;
            if (isDolbyPic) {
                tips = mContext.getString(R.string.vod_imp_already_is_hdr, mainTitle);
            } else {
                tips = mContext.getString(R.string.vod_imp_already_close_hdr, mainTitle);
            }
            JuToast.showToast(mContext, tips, 2000);
        }
    }

    private void showDolbyAudioAlreadyTips(boolean isDolbyAudio, String title) {
        if (mContext != null) {
            String tips;
            if (isDolbyAudio) {
                tips = mContext.getString(R.string.vod_imp_already_is_dolby_audio, title);
            } else {
                tips = mContext.getString(R.string.vod_imp_already_close_dolby_audio, title);
            }
            JuToast.showToast(mContext, tips, 2000);
        }
    }

    /**
     * Level 2 needs a VIP and level 1 needs a single-package login for the video's vendor; for
     * example level 2 with a non-VIP user gives true. A null info, any other level, or a missing
     * view or video info gives false.
     */
    private boolean isNeedLoginOrBuy(SpecialStreamInfo dolbyInfo) {
        PlayerVideoView videoView = getVideoView();
        boolean needLoginOrBuy = false;
        if (videoView != null) {
            BasePlayInfo videoInfo = getVideoView().getVideoInfo();
            if (videoInfo != null) {
                boolean isLevelPayVip = dolbyInfo != null && dolbyInfo.getLevel() == 2;
                boolean isLevelSingle = dolbyInfo != null && dolbyInfo.getLevel() == 1;
                boolean isSinglePackage = VodLoginUtils.isSinglePackageLoginStatus(
                    videoInfo.getVendorId());
                boolean isVip = StatInfoGeneratorUtil.isVIP(videoInfo);
                if ((isLevelPayVip && !isVip) || (isLevelSingle && !isSinglePackage)) {
                    needLoginOrBuy = true;
                }
            }
        }
        return needLoginOrBuy;
    }
}
