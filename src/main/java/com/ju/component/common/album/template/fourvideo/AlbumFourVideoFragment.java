/*
 * Runs a topic page that pairs one small video window with a focusable item list, an optional
 * action button and a full-page background image. Topic data arrives in transferFromOnLineData,
 * which builds an AlbumInfoBean from the first column and hands it to onDataLoad. onDataLoad fills
 * the adapter and calls initBgVideo, which picks the background source and gives the video URL to
 * FourVideoPlayController. A background preload started in onViewCreated sets preLoadPicFinished,
 * and the later background loads check that flag. onKey and the focus listener move D-pad focus
 * between the video window, the button and the list, and a broadcast receiver stops the video when
 * the screen leaves the on-demand silo.
 */
package com.ju.component.common.album.template.fourvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.dialog.TransParentDialog;
import com.ju.component.common.album.template.onesingleline.AlbumOneSingleLineFragment;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.resource.LauncherResourceManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CommonGradientButton;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.component.common.template.reporter.PlayOperationReporter;
import com.ju.component.common.video.tvui.view.CommonVideoView;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgGetAdDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgGetVideoDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgVideoGetDataExLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.config.AnimationConfigHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.LogVideoInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.VideoInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as key listener for the video container and the button, and as UI listener for the play
 * controller, which reports full-screen entry back through onUIVideoFullScreen.
 */
public class AlbumFourVideoFragment extends AlbumBaseFragment implements View.OnKeyListener,
    FourVideoPlayController.UIVideoListener {
    private static final String TAG = "AlbumFourVideoFragment";
    private static final String ANDROID_TV_SETTINGS = "com.android.tv.settings";
    /**
     * Topic id set by setId; it is passed to the presenter in createPresenter and used as the page
     * id in every page-show and button report.
     */
    private long mId;
    private RelativeLayout recyclerViewContainer;
    private FrameLayout mVideoLayout;
    /**
     * Small-window player; it is resumed in onResume, stopped in onPause, onStop, on list clicks
     * and on silo changes, and released in onDestroy.
     */
    private AlbumVideoView commonVideoView;
    private FocusRecyclerView recyclerView;
    private FourVideoPlayController mPlayController;
    private ImageView mVIdeoPoster;
    private TextView mTvTipVideo;
    private ImageView mTvTipVideoBg;
    /**
     * List item that had focus when UP moved focus to the video window; DOWN from the video window
     * or the button goes back to it.
     */
    private View mLastView;
    private ExposureRelativeLayout mExposureCouponRelativeLayout;
    private CommonGradientButton mButton;
    private TextView couponView;


    /**
     * Elapsed-realtime start of the current video, or 0 while no video URL has been played;
     * onResume and onStop only act when it is non-zero.
     */
    private long startPlayTime = 0;

    private DataEduType mDataEduType;
    /**
     * Whether the latest onDataLoad got an AlbumInfoBean; onResume sends it as the success flag of
     * the return-to-page report.
     */
    private boolean mIsEventRes = false; // 数据是否加载成功
    /**
     * Stays false until the first onResume, so only the resumes after it count as returns to the
     * page.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Return-show flag sent with page-show reports: 0 on the first load and 1 once the page has
     * been resumed again.
     */
    private int mIsReturnShow = 0;
    private String columnId = "";
    private boolean isShowTitle = true;
    /**
     * Set by the image callbacks in onViewCreated once the preloaded background is showing; while
     * it is true, the topic and ad paths do not load a second bitmap background over it.
     */
    private boolean preLoadPicFinished = false;
    /**
     * Set as soon as the preload from the activity's default URL starts; initBgVideo then waits
     * 200 ms for it before loading the topic background.
     */
    private boolean preLoadPicPending = false;
    /**
     * Value of "startupType" in the button's link parameters that opens a dialog instead of
     * starting an app.
     */
    private static final int START_DIALOG = 1001;
    private ButtonInfo mButtonInfo;
    private TopicInfo mTopicInfo;
    private ViewGroup rootView;
    private AlbumAdapter mAlbumAdapter;

    /**
     * 点播 silo 名称
     */
    private static final String VOD_SILO_NAME = "OnDemand";

    /**
     * Non-null only while registered; unregisterSiloReceiver clears it, so the register and
     * unregister calls can run more than once.
     */
    private SiloChangeReceiver mSiloChangeReceiver;

    private UnifiedLoadingView mProgressBar;
    /**
     * Click handler for the coupon tip, which is only made visible when the fragment arguments set
     * is_coupon.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((AlbumFourVideoPresenter) getAlbumPresenter()).jumpToCoupon();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it; the fragment manager attaches the returned
        // view.
        rootView = (ViewGroup) inflater.inflate(R.layout.common_imp_album_six_layout, container, false);
        // With shadows enabled, turning clipping off lets focus shadows and the 1.1 scale-up draw
        // past the bounds of the root view.
        if (AnimationConfigHelper.get_instance().isShadowEnable()) {
            rootView.setClipChildren(false);
            rootView.setClipToPadding(false);
        }
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        registerSiloReceiver();
        return rootView;
    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        // The cast throws ClassCastException unless the host is an AlbumActivity; onViewCreated
        // later reads the preload URLs from this reference.
        mAlbumActivity = (AlbumActivity) context;
        AlbumFourVideoPresenter presenter = new AlbumFourVideoPresenter(context, this);
        // The presenter gets the id and product code current at this moment, so setId has to run
        // before the presenter is created.
        presenter.setParam(mId, productCode);
        return presenter;
    }

    @Override
    public void onResume(){
        Log.d(TAG, "onResume: ");
        super.onResume();
        if (commonVideoView != null) {
            commonVideoView.videoResume();
        }
        // Restarts the duration clock only when a video has been started, so the stop report in
        // onStop counts time from the latest resume.
        if (startPlayTime != 0) {
            startPlayTime = SystemClock.elapsedRealtime();
        }
        // getAndSet returns the old value: false on the first resume, so nothing is sent; true on
        // every later resume, which sets mIsReturnShow to 1 and sends the return report.
        if (mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsEventRes) {
                reportBack_200002("1");
            } else {
                reportBack_200002("0");
            }
        }
    }

    /**
     * Sends the page-show event to both reporting channels with cost -1, because a return to the
     * page has no load time.
     */
    private void reportBack_200002(String isEventRes){
        com.ju.middleware.logreport.Product product = LogReportManager.transformProductCode(productCode);

        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), -1L, isEventRes, getActivity(), extendViewMap, mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", "" + mId, -1L, isEventRes);
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean isUiQuiting=false;
        // The page is going away when the activity is finishing or this fragment is being removed;
        // a plain pause for another window keeps the video.
        if (getActivity().isFinishing() || isRemoving()) {
            isUiQuiting = true;
        }

        if (isUiQuiting  &&  commonVideoView != null) {
            boolean isU9A = DeviceAbility.INFO.isDeviceType("U9A");
            boolean supportPendingPageFinish = AnimationController.instance().supportPendingPageFinish;
            // Only on the listed device type, or when page-finish animations can be pending, is
            // the video stopped here; elsewhere onStop does it.
            if (isU9A || supportPendingPageFinish) {
                stopAlbumVideo();
            }
        }
        LogUtil.d(TAG,"onPause isUiQuiting = "+isUiQuiting);
    }

    private void stopAlbumVideo() {
        if (commonVideoView != null) {
            // Queued player messages are cleared before videoStop so that none of them run against
            // the stopped player.
            commonVideoView.clearHandlerMessages();
            Log.d("checkPlay"," videoState ==== "+commonVideoView.getVideoState());
            commonVideoView.videoStop();
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");
        super.onStop();
        stopAlbumVideo();
        // startPlayTime is set when initBgVideo started a video and again on each later resume,
        // and it is not reset here. The duration therefore runs from the latest start, in whole
        // seconds: 95,400 ms elapsed gives "95".
        if (startPlayTime != 0) {
            String stype = "2";
            String isVipToFree = "0";
            LogVideoInfo logVideoInfo = new LogVideoInfo();
            logVideoInfo.setCurpagetype("8001");
            logVideoInfo.setCurpageid(mTopicInfo.getId() + "");
            logVideoInfo.setActiontype(stype);
            logVideoInfo.setIsall("0");
            logVideoInfo.setOriginal("0");
            logVideoInfo.setDuration(String.valueOf((SystemClock.elapsedRealtime() - startPlayTime) / 1000));

            PlayOperationReporter.reportV2_204000("8", "8001", LogStringUtils.longToStr(mTopicInfo.getId()),
                    LogStringUtils.strToInt(stype), LogStringUtils.strToInt(isVipToFree), "0",
                    (SystemClock.elapsedRealtime() - startPlayTime) / 1000, logVideoInfo);

            LogReportManager.getInstance(getContext()).report_204000(Product.SUPERAPP, logVideoInfo);
        }
    }

    @Override
    public void onDataLoad(Object entity) {
        // A detached fragment or a finishing activity drops the data and reports it as an
        // exception, before anything touches views.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            reportAlbumException("activity error");
            Log.e(TAG, "onDataLoad: getAlbumDataError");
            return;
        }
        super.onDataLoad(entity);
        // Exposure tracking of the coupon layout stops while content is rebound and starts again
        // at the end, so exposure counts the new content.
        ExposureManager.stopTrace(getActivity(), mExposureCouponRelativeLayout);
        dismissLoading(mProgressBar);
        com.ju.middleware.logreport.Product product = LogReportManager.transformProductCode(productCode);
        // Load cost is measured from mCreateTime; for example, data arriving 850 ms after creation
        // reports 850 with success flag "1".
        long cost = SystemClock.elapsedRealtime() - mCreateTime;
        if (entity instanceof AlbumInfoBean) {
            mIsEventRes = true;
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), cost, "1", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, "8001", mId +"", cost, "1");

            Log.d(TAG, "onDataLoad: instance of ");
            AlbumInfoBean infoBean = (AlbumInfoBean) entity;
            ((AlbumFourVideoPresenter) getAlbumPresenter()).setInfoBean(infoBean);
            mAlbumAdapter.setisShowTitle(isShowTitle);
            // A non-empty list makes the recycler focusable and binds the items; an empty or null
            // list keeps the recycler out of focus search and tells the controller it needs focus.
            if (infoBean.getList() != null && infoBean.getList().size() > 0) {
                recyclerView.setFocusable(true);
                mAlbumAdapter.updateView(infoBean.getList());
            } else {
                recyclerView.setFocusable(false);
                mPlayController.setNeedFoucus(true);
            }
            // The background and video are only set up on the success branch; the failure branch
            // below falls back to the default background and an error tip.
            initBgVideo(infoBean);
        } else {
            mIsEventRes = false;
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, "8001", mId +"", SystemClock.elapsedRealtime() - mCreateTime, "0");
            reportAlbumException("entity is null");
            // The default background is applied only if the preloaded image has not yet replaced
            // it.
            if (!preLoadPicFinished) {
                rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
            }
            // An AlbumActivity shows its own no-data tip; any other host gets a two-second toast.
            if (getActivity() instanceof AlbumActivity) {
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ViewUtils.showToast(R.string.common_imp_load_data_failed, 2000);
            }
            Log.e(TAG, "onDataLoad: getAlbumDataError");
        }
        // The button carries the current TopicInfo as its tag; on the failure path this may be the
        // topic of an earlier load or null.
        mButton.setTag(mTopicInfo);
        ExposureManager.startTrace(getActivity(), mExposureCouponRelativeLayout);

    }

    private void initBgVideo(final AlbumInfoBean albumInfoBean) {
        Log.d(TAG, "initBgVideo: " + albumInfoBean.getBgUrl());
        Context context = getContext();
        // An ad entry into the page gets its background from the ad service; every other entry
        // uses the topic or preloaded image.
        boolean fromAd = false;
        boolean isAlbumActivity = context instanceof AlbumActivity;
        if (isAlbumActivity) {
            Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + isAlbumActivity);
            fromAd = ((AlbumActivity) context).isFromAd();
        }
        if (!fromAd) {
            // Once a preloaded background is showing, the topic background is not loaded at all.
            if (!preLoadPicFinished) {
                if (preLoadPicPending) { // 延迟两百毫秒等预加载图片回来
                    // The delay gives the default-URL preload 200 ms to finish; if it has finished
                    // by then, the check inside skips the topic image.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!preLoadPicFinished) {
                                // With no topic background URL, the launcher default drawable is
                                // applied directly.
                                if (!TextUtils.isEmpty(albumInfoBean.getBgUrl())) {
                                    GlideUtils.loadImageWithTargetAsBitmap(getContext(), albumInfoBean.getBgUrl(), LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            rootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                            //没有err图，不作处理
                                        }
                                    });
                                } else {
                                    rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
                                }

                            }
                        }
                    }, 200);
                } else {
                    // A non-empty mAlbumBgPic means onViewCreated is already loading that picture,
                    // so nothing more is loaded here.
                    if (TextUtils.isEmpty(mAlbumBgPic)) {
                        if (!TextUtils.isEmpty(albumInfoBean.getBgUrl())) {
                            // Saving the URL in mAlbumBgPic makes a second call with the same data
                            // skip this load.
                            mAlbumBgPic = albumInfoBean.getBgUrl();
                            GlideUtils.loadImageWithTargetAsBitmap(getContext(), albumInfoBean.getBgUrl(), LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            LogUtil.d(TAG, "onResourceReady resource=", resource);
                                            rootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                            // 没有err图，不作处理

                                        }
                                    }
                            );
                        } else {
                            rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
                        }
                    }
                }
            }
        } else {
            loadAdBg(albumInfoBean);
        }

        // The poster is loaded even when no video URL exists; the controller gets it below to use
        // while the video is not showing.
        GlideUtils.loadImageView(getContext(), albumInfoBean.getVideoPoster(), 0, mVIdeoPoster);
        if (!TextUtils.isEmpty(albumInfoBean.getVideoUrl())) {
            // Marks the video start for the duration sent by the stop report in onStop.
            startPlayTime = SystemClock.elapsedRealtime();

            String url = albumInfoBean.getVideoUrl();
            Log.d(TAG, "initBgVideo: url = " + url);
            // The controller gets the player, its container, the list container and the poster
            // before the URL data, which is wrapped by getDataForOneUrl into the controller's own
            // data form.
            mPlayController.setPresenterData(getContext(), commonVideoView, mVideoLayout, recyclerViewContainer);
            mPlayController.setPosterImageView(mVIdeoPoster);
            mPlayController.setIfengVideoData(mPlayController.getDataForOneUrl(url));

            // Action type "1" marks a play start and is sent with duration -1; onStop sends type
            // "2" with the watched seconds.
            String stype = "1";
            String isVipToFree = "0";

            LogVideoInfo logVideoInfo = new LogVideoInfo();
            logVideoInfo.setCurpagetype("8001");
            logVideoInfo.setCurpageid(mTopicInfo.getId() + "");
            logVideoInfo.setActiontype(stype);
            logVideoInfo.setIsall("0");
            logVideoInfo.setOriginal("0");

            PlayOperationReporter.reportV2_204000("8", "8001", LogStringUtils.longToStr(mTopicInfo.getId()),
                    LogStringUtils.strToInt(stype), LogStringUtils.strToInt(isVipToFree), "0",
                    -1, logVideoInfo);

            LogReportManager.getInstance(getContext()).report_204000(Product.SUPERAPP, logVideoInfo);

        } else {

            // A missing video URL is reported to both exception channels, and the video window is
            // hidden so it takes no focus.
            LogReporter.getInstance().report(new TopicPgGetVideoDataExLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage("AlbumFour:videoUrl is null")
                    .extramessage("")
                    .operationname("supperApp")
                    .productcode("8")
                    .build());
            SystemReportManager.getInstance().exceptionLogReport("060", "006", "supperApp", "AlbumFour:videoUrl is null", "");
            mVideoLayout.setVisibility(View.GONE);
            Log.e(TAG, "initBgVideo: url is null");
        }
    }

    /**
     * 加载广告图片资源
     */
    private void loadAdBg(AlbumInfoBean albumInfoBean) {
        // Without topic data there is no id to ask the ad service with, so the background stays as
        // it is.
        if (mTopicInfo != null) {
            AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(mTopicInfo.getId()), new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo adContentInfo) {
                    // Before the preload finishes, the ad image loads as a bitmap with the
                    // launcher default as placeholder; a missing ad gives an empty URL and so
                    // falls back to that placeholder.
                    if (!preLoadPicFinished) {
                        GlideUtils.loadImageWithTargetAsBitmap(getContext(), adContentInfo != null ?
                                        adContentInfo.getBgUrl() : "",
                            LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0,
                            new ICustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    rootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                }

                                @Override
                                public void onLoadCleared(Drawable errorDrawable) {
                                    // 没有err图，不作处理

                                }
                            });
                    } else {
                        // After the preload has finished, the ad image loads with no placeholder,
                        // so the preloaded background stays until the ad drawable is ready.
                        GlideUtils.loadImageWithTarget(getContext(), adContentInfo != null ?
                                        adContentInfo.getBgUrl() : "",
                                0,0,0, new ICustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                                        rootView.setBackgroundDrawable(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                    // The ad display is reported with the ad's id, code and policy only when the
                    // ad service returned content and the fragment still has a context.
                    if (adContentInfo != null && getContext() != null) {
                        AdReportParam adReportParam = new AdReportParam();
                        adReportParam.setPackageName(getContext().getPackageName());
                        adReportParam.setAdId(adContentInfo.getAdId());
                        adReportParam.setAdCode(adContentInfo.getAdCode());
                        adReportParam.setPolicyId(adContentInfo.getPolicyId());
                        adReportParam.setRecordType(27);
                        AdHelper.getInstance(getContext()).reportLog(adReportParam);
                        LogUtil.i(TAG, "CEXX-onResourceReady-logreport-id : " + mTopicInfo.getId());
                    }
                }

                @Override
                public void onLoadFailed() {
                    // A failed ad lookup is reported to both exception channels, then the topic's
                    // own background is used unless a preloaded image is already showing.
                    LogReporter.getInstance().report(new TopicPgGetAdDataExLogInfo.Builder()
                            .addition(ReporterV2Utils.addition())
                            .component("-1")
                            .exceptionmessage("AlbumFour:adReturn data is null")
                            .extramessage("")
                            .operationname("supperApp")
                            .productcode("8")
                            .build());
                    SystemReportManager.getInstance().exceptionLogReport("060", "005", "supperApp", "AlbumFour:adReturn data is null", "");
                    if (!preLoadPicFinished) {
                        GlideUtils.loadImageWithTargetAsBitmap(getContext(), albumInfoBean.getBgUrl(),
                            LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0,
                            new ICustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    rootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                }

                                @Override
                                public void onLoadCleared(Drawable errorDrawable) {
                                    // 没有err图，不作处理
                                }
                            });
                    }
                }
            });
        }
    }

    @Override
    public void transferFromOnLineData(Object data) {
        // The loading view is dismissed on every result, failures included.
        dismissLoading(mProgressBar);
        super.transferFromOnLineData(data);

        if (data instanceof TopicInfo) {
            TopicInfo topicInfo = (TopicInfo) data;
            // The title flag is read before onDataLoad, which passes it to the adapter ahead of
            // binding the items.
            isShowTitle = topicInfo.isMediaTitleVisible();
            mTopicInfo = topicInfo;
            AlbumInfoBean infoBean = new AlbumInfoBean();
            if (topicInfo != null) {
                infoBean.setBgUrl(topicInfo.getBgPic());

                VideoInfo videoInfo = topicInfo.getVideoInfo();
                if (videoInfo != null) {
                    infoBean.setVideoUrl(videoInfo.getVideoUrl());
                    infoBean.setVideoPoster(videoInfo.getVideoPoster());
                }
                // Only the first column of the topic becomes the list; its id is kept for item
                // position info.
                if (topicInfo.getColumns() != null && topicInfo.getColumns().size() > 0) {
                    try {
                        columnId = topicInfo.getColumns().get(0).columnId;
                        // The topic-level shape style is copied into the column before parsing, so
                        // the parsed items take the topic's shape.
                        topicInfo.getColumns().get(0).shapeStyle = topicInfo.getShapeStyle();

                        ArrayList<ItemBean> itemBeanList = mParser.parseAlbumData(new ColumnShowBean(topicInfo.getColumns().get(0)),
                            topicInfo.isMediaSubTitleVisible(), topicInfo.isSloganVisible(), mDataEduType)
                            .getItemBeanList();
                        if (itemBeanList != null && mTopicInfo != null) {
                            // Each item gets the topic id and a position of {index, "0",
                            // columnId}; the third item of column "c1" gets {"2", "0", "c1"}.
                            for (int i = 0; i < itemBeanList.size(); i++) {
                                if (itemBeanList.get(i) != null) {
                                    itemBeanList.get(i).setTopicId(mTopicInfo.getId() + "");
                                    itemBeanList.get(i).setPositionInfo(new String[]{String.valueOf(i), "0", columnId});
                                }
                            }
                        }
                        infoBean.setList(itemBeanList);
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                        reportAlbumException("parser data exception");
                        if (!preLoadPicFinished) {
                            rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
                        }

                    }
                }
                // The bean goes through onDataLoad first; the button is built afterwards from the
                // same topic.
                onDataLoad(infoBean);
                mButtonInfo = mTopicInfo.getButtonInfo();
                loadButton(mButtonInfo);

            } else {
                reportAlbumException("topicInfo is null");
                Log.e(TAG, "transferFromOnLineData: info is null");
                if (!preLoadPicFinished) {
                    rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
                }
                if (getActivity() instanceof AlbumActivity) {
                    ((AlbumActivity) getActivity()).showUpNodataTip();
                } else {
                    ViewUtils.showToast(R.string.common_imp_load_data_failed, 2000);
                }
            }
        } else {
            reportAlbumException("topicInfo is null");
            Log.e(TAG, "castError: " + data);
            if (!preLoadPicFinished) {
                rootView.setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());
            }
            if (getActivity() instanceof AlbumActivity) {
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ViewUtils.showToast(R.string.common_imp_load_data_failed, 2000);
            }
        }
    }

    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        // Keys are only taken here while the player is full screen; returning false otherwise
        // leaves them to normal dispatch.
        if (mPlayController != null && mPlayController.isFullScreen()) {
            // 播放器全屏幕状态下，处理按键返回状态
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int keyCode = event.getKeyCode();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The delay gives the player 100 ms to leave full screen, since
                    // setMediaFocusTip shows nothing while isFullScreen is true; the countdown
                    // view is restored only if onUIVideoFullScreen found it visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mShowCountDownType == 1) {
                                setShowCountDownView(true);
                            }
                            setMediaFocusTip(true);
                        }
                    }, 100);
                }
            }
            // 播放器处理事件
            return mPlayController.handleFullScreenVideoKeyEvent(event);
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parser must exist before transferFromOnLineData runs, because that method parses the
        // column with it.
        mParser = new Parser(getContext());
        // With data preload on, the fetch starts here instead of waiting for another trigger.
        if (CommonUtil.DATA_PRELOAD) {
            IAlbumContract.IAlbumPresenter iAlbumPresenter = getAlbumPresenter();
            if (iAlbumPresenter != null) {
                iAlbumPresenter.fetchData();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonVideoView = view.findViewById(R.id.vedio_view);

        // 支持渐变效果
        mButton = view.findViewById(R.id.tv_album_btn);
        mExposureCouponRelativeLayout = view.findViewById(R.id.album_six_coupon_layout);
        // The button shares the key and focus handlers with the video container, so onKey and
        // focusChangeListener tell them apart by view.
        mButton.setOnKeyListener(this);
        mButton.setOnFocusChangeListener(focusChangeListener);


        mButton.setBackground(CommonStyleHelper.getInstance().getShadowBackgroundSelector(getContext(),
                IDrawableService.ColorEnum.FOCUS_START, IDrawableService.ColorEnum.FOCUS_END,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12), 0));


        mVideoLayout = view.findViewById(R.id.vedio_view_container);

        recyclerViewContainer = view.findViewById(R.id.recyclerview_container);

        // The small window starts windowed, with speed control off and play-position recording on
        // for the later full-screen mode.
        commonVideoView.setFullScreen(false);
        commonVideoView.setEnabledFuncSpeed(false);

        /**
         * 设置横屏全屏是否开启记录播放
         */
        commonVideoView.setEnabledVideoPlayRecord(true);

        couponView = view.findViewById(R.id.coupon_tip);
        mPlayController = new FourVideoPlayController();
        mPlayController.setVideoUIListener(this);
        mTvTipVideo = view.findViewById(R.id.tv_focus_video_tip);
        mTvTipVideoBg = view.findViewById(R.id.botton_fit_bg);

        mVIdeoPoster = view.findViewById(R.id.video_poster_image);
        // Arguments pick the list: the coupon variant uses the right-hand list and shows the
        // coupon tip, and the default uses the centre list.
        boolean isCoupon = (getArguments() != null ? getArguments().getBoolean("is_coupon", false) : false);
        if (isCoupon) {
            recyclerView = (FocusRecyclerView) view.findViewById(R.id.right_recyle_view);
            recyclerView.setVisibility(View.VISIBLE);
            couponView.setVisibility(View.VISIBLE);
            couponView.setOnClickListener(clickListener);
        } else {
            recyclerView = (FocusRecyclerView) view.findViewById(R.id.centre_recyler_view);
            recyclerView.setVisibility(View.VISIBLE);
        }

        mProgressBar = (UnifiedLoadingView) view.findViewById(R.id.album_progress_pb);
        // Shown with a delay; transferFromOnLineData and onDataLoad dismiss it.
        showLoadingDelayed(mProgressBar);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new FourVideoItemDecoration());
        recyclerView.setLayoutManager(new AlbumOneSingleLineFragment.SingleFragmentLayouManager(getContext(), 1, 0, false));
        mAlbumAdapter = new AlbumAdapter(this, getAlbumPresenter(), getActivity(), recyclerView);
        mAlbumAdapter.setRecycleClickListener(this);
        // The coupon view is kept in mLastSelectedCouponView before the presenter call, so the
        // base fragment can update that view when the result comes back.
        mAlbumAdapter.setReceiveCouponCallBack(new AlbumAdapter.ReceiveCouponCallBack() {
            @Override
            public void beginReceiveCoupon(long couponId, View view) {
                mLastSelectedCouponView = view;
                ((AlbumFourVideoPresenter) getAlbumPresenter()).receiveCoupon(couponId);
            }
        });
        recyclerView.setAdapter(mAlbumAdapter);
        recyclerView.addOnScrollListener(mAlbumAdapter.getScrollListener());
        // The video container gets focus and key handlers so it can show the OK-to-watch tip and
        // route D-pad moves.
        mVideoLayout.setOnFocusChangeListener(focusChangeListener);
        couponView.setOnFocusChangeListener(focusChangeListener);
        mVideoLayout.setOnKeyListener(this);

        // 支持悬停回焦
        JuHoverHelper.bindHoverEventOnView(getContext(), this.mVideoLayout);

        // The preload uses the activity's album picture first and otherwise its default URL; only
        // the default-URL path sets preLoadPicPending, which makes initBgVideo wait 200 ms.
        if (mAlbumActivity != null) {
            if (!TextUtils.isEmpty(mAlbumBgPic)) {
                GlideUtils.loadImageWithTarget(getActivity(), mAlbumBgPic, 0, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        rootView.setBackgroundDrawable(resource);
                        preLoadPicFinished = true;
                        LogUtil.i(TAG, "preLoadPic has Finish");
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } else if (!TextUtils.isEmpty(mAlbumActivity.defaultBgUrl)) {
                preLoadPicPending = true;
                GlideUtils.loadImageWithTarget(getActivity(), mAlbumActivity.defaultBgUrl, 0, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        rootView.setBackgroundDrawable(resource);
                        preLoadPicFinished = true;
                        LogUtil.i(TAG, "preLoadPic has Finish");
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey: view" + view + keyCode);
        // Only key-down events are acted on; key-up always returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // On the video container the key goes to the controller first; LEFT and UP are
            // consumed so focus stays, RIGHT moves to a visible button, and DOWN returns to
            // mLastView and reports whether that worked.
            if (view.getId() == R.id.vedio_view_container) {
                if (mPlayController != null) {
                    mPlayController.dispatchKeyEvent(event);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (mButton.getVisibility() == View.VISIBLE) {
                        mButton.requestFocus();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return mLastView != null && mLastView.requestFocus();
                }
            }
            if (view == mButton) {
                // On the button, UP and RIGHT have no target and just shake the button.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP :
                    case KeyEvent.KEYCODE_DPAD_RIGHT :
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT :
                        LogUtil.i("alexwu", "left:", mVideoLayout);
                        // While the poster is visible LEFT is refused with a shake; otherwise
                        // focus moves to the video window and its tip is shown.
                        if (mVIdeoPoster.getVisibility() == View.VISIBLE){
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                            return true;
                        }
                        if (mVideoLayout != null) {
                            mVideoLayout.requestFocus();
                            setMediaFocusTip(true);
                            return true;
                        }
                        // 没有视频区域时按下键处理
                    case KeyEvent.KEYCODE_DPAD_DOWN: //恢复上次记录的焦点
                        // With no video container, LEFT falls through to this case and also
                        // restores the last list focus.
                        if (mLastView != null) {
                            mLastView.requestFocus();
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
            // Keys on list items are forwarded to the controller as well before the focus logic
            // runs.
            if (mPlayController != null && view.getId() != R.id.vedio_view_container) {
                mPlayController.dispatchKeyEvent(event);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // At the leftmost item the key is consumed with a shake instead of letting focus
                // leave the list.
                if (FocusFinder.getInstance().findNextFocus(recyclerView, view, View.FOCUS_LEFT) == null) {
                    //左边已经没有焦点了，直接起跳
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // With the poster visible, UP from the list goes to the button; otherwise it goes
                // to the video window and remembers this item for the way back down.
                if (mVIdeoPoster.getVisibility() == View.VISIBLE) {
                    mButton.requestFocus();
                    return true;
                }
                if (mVideoLayout != null) {
                    mVideoLayout.requestFocus();
                    setMediaFocusTip(true);
                    mLastView = view;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (view.getId() == R.id.vedio_view_container) {
                    if (mLastView != null) {
                        return mLastView.requestFocus();
                    }
                    if (recyclerView.getChildCount() > 0) {
                        recyclerView.getChildAt(0).requestFocus();
                    }
                    return false;
                }
                // A shake is only played when there is no item below and the list cannot scroll
                // further, so DOWN still scrolls in more items.
                if (FocusFinder.getInstance().findNextFocus(recyclerView, view, View.FOCUS_DOWN) == null
                        && !recyclerView.canScrollVertically(1)) {
                    //下边已经没有焦点，且不能继续滚动，直接起跳
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (view.getId() == R.id.vedio_view_container) {
                    return true;
                }
                // At the rightmost item the key is consumed with a shake.
                if (FocusFinder.getInstance().findNextFocus(recyclerView, view, View.FOCUS_RIGHT) == null) {
                    //右边已经没有焦点了，直接起跳
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), view);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scales the coupon tip at once and animates the button over 250 ms, both to 1.1 on focus; the
     * video container only toggles its tip.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.d(TAG, "onFocusChange: " + v);
            if (v.getId() == R.id.coupon_tip) {
                v.setScaleX(hasFocus ? 1.1f : 1f);
                v.setScaleY(hasFocus ? 1.1f : 1f);
            } else if (v.getId() == R.id.tv_album_btn) {
                updateGradientBtnTextColor(mButton, 0, hasFocus);
                final float scale = hasFocus ? 1.1f : 1f;
                ViewCompat.animate(mButton).scaleY(scale).scaleX(scale).setDuration(250).start();
            } else if (v.getId() == R.id.vedio_view_container) {
                setMediaFocusTip(hasFocus);
            }
        }
    };

    /**
     * 设置右上角焦点提示框是否可见
     *
     * @param focusTip 是否可见
     */
    private void setMediaFocusTip(boolean focusTip) {
        // The tip is never shown while the player is full screen; hiding works in any state.
        if (focusTip) {
            if (!mPlayController.isFullScreen()) {
                mTvTipVideo.setVisibility(View.VISIBLE);
                mTvTipVideoBg.setVisibility(View.VISIBLE);
                mTvTipVideo.setText(getActivity().getResources().getString(R.string.common_imp_app_detail_click_ok_watch));
            }
        } else {
            mTvTipVideo.setVisibility(View.GONE);
            mTvTipVideoBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setId(long id, String productCode, DataEduType dataEduType) {
        // Stores the values createPresenter and the reports read; productCode is kept in the base
        // class field.
        this.mId = id;
        this.mDataEduType = dataEduType;
        this.productCode = productCode;

    }

    @Override
    public void onDestroyView() {
        // The receiver is removed before the base teardown, matching its registration in
        // onCreateView.
        unregisterSiloReceiver();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player instance is released first, then the static player state tied to this
        // activity is destroyed.
        if (commonVideoView != null) {
            commonVideoView.release();
        }
        CommonVideoView.destroy(getActivity());
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isANRCount) {
        // Key events for the adapter's temporary views go to the adapter; without one nothing is
        // consumed.
        if (mAlbumAdapter != null) {
            return mAlbumAdapter.processTempViewKeyEvent(event, isANRCount);
        }
        return false;
    }

    @Override
    public void onUIVideoFullScreen() {
        // Records whether the countdown view was visible, so the back key in
        // handlerDispatchKeyEvent can restore it, then hides it and the tip for full screen.
        mShowCountDownType = isShowCountDown() ? 1 : 0;
        if (mShowCountDownType == 1) {
            setShowCountDownView(false, false);
        }
        setMediaFocusTip(false);
    }

    @Override
    public void onUIVideoSwitch(int positon) {
    }

    @Override
    public void onUIVideoError(int code) {
    }

    @Override
    public void onRecycleItemClick() {
        // Stops the small video when a list item is clicked.
        stopAlbumVideo();
    }

    /**
     * 上报专区获取数据异常信息
     *
     * @param msg
     */
    public void reportAlbumException(String msg) {

        // The first builder is only used to read the app key for the real report below.
        AbsLogInfo logInfo = new TopicPgVideoGetDataExLogInfo.Builder().build();
        LogReporter.getInstance().report(new TopicPgVideoGetDataExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .apkkey(logInfo.getAppKey())
                .component("-1")
                .distributeid(LogReportManager.getInstance().getDistributeId())
                .exceptionmessage(msg)
                .extramessage("")
                .operationname("supperApp")
                .packagename(LogReportManager.getInstance().getsPackageName())
                .productcode("-1")
                .build());
        // The same message also goes to the system exception log.
        SystemReportManager.getInstance().exceptionLogReport("060", "041", "supperApp", msg, "");
    }

    private void loadButton(final ButtonInfo buttonInfo) {
        // The button is filled in 300 ms later on the main thread; without button text it keeps
        // its layout visibility.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (buttonInfo != null && !TextUtils.isEmpty(buttonInfo.getButtonText())) {
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setText(buttonInfo.getButtonText());
                    updateGradientBtnBg(mButton, 0, getContext());
                    updateGradientBtnTextColor(mButton, 0, false);
                    mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkInfo linkInfo = buttonInfo.getLinkInfo();
                            // The click is reported as "VIP" when isVipBtn is 1, otherwise as
                            // "SECOND_PAGE", to both reporting channels.
                            String contentClass = buttonInfo.getIsVipBtn() == 1 ? "VIP" : "SECOND_PAGE";
                            HashMap<String, String> extendViewMap = new HashMap<>();
                            extendViewMap.put("content_params", ReporterV2Utils.getButtonContentParams(buttonInfo, contentClass));

                            SecondPageClickReporter.reportButtonV2_202000(productCode, "8001", String.valueOf(mId), "9900", buttonInfo.getButtonText(), "", mButton, contentClass, "content_recommand_ele", null, ReporterV2Utils.getButtonContentParams(buttonInfo, contentClass));
                            LogReportManager.getInstance(getContext()).reportButton_202000(Product.SUPERAPP, "8001", String.valueOf(mId), "9900", buttonInfo.getButtonText(), "", "-1", "-1", "-1", "-1", "-1", extendViewMap);

                            if (linkInfo != null && !TextUtils.isEmpty(linkInfo.getExParam())) {
                                Log.d(TAG, "onClick: startParam" + linkInfo.getExParam());
                                String startParam = linkInfo.getExParam();
                                int jumpToFormat = 0;
                                String vipAlbumTitle = null;
                                String vipAlbumContent = null;
                                JSONObject jsonObject = null;
                                // Invalid JSON leaves jsonObject null, so jumpToFormat stays 0 and
                                // the raw parameter goes to startApp.
                                try {
                                    jsonObject = new JSONObject(startParam);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (jsonObject != null) {
                                    jumpToFormat = jsonObject.optInt("startupType");
                                    vipAlbumTitle = jsonObject.optString("vipAlbumTitle");
                                    vipAlbumContent = jsonObject.optString("vipAlbumContent");
                                }
                                // {"startupType":1001,"vipAlbumTitle":"T"} opens the dialog with
                                // {"T", ""}, since optString returns "" for a missing key.
                                if (jumpToFormat == START_DIALOG) { //区分跳转Dialog
                                    String[] vipInfos = new String[]{vipAlbumTitle, vipAlbumContent};
                                    TransParentDialog.sCreateTransParentDialog(getActivity(), vipInfos);
                                } else {
                                    StartAppUtil.startApp(getActivity(), linkInfo.getExParam(), false);
                                }
                            } else if (!TextUtils.isEmpty(buttonInfo.getToastInfo())) {
                                ViewUtils.showToast(buttonInfo.getToastInfo(), 1);
                            } else {
                                ViewUtils.showToast("跳转遇到问题", 1);
                            }
                        }
                    });

                }
            }
        }, 300);
    }

    private void registerSiloReceiver() {
        // Without a context nothing is registered; any earlier receiver is removed first, so a
        // repeated call leaves only one registered.
        if (getContext() != null) {
            unregisterSiloReceiver();
            LogUtil.i(TAG, "registerSiloReceiver");
            mSiloChangeReceiver = new SiloChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.fenmevik.tv.systemui.SILO_CHANGED");
            getContext().registerReceiver(mSiloChangeReceiver, filter);
        }
    }

    private void unregisterSiloReceiver() {
        if (getContext() != null && mSiloChangeReceiver != null) {
            LogUtil.i(TAG, "unregisterSiloReceiver");
            getContext().unregisterReceiver(mSiloChangeReceiver);
            mSiloChangeReceiver = null;
        }
    }

    private class SiloChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, because a receiver can still be reached by an explicit
            // intent.
            if (intent != null && "com.fenmevik.tv.systemui.SILO_CHANGED".equals(intent.getAction())) {
                LogUtil.i(TAG, "SiloChangeReceiver");
                // On one device type silo changes are ignored completely.
                if (DeviceAbility.INFO.isDeviceType("PX530"))
                    return;
                try {
                    String siloType = intent.getStringExtra("fenmevik_current_silo");
                    // Switching to the settings silo hides the player's bottom seek bar.
                    if (ANDROID_TV_SETTINGS.equals(siloType)) {
                        commonVideoView.displayBottomSeekLayout(false, false);
                    }
                    String packageName = getContext().getPackageName();
                    String previousSiloType = intent.getStringExtra("fenmevik_previous_silo");
                    LogUtil.i(TAG, "SiloChangeReceiver siloType=", siloType, "--preSiloType=", previousSiloType);
                    // Only on one device type is the on-demand silo identified by this app's
                    // package name; all others use the fixed OnDemand name.
                    if (!DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                        packageName = VOD_SILO_NAME;
                    }
                    // Both silo extras are needed to tell the direction of the switch; a missing
                    // one ends handling.
                    if (siloType == null || previousSiloType == null) {
                        return;
                    }
                    if ("com.zalmevik.tv.videochat.social".equals(siloType)) {
                        return;
                    }
                    // From previous "OnDemand" to current settings the branch is "leaving
                    // on-demand"; on the device type checked in needNotReleasePlayer that target
                    // keeps the player, and otherwise onSiloChangeToOther stops it.
                    if (packageName.equals(siloType) && !packageName.equals(previousSiloType)) {
                        // 从非点播silo切换到点播
                        onSiloChangeToVod();
                    } else if (!packageName.equals(siloType) && packageName.equals(previousSiloType)) {
                        // 从点播切换到其他silo
                        if (needNotReleasePlayer(siloType)) {
                            return;
                        }
                        onSiloChangeToOther();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "receive siloChange exception", e);
                    e.printStackTrace();
                }

            }
        }
    }

    private boolean needNotReleasePlayer(String siloType) {   //Vidaa6 上弹出这些 silo 时不释放播放器
        if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            if (ANDROID_TV_SETTINGS.equals(siloType) || "com.zalmevik.horizontalassistantmenu".equals(siloType)) {
                return true;
            }
        }
        return false;
    }

    private void onSiloChangeToVod() {
    }

    protected void onSiloChangeToOther() {
        // Leaving the on-demand silo stops the small video.
        LogUtil.i(TAG, "onSiloChangeToOther");
        stopAlbumVideo();
    }
}
