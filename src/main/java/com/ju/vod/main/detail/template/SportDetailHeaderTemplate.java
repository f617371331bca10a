/*
 * Builds the header of a sports detail page for a D-pad driven screen. The header holds a video
 * frame that is attached to a separate root view, a team score card, a row of action buttons
 * (watch, appointment, VIP entry, single pay, match data), a VIP activity poster, live-room tabs
 * and highlight or playback tabs. A presenter injected through setISportDetailPresenter supplies
 * the data and carries out pay, play and logging, and many methods skip their work while it is
 * null. updateHeader is the main entry: it stores the tile detail, then shows, hides and focuses
 * each part according to liveState, fee and purchase state. The video frame switches between a
 * medium frame and full screen or picture-in-picture, hiding the rest of the page and pausing
 * exposure tracing while enlarged.
 */
package com.ju.vod.main.detail.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.control.button.JuButton;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.special.RoundedImageView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.round.CornerManager;
import com.ju.view.tip.JuTipView;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.ui.GradualColor;
import com.ju.vod.main.detail.ui.GradualColorBottom;
import com.ju.vod.main.detail.ui.entity.SportDetailHeadBean;
import com.ju.vod.main.detail.ui.view.SportGameInfoView;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposeBtnLinearLayout;
import com.ju.vod.main.detail.vod.exposeLayput.VodExposeLinearLayout;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.MatchDetailDialog;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.SportBasketMatchDialog;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportMatchAiPredictView;
import com.ju.vod.main.detail.widget.sportdetail.module.SportDetailTabItem;
import com.ju.vod.main.detail.widget.sportdetail.module.SportLiveRoomInfo;
import com.ju.vod.main.detail.widget.sportdetail.view.SinglePayButton;
import com.ju.vod.main.detail.widget.sportdetail.view.SportLiveRoomView;
import com.ju.vod.main.detail.widget.sportdetail.view.SportVideoView;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * RelativeLayout that is its own click, focus and key listener for every header button, and the
 * callback target for series clicks, tab focus and live-room events, so all child events meet in
 * one object that shares the fields below.
 */
public class SportDetailHeaderTemplate extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener,
                                                                         View.OnKeyListener, ISportDetailContract.IHeaderView,
                                                                         ISportDetailContract.OnSeriesItemSelectedListener,
                                                                         ISportDetailContract.OnSeriesItemClickListener,
                                                                         SportLiveRoomView.SportLiveRoomCallBack, ISportDetailContract.OnTabSelectedListener {

    private static final String TAG = "SportDetailHeaderTemplate";

    private boolean hasAdd = false;

    /**
     * Null until setISportDetailPresenter runs; handlers check it before use, while a few paths
     * such as updateHeader, reportBtnExposure and updateVipPayData dereference it directly and so
     * need it set first.
     */
    private ISportDetailContract.ISportDetailPresenter mISportDetailPresenter;

    /**
     * Its bottom margin is toggled by setConstraintLayoutBottom: zero while a live-room or tab
     * strip sits below it, dimen_24 once both strips are gone.
     */
    private ConstraintLayout mConstraintLayout;

    /**
     * Made focusable and asked for focus in initView so it takes the first focus; once it gains
     * focus, onFocusChange clears its focusable flag, and nothing in this class sets it back.
     */
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * Created in code rather than inflated, and placed into mRootView instead of this layout, so
     * its size and margins are RelativeLayout params of that root, set by setMediumSize and
     * showFullScreenVideo.
     */
    private VideoFrameLayoutContainer mVideoContainer;

    /** 我要看按钮容器 */
    private View mLLFullScreenContainer;

    /** 预约按钮容器 */
    private View mLLAppointmentContainer;

    /** VIP 入口外部容器 */
    private View mLLBuyContainer;

    /** VIP 活动条入口 */
    private VodExposeBtnLinearLayout mLayoutBtnVIPActivity;

    /** VIP 文字入口 */
    private JuButton mBuyButton;

    /** 预约按钮 */
    private JuButton mTextViewAppoint;

    /** 全屏按钮 */
    private JuButton mTextViewFullScreen;

    /**
     * Data
     */
    private Context mContext;
    /**
     * Click type passed with button reports: "0" watch, "1" VIP entry, "2" single pay, "3" VIP
     * activity, "5" appointment, "6" match data; it keeps the value of the latest click.
     */
    private String mBtnType;
    /**
     * Pixel size of dimen_60, read once in the constructor; used as the VIP icon height and as its
     * width when the image has no usable size.
     */
    private int mDimen60;

    /**
     * Tip shown under the VIP entry with the expiry date; built once in initPopWindow and shown by
     * mShowSubTitleRunnable.
     */
    private JuTipView mValidityPopupWindow;
    private TextView mPopSubTextView;
    private Handler mUiHandler;
    /**
     * Expiry text from updatePackageDateView; the tip is shown only while it is non-empty.
     */
    private String mVipDate;
    /**
     * Logo URL from the latest VipPayDataInfo; it feeds the VIP button icon and the content params
     * of VIP logs, and stays at its last value when later data is null.
     */
    private String mVipLogoUrl = "";

    /**
     * Host that receives mVideoContainer; only a RelativeLayout is used, any other type leaves the
     * container unattached.
     */
    private View mRootView;

    /**
     * Tab view that last gained focus; onRequestFocusInDescendants sends focus back to it, and a
     * D-pad down from the tab strip clears it.
     */
    private View lastFocusView;
    private long mStartTime;
    /**
     * Mirrors the watch button's visibility; when false a click on it shows a toast instead of
     * switching to full screen.
     */
    private boolean showFullScreenButton;
    /**
     * Tile detail from the last updateHeader; updateCompetitionInfo writes the new liveState and
     * team scores into this same object.
     */
    private ResponseSportDetailBean.TileDetailBean mTileDetail;

    /** 赛程数据 */
    private VodExposeLinearLayout mllSportFunction;
    private JuButton mTvMatchDetail;
    /**
     * Shown in place of mTvMatchDetail when the predict tab is on; the visibility of
     * mTvMatchDetail is what hasPredictTab and dealMatchDetailBtnClick read.
     */
    private SportMatchAiPredictView mMatchAiPredictView;
    private View mLLMatchDetailContainer;
    /**
     * Last match dialog opened; its concrete type follows mTileDetail.sportType, and
     * onLoginActivityResult casts it by the same rule.
     */
    private AbstractVoiceDialog mMatchDetailDialog;

    /** 体育外层视图控件 */
    private GradualColor mGradualColorView;
    /**
     * Injected through setGradualColorBottomView and null before that, so every use checks it.
     */
    private GradualColorBottom mGradualColorBottomView;
    private SportVideoView mSportVideoView;
    /**
     * Built once by loadTabMapView; later calls find it non-null and change nothing, while
     * removeRecommendTab edits it in place.
     */
    private List<SportDetailTabItem> mTabList;
    private SportLiveRoomView mSportLiveRoomView;
    private SinglePayButton mSinglePayButton;
    /**
     * 整体数据获取后的统一前置播放逻辑
     */
    private SportDetailHeadBean mSportDetailHeadBean;

    /** 赛事比分数据 */
    private SportGameInfoView mSportGameInfoView;
    /**
     * The two VIP activity poster URLs; vipEnterPoster picks between them by the entry's focus.
     */
    private String mVIPEnterNotFocusPoster;
    private String mVIPEnterFocusPoster;
    private RoundedImageView mVIPEnterPosterIv;
    /**
     * URL last handed to the image loader, kept so a focus change that resolves to the same poster
     * does not reload it.
     */
    private String mVipPosterpic;
    /** -1：下线  0：无  1：H5 投放  2：方案投放 */
    private int mPostState;
    /**
     * H5 address saved with mPostState 1 and used for its exposure log.
     */
    private String mH5UrlPost;
    /**
     * Lets the appointment button take focus only the first time it turns visible.
     */
    private boolean isFirstShowAppoint = true;
    /**
     * Saved by showMatchDetailButton and handed to the match dialog.
     */
    private TileShowBean mTileShowBean;

    public SportDetailHeaderTemplate(Context context) {
        this(context, null);
    }

    /**
     * Passes -1 as defStyleAttr to the three-argument constructor.
     */
    public SportDetailHeaderTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The handler uses the main looper, so the tip and delayed exposure runnables run on the UI
     * thread; initView inflates before any setter can run, so every view field exists before the
     * presenter arrives.
     */
    public SportDetailHeaderTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mUiHandler = new Handler(Looper.getMainLooper());
        mDimen60 = getResources().getDimensionPixelSize(com.ju.vod.imp.R.dimen.dimen_60);
        initView(context);
    }

    /**
     * Also hands the presenter to the video container; updateHeader calls the presenter without a
     * check, so this must run first.
     */
    public void setISportDetailPresenter(ISportDetailContract.ISportDetailPresenter presenter) {
        mISportDetailPresenter = presenter;
        if (mVideoContainer != null) {
            mVideoContainer.setPresenter(mISportDetailPresenter);
        }
    }

    /**
     * Inflates the layout, looks up the views, wires listeners and builds the video container; at
     * this point no presenter or head bean exists, so the setMediumSize call inside only sizes the
     * container.
     */
    private void initView(Context context) {
        // Lets children, such as buttons scaled on focus, draw past their own and this layout's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Descendants get the first chance at focus; onRequestFocusInDescendants below steers
        // which one.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        LayoutInflater.from(context).inflate(com.ju.vod.imp.R.layout.vod_imp_view_layout_sport_video_detail_header, this, true);

        mConstraintLayout = findViewById(com.ju.vod.imp.R.id.constraintLayout);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(com.ju.vod.imp.R.id.horizontalscrollview);
        mHorizontalScrollView.setFocusable(true);
        mHorizontalScrollView.requestFocus();
        LogUtil.i(TAG, "initView lowMemoryConfiguration:", DeviceAbility.INFO.isLowMemoryConfiguration());
        mLayoutBtnVIPActivity = findViewById(com.ju.vod.imp.R.id.layout_btn_vip_activity);
        AnimationDrawHelper animationHelper = mLayoutBtnVIPActivity.getAnimationHelper();
        VodFocusAnimationFactory.setDetailActivityConfig(mContext,animationHelper);
        mVIPEnterPosterIv = findViewById(com.ju.vod.imp.R.id.image_vip_enter_poster);

        mllSportFunction = findViewById(com.ju.vod.imp.R.id.ll_sport_function);
        mTextViewAppoint = findViewById(com.ju.vod.imp.R.id.detail_appoint_text);
        mTextViewFullScreen = findViewById(com.ju.vod.imp.R.id.detail_fullscreen_text);

        mMatchAiPredictView = findViewById(com.ju.vod.imp.R.id.sport_match_ai_predict_view);

        mSportVideoView = findViewById(com.ju.vod.imp.R.id.sport_video_view);

        mLLBuyContainer = findViewById(com.ju.vod.imp.R.id.sport_detail_vip_entry_btn);
        mBuyButton = findViewById(com.ju.vod.imp.R.id.detail_vip_entry_btn);

        mLLFullScreenContainer = findViewById(com.ju.vod.imp.R.id.sport_detail_watch_btn);
        mLLAppointmentContainer = findViewById(com.ju.vod.imp.R.id.sport_detail_appoint_btn);
        mLLMatchDetailContainer = findViewById(com.ju.vod.imp.R.id.sport_detail_matchDetail_btn);
        mTvMatchDetail = findViewById(com.ju.vod.imp.R.id.tv_match);

        // The score card is a wrapper around the inflated head-info view rather than a view found
        // by id.
        mSportGameInfoView = new SportGameInfoView(findViewById(com.ju.vod.imp.R.id.sport_video_detail_head_info));

        mSinglePayButton = (SinglePayButton) findViewById(com.ju.vod.imp.R.id.sport_detail_single_pay_btn);
        mSportLiveRoomView = (SportLiveRoomView) findViewById(com.ju.vod.imp.R.id.sport_live_room_view);

        // Product code "1" and type code "15017" are fixed here and handed to the container; the
        // same type code appears in this class's logs.
        mVideoContainer = new VideoFrameLayoutContainer(mContext);
        mVideoContainer.setProductCode("1");
        mVideoContainer.setTypeCode("15017");
        mVideoContainer.setSport(true);

        // No head bean or presenter exists yet, so only layout params and the small-screen size
        // are applied and the root-view toggles are skipped.
        setMediumSize();//默认以小屏加载

        mLLFullScreenContainer.setOnClickListener(this);
        mLLBuyContainer.setOnClickListener(this);

        mLLBuyContainer.setOnFocusChangeListener(this);

        mLLAppointmentContainer.setOnClickListener(this);
        mLLMatchDetailContainer.setOnClickListener(this);

        mLLFullScreenContainer.setOnKeyListener(this);
        mLLBuyContainer.setOnKeyListener(this);
        mLLAppointmentContainer.setOnKeyListener(this);
        mLayoutBtnVIPActivity.setOnKeyListener(this);
        mLLMatchDetailContainer.setOnKeyListener(this);
        mSinglePayButton.setOnKeyListener(this);

        mLayoutBtnVIPActivity.setOnClickListener(this);
        mLayoutBtnVIPActivity.setOnFocusChangeListener(this);

        mSinglePayButton.setOnClickListener(this);
        mSinglePayButton.setOnFocusChangeListener(this);

        // Lets onKey route left and right presses inside the team card.
        mSportGameInfoView.setOnKeyListener(this);
        // 防止滑动区域里面子view直接拿到焦点
        mHorizontalScrollView.setOnFocusChangeListener(this);

        // These five containers form the action row; onKeyDPADRight uses this list to stop focus
        // moving from the row into the team card.
        mButtonList.add(mLLAppointmentContainer);
        mButtonList.add(mLLFullScreenContainer);
        mButtonList.add(mLLBuyContainer);
        mButtonList.add(mSinglePayButton);
        mButtonList.add(mLLMatchDetailContainer);

        initPopWindow();

        // Inner buttons lose focus, click and hover so the outer containers own focus and clicks
        // and receive the listeners set above.
        setChildbuttonNoFocus(mBuyButton);
        setChildbuttonNoFocus(mTextViewAppoint);
        setChildbuttonNoFocus(mTvMatchDetail);
        setChildbuttonNoFocus(mTextViewFullScreen);

        // Hover support is bound on the six focusable entries only, matching the views that carry
        // listeners.
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnVIPActivity);
        JuHoverHelper.bindHoverEventOnView(mContext, mLLAppointmentContainer);
        JuHoverHelper.bindHoverEventOnView(mContext, mLLFullScreenContainer);
        JuHoverHelper.bindHoverEventOnView(mContext, mLLBuyContainer);
        JuHoverHelper.bindHoverEventOnView(mContext, mSinglePayButton);
        JuHoverHelper.bindHoverEventOnView(mContext, mLLMatchDetailContainer);
    }

    /**
     * Does nothing for a null view.
     */
    private void setChildbuttonNoFocus(View view){
        if (view != null) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setClickable(false);
            view.setOnHoverListener(null);
        }
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Consumes a left move only when widget pro is supported, the context is an Activity, a
        // view is focused and the children did not handle the move; in that case widget pro is
        // revoked and true is returned. Every other case returns false.
        if (WidgetProHelper.isSupportWidgetPro()
                && mContext instanceof Activity && !super.dispatchUnhandledMove(focused, direction)
                && focused != null && direction == View.FOCUS_LEFT) {
            WidgetProHelper.revokeWidgetPro(mContext);
            return true;
        }
        return false;
    }

    public View getLLFullScreenContainer() {
        return mLLFullScreenContainer;
    }

    /**
     * Attaches the video container at once; call it after the constructor so the container already
     * exists.
     */
    public void setRootView(View rootView) {
        mRootView = rootView;
        initVideoContainer();
    }

    /**
     * Index 0 puts the container first among the root's children, so it draws under them; medium
     * size is re-applied because the params must now belong to that RelativeLayout root.
     */
    public void initVideoContainer() {
        LogUtil.i(TAG, "initVideoContainer");
        if (mRootView instanceof RelativeLayout) {
            ((RelativeLayout) mRootView).addView(mVideoContainer, 0);
            mVideoContainer.addPostShadeView();
            setMediumSize();
        }
    }

    public void removeVideoContainer() {
        if (mRootView instanceof RelativeLayout) {
            ((RelativeLayout) mRootView).removeView(mVideoContainer);
        }
    }

    /**
     * Bottom gradient color always comes from backgroundInfo. For the top-left, an image URL wins;
     * without one the color is painted and no load starts; if the load fails the color is used as
     * well. Nothing changes when the presenter or background info is missing.
     */
    public void initDetailBackground() {
        ResponseSportDetailBean.TileDetailBean tileDetailBean = null;

        if (mISportDetailPresenter != null) {
            tileDetailBean = mISportDetailPresenter.getContentDetail();
        }

        if (tileDetailBean != null && tileDetailBean.backgroundInfo != null) {
            if (mGradualColorBottomView != null) {
                mGradualColorBottomView.setPaintColor(tileDetailBean.backgroundInfo.bigIpBgColorBottom);
            }

            final String bigIpBgImageTopLeft = tileDetailBean.backgroundInfo.bigIpBgImageTopLeft;
            final String bigIpBgColorTopLeft = tileDetailBean.backgroundInfo.bigIpBgColorTopLeft;
            if (TextUtils.isEmpty(bigIpBgImageTopLeft)) {
                if (mGradualColorView != null) {
                    mGradualColorView.setPaintColor(bigIpBgColorTopLeft);
                }
                return;
            }

            // -1 is passed as the placeholder resource to the image loader.
            GlideUtils.loadImageWithTarget(mContext, bigIpBgImageTopLeft, -1, new ICustomTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (mGradualColorView != null) {
                        // Paint is reset before the image is set as background, so the color
                        // gradient does not stay on top.
                        mGradualColorView.resetPaint();
                        mGradualColorView.setBackground(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (mGradualColorView != null) {
                        mGradualColorView.setPaintColor(bigIpBgColorTopLeft);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    public boolean isVideoFullScreen() {
        if (mVideoContainer != null) {
            return mVideoContainer.isFullScreen();
        }
        return false;
    }

    /**
     * Example: the frame becomes dimen_1312 by dimen_738 with a dimen_608 left margin and default
     * top margin 0. In picture-in-picture mode it hands off to showFullScreenVideo instead.
     */
    public void setMediumSize() {
        /**
         * 整体数据获取后的统一前置播放逻辑如果是画中画，则不需要设置小屏
         */
        if (mSportDetailHeadBean != null && mSportDetailHeadBean.isPIP()) {
            showFullScreenVideo();
            return;
        }

        if (mVideoContainer != null) {

            // Captured before setDetailSmallScreen runs, so the full-screen check below sees the
            // status from before this call.
            StatusManager.ScreenStatus screenStatus = getVideoScreenStatus();

            LogUtil.i(TAG, "setMediumSize()");

            int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1312);
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_738);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.leftMargin = getResources().getDimensionPixelOffset(com.ju.vod.imp.R.dimen.dimen_608);
            LogUtil.i(TAG, "setMediumSize() top=", layoutParams.topMargin);

            mVideoContainer.setLayoutParams(layoutParams);
            mVideoContainer.setDetailSmallScreen(width, height);
            mVideoContainer.hideNewMenuView();

            // 统一处理 UI 结构
            if (mISportDetailPresenter != null) {
                // Restores what showFullScreenVideo hid; the root view comes from the presenter,
                // so the page stays hidden if the presenter is missing.
                mISportDetailPresenter.getRootVerticalView().setVisibility(View.VISIBLE);
                if (mGradualColorBottomView != null) {
                    mGradualColorBottomView.setVisibility(View.VISIBLE);
                }
                if (mGradualColorView != null) {
                    mGradualColorView.setVisibility(View.VISIBLE);
                }
            }

            // Only when coming back from full screen does the presenter refresh single-pay data
            // and exposure tracing restart, which showFullScreenVideo had stopped.
            if (screenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                // 从大屏切到小屏的时候，需要更新状态
                LogUtil.d(TAG, "setMediumSize startTrace()");
                if (mISportDetailPresenter != null) {
                    mISportDetailPresenter.updateSingleDataMediumSize();
                }
                startTrace();
            }
        }
    }


    /**
     * Sizes the frame to dimen_1920 by dimen_1080 at the top-left corner, or to dimen_560 by
     * dimen_319 in picture-in-picture, then stops exposure tracing and hides the page content and
     * gradients behind it.
     */
    public void showFullScreenVideo() {
        if (mVideoContainer != null) {
            int width = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);

            LogUtil.d(TAG, "showFullScreenVideo pip=", mSportDetailHeadBean != null && mSportDetailHeadBean.isPIP());
            if (mSportDetailHeadBean != null && mSportDetailHeadBean.isPIP()) {
                width = getResources().getDimensionPixelOffset(R.dimen.dimen_560);
                height = getResources().getDimensionPixelOffset(R.dimen.dimen_319);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;

            mVideoContainer.setLayoutParams(layoutParams);

            if (mSportDetailHeadBean != null && mSportDetailHeadBean.isPIP()) {
                mVideoContainer.setPIPSmallScreen(width, height);
            } else {
                mVideoContainer.setFullScreen(width, height);
            }

            stopTrace();

            // The page and the post shade are hidden only with a presenter, since the root view
            // comes from it.
            if (mISportDetailPresenter != null) {
                mISportDetailPresenter.getRootVerticalView().setVisibility(View.INVISIBLE);
                if (mGradualColorBottomView != null) {
                    mGradualColorBottomView.setVisibility(View.INVISIBLE);
                }
                if (mGradualColorView != null) {
                    mGradualColorView.setVisibility(View.INVISIBLE);
                }
                mVideoContainer.showPostShadeView(false);
            }
        }
    }

    /**
     * Needs an Activity context and a presenter; it traces the same root view that stopTrace
     * releases.
     */
    public void startTrace() {
        if (mContext instanceof Activity) {
            if (mISportDetailPresenter != null) {
                ExposureManager.startTrace((Activity) mContext, mISportDetailPresenter.getRootVerticalView());
            }
        }
    }

    public void stopTrace() {
        if (mContext instanceof Activity) {
            if (mISportDetailPresenter != null) {
                ExposureManager.stopTrace((Activity) mContext, mISportDetailPresenter.getRootVerticalView());
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks are dropped until the presenter is set.
        if (mISportDetailPresenter == null) {
            return;
        }

        int i = v.getId();
        // Watch and appointment fall through to the shared reportBtnEvent at the end; pay,
        // activity and match-data clicks return early after their own reports.
        if (i == com.ju.vod.imp.R.id.sport_detail_watch_btn) {
            mBtnType = "0";
            onClickFullScreen(v);

        } else if (i == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn || i == com.ju.vod.imp.R.id.sport_detail_single_pay_btn) {
            // 立即订购
            // 如果是 VIP 入口/单片支付 按钮
            String purchase = getStringRes(i == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn ? com.ju.vod.imp.R.string
                .vod_imp_detail_vip_btn : com.ju.vod.imp.R.string.vod_imp_detail_single_vip_btn);
            // The two pay entries differ only in label, click type and order type (9 for VIP
            // entry, 10 for single pay); both go through startPay with entry kind 0.
            mBtnType = i == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn ? "1" : "2";
            int orderType = i == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn ? 9 : 10;
			mISportDetailPresenter.startPay(mISportDetailPresenter.getPayEntryParams(0, purchase), purchase, v, orderType);
            // 埋点
            mISportDetailPresenter.sportDetailClickReport(purchase);

            return;

        } else if (i == com.ju.vod.imp.R.id.layout_btn_vip_activity) { // VIP 活动条入口
            mBtnType = "3";
            onClickVIPActivity(v);
            return;

        } else if (i == com.ju.vod.imp.R.id.sport_detail_appoint_btn) {
            mBtnType = "5";
            mISportDetailPresenter.startAppointmentQrCodeActivity();
        } else if (i == R.id.sport_detail_matchDetail_btn) {
            dealMatchDetailBtnClick(v);
            return;
        }

        // 埋点
        mISportDetailPresenter.reportBtnEvent(v, getClickLogTitle(i), mBtnType);
    }

    /**
     * Joins the logo URL with the current button label; returns an empty string when the label is
     * missing.
     */
    public String getVipContentParams() {
        if (mBuyButton == null || mBuyButton.getText() == null) {
            LogUtil.e(TAG, "mBuyButton == null || mBuyButton.getText() == null");
            return "";
        }
        return VodLogReportUtils.getContentParam(mVipLogoUrl, mBuyButton.getText().toString());
    }

    /**
     * Uses an empty logo and the main text followed by the subtext.
     */
    public String getSingleContentParams() {
        if (mSinglePayButton == null) {
            LogUtil.e(TAG, "mSinglePayButton is null");
            return "";
        }
        return VodLogReportUtils.getContentParam("", mSinglePayButton.getMainText() + mSinglePayButton.getSubtext());
    }

    /**
     * Opens the football dialog for sportType 1 and the basketball dialog for sportType 2 when the
     * context is an Activity; other types open nothing. The predict flag is true while the plain
     * match text is hidden. The click is reported in every case, even without tile detail.
     */
    private void dealMatchDetailBtnClick(View view) {
        mBtnType = "6";
        if (mTileDetail != null) {
            boolean isPredictTab = mTvMatchDetail.getVisibility() != View.VISIBLE;
            if (mTileDetail.sportType == 1) {
                mMatchDetailDialog = new MatchDetailDialog((Activity) getContext());
                ((MatchDetailDialog) mMatchDetailDialog).setLastDetailData(mTileDetail, mTileShowBean, isPredictTab);
                ((MatchDetailDialog) mMatchDetailDialog).safeShow();
            } else if (mTileDetail.sportType == 2
                       && (getContext() instanceof Activity)) {
                mMatchDetailDialog = new SportBasketMatchDialog((Activity) getContext());
                ((SportBasketMatchDialog) mMatchDetailDialog).setLastDetailData(mTileDetail, mTileShowBean, isPredictTab);
                ((SportBasketMatchDialog) mMatchDetailDialog).safeShow();
            }
        }
        mISportDetailPresenter.reportMatchDetailBtnEvent(view, "-1", "98133", mBtnType);
    }

    /**
     * True while the text label is hidden, which showMatchDetailButton does only in predict mode.
     */
    public boolean hasPredictTab() {
        return mTvMatchDetail != null && mTvMatchDetail.getVisibility() != View.VISIBLE;
    }

    /**
     * Source code 4 is passed to the full-screen switch; the toast lasts 2000 ms.
     */
    private void onClickFullScreen(View view) {
        if (showFullScreenButton) {
            mISportDetailPresenter.changeToFullScreenPlay(view, 4);
        } else {
            JuToast.showToast(JuApplication.sContext, com.ju.vod.imp.R.string.vod_imp_sport_no_start, 2000);
        }
    }

    /**
     * Three ids map to fixed labels; VIP entry and appointment use their current button text, so
     * the log carries what the user sees; an unknown id or empty text gives "".
     */
    private String getClickLogTitle(int resourceId) {
        String title = "";
        if (resourceId == com.ju.vod.imp.R.id.sport_detail_matchDetail_btn) {
            title = "赛况数据";
        } else if (resourceId == com.ju.vod.imp.R.id.sport_detail_watch_btn) {
            title = "全屏播放";
        } else if (resourceId == com.ju.vod.imp.R.id.sport_detail_single_pay_btn) {
            title = "付费单片";
        } else if (resourceId == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn) {
            if (mBuyButton != null) {
                CharSequence text = mBuyButton.getText();
                if (!TextUtils.isEmpty(text)) {
                    title = text.toString();
                }
            }
        } else if (resourceId == com.ju.vod.imp.R.id.sport_detail_appoint_btn) {
            if (mTextViewAppoint != null) {
                CharSequence text = mTextViewAppoint.getText();
                if (!TextUtils.isEmpty(text)) {
                    title = text.toString();
                }
            }
        }

        LogUtil.d(TAG, "getClickLogTitle title:", title);
        return title;
    }

    /**
     * Branches on the view id; every report is posted with v.post, so it runs after this callback
     * has returned.
     */
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        int id = v.getId();
        if (id == com.ju.vod.imp.R.id.sport_detail_vip_entry_btn) {
            if (mBuyButton != null) {

                // Selected state plus MARQUEE scrolls a long label while focused; a repeat limit
                // of -1 repeats the marquee without end; END restores truncation on blur.
                mBuyButton.setSelected(hasFocus);
                mBuyButton.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);

                if (hasFocus) {
                    mBuyButton.setMarqueeRepeatLimit(-1);

                    showPopSubTitle();
                    //VIP快速续费入口埋点
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            LogElementBean elementBean = new LogElementBean("VIP", v, "vip_renew_ele");
                            String commonParams = mISportDetailPresenter.getCommonParams(-1);
                            VodLogReportUtils.reportElementFocusLog202005(elementBean, "15017", mISportDetailPresenter.getId(),
                                                        "1010", mISportDetailPresenter.getVipId(),
                                                        getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip_btn), commonParams);
                        }
                    });

                } else {
                    dismissPopSubTitle();
                }
            }
        } else if (id == com.ju.vod.imp.R.id.layout_btn_vip_activity) {
            // Runs on both gain and loss of focus, because vipEnterPoster reads the entry's
            // current focus to choose the poster.
            setVipPoster(vipEnterPoster());
            if (hasFocus) {
                ISportDetailContract.ISportDetailPresenter presenter = mISportDetailPresenter;
                if (presenter == null) {
                    LogUtil.e(TAG, "mISportDetailPresenter == null");
                    return;
                }
                // An H5-capable coupon from pay strategy 2 is logged with its h5Addr; otherwise
                // the VIP id is logged, matching the two paths of onClickVIPActivity.
                MarketCouponInfo.DataInfo dataInfo = presenter.getPayStrategy(2);
                final String resourceId = mISportDetailPresenter.getId();
                final String commonParams = mISportDetailPresenter.getCommonParams(-1);
                final MarketCouponInfo.DataInfo finalDataInfo = dataInfo;
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        LogElementBean tElementBean = new LogElementBean("VIP", v, "vip_operate_ele");
                        if (finalDataInfo != null && ContentDetailUtils.isCanJumpH5Pay(finalDataInfo)) {
                            VodLogReportUtils.reportElementFocusLog202005(tElementBean, "15017",
                                                        resourceId,
                                                        "8027", finalDataInfo.h5Addr,
                                                        ResourceUtils.getString(com.ju.vod.imp.R.string.vod_imp_tv_h5_pay),
                                                        commonParams);
                        } else {
                            VodLogReportUtils.reportElementFocusLog202005(tElementBean, "15017",
                                                        resourceId,
                                                        "1010", mISportDetailPresenter.getVipId(),
                                                        ResourceUtils.getString(com.ju.vod.imp.R.string.vod_imp_detail_vip_ad),
                                                        commonParams);
                        }
                    }
                });

            }
        } else if (hasFocus && id == com.ju.vod.imp.R.id.horizontalscrollview) {
            // 防止滑动区域里面子view直接拿到焦点
            mHorizontalScrollView.setFocusable(false);
        } else if (hasFocus && id == R.id.sport_detail_single_pay_btn){
            //单片购买入口埋点
            v.post(new Runnable() {
                @Override
                public void run() {
                    LogElementBean elementBean = new LogElementBean("VIP", v, "single_buy_ele");
                    String commonParams = mISportDetailPresenter.getCommonParams(-1);
                    VodLogReportUtils.reportElementFocusLog202005(elementBean, "15017", mISportDetailPresenter.getId(),
                                                "98111", mISportDetailPresenter.getId(),
                                                getStringRes(R.string.vod_imp_detail_single_vip_btn), commonParams);
                }
            });
        }
    }

    public void hideSingleValidityDate() {
        if (mVideoContainer != null) {
            mVideoContainer.hideSingleValidityDate();
        }
    }

    public View getLlBuyContainer() {
        return mLLBuyContainer;
    }

    public View getSingleBuyButton() {
        return mSinglePayButton;
    }

    /**
     * Returns false without a presenter, so the header then acts as if the content is not bought.
     */
    private boolean isBought() {
        if (mISportDetailPresenter == null) {
            return false;
        }
        return mISportDetailPresenter.isBuyedResource();
    }

    /**
     * Returns false without a presenter, so the header then treats the content as free.
     */
    private boolean isFee() {
        if (mISportDetailPresenter == null) {
            return false;
        }
        return mISportDetailPresenter.isDetailFee();
    }

    /**
     * Removing the pending runnable first keeps a delayed show from reopening the tip after it was
     * dismissed.
     */
    private void dismissPopSubTitle() {
        mUiHandler.removeCallbacks(mShowSubTitleRunnable);
        if (mPopSubTextView != null) {
            mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
            mPopSubTextView.setSelected(false);
        }

        if (mValidityPopupWindow != null && mValidityPopupWindow.isShowing()) {
            mValidityPopupWindow.dismiss();
        }
    }

    /**
     * Each call first drops any pending show, so fast focus moves leave at most one runnable
     * waiting; content that is not bought never gets the tip.
     */
    private void showPopSubTitle() {
        mUiHandler.removeCallbacks(mShowSubTitleRunnable);
        if (isBought()) {
            // 有焦点稍后展示副标题，防止按键滑动不断弹出
            mUiHandler.postDelayed(mShowSubTitleRunnable, 250);
        }
    }

    /**
     * Text width is capped at dimen_470; mPopSubTextView is the tip's own text view, filled later
     * by the show runnable.
     */
    private void initPopWindow() {
        LogUtil.i(TAG, "SportDetailHeaderTemplate initPopWindow: JuTipView");
        mValidityPopupWindow = new JuTipView(mContext);
        mValidityPopupWindow.setMaxTextWidth(getResources().getDimensionPixelSize(R.dimen.dimen_470));
        mPopSubTextView = mValidityPopupWindow.getTextView(mContext);

    }

    /**
     * Skipped in full screen, without a date, or while the tip is already showing. The offset is
     * half the width change caused by scaling: width 200 px at scale 1.1 gives (int)(200 * 0.1) /
     * 2 = 10 px; the abs value makes a scale of 0.9 give the same 10 px.
     */
    private final Runnable mShowSubTitleRunnable = new Runnable() {

        @Override
        public void run() {
            if (isVideoFullScreen()) {
                return;
            }

            if (mPopSubTextView != null && !TextUtils.isEmpty(mVipDate) && mValidityPopupWindow != null
                && !mValidityPopupWindow.isShowing() && mLLBuyContainer != null) {
                mPopSubTextView.setText(String.format("%s 到期", mVipDate));
                float scaleX = mLLBuyContainer.getScaleX();
                int viewWith = mLLBuyContainer.getWidth();
                // 缩放后宽度变化量的一半
                int xOffset = (int) (viewWith * Math.abs(scaleX - 1.0f)) / 2;

                // 提示框与 View 底部的距离
                int heightOffset = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_20);
                LogUtil.d(TAG, "computing xOffset: ", "viewWith: ", viewWith, " viewScaleX: ", scaleX, " result: ",
                          xOffset);
                mValidityPopupWindow.showByAnchor(mLLBuyContainer, mPopSubTextView.getText(), Gravity.BOTTOM,
                                                  xOffset, heightOffset);
            }
        }
    };

    /**
     * Declared below the constructor, but field initializers run before the constructor body, so
     * initView can already fill it.
     */
    private final List<View> mButtonList = new LinkedList<>();

    /**
     * The H5 route is tried first. Otherwise the pay dialog opens only if at least one of the two
     * poster images is set, the same rule that makes mPostState 2; without them the click does
     * nothing.
     */
    private void onClickVIPActivity(final View view) {
        MarketCouponInfo.DataInfo mWillPayCouponInfo = null;
        if (mISportDetailPresenter != null) {
            mWillPayCouponInfo = mISportDetailPresenter.getPayStrategy(2);
        }

        if (jumpH5Pay(view, mWillPayCouponInfo)) {
            return;
        }

        VipPayDataInfo vipPayDataInfo = null;
        if (mISportDetailPresenter != null) {
            vipPayDataInfo = mISportDetailPresenter.getVipPayDataInfo();
        }

        // vipPayDataInfo is only filled when the presenter exists, so the presenter is set inside
        // this branch.
        if (vipPayDataInfo != null && (!TextUtils.isEmpty(vipPayDataInfo.detailBottomFocusImageV8)
                                       || !TextUtils.isEmpty(vipPayDataInfo.detailBottomImageV8))) {
            mISportDetailPresenter.sportDetailClickReport(5, getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip_ad));
            mISportDetailPresenter.startPayDialog(
                    mISportDetailPresenter.getPayEntryParams(2, getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip_ad), 5),
                    vipPayDataInfo, getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip_ad), view, 5);
        }
    }

    /**
     * 处理H5跳转新的支付入口
     */
    private boolean jumpH5Pay(final View view, final MarketCouponInfo.DataInfo willPayCouponInfo) {
        // Returns true when it took over the click: it opens the BosTool route with the H5 address
        // and pay params, then reports the button with the current poster. A null coupon or one
        // that cannot jump to H5 returns false.
        if (willPayCouponInfo == null) {
            return false;
        }
        if (ContentDetailUtils.isCanJumpH5Pay(willPayCouponInfo)) {
            //H5跳转支付，复用现有方式
            String payEntryParams = "";
            if (mISportDetailPresenter != null) {
                payEntryParams = mISportDetailPresenter.getH5PayEntryParams(willPayCouponInfo.h5Addr);
            }
            JuUriRequest request = new JuUriRequest(mContext, "Common", "/Common/BosTool");
            request.putExtra("h5url", willPayCouponInfo.h5Addr);
            request.putExtra("payEntryParams", payEntryParams);
            request.start();
            String previousEvent = "-1";
            String objectId = "";
            if (mISportDetailPresenter != null) {
                objectId = mISportDetailPresenter.getId();
                previousEvent = mISportDetailPresenter.getPreviousRecInfo();
            }
            LogElementBean elementBean = new LogElementBean("VIP", view, "vip_operate_ele",
                                                            VodLogReportUtils.getContentParam(vipEnterPoster(), ""));
            VodLogReportUtils.reportButton_203000V2(Product.VOD, "8027",
                                                    willPayCouponInfo.h5Addr, "15017", objectId,
                                                    ResourceUtils.getString(R.string.vod_imp_tv_h5_pay), "-1", "1",
                                                    previousEvent, getBackgGroundPic(), elementBean);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the strip when there is no detail, no presenter, or the presenter reports the match
     * neither ended nor in playback. Tabs are added in order: 1 schedule recommendation, 2
     * collection, 3 playback.
     */
    public void loadTabMapView(ResponseSportDetailBean.TileDetailBean tileDetail) {
        if (tileDetail == null || mISportDetailPresenter == null || !mISportDetailPresenter.stateEndOrPlayBack()) {
            setTabVideoBottomFalse();
            mSportVideoView.setVisibility(View.GONE);
            return;
        }

        if (mTabList == null) {
            mTabList = new ArrayList<>();

            // 赛程推荐
            if (isCompetitionTab(tileDetail)) {
                SportDetailTabItem detailTabItem = new SportDetailTabItem("赛程推荐", 1);
                mTabList.add(detailTabItem);
            }
            // 精选集
            boolean hasCollection = tileDetail.collectionVideoTotal > 0;
            if (hasCollection) {
                SportDetailTabItem detailTabItem =
                        new SportDetailTabItem(getStringRes(com.ju.vod.imp.R.string.vod_imp_sport_collection), 2);
                mTabList.add(detailTabItem);
            }

            // 回放
            boolean hasPlayback = tileDetail.playbackVideoTotal > 0;
            if (hasPlayback) {
                SportDetailTabItem detailTabItem =
                        new SportDetailTabItem(getStringRes(com.ju.vod.imp.R.string.vod_imp_sport_playback), 3);
                mTabList.add(detailTabItem);
            }

            // Picks the first tab from the playing tab type, falling back through the others.
            // Example: a collection-type tab with no collection but some playback gives 3; any
            // other type gives 1.
            int tabId = 0;
            if (SportUtils.isShowCollection(mISportDetailPresenter.getIPlayingTabType())) {
                tabId = hasCollection ? 2 : hasPlayback ? 3 : 1;
            } else if (SportUtils.isShowPlayback(mISportDetailPresenter.getIPlayingTabType())) {
                tabId = hasPlayback ? 3 : hasCollection ? 2 : 1;
            } else {
                tabId = 1;
            }

            // The bottom margin is removed while the strip shows, and listeners and presenter are
            // set before addTabData so callbacks are wired when the tabs arrive.
            if (mTabList.size() > 0) {
                setConstraintLayoutBottom(true);
                mSportVideoView.setVisibility(View.VISIBLE);
                mSportVideoView.setOnSeriesItemClickListener(this);
                mSportVideoView.setPresenter(mISportDetailPresenter);
                mSportVideoView.setTabItemSelectedListener(this);
                mSportVideoView.addTabData(mTabList, tabId);
            } else {
                setTabVideoBottomFalse();
                mSportVideoView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isCompetitionTab(ResponseSportDetailBean.TileDetailBean tileDetailBean) {
        if (tileDetailBean == null) {
            return false;
        }
        // Needs both the competition flag 1 and liveState "4".
        return tileDetailBean.hasCompetitionTab == 1
               && TextUtils.equals(tileDetailBean.liveState, "4");
    }

    public void loadCompletitionView() {
        if (mSportVideoView != null) {
            mSportVideoView.updateCompetitionData();
        }
    }

    public void refreshCompetitionData() {
        if (mSportVideoView != null) {
            mSportVideoView.refreshCompetitionData();
        }
    }

    public void refreshFirstTabData(String tabType) {
        if (mSportVideoView != null) {
            mSportVideoView.refreshFirstTabData(tabType);
        }
    }

    /**
     * Forwards raw key events to the video container; false when there is no container.
     */
    public boolean onKey(KeyEvent event) {
        return mVideoContainer != null && mVideoContainer.onKeyEvent(event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        LogUtil.i(TAG, "onKey view=", view, "keyEvent=", keyEvent);
        // In picture-in-picture the header lets every key pass.
        if (mSportDetailHeadBean != null && mSportDetailHeadBean.isPIP()) {
            // 画中画大屏状态，不需要处理 Header 的按键逻辑
            LogUtil.i(TAG, "onKey isPIP=", mSportDetailHeadBean.isPIP());
            return false;
        }
        // Only ACTION_DOWN of right, down and left is handled; up events and other keys return
        // false and go on through normal dispatch.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onKeyDPADRight(view, keyCode);
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return onKeyDPADDown(view, keyCode);
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                return onKeyDPADLeft(view, keyCode);
            }
        }

        return false;
    }

    /**
     * Searches inside the enclosing VerticalGridView. Nothing below means a shake and a consumed
     * key. From the action row, focus goes to the live-room strip if visible, else to the tab
     * strip; any other case returns false for default navigation.
     */
    private boolean onKeyDPADDown(View view, int keycode) {
        View v = FocusFinder.getInstance().findNextFocus(getParentView(SportDetailHeaderTemplate.this), view,
                                                         View.FOCUS_DOWN);
        if (v == null) {
            // 已经是最后一个了
            UnifiedViewTool.shakeAnimation(view, keycode);
            return true;
        }

        // Leaving the tab strip downward forgets the remembered tab, so re-entry takes the default
        // focus.
        if (mSportVideoView != null && mSportVideoView.hasFocus()) {
            lastFocusView = null;
        }

        if (!isDownToView(view)) {
            return false;
        }

        if (mSportLiveRoomView != null && mSportLiveRoomView.getVisibility() == View.VISIBLE) {
            mSportLiveRoomView.requestItemFocus();
            return true;
        }

        if (mSportVideoView != null && mSportVideoView.getVisibility() == View.VISIBLE) {
            mSportVideoView.requestItemFocus();
            return true;
        }

        return false;
    }

    /**
     * The team card handles its own right moves. Otherwise the key is consumed with a shake when
     * nothing lies to the right, or when an action-row button would hand focus into the team card.
     */
    private boolean onKeyDPADRight(View view, int keycode) {
        if (mSportGameInfoView != null && mSportGameInfoView.hasFocus()) {
            mSportGameInfoView.onKeyDPADRight();
            return true;
        }

        View v = FocusFinder.getInstance().findNextFocus(getParentView(SportDetailHeaderTemplate.this), view,
                                                         View.FOCUS_RIGHT);
        if (v == null || (mButtonList.contains(view) && isTeamView(v))) {
            // 已经是最后一个了
            UnifiedViewTool.shakeAnimation(view, keycode);
            return true;
        }

        return false;
    }

    /**
     * Only the team card reacts to left; all other left moves return false.
     */
    private boolean onKeyDPADLeft(View view, int keycode) {
        if (mSportGameInfoView != null && mSportGameInfoView.hasFocus()) {
            mSportGameInfoView.onKeyDPADLeft();
            return true;
        }
        return false;
    }

    private boolean isTeamView(View view) {
        if (view == null || mSportGameInfoView == null) {
            return false;
        }

        return mSportGameInfoView.isTeamView(view);
    }

    /**
     * The same five action-row containers that initView puts in mButtonList.
     */
    public boolean isDownToView(View view) {
        return view.equals(mSinglePayButton)
               || view.equals(mLLMatchDetailContainer)
               || view.equals(mLLAppointmentContainer)
               || view.equals(mLLBuyContainer)
               || view.equals(mLLFullScreenContainer);
    }

    /**
     * Clears the remembered tab when the tab strip has focus, then always shakes and consumes the
     * key.
     */
    private boolean onKeyDPADUp(View view, int keycode) {
        if (mSportVideoView != null && mSportVideoView.hasFocus()) {
            lastFocusView = null;
        }

        // 没有上面的焦点了
        UnifiedViewTool.shakeAnimation(view, keycode);
        return true;
    }

    /**
     * Walks up the parent chain to the first VerticalGridView; this view must sit inside one.
     */
    public VerticalGridView getParentView(final View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof VerticalGridView) {
            return (VerticalGridView) parent;
        }

        return getParentView((View) parent);
    }

    @Override
    public void updateHeader(SportDetailHeadBean headBean, boolean needRefreshBottomView) {
        // The bean is stored even when null, while tile detail is only replaced when present; the
        // appointment, pay, VIP and focus steps below read these fields.
        mSportDetailHeadBean = headBean;
        if (headBean != null && headBean.getTileDetail() != null) {
            mTileDetail = headBean.getTileDetail();
            // 视频控件只设置一次，已存在时复用
            if (mVideoContainer.getVideoView() == null) {
                mVideoContainer.setVideoView(mISportDetailPresenter.getVodVideoView());
            }
            mStartTime = mTileDetail.startTime;

            // The watch button shows unless liveState is "1", and may take focus on this path.
            showFullScreenButton(!TextUtils.equals("1", mTileDetail.liveState), true);

            showCompetitionCard();
            loadLiveRoomView();
            loadTabMapView(mTileDetail);

            boolean pip = mSportDetailHeadBean.isPIP();

            LogUtil.d(TAG, "updateHeader isPIP:", pip);

            /**
             * 整体数据获取后的统一前置播放逻辑如果以画中画形式展示，则需要设置大屏全屏
             */
            if (pip) {
                showFullScreenVideo();
            }
        }
        // Resets the appointment label to not-appointed on every update and sets its visibility
        // from liveState.
        updateHeaderAppoint(false);

        showSinglePayButton(needRefreshBottomView);

        showVipButton();

        checkDefaultFocus();
    }

    /**
     * Uses the same sportType rule as dealMatchDetailBtnClick to decide which dialog to forward
     * to.
     */
    public void onLoginActivityResult() {
        if (mTileDetail == null || mMatchDetailDialog == null) {
            return;
        }

        if (mTileDetail.sportType == 1) {
            ((MatchDetailDialog) mMatchDetailDialog).onLoginActivityResult();
        } else if (mTileDetail.sportType == 2
                   && (getContext() instanceof Activity)) {
            ((SportBasketMatchDialog)mMatchDetailDialog).onLoginActivityResult();
        }
    }

    private void checkDefaultFocus() {
        // With liveState "1" the watch button is hidden and the appointment button handles focus.
        if (TextUtils.equals(mTileDetail.liveState, "1")) {
            return;
        }

        // Focus moves to the watch button only when the single-pay, VIP and watch buttons all lack
        // focus, so focus given by showVipButton or showFullScreenButton is kept.
        if (mSinglePayButton != null && !mSinglePayButton.hasFocus()
            && mLLBuyContainer != null && !mLLBuyContainer.hasFocus()
            && mLLFullScreenContainer != null && !mLLFullScreenContainer.hasFocus()) {
            mLLFullScreenContainer.requestFocus();
        }
    }

    /**
     * The date is always stored; the tip is toggled now only if the VIP entry has focus, otherwise
     * its next focus uses the new date.
     */
    public void updatePackageDateView(String packageDate) {
        mVipDate = packageDate;
        if (mLLBuyContainer != null && mLLBuyContainer.hasFocus()) {
            if (TextUtils.isEmpty(mVipDate)) {
                dismissPopSubTitle();
            } else {
                showPopSubTitle();
            }
        }
    }

    /**
     * Shown only while not full screen and with a non-empty date; the text contains a line break
     * before the date.
     */
    public void updateSingleDateView(String date) {
        LogUtil.i(TAG, "updateSingleDateView ", date);
        if (mVideoContainer != null && !mVideoContainer.isFullScreen()) {
            if (!TextUtils.isEmpty(date)) {
                mVideoContainer.showSingleValidityDate(String.format("本视频权益有效期至\n %s", date));
            }
        }
    }

    @Override
    public void updateCompetitionInfo(DynamicDetailResp dynamicDetailResp) {
        // Ignores responses without dynamic info.
        if (dynamicDetailResp == null || dynamicDetailResp.dynamicInfo == null) {
            return;
        }
        updateCompetitionInfo(dynamicDetailResp.dynamicInfo.liveState, dynamicDetailResp.dynamicInfo.teamInfo);
    }

    private void showCompetitionCard() {
        if (mTileDetail == null) {
            return;
        }

        // Log context is set before team info, so the card's reports carry this tile's id,
        // background and previous rec info.
        if (mSportGameInfoView != null) {
            mSportGameInfoView.setLogReportContent(mTileDetail.id, getBackgGroundPic(), mISportDetailPresenter
                    .getPreviousRecInfo());
            mSportGameInfoView.setupTeamInfo(mTileDetail);
        }
    }

    private void updateCompetitionInfo(String liveState, List<DataRaceCard.TeamInfoBean> teamInfoList) {
        // Runs even without tile detail, and never moves focus on this path.
        showFullScreenButton(!"1".equals(liveState), false);

        if (mSportGameInfoView != null && mTileDetail != null) {
            mTileDetail.liveState = liveState;
            // Scores merge only when both lists have the same size; each local team copies the
            // score of the server team with the same teamId, others keep their old score. Example:
            // local [7:1, 9:0], server [9:2, 7:1] gives [7:1, 9:2].
            if (mTileDetail.teamInfo != null
                && teamInfoList != null && mTileDetail.teamInfo.size() == teamInfoList.size()) {
                for (DataRaceCard.TeamInfoBean localTeam : mTileDetail.teamInfo) {
                    for (DataRaceCard.TeamInfoBean serverTeam : teamInfoList) {
                        if (localTeam.teamId == serverTeam.teamId) {
                            LogUtil.d(TAG, "refresh score ", localTeam.teamName, " score ", localTeam.score, " -> ",
                                      serverTeam.score);
                            localTeam.score = serverTeam.score;
                            break;
                        }
                    }
                }
            }
            mSportGameInfoView.setupTeamInfo(mTileDetail);
        }
    }

    /**
     * Decided from the tile's buyType; false before any tile detail is set.
     */
    public boolean isSingleOrPointDetail() {
        return mTileDetail != null && ContentDetailUtils.isSinglePayMedia(mTileDetail.buyType);
    }

    public String getPreviewContentParams() {
        if (mVideoContainer != null) {
            return mVideoContainer.getPreviewContentParams();
        }
        return "";
    }

    public String getAdContentParams() {
        if (mVideoContainer != null) {
            return mVideoContainer.getAdContentParams();
        }
        return "";
    }

    public View getFullPlayerLayout() {
        if (mVideoContainer != null) {
            return mVideoContainer.getFullPlayerLayout();
        }
        return null;
    }

    @Override
    public void onSeriesItemClick(ResponseSportDetailBean.VideoInfoBean videoInfoBean, int position, boolean isSuccessionSport,
                                  final String tabId, View view, int clickId) {
        // Forwards to the presenter; ignored while it is null.
        if (mISportDetailPresenter != null) {
            mISportDetailPresenter.onSeriesItemClick(videoInfoBean, position, isSuccessionSport, tabId, view, clickId);
        }
    }

    public void setPlayerListener(PlayerRelatedCallbackInfo playerListener) {
        if (mVideoContainer != null && playerListener != null) {
            mVideoContainer.setPlayerListener(playerListener);
        }
    }

    public void updatePlayIndex(int position, boolean isSuccessionSport, String id) {
        mSportVideoView.updatePlayIndex(position, isSuccessionSport, id);
    }

    @Override
    public void onSeriesItemSelected(int position) {

    }

    private void showAppointmentButton(boolean isNotStarted) {
        // Focus and exposure happen only on a GONE to VISIBLE change, and focus only the first
        // time; repeated calls while visible change nothing.
        if (isNotStarted) {
            if (mLLAppointmentContainer.getVisibility() == View.GONE) {
                mLLAppointmentContainer.setVisibility(View.VISIBLE);
                if (isFirstShowAppoint) {
                    mLLAppointmentContainer.requestFocus();
                    isFirstShowAppoint = false;
                }
                //预约曝光上报
                reportAppointExposure();
            }
        } else {
            mLLAppointmentContainer.setVisibility(View.GONE);
        }
    }

    private void showFullScreenButton(boolean showFullScreenButton, boolean needRequestFocus) {
        // Without a presenter neither the flag nor the visibility changes.
        if (mISportDetailPresenter == null) {
            LogUtil.e(TAG, "2410 mISportDetailPresenter is null");
            return;
        }

        this.showFullScreenButton = showFullScreenButton;
        if (showFullScreenButton) {
            mLLFullScreenContainer.setVisibility(View.VISIBLE);
            // Exposure data is stored as the view's tag; for paid content it also gets common
            // params and the playing video id, with object type and id chosen by single or package
            // pay.
            CardExposureLog btnExposureLog = reportBtnExposure("0",
                                                               new LogElementBean(getFullBtnElementType(),
                                                                                  mLLFullScreenContainer,
                                                                                  "full_screen_ele"), "");

            if (mISportDetailPresenter.isNeedPayForPlay()) {
                if (!isSingleOrPointDetail()) {

                    btnExposureLog.common_params = mISportDetailPresenter.getCommonParams(-1);
                    btnExposureLog.videoid = mISportDetailPresenter.getPlayingVideoId();
                    btnExposureLog.objecttype = "1010";
                    btnExposureLog.objectid = mISportDetailPresenter.getVipId();
                } else if (isSingleOrPointDetail()) {

                    btnExposureLog.common_params = mISportDetailPresenter.getCommonParams(-1);
                    btnExposureLog.videoid = mISportDetailPresenter.getPlayingVideoId();
                    btnExposureLog.objecttype = "98111";
                    btnExposureLog.objectid = mISportDetailPresenter.getId();
                }
            }

            mLLFullScreenContainer.setTag(btnExposureLog);

            // Focus is taken only for bought content and only when the caller asks for it.
            if (isBought() && needRequestFocus) {
                mLLFullScreenContainer.requestFocus();
            }
        } else {
            mLLFullScreenContainer.setVisibility(View.GONE);
        }
    }

    public void showSinglePayButton(boolean needRefresh) {

        if (isSingleOrPointDetail() && mISportDetailPresenter != null) {
            // Before hiding a focused pay button, focus moves to watch, or else to appointment, so
            // it does not rest on a gone view.
            if (needRefresh && mSinglePayButton.isFocused()) {
                if (mLLFullScreenContainer.getVisibility() == View.VISIBLE) {
                    mLLFullScreenContainer.requestFocus();
                } else if (mLLAppointmentContainer.getVisibility() == View.VISIBLE){
                    mLLAppointmentContainer.requestFocus();
                }
            }
            mSinglePayButton.setVisibility(needRefresh ? View.GONE : View.VISIBLE);

            // 延时上报单片按钮曝光
            if (!needRefresh) {
                // The log reads the button's main and sub texts when it runs, 500 ms after the
                // button is shown.
                mUiHandler.postDelayed(() -> {
                    LogUtil.d(TAG, "showSinglePayButton  singleSubText = ", mSinglePayButton.getSubtext());

                    LogElementBean elementBean = new LogElementBean("VIP", mSinglePayButton, "single_buy_ele",
                                                                    VodLogReportUtils.getContentParam("",
                                                                                                      mSinglePayButton.getMainText() + mSinglePayButton
                                                                        .getSubtext()),
                                                                    mISportDetailPresenter.getCommonParams(-1));
                    elementBean.setVideoId(mISportDetailPresenter.getPlayingVideoId());

                    CardExposureLog exposureLog = reportBtnExposure("2", elementBean,
                                                                    getStringRes(R.string.vod_imp_detail_single_vip_btn));

                    mSinglePayButton.setTag(exposureLog);

                }, 500L);
            }
        } else {
            mSinglePayButton.setVisibility(View.GONE);
        }

    }


    /**
     * Single and point content hide the VIP entry and may focus the single-pay button instead. For
     * other content the entry shows and takes focus only when unbought, paid and not in liveState
     * "1"; otherwise its visibility stays as updateVipPayData left it.
     */
    private void showVipButton() {
        if (mTileDetail == null) {
            return;
        }

        if (isSingleOrPointDetail()) {
            // 只要是单片、点播详情，隐藏 VIP 入口
            mLLBuyContainer.setVisibility(View.GONE);

            if (!TextUtils.equals(mTileDetail.liveState, "1")
                && !isBought() && isFee()) {
                mSinglePayButton.requestFocus();
            }
            return;
        }

        if (mISportDetailPresenter != null && !mISportDetailPresenter.needShowVipButtonFromTile()) {
            mLLBuyContainer.setVisibility(View.GONE);
            return;
        }

        // 没有购买 并且是付费资源
        if (!TextUtils.equals(mTileDetail.liveState, "1")
            && !isBought() && isFee()) {
            mLLBuyContainer.setVisibility(View.VISIBLE);
            mLLBuyContainer.requestFocus();
        }
    }

    public void showPlayErrorTip(String title, String message) {
        isVideoFullScreen();

        if (mVideoContainer != null) {
            mVideoContainer.showPlayErrorTip(title, message);
        }
    }

    public void dismissMenu() {
        if (mVideoContainer != null) {
            mVideoContainer.dismissMenu();
        }
    }

    /**
     * Icon slot 1 and label switch between appointed and not appointed; the container shows only
     * for liveState "1".
     */
    public void updateHeaderAppoint(boolean isAppointed) {
        LogUtil.i(TAG, "updateHeaderAppoint  isAppoint--", isAppointed);
        mTextViewAppoint.setDrawable(1,
                                     getResources().getDrawable(isAppointed ? com.ju.vod.imp.R.drawable
                                                                        .vod_imp_icon_hasreserved : com.ju.vod.imp
                                         .R.drawable.vod_imp_icon_reserve));
        mTextViewAppoint.setText(isAppointed ? getContext().getString(com.ju.vod.imp.R.string.vod_imp_detail_appointed)
                                             : getContext().getString(com.ju.vod.imp.R.string.vod_imp_detail_appoint_order));

        if (mTileDetail != null) {
            showAppointmentButton("1".equals(mTileDetail.liveState));
        }
    }

    /**
     * In predict mode, which needs tile detail, the container is dimen_284 wide and shows the AI
     * predict view; otherwise it is dimen_130 wide with the text label. The tile show bean id, or
     * "-1", goes into the exposure tag.
     */
    public void showMatchDetailButton(TileShowBean tileShowBean, boolean hasPredictTab) {
        mLLMatchDetailContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams containerLP =
                (LinearLayout.LayoutParams) mLLMatchDetailContainer.getLayoutParams();

        if (hasPredictTab && mTileDetail != null) {
            containerLP.width = getResources().getDimensionPixelSize(R.dimen.dimen_284);
            mTvMatchDetail.setVisibility(View.GONE);
            mMatchAiPredictView.setVisibility(View.VISIBLE);
            mMatchAiPredictView.setSportMatchBtn(mTileDetail);
        } else {
            containerLP.width = getResources().getDimensionPixelSize(R.dimen.dimen_130);
            mTvMatchDetail.setVisibility(View.VISIBLE);
            mMatchAiPredictView.setVisibility(View.GONE);
        }
        LogElementBean elementBean = new LogElementBean();
        elementBean.setElementId("competion_data_ele");
        elementBean.setElementType("BUTTON");
        String parentTime = getCreateTime();
        CardExposureLog btnExposureLog = VodExposureUtil
                .buildBtnExposureLog("15017", tileShowBean == null ? "-1" : String.valueOf(tileShowBean.getId()),
                                     "98133",
                                     "-1", getBackgGroundPic(), elementBean, parentTime);
        mLLMatchDetailContainer.setTag(btnExposureLog);
        mTileShowBean = tileShowBean;
    }

    private String getCreateTime() {
        // "-1" without a presenter.
        return mISportDetailPresenter != null ? mISportDetailPresenter.getCreateTime() : "-1";
    }
    
    /**
     * Checks in order: the presenter gate hides; offline status 1 hides with state -1; an H5
     * coupon, not for single or point content, gives state 1; plan images give state 2; anything
     * else hides and leaves the state as it was. Exposure is rebuilt only when the entry goes from
     * hidden to visible.
     */
    public void initVipActivityPoster() {
        if (mISportDetailPresenter != null && !mISportDetailPresenter.needShowVipButtonFromTile()) {
            mLayoutBtnVIPActivity.setVisibility(View.GONE);
            return;
        }

        VipPayDataInfo vipPayDataInfo = null;

        if (mISportDetailPresenter != null) {
            vipPayDataInfo = mISportDetailPresenter.getVipPayDataInfo();
        }

        if (vipPayDataInfo != null && vipPayDataInfo.vipOfflineStatus == 1) {
            mLayoutBtnVIPActivity.setVisibility(View.GONE);
            mPostState = -1;
            return;
        }
        MarketCouponInfo.DataInfo dataInfo = null;
        if (mISportDetailPresenter != null) {
            dataInfo = mISportDetailPresenter.getPayStrategy(2);
        }
        if (ContentDetailUtils.isCanJumpH5Pay(dataInfo) && !isSingleOrPointDetail()) {
            //H5跳转支付透层
            if (dataInfo == null) {
                return;
            }

            mH5UrlPost = dataInfo.h5Addr;
            mPostState = 1;

            setVipEnterPoster(dataInfo.juui8InFocusImage, dataInfo.juui8OutFocusImage);
            if (mLayoutBtnVIPActivity.getVisibility() != View.VISIBLE) {
                mLayoutBtnVIPActivity.setVisibility(View.VISIBLE);
                reportPostExposure();
            }
            LogUtil.d(TAG, "initVipActivityPoster  H5");

            return;
        }

        if (vipPayDataInfo != null && (!TextUtils.isEmpty(vipPayDataInfo.detailBottomFocusImageV8)
                                       || !TextUtils.isEmpty(vipPayDataInfo.detailBottomImageV8))) {
            // 方案投放透层
            mPostState = 2;
            setVipEnterPoster(vipPayDataInfo.detailBottomFocusImageV8, vipPayDataInfo.detailBottomImageV8);
            if (mLayoutBtnVIPActivity.getVisibility() != View.VISIBLE) {
                mLayoutBtnVIPActivity.setVisibility(View.VISIBLE);
                reportPostExposure();
            }
        } else {
            LogUtil.d(TAG, "  initVipActivityPoster ");
            mLayoutBtnVIPActivity.setVisibility(View.GONE);
        }
    }
    
    /**
     * 入口海报相关
     */
    private void setVipEnterPoster(String mVIPEnterFocusPoster, String mVIPEnterNotFocusPoster) {
        this.mVIPEnterFocusPoster = mVIPEnterFocusPoster;
        this.mVIPEnterNotFocusPoster = mVIPEnterNotFocusPoster;
        setVipPoster(vipEnterPoster());
    }
    
    /**
     * Both URLs set: choose by the entry's focus; only one set: use it; none, or views missing:
     * "".
     */
    public String vipEnterPoster() {
        String showPic = "";
        if (mVIPEnterPosterIv != null && mLayoutBtnVIPActivity != null) {
            if (!TextUtils.isEmpty(mVIPEnterFocusPoster) && !TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
                showPic = mLayoutBtnVIPActivity.hasFocus() ? mVIPEnterFocusPoster : mVIPEnterNotFocusPoster;
            } else if (TextUtils.isEmpty(mVIPEnterFocusPoster) && !TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
                showPic = mVIPEnterNotFocusPoster;
            } else if (!TextUtils.isEmpty(mVIPEnterFocusPoster) && TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
                showPic = mVIPEnterFocusPoster;
            }
            LogUtil.d(TAG, "setVipEnterPoster mVIPEnterFocusPoster:", mVIPEnterFocusPoster, "mVIPEnterNotFocusPoster:",
                      mVIPEnterNotFocusPoster, "showPic:", showPic);
        }
        return showPic;
    }

    private void setVipPoster(String poster) {
        // Skips the load when the URL matches the last one; otherwise loads with a default
        // drawable, a fit-XY transform and dimen_8 rounded corners.
        if (TextUtils.equals(mVipPosterpic, poster)) {
            return;
        }
        mVipPosterpic = poster;
        GlideUtils.loadImageView(mContext, poster, DefaultDrawable.getDrawable(mContext), mVIPEnterPosterIv, new
                ITransformation[]{ new FitXYTransformation(mContext) });
        CornerManager.clipCorner(mVIPEnterPosterIv, GlideUtils.CornerType.ALL,
                                 getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8));
    }

    /**
     * The player's right tip is updated with the data first, even when the entry is then hidden.
     * Non-null data sets label and logo; null data sets the default label and icon. It ends by
     * storing a fresh exposure tag and showing the entry.
     */
    public void updateVipPayData(VipPayDataInfo vipPayDataInfo) {
        LogUtil.d(TAG, "updateVipPayData  vipPayDataInfo:", vipPayDataInfo);

        if (mVideoContainer != null) {
            mVideoContainer.updatePlayRightTip(vipPayDataInfo);
        }

        if (mISportDetailPresenter != null && !mISportDetailPresenter.needShowVipButtonFromTile()) {
            mLLBuyContainer.setVisibility(View.GONE);
            return;
        }

        if (vipPayDataInfo != null) {
            // Offline packages keep the entry only for users who already bought.
            if (vipPayDataInfo.vipOfflineStatus == 1 && !isBought()) {
                mLLBuyContainer.setVisibility(View.GONE);
                return;
            }

            String dv00742 = vipPayDataInfo.mDetailsVipButtonTitle;
            String dv742Button = vipPayDataInfo.dv742Button;

            mVipLogoUrl = vipPayDataInfo.logo;

            LogUtil.d(TAG, "showDetailVipEntryBtn dv742Button=", dv742Button, ",logoUrl=", mVipLogoUrl);
            // dv742Button wins over mDetailsVipButtonTitle when set.
            setVipBtnText(!TextUtils.isEmpty(dv742Button) ? dv742Button : dv00742);
            updateVipICon(mVipLogoUrl);

        } else {
            setVipBtnText("");

            Drawable drawable = getResources().getDrawable(com.ju.vod.imp.R.drawable.vod_imp_ic_vip_selector);
            mBuyButton.setDrawable(1, drawable);
        }

        //VIP普通入口曝光事件
        LogElementBean elementBean = new LogElementBean("VIP", mLLBuyContainer, "vip_renew_ele",
                                                        VodLogReportUtils.getContentParam(mVipLogoUrl, mBuyButton
                                                                                                  .getText().toString()));
        elementBean.setCommonParam(mISportDetailPresenter.getCommonParams(-1));
        elementBean.setVideoId(mISportDetailPresenter.getPlayingVideoId());

        CardExposureLog exposureLog = reportBtnExposure("1", elementBean,
                                                        getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip_btn));
        mLLBuyContainer.setTag(exposureLog);

        mLLBuyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to the buy label when empty, then to the generic VIP label if still empty or the
     * literal "null"; the voice tag is cleared each time.
     */
    private void setVipBtnText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_movie_first_area_button_buy);
        }

        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            text = getStringRes(com.ju.vod.imp.R.string.vod_imp_detail_vip);
        }

        if (mBuyButton != null) {
            mBuyButton.setText(text);
        }

        VoiceUtils.setVoiceTag(mLLBuyContainer, "");
    }

    private void updateVipICon(final String url) {
        if (!TextUtils.isEmpty(url)) {

            // The default VIP selector is the placeholder while the logo loads.
            GlideUtils.loadImageWithTarget(mContext, url, com.ju.vod.imp.R.drawable.vod_imp_ic_vip_selector, new
                    ICustomTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                    if (mBuyButton != null && resource != null) {
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();

                        int resourceWidth = mDimen60;

                        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                            // Keeps the aspect ratio at a height of mDimen60. Example: a 90 by 30
                            // image with mDimen60 = 60 gives 90 * 60 / 30 = 180 px wide;
                            // multiplying first keeps integer precision.
                            resourceWidth = intrinsicWidth * mDimen60 / intrinsicHeight;
                        }

                        mBuyButton.setDrawable(1, resource, resourceWidth, mDimen60);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);

                    if (mBuyButton != null) {
                        Drawable drawable = getResources().getDrawable(com.ju.vod.imp.R.drawable.vod_imp_ic_vip_selector);
                        mBuyButton.setDrawable(1, drawable, mDimen60, mDimen60);
                    }
                }
            });
        } else {
            if (mBuyButton != null) {
                Drawable drawable = getResources().getDrawable(com.ju.vod.imp.R.drawable.vod_imp_ic_vip_selector);
                mBuyButton.setDrawable(1, drawable, mDimen60, mDimen60);
            }
        }
    }

    public void showPreviewCompleteView() {
        if (mVideoContainer != null) {
            mVideoContainer.showPreviewCompleteView();
        }
    }

    public void showVideoNeedPayTip() {
        if (mVideoContainer != null) {
            mVideoContainer.showVideoNeedPayTip();
        }
    }

    public StatusManager.ScreenStatus getVideoScreenStatus() {
        // UNKNOWN when there is no container.
        if (mVideoContainer == null) {
            return StatusManager.ScreenStatus.UNKNOWN;
        }

        return mVideoContainer.getScreenStatus();
    }

    public void updateSinglePrice(SinglePriceInfoResponse response) {
        if (mSinglePayButton == null) {
            return;
        }

        // Reset to defaults first, so a null response or content that is not single pay leaves the
        // default look.
        mSinglePayButton.setViewDefault();

        if (response == null) {
            LogUtil.d(TAG, "updateSinglePrice fail, null priceInfo");
            return;
        }

        if (!isSingleOrPointDetail()) {
            LogUtil.d(TAG, "updateSinglePrice fail, not singlePay");
            return;
        }

        FeeDetailBean singlePayBean = ContentDetailUtils.getSinglePayBean(response);
        mSinglePayButton.setSingleData(singlePayBean);
    }

    public void updateSingleDefaultPrice() {
        if (mSinglePayButton != null && mSinglePayButton.getVisibility() == View.VISIBLE) {
            mSinglePayButton.setViewDefault();
        }
    }

    /**
     * True when this view's top is above the screen top. Example: a top at y = -40 gives true, at
     * 0 gives false.
     */
    public boolean needShowBannerView() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1] < 0;
    }

    public boolean smallVideoViewShouldPause() {
        return needShowBannerView();
    }

    /**
     * Order: take the video view out, tell the container, detach it from the root, close any open
     * dialog, drop every handler callback (pending tip and delayed single-pay exposure), then
     * destroy the tab strip.
     */
    public void onParentDestroy() {
        if (mVideoContainer != null) {
            mVideoContainer.removeVideoView();
            mVideoContainer.onParentDestroy();
            removeVideoContainer();
        }

        if (mMatchDetailDialog != null) {
            mMatchDetailDialog.safeDismiss();
        }

        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }

        if (mSportVideoView != null) {
            mSportVideoView.onDestroy();
        }

    }

    public boolean isShowVipEntryBtn() {
        return mLLBuyContainer != null && mLLBuyContainer.getVisibility() == View.VISIBLE;
    }

    public void hideBottomView() {
        if (mVideoContainer != null) {
            mVideoContainer.hidePlayerBottomView();
        }
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    public int getPostState() {
        return mPostState;
    }

    /**
     * Builds the H5 poster exposure log and stores it as the activity entry's tag.
     */
    private void reportH5PosterExposure(String h5Url) {
        LogElementBean elementBean = new LogElementBean();
        elementBean.setElementId("vip_operate_ele");
        elementBean.setElementType("VIP");

        elementBean.setContentParam(VodLogReportUtils.getContentParam(vipEnterPoster(), null));
        CardExposureLog exposureLog = VodExposureUtil.buildBtnExposureLog("15017",
                                                                          mISportDetailPresenter == null ?
                                                                          "-1" :
                                                                          mISportDetailPresenter.getId(),
                                                                          "8027",
                                                                          h5Url, getBackgGroundPic(),
                                                                          getStringRes(R.string.vod_imp_tv_h5_pay),
                                                                          elementBean, getCreateTime());

        mLayoutBtnVIPActivity.setTag(exposureLog);
    }

    /**
     * Cashier data is copied only when pay strategy 2 has cashierForm 1; otherwise 0, "" and
     * coupon id -1 are used. Example: coupon id 37 with cashierForm 1 passes "37". The playing
     * video id replaces the default only when non-empty.
     */
    private void reportPayPostExposure() {
        String resourceId = "-1";
        String packageId = "-1";

        if (mISportDetailPresenter != null) {
            resourceId = mISportDetailPresenter.getId();
            packageId = mISportDetailPresenter.getVipIdByVipPayDataInfo();
        }

        String commonParams = "";
        if (mISportDetailPresenter != null) {
            MarketCouponInfo.DataInfo dataInfo = mISportDetailPresenter.getPayStrategy(2);
            int cashierForm = 0;
            String userPackages = "";
            int couponId = -1;
            if (dataInfo != null && dataInfo.cashierForm == 1) {
                cashierForm = dataInfo.cashierForm;
                userPackages = dataInfo.userPackages;
                couponId = dataInfo.id;
            }
            commonParams = mISportDetailPresenter.getPayCommonParams(cashierForm, userPackages, String.valueOf(couponId));

            LogUtil.i(TAG, "reportPayPostExposure commonParams =", commonParams);
        }

        LogElementBean elementBean = new LogElementBean();
        elementBean.setElementId("vip_operate_ele");
        elementBean.setElementType("VIP");
        elementBean.setContentParam(VodLogReportUtils.getContentParam(vipEnterPoster(), null));

        CardExposureLog exposureLog = VodExposureUtil.buildBtnExposureLog("15017",
                                                                          resourceId, "1010",
                                                                          packageId, getBackgGroundPic(),
                                                                          getStringRes(R.string.vod_imp_detail_vip_ad),
                                                                          "", "", commonParams, elementBean,
                                                                          getCreateTime());
        if (!TextUtils.isEmpty(mISportDetailPresenter.getPlayingVideoId())) {
            exposureLog.videoid = mISportDetailPresenter.getPlayingVideoId();
        }

        mLayoutBtnVIPActivity.setTag(exposureLog);
    }

    /**
     * States -1 and 0 build nothing; state 1 also needs a saved H5 URL.
     */
    public void reportPostExposure() {
        switch (mPostState) {
            case 2:
                reportPayPostExposure();
                break;
            case 1:
                if (!TextUtils.isEmpty(mH5UrlPost)) {
                    reportH5PosterExposure(mH5UrlPost);
                }
                break;
        }
    }

    public void reportAppointExposure() {
        // The current appointment label is used as the object id of the exposure log.
        String keyWords = mTextViewAppoint != null ? mTextViewAppoint.getText().toString() : "";
        LogElementBean elementBean = new LogElementBean();
        elementBean.setElementId("qr_book_ele");
        elementBean.setElementType("BUTTON");
        CardExposureLog exposureLog = VodExposureUtil.buildBtnExposureLog("15017", mISportDetailPresenter == null ?
                "-1" :
                mISportDetailPresenter.getId(),
                                                                          "9900",
                                                                          keyWords, getBackgGroundPic(), elementBean,
                                                                          getCreateTime());
        mLLAppointmentContainer.setTag(exposureLog);
    }

    /**
     * --------------------------------多机位--------------------------------------------------------------------
     */

    private void loadLiveRoomView() {
        // Live rooms show only for liveState "1" or "2" and at least two commentators; in every
        // other case the strip hides and the bottom margin returns if the tab strip is hidden too.
        if (mTileDetail == null) {
            return;
        }
        if (!TextUtils.equals(mTileDetail.liveState, "1")
                && !TextUtils.equals(mTileDetail.liveState, "2")) {
            setLiveRoomBottomFalse();
            mSportLiveRoomView.setVisibility(View.GONE);
            return;
        }

        List<ResponseSportDetailBean.CommentatorInfo> commentatorInfoList = mTileDetail.commentatorInfo;
        if (commentatorInfoList == null || commentatorInfoList.size() <= 1) {
            setLiveRoomBottomFalse();
            mSportLiveRoomView.setVisibility(View.GONE);
            return;
        }

        String vipId = "";
        boolean isSinglePay = false;
        if (mISportDetailPresenter != null) {
            vipId = mISportDetailPresenter.getVipId();
            isSinglePay = mISportDetailPresenter.isSingleOrPointDetail();
        }

        List<SportLiveRoomInfo> dataList = new ArrayList<>();
        setConstraintLayoutBottom(true);

        // A null commentator or null param ends the method before addTabData, so that call loads
        // no tabs and sets no callback.
        for (int i = 0; i < commentatorInfoList.size(); i++) {
            mSportLiveRoomView.setVisibility(View.VISIBLE);

            ResponseSportDetailBean.CommentatorInfo commentatorInfo = commentatorInfoList.get(i);
            if (commentatorInfo == null) {
                return;
            }
            ResponseSportDetailBean.Param param = commentatorInfo.param;
            if (param == null) {
                return;
            }
            // Level 0 for pay type "0", 2 for "1", 0 for others; needLogin "1" overrides to 1.
            // Example: pay type "1" with needLogin "1" gives 1.
            int level = 0;
            if (TextUtils.equals(param.matchRoomPayType, "0")) {
                level = 0;
            } else if (TextUtils.equals(param.matchRoomPayType, "1") ) {
                level = 2;//付费
            }
            if (TextUtils.equals(param.needLogin, "1")){
                level = 1;//登录
            }
            // streamId wins over room when set.
            String roomId = param.room;
            if (!TextUtils.isEmpty(param.streamId)) {
                roomId = param.streamId;
            }

            // isDefault feeds both the default and the selected flag.
            dataList.add(new SportLiveRoomInfo(roomId, param.narratorName, param.title,
                                               level, TextUtils.equals(param.isDefault, "1"),
                                               TextUtils.equals(param.isDefault, "1")));
        }

        mSportLiveRoomView.setSportLiveRoomCallBack(this);
        mSportLiveRoomView.addTabData(mTileDetail, dataList, mISportDetailPresenter, vipId, isSinglePay);
    }

    /**
     * Only updates a strip that is already visible; a null or empty list hides it. The rebuild is
     * posted to the main handler, so the view work runs on the UI thread; JSON logging sits in a
     * try block so its failure cannot stop the update.
     */
    public void onLiveRoomInfoUpdate(ILiveRoomController liveRoomController, List<LiveRoomInfo> liveRoomInfos) {
        if (mSportLiveRoomView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (liveRoomInfos == null || liveRoomInfos.size() <= 0) {
            setLiveRoomBottomFalse();
            mSportLiveRoomView.setVisibility(View.GONE);
            return;
        }

        try {
            LogUtil.d(TAG, " onLiveRoomInfoUpdate  infos :", JsonUtil1.toJson(liveRoomInfos));
        } catch (Exception e){
        }

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                String vipId = "";
                boolean isSinglePay = false;
                if (mISportDetailPresenter != null) {
                    vipId = mISportDetailPresenter.getVipId();
                    isSinglePay = mISportDetailPresenter.isSingleOrPointDetail();
                }

                setConstraintLayoutBottom(true);

                mSportLiveRoomView.setVisibility(View.VISIBLE);
                mSportLiveRoomView.setSportLiveRoomCallBack(SportDetailHeaderTemplate.this);

                List<SportLiveRoomInfo> list = new ArrayList<>();

                for (int i = 0; i < liveRoomInfos.size(); i++) {
                    if (liveRoomInfos.get(i) != null) {
                        list.add(new SportLiveRoomInfo(liveRoomInfos.get(i).getRoomId(), liveRoomInfos.get(i).getmRoomName(),
                                                       liveRoomInfos.get(i).getLanguage(), liveRoomInfos.get(i).getLevel(),
                                                       liveRoomInfos.get(i).isDefault(), liveRoomInfos.get(i).isDefault()));
                    }
                }

               // Skips rebuilding when the rooms on screen already match.
               if (isNoReplaceInfo(list)) {
                   LogUtil.d(TAG, " *****  isNoReplaceInfo  *****");
                   return;
               } else {
                   LogUtil.d(TAG, " *****  ReplaceInfo  *****");
               }

                mSportLiveRoomView.addTabData(mTileDetail, list, mISportDetailPresenter, vipId, isSinglePay);
            }
        });
    }

    /**
     * Returns true when the live-room tabs need no rebuild. That is the case when the new list has
     * the same size as the shown one and every non-null new room id is already shown, in any
     * order. Example: shown [A, B], new [B, A] gives true; new [A, C] gives false. A missing room
     * view also gives true. A null new list or an empty shown list gives false.
     */
    private boolean isNoReplaceInfo(List<SportLiveRoomInfo> infos) {
        if (infos == null) {
            return false;
        }
        if (mSportLiveRoomView == null) {
            return true;
        }
        List oldList = mSportLiveRoomView.getList();
        if (oldList == null || oldList.size() == 0) {
            return false;
        }
        if (infos.size() != oldList.size()) {
            return false;
        }
        // Starts false, so a list with only null entries also gives false; the outer loop stops at
        // the first id not shown.
        boolean isNoReplace = false;
        for (int i = 0; i < infos.size();i++) {
            SportLiveRoomInfo info = infos.get(i);
            if (info == null) {
                continue;
            }
            isNoReplace = false;
            for (int j = 0; j < oldList.size();j++) {
                Object o = oldList.get(j);
                if (o == null || !(o instanceof SportLiveRoomInfo)) {
                    continue;
                }
                SportLiveRoomInfo sportLiveRoomInfo = (SportLiveRoomInfo) o;
                if (TextUtils.equals(sportLiveRoomInfo.getRoomId(), info.getRoomId())) {
                    isNoReplace = true;
                    break;
                }
            }
            if (!isNoReplace) {
                break;
            }
        }

        return isNoReplace;
    }

    public void onLiveRoomSelected(ILiveRoomController liveRoomController, LiveRoomInfo liveRoomInfo) {
        // Ignored unless the strip is visible and has data.
        if (liveRoomInfo == null || mSportLiveRoomView == null || mSportLiveRoomView.getVisibility() != View.VISIBLE) {
            return;
        }
        List infos = mSportLiveRoomView.getListData();
        if (infos == null || infos.size() <= 0) {
            return;
        }
        // Marks every entry whose room id matches as selected and clears the rest.
        for (int i = 0; i < infos.size(); i++) {
            Object o = infos.get(i);
            if (!(o instanceof SportLiveRoomInfo)) {
                continue;
            }
            if (TextUtils.equals(liveRoomInfo.getRoomId(), ((SportLiveRoomInfo) o).getRoomId())) {
                ((SportLiveRoomInfo) o).isSelected = true;
            } else {
                ((SportLiveRoomInfo) o).isSelected = false;
            }
        }
        // The room level is forwarded only when a controller came with the event.
        if (liveRoomController != null && mISportDetailPresenter != null) {
            mISportDetailPresenter.setLiveRoomLevel(liveRoomInfo.getLevel());
        }
        mSportLiveRoomView.notifyItemRangeChanged();
    }

    @Override
    public void menuItemLiveRoomClick(LiveRoomInfo liveRoomInfo, View v) {
        // Forwards a live-room menu click to the video container.
        if (mVideoContainer != null) {
            mVideoContainer.sportItemLiveRoomClick(liveRoomInfo, v);
        }
    }

    @Override
    public void requestUpFocus() {
        // Called by the live-room view to send focus up to the function row.
        if (mllSportFunction != null) {
            mllSportFunction.requestFocus();
        }
    }

    public String getBackgGroundPic() {
        if (mISportDetailPresenter != null) {
            return mISportDetailPresenter.getBackgGroundPic();
        }

        return "";
    }

    public Boolean getLiveRoomPlayIsNoFee() {
        // The selected room decides first: level 0 means free. With rooms shown but none selected,
        // the first commentator with a param decides by pay type "0". An empty room list, or no
        // usable data at all, falls back to the inverse of isFee.
        if (mSportLiveRoomView != null && mSportLiveRoomView.getVisibility() == View.VISIBLE) {
            List infos = mSportLiveRoomView.getList();
            if (infos == null || infos.size() == 0) {
                return !isFee();
            }
            for (int i = 0; i < infos.size(); i++) {
                Object o = infos.get(i);
                if (o == null || !(o instanceof SportLiveRoomInfo) || !((SportLiveRoomInfo) o).isSelected) {
                    continue;
                }
                return ((SportLiveRoomInfo) o).getLevel() == 0;
            }
        }

        if (mTileDetail != null) {
            List<ResponseSportDetailBean.CommentatorInfo> commentatorList = mTileDetail.commentatorInfo;
            if (commentatorList != null && commentatorList.size() > 0) {
                for (int i = 0; i < commentatorList.size(); i++) {
                    ResponseSportDetailBean.CommentatorInfo info = commentatorList.get(i);
                    if (info == null || info.param == null) {
                        continue;
                    }
                    return TextUtils.equals(info.param.matchRoomPayType, "0");
                }
            }
        }

        return !isFee();
    }

    /**
     * ----------------------------------透层-----------------------------------------------------------------------
     */

    /**
     * 功能描述 上报按钮的曝光
     */
    public CardExposureLog reportBtnExposure(String btnType, LogElementBean elementBean, String title) {

        // "0" watch: the full-screen label with type "9900" when no pay is needed, else VIP id
        // with "1010", or the resource id with "98111" for single pay. "2" single pay: resource id
        // with "98111". "1" VIP: VIP id with "1010". Others: type "-1", id "-1".
        String objectType = "1010";
        String objectId = "-1";
        if (TextUtils.equals(btnType, "0")) {
            // 全屏按钮
            objectId = getStringRes(R.string.vod_imp_full_screen_play);
            if (!mISportDetailPresenter.isNeedPayForPlay()) {
                objectType = "9900";
            } else {
                if (!mISportDetailPresenter.isSingleOrPointDetail()) {
                    objectId = mISportDetailPresenter.getVipId();
                } else {
                    objectType = "98111";
                    objectId = mISportDetailPresenter.getId();
                }

            }

        } else if (TextUtils.equals(btnType, "2")) {
            // 付费单片
            objectType = "98111";
            if (mISportDetailPresenter != null) {
                objectId = mISportDetailPresenter.getId();
            }
        } else if (TextUtils.equals(btnType, "1")) {
            // 购买VIP
            if (mISportDetailPresenter != null) {
                objectId = mISportDetailPresenter.getVipId();
            }
        } else {
            objectType = "-1";
        }


        return VodExposureUtil
                .buildBtnExposureLog("15017", mISportDetailPresenter != null ?
                        mISportDetailPresenter.getId() : "-1", objectType, objectId, getBackgGroundPic(),
                        title, elementBean, getCreateTime());
    }

    /**
     * 功能描述 获取全屏按钮的组件类型
     */
    private String getFullBtnElementType() {
        // Shared by the watch-button exposure and the tap-to-full-screen log.
        return mISportDetailPresenter != null && mISportDetailPresenter.isNeedPayForPlay()
                ? "VIP" : "BUTTON";
    }

    /**
     * Sets the view that onRequestFocusInDescendants will restore.
     */
    public void setLastFocusView(View view) {
        lastFocusView = view;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // In touch mode focus is not moved into the header at all.
        if (JuHoverHelper.sTouchMode) {
            LogUtil.d(TAG, "onRequestFocusInDescendants|sTouchMode return");
            return false;
        }
        // The remembered tab gets focus ahead of the default search order.
        if (lastFocusView != null) {
            return lastFocusView.requestFocus(direction, previouslyFocusedRect);
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void onTabFocusChange(View view, boolean hasFocus) {
        // Only focus gains are recorded; losing focus keeps the last value.
        if (view != null && hasFocus) {
            lastFocusView = view;
        }
    }

    /**
     * Removes the first tab with id 1, then reselects: playing tab type "1" selects 2, "2" selects
     * 3, otherwise the first remaining tab. Example: [1, 2, 3] with type "2" becomes [2, 3] with 3
     * selected. An empty list hides the strip.
     */
    public void removeRecommendTab() {
        if (mTabList == null) {
            return;
        }

        if (mTabList.size() > 0) {
            Iterator<SportDetailTabItem> iterator = mTabList.iterator();
            while (iterator.hasNext()) {
                SportDetailTabItem item = iterator.next();
                // 赛程推荐
                if (item.getTabId() == 1) {
                    iterator.remove();
                    break;
                }
            }

            if (mTabList.size() > 0) {
                String tabType = "";
                if (mISportDetailPresenter != null) {
                    tabType = mISportDetailPresenter.getIPlayingTabType();
                }

                if (TextUtils.equals(tabType, "1")) {
                    mSportVideoView.addTabData(mTabList, 2);
                } else if (TextUtils.equals(tabType, "2")) {
                    mSportVideoView.addTabData(mTabList, 3);
                } else {
                    mSportVideoView.addTabData(mTabList, mTabList.get(0).getTabId());
                }
            } else {
                setTabVideoBottomFalse();
                mSportVideoView.setVisibility(GONE);
            }
        }
    }

    public void selectTabType(int tabId, boolean isSuccessionSport) {
        // Ignored without the tab strip.
        if (mSportVideoView != null) {
            mSportVideoView.selectTabType(tabId, isSuccessionSport);
        }
    }

    public void showPostShadeView(boolean isShow) {
        if (mVideoContainer != null) {
            mVideoContainer.showPostShadeView(isShow);
        }
    }

    /**
     * The margin returns only when the live-room strip is hidden too; setLiveRoomBottomFalse is
     * the mirror, so it comes back only once both strips are gone.
     */
    private void setTabVideoBottomFalse(){
        if (mSportLiveRoomView.getVisibility() != View.VISIBLE) {
            setConstraintLayoutBottom(false);
        }
    }

    private void setLiveRoomBottomFalse() {
        if (mSportVideoView.getVisibility() != View.VISIBLE) {
            setConstraintLayoutBottom(false);
        }
    }

    private void setConstraintLayoutBottom(boolean isSupport){
        // LayoutParams here resolves to RelativeLayout.LayoutParams, so the constraint layout must
        // be a direct child of this RelativeLayout.
        LayoutParams lp = (LayoutParams)mConstraintLayout.getLayoutParams();
        if (isSupport) {
            lp.bottomMargin = 0;
        } else {
            lp.bottomMargin = getContext().getResources().getDimensionPixelSize(
                    R.dimen.dimen_24);
        }

        mConstraintLayout.setLayoutParams(lp);
    }

    /**
     * Views of any other type are ignored and the field keeps its old value.
     */
    public void setGradualColorBottomView(View gradualColorBottomView) {
        if (gradualColorBottomView instanceof GradualColorBottom) {
            mGradualColorBottomView = (GradualColorBottom) gradualColorBottomView;
            mGradualColorBottomView.setVisibility(View.VISIBLE);
        }
    }

    public void setGradualColorView(View gradualColorView) {
        if (gradualColorView instanceof GradualColor) {
            mGradualColorView = (GradualColor) gradualColorView;
            mGradualColorView.setVisibility(View.VISIBLE);
        }
    }

    public void setVideoContainerVisible(int visiblity) {
        if (mVideoContainer != null) {
            mVideoContainer.setVisibility(visiblity);
        }
    }

    /**
     * A tap inside the visible small video frame, outside the series area, with the watch button
     * shown and a presenter set, is logged and switches to full screen with source 20, returning
     * true; any other tap returns false.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        boolean isTouchVideoView = isTouchInsideView(mVideoContainer, e);

        LogUtil.d(TAG, "onSingleTapUp: isTouchInsideView=", isTouchVideoView);

        if (mVideoContainer != null && mVideoContainer.getVisibility() == View.VISIBLE && mISportDetailPresenter != null && isTouchVideoView && !isVideoFullScreen() && mLLFullScreenContainer !=null && !isClickSportSeriesView(e)
            && mLLFullScreenContainer.getVisibility() == View.VISIBLE) {

            String resourceId;
            String subCode;

            LogElementBean logElementBean = new LogElementBean(getFullBtnElementType(), mVideoContainer,
                                                               "play_window_ele");
            // Paid package content logs the VIP id with common params; single or point content
            // logs the resource id; content that needs no pay logs a fixed label.
            if (mISportDetailPresenter.isNeedPayForPlay()) {
                if (!isSingleOrPointDetail()) {
                    logElementBean.setCommonParam(mISportDetailPresenter.getCommonParams(-1));
                    logElementBean.setVideoId(mISportDetailPresenter.getPlayingVideoId());
                    resourceId = mISportDetailPresenter.getVipId();
                    subCode = "1010";
                } else if (!isSingleOrPointDetail()) {
                    subCode = "9900";
                    resourceId = "确认全屏播放";
                } else {
                    subCode = "98111";
                    logElementBean.setCommonParam(mISportDetailPresenter.getCommonParams(-1));
                    logElementBean.setVideoId(mISportDetailPresenter.getPlayingVideoId());
                    resourceId = mISportDetailPresenter.getId();
                }
            } else {
                subCode = "9900";
                resourceId = "确认全屏播放";
            }
            VodLogReportUtils.reportButton_203000(Product.VOD, subCode, resourceId, "15017",
                                                  mISportDetailPresenter.getId(),
                                                  null, mISportDetailPresenter.getPackageVipId(),
                                                  mISportDetailPresenter.getPreviousRecInfo(),
                                                  null, null, null, null, logElementBean);
            mISportDetailPresenter.changeToFullScreenPlay(mLLFullScreenContainer, 20);
            return true;
        }
        return false;
    }

    /**
     * In the small frame the hit area stretches left to the screen width minus dimen_1016 and down
     * dimen_690 from the top. Example: on a 1920-px-wide screen with dimen_1016 at 1016 px, any x
     * from 904 to the frame's right edge counts. Other states use the frame's plain bounds.
     */
    private boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int view_x = location[0];
        int view_y = location[1];
        int viewRight = view.getWidth() + view_x;
        int viewBottom = view.getHeight() + view_y;

        boolean isSmallScreen = (mVideoContainer.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN);
        if (isSmallScreen) {
            //小屏右侧适当增大范围
            return touchX >= ScreenUtil.getScreenWidth(mContext) - getResources().getDimensionPixelOffset(R.dimen.dimen_1016)
                   && touchX <= viewRight && touchY >= view_y
                   && touchY <= view_y + getResources().getDimensionPixelOffset(R.dimen.dimen_690);
        } else {
            return touchX >= view_x && touchX <= viewRight && touchY >= view_y && touchY <= viewBottom;
        }
    }

    /**
     * Checks only the vertical band of the tab strip, shifted down by dimen_64. Example: top 700,
     * dimen_64 at 64 and height 300 give a band from 764 to 1064.
     */
    private boolean isClickSportSeriesView(MotionEvent event) {
        if (mSportVideoView == null || event == null) {
            return false;
        }
        int touchY = (int) event.getY();

        int[] location = new int[2];
        mSportVideoView.getLocationOnScreen(location);
        int view_y = location[1] + getResources().getDimensionPixelOffset(R.dimen.dimen_64);
        int viewBottom = view_y + mSportVideoView.getHeight();

        LogUtil.d(TAG, "isClickSportSeriesView: top=", view_y, ", bottom=", viewBottom, ", y=", touchY);
        return touchY >= view_y && touchY <= viewBottom;
    }
}
