package com.ju.component.common.shortvideo.player;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.listener.ContentDetailContract;
import com.ju.component.common.shortvideo.player.playerwindowview.PlayerUiTemplate;
import com.ju.component.common.shortvideo.util.StatInfoGeneratorUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IKuGouUiCallback;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.io.Serializable;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Player container for short videos. It filters and applies voice commands, launches the
 * account-device-limit pages and shows the small-screen tips that replace playback.
 */
public class ShortVideoFrameLayoutContainer extends BaseVideoFrameContainer
        implements VoiceAction.IResponable, IPlayerRightsReportCallBack, IKuGouUiCallback, View.OnTouchListener {

    protected PlayerUiTemplate mPlayerUiTemplate;
    private TextView mSkipADTip;

    private String mTypeCode;
    private boolean mErrDeviceExceed;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    private String mSinglePreviewText;
    /**
     * Set to true once a voice command passes every filter. respondVoiceEventAction returns it for
     * the display-size commands it handles.
     */
    public boolean isVoiceHandle = false;

    /**
     * 扫码页参数
     */
    public static class QrParams implements Serializable {
        public String type = "24";
        public String customerId;
        public String token;
        public String did;
        public String license;
        public String sid;
    }

    public static class PlayingIndexUpdateInfo {
        public int mPlayingIndex;

        public PlayingIndexUpdateInfo(int playingIndex) {
            mPlayingIndex = playingIndex;
        }

        @Override
        public String toString() {
            return "PlayingIndexUpdateInfo{" +
                    "mPlayingIndex=" + mPlayingIndex +
                    '}';
        }
    }

    /**
     * Opens the stage-1 account error page only when the presenter reports too many devices.
     * Returns true if the page was started and false otherwise. Prompt texts that are missing or
     * empty fall back to the built-in defaults.
     */
    public boolean jumpToBlackOffAccountDialog() {
        if (mDetailPresenter != null && mDetailPresenter.isDeviceExceed()) {
            IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter.getDevicePromptSync();
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/accountErrorWindow");
            request.putExtra("errorTitle", "账号管理");
            if (prompt != null && prompt.promptOff != null && !TextUtils.isEmpty(prompt.promptOff.deviceOverrunDescription)) {
                request.putExtra("errorText", prompt.promptOff.deviceOverrunDescription);
            } else {
                request.putExtra("errorText", "账号登录设备过多，将无法享受VIP权益，请您及时退出其他设备或切换至其他账号使用。");
            }
            request.putExtra("isVip", true);
            if (prompt != null && prompt.promptOff != null && !TextUtils.isEmpty(prompt.promptOff.prompts)) {
                request.putExtra("scanPageContent", prompt.promptOff.prompts);
            }
            // This page always gets pageType 1 and stage 1; the stage-2 variant below chooses
            // pageType from mErrDeviceExceed.
            request.putExtra("pageType", 1);
            String parentType = "";
            String productCode = "";
            String parentId = "";
            if (mDetailPresenter != null) {
                TileShowBean data = mDetailPresenter.getPlayingTile();
                parentType = data.getTypeCode();
                productCode = data.getProductCode();
                parentId = String.valueOf(data.getId());
            }
            request.putExtra("parentType", parentType);
            request.putExtra("parentId", parentId);
            request.putExtra("productCode", productCode);
            request.putExtra("stage", 1);
            QrParams params = new QrParams();
            AccountManager mAccountManager = AccountManager.getInstance();
            params.customerId = mAccountManager.getCustomerId();
            params.token = mAccountManager.getToken();
            params.did = DeviceAbility.INFO.getDeviceId(getContext());
            params.license = LicenceHelper.getBaseMedia(getContext());
            // A fresh session id is made on every launch: a random UUID with its hyphens removed,
            // so 32 hex characters.
            params.sid = UUID.randomUUID().toString().replace("-", "");
            // The QR parameters travel to the page as a single JSON string extra, not as separate
            // extras.
            request.putExtra("qrParams", JsonUtil.serialize(params));
            request.activityRequestCode(8);
            request.start();
            return true;
        }
        return false;
    }

    /**
     * Opens the stage-2 error page only when getDeviceExceedStage() is 2 and a presenter is set.
     * Returns true if the page was started.
     */
    public boolean jumpToBlackOnAccountDialog() {
        if (getDeviceExceedStage() == 2 && mDetailPresenter != null) {
            IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter.getDevicePromptSync();
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/accountErrorWindow");
            request.putExtra("errorTitle", "账号登录设备超限");
            if (prompt != null && prompt.promptOn != null && !TextUtils.isEmpty(prompt.promptOn.descriptionOfThePaidOverrun)) {
                request.putExtra("errorText", prompt.promptOn.descriptionOfThePaidOverrun);
            } else {
                request.putExtra("errorText", "因为其他设备正在使用此账号播放，所以当前设备无法观看VIP影片。您可将其他设备退出登录或切换至其他账号使用。");
            }
            request.putExtra("isVip", true);
            if (prompt != null && prompt.promptOn != null && !TextUtils.isEmpty(prompt.promptOn.prompts)) {
                request.putExtra("scanPageContent", prompt.promptOn.prompts);
            }
            // pageType is 2 when mErrDeviceExceed is set and 1 otherwise.
            request.putExtra("pageType", mErrDeviceExceed ? 2 : 1);
            String parentType = "";
            String productCode = "";
            String parentId = "";
            if (mDetailPresenter != null) {
                TileShowBean data = mDetailPresenter.getPlayingTile();
                parentType = data.getTypeCode();
                productCode = data.getProductCode();
                parentId = String.valueOf(data.getId());
            }
            request.putExtra("parentType", parentType);
            request.putExtra("parentId", parentId);
            request.putExtra("productCode", productCode);
            request.putExtra("stage", 2);
            QrParams params = new QrParams();
            AccountManager mAccountManager = AccountManager.getInstance();
            params.customerId = mAccountManager.getCustomerId();
            params.token = mAccountManager.getToken();
            params.did = DeviceAbility.INFO.getDeviceId(getContext());
            params.license = LicenceHelper.getBaseMedia(getContext());
            params.sid = UUID.randomUUID().toString().replace("-", "");
            request.putExtra("qrParams", JsonUtil.serialize(params));
            request.activityRequestCode(8);
            request.start();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no video view is given. Otherwise it stops the player, resets the views
     * and shows the device-limit tip over the cover.
     */
    private void doStopAndShowDevicePrompt(PlayerVideoView playerVideoView) {
        if (playerVideoView != null) {
            playerVideoView.stopPlayer(true);
            resetAllViews(true, true);
            if (mSkipADTip != null) {
                mSkipADTip.setVisibility(GONE);
                // Hiding the skip-ad tip also drops any queued handler messages with code 25.
                mHandler.removeMessages(25);
            }
            if (mPlayerUiTemplate != null) {
                IAccountRestrictService.RestrictPrompt prompt = mDetailPresenter.getDevicePromptSync();
                String title;
                String text;
                // Title and text fall back to the string resources independently, so a prompt may
                // supply one and not the other.
                if (prompt == null || prompt.promptOn == null) {
                    title = getContext().getString(R.string.common_imp_video_error_device_exceed_tip_title);
                    text = getContext().getString(R.string.common_imp_video_error_device_exceed_tip_text);
                } else {
                    title = TextUtils.isEmpty(prompt.promptOn.promptWindowSmall) ?
                            getContext().getString(R.string.common_imp_video_error_device_exceed_tip_title) :
                            prompt.promptOn.promptWindowSmall;
                    text = TextUtils.isEmpty(prompt.promptOn.promptWindowSmall2) ?
                            getContext().getString(R.string.common_imp_video_error_device_exceed_tip_text) :
                            prompt.promptOn.promptWindowSmall2;
                }
                mPlayerUiTemplate.showSmallScreenDeviceExceedTip(title, text);
            }
            // 直接显示cover
            showPlayerCover();
        }
    }

    /**
     * Same tip-hiding steps as the device prompt, but the player is not stopped here.
     */
    private void showSmallScreenInfoTip(String title, String content) {
        if (mSkipADTip != null) {
            mSkipADTip.setVisibility(GONE);
            mHandler.removeMessages(25);
        }
        if (mPlayerUiTemplate != null) {
            mPlayerUiTemplate.showSmallScreenInfoTip(title, content);
        }
        showPlayerCover();
    }

    /**
     * 判断是否为优酷鉴权错误
     */
    private boolean youkuAuthError(ErrorInfo pErrorInfo) {
        // True only for this exact license and error-code pair. A null error gives false.
        return pErrorInfo != null
                && "YOUKU".equals(pErrorInfo.license)
                && "201010003".equals(pErrorInfo.what);
    }


    /**
     * 触发屏幕常亮
     */
    @Override
    public void keepScreenOn(boolean isScreen) {
        setKeepScreenOn(isScreen);
    }

    /**
     * 价格回调，转发给数据回调监听
     */
    @Override
    public void onPriceBack(int price) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.onPriceBack(price);
        }
    }

    /**
     * True only when the vendor is cross-license and the stream level is above 0. A missing view,
     * video info or stream info gives false.
     */
    private boolean isCrossLicenseNeedBuyOrLogin(SpecialStreamInfo streamInfo) {
        boolean isNeedBuyOrLogin = false;
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo basePlayInfo = getVideoView().getVideoInfo();
            if (streamInfo != null
                    && basePlayInfo != null
                    && StatInfoGeneratorUtil.isCrossLicense(basePlayInfo.getVendorId())
                    && streamInfo.getLevel() > 0) {
                isNeedBuyOrLogin = true;
            }
        }
        return isNeedBuyOrLogin;
    }

    /**
     * Level 2 needs VIP and level 1 needs the single-package login. Any other level never requires
     * login or purchase. Null stream info gives false.
     */
    private boolean isNeedLoginOrBuy(SpecialStreamInfo specialStreamInfo) {
        boolean isNeedLoginOrBuy = false;
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView != null) {
            BasePlayInfo baseVideoInfo = getVideoView().getVideoInfo();
            if (baseVideoInfo != null) {
                boolean needVipLogin = (specialStreamInfo != null
                        && specialStreamInfo.getLevel() == 2);
                boolean needSingleLogin = specialStreamInfo != null
                        && specialStreamInfo.getLevel() == 1;
                boolean isSingleLogin = VodLoginUtils.isSinglePackageLoginStatus(baseVideoInfo.getVendorId());
                boolean isVip = StatInfoGeneratorUtil.isVIP(baseVideoInfo);
                if ((needVipLogin && !isVip)
                        || (needSingleLogin && !isSingleLogin)) {
                    isNeedLoginOrBuy = true;
                }
            }
        }
        return isNeedLoginOrBuy;
    }

    @Override
    public void onItemSelect(int index) {
        if (this.mPlayerToolDataListener != null) {
            this.mPlayerToolDataListener.onItemSelect(index);
        }
    }

    @Override
    public void dismissMenu() {
        this.hideMenuView();
    }

    @Override
    public void updateCollectStatus(boolean collectionStatus) {
        super.updateCollectStatus(collectionStatus);
    }


    /**
     * Returning false leaves the command unhandled. The filters run in order: bad input, excluded
     * keywords, non-full-screen PiP, hall keywords, and a missing video view.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handlerImp) {
        LogUtil.i("ShortVideoFrameLayoutContainer", "respondVoiceEventAction|msg=", msg);
        if (handlerImp == null || msg == null) {
            return false;
        }
        if (handleVoiceExceptionKeyword(msg)) {
            return false;
        }

        if (!this.isFullScreen() && this.isPipScreen()) {
            // 非全屏的画中画场景不处理
            return false;
        }

        // Hall-function keywords are always refused here.
        if (!getRespondStatus(msg.getmKeyword())) {
            return false;
        }
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return false;
        }
        String keyword = msg.getmKeyword();
        // The flag is set before branching, so the quit-full-screen branch can return false even
        // though the flag stays true.
        isVoiceHandle = true;
        // 记录关键词
        String vplaytype = "9";
        // Keywords match a command list only on exact string equality.
        if (this.contain(PlayerConstant.getInstance().getCmdList()[7], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FIT);
        } else if (this.contain(PlayerConstant.getInstance().getCmdList()[8], keyword)) {
            // Command list 8 only acts in full screen; in the small window it is refused.
            if (!isFullScreen()) {
                // 小屏下不处理
                return false;
            }
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FULL_SCREEN);
        } else if (this.contain(PlayerConstant.getInstance().getCmdList()[9], keyword)) {
            changeToFullScreenSize();
            hideMenuView();
        } else {
            // 退出全屏，其他命令词不处理
            return handleVoiceQuitFullScreen(keyword);
        }
        recordVoiceAction(playerVideoView, keyword, vplaytype);
        return isVoiceHandle;
    }

    private void recordVoiceAction(PlayerVideoView playerVideoView, String keyword, String vplaytype) {
        if (playerVideoView.getVideoInfo() != null) {
            BasePlayInfo basePlayInfo = playerVideoView.getVideoInfo();
            // log report
            String mediaId = TextUtils.isEmpty(basePlayInfo.getProgramId()) ?
                    basePlayInfo.getShortMediaId() : basePlayInfo.getProgramId();
            VoicePlaybackControlLogInfo.Builder builder = new VoicePlaybackControlLogInfo.Builder()
                    .extra("")
                    .mediaid(LogStringUtils.getDefaultStr(mediaId))
                    .videoid(LogStringUtils.getDefaultStr(basePlayInfo.getEpisodeId()))
                    .vplaytype(LogStringUtils.strToInt(vplaytype))
                    .vtype(3)
                    .vwords(keyword);
            LogReporter.getInstance().report(builder.build());
            // The type code is always reported as an empty string.
            String mVideoTypeCode = "";
            //207004埋点
            LogReportManager
                    .getInstance(getContext())
                    .report_207004(
                            Product.VOD,
                            mediaId,
                            playerVideoView.getVideoInfo().getEpisodeId(),
                            keyword,
                            "3",
                            vplaytype,
                            mVideoTypeCode);
        }
    }

    private void handleCollectKeyword() {
        // With no data listener the item is always marked collected, and no toast is shown.
        if (mOnPlayerDataListener != null && mOnPlayerDataListener.getFavoriteStatus()) {
            ToastHelper.makeText(getContext(), R.string.common_impunite_collected,
                    2000).show();
        } else {
            updateCollectStatus(true);
        }
    }

    private void handleCancelCollectKeyword() {
        // With no data listener the collection is always cleared, and no toast is shown.
        if (mOnPlayerDataListener != null && !mOnPlayerDataListener.getFavoriteStatus()) {
            ToastHelper.makeText(getContext(), R.string.common_imp_unite_uncollected,
                    2000).show();
        } else {
            updateCollectStatus(false);
        }
    }

    /**
     * 异常指令过滤
     */
    private boolean handleVoiceExceptionKeyword(VoiceMessage msg) {
        // Returns true for commands this player must ignore: lists 0 and 22 when the product code
        // is "21", lists 23 and 24 outside full screen, and list 14 always.
        if ("21".equals(this.mProductCode)
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[0], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[22], msg.getmKeyword()))) {
            return true;
        }
        if (!this.isFullScreen() &&
                (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[23], msg.getmKeyword()) ||
                        PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[24], msg.getmKeyword()))) {
            return true;
        }
        if (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[14], msg.getmKeyword())) {
            return true;
        }
        // Lists 25, 27 and 28 are ignored only when isSupportDolbyPic returns false for the
        // current view and keyword.
        return !PlayerExtensionUtils.isSupportDolbyPic(getVideoView(), msg.getmKeyword())
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], msg.getmKeyword()));
    }

    /**
     * Acts only on list 45, while in full screen, with a presenter set. Any other keyword returns
     * false.
     */
    private boolean handleVoiceQuitFullScreen(String keyword) {
        if (this.contain(PlayerConstant.getInstance().getCmdList()[45], keyword)) {
            // 退出全屏
            if (isFullScreen() && mDetailPresenter != null) {
                mDetailPresenter.quitFullScreenPlay();
                return true;
            }
        }
        return false;
    }

    private void changeToFullScreenSize() {
        // Requests the switch only when not already in full screen, so repeated commands do not
        // resend it.
        if (!isFullScreen() && mDataCallBackListener != null) {
            mDataCallBackListener.changeToFullScreenPlay();
        }
    }

    /**
     * Returns the entry after cur only if that entry has a stream URL. Example: for ["a","b","c"]
     * with cur "b", it returns "c" if "c" has a URL. It returns null if cur is the last entry or
     * is not found. A null array entry throws.
     */
    private String getNextResolution(BasePlayInfo info, String[] resolutionDefn, String cur) {
        for (int i = 0; i < resolutionDefn.length; i++) {
            String resolution = resolutionDefn[i];
            if (resolution.equals(cur)) {
                int next = i + 1;
                if (next < resolutionDefn.length) {
                    String nextResolution = resolutionDefn[next];
                    if (info.isStreamVip(nextResolution)) {
                        if (info.hasStreamUrl(nextResolution)) {
                            return nextResolution;
                        }
                    } else {
                        if (info.hasStreamUrl(nextResolution)) {
                            return nextResolution;
                        }
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match. A null target gives false; a null array entry throws.
     */
    private boolean contain(String[] values, String target) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(target)) {
                return true;
            }
        }
        return false;
    }

    // 根据关键词判断是否需要处理该声控指令
    private boolean getRespondStatus(String keyword) {
        // 大厅功能类关键词不处理
        return !isHallFunctionKeyword(keyword);
    }

    /**
     * Hall keywords are command lists 15, 16 and 18 through 21.
     */
    private boolean isHallFunctionKeyword(String keyword) {
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[16], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[18], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[19], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[21], keyword);
    }

    private boolean isPublicHallFunctionKeyword(String keyword) {
        return PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[17], keyword)
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyword);
    }

    private void setIndicatorProgress(int progress, int duration) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.setIndicatorProgress(progress, duration, false);
        }
    }

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        LogUtil.i("ShortVideoFrameLayoutContainer", "----getRespondAction----");
        return mRespondActionImpl;
    }

    public void setCurPageType(String typeCode) {
        this.mTypeCode = typeCode;
    }

    /**
     * Posts the new index on the default EventBus for any subscriber of PlayingIndexUpdateInfo.
     */
    public void onPlayingEpisodeIndexUpdated(int playingIndex) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "onPlayingEpisodeIndexUpdated(), playingIndex: ", playingIndex);
        EventBus.getDefault().post(new PlayingIndexUpdateInfo(playingIndex));
    }


    public void setPreviewText(String text) {
        this.mSinglePreviewText = text;
    }

    @Override
    public void onSeekPreviewInfoReady(ISeekPreviewController pISeekPreviewController, SeekPreviewInfo previewInfo) {
        LogUtil.d("ShortVideoFrameLayoutContainer", "seekPreviewInfo:", previewInfo);
        // The base class is told first, even when the info is null; only the full-screen layout
        // skips null info.
        super.onSeekPreviewInfoReady(pISeekPreviewController, previewInfo);
        if (previewInfo == null) {
            return;
        }

        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullShortVideoPlayerLayout != null) {
            mPlayerUiTemplate.mFullShortVideoPlayerLayout.onSeekPreviewInfo(previewInfo);
        }
    }
}
