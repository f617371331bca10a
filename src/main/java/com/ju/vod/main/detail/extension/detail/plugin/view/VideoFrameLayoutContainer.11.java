package com.ju.vod.main.detail.extension.detail.plugin.view;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenmevik.tv.common.ConfigOptionManager;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.loginfo.juui_unifiedapp.VoiceControlLogInfo;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.PlaySetInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.view.ScreenFullLowerKeyDialog;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IPlayerRightsReportCallBack;
import com.ju.middleware.ui.player.interfaces.VodPlayCallBack;
import com.ju.middleware.ui.player.view.BaseVideoFrameContainer;
import com.ju.middleware.ui.videobottom.callback.VideoBottomCallback;
import com.ju.middleware.ui.videobottom.callback.VodBottomListener;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.vod.component.seekbar.RecFunctionManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.manage.RelayServiceManager;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.utils.ScreenFullBottomUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodLogReportUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the detail-page player container. It adds XDR, Dolby audio, cinema chat controls, relay
 * and voice commands to the menus and callbacks of BaseVideoFrameContainer.
 */
public class VideoFrameLayoutContainer extends BaseVideoFrameContainer
        implements VideoBottomCallback, VideoHeaderView.VideoHeaderViewListener, VoiceAction.IResponable, PlayerVideoView.ShelterPicCallBack,
        BottomGetDataListener, BottomItemClickListener, BottomSportListener,
        IPlayerRightsReportCallBack, View.OnTouchListener, VodPlayCallBack, ISportDetailContract.OnSeriesItemClickListener, VodBottomListener {

    private static final String TAG = VideoFrameLayoutContainer.class.getSimpleName();
    private ScreenFullLowerKeyDialog mOldFullScreeBottomMaskView;                             /*老的全屏底部遮罩view*/
    /**
     * This is changed only when hsTVSetXDRFlag answers with ret 0. It is read only while
     * supportNewXDRSolution is false.
     */
    private boolean isXDROpen = false;                                                          /* 标记是否开启了XDR*/
    /**
     * This is set only by refreshXDRState and stays false until that has run. Until then,
     * getXDRState uses the local isXDROpen flag.
     */
    private boolean supportNewXDRSolution;
    private String mCurrentProgramId;
    private ContentDetailContract.IBaseDetailPresenter mDetailPresenter;

    @Override
    public void fitnessVideoVoiceChange(int type, float value) {
        LogUtil.i(TAG, "fitnessVideoVoiceChange type: ", type, ", value： ", value);
        // Types 3 and 1 send the volume out by broadcast under different actions. Only type 2 sets
        // it on this player, and any other type is ignored.
        if (type == 3) {
            Intent intent = new Intent();
            intent.putExtra("volume", value);
            intent.setAction("com.ju.sport.action.SET_VOLUME");
            getContext().sendBroadcast(intent);
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("volume", value);
            intent.setAction("com.ju.fitness.action.SET_VOLUME");
            getContext().sendBroadcast(intent);
        } else if (type == 2) {
            if (getVideoView() != null) {
                getVideoView().setVolume(value);
            }
        }
    }


    @Override
    public void setPip(boolean isOpenPip) {
        if (mDataCallBackListener != null) {
            mDataCallBackListener.setClickPip(isOpenPip);
        }
    }


    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize size) {
        // The usage is recorded before the base class applies the size.
        RecFunctionManager.getInstance().recordUseFunction(114);
        super.menuItemDisplaySizeClick(size);
    }

    @Override
    public void menuItemXDRClick(boolean xdrOpen) {
        boolean isOpen = getXDRState();
        RecFunctionManager.getInstance().recordUseFunction(1001);
        LogUtil.i(TAG, "menuItemXDRClick xdrOpen: ", xdrOpen, ", systemXdrFlag: ", isOpen);
        // A request that matches the current state only shows an "already" toast and never reaches
        // the TV.
        if (xdrOpen == isOpen) {
            String hint = xdrOpen ?
                    getResources().getString(R.string.vod_imp_already_open_xdr) : getResources().getString(R.string.vod_imp_already_close_xdr);
            JuToast.showToast(getContext(), hint, 2000);
            return;
        }
        setXDRState(xdrOpen, true);
    }

    @Override
    public void menuItemRelayServiceClick() {
        RecFunctionManager.getInstance().recordUseFunction(1004);
        // The toast is shown before any check, so it appears even when the presenter is null or
        // the relay status is not valid JSON. In those cases the method returns with nothing more.
        JuToast.showToast(getContext(), "正在寻找接力设备", 2000);
        if (mDetailPresenter == null) return;

        String jumpData = mDetailPresenter.getRelayServicePlayStatus();
        LogUtil.i(TAG, "RelayServicePlayStatus jumpData", jumpData);
        if (!JsonUtil1.isGoodJson(jumpData)) {
            return;
        }

        mDetailPresenter.startRelayService(jumpData, "", false, new RelayServiceManager.StartRelayCallBack() {
            @Override
            public void getRelayResult(boolean bindSuccess, boolean continuePlay, String extra) {
                LogUtil.i(TAG, "startRelayService getRelayResult() bindSuccess:", bindSuccess, " continuePlay:", continuePlay, "extra:", extra);
                // The detail page closes unless the relay result asks to keep playing here.
                // bindSuccess does not affect this.
                if (!continuePlay) {
                    mDetailPresenter.finishUi();
                }
            }
        });
    }

    /**
     * 刷新XDR状态
     *
     * @param isXdrOpen 传给电视的刷新标志
     */
    private void refreshXDRState(int isXdrOpen) {
        // Scenes without XDR support never send the refresh flag, so supportNewXDRSolution keeps
        // its last value.
        if (notSupportXdr()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bRefreshXDRStateFlag", isXdrOpen);
        } catch (JSONException e) {
            LogUtil.i(TAG, "refreshXDRState e:", e);
        }
        String result = ConfigOptionManager.invokeTvMethod("hsTVSetRefreshXDRStateFlag", jsonObject.toString());
        // An empty reply from hsTVSetRefreshXDRStateFlag is taken to mean the TV lacks the new XDR
        // handling. In that case getXDRState falls back to the local isXDROpen flag instead of
        // reading the device.
        supportNewXDRSolution = TextUtils.isEmpty(result) ? false : true;
        if (!supportNewXDRSolution && isXdrOpen == 1) {
            String programId = getProgramId();
            LogUtil.d(TAG, "refreshXDRState mCurrentProgramId=", mCurrentProgramId, ", programId=", programId);
            // With the old handling, XDR is turned off quietly, with no toast, the first time a
            // new program id is seen while the flag is 1. mCurrentProgramId is updated first, so
            // this runs only once per program. An empty id from getProgramId still counts as a
            // change from a previous non-empty id.
            if (!TextUtils.equals(mCurrentProgramId, programId)) {
                mCurrentProgramId = programId;
                setXDRState(false, false);
            }
        }
        LogUtil.i(TAG, "refreshXDRState result: ", result, ", state=", isXdrOpen, ", supportNewXDRSolution=", supportNewXDRSolution);
    }

    @Override
    public boolean getXDRState() {
        // Without XDR support in the scene, this always reports off, whatever the local or device
        // state.
        if (notSupportXdr()) {
            return false;
        }
        LogUtil.i(TAG, "getXDRState supportNewXDRSolution=", supportNewXDRSolution, ",isXDROpen=", isXDROpen);
        if (!supportNewXDRSolution) {
            return isXDROpen;
        } else {
            return DeviceUtils.isXDROpen(getContext());
        }
    }

    private void setXDRState(boolean xdrOpen, boolean showTip) {
        // Nothing is sent to the TV for scenes without XDR support, and no tip is shown.
        if (!ScreenFullBottomUtil.isSupportXDR(getScreenFullDataInfo().pageTypeCode)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bXDRFlag", xdrOpen ? 1 : 0);
        } catch (JSONException e) {
            LogUtil.i(TAG, "setXDRState json e:", e);
        }
        String result = ConfigOptionManager.invokeTvMethod("hsTVSetXDRFlag", jsonObject.toString());
        LogUtil.i(TAG, "setXDRState xdrOpen: ", xdrOpen, ", result: ", result);
        // There are three outcomes. With ret 0, the state is stored and the success tip is shown.
        // With any other ret, the state is kept and the failure tip is shown. With an empty reply,
        // the state is kept and the failure tip is shown if asked for. A reply without an int
        // "ret" throws, so the state is kept and no tip is shown.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                int errorCode = object.getInt("ret");

                if (errorCode == 0) {
                    isXDROpen = xdrOpen;
                }
                if (showTip) {
                    showXDRTip(xdrOpen, errorCode == 0);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "setXDRState showXDRTip e:", e);
            }
        } else {
            if (showTip) {
                //为空的话，直接给一个失败的
                showXDRTip(xdrOpen, false);
            }
        }
    }

    private boolean notSupportXdr() {
        ScreenFullBottomDataInfo info = getScreenFullDataInfo();
        // A missing data info is treated as an empty scene and passed to isSupportXDR.
        String scene = info == null ? "" : info.pageTypeCode;
        return !ScreenFullBottomUtil.isSupportXDR(scene);
    }

    private void showXDRTip(boolean xdrOpen, boolean result) {
        String hint;
        if (xdrOpen) {
            hint = result ?
                    getResources().getString(R.string.vod_imp_open_xdr_success) : getResources().getString(R.string.vod_imp_open_xdr_failure);
        } else {
            hint = result ?
                    getResources().getString(R.string.vod_imp_close_xdr_success) : getResources().getString(R.string.vod_imp_close_xdr_failure);
        }
        // Tip text depends on both the requested direction and the result.
        JuToast.showToast(getContext(), hint, 2000);
    }


    private String getProgramId() {
        // Returns "" when there is no video view or play info. Otherwise it returns whatever
        // getProgramId of the play info gives.
        String programId = "";
        PlayerVideoView videoView = getVideoView();
        if (videoView == null || videoView.getPlayInfo() == null) {
            LogUtil.i(TAG, "videoView is null or playinfo is null");
            return programId;
        }
        BasePlayInfo basePlayInfo = videoView.getPlayInfo();
        programId = basePlayInfo.getProgramId();
        return programId;
    }

    /**
     * 选择杜比音效时，先判断当前状态
     */
    private void changeToDolbyAudio(boolean isOpen) {
        if (mDolbyAudioPlaySetInfo == null) {
            mDolbyAudioPlaySetInfo = new PlaySetInfo();
            mDolbyAudioPlaySetInfo.setDolbyAudio(isOpen);
        }
        if (getVideoView() != null && getVideoView().getPlayInfo() != null) {
            BasePlayInfo basePlayInfo = getVideoView().getPlayInfo();
            String dolbyAudioName = basePlayInfo.isSupportDolbyAtoms() ? getResources().getString(R.string.vod_imp_resolution_dolby_atoms)
                    : getResources().getString(R.string.vod_imp_resolution_dolby_audio);
            // If the requested state is already set, a toast is shown and the stream is left as it
            // is.
            if (basePlayInfo.isDolbyAudioSet() == isOpen) {
                showDolbyAudioAlreadyTips(isOpen, dolbyAudioName);
            } else {
                // In fitness mode the switch is refused with a toast, whatever the stream level.
                if (isFitnessModel()) {
                    String hint = getResources().getString(R.string.vod_imp_is_resolution_failed, dolbyAudioName);
                    JuToast.showToast(getContext(), hint, 2000);
                } else {
                    boolean needLogin;
                    boolean isVipStream;
                    boolean hasRight;
                    SpecialStreamInfo streamInfo = basePlayInfo.getDolbyAudioInfo();

                    // Only opening is gated by login or payment. Closing always goes straight to
                    // setDolbyAudioResolution. Level 2 with isNeedLoginOrBuy true leads to
                    // startPay, level 1 leads to startLoginForSwitchStream, and a null stream info
                    // switches directly.
                    needLogin = streamInfo != null && streamInfo.getLevel() == 2;
                    isVipStream = streamInfo != null && streamInfo.getLevel() == 1;
                    hasRight = isNeedLoginOrBuy(streamInfo);
                    if (needLogin && hasRight && isOpen) {
                        loginOrPayRecordDolbyRes(basePlayInfo, -1, true);
                        startPay(dolbyAudioName, null, 12);
                    } else if (isVipStream && hasRight && isOpen) {
                        loginOrPayRecordDolbyRes(basePlayInfo, -1, true);
                        startLoginForSwitchStream();
                    } else {
                        showCenterProgress();
                        getVideoView().setDolbyAudioResolution(isOpen);
                    }
                }
            }
        }
    }

    /**
     * 已经是杜比音效时，需要给用户提示信息，不需要进行切换
     */
    private void showDolbyAudioAlreadyTips(boolean isOpen, String dolbyAudioName) {
        String alreadyDolbyAudioTips = isOpen ? getResources().getString(R.string.vod_imp_already_is_dolby_audio, dolbyAudioName) :
                getResources().getString(R.string.vod_imp_already_close_dolby_audio, dolbyAudioName);
        JuToast.showToast(getContext(), alreadyDolbyAudioTips, 2000);
    }

    @Override
    public void onItemSelect(int position) {
        if (mPlayerToolDataListener != null) {
            mPlayerToolDataListener.onItemSelect(position);
        }
    }

    @Override
    public void jumpToPay() {
        // Both paths only hide the series or related view before the next step.
        hideSeriesOrRelatedView();
    }


    @Override
    public void onSeriesClick(int position) {
        hideSeriesOrRelatedView();
    }

    @Override
    public void menuItemMenuKeyClick() {
        LogUtil.i(TAG, "menuItemMenuKeyClick");
    }

    @Override
    public void itemOpenOrCloseClick(StatusManager.PlaySetStatus status, boolean openOrClose, int type) {
        // Statuses other than these four are ignored.
        if (status == StatusManager.PlaySetStatus.CALL_WINDOW) {
            updateCinameWindowStatus(openOrClose, type);
        } else if (status == StatusManager.PlaySetStatus.INVATATION) {
            invatateFriends();
        } else if (status == StatusManager.PlaySetStatus.CHAT_VOICE) {
            updateCinameVoiceStatus(openOrClose, type);
        } else if (status == StatusManager.PlaySetStatus.MIC) {
            updateMicStatus(openOrClose, type);
        }
    }

    /**
     * The same ClickMic broadcast is sent for both opening and closing. Only the type checks and
     * the toast text depend on the direction. Opening with type -1 starts the video chat instead
     * of broadcasting. Opening with type 1 does nothing, and closing with type -1 or 0 does
     * nothing.
     */
    private void updateMicStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickMic");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_mic, 2000);

        } else {
            // Type -1 or 0 while closing means there is nothing to send.
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickMic");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_mic, 2000);
        }
    }

    /**
     * This follows the same type rules as updateMicStatus, using the ClickCamera broadcast.
     */
    private void updateCinameWindowStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickCamera");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_window, 2000);

        } else {
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickCamera");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_window, 2000);
        }

    }

    /**
     * This follows the same type rules as updateMicStatus, using the ClickAudio broadcast.
     */
    private void updateCinameVoiceStatus(boolean openOrClose, int type) {
        if (openOrClose) {
            if (type == -1) {
                JuToast.showToast(getContext(), R.string.vod_imp_cinema_loading, 2000);
                if (mHallCallBackListener != null) {
                    mHallCallBackListener.openVideoChat();
                }
                return;
            }
            if (type == 1) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickAudio");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_open_ciname_voice, 2000);

        } else {
            if (type == -1 || type == 0) {
                return;
            }
            Intent intent = new Intent("com.zalmevik.tv.videochat.control.ClickAudio");
            SocialJump.getInstance().sendDoubleScreenBroadcast(getContext(), intent);
            JuToast.showToast(getContext(), R.string.vod_imp_close_ciname_voice, 2000);

        }
    }

    @Override
    public void dismissMenuDelay() {
        if (isShowingPlayerMenuView()) {
            // Removing the message before sending it keeps a single pending message 21. If the
            // menu and the old mask are both showing, the 5 s timer is simply restarted twice.
            mHandler.removeMessages(21);
            mHandler.sendEmptyMessageDelayed(21, 5 * 1000);
        }

        if (mOldFullScreeBottomMaskView != null && mOldFullScreeBottomMaskView.isShowing()) {
            mHandler.removeMessages(21);
            mHandler.sendEmptyMessageDelayed(21, 5 * 1000);
        }
    }

    @Override
    public void updateCollectStatus(boolean flag) {
        RecFunctionManager.getInstance().recordUseFunction(112);
        // The local favorite flag is changed only while logged in. The listener is told in every
        // case.
        if (VodLoginUtils.isHiLoginStatus()) {
            PlayerVideoView videoView = getVideoView();
            if (videoView != null && videoView.getVideoInfo() != null) {
                videoView.getVideoInfo().setFavorite(flag);
            }
        }
        if (mDataCallBackListener != null) {
            mDataCallBackListener.updateCollectStatus(flag);
        }
    }

    @Override
    public void menuItemClickShare() {
        RecFunctionManager.getInstance().recordUseFunction(999);
    }

    /**
     * 处理倍速播放指令
     *
     * @param offsetString 倍速
     * @return true代表自己处理
     */
    private boolean handleVoiceSpeedPlay(String offsetString) {
        LogUtil.i(TAG, "handleVoiceSpeedPlay() offset = ", offsetString);
        // Speeds are compared in hundredths. For example, "1.5" becomes 150 and "0.75" becomes 75,
        // and each must equal an entry of getSpeedSupportList exactly. An unparseable or
        // non-positive value stays at 0 or below and returns false.
        float voiceSpeed = 0;
        if (!TextUtils.isEmpty(offsetString)) {
            try {
                voiceSpeed = 100 * Float.parseFloat(offsetString);
            } catch (Exception e) {
                LogUtil.i(TAG, "handleVoiceSpeedPlay e:", e);
            }
        }

        if (voiceSpeed <= 0 || getVideoView() == null) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() voiceSpeed is invalid or video view is NULL, return false");
            return false;
        }

        BasePlayInfo videoInfo = getVideoView().getVideoInfo();
        if (null == videoInfo || !videoInfo.isSpeedStatus()) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() videoInfo is NULL or not support speed, return false");
            return false;
        }

        // 检查服务传递的信息
        int[] speedSupportList = videoInfo.getSpeedSupportList();
        // A missing or empty support list means the command is not handled here.
        if (null == speedSupportList || 0 == speedSupportList.length) {
            LogUtil.e(TAG, "handleVoiceSpeedPlay() speedSupportList is empty, return false");
            return false;
        }

        for (int speed : speedSupportList) {
            if (voiceSpeed == speed) {
                menuItemSpeedClick(speed);
                return true;
            }
        }

        // A valid speed that is not in the supported list still returns true, after showing the
        // bottom view. The command is then treated as handled, not passed on.
        showScreenBottomView(false, 992);
        return true;
    }

    /**
     * 处理只看他指令
     *
     * @param actorName 明星的名字，多个名字以逗号分开
     * @return true表示自己处理
     */
    private boolean handleVoiceJustWatchHim(String actorName) {
        LogUtil.i(TAG, "handleVoiceJustWatchHim() offset = ", actorName);
        if (TextUtils.isEmpty(actorName)) {
            return false;
        }

        // split drops trailing empty strings. So "A,B," gives two names, while "," gives an empty
        // array and returns false here. Names are not trimmed, so "A, B" holds " B".
        String[] actorArray = actorName.split(",");
        if (0 == actorArray.length) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() actorArray length is 0, return false");
            return false;
        }
        List<String> voicePositionList = new ArrayList<>(actorArray.length);
        Collections.addAll(voicePositionList, actorArray);

        PlayerVideoView videoView = getVideoView();
        if (0 == voicePositionList.size() || videoView == null || videoView.getVideoInfo() == null) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() voicePositionList length is 0 or video view is NULL, return false");
            return false;
        }

        List<StarInfoPosition> starInfoPositions = videoView.getVideoInfo().getStarInfoPositions();
        if (null == starInfoPositions || starInfoPositions.size() == 0) {
            LogUtil.e(TAG, "handleVoiceJustWatchHim() starInfoPositions is empty, return false");
            return false;
        }

        for (StarInfoPosition position : starInfoPositions) {
            // Null positions and null stars are skipped, so a list holding a null star never
            // matches.
            if (position == null) {
                continue;
            }

            List<StarInfo> infoList = position.getInfoList();
            // The check runs one way. Every star name at the position must appear in the spoken
            // list, and the counts must match. The spoken list is not checked against the stars.
            // Names are compared case-sensitively, so "A,B,C" and "A,b,c" differ. The first
            // position that passes wins.
            if (infoList != null && infoList.size() == voicePositionList.size()) {//该位置上的明星数量和语音识别一致，再处理下
                boolean isEquals = true;
                //A,B,C 三个明星和A,b,c 认为是两个不同的人物位置
                for (StarInfo info : infoList) {
                    if (info == null || !voicePositionList.contains(info.getName())) {
                        isEquals = false;
                        break;
                    }
                }

                if (isEquals) {
                    // Full-screen state is read before menuItemJustSeeHimClick, so the later
                    // switch to full screen depends on the state before the click.
                    boolean isFull = isFullScreen();
                    LogUtil.i(TAG, "handleVoiceJustWatchHim isEquals, isFull = ", isFull);
                    menuItemJustSeeHimClick(position);

                    // 这里报只看他日志
                    String objectId = position.getID();
                    // Both the voice-control log and the 207003 report are sent only when
                    // isHisenseJustSeeHim is true. The position is applied either way.
                    if (mOnPlayerDataListener != null && mOnPlayerDataListener.isHisenseJustSeeHim()) {
                        LogUtil.i(TAG, "handleVoiceJustWatchHim() isHisenseJustSeeHim");
                        LogReporter.getInstance().report(
                                new VoiceControlLogInfo.Builder()
                                        .addition(VodLogReportUtils.getAddition())
                                        .productcode("1")
                                        .objecttype("15008")
                                        .objectid(objectId)
                                        .vwords(actorName)
                                        .vtype(-1)
                                        .vsearchseq("-1")
                                        .vsearchindex(-1)
                                        .component("vod")
                                        .build());

                        LogReportManager.getInstance(getContext()).report_207003(Product.VOD, objectId,
                                "15008", actorName, "-1", "-1", "-1");
                    } else {
                        LogUtil.i(TAG, "handleVoiceJustWatchHim() is not HisenseJustSeeHim");
                    }

                    //非全屏时切换到全屏播放
                    if (!isFull && mDataCallBackListener != null) {
                        mDataCallBackListener.changeToFullScreenPlay();
                    }

                    // Returning true stops the search at the first matching position.
                    return true;
                }
            }
        }
        return false;
    }


}
