/*
 * Draws a ticket-stub card for a single on-demand movie and turns a tap on it into either a
 * payment request or a jump to the detail page. The public updateView(IShowInfo) inflates the
 * inner content once, clears the previous item, converts the show info into a TicketViewInfo and
 * then runs the private updateView. That step loads the background, works out the rights status,
 * fetches or skips price data, and lays out the info and actor lines. The fields mStatus,
 * mPriceInfo and mRightsEndTime are shared by the display code, onClick and the click report, so a
 * tap uses whatever the last update and price callback left there. A price response arrives
 * through a callback, and the price display is then refreshed through post on this view.
 */
package com.ju.vod.main.cinema.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.adapt.lb.TicketCardHelper;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.view.exposure.IExposureInfo;
import com.ju.vod.VodApiImp;
import com.ju.vod.VodResManager;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.cinema.bean.CinemaPriceBean;
import com.ju.vod.main.cinema.bean.CinemaPriceParam;
import com.ju.vod.main.cinema.bean.CinemaPriceResponse;
import com.ju.vod.main.cinema.entity.TicketViewInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 点播的 单体电影的 票根样式和数据
 */

public class VodTicketView extends FocusAnmiReleativeLayout implements View.OnClickListener {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    public static final String TAG = "VodTicketView";

    /**
     * mStatus holds one of these three values, or 0 after reset; STATUS_COUPON is reached only
     * from STATUS_NO_RIGHTS inside setupPriceInfo, once the price response is known.
     */
    private static final int STATUS_NO_RIGHTS = 2;   // 无权益 无单点券
    private static final int STATUS_COUPON = 3;         // 无权益 有单点券
    private static final int STATUS_RIGHTS = 4;    // 有权益


    /**
     * Label placed before the second price for VIP users; setPriceInfo compares the label with it
     * to decide whether that price is struck through.
     */
    private static final String BOTTOM_PREFIX = "原价";

    // 总卡片的view 需要的基本信息
    private int mViewWidth;
    /**
     * Both sizes come from dimension resources in initView; they fix the card size and are also
     * the target size of the background image load.
     */
    private int mViewHeight;

    // 价格容器
    private View mPriceContainer;
    // 价格信息
    private TextView mDefaultPrice;
    /**
     * Changes visibility together with mDefaultPrice through showDefaultPrice and
     * hideDefaultPrice.
     */
    private TextView mDefaultUnit;
    private TextView mPrice;
    /**
     * Never given text by setPriceInfo, which writes the label into mDiscountPrice;
     * getContentParam still reads it when it builds the click report.
     */
    private TextView mDiscountPricePrefix;
    private TextView mDiscountPrice;

    // 到期时间信息
    private TextView mEndTimeTitle;
    /**
     * Receives the rights end time as yyyy-MM-dd HH:mm in setupPriceInfo and is visible only in
     * the rights state.
     */
    private TextView mEndTime;

    // 主演
    private TextView mActors;
    // 视频的其他信息容器
    private ViewGroup mInfoViewContainer;
    // 地区分类 时长 上映时间 信息
    private ViewGroup mVideoInfoContainer;

    // 单点券
    private TextView mTicketUse;
    // 票根
    private TextView mTicketTitle;

    /**
     * Default texts for the coupon button and the ticket title; non-empty scene parameters replace
     * them, and the ticket title is cut to four characters.
     */
    private String mWatchWithTickedText = "用券观看";
    private String mEntranceTicketText = "入场券";

    // =========== 内部状态信息 ================
    // 当前状态
    private int mStatus;

    // 点播票根的信息
    private TicketViewInfo mTicketInfo;
    // 价格信息
    private CinemaPriceResponse.PriceInfo mPriceInfo;
    // 点击操作模拟用到的信息， 为了沿用 videoEventClickHandler 这里也将ticketInfo 转成 datatile
    private DataTile mDataTile;
    // 当前权益的结束时间
    private long mRightsEndTime;

    // 视频Info的 画笔信息， 用来测量信息的展示宽度
    private TextPaint mInfoTextPaint;

    // 用于点击之后的跳转
    private VideoEduClickEventHandler mVideoEduClickEventHandler = new VideoEduClickEventHandler();

    /**
     * Guards initStubView so the info layout is inflated into mInfoViewContainer only once per
     * view; reset and every price method dereference the views it finds.
     */
    private boolean mIsContentViewInflate = false;

    /**
     * Chains to the three-argument constructor, which builds the outer card straight away.
     */
    public VodTicketView(Context context) {
        this(context, null);
    }

    public VodTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the outer layout is built here; the price, end-time and ticket views wait for the first
     * updateView(IShowInfo) call.
     */
    public VodTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TraceUtil.begin("VodTicketView.<init>");
        initView();
        TraceUtil.end();
    }

    /**
     * The value can be null when buildTicketInfo got no show info, and every later step checks for
     * that.
     */
    private void bindData(TicketViewInfo ticketInfo) {
        mTicketInfo = ticketInfo;
    }

    private void initView() {
        // The card size is fixed from resources, the card is centered in a FrameLayout parent, the
        // outer layout is inflated and the card becomes its own click listener. The trace section
        // is closed in finally, so an exception during inflation or the service lookup still ends
        // it.
        try {
            TraceUtil.begin("VodTicketView.initView 140");
            LogUtil.i(TAG, "initView");
            AnimationDrawHelper helper = getAnimationHelper();
            if (helper != null) {
                helper.setConfig(getContext(), 6);
            }
            Resources resources = VodResManager.getResources(getContext());
            mViewWidth = (int) resources.getDimension(R.dimen.dimen_617);
            mViewHeight = (int) resources.getDimension(R.dimen.dimen_170);
            // These fixed params replace any layout params from XML, so the card always keeps the
            // resource size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
            layoutParams.gravity = Gravity.CENTER;
            setLayoutParams(layoutParams);

            VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_ticket, this, true);
            setOnClickListener(this);
            // 其他信息容器
            mInfoViewContainer = findViewById(R.id.ticket_info_container);
            // 地区分类 时长 上映时间 信息
            mVideoInfoContainer = findViewById(R.id.ticket_video_info_container);

            mActors = findViewById(R.id.ticket_video_actor);
            // Scene parameters under the key vodLaunPromptInfo may override both default texts; a
            // null result or empty values keep the defaults.
            ICommonSceneParamService service = VodApiImp.getsEnvHolder().getComponentContext().getService(ICommonSceneParamService.class);
            KidsParamsResponse.PageParams pageParams = service.getParamByScene("vodLaunPromptInfo");
            if (pageParams != null) {
                if (!TextUtils.isEmpty(pageParams.entranceTicketText)) {
                    mEntranceTicketText = pageParams.entranceTicketText;
                }
                if (!TextUtils.isEmpty(pageParams.watchWithTickedText)) {
                    mWatchWithTickedText = pageParams.watchWithTickedText;
                }
                LogUtil.i(TAG, "PageParams entranceTicketText " , pageParams.entranceTicketText , " watchWithTickedText " , pageParams.watchWithTickedText);
                // 配置的文字超过4个截取
            }
            // Runs whether or not parameters were found, so the default title is capped as well; a
            // six-character configured title keeps its first four characters.
            if(mEntranceTicketText.length()>4){
                mEntranceTicketText = mEntranceTicketText.substring(0, 4);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * 初始化实际内容
     */
    private void initStubView() {
        // Repeat calls return here, so each rebind reuses the views found on the first call.
        if (mIsContentViewInflate) {
            return;
        }
        mIsContentViewInflate = true;

        // The info layout is inflated into the container from the outer layout, so the
        // findViewById calls below search the whole card and reach these ids.
        VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_ticket_info, mInfoViewContainer, true);
        // 价格相关
        mPriceContainer = findViewById(R.id.ticket_price_container);
        mPrice = findViewById(R.id.ticket_price);
        mDefaultPrice = findViewById(R.id.ticket_default_price);
        mDiscountPrice = findViewById(R.id.ticket_discount_price);
        mDiscountPricePrefix = findViewById(R.id.ticket_discount_price_prefix);
        // 到期时间和状态信息
        mEndTime = findViewById(R.id.ticket_end_time);
        mEndTimeTitle = findViewById(R.id.ticket_end_time_title);

        // 单点券和票根
        mTicketUse = findViewById(R.id.ticket_use);
        mTicketTitle = findViewById(R.id.ticket_title);
        mDefaultUnit = findViewById(R.id.ticket_default_price_unit);

        mTicketUse.setText(mWatchWithTickedText);
        mTicketTitle.setText(mEntranceTicketText);
        ICommonSceneParamService service = VodApiImp.getsEnvHolder().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams pageParams = service.getParamByScene("vodLaunPromptInfo");
        if (pageParams != null) {
            if (!TextUtils.isEmpty(pageParams.entranceTicketText)) {
                mEntranceTicketText = pageParams.entranceTicketText;
            }
            if (!TextUtils.isEmpty(pageParams.watchWithTickedText)) {
                mWatchWithTickedText = pageParams.watchWithTickedText;
            }
            LogUtil.i(TAG, "PageParams entranceTicketText " , pageParams.entranceTicketText , " watchWithTickedText " , pageParams.watchWithTickedText);
         // 配置的文字超过4个截取
        }

         if(mEntranceTicketText.length()>4){
             mEntranceTicketText = mEntranceTicketText.substring(0, 4);
         }
        // The views end up with the texts from the scene parameters read at inflation time, and
        // the ticket title never exceeds four characters.
        mTicketUse.setText(mWatchWithTickedText);
        mTicketTitle.setText(mEntranceTicketText);
    }

    /**
     * Order matters: updateStatus sets mStatus and mRightsEndTime before requestPriceInfo branches
     * on mStatus. setupVideoInfo fills the info container before setupActorInfo reads its child
     * count to choose the actor margin.
     */
    private void updateView() {
        LogUtil.i(TAG, "updateView");
        // 设置背景
        setTicketBackground();

        // 更新票根显示状态
        updateStatus();
        // 价格信息的请求

        requestPriceInfo();
        // 信息
        setupVideoInfo();
        // 主演
        setupActorInfo();
    }

    /**
     * Loads a bundled drawable through GlideUtils at the card's own width and height, stretched by
     * FitXYTransformation, and sets it as the background once it is ready; releaseRes removes it
     * again.
     */
    private void setTicketBackground() {
        Context appContext = ResourceUtils.getContext();

        GlideUtils.loadImageWithTarget(appContext,
                "Component@Vod@file://resource:" + R.drawable.vod_imp_bg_vod_ticket_view, 0, 0,
                mViewWidth, mViewHeight, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        setBackground(resource);
                    }

                    // Clearing the load leaves the current background in place.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                }, new FitXYTransformation(appContext));
    }


    /**
     * 清理view内容
     */
    private void reset() {
        LogUtil.i(TAG, "releaseView");
        // Clears the data and hides each state-specific view, so a reused card shows nothing from
        // its previous item. The inner views must already exist, which is why
        // updateView(IShowInfo) calls initStubView first.
        mStatus = 0;
        mTicketInfo = null;
        mPriceInfo = null;
        mDataTile = null;
        mRightsEndTime = 0;

        mVideoInfoContainer.removeAllViews();
        mActors.setText("");
        mDiscountPrice.setText("");

        // 到期时间和状态信息
        mEndTime.setVisibility(View.GONE);
        mEndTimeTitle.setVisibility(View.GONE);

        // content
        mTicketTitle.setVisibility(View.GONE);
        mTicketUse.setVisibility(View.GONE);
        mPriceContainer.setVisibility(View.GONE);
        hideDefaultPrice();

    }

    /**
     * 根据购买和权益情况 来更新展示状态
     */
    private void updateStatus() {
        // Without ticket info mStatus keeps the 0 set by reset, which matches no state constant,
        // so a tap goes to jumpToDetail, and that only shows the offline dialog when the network
        // is down.
        if (mTicketInfo == null) {
            return;
        }
        // Cleared first, so only a rights record found in this pass can supply an end time.
        mRightsEndTime = 0;
        // 只有登录的时候才考虑到权益信息
        if (AccountManage.getInstance().isHiLogined()) {
            // A VIP-and-single item first checks the VIP package purchase; if that finds nothing,
            // or the buy type is different, the single-program purchase is looked up by resource
            // id and product code.
            ResourceRightsInfo.ResourceInfo resourceInfo = null;
            // 是会员单片
            if (ContentDetailUtils.isVipAndSingleDetail(mTicketInfo.buyType)) {
                // 先查询 会员是否购买过
                resourceInfo = RightsAssistantUtil.getInstance().getTradeOfVipPackage(mTicketInfo.vipId, mTicketInfo.productCode);
            }
            // 查询 是否购买过当次
            if (resourceInfo == null) {
                // 普通vod  或  议价单片 查询
                resourceInfo = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(mTicketInfo.resourceId, mTicketInfo.productCode);
            }

            // Any record found counts as owned; its endTime is treated as seconds, since
            // setupPriceInfo multiplies it by 1000.
            if (resourceInfo != null) {
                mStatus = STATUS_RIGHTS;
                mRightsEndTime = resourceInfo.endTime;
            } else {
                mStatus = STATUS_NO_RIGHTS;
            }
        } else {
            mStatus = STATUS_NO_RIGHTS;
        }


    }

    /**
     * 获取价格信息进行展示
     */
    private void requestPriceInfo() {
        // In the rights state no request is sent and setupPriceInfo runs at once with mPriceInfo
        // still null from reset, so a record without an end time falls back to the default price
        // from the list data.
        LogUtil.i(TAG, "requestPriceInfo");
        //  有权益那么不用去请求价格，且不能去走支付。
        if (mStatus == STATUS_RIGHTS) {
            LogUtil.i(TAG, "requestPriceInfo has right");
            setupPriceInfo();
        } else {
            LogUtil.i(TAG, "do requestPriceInfo");
            // Cleared so that a failed, empty or mismatched response leaves setPrice showing the
            // default price from the ticket info.
            mPriceInfo = null;

            // Without a resource id no request is sent and setupPriceInfo never runs, so the price
            // views stay hidden as reset left them.
            if (mTicketInfo != null && !TextUtils.isEmpty(mTicketInfo.resourceId)) {
                CinemaPriceBean priceBean = new CinemaPriceBean();
                Context ctx = VodResManager.getContext(null);
                try {
                    priceBean.onCreate(ctx);
                    // The parameters are built from the ticket info at this moment; the callback
                    // can arrive after the view has been rebound to another item.
                    priceBean.request2(new CinemaPriceParam(mTicketInfo), new AbsRequestBean.ICallback<CinemaPriceResponse>() {
                        @Override
                        public void onSuccess(CinemaPriceResponse data) {

                            if (data != null) {
                                if (data.data != null) {
                                    // A response is kept only when its resource id, turned into a
                                    // string, equals the current ticket's id; for example id 123
                                    // matches only the resourceId "123", and a reply meant for an
                                    // earlier item is dropped.
                                    if (mTicketInfo != null && TextUtils.equals(String.valueOf(data.data.resourceId), mTicketInfo.resourceId)) {
                                        mPriceInfo = data.data;
                                        LogUtil.i(TAG, "Request price data success ", mPriceInfo);
                                    } else {
                                        LogUtil.e(TAG, "Request price data failed  not same id response = ", String.valueOf(data.data.resourceId), " ticket  = ", mTicketInfo != null ? mTicketInfo.resourceId : "");

                                    }
                                } else {
                                    LogUtil.e(TAG, "Request price data failed priceInfo is null ", data.msg);
                                }
                            } else {
                                LogUtil.e(TAG, "Request price data failed data is null");
                            }

                            // 回到主线程更新价格展示
                            VodTicketView.this.post(() -> {
                                // Runs even after a rejected response, so the card falls back to
                                // the default price instead of staying empty.
                                setupPriceInfo();
                            });

                        }

                        @Override
                        public void onFailure(HiRequest req, HiResponse.Trace trace, Exception e) {

                            LogUtil.e(TAG, "Request price data failed ", e.getMessage());

                            // 请求失败后，更新购买按钮
                            VodTicketView.this.post(() -> {
                                setupPriceInfo();
                            });


                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown while creating or sending the request and posts
                    // the same fallback display.
                    LogUtil.e(TAG, "Request price data failed ", e.getMessage());
                    // 请求失败后，更新购买按钮
                    post(this::setupPriceInfo);
                }
            } else {
                LogUtil.i(TAG, "requestPriceInfo resourceId is  null ");
            }
        }
    }


    /**
     * 判断当前状态来进行展示逻辑
     */
    private void setupPriceInfo() {
        // Picks one of three layouts: coupon button, rights end time, or prices. The coupon state
        // is decided here and not in updateStatus because it needs the price response: a no-rights
        // item whose pageType is 1, whose buy type is point pay and that has at least one usable
        // coupon becomes STATUS_COUPON.
        LogUtil.i(TAG, "setupPriceInfo status ", mStatus);
        // 判断是否可以 显示单点券， 只有该状态才可以展示单点券
        if (mPriceInfo != null && mStatus == STATUS_NO_RIGHTS && mPriceInfo.pageType == 1) {
            if (mTicketInfo != null && ContentDetailUtils.isPointPay(mTicketInfo.buyType)) {
                int count = ContentDetailUtils.getPointCouponAndCanUseCount(mTicketInfo.venderId, "", mTicketInfo.resourceId);

                if (count > 0) {
                    // Changing mStatus here means onClick and getExtra also see the coupon state,
                    // so a tap then opens the detail page instead of paying.
                    mStatus = STATUS_COUPON;
                }
            }

        }


        // 更新展示状态
        if (mStatus == STATUS_COUPON) {
            // 展示单点券

            mPriceContainer.setVisibility(View.GONE);

            mEndTime.setVisibility(View.GONE);
            mEndTimeTitle.setVisibility(View.GONE);

            mTicketTitle.setVisibility(View.GONE);
            hideDefaultPrice();
            mTicketUse.setVisibility(View.VISIBLE);
        } else if (mStatus == STATUS_RIGHTS && mRightsEndTime > 0) {
            // 展示到期时间
            Calendar time = Calendar.getInstance();
            // Reached only with a positive end time, which is multiplied by 1000 to give Calendar
            // milliseconds, for example 90 becomes 90000, and then formatted in the default locale
            // and time zone.
            time.setTimeInMillis(mRightsEndTime * 1000);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            mEndTime.setText(dateFormat.format(time.getTime()));

            mPriceContainer.setVisibility(View.GONE);

            mTicketUse.setVisibility(View.GONE);
            hideDefaultPrice();
            // The entrance-ticket title is shown only in this state.
            mTicketTitle.setVisibility(View.VISIBLE);

            mEndTime.setVisibility(View.VISIBLE);
            mEndTimeTitle.setVisibility(View.VISIBLE);

        } else {
            // 展示价格 和  购买情况
            setPrice();
        }


    }

    /**
     * 显示 价格等
     */
    private void setPrice() {
        // Hides every state view first, then builds a main price, a second price and a label, and
        // passes them to setPriceInfo, which chooses between one line and two lines. All amounts
        // pass through convertPriceString, which divides by 100.
        LogUtil.i(TAG, "setPrice show");
        mEndTime.setVisibility(View.GONE);
        mEndTimeTitle.setVisibility(View.GONE);

        mTicketTitle.setVisibility(View.GONE);
        mTicketUse.setVisibility(View.GONE);
        mPriceContainer.setVisibility(View.GONE);
        hideDefaultPrice();

        String price = "";
        String discountPrice = "";
        String prefix = "";

        if (mPriceInfo != null) {
            // 先根据是否是会员身份来展示判断展示
            if (mPriceInfo.isVip == 1) {
                // For a VIP user the main line is the VIP price and the second line the original
                // price behind BOTTOM_PREFIX; for example discountPrice 1990 and price 2990 give
                // "19.9" and "原价29.9元", and the second one is struck through.
                if (mPriceInfo.discountPrice > 0 && mPriceInfo.price > 0) {
                    // 会员身份 会显示会员价
                    if (mPriceInfo.discountPrice != mPriceInfo.price) {
                        // 价格和会员价格不一样
                        price = convertPriceString(mPriceInfo.discountPrice);
                        discountPrice = convertPriceString(mPriceInfo.price);
                        prefix = BOTTOM_PREFIX;

                    } else {
                        // 价格和会员价格一样显示一行
                        price = convertPriceString(mPriceInfo.discountPrice);
                    }
                } else if (mPriceInfo.discountPrice > 0) {
                    // When only one of the two amounts is positive, it is shown alone; when
                    // neither is, price stays empty and nothing is shown.
                    price = convertPriceString(mPriceInfo.discountPrice);
                } else if (mPriceInfo.price > 0) {
                    price = convertPriceString(mPriceInfo.price);
                }
            } else {
                // 非会员身份
                if (mPriceInfo.discountPrice > 0 && mPriceInfo.price > 0 && !TextUtils.isEmpty(mPriceInfo.vipDesc)) {
                    // 会员价格和价格不一样  显示两行
                    if (mPriceInfo.discountPrice != mPriceInfo.price) {
                        // A non-VIP user sees the regular price first and the VIP price second
                        // behind vipDesc; if vipDesc is empty, the regular price is shown alone
                        // even when a VIP price exists.
                        price = convertPriceString(mPriceInfo.price);
                        discountPrice = convertPriceString(mPriceInfo.discountPrice);
                        // 会员价格 显示前缀是 会员价格描述
                        prefix = mPriceInfo.vipDesc;
                    } else {
                        // 价格和会员价格一样显示一行 显示原价
                        price = convertPriceString(mPriceInfo.price);
                    }
                } else if (mPriceInfo.price > 0) {
                    price = convertPriceString(mPriceInfo.price);
                }
            }

        } else {
            // 价格拉取失败的情况下  使用列表传入的默认价格
            if (mTicketInfo != null && mTicketInfo.price > 0) {
                // This default comes from orgPrc in buildTicketInfo; a value of 0, including when
                // that parsing failed, leaves the price area hidden.
                LogUtil.d(TAG, "setPrice show default ");
                // 展示默认价格
                price = convertPriceString(mTicketInfo.price);
            }
        }

        setPriceInfo(price, discountPrice, prefix);

    }

    /**
     * 将获取的 价格信息进行展示
     * 1、区分原价展示和实际展示的价格
     * 2、缺少折扣价格或前缀时只展示默认价格
     *
     * @param price         价格
     * @param discountPrice 折扣价格
     * @param prefix        展示的前缀
     */
    private void setPriceInfo(String price, String discountPrice, String prefix) {
        // With no main price nothing stays visible, since the only caller, setPrice, has already
        // hidden the default-price views.
        if (TextUtils.isEmpty(price)) {
            mPriceContainer.setVisibility(View.GONE);
        } else {
            // A missing second price or label gives the one-line layout with its own unit view,
            // not the two-line container.
            if (TextUtils.isEmpty(discountPrice) || TextUtils.isEmpty(prefix)) {
                showDefaultPrice();
                mDefaultPrice.setText(price);
            } else {

                mPriceContainer.setVisibility(View.VISIBLE);
                mPrice.setText(price);
                // 显示label
                if (prefix.length() > 4) {
                    LogUtil.w(TAG, "price prefix too much text ", prefix);
                    // 超过4个字符就只展示前4个
                    prefix = prefix.substring(0, 4);
                }
                // Label, second price and unit are joined into one text; for example a
                // six-character vipDesc keeps its first four characters and then gets "9.9元"
                // appended.
                String discountLabelAndPrice = prefix + discountPrice + "元";
                mDiscountPrice.setText(discountLabelAndPrice);

                // Strike-through is set or cleared on every call because the TextView is reused
                // across items; only the original-price label gets it, so a VIP-description label
                // never inherits it from a previous item.
                if (TextUtils.equals(BOTTOM_PREFIX, prefix)) {
                    mDiscountPrice.setPaintFlags(mDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mDiscountPrice.setPaintFlags(mDiscountPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        }
        refreshPriceView();
    }

    // 仅在 Api<=21 上重新布局价格相关控件
    private void refreshPriceView() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            LogUtil.i(TAG, "refreshPriceView");
            mPrice.requestLayout();
            mDiscountPrice.requestLayout();
            mPriceContainer.requestLayout();
            mDefaultPrice.requestLayout();
        }

    }


    /**
     * 视频数据 初始化和更新
     * 1、使用能展示的宽度来判断具体展示的地区、分类和时长
     */
    private void setupVideoInfo() {
        // init
        mVideoInfoContainer.removeAllViews();

        // Items are added in the order year, region, category, duration, and the used width is
        // tracked against a budget of 362, with 21 reserved before any item that follows another.
        // An item that does not fit is skipped and its 21 returned, and later items are still
        // tried. Example: a year measuring 50 and a region measuring 40 bring the width to 111, so
        // a category must measure at most 230 to appear.
        if (mTicketInfo != null) {
            // measureText needs the paint of an info TextView, so a throwaway view with empty text
            // is created only to capture that paint.
            if (mInfoTextPaint == null) {
                // 初始化 部分信息view 的前景画笔
                getInfoView("");
            }
            // 标记是否需要展示分割视图
            boolean isNeedDivider = false;
            // 记录当前清单项拼接的宽度
            int currentWidth = 0;
            // 可展示的最大宽度
            int showMaxWidth = 362;
            // 年份
            if (!TextUtils.isEmpty(mTicketInfo.pubdate)) {
                isNeedDivider = true;
                mVideoInfoContainer.addView(getInfoView(mTicketInfo.pubdate));
                if (mInfoTextPaint != null) {
                    // The compound assignment truncates the float width to int, so fractional
                    // widths are dropped each time.
                    currentWidth += mInfoTextPaint.measureText(mTicketInfo.pubdate);
                }
            }

            // 国家地区
            if (!TextUtils.isEmpty(mTicketInfo.country)) {
                if (isNeedDivider) {
                    currentWidth += 21;
                }
                if (mInfoTextPaint != null) {
                    // The width passed on has already been reduced by the 21 reserved for the
                    // divider.
                    String country = getCountryDisplayString(mTicketInfo.country, mInfoTextPaint, showMaxWidth - currentWidth);
                    if (!TextUtils.isEmpty(country)) {
                        // 添加分割视图
                        if (isNeedDivider) {
                            mVideoInfoContainer.addView(getDividerView());
                        }
                        isNeedDivider = true;
                        mVideoInfoContainer.addView(getInfoView(country));
                        currentWidth += mInfoTextPaint.measureText(country);
                    } else {
                        if (isNeedDivider) {
                            // 未添加分割视图，去掉预留的间距
                            currentWidth -= 21;
                        }
                        LogUtil.e(TAG, "info view space not enough country ", mTicketInfo.country);
                    }
                }
            }

            // 分类
            if (!TextUtils.isEmpty(mTicketInfo.category)) {
                if (isNeedDivider) {
                    currentWidth += 21;
                }
                if (mInfoTextPaint != null) {
                    float width = mInfoTextPaint.measureText(mTicketInfo.category);
                    float needWidth = currentWidth + width;

                    if (needWidth <= showMaxWidth) {
                        // 添加分割视图
                        if (isNeedDivider) {
                            mVideoInfoContainer.addView(getDividerView());
                        }
                        isNeedDivider = true;
                        mVideoInfoContainer.addView(getInfoView(mTicketInfo.category));
                        // needWidth already includes the 21 added for the divider.
                        currentWidth = (int) needWidth;
                    } else {
                        if (isNeedDivider) {
                            // 未添加分割视图，去掉预留的间距
                            currentWidth -= 21;
                        }
                        LogUtil.e(TAG, "info view space not enough category ", mTicketInfo.category);
                    }
                }
            }

            // 时长
            if (mTicketInfo.timeLength > 0) {
                // 避免时长出现0分钟
                if (mTicketInfo.timeLength < 60) {
                    mTicketInfo.timeLength = 60;
                }
                // timeLength is taken as seconds and integer-divided by 60; for example 5430 gives
                // "90分钟", and 45 is first raised to 60 and gives "1分钟". The raised value is
                // written back into the ticket info.
                String timeLength = mTicketInfo.timeLength / 60 + "分钟";
                // 21 is added here only when a divider precedes the duration. The check below
                // then compares the remaining space with the duration width, like the <= used for
                // country and category.
                if (isNeedDivider) {
                    currentWidth += 21;
                }
                if (mInfoTextPaint != null) {
                    float width = mInfoTextPaint.measureText(timeLength);
                    if (showMaxWidth - currentWidth >= width) {
                        // 添加分割视图
                        if (isNeedDivider) {
                            mVideoInfoContainer.addView(getDividerView());
                        }
                        // 最后一个不需要再算宽度
                        mVideoInfoContainer.addView(getInfoView(timeLength));
                    } else {
                        LogUtil.e(TAG, "info view space not enough timeLength ", timeLength);
                    }
                }
            }

        }

        // The container is hidden when no field was set or nothing fit; setupActorInfo reads the
        // same child count afterwards.
        if (mVideoInfoContainer.getChildCount() > 0) {
            mVideoInfoContainer.setVisibility(View.VISIBLE);
        } else {
            mVideoInfoContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 地区只取第一个地区进行显示，在可展示范围内显示
     *
     * @param showMinWidth 可展示的宽度
     */
    private String getCountryDisplayString(String country, TextPaint textPaint, int showMinWidth) {
        // When the region lists several entries, only the trimmed text before the first slash is
        // kept, so "A / B" becomes "A"; a single entry is used untrimmed. An empty result tells
        // the caller that the region does not fit in the given width.
        String result = country;
        String[] split = country.split("/");
        if (split.length > 1) {
            result = split[0].trim();
        }
        float width = textPaint.measureText(result);
        // 如果地区能展示则展示
        if (width <= showMinWidth) {
            return result;
        }
        return "";
    }

    /**
     * 主演信息设置，根据视频信息是否展示来调整主演的上间距
     */
    private void setupActorInfo() {
        // Depends on setupVideoInfo having run in the same update: the top margin is the dimen_15
        // size when the info line has children and 0 when it is hidden, so the actors move up.
        if (mTicketInfo != null) {
            ViewGroup.LayoutParams params = mActors.getLayoutParams();
            if (params instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) params).topMargin = mVideoInfoContainer.getChildCount() > 0 ? (int)
                        VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_15) : 0;
            }

            if (CollectionUtils.isNotEmpty(mTicketInfo.actorList)) {
                // Names are joined with the enumeration comma after the label, so ["A", "B"]
                // becomes "主演：A、B"; buildTicketInfo has already capped the list.
                String actorlistStr = "主演：" + String.format("%s", TextUtils.join("、", mTicketInfo.actorList));
                mActors.setText(actorlistStr);
            } else {
                mActors.setText("");
            }
        }
    }

    /**
     * Creates one info item with a fixed text size and color. The first item made gives its
     * TextPaint to mInfoTextPaint, and setupVideoInfo measures every later item with that paint,
     * so measurements match only while all items share this text size.
     */
    private TextView getInfoView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_24));
        textView.setTextColor(Color.parseColor("#472D14"));
        textView.setIncludeFontPadding(false);
        if (mInfoTextPaint == null) {
            mInfoTextPaint = textView.getPaint();
        }
        return textView;
    }


    /**
     * Builds the thin vertical separator, sized and spaced from dimension resources, that
     * setupVideoInfo places only between two info items.
     */
    private View getDividerView() {
        View dividerView = new View(getContext());
        int width = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_1);
        int height = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_24);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_10);
        layoutParams.rightMargin = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_10);

        dividerView.setLayoutParams(layoutParams);
        dividerView.setBackgroundColor(Color.parseColor("#66221C17"));
        return dividerView;
    }

    @Override
    public void onClick(View v) {
        // 无权益时走支付，其余跳转详情
        if (mStatus == STATUS_NO_RIGHTS) {
            if (mTicketInfo != null) {

                LogUtil.i(TAG, "click jump pay");
                // callSinglePay itself sends the user to the detail page when no price response is
                // held.
                callSinglePay();
            } else {
                LogUtil.e(TAG, "click jump pay error ticketInfo is null");
                jumpToDetail();
            }
        } else {
            LogUtil.i(TAG, "click jump detail");

            jumpToDetail();
        }
    }


    /**
     * 点击支付
     */
    private void callSinglePay() {
        // Payment starts only when a price response is held, because the order needs its price id;
        // otherwise the detail page handles the purchase. The click is reported after payment
        // starts, while jumpToDetail reports on its own.
        if (mTicketInfo == null) {
            LogUtil.e(TAG, "callSinglePay error ticketInfo is null");

            return;
        }

        if (mPriceInfo != null) {
            startHisensePay();
            reportClick();
        } else {
            // 当前 priceinfo 没有时  跳转到详情进行购买
            jumpToDetail();
            LogUtil.i(TAG, "click jump detail priceInfo is null");
        }

    }

    /**
     * 启动支付
     */
    private void startHisensePay() {
        // Builds the single-order request from the ticket info and the price response and passes
        // it, with this view's context, to PaymentPageMiddlewareManager.
        if (mTicketInfo == null) {
            LogUtil.e(TAG, "startHisensePay error ticketInfo is null");
            return;
        }
        if (mPriceInfo == null) {
            LogUtil.e(TAG, "startHisensePay error priceInfo is null");

            return;
        }

        SinglePayParamInfo singlePayParamInfo = new SinglePayParamInfo();
        singlePayParamInfo.resourceId = mTicketInfo.resourceId;
        singlePayParamInfo.resourceType = mTicketInfo.resourceType;
        singlePayParamInfo.venderId = mTicketInfo.venderId;
        singlePayParamInfo.goodsType = VipGoodsType.VOD.getType();
        // 设置支付信息 Field
        singlePayParamInfo.isPresale = false;
        singlePayParamInfo.isCouponUse = false;
        singlePayParamInfo.goodsTitle = mTicketInfo.title;
        singlePayParamInfo.priceId = String.valueOf(mPriceInfo.priceId);

        // 如果会员价存在但是不是会员身份， 就用原价展示即可
        if (mPriceInfo.discountPrice > 0 && mPriceInfo.discountId > 0 && mPriceInfo.isVip == 1) {
            // The VIP price is charged only when the user is VIP, a VIP price exists and it has a
            // discount id; in every other case the regular price is charged, and goodPrePrice
            // always carries the regular price.
            singlePayParamInfo.price = (int) mPriceInfo.discountPrice;
        } else {
            singlePayParamInfo.price = mPriceInfo.price;
        }
        singlePayParamInfo.goodPrePrice = mPriceInfo.price;
        singlePayParamInfo.priceDesc = mPriceInfo.priceDesc;

        singlePayParamInfo.videoPicUrl = mTicketInfo.posterUrl;
        singlePayParamInfo.vVideoPicUrl = mTicketInfo.posterUrl;


        // The discount id is sent only when it is positive; otherwise the field is left unset.
        if (mPriceInfo.discountId > 0) {
            singlePayParamInfo.discountId = String.valueOf(mPriceInfo.discountId);
        }

        // 设置日志信息
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid(mTicketInfo.resourceId);
        logInfo.setCurpagetype("1001");
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(mTicketInfo.resourceId);


        singlePayParamInfo.logInfo = logInfo;

        singlePayParamInfo.payEntryParams = getPayEntryParams();
        singlePayParamInfo.typeCode = mTicketInfo.typeCode;
        singlePayParamInfo.buyType = mTicketInfo.buyType;

        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(getContext(), singlePayParamInfo);

    }

    /**
     * Returns a JSON log record made of the resource id, the navigation ids and the tile's column,
     * row and position read from this view's tags; a missing or mistyped tag leaves those fields
     * unset. A serialization failure gives an empty string instead of null.
     */
    private String getPayEntryParams() {
        LogInfo logInfo = new LogInfo();
        logInfo.eventcode = String.valueOf(201000);
        if (mTicketInfo != null) {
            logInfo.setObjectid(mTicketInfo.resourceId);
        }

        // 获取导航标签的数据
        Object tag = getTag(IdHelp.getNavDataTag());
        LogUtil.d(TAG, "getPayEntryParams navTag ", tag);
        if (tag instanceof NavChannelData) {
            NavChannelData navChannelData = (NavChannelData) tag;
            logInfo.setNavid(navChannelData.getNavId());
            logInfo.setChannelid(navChannelData.getChannelId());
        }

        // 获取当前View 保存的Tile tag数据
        Object tagData = getTag(IdHelp.getViewDataTag());
        LogUtil.d(TAG, "getPayEntryParams dataTag ", tagData);
        if (tagData instanceof ItemBean) {
            ItemBean item = (ItemBean) tagData;
            TileShowBean tileShowBean = item.getTag();
            if (tileShowBean != null) {
                LogInfo tileLogInfo = tileShowBean.getLogInfo();
                if (tileLogInfo != null) {

                    logInfo.setColumnid(tileLogInfo.getColumnid());
                    logInfo.setPosindex(tileLogInfo.getPosindex());
                    logInfo.setRowindex(tileLogInfo.getRowindex());
                }
            }

        }
        logInfo.setObjecttype("98111");
        logInfo.userpkg = "-1";
        String result = null;
        try {
            result = JsonUtil.serialize(logInfo);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPayEntryParams: e:", e);
        }
        LogUtil.d(TAG, "getPayEntryParams|result=", result);
        return result == null ? "" : result;

    }

    /**
     * 数据转换 ： 将后台传给端的数据直接进行价格展示 比如 一元在后台是以分的单位进行处理的， 如果非100的整数那么就以小数表示，100的整数就直接用整数表示
     */
    private String convertPriceString(long number) {
        // Non-whole amounts use float division and whole ones integer division, so 1990 gives
        // "19.9", 1900 gives "19" and 5 gives "0.05".
        if (number % 100 != 0) {
            return String.valueOf(number / 100f);
        } else {
            return String.valueOf(number / 100);
        }
    }

    /**
     * 根据数据源信息创建VOD的ticket信息数据
     */
    private TicketViewInfo buildTicketInfo(TicketCardHelper.TicketShowInfo ticketShowInfo) {
        // Copies the show info into a TicketViewInfo. A missing product code, type code or actor
        // list, and the two listed vender ids, are only logged; the object is still built and
        // returned.
        if (ticketShowInfo == null) {
            LogUtil.e(TAG, "getTicketView error TicketShowInfo is null");
            return null;
        }
        // Ids become strings through String.valueOf, and the price response's resourceId is
        // compared with this value in the same form.
        String resourseId = String.valueOf(ticketShowInfo.getResourceId());
        String productCode = ticketShowInfo.getProductCode();
        if (TextUtils.isEmpty(productCode)) {
            LogUtil.e(TAG, "getTicketView error productCode is null");
        }
        String typeCode = ticketShowInfo.getTypeCode();
        if (TextUtils.isEmpty(typeCode)) {
            LogUtil.e(TAG, "getTicketView error typeCode is null");

        }
        String venderId = String.valueOf(ticketShowInfo.getVenderId());
        if ("1001".equals(venderId) || "1015".equals(venderId)) {
            LogUtil.e(TAG, "getTicketView error venderId ", venderId, " not support");

        }
        String[] actorList = ticketShowInfo.getActorList();
        if (actorList == null || actorList.length == 0) {
            LogUtil.e(TAG, "getTicketView error actorList is null");
        }


        TicketViewInfo ticketViewInfo = new TicketViewInfo();
        if (actorList != null && actorList.length != 0) {
            ticketViewInfo.actorList = Arrays.asList(actorList);
            // 只展示5个演员
            if (ticketViewInfo.actorList.size() > 5) {
                ticketViewInfo.actorList = ticketViewInfo.actorList.subList(0, 5);
            }
        }

        ticketViewInfo.timeLength = ticketShowInfo.getTimeLength();
        ticketViewInfo.secondVenderId = String.valueOf(ticketShowInfo.getSecondVenderId());
        ticketViewInfo.pubdate = ticketShowInfo.getPubdate();
        // Longer pubdate values are cut to their first four characters, and that is the text the
        // info line shows first.
        if (!TextUtils.isEmpty(ticketViewInfo.pubdate) && ticketViewInfo.pubdate.length() > 4) {
            ticketViewInfo.pubdate = ticketViewInfo.pubdate.substring(0, 4);
        }
        ticketViewInfo.country = ticketShowInfo.getCountry();
        ticketViewInfo.category = ticketShowInfo.getCategory();
        ticketViewInfo.buyType = ticketShowInfo.getBuyType();
        ticketViewInfo.title = ticketShowInfo.getTitle();
        ticketViewInfo.typeCode = typeCode;

        ticketViewInfo.vipId = String.valueOf(ticketShowInfo.getVipId());
        ticketViewInfo.posterUrl = ticketShowInfo.getPosterUrl();

        ticketViewInfo.resourceId = resourseId;
        ticketViewInfo.resourceType = "0";  // 点播统一为0
        ticketViewInfo.productCode = productCode;
        ticketViewInfo.venderId = venderId;

        // 获取默认价格
        String tVodInfo = ticketShowInfo.getTVodInfo();
        LogUtil.d(TAG, "default price  ", tVodInfo);
        if (!TextUtils.isEmpty(tVodInfo)) {
            try {
                // 这里取给定价格作为默认价格
                ticketViewInfo.price = new JSONObject(tVodInfo).getInt("orgPrc");
            } catch (Exception e) {
                LogUtil.e(TAG, "default price parse failed ", e.getMessage());
            }
        }
        LogUtil.d(TAG, ticketViewInfo);
        return ticketViewInfo;
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // Runs on each bind in a fixed order: inflate once, reset, rebuild the ticket info, then
        // refresh. A show info of any other type leaves mTicketInfo null after reset, so only the
        // background is drawn and the info line stays hidden.
        super.updateView(showInfo);

        // Must come before reset, because reset changes the price, end-time and ticket views that
        // this inflation finds.
        initStubView();
        // 释放上一次的数据和状态
        reset();

        // 重新赋值数据
        if (showInfo instanceof TicketCardHelper.TicketShowInfo) {
            bindData(buildTicketInfo(((TicketCardHelper.TicketShowInfo) showInfo)));
        }

        updateView();

    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        // Removes the drawable set by setTicketBackground; the next updateView loads it again.
        setBackground(null);
    }

    private void jumpToDetail() {

        // Offline, only the dialog is shown and no click is reported. Online, a small DataTile
        // with product code, type code and id is wrapped as an item for the shared click handler,
        // so the detail page opens the way it does from an ordinary video tile.
        boolean netConn = UnifiedAndroidUtil.isNetworkAvailable(getContext());
        if (!netConn) {
            OfflineCounterUtil.showOfflineDialog(getContext());
        } else if (mTicketInfo != null) {

            TileShowBean tileShow = new TileShowBean(getDataTile());
            ItemBean item = new ItemBean(tileShow);

            // 复用视频点击事件处理进行跳转
            mVideoEduClickEventHandler.handleEvent(getContext(), item);

            reportClick();
        }
    }

    private DataTile getDataTile() {
        // Built on first use for each item and cached until reset clears it; a resourceId that is
        // not numeric leaves the id unset, while the product and type codes are still copied.
        if (mDataTile == null && mTicketInfo != null) {
            mDataTile = new DataTile();
            mDataTile.productCode = mTicketInfo.productCode;
            mDataTile.typeCode = mTicketInfo.typeCode;
            try {
                mDataTile.id = Long.parseLong(mTicketInfo.resourceId);
            } catch (Exception e) {
                LogUtil.i(TAG, "jumpToDetail: e=", e);
            }
        }
        return mDataTile;
    }

    private void reportClick(){
        // Fills a ReportInfo and a click-log builder with matching values, then sends the builder
        // through VodLogReporterV2 and the content_params map through the business reporter.
        // Navigation and tile position come from this view's tags, and "-1" stands in when a tag
        // is missing. Nothing is sent without a reporter or ticket info.
        JuLogReporter logReporter = LogReportManager.getInstance().getReporter();
        if(logReporter!=null){
            int event = 201000;
            ReportInfo logInfo = new ReportInfo(String.valueOf(event));
            String contentParam = getContentParam();
            if(mTicketInfo!=null){
                logInfo.objectid = mTicketInfo.resourceId;
                logInfo.objecttype = "98111";
                logInfo.extra = getExtra();
                DataTile dt = getDataTile();
                String productCode;
                if(dt==null){
                    productCode = "1";
                }else{
                    productCode = dt.productCode;
                }
                HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
                        .addition(VodLogReportUtils.getAddition())
                        .productcode(productCode)
                        .objecttype("98111")
                        .objectid(mTicketInfo.resourceId)
                        .extra(getExtra())
                        .elementtype("VIP")
                        .elementView(this, "single_buy_ele", null)
                        .content_params(VodLogReportUtils.formatString(contentParam))
                        .component("vod");

                // Both the ReportInfo and the builder get the navigation ids, or "-1" for each
                // when the tag is missing or of another type.
                Object navTag = getTag(IdHelp.getNavDataTag());
                LogUtil.d(TAG,"reportClick navTag ",navTag);
                if(navTag instanceof NavChannelData){
                    NavChannelData navData = (NavChannelData) navTag;
                    logInfo.channelid = format(navData.getChannelId());
                    logInfo.navid = format(navData.getNavId());

                    builder.channelid(navData.getChannelId())
                            .navid(VodLogReportUtils.strToInt(navData.getNavId()));
                }else{
                    logInfo.channelid = "-1";
                    logInfo.navid = "-1";

                    builder.channelid("-1")
                            .navid(-1L);
                }
                // Stays true unless the tile tag carries log info, in which case the position
                // fields come from that info; otherwise every one of them is set to "-1".
                boolean isNotrealInfo = true;
                Object dataTag = getTag(IdHelp.getViewDataTag());
                LogUtil.d(TAG,"reportClick dataTag ",dataTag);
                if (dataTag instanceof ItemBean ) {
                    ItemBean item = (ItemBean) dataTag;
                    TileShowBean tileBean = item.getTag();
                    if(tileBean!=null){
                        LogInfo tileLogInfo = tileBean.getLogInfo();
                        if(tileLogInfo!=null){
                            isNotrealInfo = false;
                            logInfo.columnid = tileLogInfo.getColumnid();
                            logInfo.rowindex = tileLogInfo.getRowindex();
                            logInfo.posindex = tileLogInfo.getPosindex();
                            logInfo.original = tileLogInfo.getOriginal();
                            logInfo.algid = format(tileLogInfo.getAlgid());
                            logInfo.extracode = "-1";
                            logInfo.recinfo = tileLogInfo.getRecInfo();

                            builder.columnid(format(tileLogInfo.getColumnid()))
                                    .rowindex(VodLogReportUtils.strToInt(tileLogInfo.getRowindex()))
                                    .posindex(VodLogReportUtils.strToInt(tileLogInfo.getPosindex()))
                                    .original(tileLogInfo.getOriginal())
                                    .algid(tileLogInfo.getAlgid())
                                    .extracode("-1")
                                    .recinfo(tileLogInfo.getRecInfo());
                        }
                    }
                }
                if(isNotrealInfo){
                    logInfo.columnid = "-1";
                    logInfo.rowindex = "-1";
                    logInfo.posindex = "-1";
                    logInfo.original = "-1";
                    logInfo.algid = "-1";
                    logInfo.extracode = "-1";
                    logInfo.recinfo = "-1";

                    builder.columnid("-1")
                            .rowindex(-1)
                            .posindex(-1)
                            .original("-1")
                            .algid("-1")
                            .extracode("-1")
                            .recinfo("-1");
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("content_params",VodLogReportUtils.formatString(contentParam));
                logInfo.appendReportPostParam(map);
                LogUtil.d(TAG,"reportClick logInfo=",map);
                VodLogReporterV2.report201000(builder.build());
                logReporter.businessLogReport("vod",PlayRelateUtils.getReportProduct(productCode),map);
            }
        }
    }

    /**
     * Turns mStatus into the purchase label used in the click report; both 0 after reset and
     * STATUS_NO_RIGHTS give the not-purchased label.
     */
    private String getExtra(){
        if(mStatus==STATUS_RIGHTS){
            return "已购";
        }else if(mStatus==STATUS_COUPON){
            return "单点券";
        }
        return "未购";
    }
    /**
     * Null or empty becomes "-1", the placeholder used across the click report.
     */
    private String format(String data){
        return TextUtils.isEmpty(data)?"-1":data;
    }
    /**
     * Reads back the price texts the card shows, so it reflects whatever setPriceInfo did last:
     * the two-line prices when that container is visible, else the default price with its unit,
     * else an empty string.
     */
    private String getContentParam(){
        StringBuilder contentParam = new StringBuilder();
        if(mPriceContainer!=null&&mPriceContainer.getVisibility()==VISIBLE){
            //原价
            if(mPrice!=null&&!TextUtils.isEmpty(mPrice.getText())){
                contentParam.append(mPrice.getText());
                contentParam.append(" ").append(ResourceUtils.getString(R.string.vod_imp_concert_price_unit));
            }

            //前缀
            if(mDiscountPricePrefix!=null&&!TextUtils.isEmpty(mDiscountPricePrefix.getText())){
                contentParam.append(mDiscountPricePrefix.getText());
            }

            //会员价
            if(mDiscountPrice!=null&&!TextUtils.isEmpty(mDiscountPrice.getText())){
                contentParam.append(mDiscountPrice.getText());
            }
        }else{
            //默认价格
            if(mDefaultPrice!=null&&mDefaultPrice.getVisibility()==VISIBLE&&!TextUtils.isEmpty(mDefaultPrice.getText())){
                contentParam.append(mDefaultPrice.getText());
                contentParam.append(" ").append(ResourceUtils.getString(R.string.vod_imp_concert_price_unit));
            }
        }
        return VodLogReportUtils.getContentParam(null,contentParam.toString());
    }
    /**
     * Price value and unit always change visibility together.
     */
    private void hideDefaultPrice(){
        mDefaultPrice.setVisibility(GONE);
        mDefaultUnit.setVisibility(GONE);
    }
    private void showDefaultPrice(){
        mDefaultPrice.setVisibility(VISIBLE);
        mDefaultUnit.setVisibility(VISIBLE);

    }
    /**
     * Exposure uses the same element name and type as elementView in the click report.
     */
    @Override
    public IExposureInfo getExposureData(){
        CardExposureLog log = new CardExposureLog("single_buy_ele", "VIP", "票根");
        return new CardExposureInfo(log);
    }

    /**
     * Returns the card itself for callers that need a View.
     */
    public View getView() {
        return this;
    }
}
