/*
 * Implements the sports match detail widget, the view side of a sport-detail presenter. The
 * presenter, built in createPresenter, loads data, drives playback and payment, and calls back
 * into this view, which forwards most calls to a SportDetailHeaderTemplate or to the fragment
 * listener and usually skips them when that target is null. Lifecycle hooks tie several things to
 * the page's start/stop and pause/resume: playback, competition polling, voice media info and a
 * volume broadcast receiver. onActivityResult routes pay and renewal results by request code into
 * presenter status updates. A subscriber on the event distribution service posts
 * rights-compensation events onto a main-looper handler, and a voice action turns full-screen
 * keywords into full-screen playback.
 */
package com.ju.vod.main.detail.widget.sportdetail.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.account.event.RightsCompensationEvent;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.jurapple.anim.AnimationController;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.app.env.dialog.ProgressDialogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.ability.SceneCodeValueBean;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.mvp.AbstractVoiceActivity;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.empty.AccountUtils;
import com.ju.vod.data_manager.SportDetailDataLoadManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.extension.detail.videodetail.PlayerBasicUtil;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;
import com.ju.vod.main.detail.ui.entity.SportDetailHeadBean;
import com.ju.vod.main.detail.vod.LoginPageManager;
import com.ju.vod.main.detail.widget.BaseJuDetailWidget;
import com.ju.vod.main.detail.widget.IJuDetailListener;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.business.SportDetailPresenter;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.view.ReporterVerticalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The header template is created only in initialize, so template-backed callbacks that arrive
 * earlier become no-ops or return defaults such as 0, "" or null.
 */
public class SportDetailWidget extends BaseJuDetailWidget<ISportDetailContract.ISportDetailPresenter>
        implements ISportDetailContract.ISportDetailView, VoiceAction.IResponable {

    /**
     * Owns the video container, buy buttons, tabs and full-screen state; most view methods below
     * only forward to it.
     */
    private SportDetailHeaderTemplate mSportDetailHeadTemplate;
    /**
     * Set by recordFocusView or setLastFocusView and consumed once by lastFocusViewRequestFocus,
     * which clears it after restoring focus.
     */
    private View mLastFocusView;
    public static final String TAG = "SportDetailWidget";
    /**
     * Registered in onStart and unregistered in onStop; holding it lets a second registration drop
     * the previous instance first.
     */
    private VideoPlayReceiver mVideoPlayReceiver;
    /**
     * Created and registered by registerStatisticsEvent during initialize and unregistered from
     * mService in onDestroy.
     */
    private MiguBindSubscriber mSubscriber;
    private IEventDistributionService mService;
    /**
     * Bound to the main looper so subscriber events run on the UI thread; its queue is emptied and
     * the field cleared in onDestroy.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * The same listener the constructor hands to the base class; kept here for the fragment
     * context and the loading-picture state, and dropped in onDestroy.
     */
    private IJuDetailListener mListener;

    public SportDetailWidget(Context context, TileShowBean tile, IJuDetailListener fragmentIml, boolean isPip) {
        super(context, tile, fragmentIml, isPip);
        mListener = fragmentIml;
    }


    /**
     * Runs only while the header is in detail small-screen status and not full screen, and only
     * when the selection has left row 0 or the banner must show. For example, scrolling down to
     * row 2 with a small screen whose template says it should pause shows the post shade instead
     * of letting the small video auto-play. The log and the checks read the template directly, so
     * initialize must have run first.
     */
    @Override
    public void onScrolled(VerticalGridView verticalGridView, boolean mHeadViewAttachedToWindow, int dx, int dy) {
        super.onScrolled(verticalGridView, mHeadViewAttachedToWindow, dx, dy);
        LogUtil.d(TAG, "onScrolled(), mHeadViewAttachedToWindow: ", mHeadViewAttachedToWindow,
                ", dy: ", dy, ", mSportDetailHeadTemplate.isVideoFullScreen(): ", mSportDetailHeadTemplate.isVideoFullScreen(),
                ", getVideoScreenStatus: ", mSportDetailHeadTemplate.getVideoScreenStatus(), "mVerticalView.getSelectedPosition()", verticalGridView.getSelectedPosition(),
                ", needShowBannerView: ", mSportDetailHeadTemplate.needShowBannerView());

        if (mSportDetailHeadTemplate.getVideoScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN
                && (verticalGridView.getSelectedPosition() != 0 || mSportDetailHeadTemplate.needShowBannerView()) && !mSportDetailHeadTemplate.isVideoFullScreen()) {
            //下滑显示小屏幕时，不自动播放
            if (mSportDetailHeadTemplate.smallVideoViewShouldPause()) {
                getPresenter().showPostShadeView(true);
            }
        }
    }

    @Override
    public void onScrollStateChange(int scrollState) {
        super.onScrollStateChange(scrollState);
        // 0: scroll idle
        if (scrollState == 0) {
            if (mSportDetailHeadTemplate.getVideoScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN
                    && !mSportDetailHeadTemplate.smallVideoViewShouldPause() && !mSportDetailHeadTemplate.isVideoFullScreen()) {
                //下滑取消/显示小屏幕时，自动播放
                if (getPresenter() != null) {
                    getPresenter().showPostShadeView(false);
                }
            }
        }
    }

    /**
     * History is recorded and competition polling is stopped on every pause. The player is touched
     * only when the activity is finishing, which separates leaving the page from being covered by
     * another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().recordPlayHistory(true);
            getPresenter().loopCompetition(false);
        }

        boolean isUiQuiting = getActivity() != null && getActivity().isFinishing();
        // In this branch the player is always paused, and in the light theme the video container
        // is also hidden.
        if (isUiQuiting) {
            getPresenter().pausePlayer();
            if (JuThemeInitHelper.isLightTheme()) {
                mSportDetailHeadTemplate.setVideoContainerVisible(View.GONE);
            }

            boolean isUiQuitHappen = DeviceAbility.INFO.isDeviceType("U9A");
            boolean isSupportPendingPageFinish = AnimationController.instance().supportPendingPageFinish;
            LogUtil.d(TAG, "onViewPause isUiQuiting = ", isUiQuitHappen, "--isSupportPendingPageFinish--", isSupportPendingPageFinish);

            //有点击退出事件发生，停止播放视频/U9A客制化的处理
            if (isUiQuitHappen || isSupportPendingPageFinish) {
                getPresenter().stopPlayer(true);
            }

        } else {
            LogUtil.d(TAG, "onViewPause isUiQuiting = " + isUiQuiting);
        }
        // Runs on every pause path; onResume and updateHeader set the scene again through
        // setVoiceWakeFree.
        AbilityManager.getInstance().setDetailVoiceWakeFree("", null, null);
    }

    /**
     * Polling restarts only if presenter.needLoop() says so, which mirrors the
     * loopCompetition(false) in onPause. The click-pip flag is reset so that a previous
     * picture-in-picture click does not carry over into this resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().loopCompetition(getPresenter().needLoop());
            getPresenter().resumePlayer(true);
            getPresenter().setClickPip(false);
        }
        // Voice scene and media info are re-applied here because onPause cleared the wake-free
        // scene.
        setVoiceWakeFree();
        setAiVoiceData();
        getPresenter().loadMiguBind(true);
    }


    @Override
    protected void initialize() {
        super.initialize();
        // Built after super.initialize(), and given getPresenter() straight away, so the template
        // can call back into the presenter.
        mSportDetailHeadTemplate = new SportDetailHeaderTemplate(mContext);
        mSportDetailHeadTemplate.setISportDetailPresenter(getPresenter());
        if (mFragmentPresenterListener != null) {
            View rootlayout = mFragmentPresenterListener.getRootView();
            if (rootlayout instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) rootlayout;
                // With clipping off on the root layout, header content such as a growing video
                // view can draw past its parent's bounds instead of being cut off.
                viewGroup.setClipChildren(false);
                viewGroup.setClipToPadding(false);
            }
            mSportDetailHeadTemplate.setRootView(rootlayout);
            mSportDetailHeadTemplate.setGradualColorBottomView(mFragmentPresenterListener.getGradualColorBottom());
            mSportDetailHeadTemplate.setGradualColorView(mFragmentPresenterListener.getGradualColor());
        }

        boolean hasShown = ContentDetailExtensionUtils.getHasShownMiguLoadingPic();
        LogUtil.d(TAG, "hasShownMiguLoadingPic=", hasShown, "--isMiguLoadingShow()--", isMiguLoadingShow());
        // The header stays invisible while the loading picture has not yet been shown or is still
        // showing; updateHeader makes it visible once data arrives.
        if (!hasShown || isMiguLoadingShow()) {
            mSportDetailHeadTemplate.setVisibility(View.INVISIBLE);
        }

        registerStatisticsEvent();
    }

    /**
     * A BACK key-down during full screen is always consumed. The template gets the first chance to
     * handle it, and only if it declines does the presenter switch back to small screen. Apart
     * from that case, while the presenter reports full screen the template alone decides;
     * otherwise the base class handles the key.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "event=", event);
        //如果正在全屏播放，将全屏播放改为小屏播放
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && mSportDetailHeadTemplate.isVideoFullScreen()) {
            //先通过mSportDetailHeadTemplate.onKey(event)给模板处理，防止模板正在劣化问题，没处理后再使用原来的处理方式
            if (!mSportDetailHeadTemplate.onKey(event)) {
                getPresenter().showSmallScreenVideo();
            }
            return true;
        }
        if (getPresenter() != null && getPresenter().isFullScreen()) {//如果正在全屏播放，则交由开放端处理
            return mSportDetailHeadTemplate.onKey(event);
        }
        return super.onKeyEvent(event);
    }

    @Override
    public void loadWidgetView(TileShowBean tileShowBean) {
        getPresenter().loadSportDetailData(1, true, "", false, true);
        getPresenter().loadPayStrategyData();
        //如果是主widget，复用化部件加载后通知加载完成
        if (isMainWidget) {
            mFragmentPresenterListener.onLoadWidgetSuccess(mSportDetailHeadTemplate, true);
        }
    }

    @Override
    protected ISportDetailContract.ISportDetailPresenter createPresenter(Context context) {
        return new SportDetailPresenter(mContext, this, mDataTile, isPip);
    }


    @Override
    public void updateHeader(SportDetailHeadBean headBean, boolean select) {
        if (mSportDetailHeadTemplate != null && mFragmentPresenterListener != null) {
            mSportDetailHeadTemplate.updateHeader(headBean, select);
            mFragmentPresenterListener.onMainItemLoadComplete();
            mSportDetailHeadTemplate.setVisibility(View.VISIBLE);
            setAiVoiceData();
            setVoiceWakeFree();
        }
    }


    /**
     * Keywords are collected and a detail wake-free scene is set only for a voice-capable host
     * activity with the function supported; the scene bean stays null without a presenter. Any
     * other host gets the sport play ability notification instead.
     */
    private void setVoiceWakeFree() {
        Activity activity = getActivity();
        if (activity instanceof AbstractVoiceActivity && AbilityManager.getInstance().isFuncSuport(activity)) {
            ((AbstractVoiceActivity) activity).collectKeyWords();
            SceneCodeValueBean descBean = null;
            if (getPresenter() != null) {
                descBean = PlayerBasicUtil.getSportValueBean(getPresenter().getVodVideoView(), getPresenter().getId(), getTitle());
            }
            AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", "voice_wake_free_detail", descBean);
        } else {
            notifySportPlayAbility();
        }
    }

    /**
     * Prefers the content-detail title and falls back to the tile's show-info title when that is
     * empty. Returns "" with no presenter or when neither source has a title.
     */
    private String getTitle() {
        String content = "";
        if (getPresenter() != null) {
            if (null != getPresenter().getContentDetail()) {
                content = getPresenter().getContentDetail().title;
            }
            if (TextUtils.isEmpty(content)) {
                if (mDataTile != null && mDataTile.getShowInfo() != null) {
                    content = mDataTile.getShowInfo().getTitle();
                }
            }
        }
        return content;
    }

    @Override
    public void reportShowLog(String event) {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.reportShowLog(event, false);
        }
    }


    @Override
    public void updateCompetitionInfo(DynamicDetailResp resp) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateCompetitionInfo(resp);
        }
    }

    @Override
    public void loadSportDetailDataFailed() {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.onLoadWidgetFail(true, -1, "no data");
        }
    }

    @Override
    public void onLoginActivityResult() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.onLoginActivityResult();
        }
    }

    @Override
    public void setScrollable(boolean canScroll) {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.setScrollable(canScroll);
        }
    }

    @Override
    public void scrollToTop() {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.scrollToTop();
        }
    }

    @Override
    public void showFullScreenVideo() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showFullScreenVideo();
        }
    }

    @Override
    public void showSmallScreenVideo() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.setMediumSize();
        }
    }

    @Override
    public void setPlayerListener(PlayerRelatedCallbackInfo listener) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.setPlayerListener(listener);
        }
    }

    @Override
    public boolean isFullScreen() {
        // Reads the template's own full-screen state; it is false when the template does not exist
        // yet.
        return mSportDetailHeadTemplate != null && mSportDetailHeadTemplate.isVideoFullScreen();
    }

    @Override
    public void updatePlayIndex(int index, String reportType) {
        if (mSportDetailHeadTemplate != null) {
            // This overload always resets the index; the three-argument one below lets the caller
            // choose.
            mSportDetailHeadTemplate.updatePlayIndex(index, true, reportType);
        }
    }

    @Override
    public void selectTabType(int index, boolean update) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.selectTabType(index, update);
        }
    }

    @Override
    public void updatePlayIndex(int index, boolean resetIndex, String reportType) {
        // Unlike the other overload, this one has no null check, so it needs initialize to have
        // created the template.
        mSportDetailHeadTemplate.updatePlayIndex(index, resetIndex, reportType);
    }

    @Override
    public void recordFocusView() {
        // Nothing is recorded when the context is not an Activity, and any earlier value stays in
        // place.
        if (mContext instanceof Activity) {
            mLastFocusView = ((Activity) mContext).getCurrentFocus();
        }
    }

    @Override
    public void lastFocusViewRequestFocus() {
        LogUtil.i(TAG, "lastFocusViewRequestFocus lastFocusView = ", mLastFocusView);
        // Focus is restored at most once, because the reference is cleared after the request.
        if (mLastFocusView != null) {
            mLastFocusView.requestFocus();
            mLastFocusView = null;
        }
    }

    @Override
    public void setLastFocusView(View lastFocusView) {
        mLastFocusView = lastFocusView;
    }

    @Override
    public void jumpToOther(String jumpParam, int requestCode, Bundle bundle) {

        // A live activity is preferred; a missing or finishing activity falls back to the widget
        // context.
        if ((getActivity() != null) && (!getActivity().isFinishing())) {
            ThirdJump.getInstance().jumpTo(getActivity(), jumpParam, null, requestCode, bundle);
        } else {
            ThirdJump.getInstance().jumpTo(mContext, jumpParam, null, requestCode, bundle);
        }
    }

    @Override
    public void showPlayErrorTip(String tip, String retryText) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showPlayErrorTip(tip, retryText);
        }
    }

    @Override
    public void gotoIntentForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            LogUtil.d(TAG, "gotoIntentForResult ", requestCode, "--getActivity()--", activity);
            if (requestCode == 2) {
                Bundle bundle = intent.getExtras();
                String priceId = null;
                if (bundle != null) {
                    priceId = bundle.getString("priceId");
                }
                LoginPageManager.showHisenseLogin(getActivity(), priceId, null, bundle, null);
            } else if (requestCode == 1) {//续费
                Bundle bundle = intent.getExtras();
                new JuUriRequest(mContext, "RightsUI", "/vipPackage").putExtras(bundle).activityRequestCode(1).start();
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    private Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode = " + requestCode, "resultCode = ", resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();

        if (requestCode == 1) {
            handleResultCodePay(resultCode, data);
        } else if (requestCode == 3) {
            handleResultCodeSinglePay(resultCode, data);
        }

        presenter.onDetailFragmentActivityResult();
    }

    /**
     * For RESULT_OK with data there are two paths. The H5 path trusts only the returned program
     * id. The other path reads payResult: success either checks the package against the single
     * item or requests bought resources, and failure shrinks the video, marks failure and may
     * report it. RESULT_OK with null data does nothing, while any other result code only shrinks
     * the video and marks failure.
     */
    private void handleResultCodeSinglePay(int resultCode, Intent data) {
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String payResult = data.getStringExtra("payResult");
                String platformId = data.getStringExtra("platformId");
                String tradeNum = data.getStringExtra("tradeNum");
                boolean isVipPackagePay = data.getBooleanExtra("vipPackagePay", false);
                boolean h5SinglePay = data.getBooleanExtra("h5SinglePay", false);
                String h5SinglePayProgramId = data.getStringExtra("h5SinglePayProgramId");
                if (h5SinglePay) {//H5单品支付，通过回传付费成功的节目ID来确定是否支付成功
                    ResponseSportDetailBean.TileDetailBean detail = presenter.getContentDetail();
                    if (detail != null) {
                        LogUtil.i(TAG, "handleResultCodeSinglePay h5SinglePayProgramId:", h5SinglePayProgramId, "programId:", detail.competitionId);
                        // Only a returned id equal to this detail's competitionId counts as paid;
                        // a missing id fails the equals check, so nothing happens.
                        if (detail.competitionId.equals(h5SinglePayProgramId)) {
                            // On a match a single-item detail restarts the pay flow, with the
                            // flags passed as shown.
                            if (presenter.isSingleDetail()) {
                                presenter.startPay(true, presenter.getPayEntryParams(), false, "", false, null, -1);
                            }

                        }
                    }
                } else {
                    if (isPaySuccess(payResult)) {
                        LogUtil.i(TAG, "pay success vipPackagePay:", isVipPackagePay);
                        // For example, payResult "SUCCESS" with vipPackagePay true and the item
                        // already bought gives the already-bought toast and success status. With
                        // the item not bought, the package did not cover it, so a toast is shown
                        // and price query and purchase start.
                        if (isVipPackagePay) {//套餐支付成功，查询单品购买信息
                            boolean isSingleBuy = presenter.isDetailBuyed();
                            if (isSingleBuy) {//已经是单品购买，不用再购买单品，直接提示
                                showToast(R.string.vod_imp_single_already_buy, 2000);
                                presenter.updatePaySuccessStatus();
                            } else {//未购买单品，提示未用套餐购买，需要继续购买单品
                                if (presenter.isPointDetail()) {
                                    showToast(R.string.vod_imp_vip_already_buy_for_single_point, 2000);
                                } else {
                                    showToast(R.string.vod_imp_vip_already_buy_for_single, 2000);
                                }
                                presenter.queryPriceAndBuy();
                            }

                        } else {//单品支付成功
                            // A plain single-item success asks the presenter to reload which
                            // resources are now bought.
                            presenter.requestSingleDetailBuyedResourcesAfterBuy();
                        }
                    } else {//不成功
                        isNoPreviewChangeSmall();
                        presenter.updatePayFailOrCancelStatus();

                        // A failure is reported with the returned result, platform id and trade
                        // number only when the resource is still not bought.
                        if (!presenter.isBuyedResource()) {
                            presenter.reportPayFailed("0", payResult, "HISENSE", platformId, tradeNum);
                        }
                    }
                }
            }
        } else {
            isNoPreviewChangeSmall();
            presenter.updatePayFailOrCancelStatus();
        }
    }

    /**
     * isPaySuccess returns false for null data, so data is always non-null inside the success
     * branch. SDK binding is redone right after a successful payment. For a single-item detail, a
     * purchase that does not show up as bought means the package did not cover it, so the toast is
     * shown and price query and purchase follow. Non-single details are marked paid directly.
     */
    private void handleResultCodePay(int resultCode, Intent data) {
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (isPaySuccess(resultCode, data)) {
            String payResult = data.getStringExtra("payResult");
            LogUtil.i(TAG, "handleResultCodePay payResult:", payResult);
            VideoUtil.rebindSdk();

            boolean isBuyed = presenter.isBuyedResource();
            if (presenter.isSingleDetail()) {
                if (isBuyed) {//已经购买好了，直接提示
                    presenter.updatePaySuccessStatus();
                } else {//否则就是使用套餐购买的，需要单独购买该单品
                    if (presenter.isPointDetail()) {
                        showToast(R.string.vod_imp_vip_already_buy_for_single_point, 2000);
                    } else {
                        showToast(R.string.vod_imp_vip_already_buy_for_single, 2000);
                    }
                    presenter.queryPriceAndBuy();

                }
            } else {
                presenter.updatePaySuccessStatus();
            }
        } else {
            isNoPreviewChangeSmall();
            presenter.updatePayFailOrCancelStatus();
        }

    }

    /**
     * Returns to small screen only when the header is full screen, the content needs payment and
     * is not bought, so an unpaid video leaves full screen after a failed or cancelled payment.
     * Paid or free content stays full screen.
     */
    private void isNoPreviewChangeSmall() {
        if (mSportDetailHeadTemplate != null && mSportDetailHeadTemplate.isVideoFullScreen() && getPresenter().isNeedPayForPlay() && !getPresenter().isBuyedResource()) {
            getPresenter().showSmallScreenVideo();
        }
    }

    private boolean isPaySuccess(String payResult) {
        // Exactly these three results count as success; any other value, including null or "", is
        // a failure.
        return "TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult)
                || "ALREADY_BUY_AFTER_LOGIN".equals(payResult);
    }

    /**
     * For example, RESULT_OK with "TRADE_SUCCESS" gives true, RESULT_CANCELED with "SUCCESS" gives
     * false, and null data reads as "" and gives false.
     */
    private boolean isPaySuccess(int resultCode, Intent data) {
        boolean isResultOK = (resultCode == Activity.RESULT_OK);
        String result = "";
        if (data != null) {
            result = data.getStringExtra("payResult");
        }
        LogUtil.d(TAG, "isPaySuccess isResultOK:", isResultOK, "payResult:", result);
        if (isResultOK) {
            return isPaySuccess(result);
        }
        return false;
    }


    @Override
    public void showToast(String message, int length) {
        JuToast.showToast(mContext, message, length);
    }

    @Override
    public void showToast(int messageResId, int length) {
        // The toast is skipped when the context is not an Activity or the activity is finishing,
        // so a closing page shows none.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && mContext != null) {
            showToast(mContext.getString(messageResId), length);
        }
    }

    @Override
    public void onVideoScreenSizeChanged(boolean isFullScreen) {
        if (isFullScreen) {
            setScrollable(false);
        } else {
            setScrollable(true);
        }
    }

    @Override
    public void startLoginUi() {
        // An Activity context uses the third-account login with argument 2; any other context
        // falls back to the plain login.
        if (mContext instanceof Activity) {
            AccountUtils.loginOnByThirdAccount((Activity) mContext, 2);
        } else {
            AccountUtils.loginOn(mContext);
        }
    }

    @Override
    public void onLoginSuccess(Intent data) {
        super.onLoginSuccess(data);
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onLoginSuccess();
            // The appointment status is queried again only when the presenter says the appointment
            // page is pending.
            if (presenter.isGotoAppointPage()) {
                presenter.queryAppointStatus();
            }
        }
    }

    @Override
    public void onLoginCancel() {
        super.onLoginCancel();
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onLoginCancel();
        }
    }

    @Override
    public void dismissMenu() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.dismissMenu();
        }
    }

    @Override
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        // The cancel listener is used only for a cancelable dialog; the non-cancelable one ignores
        // it.
        if (cancelable) {
            ProgressDialogUtil.showCancelableDialog(getActivity(), message, onCancelListener);
        } else {
            ProgressDialogUtil.showNoncancelableDialog(getActivity(), message);
        }
    }

    @Override
    public void updatePackageDateView(String time) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updatePackageDateView(time);
        }
    }

    @Override
    public void updateSingleDateView(String time) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateSingleDateView(time);
        }
    }

    @Override
    public void hideSingleValidityDate() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.hideSingleValidityDate();
        }
    }

    @Override
    public void updateBuyButtonStatus(boolean isPaied) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showSinglePayButton(isPaied);
        }
    }

    @Override
    public void updateHeaderAppoint(boolean result) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateHeaderAppoint(result);
        }
    }

    @Override
    public void showMatchDetailButton(TileShowBean dataTile, boolean isDxpGoallog) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showMatchDetailButton(dataTile, isDxpGoallog);
        }
    }

    @Override
    public void updateVipPayData(VipPayDataInfo vipPayDataInfo) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateVipPayData(vipPayDataInfo);
        }
    }

    @Override
    public void initVipActivityPoster() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.initVipActivityPoster();
        }
    }

    @Override
    public int getPostState() {
        // Returns 0 when no template exists yet.
        if (mSportDetailHeadTemplate != null) {
            return mSportDetailHeadTemplate.getPostState();
        }
        return 0;
    }

    @Override
    public void showPreviewCompleteView(boolean show) {
        if (mSportDetailHeadTemplate != null) {

            // Payment starts automatically only for the small-screen case. It shows a ready-to-buy
            // toast and opens pay with entry params 3 and the preview-ended label, plus the full
            // player layout and 6. The preview-complete view is shown whatever the flag and screen
            // status are.
            if (show && mSportDetailHeadTemplate.getVideoScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                showToast(mContext.getResources().getString(R.string.vod_imp_ready_to_buy_tip), 2000);
                ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.startPay(presenter.getPayEntryParams(3, "试看结束"), "", mSportDetailHeadTemplate.getFullPlayerLayout(), 6);
                }
            }

            mSportDetailHeadTemplate.showPreviewCompleteView();
        }
    }

    @Override
    public void showVideoNeedPayTip() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showVideoNeedPayTip();
        }
    }

    @Override
    public void updateSinglePrice(SinglePriceInfoResponse priceInfo) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateSinglePrice(priceInfo);
        }
    }

    @Override
    public void showPostShadeView(boolean hasFocus) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.showPostShadeView(hasFocus);
        }
    }

    @Override
    public void updateSingleDefaultPrice() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.updateSingleDefaultPrice();
        }
    }

    @Override
    public void dismissLoadingView() {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.dismissLoadingView();
        }
    }

    @Override
    public void showLoadingView() {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.showLoadingView();
        }
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtil.dismissDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onStart();
        }
        registerVideoPlayReceiver();
    }

    /**
     * The earlier receiver is unregistered first, so repeated onStart calls never leave two
     * receivers listening for the same action. Nothing is registered without a fragment context.
     */
    private void registerVideoPlayReceiver() {
        if (mListener != null && mListener.getFragmentContext() != null) {
            unRegisterVideoPlayReceiver();
            mVideoPlayReceiver = new VideoPlayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ju.sport.action.SET_VOLUME");
            mListener.getFragmentContext().registerReceiver(mVideoPlayReceiver, intentFilter);
        }
    }


    /**
     * Not an override; it lets the template handle a single tap and returns false when no template
     * exists.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        if (mSportDetailHeadTemplate != null) {
            return mSportDetailHeadTemplate.onSingleTapUp(e);
        }
        return false;
    }


    /**
     * Android throws IllegalArgumentException for a receiver that is not registered; that is
     * logged here instead. The field is cleared only after a successful unregister.
     */
    private void unRegisterVideoPlayReceiver() {
        try {
            if (mListener != null && mListener.getFragmentContext() != null && mVideoPlayReceiver != null) {
                mListener.getFragmentContext().unregisterReceiver(mVideoPlayReceiver);
                mVideoPlayReceiver = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, " unRegisterVideoPlayReceiver ", e);
        }
    }

    @Override
    public void onStop() {
        // Stops playback with false and drops the receiver. It then clears the media info stored
        // under type "1" for this tile's id, the same type that setAiVoiceData uses.
        super.onStop();
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onStop();
            presenter.stopPlayer(false);
        }
        unRegisterVideoPlayReceiver();
        if (mDataTile != null) {
            AbilityManager.getInstance().clearCurMediaInfo("1", String.valueOf(mDataTile.getId()));
        }
    }

    @Override
    public void onDestroy() {
        // Pending handler posts are removed before the handler is cleared, so queued subscriber
        // work does not run after destroy. The subscriber is unregistered and both listener
        // references are dropped, so later template-free callbacks become no-ops.
        super.onDestroy();
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.onParentDestroy();
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
            mUiHandler = null;
        }
        SportDetailDataLoadManager.inst().onVideoDetailActivityDestroy();

        if (mService != null) {
            if (mSubscriber != null) {
                mService.unregister(mSubscriber);
                mService = null;
            }
        }
        if (mListener != null) {
            mListener = null;
        }

        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener = null;
        }
    }

    @Override
    public boolean isShowVipEntryBtn() {
        if (mSportDetailHeadTemplate != null) {
            return mSportDetailHeadTemplate.isShowVipEntryBtn();
        } else {
            return false;
        }
    }

    @Override
    public void onLiveRoomInfoUpdate(ILiveRoomController liveRoomController, List<LiveRoomInfo> roomList) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.onLiveRoomInfoUpdate(liveRoomController, roomList);
        }
    }

    @Override
    public void onLiveRoomSelected(ILiveRoomController liveRoomController, LiveRoomInfo room) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.onLiveRoomSelected(liveRoomController, room);
        }
    }

    @Override
    public boolean getLiveRoomPlayIsNoFee() {
        if (mSportDetailHeadTemplate != null) {
            return mSportDetailHeadTemplate.getLiveRoomPlayIsNoFee();
        } else {
            return false;
        }
    }

    @Override
    public void loadCompletitionView() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.loadCompletitionView();
        }
    }

    @Override
    public void removeRecommendTab() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.removeRecommendTab();
        }
    }

    @Override
    public void refreshCompetitionData() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.refreshCompetitionData();
        }
    }

    @Override
    public void refreshFirstTabData(String tabType) {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.refreshFirstTabData(tabType);
        }
    }

    @Override
    public void loadRecommendWidget(IJuDetailRecommendListener listener, boolean isLoadMore) {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.loadRecommendWidget(listener, isLoadMore);
        }
    }


    @Override
    public void loadNextPage() {
        //暂不做下一页处理
    }

    @Override
    public void initDetailBackground() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.initDetailBackground();
        }
    }

    /**
     * Handles only the set-volume action; a broadcast without a volume extra passes 0 to the
     * presenter.
     */
    private class VideoPlayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ju.sport.action.SET_VOLUME".equals(action)) {
                float volume = intent.getFloatExtra("volume", 0f);
                LogUtil.i(TAG, "volume======>", volume);
                if (getPresenter() != null) {
                    getPresenter().setVolume(volume);
                }
            }
        }
    }

    /**
     * Passes the video info, or null when there is no video view, along with type "1", the
     * presenter id and the title.
     */
    private void notifySportPlayAbility() {
        if (getPresenter() != null) {
            PlayerBasicUtil.notifySportPlayAbility(getPresenter().getVodVideoView() != null
                    ? getPresenter().getVodVideoView().getVideoInfo() : null, "1", getPresenter().getId(), getTitle());
        }
    }


    @Override
    public String getVipOperateContentParams() {
        // Returns "" without a template; the getters below likewise return "" or null in that
        // case.
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.vipEnterPoster() : "";
    }

    @Override
    public String getPreviewContentParams() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getPreviewContentParams() : "";
    }

    @Override
    public String getAdContentParams() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getAdContentParams() : "";
    }

    @Override
    public View getFullPlayerLayout() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getFullPlayerLayout() : null;
    }

    @Override
    public String getVipContentParams() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getVipContentParams() : "";
    }

    @Override
    public String getSingleContentParams() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getSingleContentParams() : "";
    }

    @Override
    public View getLlBuyContainer() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getLlBuyContainer() : null;
    }

    @Override
    public View getSingleBuyButton() {
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.getSingleBuyButton() : null;
    }

    @Override
    public boolean smallVideoViewShouldPause() {
        // Returns false without a template, so callers treat that case as not paused.
        return mSportDetailHeadTemplate != null ? mSportDetailHeadTemplate.smallVideoViewShouldPause() : false;
    }

    @Override
    public ReporterVerticalGridView getRootVerticalView() {
        return mFragmentPresenterListener != null ? mFragmentPresenterListener.getRootVerticalView() : null;
    }

    @Override
    public ArrayObjectAdapter getRowsAdapter() {
        return mFragmentPresenterListener != null ? mFragmentPresenterListener.getRowsAdapter() : null;
    }

    @Override
    public void updateRecommendData(List<ColumnShowBean> data, List<TemplateData> mapInfos) {
        if (mFragmentPresenterListener != null) {
            mFragmentPresenterListener.updateRecommendData(data, mapInfos);
        }
    }

    @Override
    public boolean isMiguLoadingShow() {
        // Reads the loading-picture state from the fragment listener; it is false once onDestroy
        // has dropped it.
        return mListener != null ? mListener.isMiguLoadingShow() : false;
    }

    @Override
    public void hideBottomView() {
        if (mSportDetailHeadTemplate != null) {
            mSportDetailHeadTemplate.hideBottomView();
        }
    }

    @Override
    public void loadMoreRecommend() {
        ISportDetailContract.ISportDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.loadMoreRecommend();
        }
    }

    /**
     * Answers two full-screen voice keywords; a keyword must match one of the listed commands
     * exactly.
     */
    private VoiceAction.RespondAction mRespondActionImpl = new VoiceAction.RespondAction() {

        private static final String CMD1 = "全屏";
        private static final String CMD2 = "全屏播放";


        // A fresh list is built on each call, holding the two keywords.
        @Override
        public List<String> getVoiceEventKeyList() {
            List<String> voiceKeyList = new ArrayList<>();
            voiceKeyList.add(CMD1);
            voiceKeyList.add(CMD2);
            return voiceKeyList;
        }

        // Any other keyword returns false, so the message is reported as not handled.
        @Override
        public boolean respondVoiceEventAction(VoiceMessage message, Handler uiHandler) {
            LogUtil.i(TAG, "respondVoiceEventAction() ", message);
            String keyword = message.getmKeyword();
            if (TextUtils.equals(CMD1, keyword) || TextUtils.equals(CMD2, keyword)) {
                return playFullVoice();
            }

            return false;
        }

        // Switches to full screen with the template's full-screen container and source code 4. It
        // returns true only when both the presenter and the template exist.
        private boolean playFullVoice() {
            if (getPresenter() != null && mSportDetailHeadTemplate != null) {
                getPresenter().changeToFullScreenPlay(mSportDetailHeadTemplate.getLLFullScreenContainer(), 4);
                return true;
            }
            return false;
        }
    };

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        return mRespondActionImpl;
    }

    @Override
    public void resumeForDialog() {
        setVoiceWakeFree();
    }

    private String getVenderId() {
        // Returns the race card's vender id as text, or "" when there is no tile or no race card.
        if (null != mDataTile && null != mDataTile.getDataRaceCard()) {
            String id = String.valueOf(mDataTile.getDataRaceCard().venderId);
            LogUtil.i("TAG", " getVenderId :", id);
            return id;
        } else {
            LogUtil.i("TAG", " getVenderId : null");
            return "";
        }

    }

    /**
     * The subscriber is created only when the component context provides the distribution service;
     * otherwise both fields stay null and onDestroy skips unregistering.
     */
    private void registerStatisticsEvent() {
        mService = VodApiImp.getsEnvHolder().getComponentContext().getService(IEventDistributionService.class);
        if (mService != null) {
            mSubscriber = new MiguBindSubscriber();
            mService.register(mSubscriber);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setAiVoiceData() {
        // Stores the media info under type "1" with this id and title; onStop clears the same type
        // with the tile's id.
        if (getPresenter() != null) {
            AbilityManager.getInstance().setCurMeidaInfo("1", getPresenter().getId(), true, getTitle());
        }
    }

    /**
     * Events are posted to mUiHandler, which is also the callback handler it reports, so the body
     * always runs on the main looper.
     */
    private class MiguBindSubscriber implements ISubscriber<RightsCompensationEvent> {
        @Override
        public void onEvent(final RightsCompensationEvent rightsCompensationEvent) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Any exception from JSON serialization is swallowed so that logging cannot
                    // stop the event from being handled.
                    try {
                        LogUtil.i(TAG, "RightsCompensationEvent : ", JsonUtil1.toJson(rightsCompensationEvent));
                    } catch (Exception e) {
                    }
                    // A null event is logged but otherwise ignored.
                    if (rightsCompensationEvent == null) {
                        return;
                    }
                    // 10007: migu platform
                    if (TextUtils.equals(rightsCompensationEvent.platFormId, "10007")) {
                        if (getPresenter() != null) {
                            getPresenter().miguBindComplete();
                        }
                    }
                }
            };
            mUiHandler.post(runnable);
        }


        @Override
        public Handler getCallbackHandler() {
            return mUiHandler;
        }
    }
}
