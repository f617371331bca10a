/*
 * Drives the action-button row of a video-on-demand detail page: watch full screen, price/buy,
 * VIP, language, favourite, update reminder and appointment buttons, beside a video-info panel.
 * The view decides which buttons are visible, what text they show, where focus starts and how
 * D-pad focus moves between them. Data comes from a VideoDetailDataManager, a VideoSeriesManager
 * and services looked up through a DetailServiceManager, so setServiceManager, setDataManager and
 * setVideoSeriesManager must run before loadDetailDataSuccess or most updates return early. Price,
 * payment and rights callbacks are posted to a main-thread Handler and all reach updatePayButton,
 * which tries several pay cases in a fixed order and then rebuilds the focus chain. Clicks open
 * dialogs or start pay flows and send click logs, while each visible button carries an exposure
 * log in its tag; onViewRecycle resets the buttons and drops every manager reference so the view
 * can be reused.
 */
package com.ju.vod.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.IFitCenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.round.CornerManager;
import com.ju.view.tip.JuTipView;
import com.ju.vod.VodApiImp;
import com.ju.vod.base.VideoDetailManager;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.component.VideoDetailUtils;
import com.ju.vod.component.actorList.SummaryDialog;
import com.ju.vod.component.language.DetailLanguageDialog;
import com.ju.vod.component.payment.IPriceService;
import com.ju.vod.component.payment.PriceInfoListener;
import com.ju.vod.component.payment.manager.PriceData;
import com.ju.vod.component.rank.DetailRankDialog;
import com.ju.vod.data_manager.AppointLogicModule;
import com.ju.vod.data_manager.IAppointCallback;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.videodetail.entity.RankItemInfo;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.VodDetailVerticalGridView;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.ViewUtils;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.service.IDetailDataService;
import com.ju.vod.service.IHeadService;
import com.ju.vod.service.ILogService;
import com.ju.vod.service.IPayService;
import com.ju.vod.service.IUpdateRemindService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodPointControlUtils;
import com.ju.vod.view.VodCenterHorizontalScrollView;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves as click, focus, key, price, appointment and scroll listener for all its
 * buttons, so each callback dispatches on the view id. It is also registered as the
 * IDetailDataService through setServiceManager. onKey and onScrollChanged do nothing.
 */
public class DetailDataView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, IDetailDataService, PriceInfoListener, View.OnKeyListener, IAppointCallback, VodCenterHorizontalScrollView.OnScrollChangeListener {
    public static final String TAG = "DetailDataView";
    private static final int UPDATE_BTN_TYPE_UPDATE = 2;
    /**
     * Message code for the delayed tip popup. Every path that queues it first removes pending
     * copies, so at most one show request waits in the handler.
     */
    private static final int MSG_UI_SHOW_POPUBWINDOW = 2;
    /**
     * Object type reported for favourite clicks when the user is not logged in;
     * getFavoriteObjectType returns it in place of the logged-in type.
     */
    private static final String OBJECT_TYPE_FAVORITE_DIALOG = "8003_8003199";
    private boolean isFirstEnter = true;
    /**
     * Last favourite state passed to updateFavouriteButton. updateColleButtonIcon reads it on
     * every focus change of the favourite button, so the icon stays right when focus moves without
     * a new state arriving.
     */
    private boolean mIsFavourite = false;
    /**
     * Bound to the main looper, so price and pay callbacks can be posted from any thread and still
     * touch views. Only the popup message is handled, and its obj must be the anchor View;
     * anything else is ignored.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UI_SHOW_POPUBWINDOW) {
                if (!(msg.obj instanceof View)) {
                    return;
                }
                View view = (View) msg.obj;
                showPopupWindow(view);
            }
        }
    };
    private int mDimen60;
    private Context mContext;
    private LinearLayout mLayoutOperation;
    private LinearLayout mLayoutBtnWatch;
    private LinearLayout mLayoutBtnLanguage;
    private LinearLayout mLayoutBtnCollection;
    private LinearLayout mLayoutBtnUpdate;
    private LinearLayout mLayoutBtnAppointMedia;
    private JuButton mTextWatch;
    private JuButton mTextCollection;
    private JuButton mTextLanguage;
    private JuButton mTextUpdate;
    private JuButton mTextAppointMedia;
    private View mPlaceholderView;
    private VodDetailVideoInfoView mVideoInfoView;
    private DetailLanguageDialog mLanguageDialog;
    private SummaryDialog mSummaryDialog;
    private JuTipView mValidityPopupWindow;
    private TextView mPopSubTextView;
    private DetailRankDialog mDetailRankDialog;
    /**
     * Last coupon count string given to showCouponCountText, kept even when the popup is dismissed
     * so showPopSubTitle can show it again. A non-empty value also stops checkPriceInvalid from
     * blocking a buy click. It is cleared to "" on recycle.
     */
    private String mCouponCount;
    private DetailServiceManager mServiceManager;
    private VideoDetailDataManager mDataManager;
    private VideoDetailManager mVideoDetailManager;
    /**
     * Latest appointment state reported by the appointment model callbacks; onClickAppoint reads
     * it to choose between deleting the appointment and starting a new one.
     */
    private boolean isAppoint;
    /**
     * Set by downAppointResult: true when a usable open id came back, so the appointment can be
     * written directly without the QR page.
     */
    private boolean isShowAppointQr;
    private String mOpenId;
    /**
     * Marks that a user action asked for the appointment QR flow. loadAppointStatusResult and
     * downAppointResult read it to decide whether to fetch the QR data or open the QR activity.
     */
    private boolean isQueryAppointQr;
    /**
     * Set by recordFocusView from outside. After a rights change, refreshToPurchaseButton and
     * updateFocus use it to decide whether to force a pay-button refresh and whether focus must
     * move off a hidden view.
     */
    private View mLastFocusView;
    private String mH5UrlPost;
    private Activity mActivity;
    private boolean mStrikeThroughTextFlag;
    private PayVipButton mPayVipBtn;
    private PayPriceButton mPayPriceButton;
    private VodDetailVerticalGridView mRootGridView;
    /**
     * Rebuilt on each initOperationFocusRule call with the operation buttons that are visible at
     * that moment, in layout order; getFirstOperationView returns its first entry.
     */
    private CopyOnWriteArrayList<View> mOperationViewList;
    /**
     * Poster URLs for the VIP activity entry in focused and unfocused state, set through
     * setVipEnterPoster and read by getVipActivityPosterUrl to pick the image to show and to log.
     */
    private String mVIPEnterFocusPoster;
    private String mVIPEnterNotFocusPoster;
    /**
     * Which VIP activity poster source initVipActivityPoster chose: -1 when the VIP offer is
     * offline, 1 for the H5 branch, 2 for user-profile images, 4 for the cashier-type-2 branch.
     * reportPostExposure builds a different exposure log for each value.
     */
    private int mPostState;
    private IDrawableService mDrawableService;
    /**
     * Created in the constructor with this view as its callback, so every load, update, delete and
     * QR result comes back through loadAppointStatusResult, updateAppointResult,
     * deletedAppointResult and downAppointResult.
     */
    private final AppointLogicModule mAppointModel;
    private VodCenterHorizontalScrollView mButtonContainer;
    private VideoSeriesManager mVideoSeriesManager;
    private BasePlayInfo mVideoInfo;

    public DetailDataView(final Context context) {
        this(context, null);
    }

    public DetailDataView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: mAppointModel is final and is assigned first, initView must inflate and
     * find the buttons before initListener binds to them, and initPopWindow builds the tip view
     * that the popup methods later use.
     */
    public DetailDataView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mAppointModel = new AppointLogicModule(this);
        mDimen60 = getResources().getDimensionPixelSize(R.dimen.dimen_60);
        initView(context);
        initListener();
        initPopWindow();
        VoiceUtils.setVoiceTag(mTextWatch, "");
    }

    private int getLayoutId() {
        return R.layout.vod_imp_view_layout_video_detail_data;
    }

    /**
     * Inflates the layout into this RelativeLayout (attachToRoot true) and caches every button and
     * container. Later code assumes these lookups are non-null.
     */
    private void initView(final Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        mVideoInfoView = (VodDetailVideoInfoView) findViewById(R.id.video_info_view);
        mLayoutOperation = (LinearLayout) findViewById(R.id.layout_operation);
        mLayoutBtnWatch = (LinearLayout) findViewById(R.id.layout_btn_watch);
        mTextWatch = (JuButton) findViewById(R.id.text_watch);
        mPayPriceButton = findViewById(R.id.layout_btn_variable);
        mPayVipBtn = (PayVipButton) findViewById(R.id.layout_btn_vip);
        mLayoutBtnLanguage = (LinearLayout) findViewById(R.id.layout_btn_language);
        mTextLanguage = (JuButton) findViewById(R.id.text_language);
        mLayoutBtnCollection = (LinearLayout) findViewById(R.id.layout_btn_collection);
        mTextCollection = (JuButton) findViewById(R.id.text_collection);
        mLayoutBtnUpdate = (LinearLayout) findViewById(R.id.layout_btn_update);
        mTextUpdate = (JuButton) findViewById(R.id.text_update);
        mLayoutBtnAppointMedia = (LinearLayout) findViewById(R.id.layout_btn_appoint_media);
        mTextAppointMedia = (JuButton) findViewById(R.id.text_appoint_media);
        mButtonContainer = findViewById(R.id.button_container);
        mPlaceholderView = findViewById(R.id.view_placeholder);
        //把显示效果改为阴影
        mButtonContainer.setHorizontalFadingEdgeEnabled(true);

        // Drawable service used by updateColleButtonIcon for the unfocused "collected" icon.
        mDrawableService = VodApiImp.getPlatService(IDrawableService.class);
    }

    /**
     * Every operation button shares this view's click and focus listeners, so onClick and
     * onFocusChange must know each id. The inner JuButtons are made non-focusable and
     * non-clickable so key focus and clicks land on the wrapping layout whose id is dispatched,
     * rather than on the text child.
     */
    private void initListener() {
        mVideoInfoView.getDescView().setOnClickListener(this);
        mVideoInfoView.getRankView().setOnClickListener(this);
        mVideoInfoView.getVipActivityView().setOnClickListener(this);

        // 会员活动入口焦点处理
        mVideoInfoView.getVipActivityView().setOnFocusChangeListener(this);

        mLayoutBtnWatch.setOnClickListener(this);
        mLayoutBtnWatch.setOnFocusChangeListener(this);

        mPayPriceButton.setOnClickListener(this);
        mPayPriceButton.setOnFocusChangeListener(this);
        mPayVipBtn.setOnClickListener(this);
        mPayVipBtn.setOnFocusChangeListener(this);
        mLayoutBtnLanguage.setOnClickListener(this);
        mLayoutBtnLanguage.setOnFocusChangeListener(this);
        mLayoutBtnCollection.setOnClickListener(this);

        // 收藏按钮焦点处理
        mLayoutBtnCollection.setOnFocusChangeListener(this);

        // 更新提醒按钮
        mLayoutBtnUpdate.setOnClickListener(this);
        mLayoutBtnUpdate.setOnFocusChangeListener(this);

        // 预约媒资按钮
        mLayoutBtnAppointMedia.setOnClickListener(this);
        mLayoutBtnAppointMedia.setOnFocusChangeListener(this);
        mButtonContainer.setScrollListener(this);

        // 按钮样式及动画
        setOperationButton(mLayoutBtnWatch);
        setOperationButton(mPayPriceButton);
        setOperationButton(mPayVipBtn);
        setOperationButton(mLayoutBtnLanguage);
        setOperationButton(mLayoutBtnCollection);
        setOperationButton(mLayoutBtnUpdate);
        setOperationButton(mLayoutBtnAppointMedia);
        setChildbuttonNoFocus(mTextWatch);
        setChildbuttonNoFocus(mTextAppointMedia);
        setChildbuttonNoFocus(mTextUpdate);
        setChildbuttonNoFocus(mTextCollection);
        setChildbuttonNoFocus(mTextLanguage);
        bindHoverEventOnView();
    }

    /**
     * Public so it can be re-bound after onViewRecycle, which unbinds the same seven buttons; the
     * info view binds its own hover targets.
     */
    public void bindHoverEventOnView() {
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnWatch);
        JuHoverHelper.bindHoverEventOnView(mContext, mPayPriceButton);
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnLanguage);
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnCollection);
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnUpdate);
        JuHoverHelper.bindHoverEventOnView(mContext, mLayoutBtnAppointMedia);
        JuHoverHelper.bindHoverEventOnView(mContext, mPayVipBtn);
        if (mVideoInfoView != null)
            mVideoInfoView.bindHoverEventOnView();
    }

    /**
     * Strips focus, click and hover from an inner label so it never steals events from its parent
     * button layout. A null view is ignored.
     */
    private void setChildbuttonNoFocus(View view) {
        if (view != null) {
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setClickable(false);
            view.setOnHoverListener(null);
        }
    }

    /**
     * 设置焦点操作按钮样式
     *
     * @param view View
     */
    private void setOperationButton(View view) {
        // Only views that implement IVodFocusContainer get the shared detail-button focus
        // animation; other views are left as they are.
        if (view instanceof IVodFocusContainer) {
            IVodFocusContainer target = (IVodFocusContainer) view;
            VodFocusAnimationFactory.setDetailOperationButtonHelper(view.getContext(), target.getAnimationHelper());
        }
    }

    /**
     * The data manager is also handed to the info panel so both read the same detail data. Passing
     * null clears this view's reference but leaves the panel's one untouched.
     */
    public void setDataManager(VideoDetailDataManager dataManager) {
        mDataManager = dataManager;
        if (mDataManager != null) {
            mVideoInfoView.setDataManager(mDataManager);
        }
    }

    /**
     * Fills the page from the home-page tile before the full detail response exists, so the info
     * panel, pay buttons and first focus can appear early. The first-entry flag is set before the
     * display report is sent. Nothing happens without a data manager and a tile.
     */
    public void setDetailFromTile() {
        if (mDataManager != null && mDataManager.getTile() != null) {
            mDataManager.mIsFirstEntryReport = true;
            mDataManager.reportDisplayLog(true, true);
            //设置detail界面的简介区域，评分，描述，演员列表等信息
            mVideoInfoView.updateView(mDataManager.getTile());
            //设置marketing数据（购买按钮还有一些属性需要这个接口）
            final VipPayDataInfo vipPayDataInfo = getVipPayDataInfoFromTile();

            // 会员专享显示
            showVIPBtnFromTile(mDataManager.getTile(),vipPayDataInfo);
            // Focus starts on the VIP or price button when the tile marks the title as paid and
            // not bought, or when VIP data carries an expiry note; otherwise it starts on the
            // watch button.
            if (isVipBtnRequestFocusFromTile(vipPayDataInfo)) {
                //是vip专享并且显示了购买按钮
                requestFocusVipBtn();
            } else {
                requestFocusWatch();
            }
        }
    }

    /**
     * Three cases by buy type. Single, mini or multi-denomination purchase shows the price button
     * when not bought, and mini purchase shows it even when bought. A title that needs the VIP
     * button shows it with the tile's VIP data. Anything else hides the VIP button.
     */
    private void showVIPBtnFromTile(TileShowBean tile, VipPayDataInfo vipPayDataInfo) {
        int buyType = ContentDetailUtils.getBuyType(tile);
        LogUtil.d(TAG, "showVIPBtnFromTile buyType", buyType);
        if (ContentDetailUtils.isSinglePayMedia(buyType) ||
                ContentDetailUtils.isMiniMediaPay(buyType) ||
                ContentDetailUtils.isMultiPayMedia(buyType)) {
            // 单片、迷你或多片面额购买
            if (mDataManager == null ||
                    !mDataManager.isBoughtFromTile(tile) ||
                    ContentDetailUtils.isMiniMediaPay(buyType)) {
                // 未购买
                hidePayPriceButton();
                if (mPayPriceButton.getVisibility() != View.VISIBLE) {
                    mPayPriceButton.setVisibility(View.VISIBLE);
                }
            }
            // Visibility just changed, so the left/right focus chain is rebuilt from the buttons
            // now visible.
            initOperationFocusRule();
        } else if (mDataManager != null && mDataManager.needShowVipButtonFromTile(tile)) {   // vip或会员专享视频
            showDetailVipEntryBtn(vipPayDataInfo);
        } else {
            hideDetailVipEntryBtn();
        }
    }

    /**
     * False while no series manager is set, which sends mini-video checks down the ordinary paths.
     */
    private boolean isMiniShortVideo() {
        return null != mVideoSeriesManager && mVideoSeriesManager.isMiniShortVideo();
    }

    @Nullable
    private IPriceService getPriceService(){
        if (null != mServiceManager) {
            return mServiceManager.getService(IPriceService.class);
        }
        return null;
    }

    /**
     * The tip view is capped at a fixed width. Its inner text view is kept in mPopSubTextView,
     * whose text is what showPopupWindow later shows next to the focused pay button.
     */
    private void initPopWindow() {
        LogUtil.i(TAG, "DetailDataView initPopWindow: JuTipView");
        mValidityPopupWindow = new JuTipView(mContext);
        mValidityPopupWindow.setMaxTextWidth(getResources().getDimensionPixelSize(R.dimen.dimen_470));
        mPopSubTextView = mValidityPopupWindow.getTextView(mContext);
    }


    /**
     * 设置详情页数据
     */
    public void loadDetailDataSuccess(boolean isHiLogined) {
        registerPriceListener();
        if (isHiLogined) {
            LogUtil.i(TAG, "loadDetailDataSuccess: isAppoint", isAppoint);
            // Puts the appointment button in line with the last known state; isAppoint stays false
            // until a status load reports otherwise.
            updateAppointBtn(isAppoint);

            //设置detail界面的简介区域，评分，描述，演员列表等信息
            setVideoDetailData();
            //设置语音tag
            setVoiceTagDescribe();
            //设置有效期
            showVipDate(getPackageDate());

            showLanguageBtn();

            // 价格更新 单片 迷你视频，会员套餐
            updatePayButton(false);

            // Picks the first focus after the pay buttons have been updated, so the choice matches
            // their new visibility.
            if (isVipBtnRequestFocus()) {
                //是vip专享并且显示了购买按钮
                requestFocusVipBtn();
            } else {
                requestFocusWatch();
            }

            // Runs last so the exposure tags carry the final button texts and visibility.
            setExposureData();
        }
    }

    /**
     * Both pay buttons get their exposure data against the id of the video now playing, so
     * exposure logs follow episode changes.
     */
    private void setExposureData() {
        if (mDataManager == null) {
            LogUtil.e(TAG, "setExposureData: ", "mDataManager == null");
            return;
        }

        String playingVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);

        //会员专享购买按钮
        setBtnVipExposureData(playingVideoId);

        //单片 迷你 面额购买
        setBtnVariableExposureData(playingVideoId);
    }

    /**
     * 设置单片 迷你 面额购买 曝光数据
     * @param videoId 当前播放片源ID
     */
    private void setBtnVariableExposureData(String videoId) {
        // Runs only while the price button is visible. Main text and subtext are joined without a
        // separator as the content parameter: main "A" and subtext "B" give "AB", and an empty
        // part is skipped.
        if (mPayPriceButton != null && mPayPriceButton.getVisibility() == View.VISIBLE) {
            StringBuilder contentSb = new StringBuilder();
            if (!TextUtils.isEmpty(mPayPriceButton.getMainText())) {
                contentSb.append(mPayPriceButton.getMainText());
            }
            if (!TextUtils.isEmpty(mPayPriceButton.getSubtext())) {
                contentSb.append(mPayPriceButton.getSubtext());
            }

            String commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, -1);
            // Mini short videos use their own element id and a separate log builder; every other
            // case is logged as a single purchase with the program id as object id.
            if (mDataManager.isMiniShortVideo()) {
                LogElementBean elementBean = new LogElementBean("VIP", mPayPriceButton, "full_buy_ele",
                        VodLogReportUtils.getContentParam(null, contentSb.toString()), commonParams);
                elementBean.setVideoId(videoId);
                elementBean.setCommonParam(commonParams);
                mPayPriceButton.setTag(IdHelp.getViewDataTag(), buildMiniVideoBtnExposureLog(mDataManager.getProgramId(), elementBean));
            } else {
                LogElementBean elementBean = new LogElementBean("VIP", mPayPriceButton, "single_buy_ele",
                        VodLogReportUtils.getContentParam(null, contentSb.toString()), commonParams);
                elementBean.setVideoId(videoId);
                elementBean.setCommonParam(commonParams);
                mPayPriceButton.setTag(IdHelp.getViewDataTag(), buildBtnVariableExposureLog(mDataManager.getProgramId(), elementBean));
            }
        }
    }

    private void setBtnVipExposureData(String videoId) {
        // A VIP button that is INVISIBLE still counts here because only GONE is excluded. With no
        // button text no tag is written, so a stale tag from an earlier pass can remain.
        if (mPayVipBtn != null && mPayVipBtn.getVisibility() != View.GONE) {

            String vipBtnText = mPayVipBtn.getVipBtnText();
            if (TextUtils.isEmpty(vipBtnText)) {
                return;
            }

            VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
            String logUrl = "";
            // The VIP logo URL goes into the content parameter when pay data exists, and stays ""
            // otherwise.
            if (vipPayDataInfo != null) {
                logUrl = vipPayDataInfo.logo;
            }
            String contentParam = VodLogReportUtils.getContentParam(logUrl, vipBtnText);
            String commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, -1);
            LogElementBean elementBean = new LogElementBean("VIP", mPayVipBtn, "vip_renew_ele", contentParam, commonParams);
            elementBean.setVideoId(videoId);
            LogUtil.d(TAG, "setExposureData: logUrl->", logUrl, " videoId->", elementBean.getVideoId());
            mPayVipBtn.setTag(IdHelp.getViewDataTag(), buildBtnExposureLogWithCommonParam(elementBean, getStringRes(R.string.vod_imp_detail_vip_btn)));
        }
    }

    /**
     * Decides whether first focus goes to the pay buttons after the full detail response arrives.
     * Any one of three reasons is enough, and without a detail response the answer is false.
     */
    private boolean isVipBtnRequestFocus() {
        VodContentDetailResp detailResp = mDataManager != null ? mDataManager.getDetailResp() : null;
        if (detailResp == null) {
            return false;
        }

        // Paid, presale, single-pay or multi-pay content counts only while the resource is not
        // bought; once bought this reason no longer applies.
        boolean noBuyStatus = (detailResp.is_fee == 1 || detailResp.is_presale == 1 || ContentDetailUtils.isSinglePayMedia(detailResp.buyType) || ContentDetailUtils.isMultiPayMedia(detailResp.buyType)) && !isBuyedResource();
        if (noBuyStatus) {
            LogUtil.d(TAG, "isVipBtnRequestFocus noBuyStatus");
            return true;
        }
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        // 到期时间
        boolean hasNearDateDesc = vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.nearDateDesc);
        if (hasNearDateDesc) {
            LogUtil.d(TAG, "isVipBtnRequestFocus hasNearDateDesc");
            return true;
        }
        if (isPrePurchaseNotBought()) {
            LogUtil.d(TAG, "isVipBtnRequestFocus isPrePurchaseNotBought");
            return true;
        }
        LogUtil.d(TAG, "isVipBtnRequestFocus: false");
        return false;
    }

    /**
     * Tile-based version of isVipBtnRequestFocus with fewer inputs: only the tile's fee or
     * single-pay marking (when not bought) and the VIP expiry note are checked; presale and
     * pre-purchase are not.
     */
    private boolean isVipBtnRequestFocusFromTile(VipPayDataInfo vipPayDataInfo) {
        boolean isSingleMedia = false;
        if (mDataManager != null) {
            TileShowBean tile = mDataManager.getTile();
            if (tile != null && tile.getVodInfo() != null &&
                    (tile.getVodInfo().getIs_fee() == 1 || ContentDetailUtils.isSinglePayMedia(tile))) {
                isSingleMedia = !mDataManager.isBuyedResourceFromTile(tile);
            }
        }
        boolean hasNearDateDesc = vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.nearDateDesc);
        LogUtil.i(TAG, "isVipBtnRequestFocusFromTile isVipBtnRequestFocus = ", isSingleMedia, ", hasNearDateDesc=", hasNearDateDesc);
        return isSingleMedia || hasNearDateDesc;
    }

    /**
     * 各种场景下购买按钮更新
     */
    private void updatePayButton(boolean isHifun) {
        if (mDataManager == null || mVideoSeriesManager == null) {
            return;
        }

        if (handleMiniVideoPayButton()) {
            return;
        }

        if (handlePrePurchaseVideoPayButton(isHifun)) {
            return;
        }

        if (handleMultiPayVideoPayButton(isHifun)) {
            return;
        }

        if (handleSinglePayVideoButton()) {
            return;
        }

        updateVipPayBtn();

        initOperationFocusRule();
    }

    /**
     * 处理单片购买
     *
     * @return 是否匹配下列的情况
     */
    private boolean handleSinglePayVideoButton() {
        // Claims every single-pay buy type. A user who holds VIP rights or bought the title gets
        // the price button hidden; anyone else gets it refreshed.
        int buyType = mDataManager != null ? mDataManager.getBuyType() : 0;
        // 单片购买
        if (ContentDetailUtils.isSinglePayMedia(buyType)) {
            if (mDataManager != null && mDataManager.isVipOrSingleBought()) {
                hidePayPriceButton();
            } else {
                updatePayPriceButton();
            }
            initOperationFocusRule();
            return true;
        }
        return false;
    }

    /**
     * 处理迷你短视频 购买按钮相关逻辑
     *
     * @return 是否匹配
     */
    private boolean handleMiniVideoPayButton() {
        //迷你视频显示"购买"
        if (isMiniShortVideo()) {
            if (mVideoSeriesManager.isAllMiniShortVideoBought()) {
                // 已购买
                hidePayPriceButton();
            } else {
                updatePayPriceButton();
            }
            initOperationFocusRule();
            return true;
        }
        return false;
    }

    /**
     * 预留片购买按钮状态切换
     *
     */
    private boolean handlePrePurchaseVideoPayButton(boolean isPaidVideo) {
        if (mVideoSeriesManager == null)
            return false;

        if (!isPaidVideo) {
            // 获取购买按钮状态
            if (!isShowPayPriceButton()) {
                return false;
            }
        }

        if (!ContentDetailUtils.isPrePurchaseMedia(getDetailResp())) {
            return false;
        }
        if (!ContentDetailUtils.isPrePurchasePayVideo(mVideoSeriesManager.getPlayingWatchItem())) {
            return false;
        }
        int playingIndex = mVideoSeriesManager.getPlayingIndex();
        if (playingIndex == -1) {
            return true;
        }
        if (isPrePurchaseNotBought()) {
            // Focus is sampled before the hide, because a hidden view loses focus and the check
            // would then always be false.
            boolean needFocusAgain = payVipButtonFocused();
            hideDetailVipEntryBtn();
            updatePayPriceButton();
            if (isShowPayPriceButton() && needFocusAgain) {
                mPayPriceButton.requestFocus();
            }
        } else {
            boolean needFocusAgain = payPriceButtonFocused();
            hidePayPriceButton();
            updateVipPayBtn();
            if (isShowPayVipButton() && needFocusAgain) {
                mPayVipBtn.requestFocus();
            }
        }
        initOperationFocusRule();
        return true;
    }

    /**
     * 多片购买按钮处理
     *
     */
    private boolean handleMultiPayVideoPayButton(boolean isPaidVideo) {
        if (mDataManager == null || mVideoSeriesManager == null) {
            return false;
        }
        int buyType = mDataManager.getBuyType();

        // 当前视频是否多片面额
        if (!ContentDetailUtils.isMultiPayMedia(buyType)) {
            return false;
        }

        VodContentDetailResp.VideoSourceItem playingVideo = mVideoSeriesManager.getPlayingWatchItem();
        if (!ContentDetailUtils.isMultiPayVideo(playingVideo)) {
            return false;
        }


        // -1 is still claimed, so no later handler puts the VIP button back while the episode list
        // is being built.
        int playingIndex = mVideoSeriesManager.getPlayingIndex();
        /**
         * 正在播放选集，开始创建选集数据
         * 播放index有可能为-1：
         * 1、详情页进片，未创建选集
         * 2、播放片源错误，没有可用的片源可以播放，此时不需要初始化
         */
        if (playingIndex == -1) {
            return true;
        }
        boolean isPlayingBought = mDataManager.isBuyedResource(playingVideo);

        // The two buy-type checks are independent; if both matched, both updates would run, the
        // second on top of the first.
        if (ContentDetailUtils.isMultiPayMediaNoFreeVideo(buyType)) {
            updateMultiPayBtnNoFreeVideo(isPlayingBought);
        }

        if (ContentDetailUtils.isMultiPayMediaWithFreeVideo(buyType)) {
            updateMultiPayBtnWithFreeVideo(isPlayingBought, isPaidVideo);
        }
        initOperationFocusRule();
        return true;
    }

    /**
     * With no free episodes the VIP button is never shown. A bought episode hides the price button
     * as well, and if either pay button had focus it moves to the watch button so focus is not
     * left on a hidden view.
     */
    private void updateMultiPayBtnNoFreeVideo(boolean isPlaingBought) {
        boolean vipFocus = payVipButtonFocused();
        boolean priceFocus = payPriceButtonFocused();
        // 面额区域按钮。多片面额无免费片 只显示变价区域按钮
        if (isPlaingBought) {

            hideDetailVipEntryBtn();

            hidePayPriceButton();


            if (vipFocus || priceFocus) {
                mLayoutBtnWatch.requestFocus();
            }
        } else {

            hideDetailVipEntryBtn();

            updatePayPriceButton();

            // Focus passes from VIP to price only when the price button actually became visible; a
            // focused price button keeps its focus.
            if (isShowPayPriceButton() && vipFocus) {
                mPayPriceButton.requestFocus();
            }
        }
    }

    /**
     * Only a forced refresh (an episode or purchase change) runs the bought/not-bought swap;
     * otherwise the title is handled like a VIP title and only the VIP button is updated.
     */
    private void updateMultiPayBtnWithFreeVideo(boolean isPlayingBought, boolean isPlayIndexChange) {
        boolean vipFocus = payVipButtonFocused();
        boolean priceFocus = payPriceButtonFocused();
        if (isPlayIndexChange) {

            // 播放向指定playIndex 更新购买按钮
            // 多片面额 有免费片库
            if (isPlayingBought) {

                hideDetailVipEntryBtn();

                hidePayPriceButton();

                if (vipFocus || priceFocus) {
                    mLayoutBtnWatch.requestFocus();
                }
            } else {

                hideDetailVipEntryBtn();

                updatePayPriceButton();

                if (isShowPayPriceButton() && vipFocus) {
                    mPayPriceButton.requestFocus();
                }
            }
        } else {
            updateVipPayBtn();
        }

    }

    /**
     * The two buttons never share the row here: showing the VIP button always hides the price
     * button first.
     */
    private void updateVipPayBtn() {
        if (needShowVipButton()) {

            hidePayPriceButton();

            showDetailVipEntryBtn(getVipPayDataInfo());
        } else {

            hideDetailVipEntryBtn();
        }
    }

    @Nullable
    private String getPointBuyBtnMainText(){
        String productPrice = getProductPrice();
        String tip = getPointBuyDes();

        if(TextUtils.isEmpty(tip)){
            int buyType = -1;
            if (mDataManager != null) {
                buyType = mDataManager.getBuyType();
            }
            tip = getStringRes(ContentDetailUtils.isMultiPayMedia(buyType) ? R.string.vod_imp_multi_pay_button_buy_this_tip : R.string.vod_imp_single_button_buy_this_tip);
        }

        if (TextUtils.isEmpty(productPrice)) {
            return tip;
        }

        return getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee, productPrice) + " " + tip;
    }

    @NonNull
    private String getPointBuyBtnSubText(){
        String productPrice = getSubProductPrice();
        if (TextUtils.isEmpty(productPrice)) {
            return "";
        }
        boolean result = getPointBuyUserIsRelativeVip();
        return result ? getStringRes(R.string.vod_imp_single_button_buy_original_price) + " " + getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee, productPrice)
                : getPointBuyVipPromotion() + " " + getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee, productPrice);
    }


    /**
     * The full detail response wins over the tile. The coupon popup is refreshed only in the
     * detail path, because coupon data needs the response; both paths rebuild the focus chain.
     */
    private void updatePayPriceButton() {

        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp != null) {
            showPayPriceButton(null, detailResp);

            showPopSubTitle();

            initOperationFocusRule();
        } else {
            TileShowBean tileShowBean = getTile();
            if (tileShowBean != null) {
                showPayPriceButton(tileShowBean, null);

                initOperationFocusRule();
            }
        }

    }

    /**
     * Exactly one source is used: tile mode only when the tile is given and the response is null.
     * Detail mode reads the playing item from the series manager, so it must be set on that path.
     */
    private void showPayPriceButton(TileShowBean tileShowBean, VodContentDetailResp detailResp) {
        boolean isFromTile = tileShowBean != null && detailResp == null;

        int buyType = 0;
        boolean isPrePurchase = false;
        VodContentDetailResp.VideoSourceItem playingWatchItem = null;

        if (isFromTile) {
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                buyType = vodInfo.buyType;
            }
            isPrePurchase = vodInfo != null && vodInfo.getIsPresale() == 1;

        } else {
            buyType = detailResp.buyType;
            isPrePurchase = detailResp.is_presale == 1;
            playingWatchItem = mVideoSeriesManager.getPlayingWatchItem();
        }

        mPayPriceButton.setBtnType(getPayPriceBtnType());
        // An unbought presale title shows only the presale label. Buy type 8 takes the whole
        // PriceData from the price service. Other types try the single-pay, pre-purchase and
        // multi-pay texts in that order and stop at the first that applies.
        if (isPrePurchase && !isBought()) {
            mPayPriceButton.setPriceTitle(getStringRes(R.string.vod_imp_single_button_presale), null, false);
        } else if (buyType == 8) {
            mPayPriceButton.setPriceData(getPriceData());
        } else {
            if (updateSinglePayButtonContent(buyType, isFromTile)) {
                return;
            }

            if (updatePrePurchaseButtonContent(playingWatchItem)) {
                return;
            }

            updateMultiPayButtonContent(buyType, playingWatchItem);
        }

    }

    /**
     * 更新单片购买按钮内容
     */
    private boolean updateSinglePayButtonContent(int buyType, boolean isFromTile) {
        String mainTitle;
        String singleBtnText;
        switch (buyType) {
            case 3:
            case 4:
                singleBtnText = getSingleDetailBtnText(isFromTile);
                updateShowSingleDetailBtnText(singleBtnText);
                return true;
            case 5:
            case 6:

                if (buyType == 6) {
                    singleBtnText = "";
                    mainTitle = ResourceUtils.getString(R.string.vod_imp_vip_single_bug);
                } else {
                    mainTitle = getPointBuyBtnMainText();
                    singleBtnText = getPointBuyBtnSubText();
                }

                LogUtil.d(TAG, "showPayPriceButton | mainTitle:", mainTitle, "singleBtnText:", singleBtnText);

                if (mPayPriceButton != null) {
                    mPayPriceButton.setPriceTitle(mainTitle, singleBtnText, getPriceData());
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Applies only when the detail is pre-purchase media and the given item is an unbought
     * pre-purchase video. The response's tips text wins over the default label. The exposure tag
     * is rebuilt for that item and exposure tracking is told at once, because the button may have
     * just become visible.
     */
    private boolean updatePrePurchaseButtonContent(VodContentDetailResp.VideoSourceItem playingWatchItem) {
        if (playingWatchItem == null) {
            return false;
        }
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp == null) {
            return false;
        }
        if (ContentDetailUtils.isPrePurchaseMedia(detailResp) && isPrePurchaseNotBought(playingWatchItem)) {
            String tips;
            if (TextUtils.isEmpty((detailResp.prePurchaseTips))) {
                tips = getStringRes(R.string.vod_imp_vip_single_bug);
            } else {
                tips = detailResp.prePurchaseTips;
            }
            mPayPriceButton.setPriceTitle(tips, "");
            mPayPriceButton.setVisibility(View.VISIBLE);

            setBtnVariableExposureData(playingWatchItem.video_id);

            VodExposureUtil.changeContinuousStateImmediately(mActivity, mRootGridView);

            initOperationFocusRule();

            return true;
        }
        return false;
    }

    /**
     * Gift-bag items show a tip title (the response's tips text if set, else a default), others
     * show the price service's PriceData. The button is made visible in both cases, and nothing
     * happens for other items.
     */
    private void updateMultiPayButtonContent(int buyType, VodContentDetailResp.VideoSourceItem playingVideo) {
        if (ContentDetailUtils.isMultiPayMedia(buyType) && ContentDetailUtils.isMultiPayVideo(playingVideo)) {
            if (ContentDetailUtils.hasGiftBags(playingVideo)) {
                VodContentDetailResp detailResp = getDetailResp();
                String tips;
                if (detailResp != null && !TextUtils.isEmpty(detailResp.prePurchaseTips)) {
                    tips = detailResp.prePurchaseTips;
                } else {
                    tips = getStringRes(R.string.vod_imp_buy_gif_bag);
                }
                mPayPriceButton.setPriceTitle(tips, "");
            } else {
                mPayPriceButton.setPriceData(getPriceData());
            }
            mPayPriceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the string tag that onClickVariable reads back to choose the pay flow. Checks run
     * mini video, single detail, pre-purchase episode, then multi-pay with or without gift bags;
     * anything else and a missing series manager count as single video.
     */
    private String getPayPriceBtnType() {
        if (mVideoSeriesManager == null) {
            return "btn_type_single_video";
        }
        // 迷你短视频
        if (isMiniShortVideo()) {
            return "btn_type_mini_video";
        }

        // 单片
        if (isSingleDetail()) {
            return "btn_type_single_video";
        }


        VodContentDetailResp.VideoSourceItem playingWathcItem = mVideoSeriesManager.getPlayingWatchItem();

        // 预留片
        if (ContentDetailUtils.isPrePurchasePayVideo(playingWathcItem)) {
            return "btn_type_pre_purchase";
        }

        // 多片面额
        if (ContentDetailUtils.isMultiPayVideo(playingWathcItem)) {
            // 有赠礼包
            if (ContentDetailUtils.hasGiftBags(playingWathcItem)) {
                return "btn_type_multi_video_with_gift";
            } else {
                return "btn_type_multi_video_no_gift";
            }
        }
        return "btn_type_single_video";
    }

    /**
     * Shows the coupon count only for point-pay, non-presale titles after the price result has
     * come back, and only when the count is above zero. A zero count leaves whatever popup text
     * was there before.
     */
    public void updateCouponData() {
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp == null) {
            return;
        }

        if (detailResp.is_presale == 1) {
            return;
        }

        if ( !hasPriceBack()) {
            return;
        }
        if (!ContentDetailUtils.isPointPay(detailResp.buyType)) {
            return;
        }

        int count = ContentDetailUtils.getPointCouponAndCanUseCount(getVenderId(), getPriceMessage(), detailResp.id);
        if (count > 0) {
            showCouponCountText(String.valueOf(count));
        }

    }


    // 更新 优惠券，可优惠数目文案显示
    public void showCouponCountText(String count) {
        mCouponCount = count;
        LogUtil.d(TAG, "showAutoTips,count=", count, "--getVideoScreenStatus--", getVideoScreenStatus());
        if (TextUtils.isEmpty(count)
                || isBuyedResource()
                || !isShowPayPriceButton()
                || !isCanUseCoupon()
                || StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN != getVideoScreenStatus()) {
            dismissPopSubTitle();
        } else {
            // Formatting uses a resource pattern and showing touches the window, so a failure is
            // only logged and the button keeps working.
            try {
                if (mPopSubTextView != null) {
                    mPopSubTextView.setText(String.format(getResources().getString(R.string.vod_imp_coupon_count), count));

                    showCouponPopupWindow();
                }
            } catch (Exception ex) {
                LogUtil.i(TAG, "showCouponCountText: e=", ex);
            }
        }
    }

    /**
     * Coupons count as usable when the price service has no message, treating the literal text
     * "null" as none. Without a price service the message stays "" and the result is true.
     */
    private boolean isCanUseCoupon() {
        String message = "";
        IPriceService service = getPriceService();
        if(service != null){
            message = service.getPriceMessage();
        }
        return TextUtils.isEmpty(message) || "null".equals(message);
    }

    /**
     * Before the price result arrives the button is only made visible with its old text. After it,
     * titles are chosen in order: buy type 4 with no coupons gets a fixed label; usable coupons
     * with a positive count, or a non-single detail, keep the utility's main text; everything else
     * gets the point-purchase labels. A mini short video overrides all of these.
     */
    private void updateShowSingleDetailBtnText(String singleBtnText) {
        if (!hasPriceBack()) {
            mPayPriceButton.setVisibility(View.VISIBLE);
        } else {
            VodContentDetailResp detailResp = getDetailResp();
            if (detailResp != null) {
                PriceData priceData = getPriceData();
                 int myCouponCount = ContentDetailUtils.getPointCouponAndCanUseCount(getVenderId(),getPriceMessage(),detailResp.id);
                String mainTitle = ContentDetailUtils.getSingleButtonMainText(getActivityContext(), getVenderId(),getPriceMessage(), detailResp.id);

                String subTitle = TextUtils.isEmpty(singleBtnText) ? "" : singleBtnText;
                // Any usable coupon clears the subtext so only the coupon-based main text is
                // shown.
                if(myCouponCount > 0){
                    subTitle = "";
                }

                boolean canUseCoupon = isCanUseCoupon();
                if (myCouponCount <= 0 &&
                        detailResp.buyType == 4) {
                    mainTitle = getStringRes(R.string.vod_imp_vip_single_bug);
                    subTitle = "";
                }else if (canUseCoupon && (myCouponCount > 0 || !isSingleDetail())) {
                    //有优惠券，或者 多片面额
                } else {
                    mainTitle = getPointBuyBtnMainText();
                    subTitle = getPointBuyBtnSubText();
                }

                if (isMiniShortVideo()) {
                    mainTitle = getStringRes(R.string.vod_imp_mini_short_video_button_buy);
                    subTitle = getDiscountText();
                }

                LogUtil.d(TAG, "updateShowSingleDetailBtnText mainTitle:", mainTitle, "subText:", subTitle);
                mPayPriceButton.setBtnType(getPayPriceBtnType());
                mPayPriceButton.setPriceTitle(mainTitle, subTitle, priceData);
            }
        }
    }

    /**
     * Empty when no price service is registered.
     */
    private String getDiscountText(){
        IPriceService service = getPriceService();
        if(service != null){
            return service.getDiscountDesc();
        }
        return "";
    }

    /**
     * Shows the language-switch button only when the title offers more than one vendor entry and
     * its own language field names a single language. The label is the first entry whose id
     * differs from the current program id.
     */
    private void showLanguageBtn() {
        VodContentDetailResp detail = getDetailResp();
        if (null != detail) {
            if (isMultiLanguage(detail.language)) {
                LogUtil.i(TAG, "showLanguageBtn fail,multiLanguage video");
                return;
            }

            ArrayList<VodContentDetailResp.LanguageInfo> list = detail.vender_aggr_info;

            if (list != null && list.size() > 1) {
                // Without a data manager there is no current program to compare against, so the
                // button is left as it was.
                String programId = null;
                if (mDataManager != null) {
                    programId = mDataManager.getProgramId();
                } else {
                    return;
                }
                LogUtil.i(TAG, "showLanguageBtn succ, programId:", programId);

                for (VodContentDetailResp.LanguageInfo info : list) {
                    if (info == null) {
                        continue;
                    }
                    if (!TextUtils.equals(programId, info.id)) {
                        mTextLanguage.setText(info.lan);
                        break;
                    }
                }

                if (!TextUtils.isEmpty(mTextLanguage.getText())) {
                    mLayoutBtnLanguage.setTag(buildBtnExposureLog(mTextLanguage.getText().toString(),
                            new LogElementBean("BUTTON", mLayoutBtnLanguage, "switch_language_ele")));
                }

                mLayoutBtnLanguage.setVisibility(View.VISIBLE);
                // The bottom dialog is told not to add a language tab, so switching is offered
                // only through this button.
                if (null != mServiceManager) {
                    IBottomDialogService service = mServiceManager.getService(IBottomDialogService.class);
                    if (null != service) {
                        service.setCanInsertLanguageTab(false);
                    }
                }
            } else {
                LogUtil.i(TAG, "showLanguageBtn fail,no language info");
                mLayoutBtnLanguage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-width commas are first turned into ASCII ones, so "A，B" becomes "A,B", splits into two
     * parts and returns true; "A" gives one part and false. An empty string returns false.
     */
    private boolean isMultiLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        String replaceStr = language.replace("，", ",");
        String[] languages = replaceStr.split(",");


        LogUtil.d(TAG, "showLanguageBtn languages:", languages);
        return languages.length > 1;
    }

    /**
     * True when the vendor id equals one of two fixed ids; getSingleDetailBtnText gives those
     * vendors no price text.
     */
    public boolean isWasuOrSohuVendor() {
        String vendor = getVenderId();
        return "1001".equals(vendor) || "1015".equals(vendor);
    }

    /**
     * Single-detail and mini videos hand the expiry tip to the VideoDetailManager. Otherwise an
     * empty date dismisses the popup, and a date is shown as "<date> 到期" only when the title is
     * bought, the video is in the small detail screen and the VIP button has focus, after a 250 ms
     * delay.
     */
    public void showVipDate(String date) {
        LogUtil.d(TAG, "showVipDate date=", date);
        if (isSingleDetail() || isMiniShortVideo()) {
            showValidityDataTipsView();
        } else if(TextUtils.isEmpty(date) || mPopSubTextView == null) {
            dismissPopSubTitle();
        } else {
            mPopSubTextView.setText(String.format("%s 到期", date));
            if (mValidityPopupWindow != null && !mValidityPopupWindow.isShowing()&&isBought()) {
                if (StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN == getVideoScreenStatus() && payVipButtonFocused()) {
                    removePopupMsg();
                    Message msg = new Message();
                    msg.what = MSG_UI_SHOW_POPUBWINDOW;
                    msg.obj = getShowPopupWindowView();
                    mMainHandler.sendMessageDelayed(msg, 250);
                }
            }
        }
    }

    /**
     * True when any of the three dialogs this view opens is showing.
     */
    public boolean isRankDialogShow(){
        return (mDetailRankDialog != null && mDetailRankDialog.isShowing())
                || (mSummaryDialog != null && mSummaryDialog.isShowing())
                || (mLanguageDialog != null && mLanguageDialog.isShowing());
    }

    private void showValidityDataTipsView() {
        if (mVideoDetailManager != null) {
            mVideoDetailManager.showValidityDataTipsView();
        }
    }

    private String getPackageDate() {
        return (mDataManager != null) ? mDataManager.getPackageDate() : "";
    }


    /**
     * Empty when there is no product price, when the title is already bought (through the detail
     * or the tile), or for the two vendors matched by isWasuOrSohuVendor. With price "5" and
     * priceDesc "X" the text is the formatted fee for "5", then "/", then "X"; an empty or "null"
     * description drops the slash part.
     */
    private String getSingleDetailBtnText(boolean isFromTile) {
        boolean isBought = isDetailBuyed() || isBuyedResourceFromTile();
        String productPrice = getProductPrice();
        if (TextUtils.isEmpty(productPrice)) {
            return "";
        }
        String buyText = "";
        if (!isWasuOrSohuVendor() && !isBought) {
            PriceData priceData = getPriceData();
            String priceDesc = "";
            if (priceData != null) {
                priceDesc = priceData.priceDesc;
            }
            if (TextUtils.isEmpty(priceDesc) || "null".equals(priceDesc)) {
                buyText = getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee, productPrice);
            } else {
                buyText = getStringRes(R.string.vod_imp_detail_movie_buy_butt_fee, productPrice) + "/" + priceDesc;
            }
        }
        return buyText;
    }

    private boolean isSingleDetail() {
        return mDataManager != null && mDataManager.isSingleDetail();
    }

    @Nullable
    public String getVenderId() {
        if (mDataManager != null) {
            return mDataManager.getVenderId();
        }
        return null;
    }

    /**
     * 显示会员专享
     *
     */
    private void showDetailVipEntryBtn(VipPayDataInfo venderInfo) {
        if (null == mPayVipBtn || mDataManager == null) {
            return;
        }

        boolean isHide = venderInfo != null && venderInfo.vipOfflineStatus == 1 && !isBought();
        if (isHide) {
            hideDetailVipEntryBtn();
        } else {
            mPayVipBtn.setMediaBuyType(mDataManager.getBuyType());
            if (venderInfo != null) {
                mPayVipBtn.setVipData(venderInfo);
                mPayVipBtn.setVipBubbleTitle(mDataManager.getBubbleContent());
            } else {
                mPayVipBtn.setVipData(null);
            }
            if (mPayVipBtn.getVisibility() != View.VISIBLE) {
                mPayVipBtn.setVisibility(View.VISIBLE);
            }
            VoiceUtils.setVoiceTag(mPayVipBtn, "");
        }
    }

    /**
     * Refreshes only the bubble text, for use when bubble content changes after the button is
     * already shown.
     */
    public void setVipBtnBubbleText() {
        if (mPayVipBtn != null && mDataManager != null) {
            mPayVipBtn.setVipBubbleTitle(mDataManager.getBubbleContent());
        }
    }

    private void hideDetailVipEntryBtn() {
        if (null != mPayVipBtn) {
            mPayVipBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The VIP button is wanted when the response yields either a package VIP id or a VIP zone id.
     */
    private boolean needShowVipButton() {
        VodContentDetailResp detailResp = getDetailResp();
        String PackageId = ContentDetailUtils.getPackageVipId(detailResp);
        String zoneID = ContentDetailUtils.getVipzoneID(detailResp);
        return needShowVipButton(PackageId, zoneID);
    }

    private boolean needShowVipButton(String packageId, String zoneId) {
        return !TextUtils.isEmpty(zoneId) || !TextUtils.isEmpty(packageId);
    }

    /**
     * Chooses the VIP activity poster source and records it in mPostState. An offline VIP offer
     * sets -1 and shows nothing new. An H5-capable strategy wins, then a cashier-type-2 strategy,
     * then the user-profile images from VIP pay data. If none applies, the state and posters stay
     * as before.
     */
    public void initVipActivityPoster() {
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        // 锁定状态，不显示入口
        if (vipPayDataInfo != null && vipPayDataInfo.vipOfflineStatus == 1) {
            mPostState = -1;
            return;
        }
        MarketCouponInfo.DataInfo dataInfo = mDataManager != null ? mDataManager.getPayStrategy(2) : null;
        if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {//如果可以跳转H5 优先走H5
            if (dataInfo == null) {
                return;
            }

            mH5UrlPost = dataInfo.h5Addr;
            mPostState = 1;
            // The posters must be stored before the URL is read, because getVipActivityPosterUrl
            // picks from the stored fields.
            setVipEnterPoster(dataInfo.juui8InFocusImage, dataInfo.juui8OutFocusImage);

            String finalPostUrl = getVipActivityPosterUrl();
            reportPostExposure(new LogElementBean("VIP",
                            mVideoInfoView.getVipActivityView(),
                            "vip_operate_ele",
                            VodLogReportUtils.getContentParam(finalPostUrl, null),
                            VideoDetailUtils.getLogCommonParams(mDataManager, 2)),
                    false);
            LogUtil.d(TAG, "initVipActivityPoster  H5");
        } else {
            mH5UrlPost = "";
            // The URL is read before the posters of this branch are stored, so it reflects
            // whatever posters were set before.
            String finalPostUrl = getVipActivityPosterUrl();
            if (dataInfo != null && dataInfo.cashierType == 2) {
                //  预留片代金券运营位
                mPostState = 4;
                setVipEnterPoster(dataInfo.juui8InFocusImage, dataInfo.juui8OutFocusImage);

                reportPostExposure(new LogElementBean("VIP",
                                mVideoInfoView.getVipActivityView(),
                                "vip_operate_ele",
                                VodLogReportUtils.getContentParam(finalPostUrl, null),
                                VideoDetailUtils.getLogCommonParams(mDataManager, 2)),
                        true);
                LogUtil.d(TAG, "initVipActivityPoster pre purchase");
                return;
            }

            if (vipPayDataInfo != null &&
                    (!TextUtils.isEmpty(vipPayDataInfo.detailBottomFocusImageV8) || !TextUtils.isEmpty(vipPayDataInfo.detailBottomImageV8))) {
                setVipEnterPoster(vipPayDataInfo.detailBottomFocusImageV8, vipPayDataInfo.detailBottomImageV8);

                mPostState = 2;
                reportPostExposure(new LogElementBean("VIP",
                                mVideoInfoView.getVipActivityView(),
                                "vip_operate_ele",
                                VodLogReportUtils.getContentParam(finalPostUrl, null),
                                VideoDetailUtils.getLogCommonParams(mDataManager, 2)),
                        false);
                LogUtil.d(TAG, "initVipActivityPoster  userprofile");
            }
        }

    }

    /**
     * Both posters present: the focused or unfocused one follows the view's focus. Only one
     * present: that one. Neither present: null.
     */
    private String getVipActivityPosterUrl(){
        String showPic = null;
        if (!TextUtils.isEmpty(mVIPEnterFocusPoster) && !TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
            showPic = mVideoInfoView.getVipActivityView().hasFocus() ? mVIPEnterFocusPoster : mVIPEnterNotFocusPoster;
        } else if (TextUtils.isEmpty(mVIPEnterFocusPoster) && !TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
            showPic = mVIPEnterNotFocusPoster;
        } else if (!TextUtils.isEmpty(mVIPEnterFocusPoster) && TextUtils.isEmpty(mVIPEnterNotFocusPoster)) {
            showPic = mVIPEnterFocusPoster;
        }
        return showPic;
    }

    /**
     * Fills the info panel from the full response. The update, appointment and focus-rule steps
     * run only when the response exists; the watch and favourite exposure tags are written in
     * every case.
     */
    private void setVideoDetailData() {
        mVideoInfoView.updateView(mDataManager.getDetailResp());

        if (getDetailResp() != null) {
            showUpdateBtn();
            showAppoint();
            initOperationFocusRule();
        }

        setFullScreenExposureData(null);
        mLayoutBtnCollection.setTag(buildBtnExposureLog(mTextCollection.getText().toString(),
                new LogElementBean("BUTTON", mLayoutBtnCollection, "collect_ele")));
    }

    /**
     * Works out the watch button's exposure data for the episode about to play (index 0 when none
     * is given), or for the playing clip. A paid item switches the object type and id: the program
     * id for mini videos, the detail id for multi-pay episodes or single-pay media, the VIP id
     * otherwise. A free item uses the plain button type.
     */
    private void setFullScreenExposureData(BasePlayInfo videoInfo){
        if(null == mVideoSeriesManager || null == mDataManager){
            return;
        }
        int episodeIndex = videoInfo != null ? videoInfo.getEpisodeIndex() : 0;
        VodContentDetailResp.VideoSourceItem item = mDataManager.getVideoSourceItem(episodeIndex);

        if (mVideoSeriesManager.isPlayingClipVideo()) {
            item = mDataManager.getClipSourceItem(mVideoSeriesManager.getPlayingClipIndex());
        }

        boolean needForPay = mVideoSeriesManager.isNeedForPay(item);

        String objectType;
        String objectId = getStringRes(R.string.vod_imp_str_full_screen);
        String commonParam = "";
        String videoId = "";
        String objectName = "";
        if (needForPay) {
            objectId = mDataManager.getVipId();
            objectName = "付费剧集";
            objectType = "1010";

            if (isMiniShortVideo()) {
                objectId = mDataManager.getProgramId();
                objectType = "98137";
            } else if (ContentDetailUtils.isMultiPayVideo(item) ||
                    ContentDetailUtils.isSinglePayMedia(mDataManager.getBuyType())) {
                VodContentDetailResp detailResp = getDetailResp();
                objectId = detailResp != null ? detailResp.id : "";

                objectType = "98111";
            }
            commonParam = VideoDetailUtils.getLogCommonParams(mDataManager, -1);
            videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
        } else {
            objectType = "9900";
        }

        LogElementBean fullScreenBean = new LogElementBean(getFullBtnElementType(videoInfo), mLayoutBtnWatch,
                "full_screen_ele");
        fullScreenBean.setCommonParam(commonParam);
        fullScreenBean.setVideoId(videoId);

        mLayoutBtnWatch.setTag(buildFullScreenBtnExposureLog(objectType, objectId, objectName, fullScreenBean));
    }

    /**
     * "VIP" when the current episode or clip needs payment, else "BUTTON". Without a video info
     * the playing index is used.
     */
    private String getFullBtnElementType(BasePlayInfo videoInfo) {
        if (mVideoSeriesManager != null) {
            int selectIndex = mVideoSeriesManager.getPlayingIndex();
            int episodeIndex = videoInfo != null ? videoInfo.getEpisodeIndex() : selectIndex;
            VodContentDetailResp.VideoSourceItem item = mDataManager.getVideoSourceItem(  episodeIndex);

            if (mVideoSeriesManager.isPlayingClipVideo()) {
                item = mDataManager.getClipSourceItem(mVideoSeriesManager.getPlayingClipIndex());
            }
            if (mVideoSeriesManager.isNeedForPay(item)) {
                return "VIP";
            }
        }
        return "BUTTON";
    }

    public void setRankInfo(RankItemInfo rankItemIntent) {
        mVideoInfoView.setRankInfo(rankItemIntent);
    }

    @Nullable
    private String getCurPageId() {
        if (mDataManager != null) {
            return mDataManager.getProgramId();
        }
        return null;
    }

    @Nullable
    private String getTypeCode() {
        if (mDataManager != null) {
            return mDataManager.getTypeCode();
        }
        return null;
    }

    @Nullable
    private VodContentDetailResp getDetailResp() {
        return mDataManager != null ? mDataManager.getDetailResp() : null;
    }

    @Nullable
    private TileShowBean getTile() {
        return mDataManager != null ? mDataManager.getTile() : null;
    }

    private boolean isBuyedResource() {
        if (mDataManager != null) {
            return mDataManager.isBuyedResource();
        }
        return false;
    }

    private boolean isBought() {
        if (mDataManager != null) {
            return mDataManager.isBought();
        }
        return false;
    }

    private boolean isDetailBuyed() {
        if (mDataManager != null) {
            return mDataManager.isDetailBuyed();
        }

        return false;
    }

    private boolean isBuyedResourceFromTile() {
        if (mDataManager != null) {
            return mDataManager.isBuyedResourceFromTile(mDataManager.getTile());
        }

        return false;
    }

    @NonNull
    private String getStringRes(int resId) {
        return ResourceUtils.getString(resId);
    }

    @NonNull
    private String getStringRes(int resId, Object... formatArgs) {
        return ResourceUtils.getString(resId, formatArgs);
    }

    /**
     * Returns the label of the appointment button (true) or the update-reminder button (false), or
     * "" when missing.
     */
    @NonNull
    private String getAppointText(boolean isAppointMedia) {
        if (isAppointMedia) {
            if (mTextAppointMedia != null && mTextAppointMedia.getText() != null) {
                return mTextAppointMedia.getText().toString();
            }
        } else if (mTextUpdate != null && mTextUpdate.getText() != null) {
            return mTextUpdate.getText().toString();
        }
        return "";
    }

    /**
     * The info panel keeps the full description text in the description view's tag; any tag that
     * is not a String gives "".
     */
    @NonNull
    private String getDescribeText() {
        View descView = mVideoInfoView.getDescView();
        if (descView != null && descView.getTag() instanceof String) {
            return (String) descView.getTag();
        }
        return "";
    }

    /**
     * Nothing runs until a data manager is set. Focus reports are posted to the view so they run
     * after this focus change has been handled. The activity poster is reloaded on both gain and
     * loss so the matching image shows, and the favourite icon is swapped for its focused or
     * unfocused form.
     */
    @Override
    public void onFocusChange(@NonNull final View v, final boolean hasFocus) {
        if (mDataManager == null){
            LogUtil.e(TAG, "mDataManager is null");
            return;
        }

        final int viewId = v.getId();
        if (viewId == R.id.layout_btn_variable) {
            onFocusPayPriceBtn(v, hasFocus);

            if (hasFocus) {
                // 上报聚焦信息
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        reportBtnVariable202005(v);


                    }
                });
            }
        } else if (viewId == R.id.layout_btn_vip) {
            onFocusPayVipBtn(v, hasFocus);

            if (hasFocus) {
                // 上报聚焦信息
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        reportBtnVip202005(v);
                    }
                });
            }
        } else if (viewId == R.id.video_detail_info_vip_activity_container) {
            setVipEnterPoster();

            if (hasFocus) {
                // 上报聚焦信息
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        reportVipActivityFocusLog(v);
                    }
                });
            }
        } else if (viewId == R.id.layout_btn_collection) {
            updateColleButtonIcon();
        }

    }

    /**
     * The VIP id from the detail falls back to the tile's id when it is empty or "-1", which
     * covers focus before the full response has loaded.
     */
    private void reportBtnVip202005(View view) {
        if (mDataManager == null) {
            LogUtil.e(TAG, "reportBtnVip202005 mDataManager is null");
            return;
        }
        String vipId = mDataManager.getVipId();
        if (TextUtils.isEmpty(vipId) || "-1".equals(vipId)) {
            vipId = mDataManager.getVipIdFromTile();
        }
        LogUtil.d(TAG, "reportBtnVip202005 vipId id ",vipId);
        LogElementBean elementBean = new LogElementBean("VIP", view, "vip_renew_ele");
        final String commonParams = mDataManager.getBubbleTypeCommonParam();
        final String couponTags = mDataManager.getPayCommonParams(commonParams, 0, "", "");

        VodLogReportUtils.reportElementFocusLog202005(elementBean, "1001", mDataManager.getProgramId(), "1010",
                vipId, getStringRes(R.string.vod_imp_detail_vip_btn), couponTags);
    }

    /**
     * Mini short videos use a different element id and object type; the program id serves as both
     * page and object id.
     */
    private void reportBtnVariable202005(View view) {
        if (mDataManager == null) {
            LogUtil.e(TAG, "reportBtnVariable202005 mDataManager is null");
            return;
        }
        LogElementBean elementBean = new LogElementBean("VIP", view, "single_buy_ele");
        if (isMiniShortVideo()) {
            elementBean.setElementId("full_buy_ele");
        }
        String objectType = isMiniShortVideo() ? "98137" : "98111";
        String commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, -1);


        VodLogReportUtils.reportElementFocusLog202005(elementBean, "1001", mDataManager.getProgramId(), objectType,
                mDataManager.getProgramId(), "详情页购买按钮", commonParams);
    }

    /**
     * 反馈会员专区部分的聚焦信息
     *
     */
    private void reportVipActivityFocusLog(View view) {
        if (mDataManager == null) {
            LogUtil.e(TAG, "reportVipActivityFocusLog mDataManager is null");
            return;
        }
        MarketCouponInfo.DataInfo dataInfo = mDataManager.getPayStrategy(2);
        String programId = mDataManager.getProgramId();
        LogElementBean elementBean = new LogElementBean("VIP", view, "vip_operate_ele");
        if (dataInfo != null && ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
            String commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, 2);
            VodLogReportUtils.reportElementFocusLog202005(elementBean, "1001", programId, "8027",
                    dataInfo.h5Addr, ResourceUtils.getString(R.string.vod_imp_tv_h5_pay), commonParams);
        } else {
            String pageId = programId;
            ILogService duration = null;
            if (null != mServiceManager) {
                duration = mServiceManager.getService(ILogService.class);
            }
            if (null == duration) {
                return;
            }
            String commonParams;
            if (dataInfo != null && dataInfo.cashierForm == 1) {
                String coupons = mDataManager.getPayCommonParams(mDataManager.getCommonParams(), dataInfo.cashierForm,
                        dataInfo.userPackages, String.valueOf(dataInfo.id));
                commonParams = coupons;
            } else {
                String coupons = mDataManager.getPayCommonParams(mDataManager.getCommonParams(), 0, "", "");
                commonParams = coupons;
            }
            VodLogReportUtils.reportElementFocusLog202005(elementBean, "1001", pageId, "1010",
                    mDataManager.getVipId(), ResourceUtils.getString(R.string.vod_imp_detail_vip_ad), commonParams);
        }
    }

    /**
     * On focus, the validity popup is queued after 250 ms only for bought titles in single-package
     * login state outside mini videos; any other focus change dismisses it.
     */
    private void onFocusPayPriceBtn(View view, boolean hasFocus) {
        if (hasFocus) {
            boolean isShowPop = isBought() && isSinglePackageLoginStatus() && !isMiniShortVideo();
            if (isShowPop) {
                removePopupMsg();
                Message msg = new Message();
                msg.what = MSG_UI_SHOW_POPUBWINDOW;
                msg.obj = view;
                mMainHandler.sendMessageDelayed(msg, 250);
            } else {
                dismissPopSubTitle();
            }
        } else {
            dismissPopSubTitle();
        }
    }

    private boolean isSinglePackageLoginStatus() {
        return mDataManager != null && VodLoginUtils.isSinglePackageLoginStatus(mDataManager.getVenderId());
    }

    /**
     * The pending show message is removed first so a queued popup cannot reappear after dismissal.
     * The text view is also reset to end-ellipsis and unselected.
     */
    public void dismissPopSubTitle() {
        removePopupMsg();
        if (mPopSubTextView != null) {
            mPopSubTextView.setEllipsize(TextUtils.TruncateAt.END);
            mPopSubTextView.setSelected(false);
        }
        if (mValidityPopupWindow != null && mValidityPopupWindow.isShowing()) {
            mValidityPopupWindow.dismiss();
        }
    }

    private void removePopupMsg(){
        if (mMainHandler != null && mMainHandler.hasMessages(MSG_UI_SHOW_POPUBWINDOW)) {
            mMainHandler.removeMessages(MSG_UI_SHOW_POPUBWINDOW);
        }
    }

    /**
     * The VIP button gets its own focus change first. A bought title queues the popup 250 ms
     * later; otherwise, or on focus loss, it is dismissed.
     */
    private void onFocusPayVipBtn(View view, boolean hasFocus) {
        mPayVipBtn.handFocusChange(hasFocus);
        if (hasFocus) {
            boolean isShowPop = isBought();
            if (isShowPop) {
                removePopupMsg();
                Message msg = new Message();
                msg.what = MSG_UI_SHOW_POPUBWINDOW;
                msg.obj = view;
                mMainHandler.sendMessageDelayed(msg, 250);
            } else {
                dismissPopSubTitle();
            }
        } else {
            dismissPopSubTitle();
        }
    }

    private String getFavoriteObjectType() {
        boolean isHiLogined = AccountManage.getInstance().isHiLogined();
        if (!isHiLogined) {
            return OBJECT_TYPE_FAVORITE_DIALOG;
        } else {
            return "9900";
        }
    }

    /**
     * The object id is the favourite button's label when logged in, and "-1" when logged out or
     * the label is empty.
     */
    private String getFavoriteObjectid() {
        boolean isHiLogined = AccountManage.getInstance().isHiLogined();
        if (!isHiLogined) {
            return "-1";
        } else if (mTextCollection != null && !TextUtils.isEmpty(mTextCollection.getText())) {
            return mTextCollection.getText().toString();
        }
        return "-1";
    }


    /**
     * The flag is stored before the icon refresh, so updateColleButtonIcon reads the new state.
     * Voice tags and the exposure tag are replaced to match the new label.
     */
    public void updateFavouriteButton(boolean isFavourite) {
        mIsFavourite = isFavourite;
        if (mLayoutBtnCollection != null) {
            if (isFavourite) {
                updateColleButtonIcon();
                mTextCollection.setText(R.string.vod_imp_detail_movie_first_area_button_has_favorite);
                ArrayList<String> voiceTag = new ArrayList<>();
                voiceTag.add("取消收藏");
                voiceTag.add("已收藏");
                VoiceUtils.setVoiceTag(mLayoutBtnCollection, voiceTag);
            } else {
                updateColleButtonIcon();
                mTextCollection.setText(R.string.vod_imp_detail_movie_first_area_button_favorite);
                ArrayList<String> voiceTag = new ArrayList<>();
                voiceTag.add("收藏");
                VoiceUtils.setVoiceTag(mLayoutBtnCollection, voiceTag);
            }
            mLayoutBtnCollection.setTag(buildBtnExposureLog(mTextCollection.getText().toString(),
                    new LogElementBean("BUTTON", mLayoutBtnCollection, "collect_ele")));
        }
    }

    /**
     * 根据收藏状态和焦点更新收藏按钮图标
     */
    private void updateColleButtonIcon() {
        if (mIsFavourite) {
            if (mLayoutBtnCollection.hasFocus()) {
                mTextCollection.setDrawable(1, getResources().getDrawable(R.drawable.style_collected_focus));
            } else {
                mTextCollection.setDrawable(1, VodUtils.geCollectIcon(mDrawableService));
            }
        } else {
            if (mLayoutBtnCollection.hasFocus()) {
                mTextCollection.setDrawable(1, getResources().getDrawable(R.drawable.style_uncollected_focus));
            } else {
                mTextCollection.setDrawable(1, getResources().getDrawable(R.drawable.style_uncollected_normal));
            }
        }
    }

    public void setVoiceTagDescribe() {
        ArrayList<String> voiceTag = new ArrayList<>();
        voiceTag.add(getStringRes(R.string.vod_imp_all_desc));
        voiceTag.add(getStringRes(R.string.vod_imp_detail_all_desc));
        voiceTag.add(getStringRes(R.string.vod_imp_movie_all_desc));
        voiceTag.add(getStringRes(R.string.vod_imp_check_all_desc));
        voiceTag.add(getStringRes(R.string.vod_imp_movie_detail_all_desc));
        VoiceUtils.setVoiceTag(mVideoInfoView.getDescView(), voiceTag);
    }

    public void setRankTitleVoiceTag(boolean isRank) {
        if (mVideoInfoView != null) {
            mVideoInfoView.setRankTitleVoiceTag(isRank);
        }
    }

    /**
     * Clicks are ignored while the video is full screen. Otherwise each button id maps to its
     * handler; ids not listed do nothing.
     */
    @Override
    public void onClick(@NonNull final View v) {
        if (isVideoFullScreen()) {
            LogUtil.i(TAG, "onClick() isVideofullscreen return");
            return;
        }
        final int viewId = v.getId();
        LogUtil.i(TAG, "onClick() id = ", viewId);
        if (viewId == R.id.video_detail_info_desc_detail) {//电影播放 描述
            onClickDescribe(v, getDescribeText(), "查看全部", "9900");
        } else if (viewId == R.id.video_detail_info_rank) {
            onClickRank(v, mVideoInfoView.getRankInfo());
        } else if (viewId == R.id.layout_btn_watch) {//电影播放 全屏播放
            String text = "全屏播放";
            onClickWatch(v, text, "9900");
        } else if (viewId == R.id.layout_btn_variable) {//电影播放面额
            onClickVariable(v);
        } else if (viewId == R.id.layout_btn_vip) { //电影播放，vip专享
            onClickVIP(v);
        } else if (viewId == R.id.video_detail_info_vip_activity_container) {//vip专享
            onClickVIPActivity(v);
        } else if (viewId == R.id.layout_btn_collection) {//电影播放，收藏
            onClickCollect(v, getFavoriteObjectid(), getFavoriteObjectType());
        } else if (viewId == R.id.layout_btn_appoint_media) {     // 预约媒资点击
            onClickAppoint(v, getAppointText(true));
        } else if (viewId == R.id.layout_btn_update) {     // 更新提醒点击
            onClickUpdate(v);
        } else if (viewId == R.id.layout_btn_language) {     // 语言切换
            onClickLanguage(v);
        }
    }

    @NonNull
    private String getSingBtnText() {
        return mPayPriceButton != null ? mPayPriceButton.getButtonText() : "";
    }

    /**
     * A dialog already showing is closed before a new one is built, so two summary dialogs never
     * stack. Actor-list data is passed only when a data manager exists.
     */
    private void onClickDescribe(View v, String detailInfo, String btnText, String objectType) {
        if (mSummaryDialog != null && mSummaryDialog.isShowing()) {
            mSummaryDialog.safeDismiss();
        }
        mSummaryDialog = new SummaryDialog(getActivityContext());
        mSummaryDialog.setDetailInfo(detailInfo);
        if (mDataManager != null) {
            mSummaryDialog.setProgramId(mDataManager.getProgramId());
            mSummaryDialog.setProductCode(mDataManager.getProductCode());
            mSummaryDialog.setHasActorList(mDataManager.hasActorList());
        } else {
            mSummaryDialog.setHasActorList(false);
        }
        mSummaryDialog.init(getActivityContext());
        mSummaryDialog.safeShow();

        reportButton_203000(btnText, objectType, v, "brief_ele", true);
    }

    /**
     * The video id comes from the last play info given to beforeVideoPlay when there is one, so
     * ranking stats use the episode actually playing instead of the detail's default video.
     */
    private void onClickRank(View v, RankItemInfo rankInfo) {
        if (rankInfo == null || mDataManager == null) {
            return;
        }
        if (mDetailRankDialog != null && mDetailRankDialog.isShowing()) {
            mDetailRankDialog.safeDismiss();
        }
        reportButton_203000("排行榜", "9900", v, "detail_list_ele", true);
        //排行榜统计需要使用真正播放选集的videoid
        String videoId = mDataManager.getVideoId();
        if (null != mVideoInfo) {
            videoId = mVideoInfo.getmVideoId();
        }

        mDetailRankDialog = new DetailRankDialog(getActivityContext())
                .setDefaultTabId(rankInfo.getRankColumnId())
                .setProgramId(mDataManager.getProgramId())
                .setVideoId(videoId)
                .setTypeCode(mDataManager.getTypeCode())
                .setProductCode(mDataManager.getProductCode())
                .setCategoryId(String.valueOf(mDataManager.getCategoryId()))
                .setPreviousRecInfo(mDataManager.getPreviousRecInfo())
                .setTabList(mDataManager.getRankList())
                .init(getActivityContext());
        mDetailRankDialog.safeShow();
    }

    /**
     * A new dialog is built on each click with all vendor entries and the current program id; the
     * show is skipped if the freshly built dialog reports it is already showing.
     */
    private void onClickLanguage(View v) {
        VodContentDetailResp detail = getDetailResp();
        if (null != detail) {
            ArrayList<VodContentDetailResp.LanguageInfo> list = detail.vender_aggr_info;
            if (null != list && list.size() != 0) {
                String buttonName = (mTextLanguage != null && mTextLanguage.getText() != null) ? mTextLanguage.getText().toString() : "";
                reportButton_203000(buttonName, "9900", v, "switch_language_ele", true);
                mLanguageDialog = new DetailLanguageDialog(getActivityContext());
                if (mDataManager != null) {
                    mLanguageDialog.setData(list, mDataManager.getProgramId());
                }
                mLanguageDialog.init();
                if (mLanguageDialog.isShowing()) {
                    LogUtil.e(TAG, "onClickLanguage showDialog error, dialog showing");
                    return;
                }
                LogUtil.i(TAG, "onClickLanguage safeShow");
                mLanguageDialog.safeShow();
            } else {
                LogUtil.e(TAG, "onClickLanguage showDialog error, null data");
            }
        }
    }

    /**
     * 点击播放全屏
     *
     * @param defaultText       默认文案
     * @param defaultObjectType 默认objectType
     */
    private void onClickWatch(View v, String defaultText, String defaultObjectType) {
        if (null != mServiceManager) {
            IHeadService headService = mServiceManager.getService(IHeadService.class);
            if (headService != null) {
                LogUtil.d(TAG, "2410 onClickWatch autoJump: false");
                VideoDetailUtils.setAutoJumpPayState(mServiceManager, false);
                headService.changeToFullScreen();
            }
        }

        String objectType = defaultObjectType;
        String videoId = "";
        String commonParams = "";
        String type = "";

        if (mVideoSeriesManager != null && mDataManager != null) {
            int selectIndex = mVideoSeriesManager.getPlayingIndex();
            VodContentDetailResp.VideoSourceItem video = mDataManager.getVideoSourceItem(selectIndex);

            if (mVideoSeriesManager.isPlayingClipVideo()) {
                video = mDataManager.getClipSourceItem(mVideoSeriesManager.getPlayingClipIndex());
            }

            boolean needForPay = mVideoSeriesManager.isNeedForPay(video);
            if (needForPay) {
                String vipId = mDataManager.getVipId();
                videoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
                type = "付费剧集";
                objectType = "1010";

                if (isMiniShortVideo()) {
                    vipId = mDataManager.getProgramId();
                    objectType = "98137";
                } else if (ContentDetailUtils.isMultiPayVideo(mDataManager.getVideoSourceItem(videoId)) ||
                        ContentDetailUtils.isSinglePayMedia(mDataManager.getBuyType())) {
                    VodContentDetailResp detailResp = getDetailResp();
                    vipId = detailResp != null ? detailResp.id : "";
                    // 只有多片面额选集或者单片面额，objectType使用单片面额"98111"
                    objectType = "98111";
                }
                commonParams = VideoDetailUtils.getLogCommonParams(mDataManager, -1);
                defaultText = vipId;
            }
            reportButton_203000(defaultText, objectType, v, "full_screen_ele", !needForPay, videoId, commonParams, type);
        }
    }

    /**
     * 获取视频的屏幕模式
     */
    @NonNull
    private StatusManager.ScreenStatus getVideoScreenStatus() {
        if (null != mServiceManager) {
            IHeadService headService = mServiceManager.getService(IHeadService.class);
            if (headService != null) {
                return headService.getVideoScreenStatus();
            }
        }
        return StatusManager.ScreenStatus.UNKNOWN;
    }

    /**
     * Only pre-purchase clicks go through when checkPriceInvalid reports no usable price; other
     * types show a toast and stop. The pay entry for pre-purchase takes an extra argument. Mini
     * videos reset the buy series index to -1 before paying, and the log service's click
     * parameters are used only when coupons cannot be used.
     */
    private void onClickVariable(View view) {
        if (null == mServiceManager) {
            return;
        }
        if(mVideoSeriesManager == null || mDataManager == null){
            return;
        }

        String payBtnType = view instanceof PayPriceButton ? ((PayPriceButton)view).getBtnType() : "";
        boolean isPrePurchase = TextUtils.equals(payBtnType, "btn_type_pre_purchase");
        if (!isPrePurchase && checkPriceInvalid()) {
            JuToast.showToast(getActivityContext(), R.string.vod_imp_single_pay_price_update, 2000);
            return;
        }
        IPayService service = mServiceManager.getService(IPayService.class);
        if (service != null) {
            service.updatePayReportExtra(getSingBtnText(), false);

            String currentVideoId = "";

            VodContentDetailResp.VideoSourceItem followPlayVideoSourceItem = mVideoSeriesManager.getPlayingWatchItem();
            if(followPlayVideoSourceItem != null){
                currentVideoId = followPlayVideoSourceItem.video_id;
            }


            String pageLocation = isPrePurchase ? mDataManager.getPayEntryParams("详情页购买按钮", currentVideoId, 19) : mDataManager.getPayEntryParams("详情页购买按钮", currentVideoId);

            LogElementBean elementBean = new LogElementBean("VIP", view, "single_buy_ele", getSingleBtnContentParam());
            if (isMiniShortVideo()) {
                elementBean.setElementId("full_buy_ele");

                mDataManager.setBuySeriesIndex(-1);
            }

            if (!service.canUserCoupon()) {
                ILogService duration = mServiceManager.getService(ILogService.class);
                if (duration != null) {
                    String commonParams = duration.vodDetailClickReport("详情页购买按钮", currentVideoId);
                    elementBean.setCommonParam(commonParams);
                }
            }
            elementBean.setVideoId(currentVideoId);
            onClickVariable2(service, payBtnType, pageLocation, elementBean);
        }

        dismissPopSubTitle();
    }



    /**
     * Pre-purchase and both multi-pay button types start payment with the extended option set and
     * also send a click report; every other type uses the short startPay call.
     */
    private void onClickVariable2(IPayService payService, String payBtnType, String pageLocation, LogElementBean bean) {
        if (null == payService) {
            return;
        }

        boolean isPrePurchase = TextUtils.equals(payBtnType, "btn_type_pre_purchase");
        boolean isMultiPayNoGiftBags = TextUtils.equals(payBtnType, "btn_type_multi_video_no_gift");
        boolean isMultiPayWithGiftBags = TextUtils.equals(payBtnType, "btn_type_multi_video_with_gift");

        if(isPrePurchase || isMultiPayNoGiftBags || isMultiPayWithGiftBags) {
            LogUtil.d(TAG, "onClickVariable btnType:", payBtnType);
            payService.startPay(false, pageLocation, bean, true, false, false, true);
            // 日志上报
            VipPayDataInfo payDataInfo = mDataManager != null ? mDataManager.getVipPayDataInfo() : null;
            String useStatus = payDataInfo != null ? payDataInfo.mUserStatus : "";
            if (mDataManager != null) {
                VodLogReportUtils.reportButton_203000(Product.VOD, "98111", mDataManager.getProgramId(), getTypeCode(),
                        mDataManager.getProgramId(), "详情页购买按钮", useStatus, mDataManager.getPreviousRecInfo(),
                        getBackgroundUrl(), "", "", "", bean);
            }
        }else {
            payService.startPay(false, pageLocation, bean, false);
        }
    }


    /**
     * Main and subtext joined without a separator as the content parameter, the same shape used
     * for exposure.
     */
    @NonNull
    private String getSingleBtnContentParam() {
        if (mPayPriceButton == null) {
            return "";
        }

        StringBuilder contentSb = new StringBuilder();
        if (!TextUtils.isEmpty(mPayPriceButton.getMainText())) {
            contentSb.append(mPayPriceButton.getMainText().toString());
        }

        if (!TextUtils.isEmpty(mPayPriceButton.getSubtext())) {
            contentSb.append(mPayPriceButton.getSubtext().toString());
        }
        return VodLogReportUtils.getContentParam(null, contentSb.toString());
    }

    /**
     * Mini videos, multi-pay items with gift bags and any stored coupon count never count as
     * invalid. Otherwise a missing price or a price of exactly "0" is invalid, so "0" blocks the
     * click and "0.00" does not.
     */
    private boolean checkPriceInvalid() {
        if (isMiniShortVideo()) {
            return false;
        }
        VodContentDetailResp.VideoSourceItem videoSourceItem = mVideoSeriesManager != null ? mVideoSeriesManager.getPlayingWatchItem() : null;
        if (ContentDetailUtils.isMultiPayVideo(videoSourceItem) &&
                ContentDetailUtils.hasGiftBags(videoSourceItem)) {
            return false;
        }

        if (!TextUtils.isEmpty(mCouponCount)) {
            return false;
        }
        String price = getProductPrice();
        return TextUtils.isEmpty(price) || TextUtils.equals("0", price);
    }

    /**
     * Starts the VIP pay flow with the playing video id in both the pay entry parameters and the
     * click log. Common parameters from the log service replace the bubble parameters when that
     * service exists.
     */
    private void onClickVIP(View view) {
        if (null != mServiceManager) {
            IPayService service = mServiceManager.getService(IPayService.class);
            if (service != null) {
                service.updatePayReportExtra("详情页VIP按钮", false);

                String currentVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
                String authorizeJsonstr = mDataManager != null ? mDataManager.getPayEntryParams("详情页VIP按钮", true, currentVideoId) : "";
                VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
                String cover = vipPayDataInfo != null ? vipPayDataInfo.logo : null;
                LogElementBean elementBean = new LogElementBean("VIP", view, "vip_renew_ele",
                        VodLogReportUtils.getContentParam(cover, mPayVipBtn.getVipBtnText()));
                if (mDataManager != null) {
                    elementBean.setCommonParam(mDataManager.getBubbleTypeCommonParam());
                }

                ILogService duration = mServiceManager.getService(ILogService.class);
                if (duration != null) {
                    String commonParams = duration.vodDetailClickReportWithBubbleType("详情页VIP按钮", null, currentVideoId);
                    elementBean.setVideoId(currentVideoId);
                    elementBean.setCommonParam(commonParams);
                }

                service.startPay(false, authorizeJsonstr, elementBean, false);
            }
        }
        dismissPopSubTitle();
    }

    /**
     * Opens the H5 pay page when the strategy allows it. Otherwise a cashier-type-2 strategy opens
     * the cashier pay dialog, and user-profile poster images open the VIP pay dialog; with none of
     * these the click does nothing.
     */
    private void onClickVIPActivity(View view) {
        MarketCouponInfo.DataInfo dataInfo = mDataManager != null ? mDataManager.getPayStrategy(2) : null;
        // H5地址优先
        if (jumpH5Pay(dataInfo, view)) {
            return;
        }
        ILogService logService = null;
        if (null != mServiceManager) {
            logService = mServiceManager.getService(ILogService.class);
        }
        if (dataInfo != null && dataInfo.cashierType == 2) {
            jumpVipPay(logService, dataInfo, view, true);
            return;
        }

        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if (vipPayDataInfo != null && (!TextUtils.isEmpty(vipPayDataInfo.detailBottomFocusImageV8) || !TextUtils.isEmpty(vipPayDataInfo.detailBottomImageV8))) {
            jumpVipPay(logService, dataInfo, view, false);
        }
    }

    /**
     * The source value is 16 for the cashier path and 5 otherwise, and it goes to both the log
     * parameters and the pay dialog. Only the cashier path sends the extra click report.
     */
    private void jumpVipPay(ILogService logService, MarketCouponInfo.DataInfo dataInfo, View view, boolean isCashierPay) {
        if (null == mServiceManager || null == mDataManager) {
            LogUtil.e(TAG, "jumpVipPay failed");
            return;
        }
        String postUrl = getVipActivityPosterUrl();
        LogElementBean elementBean = new LogElementBean("VIP", view, "vip_operate_ele",
                VodLogReportUtils.getContentParam(postUrl, null));
        String currentVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
        elementBean.setVideoId(currentVideoId);

        int from =isCashierPay? 16 : 5;

        if (logService != null) {
            String commondParams;
            if (dataInfo != null && dataInfo.cashierForm == 1) {
                commondParams = logService.vodDetailClickReport(ResourceUtils.getString(R.string.vod_imp_detail_vip_ad),
                        dataInfo.cashierForm, dataInfo.userPackages, String.valueOf(dataInfo.id), currentVideoId, from);
            } else {
                commondParams = logService.vodDetailClickReport(ResourceUtils.getString(R.string.vod_imp_detail_vip_ad), currentVideoId, from);
            }
            elementBean.setCommonParam(commondParams);
        }

        IPayService payService = mServiceManager.getService(IPayService.class);
        if (payService != null) {
            payService.updatePayReportExtra(ResourceUtils.getString(R.string.vod_imp_detail_vip_ad), true);
            payService.startPayDialog(ResourceUtils.getString(R.string.vod_imp_detail_vip_ad), 2, true, elementBean, true, from, false);

            if (isCashierPay) {
                // 日志上报
                VipPayDataInfo payDataInfo = mDataManager.getVipPayDataInfo();
                String useStatus = payDataInfo != null ? payDataInfo.mUserStatus : "";
                VodLogReportUtils.reportButton_203000(Product.VOD, "98111", mDataManager.getProgramId(), getTypeCode(),
                        mDataManager.getProgramId(), getStringRes(R.string.vod_imp_detail_vip_ad), useStatus, mDataManager.getPreviousRecInfo(),
                        getBackgroundUrl(), "", "", "", elementBean);
            }
        }
    }

    /**
     * Returns false without a strategy or when H5 is not allowed, letting the caller try the other
     * pay paths. Otherwise it routes to the common web tool with the H5 address and pay entry
     * parameters, reports the click and returns true.
     */
    private boolean jumpH5Pay(MarketCouponInfo.DataInfo dataInfo, View view) {
        if (dataInfo == null) {
            return false;
        }
        if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
            String authorizeJsonstr = mDataManager != null ? mDataManager.getH5PayEntryParams(dataInfo.h5Addr) : "";

            JuUriRequest requet = new JuUriRequest(getActivityContext(),"Common","/Common/BosTool");
            requet.putExtra("h5url", dataInfo.h5Addr);
            requet.putExtra("payEntryParams", authorizeJsonstr);
            requet.start();

            String pageId = "";
            String listId = "-1";
            String previousReid = "-1";
            if (mDataManager != null) {
                pageId = mDataManager.getProgramId();
                listId = mDataManager.getPreviousRecInfo();
                previousReid = mDataManager.getBackgroundUrl();
            }

            // 日志上报
            String postUrl = getVipActivityPosterUrl();
            LogElementBean elementBean = new LogElementBean("VIP", view, "vip_operate_ele",
                    VodLogReportUtils.getContentParam(postUrl, null));
            String currentVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
            elementBean.setVideoId(currentVideoId);

            VodLogReportUtils.reportButton_203000V2(Product.VOD, "8027", dataInfo.h5Addr, "1001",
                    pageId, getStringRes(R.string.vod_imp_tv_h5_pay), "-1", getProductCode(), listId,
                    previousReid, elementBean);
            return true;
        }
        return false;
    }

    /**
     * The favourite toggle is left to the account service; the button label changes later through
     * updateFavouriteButton.
     */
    private void onClickCollect(View view, String objId, String objType) {
        if (null != mServiceManager) {
            IAccountService service = mServiceManager.getService(IAccountService.class);
            if (service != null) {
                service.startCollect(objId, objType, new LogElementBean("BUTTON", view,  "collect_ele"));
            }
        }
    }

    /**
     * The reminder service is told the button was clicked before it starts, so its result can be
     * told apart from automatic updates.
     */
    private void onClickUpdate(View view) {
        IUpdateRemindService back = getUpdateRemindService();
        if (back == null) {
            return;
        }
        back.setClickUpdateBtn(true);
        back.startUpdateRemind();
        if (mTextUpdate != null && mTextUpdate.getText() != null) {
            reportButton_203000(mTextUpdate.getText().toString(), "9900", view, "update_remind_ele", true);
        }
    }

    @Nullable
    private IUpdateRemindService getUpdateRemindService(){
        IUpdateRemindService back = null;
        if (null != mServiceManager) {
            back = mServiceManager.getService(IUpdateRemindService.class);
        }
        return back;
    }

    /**
     * The click flag is set first so the result callbacks know to show toasts. Logged-out users
     * are sent to login. An appointed title is deleted right away; otherwise the QR flag is set
     * and the status is loaded, which continues in loadAppointStatusResult. The click is reported
     * in every case.
     */
    private void onClickAppoint(View view, String btnName) {
        if (mDataManager != null) {
            mDataManager.setClickAppointBtn(true);
        }

        boolean hiLogined = VodLoginUtils.isHiLoginStatus();
        if (!hiLogined) {
            startLogin();
        } else {
            if (mDataManager != null) {
                LogUtil.i(TAG, "onClickAppoint isAppoint=", isAppoint);
                if (isAppoint) {
                    mAppointModel.deleteAppointStatus(mDataManager.getProgramId());
                } else {
                    isQueryAppointQr = true;
                    loadAppointStatus();
                }
            }
        }
        reportButton_203000(btnName, "9900", view, "book_ele", true);
    }

    @Nullable
    private String getProductCode() {
        if (mDataManager != null) {
            return mDataManager.getProductCode();
        }
        return null;
    }

    public void reportButton_203000(String objectId, String objectType, View view, String elementId, boolean isBtn) {
        reportButton_203000(objectId, objectType, view, elementId, isBtn, "", "", "");
    }

    /**
     * Nothing is reported before the full detail response exists. isBtn picks "BUTTON" or "VIP" as
     * element type, and the detail id is used as the page id.
     */
    public void reportButton_203000(String objectId, String objectType, View view, String elementId, boolean isBtn,
                                    String currentVideoId, String commonParams, String type) {
        VodContentDetailResp detailResp = getDetailResp();
        if (null != detailResp) {
            if (mDataManager != null) {
                String btnType = isBtn ? "BUTTON" : "VIP";
                LogElementBean elementBean = new LogElementBean(btnType, view, elementId);
                elementBean.setCommonParam(commonParams);
                elementBean.setVideoId(currentVideoId);
                VodLogReportUtils.reportButton_203000V2(Product.VOD,
                        objectType,
                        objectId,
                        "1001",
                        detailResp.id,
                        mDataManager.getPreviousRecInfo(),
                        mDataManager.getBackgroundUrl(), elementBean, type);
            }
        }
    }

    public void requestFocusWatch() {
        if (mLayoutBtnWatch != null) {
            mLayoutBtnWatch.requestFocus();
        }
    }

    /**
     * The placeholder is made focusable only here, so it can hold focus until a real button is
     * ready without catching focus otherwise.
     */
    public void requestDefaultFocus() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setFocusable(true);
            mPlaceholderView.requestFocus();
        }
    }

    private void clearDefaultFocus() {
        if (mPlaceholderView != null) {
            mPlaceholderView.setFocusable(false);
        }
    }

    /**
     * Falls back from the VIP button to the price button to the watch button, using the first one
     * that is visible.
     */
    @Override
    public void requestFocusVipBtn() {
        if (isShowPayVipButton()){
            mPayVipBtn.requestFocus();
        } else if (isShowPayPriceButton()) {
            mPayPriceButton.requestFocus();
        } else {
            requestFocusWatch();
        }
    }

    public boolean isShowPayPriceButton() {
        return mPayPriceButton != null && mPayPriceButton.getVisibility() == View.VISIBLE;
    }

    public boolean isShowPayVipButton() {
        return mPayVipBtn != null && mPayVipBtn.getVisibility() == View.VISIBLE;
    }

    /**
     * A hidden button never counts as focused.
     */
    public boolean payPriceButtonFocused() {
        return isShowPayPriceButton() && mPayPriceButton.isFocused();
    }

    public boolean payVipButtonFocused() {
        return isShowPayVipButton() && mPayVipBtn.isFocused();
    }

    public void hidePayPriceButton() {
        hidePayPriceButton(true);
    }

    /**
     * Does nothing when the button is already GONE, so the popup is only dismissed on a real hide.
     */
    public void hidePayPriceButton(boolean needDismissPop) {
        if (mPayPriceButton != null && mPayPriceButton.getVisibility() != View.GONE) {
            mPayPriceButton.setVisibility(View.GONE);
            if (needDismissPop) {
                dismissPopSubTitle();
            }
        }
    }

    /**
     * The price button takes priority over the VIP button; null when neither pay button has focus.
     */
    public View getShowPopupWindowView() {
        if (payPriceButtonFocused()) {
            return mPayPriceButton;
        } else if (payVipButtonFocused()) {
            return mPayVipBtn;
        }
        return null;
    }

    /**
     * Voice "pay" focuses and clicks the VIP button if visible, else the price button; with
     * neither visible it does nothing.
     */
    public void handleVoicePay() {
        if (isShowPayVipButton()) {
            mPayVipBtn.requestFocus();
            mPayVipBtn.performClick();
        } else if (isShowPayPriceButton()) {
            mPayPriceButton.requestFocus();
            mPayPriceButton.performClick();
        }
    }

    public void handleVoiceWatch() {
        if (mLayoutBtnWatch != null) {
            mLayoutBtnWatch.requestFocus();
            mLayoutBtnWatch.performClick();
        }
    }

    /**
     * Replays the stored coupon count while the price button is visible and the resource is not
     * bought, so the popup returns after a button refresh.
     */
    public void showPopSubTitle() {
        if (isShowPayPriceButton() && !isBuyedResource()) {
            showCouponCountText(mCouponCount);
        } else {
            dismissPopSubTitle();
        }
    }

    /**
     * 初始化详情页面按钮焦点规则
     */
    public void initOperationFocusRule() {
        mOperationViewList = new CopyOnWriteArrayList<>();
        if (mLayoutOperation == null || mLayoutOperation.getVisibility() != View.VISIBLE) {
            LogUtil.e(TAG, "initOperationFocusRule() mLayoutOperation is NULL or NOT VISIBLE");
            return;
        }
        int childCount = mLayoutOperation.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mLayoutOperation.getChildAt(i);
            if (childView != null) {
                // 真正展示出来的才加入
                if (childView.getVisibility() == View.VISIBLE) {
                    // The left id is reset so a rule from an earlier layout cannot skip over
                    // buttons that were hidden since.
                    childView.setNextFocusLeftId(-1);
                    mOperationViewList.add(childView);
                }
            }
        }
        int size = mOperationViewList.size();
        if (size <= 0) {
            // 没有可操作的，直接返回
            return;
        }
        View preView = null;
        View targetView;
        int position = size - 1;
        for (int i = position; i >= 0; i--) {
            targetView = mOperationViewList.get(i);
            if (targetView != null) {
                if (preView != null) {
                    targetView.setNextFocusRightId(preView.getId());
                    LinearLayout.LayoutParams pvLayoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
                    pvLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_24);
                    targetView.setLayoutParams(pvLayoutParams);
                }
                // Old key listeners are cleared so a button that was first or last before does not
                // keep its edge behaviour.
                targetView.setOnKeyListener(null);
            }
            preView = targetView;
        }

        setFirstButtonKeyEvent(mOperationViewList.get(0));

        // When only one button is visible it is both first and last, and this right-key listener
        // replaces the left-key one set just above.
        View lastView = mOperationViewList.get(position);
        if (lastView != null) {
            lastView.setNextFocusRightId(lastView.getId());
            LinearLayout.LayoutParams pvLayoutParams = (LinearLayout.LayoutParams) lastView.getLayoutParams();
            pvLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            lastView.setLayoutParams(pvLayoutParams);
            lastView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 最后一个按钮右键时抖动，边缘保护
                    UnifiedViewTool.shakeAnimation(v, keyCode);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 设置左侧按钮焦点监听事件
     */
    private void setFirstButtonKeyEvent(View view) {
        if (null != view) {
            view.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (WidgetProHelper.isSupportWidgetPro() && getActivityContext() != null) {
                        WidgetProHelper.revokeWidgetPro(getActivityContext());
                    } else {
                        UnifiedViewTool.shakeAnimation(v, keyCode);
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Null before the first focus rule has been built or when no button is visible.
     */
    public View getFirstOperationView() {
        if (mOperationViewList != null && !mOperationViewList.isEmpty()) {
            return mOperationViewList.get(0);
        }
        return null;
    }

    /**
     * Makes the activity entry focusable and hoverable once a poster exists, and preloads the
     * focused poster so it is ready when the entry gains focus.
     */
    private void setVipEnterPoster(String focusPoster, String notFocusPoster) {
        mVIPEnterFocusPoster = focusPoster;
        mVIPEnterNotFocusPoster = notFocusPoster;
        View restrictionActivityView = mVideoInfoView.getVipActivityView();
        if (null != restrictionActivityView) {
            restrictionActivityView.setFocusable(true);
            JuHoverHelper.bindHoverEventOnView(getContext(), restrictionActivityView);
        }
        GlideUtils.preloadPicture(getActivityContext(), mVIPEnterFocusPoster, -1, 0, 0);
        setVipEnterPoster();
    }

    /**
     * Loads whichever poster matches the current focus, fitted to the view with a default
     * drawable, and rounds all corners by a fixed dimension.
     */
    private void setVipEnterPoster() {
        ImageView vipActivityImg = mVideoInfoView.getVipActivityImageView();
        if (null == vipActivityImg) {
            return;
        }

        final String showPic = getVipActivityPosterUrl();
        LogUtil.d(TAG, "setVipEnterPoster mVIPEnterFocusPoster:", mVIPEnterFocusPoster,
                "mVIPEnterNotFocusPoster:", mVIPEnterNotFocusPoster, "showPic:", showPic);
        Context activityContext = getActivityContext();
        GlideUtils.loadImageView(activityContext, showPic, DefaultDrawable.getDrawable(activityContext),
                vipActivityImg, new ITransformation[]{new IFitCenter(activityContext)});
        CornerManager.clipCorner(vipActivityImg, GlideUtils.CornerType.ALL,
                getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8));
    }

    public boolean hasFocusButtonLayout() {
        return mLayoutOperation != null && mLayoutOperation.hasFocus();
    }

    /**
     * Closes the tip popup and any open dialog, unregisters this service and the price listener,
     * so no callbacks reach a view whose page is gone.
     */
    public void onParentDestroy() {
        if (mValidityPopupWindow != null) {
            mValidityPopupWindow.dismiss();
        }
        if (null != mServiceManager) {
            mServiceManager.unregisterService(IDetailDataService.class);
        }
        if (mSummaryDialog != null && mSummaryDialog.isShowing()) {
            mSummaryDialog.safeDismiss();
            mSummaryDialog = null;
        }
        if (mDetailRankDialog != null && mDetailRankDialog.isShowing()) {
            mDetailRankDialog.safeDismiss();
            mDetailRankDialog = null;
        }
        if (mLanguageDialog != null && mLanguageDialog.isShowing()) {
            mLanguageDialog.safeDismiss();
            mLanguageDialog = null;
        }
        unregisterPriceListener();
    }

    /**
     * VIP pay data from the price service, or null when the service is missing.
     */
    private VipPayDataInfo getVipPayDataInfo() {
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getPayDataInfo();
            }
        }
        return null;
    }

    /**
     * Same as getVipPayDataInfo but read from tile data, for the early tile pass.
     */
    private VipPayDataInfo getVipPayDataInfoFromTile() {
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getVipDataInfoFromTile();
            }
        }
        return null;
    }

    /**
     * The coupon popup is queued only for a focused price button on an unbought title in
     * single-package login state outside mini videos; any other case dismisses it.
     */
    public void showCouponPopupWindow() {
        if (payPriceButtonFocused()) {
            boolean isShowPop = !isBought() && isSinglePackageLoginStatus() && !isMiniShortVideo();
            if (isShowPop) {
                removePopupMsg();
                Message msg = new Message();
                msg.what = MSG_UI_SHOW_POPUBWINDOW;
                msg.obj = mPayPriceButton;
                mMainHandler.sendMessageDelayed(msg, 250);
            }else{
                dismissPopSubTitle();
            }
        } else {
            dismissPopSubTitle();
        }
    }

    /**
     * Shown only for a live activity, outside full screen, for paid details and with non-empty
     * text. The x offset is half the width added by focus scaling: width 200 at scale 1.1 gives
     * (int)(200 × 0.1) / 2 = 10, so the popup lines up with the scaled button edge.
     */
    private void showPopupWindow(View view) {
        LogUtil.d(TAG, "showPopWindow");
        if (view == null || isFinishing() || mPopSubTextView == null) {
            return;
        }
        if (isVideoFullScreen()) {
            return;
        }
        if (mDataManager != null && !mDataManager.isDetailFee()) {
            LogUtil.i(TAG, "no fee return");
            return;
        }
        LogUtil.d(TAG, "showPopWindow", ", view:", view, ", mPopSubTextView.getText():", (mPopSubTextView == null ? "" : mPopSubTextView.getText()));
        if (mPopSubTextView != null && !TextUtils.isEmpty(mPopSubTextView.getText()) && mValidityPopupWindow != null && !mValidityPopupWindow.isShowing()) {
            try {
                float ScaleX = view.getScaleX();
                int viewWith = view.getWidth();
                int result = (int) (viewWith * Math.abs(ScaleX - 1.0f)) / 2;
                int yOffset = ViewUtils.getDimensionPixelOffset(R.dimen.dimen_20);
                LogUtil.d(TAG, "computing xOffset: ", "viewWith: ", viewWith, " viewScaleX: ", ScaleX, " result: ", result);
                mValidityPopupWindow.showByAnchor(view, mPopSubTextView.getText(), Gravity.BOTTOM, result, yOffset);
            } catch (Exception ex) {
                LogUtil.e(TAG, ex, "showPopupWindow");
            }
        }
    }

    /**
     * False when no head service is registered.
     */
    private boolean isVideoFullScreen() {
        if (mServiceManager != null) {
            IHeadService headServie = mServiceManager.getService(IHeadService.class);
            if (headServie != null && headServie.isVideoFullScreen()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an Activity context can report finishing; any other context counts as not finishing.
     */
    private boolean isFinishing() {
        if (getActivityContext() instanceof Activity) {
            return ((Activity) getActivityContext()).isFinishing();
        }
        return false;
    }

    @Nullable
    private String getProductPrice(){
        IPriceService service = getPriceService();
        return service != null ? service.getProductPrice() : null;
    }

    @Nullable
    private String getSubProductPrice(){
        IPriceService service = getPriceService();
        return service != null ? service.getSubProductPrice() : null;
    }

    @Nullable
    private String getPointBuyDes(){
        IPriceService service = getPriceService();
        return service != null ? service.getPointBuyDes() : null;
    }

    @Nullable
    private PriceData getPriceData(){
        IPriceService service = getPriceService();
        return service != null ? service.getPriceData() : null;
    }

    /**
     * False without a price service, which keeps buttons in their pre-price state.
     */
    private boolean hasPriceBack(){
        IPriceService service = getPriceService();
        return service != null ? service.hasPriceBack() : false;
    }

    /**
     * The promotion text falls back to a default VIP price tip when the service is missing or
     * returns an empty string.
     */
    private String getPointBuyVipPromotion(){
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                return TextUtils.isEmpty(priceService.getPointBuyVipPromotion()) ? getStringRes(R.string.vod_imp_single_button_vip_price_tip) : priceService.getPointBuyVipPromotion();
            }
        }
        return getStringRes(R.string.vod_imp_single_button_vip_price_tip);
    }

    private boolean getPointBuyUserIsRelativeVip(){
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                return priceService.getPointBuyUserIsRelativeVip();
            }
        }
        return false;
    }


    /**
     * Pairs with registerPriceListener; called from onParentDestroy so the service stops calling
     * back into this view.
     */
    private void unregisterPriceListener(){
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                priceService.unregisterPriceListener(this);
            }
        }
    }

    /**
     * Does nothing when the service manager or price service is missing, so setServiceManager must
     * come first.
     */
    public void registerPriceListener(){
        if (null != mServiceManager) {
            IPriceService priceService = mServiceManager.getService(IPriceService.class);
            if (priceService != null) {
                priceService.registerPriceListener(this);
            }
        }
    }

    /**
     * {@link IPriceService} 定价成功时回调
     */
    @Override
    public void onPriceSuccess() {
        if (mMainHandler != null) {
            mMainHandler.post(() -> {
                updateCouponData();
                updatePayButton(false);
            });
        }
    }

    /**
     * 支付成功时回调
     */
    @Override
    public void onPaySuccess() {
        boolean forceRefresh = false;
        if (mVideoSeriesManager != null && mVideoSeriesManager.isVideoJumpToPay()) {
            forceRefresh = true;
        }
        LogUtil.d(TAG, "onPaySuccess(), forceRefresh--", forceRefresh);
        onRightsChange(forceRefresh);
    }

    /**
     * Lighter than onRightsChange: refreshes the expiry tip and pay buttons only, without the
     * poster, focus or jump-flag steps.
     */
    public void refreshRightsButton(final boolean forceRefresh) {
        LogUtil.d(TAG, "refreshRightsButton()");
        if (mMainHandler != null) {
            mMainHandler.post(() -> {
                boolean innerForceRefresh = forceRefresh;
                if (!innerForceRefresh) {
                    innerForceRefresh = refreshToPurchaseButton();
                    LogUtil.d(TAG, "refreshRightsButton()-refresh-", innerForceRefresh);
                }
                showVipDate(getPackageDate());
                updatePayButton(innerForceRefresh);
            });
        }
    }

    /**
     * On the main thread: work out the refresh flag, rebuild pay buttons, re-pick the activity
     * poster, refresh the expiry tip, then move focus if its view was hidden. The jump-to-pay flag
     * is cleared only after a forced refresh.
     */
    public void onRightsChange(final boolean forceRefresh) {
        LogUtil.d(TAG, "onRightsChange()--", forceRefresh);
        if (mMainHandler != null) {
            mMainHandler.post(() -> {
                boolean innerForceRefresh = forceRefresh;
                if (!innerForceRefresh) {
                    innerForceRefresh = refreshToPurchaseButton();
                    LogUtil.d(TAG, "onRightsChange()-refresh-", innerForceRefresh);
                }
                updatePayButton(innerForceRefresh);
                initVipActivityPoster();
                // 更新到期时间
                showVipDate(getPackageDate());

                updateFocus();

                if (mVideoSeriesManager != null && innerForceRefresh) {
                    mVideoSeriesManager.setIsVideoJumpToPay(false);
                }
            });
        }
    }

    /**
     * Forces a refresh when the last focus was on the price button for an unbought pre-purchase
     * episode, or on an episode or clip item, found through its exposure log's element id.
     */
    private boolean refreshToPurchaseButton() {
        if (mLastFocusView != null && mLastFocusView.getId() == R.id.layout_btn_variable) {
            return isPrePurchaseNotBought();
        }


        if (mLastFocusView != null && mLastFocusView.getTag() instanceof CardExposureLog) {
            CardExposureLog log = (CardExposureLog) mLastFocusView.getTag();
            if (TextUtils.equals("episode_single_ele", log.elementid) ||
                    TextUtils.equals("tidbits_content_ele", log.elementid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the last focused view was the price button or the activity entry and is no
     * longer visible, so focus does not stay on a hidden view.
     */
    public void updateFocus() {
        LogUtil.i(TAG, " updateFocus--", mLastFocusView);
        if (mLastFocusView != null && mLastFocusView.getVisibility() != View.VISIBLE &&
                (mLastFocusView.getId() == R.id.layout_btn_variable || mLastFocusView.getId() == R.id.video_detail_info_vip_activity_container)) {
            if (isVipBtnRequestFocus()) {
                requestFocusVipBtn();
            } else {
                requestFocusWatch();
            }
        }
    }

    private String getPriceMessage() {
        IPriceService service = mServiceManager.getService(IPriceService.class);
        return service != null ? service.getPriceMessage() : "";
    }

    /**
     * Registers this view as IDetailDataService as soon as a manager is given; onParentDestroy and
     * onViewRecycle unregister it.
     */
    public void setServiceManager(DetailServiceManager dataManager){
        mServiceManager = dataManager;
        if (mServiceManager != null) {
            mServiceManager.registerService(IDetailDataService.class, this);
        }
    }


    public void recordFocusView(View view) {
        mLastFocusView = view;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        return false;
    }

    public void setVideoDetailManager(VideoDetailManager videoDetailManager) {
        mVideoDetailManager = videoDetailManager;
    }

    /**
     * Buttons are reset while the managers are still set; the service is unregistered before
     * mServiceManager is nulled, because after that the unregister call cannot be reached. Popup
     * text, coupon count and last focus are cleared so a reused view starts clean.
     */
    public void onViewRecycle() {
        onViewRecycleButton();
        if(mVideoInfoView != null){
            mVideoInfoView.onViewRecycle();
        }

        resetCollectBtn();

        if (null != mServiceManager) {
            mServiceManager.unregisterService(IDetailDataService.class);
        }

        mVideoDetailManager = null;
        mDataManager = null;
        mServiceManager = null;
        mActivity = null;
        mRootGridView = null;
        mLanguageDialog = null;
        mSummaryDialog = null;
        mDetailRankDialog = null;
        if (mPopSubTextView != null) {
            mPopSubTextView.setText("");
        }
        mCouponCount = "";
        mLastFocusView = null;
        isFirstEnter = true;

        // 按钮hover事件回收
        VodPointControlUtils.unbindOnHoverListener(mLayoutBtnWatch);
        VodPointControlUtils.unbindOnHoverListener(mPayPriceButton);
        VodPointControlUtils.unbindOnHoverListener(mLayoutBtnLanguage);
        VodPointControlUtils.unbindOnHoverListener(mLayoutBtnCollection);
        VodPointControlUtils.unbindOnHoverListener(mLayoutBtnUpdate);
        VodPointControlUtils.unbindOnHoverListener(mLayoutBtnAppointMedia);
        VodPointControlUtils.unbindOnHoverListener(mPayVipBtn);
    }

    /**
     * Hides both pay buttons and the appointment and reminder buttons, and restores their default
     * labels and icons.
     */
    private void onViewRecycleButton() {


        if(mPayVipBtn!= null) {
            mPayVipBtn.reset();
            mPayVipBtn.setVisibility(View.GONE);
        }

        if (mPayPriceButton != null) {
            mPayPriceButton.reset();
            mPayPriceButton.setVisibility(View.GONE);
        }

        if (null != mTextAppointMedia) {
            mLayoutBtnAppointMedia.setVisibility(View.GONE);
            mTextAppointMedia.setText(R.string.vod_imp_detail_appoint_order);
            mTextAppointMedia.setDrawable(1, getResources().getDrawable(R.drawable.vod_imp_icon_reserve));
        }

        if (null != mLayoutBtnUpdate) {
            mLayoutBtnUpdate.setVisibility(View.GONE);
            mTextUpdate.setDrawable(1, getResources().getDrawable(R.drawable.vod_imp_icon_reserve));
            mTextUpdate.setText(R.string.vod_imp_update_remind);
        }
    }

     /**
      * Resets only the favourite label and icon; mIsFavourite keeps its old value until
      * updateFavouriteButton runs again.
      */
     private void resetCollectBtn(){
         if(mTextCollection != null) {
             mTextCollection.setText(R.string.vod_imp_detail_movie_first_area_button_favorite);
             mTextCollection.setDrawable(1, getResources().getDrawable(R.drawable.style_uncollected_normal));
         }
     }

    public void setActivityAndRootView(Activity activity, VodDetailVerticalGridView rootGridView) {
        mActivity = activity;
        mRootGridView = rootGridView;
    }

    /**
     * Prefers the Activity set through setActivityAndRootView, so dialogs and routes get an
     * Activity context; otherwise the view's own context is used.
     */
    @NonNull
    public Context getActivityContext() {
        if (mActivity != null) {
            return mActivity;
        }
        return super.getContext();
    }

    @Nullable
    private TileShowBean getDetailTile(){
        return mDataManager != null ? mDataManager.getTile() : null;
    }

    /**
     * 设置会员运营位曝光数据
     */
    public void reportPostExposure(LogElementBean elementBean, boolean isPrePurchase) {
        View vipActivityView = mVideoInfoView.getVipActivityView();
        if (vipActivityView == null) {
            return;
        }
        if (mPostState == 1) {
            if (!TextUtils.isEmpty(mH5UrlPost)) {
                vipActivityView.setTag(IdHelp.getViewDataTag(),
                        VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), "8027", mH5UrlPost,
                                getBackgroundUrl(), getStringRes(R.string.vod_imp_tv_h5_pay), elementBean, getCreateTime()));
            }
        } else if (mPostState == 2 || mPostState == 4) {
            if (mDataManager == null) {
                return;
            }
            MarketCouponInfo.DataInfo dataInfo = mDataManager.getPayStrategy(2);
            int cashierForm = 0;
            String userPackages = "";
            int strategyId = -1;
            if (dataInfo != null && dataInfo.cashierForm == 1) {
                cashierForm = dataInfo.cashierForm;
                userPackages = dataInfo.userPackages;
                strategyId = dataInfo.id;
            }
            String commonParams = mDataManager.getPayCommonParams("", cashierForm, userPackages,
                    String.valueOf(strategyId));
            LogUtil.i(TAG, "reportPayPostExposure commonParams =", commonParams);
            String objectId = mDataManager.getVipId();
            String currentVideoId = VideoDetailUtils.getPlayingVideoId(mVideoSeriesManager);
            String objectType;
            if (isPrePurchase) {
                objectId = mDataManager.getProgramId();
                objectType = "98111";
                LogUtil.d(TAG, "reportPostExposure() prePurchase objectType: ", objectType, " objectId: ", objectId);
            } else {
                objectType = "1010";
            }
            if (cashierForm == 1) {
                objectType = "8003_8003200";
            }
            elementBean.setVideoId(currentVideoId);
            vipActivityView.setTag(IdHelp.getViewDataTag(),
                    VodExposureUtil.buildBtnExposureLog(getTypeCode(), mDataManager.getProgramId(), objectType,
                            objectId, getBackgroundUrl(), getStringRes(R.string.vod_imp_detail_vip_ad), "", "",
                            commonParams, elementBean, getCreateTime()));
        }
    }

    public int getPostState() {
        return mPostState;
    }

    public void updateAppoint() {
        LogUtil.i(TAG, "updateAppoint: is not juui");
    }

    /**
     * Result comes back through loadAppointStatusResult; nothing is sent without a data manager.
     */
    public void loadAppointStatus() {
        if (mDataManager != null && mAppointModel != null) {
            mAppointModel.loadAppointStatus(mDataManager.getProgramId());
        }
    }

    /**
     * Arms the QR flow only when not already appointed.
     */
    public void queryAppointStatus() {
        if (!isAppoint) {
            isQueryAppointQr = true;
        }
    }

    /**
     * 跳转预约二维码页面
     */
    private void gotoAppointQrCodeActivity() {
        VodContentDetailResp detailResp = getDetailResp();
        if (detailResp == null) {
            return;
        }
        TileShowBean tileShowBean = new TileShowBean();
        long programId = 0L;
        if (mDataManager != null && TextUtil.isNumber(mDataManager.getProgramId())) {
            try {
                programId = Long.parseLong(mDataManager.getProgramId());
            } catch (NumberFormatException e) {
                LogUtil.i(TAG, "parse programId over long");
                programId = 0L;
            }
        }
        int online = isTrailerMedia() ? 1 : detailResp.updateButton;
        tileShowBean.setId(programId);
        tileShowBean.setProductCode(getProductCode());
        tileShowBean.setTypeCode("15021");
        tileShowBean.setContentType("1001");
        DataShowInfo showInfo = new DataShowInfo();
        showInfo.setTitle(getTitle());
        tileShowBean.setShowInfo(showInfo);
        JumpBuilder builder = new JumpBuilder(getActivityContext(),
                "com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity");
        builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
        builder.putExtra("online", String.valueOf(online));
        builder.toJumpForResult(4);
    }

    /**
     * The data manager formats the title from the response title, which may be null.
     */
    private String getTitle() {
        if (mDataManager != null) {
            String title = mDataManager.getDetailResp() != null ? mDataManager.getDetailResp().title : null;
            return mDataManager.getTitle(title);
        }
        return "";
    }

    public void showToast(String text, int duration) {
        JuToast.showToast(mContext, text, duration);
    }

    /**
     * Only trailer media change the appointment button; for other media the call leaves it
     * untouched.
     */
    private void updateAppointBtn(boolean appointed) {
        LogUtil.d(TAG, "updateAppointBtn: isAppoint", appointed);
        if (mTextAppointMedia == null) {
            return;
        }
        if (isTrailerMedia()) {
            mTextAppointMedia.setText(appointed ? R.string.vod_imp_detail_appointed : R.string.vod_imp_detail_appoint_order);
            mTextAppointMedia.setDrawable(1, getResources().getDrawable(appointed ? R.drawable.vod_imp_icon_hasreserved : R.drawable.vod_imp_icon_reserve));
            mLayoutBtnAppointMedia.setTag(buildBtnExposureLog(mTextAppointMedia.getText().toString(),
                    new LogElementBean("BUTTON", mLayoutBtnAppointMedia, "book_ele")));
        }
    }

    /**
     * Swaps icon and label between reminded and not reminded, and rewrites the exposure tag to the
     * new label.
     */
    public void updateRemindBtn(boolean hasRemind) {
        if (mTextUpdate == null) {
            return;
        }
        mTextUpdate.setDrawable(1, getResources().getDrawable(hasRemind ? R.drawable.vod_imp_icon_hasreserved : R.drawable.vod_imp_icon_reserve));
        mTextUpdate.setText(hasRemind ? R.string.vod_imp_has_updated : R.string.vod_imp_update_remind);
        mLayoutBtnUpdate.setTag(buildBtnExposureLog(mTextUpdate.getText().toString(),
                new LogElementBean("BUTTON", mLayoutBtnUpdate, "update_remind_ele")));
    }

    private boolean isTrailerMedia() {
        return mDataManager != null && mDataManager.isTrailerMedia();
    }

    private boolean checkMediaTrailerStatus() {
        return mDataManager != null && mDataManager.checkMediaTrailerStatus();
    }

    private void startLogin() {
        if (null != mServiceManager) {
            IAccountService service = mServiceManager.getService(IAccountService.class);
            if (service != null) {
                service.startLogin();
            }
        }
    }

    /**
     * When the user asked through the button and no appointment exists, QR data is fetched next
     * and the button waits; otherwise the button shows the result. The QR flag stays set until
     * downAppointResult clears it.
     */
    @Override
    public void loadAppointStatusResult(boolean result) {
        LogUtil.i(TAG, "loadAppointStatus  --isQueryAppointQr--", isQueryAppointQr, "--result--", result);
        isAppoint = result;
        if (mAppointModel != null && isQueryAppointQr && !result) {
            mAppointModel.downAppointQrShow();
        } else {
            updateAppointBtn(result);
        }
    }

    /**
     * The toast is shown only when the update came from a button click, and the click flag is
     * cleared so later updates stay silent.
     */
    @Override
    public void updateAppointResult(boolean result) {
        isAppoint = result;
        updateAppointBtn(result);
        LogUtil.i(TAG, "updateAppoint  --result--", result);
        if (mDataManager != null) {
            if (mDataManager.isClickAppointBtn()) {
                showToast(getStringRes(result ? R.string.vod_imp_unite_Appoint : R.string.vod_imp_unite_Appoint_fail), 2000);
            }
            mDataManager.setClickAppointBtn(false);
        }
    }

    /**
     * The result reports whether the deletion worked, so true means no appointment remains and
     * isAppoint becomes false.
     */
    @Override
    public void deletedAppointResult(boolean result) {
        isAppoint = !result;
        LogUtil.i(TAG, "deletedAppoint  isAppoint--", isAppoint, "--result--", result);
        if (result) {
            showToast(ResourceUtils.getString(R.string.vod_imp_unite_unAppoint), 2000);
        } else {
            showToast(ResourceUtils.getString(R.string.vod_imp_unite_unAppoint_fail), 2000);
        }
        updateAppointBtn(isAppoint);
    }

    /**
     * A usable open id (not empty and not the text "null") lets the appointment be written or
     * deleted right away. Without one, a pending QR request opens the QR activity instead.
     */
    @Override
    public void downAppointResult(String openId) {
        if (!TextUtils.isEmpty(openId) && !"null".equals(openId)) {
            mOpenId = openId;
            isShowAppointQr = true;
        } else {
            isShowAppointQr = false;
        }
        LogUtil.i(TAG, "downAppoint  isShowAppointQr--", isShowAppointQr,
                "--isQueryAppointQr--", isQueryAppointQr, ",mOpenId=", mOpenId);
        if (!isShowAppointQr) {
            if (isQueryAppointQr) {
                gotoAppointQrCodeActivity();
                if (mDataManager != null) {
                    mDataManager.setClickAppointBtn(false);
                }
            }
        } else if (mAppointModel != null && mDataManager != null) {
            isQueryAppointQr = false;
            if (isAppoint) {
                mAppointModel.deleteAppointStatus(mDataManager.getProgramId());
            } else {
                mAppointModel.updateAppoint(mDataManager.getProgramId(), getTitle(), mOpenId);
            }
        }
    }

    public void setQueryAppointQr(boolean queryAppointQr) {
        isQueryAppointQr = queryAppointQr;
    }

    /**
     * Null without a data manager. Pay parameters are built from the bubble-type parameters and
     * logged against the VIP id.
     */
    public CardExposureLog buildBtnExposureLogWithCommonParam(LogElementBean elementBean, String objectName) {
        if (mDataManager == null) {
            return null;
        }
        String commonParams = mDataManager.getPayCommonParams(mDataManager.getBubbleTypeCommonParam(), 0, "", "");
        return VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), "1010", mDataManager.getVipId(),
                getBackgroundUrl(), objectName, "", "", commonParams, elementBean, getCreateTime());
    }

    /**
     * Logs the price button against the given object id with the common parameters carried in the
     * element bean.
     */
    public CardExposureLog buildBtnVariableExposureLog(String objectId, LogElementBean elementBean) {
        return VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), "98111", objectId, getBackgroundUrl(),
                "详情页购买按钮", "", "", elementBean.getCommonParam(), elementBean, getCreateTime());
    }

    public CardExposureLog buildFullScreenBtnExposureLog(String objectType, String objectId, String objectName, LogElementBean elementBean) {
        return VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), objectType, objectId, getBackgroundUrl(),
                objectName, "", "", elementBean.getCommonParam(), elementBean, getCreateTime());
    }

    /**
     * Plain button exposure with a fixed object type and the given label as object id.
     */
    public CardExposureLog buildBtnExposureLog(String objectId, LogElementBean elementBean) {
        return VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), "9900", objectId, getBackgroundUrl(),
                elementBean, getCreateTime());
    }

    public CardExposureLog buildMiniVideoBtnExposureLog(String objectId, LogElementBean elementBean) {
        return VodExposureUtil.buildBtnExposureLog(getTypeCode(), getCurPageId(), "98137", objectId, getBackgroundUrl(),
                "详情页购买按钮", elementBean, getCreateTime());
    }

    /**
     * "-1" when no data manager is set.
     */
    public String getCreateTime() {
        if (mDataManager != null) {
            return String.valueOf(mDataManager.getPageCreateTime());
        }
        return "-1";
    }

    private String getBackgroundUrl() {
        return mDataManager != null ? mDataManager.getBackgroundUrl() : "";
    }

    public void setVideoSeriesManager(VideoSeriesManager videoSeriesManager) {
        mVideoSeriesManager = videoSeriesManager;
    }

    /**
     * Keeps the play info for the ranking dialog, records the episode index as the buy index for
     * mini videos, and recomputes the watch button's exposure for the episode about to play.
     */
    public void beforeVideoPlay(BasePlayInfo videoInfo) {
        mVideoInfo = videoInfo;
        if (mDataManager != null && videoInfo != null && isMiniShortVideo()) {
            mDataManager.setBuySeriesIndex(videoInfo.getEpisodeIndex());
        }
        setFullScreenExposureData(videoInfo);
    }

    public void showValidityPopupWindow() {
        showVipDate(getPackageDate());
    }

    /**
     * False without a series manager; otherwise checks the playing item.
     */
    private boolean isPrePurchaseNotBought() {
        if (mVideoSeriesManager == null) {
            return false;
        }
        return isPrePurchaseNotBought(mVideoSeriesManager.getPlayingWatchItem());
    }

    /**
     * True only for a pre-purchase pay video that the rights helper reports as not bought for this
     * detail.
     */
    private boolean isPrePurchaseNotBought(VodContentDetailResp.VideoSourceItem item) {
        if (mDataManager == null) {
            return false;
        }
        return ContentDetailUtils.isPrePurchasePayVideo(item)
                && !RightsAssistantUtil.getInstance().isVideoBought(mDataManager.getDetailResp(), item);
    }

    private boolean isMovieCategory(int categoryId) {
        return categoryId == 1004 || categoryId == 1008;
    }

    public void showUpdateBtn(){};

    public void showAppoint() {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

}
