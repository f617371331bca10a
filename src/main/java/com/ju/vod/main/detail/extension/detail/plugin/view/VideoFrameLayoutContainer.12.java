package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.VoicePlaybackControlLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.newplayer.PlayerUiTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.utils.VodLogReportUtils;

public class VideoFrameLayoutContainer extends BaseVideoFrameContainer implements VideoBottomCallback,
        VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable,
        PlayerVideoView.ShelterPicCallBack, BottomGetDataListener, BottomItemClickListener,
        BottomSportListener, IPlayerRightsReportCallBack, View.OnTouchListener,
        VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {
    private static final String TAG;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;
    private boolean mIsFromWblog;
    protected PlayerUiTemplate mPlayerUiTemplate;
    public boolean isVoiceHandle = false;

    @Override
    public boolean respondVoiceEventAction(VoiceMessage msg, Handler handler) {
        LogUtil.i(TAG, "respondVoiceEventAction msg=", msg);
        if (handler == null || msg == null) {
            return false;
        }
        // Under product code "21", keywords from lists 0 and 22 are left to other handlers.
        if ("21".equals(mProductCode)
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[0], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[22], msg.getmKeyword()))) {
            return false;
        }
        // Keywords in lists 23 and 24 are accepted only in full screen.
        if (!isFullScreen()
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[23], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[24], msg.getmKeyword()))) {
            return false;
        }
        if (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[14], msg.getmKeyword())
                && !isSupportDolbyAudio()) {
            return false;
        }
        if (!PlayerExtensionUtils.isSupportDolbyPic(getVideoView(), msg.getmKeyword())
                && (PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[25], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[27], msg.getmKeyword())
                || PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[28], msg.getmKeyword()))) {
            return false;
        }
        // In a picture-in-picture window that is not full screen, no voice command is handled.
        if (!isFullScreen() && isPipScreen()) {
            return false;
        }
        // Keywords in lists 15, 16, 18, 19, 20 and 21 are refused here, before dispatch, so their
        // branches below are reached only if this gate lets them through.
        if (!getRespondStatus(msg.getmKeyword())) {
            return false;
        }

        String opType = msg.getmKeyword();
        // report type of the handled command; stays null for commands without one
        String viewType = null;
        boolean isNormalStatus = isNormalStatus();
        // Returns before isVoiceHandle is set, so a missing video view leaves that field
        // unchanged.
        if (getVideoView() == null) {
            return false;
        }
        // Set before any branch runs and not cleared here, so it stays true even when a branch
        // below returns false. The method's final return yields this field.
        isVoiceHandle = true;
        BasePlayInfo data = getVideoView().getVideoInfo();

        // Consumed with a toast and true, without switching resolution and without the playback
        // report below.
        if (isIMaxResolutionAction(data, opType)) {
            JuToast.showToast(getContext(), R.string.vod_imp_not_support_switch_resolution, 3500);
            return true;
        }

        if (contain(PlayerConstant.getInstance().getCmdList()[0], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            // When cropping is unavailable, a toast is shown and false is returned. Full screen
            // and the hidden menu are left as they are.
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.SKIP);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_no_play_crop, 3500);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[1], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (checkCanSkip()) {
                changePlayCrop(Config.PlayCrop.NOT_SKIP);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_no_play_crop, 3500);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[2], opType)) {
            changeToFullScreenSize();
            // The switch to full screen has already happened, so a non-normal status still leaves
            // the player full screen while the command is reported as unhandled.
            if (!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "41");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[3], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "31");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[4], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "21");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[5], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "11");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[6], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            // Uses "81" when the video has that stream, otherwise "51".
            if (data.hasStreamUrl("81")) {
                execVoiceChangeResolution(data, "81");
            } else {
                execVoiceChangeResolution(data, "51");
            }
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[7], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FIT);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[8], opType)) {
            // Unlike the fit branch, this one never switches to full screen itself. It only acts
            // when already full screen.
            if (!isFullScreen()) return false;
            hideMenuView();
            changeDisplaySize(Config.DisplaySize.FULL_SCREEN);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[9], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            handleScreenSizeVoiceEvent(isNormalStatus);
            viewType = "9";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[10], opType)) {
            changeToFullScreenSize();
            showDefinitionMenu(isNormalStatus);
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[11], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                // The hall detail page uses the older bottom view. Other pages pass an extra false
                // flag to the newer one.
                if (isHallDetail()) {
                    showOldScreenBottomView(true, 116, StatusManager.PlaySetMoreStatus.SKIP);
                } else {
                    showScreenBottomView(true, 116, StatusManager.PlaySetMoreStatus.SKIP, false);
                }
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[12], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            if (data == null) return false;
            String curType = data.getResolution();
            // Ordered from highest code to lowest, so the next entry is one step down. For
            // example, with "51" playing and a "41" stream present, "41" is chosen.
            String[] typeList = new String[]{"91", "81", "61", "51", "41"
                    , "31", "21", "11"};
            String nextType = getNextResolution(data, typeList, curType);
            if (!TextUtils.isEmpty(nextType)) {
                hideMenuView();
                execVoiceChangeResolution(data, nextType);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_min_resolution_tip,
                        2000);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[13], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            if (data == null) return false;
            String curType = data.getResolution();
            // Same codes in ascending order, so the next entry is one step up. For example, "31"
            // goes to "41" when that stream exists.
            String[] typeList = new String[]{"11", "21", "31", "41", "51"
                    , "61", "81", "91"};
            String nextType = getNextResolution(data, typeList, curType);
            if (!TextUtils.isEmpty(nextType)) {
                hideMenuView();
                execVoiceChangeResolution(data, nextType);
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_max_resolution_tip,
                        2000);
                return false;
            }
            viewType = "3";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[14], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(994);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[15], opType)) {
            showScreenBottomView(true, 124);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[16], opType)) {
            showScreenBottomView(true, 119);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[17], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showScreenBottomView(true, 110);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[18], opType)) {
            showScreenBottomView(true, 123);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[19], opType)) {
            showScreenBottomView(true, 122);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[20], opType)) {
            showScreenBottomView(true, 121);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[21], opType)) {
            invatateFriends();
        } else if (contain(PlayerConstant.getInstance().getCmdList()[22], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(116);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[23], opType)) {
            // With no data listener the favorite state is unknown, and the collect update runs
            // anyway. The uncollect branch below behaves the same way.
            if (mOnPlayerDataListener != null && mOnPlayerDataListener.getFavoriteStatus()) {
                JuToast.showToast(getContext(), R.string.vod_imp_unite_collected, 2000);
            } else {
                updateCollectStatus(true);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[24], opType)) {
            if (mOnPlayerDataListener != null && !mOnPlayerDataListener.getFavoriteStatus()) {
                JuToast.showToast(getContext(), R.string.vod_imp_unite_uncollected, 2000);
            } else {
                updateCollectStatus(false);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[26], opType)) {
            handleSeeAll();
        } else if (contain(PlayerConstant.getInstance().getCmdList()[25], opType)
                || contain(PlayerConstant.getInstance().getCmdList()[27], opType)
                || contain(PlayerConstant.getInstance().getCmdList()[28], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) showMenuView(993);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[29], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "61");
            viewType = "8";
        } else if (contain(PlayerConstant.getInstance().getCmdList()[30], opType)) {
            // Each Dolby picture command is accepted only when getSupportDolbyPicType matches: 2
            // for the HDR label, 3 for SDR, 1 for the version label. Turning a mode off passes 0
            // with the same label.
            if (getSupportDolbyPicType() != 2) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_HDR), 2);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[31], opType)) {
            if (getSupportDolbyPicType() != 3) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_SDR), 3);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[32], opType)) {
            if (getSupportDolbyPicType() != 1) return false;
            changeToHDRType(true,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_version), 1);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[33], opType)) {
            if (!isSupportDolbyAudio()) return false;
            changeToDolbyAudio(true);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[34], opType)) {
            if (getSupportDolbyPicType() != 2) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_HDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[35], opType)) {
            if (getSupportDolbyPicType() != 3) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_SDR), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[36], opType)) {
            if (getSupportDolbyPicType() != 1) return false;
            changeToHDRType(false,
                    this.getContext().getResources().getString(R.string.vod_imp_resolution_pic_dolby_version), 0);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[37], opType)) {
            if (!isSupportDolbyAudio()) return false;
            changeToDolbyAudio(false);
        } else if (contain(PlayerConstant.getInstance().getCmdList()[38], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(103);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[39], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(104);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[40], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(991);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[41], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(995);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[42], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus) {
                showMenuView(992);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[43], opType)) {
            LogUtil.i(TAG, "voice share to weibo");
            // Both conditions are needed: the device must allow sharing and mIsFromWblog must be
            // set. Otherwise only a tip toast is shown.
            if (UtilTools.canShare(getContext()) && mIsFromWblog) {
                menuItemWeiboShareClick();
            } else {
                JuToast.showToast(getContext(), R.string.vod_imp_tips_share_weibo,
                        2000);
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[44], opType)) {
            changeToFullScreenSize();
            if(!isNormalStatus) return false;
            hideMenuView();
            execVoiceChangeResolution(data, "91");
            viewType = "8";
        } else {
            // Unmatched keywords go to the secondary handler, and its result is returned directly,
            // so the playback report below is skipped for them.
            return handleOtherVoice(opType, isNormalStatus);
        }

        // Only branches that fall through reach the report. Early returns, the IMAX toast and
        // handleOtherVoice are never logged. The video info is read again here instead of reusing
        // data.
        if (getVideoView() != null && getVideoView().getVideoInfo() != null ){
            BasePlayInfo playInfo = getVideoView().getVideoInfo();
            // Falls back to the short media id when the program id is empty.
            String programId = TextUtils.isEmpty(playInfo.getProgramId()) ? playInfo.getShortMediaId() : playInfo.getProgramId();

            // This report sends product code "1" and vtype 3, while the legacy report below sends
            // "3" as a string, both with the same ids and keyword.
            LogReporter.getInstance().report(new VoicePlaybackControlLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition())
                    .productcode("1")
                    .mediaid(LogStringUtils.getDefaultStr(programId))
                    .videoid(LogStringUtils.getDefaultStr(playInfo.getEpisodeId()))
                    .vwords(opType)
                    .vtype(3)
                    .vplaytype(VodLogReportUtils.strToInt(viewType))
                    .extra("")
                    .component("-1")
                    .userpkg("-1")
                    .build()
            );
            LogReportManager.getInstance(getContext()).report_207004(
                    Product.VOD, programId, playInfo.getEpisodeId(), opType,
                    "3", viewType, "");
        }
        return isVoiceHandle;
    }

    /**
     * Does nothing when the status is not normal. Product code "21" uses the menu path, others the
     * bottom view.
     */
    private void handleScreenSizeVoiceEvent(boolean isNormalStatus) {
        if (isNormalStatus) {
            if ("21".equals(mProductCode)) {
                showMenuView(114);
            } else {
                showScreenBottomView(true, 114);
            }
        }
    }

    /**
     * Handles the keywords the main chain does not match. List 45 leaves full screen only when
     * already full screen and a presenter is set. List 48 returns true even when its menu is not
     * shown because the status is not normal.
     */
    private boolean handleOtherVoice(String opType, boolean isNormalStatus) {
        if (contain(PlayerConstant.getInstance().getCmdList()[45], opType)) {
            if (isFullScreen() && mDetailPresenter != null) {
                mDetailPresenter.quitFullScreenPlay();
            } else {
                return false;
            }
        } else if (contain(PlayerConstant.getInstance().getCmdList()[48], opType)) {
            changeToFullScreenSize();
            hideMenuView();
            if (isNormalStatus)
                showMenuView(998);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when already full screen or when no data callback listener is set.
     */
    public void changeToFullScreenSize() {
        if (!isFullScreen() && mDataCallBackListener != null) {
            mDataCallBackListener.changeToFullScreenPlay();
        }

    }

    /**
     * Steps one place along typeList from curType and returns that entry only if the video has a
     * stream for it. It never skips over a missing level: going down from "41", if "31" has no
     * stream the result is null even when "21" exists. A curType that is null or not in the list
     * also gives null.
     */
    private String getNextResolution(BasePlayInfo info, String[] typeList, String curType) {
        String nextResolution = null;
        for (int i = 0; i < typeList.length; i++) {
            if (typeList[i].equals(curType)) {
                int nextIndex = i + 1;
                if (nextIndex >= typeList.length) {
                    return null;
                }
                String nextType = typeList[nextIndex];
                if (info.hasStreamUrl(nextType)) {
                    nextResolution = nextType;
                    return nextResolution;
                }
            }
        }
        return nextResolution;
    }

    /**
     * Exact, case-sensitive match against each entry. A null command matches nothing and gives
     * false.
     */
    private boolean contain(String[] action, String command) {
        for (int i = 0; i < action.length; i++) {
            if (action[i].equals(command)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True unless the keyword belongs to one of the listed command groups.
     */
    private boolean getRespondStatus(String keyWord) {
        return  !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[15], keyWord) && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[16], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[18], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[19], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[20], keyWord)
                && !PlayerExtensionUtils.contain(PlayerConstant.getInstance().getCmdList()[21], keyWord);
    }

    /**
     * Always shows the bottom view in its visible state for the given menu type.
     */
    public void showMenuView(int type) {
        showScreenBottomView(true, type);
    }

    /**
     * Does nothing when the template or its full player layout is absent.
     */
    private void setIndicatorProgress(int seekTime, int currentPosition) {
        if (mPlayerUiTemplate != null && mPlayerUiTemplate.mFullPlayerLayout != null) {
            mPlayerUiTemplate.mFullPlayerLayout.setIndicatorProgress(seekTime, currentPosition, false);
        }
    }


}
