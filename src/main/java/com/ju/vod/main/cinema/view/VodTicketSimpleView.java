/*
 * Shows a focusable card for buying one video resource with a ticket, which displays either a
 * price, a prompt to use a coupon, or the date the viewer's rights end. Binding through
 * updateView(IShowInfo) resets all state, builds a TicketViewInfo, decides the status from login
 * and rights lookups, then requests the price. The price callback posts setupPriceInfo to the UI
 * thread, which may raise the status to coupon and picks which section to show. clickTicket then
 * routes to the pay page or the detail page based on mStatus and mPriceInfo, and both routes send
 * click reports built from the same shared fields.
 */
package com.ju.vod.main.cinema.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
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
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.router.JuUriRequest;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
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
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.PlayRelateUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class VodTicketSimpleView extends FocusAnmiReleativeLayout {

    /**
     * Prefix for the original-price line; setPriceInfo adds a strike-through only when the prefix
     * equals this exact text.
     */
    private static final String BOTTOM_PREFIX = "原价";
    public static final String TAG = "VodTicketSimpleView";

    /**
     * Status values; reset sets mStatus to 0, which no constant uses, and 0 is treated like no
     * rights in setPrice, clickTicket and getExtra.
     */
    public static final int STATUS_NO_RIGHTS = 2;
    public static final int STATUS_COUPON = 3;
    public static final int STATUS_RIGHTS = 4;

    /**
     * Default labels, overridden in initView by non-empty scene parameters; only the entrance
     * label is later capped at four characters.
     */
    private String mWatchWithTickedText = "用券观看";
    private String mEntranceTicketText = "入场券";

    private TicketViewInfo mTicketInfo;
    /**
     * Rights end time in seconds, as the multiplication by 1000 in setupPriceInfo shows; 0 means
     * no expiry to show, so the price is shown instead.
     */
    private long mRightsEndTime;

    private TextView mPrice;
    private TextView mDiscountPricePrefix;
    private TextView mDiscountPrice;
    private TextView mEndTime;
    private TextView mEndTimeTitle;
    private TextView mTicketUse;
    private TextView mTicketTitle;
    private TextView mDefaultPrice;
    /**
     * Set synchronously by updateStatus and possibly raised to STATUS_COUPON later by
     * setupPriceInfo, so its value depends on whether the price callback has run.
     */
    private int mStatus;
    /**
     * Null until a price response arrives whose resourceId matches the bound ticket; cleared by
     * reset and at the start of each request.
     */
    private CinemaPriceResponse.PriceInfo mPriceInfo;
    private View mPriceContainer;
    private View mDefaultPriceContainer;
    /**
     * Built lazily by getDataTile and cleared by reset, so one tile is reused for every jump and
     * report within a binding.
     */
    private DataTile mDataTile;

    /**
     * Used by jumpToDetail to open the detail page from a tile built from the ticket.
     */
    private final VideoEduClickEventHandler mVideoEduClickEventHandler = new VideoEduClickEventHandler();

    public VodTicketSimpleView(final Context context) {
        this(context, null);
    }

    public VodTicketSimpleView(final Context context, final AttributeSet attr) {
        this(context, attr, 0);
    }

    public VodTicketSimpleView(final Context context, final AttributeSet attr, final int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }
    
    /**
     * Read before the price callback, this can still show STATUS_NO_RIGHTS for a ticket that
     * setupPriceInfo will later switch to STATUS_COUPON.
     */
    public int getTicketStatus(){
    	return mStatus;
    }

    /**
     * May store null when buildTicketInfo rejects the input; every later step checks for that and
     * skips its work.
     */
    private void bindData(final TicketViewInfo ticketInfo) {
        mTicketInfo = ticketInfo;
    }

    /**
     * Gives the card a fixed size centred in a FrameLayout parent, inflates its layout into
     * itself, caches the child views and applies the configurable labels; it runs once from the
     * constructor chain.
     */
    private void initView() {
        LogUtil.i(TAG, "initView");

        AnimationDrawHelper helper = getAnimationHelper();
        if (helper != null) {
            helper.setConfig(getContext(), 6);
        }

        Resources resources = VodResManager.getResources(getContext());
        int width = (int) resources.getDimension(R.dimen.dimen_617);
        int height = (int) resources.getDimension(R.dimen.dimen_170);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_ticket_simple, this, true);
        setBackground(resources.getDrawable(R.drawable.vod_imp_bg_vod_ticket_simple_view));

        mPriceContainer = findViewById(R.id.ticket_price_container);
        mDefaultPriceContainer = findViewById(R.id.ticket_default_price_container);
        mPrice = (TextView) findViewById(R.id.ticket_price);
        mDefaultPrice = (TextView) findViewById(R.id.ticket_default_price);
        mDiscountPrice = (TextView) findViewById(R.id.ticket_discount_price);
        mDiscountPricePrefix = (TextView) findViewById(R.id.ticket_discount_price_prefix);
        mEndTime = (TextView) findViewById(R.id.ticket_end_time);
        mEndTimeTitle = (TextView) findViewById(R.id.ticket_end_time_title);
        mTicketUse = (TextView) findViewById(R.id.ticket_use);
        mTicketTitle = (TextView) findViewById(R.id.ticket_title);
        // Labels come from the "vodLaunPromptInfo" scene parameters; an empty value keeps the
        // built-in default.
        ICommonSceneParamService service = VodApiImp.getsEnvHolder().getComponentContext().getService(ICommonSceneParamService.class);
        KidsParamsResponse.PageParams params1 = service.getParamByScene("vodLaunPromptInfo");
        if (params1 != null) {
            if (!TextUtils.isEmpty(params1.entranceTicketText)) {
                mEntranceTicketText = params1.entranceTicketText;
            }
            if (!TextUtils.isEmpty(params1.watchWithTickedText)) {
                mWatchWithTickedText = params1.watchWithTickedText;
            }
            LogUtil.i(TAG, "PageParams entranceTicketText ", params1.entranceTicketText, " watchWithTickedText ", params1.watchWithTickedText);
        }

        // Applies to both the default and the configured label, so a six-character entrance label
        // is shown as its first four characters.
        if (mEntranceTicketText.length() > 4) {
            mEntranceTicketText = mEntranceTicketText.substring(0, 4);
        }
        mTicketUse.setText(mWatchWithTickedText);
        mTicketTitle.setText(mEntranceTicketText);

    }

    /**
     * Status is worked out synchronously before the request so that setupPriceInfo, posted later,
     * sees the final rights status when it picks a section.
     */
    private void updateView() {
        LogUtil.i(TAG, "updateView");
        updateStatus();
        requestPriceInfo();
    }

    /**
     * Hides every section and drops all bound state so that a reused card shows nothing from its
     * last binding until setupPriceInfo runs again.
     */
    private void reset() {
        LogUtil.i(TAG, "releaseView");
        mStatus = 0;
        mTicketInfo = null;
        mRightsEndTime = 0;
        mPriceInfo = null;
        mDataTile = null;

        mDiscountPrice.setText("");
        mEndTime.setVisibility(GONE);
        mEndTimeTitle.setVisibility(GONE);
        mTicketTitle.setVisibility(GONE);
        mTicketUse.setVisibility(GONE);
        mPriceContainer.setVisibility(GONE);
        mDefaultPriceContainer.setVisibility(GONE);
    }

    /**
     * When logged in, VIP-and-single buy types are looked up first as a VIP package trade and then
     * as a single-program trade; any trade found gives STATUS_RIGHTS with its end time. A null
     * ticket leaves mStatus untouched, which is 0 after reset.
     */
    private void updateStatus() {
        if (mTicketInfo == null) {
            return;
        }
        // Cleared here so that an end time from an earlier lookup is not shown when this lookup
        // finds no rights.
        mRightsEndTime = 0;
        //是否登陆
        if (AccountManage.getInstance().isHiLogined()) {
            //专辑
            ResourceRightsInfo.ResourceInfo info = null;
            if (ContentDetailUtils.isVipAndSingleDetail(mTicketInfo.buyType)){
                info = RightsAssistantUtil.getInstance().getTradeOfVipPackage(mTicketInfo.vipId, mTicketInfo.productCode);
            }
            if (info == null) {
                //单点
                info = RightsAssistantUtil.getInstance().getTradeOfSingleProgram(mTicketInfo.resourceId, mTicketInfo.productCode);
            }
            if (info != null) {
                //有权益
                mStatus = STATUS_RIGHTS;
                mRightsEndTime = info.endTime;
            } else {
                //无权益
                mStatus = STATUS_NO_RIGHTS;
            }

        } else {
            //未登录
            mStatus = STATUS_NO_RIGHTS;
        }

    }

    /**
     * Without a resourceId it returns before posting anything, so every section stays hidden as
     * reset left it. Every other path, including success, failure and an exception thrown while
     * sending, ends by posting setupPriceInfo once.
     */
    private void requestPriceInfo() {
        LogUtil.i(TAG, "requestPriceInfo");
        mPriceInfo = null;
        if (mTicketInfo == null || TextUtils.isEmpty(mTicketInfo.resourceId)) {
            LogUtil.i(TAG, "requestPriceInfo resourceId is  null ");
            return;
        }

        CinemaPriceBean bean = new CinemaPriceBean();
        Context context = VodResManager.getContext(null);
        try {
            bean.onCreate(context);
            CinemaPriceParam param = new CinemaPriceParam(mTicketInfo);
            bean.request2(param, new AbsRequestBean.ICallback<CinemaPriceResponse>() {
                @Override
                public void onSuccess(final CinemaPriceResponse response) {
                    if (response != null) {
                        if (response.data != null) {
                            // The response id is compared as a string with the bound ticket's id;
                            // a response for a different id, such as one started before the card
                            // was rebound, is logged and dropped.
                            if (mTicketInfo != null && TextUtils.equals(String.valueOf(response.data.resourceId), mTicketInfo.resourceId)) {
                                mPriceInfo = response.data;
                                LogUtil.i(TAG, "Request price data success ", mPriceInfo);
                            } else {
                                LogUtil.e(TAG, "Request price data failed  not same id response = ", String.valueOf(response.data.resourceId), " ticket  = ", mTicketInfo != null ? mTicketInfo.resourceId : "");
                            }
                        } else {
                            LogUtil.e(TAG, "Request price data failed priceInfo is null ", response.msg);
                        }
                    } else {
                        LogUtil.e(TAG, "Request price data failed data is null");
                    }

                    // Posted so the view is updated on the UI thread; it runs even when the data
                    // was dropped, so the display falls back to the ticket's own price.
                    post(() -> setupPriceInfo());
                }

                @Override
                public void onFailure(final HiRequest request, final HiResponse.Trace trace, final Exception e) {
                    LogUtil.e(TAG, "Request price data failed ", e.getMessage());

                    post(() -> setupPriceInfo());
                }
            });
        } catch (Exception exp) {
            LogUtil.e(TAG, "Request price data failed ", exp.getMessage());
            // An exception thrown while building or sending the request still updates the display,
            // using only the ticket's default price.
            post(this::setupPriceInfo);
        }

    }

    /**
     * Runs on the UI thread after each price request and decides which of three displays to show:
     * the coupon prompt, the rights expiry, or a price.
     */
    private void setupPriceInfo() {
        LogUtil.i(TAG, "setupPriceInfo status ", mStatus);

        // The switch to coupon needs all of these: price data, no rights, pageType 1, a point-pay
        // buy type, and at least one usable coupon for this vendor and resource.
        if (mPriceInfo != null && mStatus == STATUS_NO_RIGHTS) {
            if (mPriceInfo.pageType == 1) {
                // 判断券是否可用
                if (mTicketInfo != null && ContentDetailUtils.isPointPay(mTicketInfo.buyType)) {
                    int ticketCount = ContentDetailUtils.getPointCouponAndCanUseCount(mTicketInfo.venderId, "", mTicketInfo.resourceId);
                    if (ticketCount > 0) {
                        mStatus = STATUS_COUPON;
                    }
                }
            }
        }

        if (mStatus == STATUS_COUPON) {
            mPriceContainer.setVisibility(GONE);
            mEndTime.setVisibility(GONE);
            mEndTimeTitle.setVisibility(GONE);
            mTicketTitle.setVisibility(GONE);
            mDefaultPriceContainer.setVisibility(GONE);
            mTicketUse.setVisibility(VISIBLE);
        } else if (mStatus == STATUS_RIGHTS && mRightsEndTime > 0) {
            Calendar cal = Calendar.getInstance();
            // The stored end time is in seconds and is converted to milliseconds for Calendar, for
            // example 90 becomes 90000.
            cal.setTimeInMillis(mRightsEndTime * 1000);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            String endTime = format.format(cal.getTime());
            mEndTime.setText(endTime);
            mPriceContainer.setVisibility(GONE);
            mTicketUse.setVisibility(GONE);
            mDefaultPriceContainer.setVisibility(GONE);
            mTicketTitle.setVisibility(VISIBLE);
            mEndTime.setVisibility(VISIBLE);
            mEndTimeTitle.setVisibility(VISIBLE);
        } else {
            setPrice();
        }
    }

    /**
     * Prices are in cents and are turned into text by convertPriceString. With no price response,
     * it falls back to the ticket's orgPrc parsed in buildTicketInfo, shown alone.
     */
    private void setPrice() {
        LogUtil.i(TAG, "setPrice show");
        String discountPrice = "";
        String price = "";
        String pricePrefix = "";

        // Hides all sections first so that only the one chosen by setPriceInfo ends up visible.
        mEndTime.setVisibility(GONE);
        mEndTimeTitle.setVisibility(GONE);
        mTicketTitle.setVisibility(GONE);
        mTicketUse.setVisibility(GONE);
        mPriceContainer.setVisibility(GONE);
        mDefaultPriceContainer.setVisibility(GONE);

        if (mPriceInfo != null) {
            // For VIP users the discount is the main price and the original price is the
            // struck-through second line. For example, discountPrice 1990 and price 2990 give
            // "19.9" and "原价29.9元".
            if (mPriceInfo.isVip == 1) {
                if (mPriceInfo.discountPrice > 0 && mPriceInfo.price > 0) {
                    if (mPriceInfo.discountPrice != mPriceInfo.price) {
                        price = convertPriceString(mPriceInfo.discountPrice);
                        discountPrice = convertPriceString(mPriceInfo.price);
                        pricePrefix = BOTTOM_PREFIX;
                    } else {
                        price = convertPriceString(mPriceInfo.discountPrice);
                    }
                } else if (mPriceInfo.discountPrice > 0) {
                    price = convertPriceString(mPriceInfo.discountPrice);
                } else if (mPriceInfo.price > 0) {
                    price = convertPriceString(mPriceInfo.price);
                }
            } else {
                // For non-VIP users the full price is the main price and the discount appears
                // under vipDesc, for example price 3000, discountPrice 2000 and vipDesc "VIP价"
                // give "30" and "VIP价20元". Without vipDesc only the price is shown.
                if (mPriceInfo.discountPrice > 0 && mPriceInfo.price > 0 && !TextUtils.isEmpty(mPriceInfo.vipDesc)) {
                    if (mPriceInfo.discountPrice != mPriceInfo.price) {
                        price = convertPriceString(mPriceInfo.price);
                        discountPrice = convertPriceString(mPriceInfo.discountPrice);
                        pricePrefix = mPriceInfo.vipDesc;
                    } else {
                        price = convertPriceString(mPriceInfo.price);
                    }
                } else if (mPriceInfo.price > 0) {
                    price = convertPriceString(mPriceInfo.price);
                }
            }
        } else if (mTicketInfo != null && mTicketInfo.price > 0) {
            LogUtil.d(TAG, "setPrice show default ");
            price = convertPriceString(mTicketInfo.price);
        }

        setPriceInfo(price, discountPrice, pricePrefix);
    }

    /**
     * The two-line container is used only when both the discount text and the prefix are
     * non-empty; otherwise the price goes in the single default container, and an empty price
     * shows nothing.
     */
    private void setPriceInfo(String price, String discountPrice, String discountPricePrefix) {
        if (!TextUtils.isEmpty(price)) {
            if (!TextUtils.isEmpty(discountPrice) && !TextUtils.isEmpty(discountPricePrefix)) {
                mPriceContainer.setVisibility(VISIBLE);
                mPrice.setText(price);
                // The prefix is cut to four characters before the strike-through check, so only an
                // exact "原价" prefix is struck through.
                if (discountPricePrefix.length() > 4) {
                    LogUtil.w(TAG, "price prefix too much text ", discountPricePrefix);
                    discountPricePrefix = discountPricePrefix.substring(0, 4);
                }

                String discount = discountPricePrefix + discountPrice + "元";
                mDiscountPrice.setText(discount);
                if (TextUtils.equals(BOTTOM_PREFIX, discountPricePrefix)) {
                    mDiscountPrice.setPaintFlags(mDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    // The flag is cleared explicitly because the same TextView is reused across
                    // bindings and may still carry an earlier strike-through.
                    mDiscountPrice.setPaintFlags(mDiscountPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }
            } else {
                mDefaultPriceContainer.setVisibility(VISIBLE);
                mDefaultPrice.setText(price);
            }
        } else {
            mPriceContainer.setVisibility(GONE);
        }
    }

    /**
     * Only no-rights tickets go toward payment; coupon, rights and the unset status 0 all open the
     * detail page, as does a null ticket.
     */
    public void clickTicket() {
        if (mStatus == STATUS_NO_RIGHTS) {
            if (mTicketInfo != null) {
                LogUtil.i(TAG, "click jump pay");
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
     * Without price data there is nothing to fill in the pay parameters, so it opens the detail
     * page instead.
     */
    private void callSinglePay() {
        if (mTicketInfo == null) {
            LogUtil.e(TAG, "callSinglePay error ticketInfo is null");
            return;
        }

        if (mPriceInfo == null) {
            jumpToDetail();
            LogUtil.i(TAG, "click jump detail priceInfo is null");
        } else {
            jumpToPayMiddle();
        }
    }

    /**
     * Fills the pay parameters from the ticket and the price response, opens the pay middle page
     * through the router, and then reports the click.
     */
    private void jumpToPayMiddle() {
        if (mTicketInfo == null) {
            LogUtil.e(TAG, "startHisensePay error ticketInfo is null");
            return;
        }

        if (mPriceInfo == null) {
            LogUtil.e(TAG, "startHisensePay error priceInfo is null");
            return;
        }

        SinglePayParamInfo info = new SinglePayParamInfo();
        info.resourceId = mTicketInfo.resourceId;
        info.resourceType = mTicketInfo.resourceType;
        info.venderId = mTicketInfo.venderId;
        info.goodsType = VipGoodsType.VOD.getType();
        info.isPresale = false;
        info.isCouponUse = false;
        info.goodsTitle = mTicketInfo.title;
        info.priceId = String.valueOf(mPriceInfo.priceId);

        // VIP且有不为0的折扣时，按照折扣价格执行
        if (mPriceInfo.discountPrice > 0 && mPriceInfo.discountId > 0 && mPriceInfo.isVip == 1) {
            info.price = (int) mPriceInfo.discountPrice;
        } else {
            info.price = mPriceInfo.price;
        }

        LogUtil.d(TAG, "jumpToPayMiddle pageType:", mPriceInfo.pageType);
        info.pageType = mPriceInfo.pageType;
        info.goodPrePrice = mPriceInfo.price;
        info.priceDesc = mPriceInfo.priceDesc;
        info.videoPicUrl = mTicketInfo.posterUrl;
        info.vVideoPicUrl = mTicketInfo.posterUrl;
        info.buyType = mTicketInfo.buyType;
        // A zero or negative discountId leaves the field at its initial value rather than sending
        // "0".
        if (mPriceInfo.discountId > 0) {
            info.discountId = String.valueOf(mPriceInfo.discountId);
        }


        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid(mTicketInfo.resourceId);
        logInfo.setCurpagetype("1001");
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(mTicketInfo.resourceId);
        info.logInfo = logInfo;

        // The same entry parameters also travel in the bundle under "params_pay_log_params"; each
        // call builds a fresh string.
        String payEntryParams = getPayEntryParams();
        info.payEntryParams = payEntryParams;

        Bundle bundle = new Bundle();
        bundle.putString("user_action", "action_pay");
        bundle.putSerializable("params_price", mTicketInfo);
        bundle.putString("params_pay_log_params", getPayEntryParams());
        bundle.putSerializable("params_pay", info);
        new JuUriRequest(getContext(), "Vod", "/vodPayMiddlePage").putExtras(bundle).start();
        reportClick();
    }

    /**
     * Builds the pay-entry log record from event 201000, the resource id and any navigation and
     * tile position data attached to the view as tags. It then serializes the record to JSON and
     * returns an empty string if that fails.
     */
    private String getPayEntryParams() {
        LogInfo info = new LogInfo();
        info.eventcode = String.valueOf(201000);
        if (mTicketInfo != null) {
            info.setObjectid(mTicketInfo.resourceId);
        }

        // The tag is set on this view from outside; when it is missing or has another type, the
        // nav and channel ids are simply left out.
        Object navTag = getTag(IdHelp.getNavDataTag());
        LogUtil.d(TAG, "getPayEntryParams navTag ", navTag);
        if (navTag instanceof NavChannelData) {
            NavChannelData channelData = (NavChannelData) navTag;
            info.setNavid(channelData.getNavId());
            info.setChannelid(channelData.getChannelId());
        }

        Object dataTag = getTag(IdHelp.getViewDataTag());
        LogUtil.d(TAG, "getPayEntryParams dataTag ", dataTag);
        if (dataTag instanceof ItemBean) {
            TileShowBean model = ((ItemBean) dataTag).getTag();
            if (model != null) {
                LogInfo logInfo = model.getLogInfo();
                if (logInfo != null) {
                    info.setColumnid(logInfo.getColumnid());
                    info.setPosindex(logInfo.getPosindex());
                    info.setRowindex(logInfo.getRowindex());
                }
            }
        }

        info.setObjecttype("98111");
        info.userpkg = "-1";

        String result = null;

        try {
            result = JsonUtil.serialize(info);
        } catch (Exception exp) {
            LogUtil.i(TAG, "getPayEntryParams: e=", exp);
        }
        LogUtil.d(TAG, "getPayEntryParams|result=", result);
        return result == null ? "" : result;
    }

    /**
     * Converts cents to yuan text: whole amounts lose the decimals, so 2000 becomes "20", while
     * 1990 becomes "19.9" and 1999 becomes "19.99" through float division.
     */
    private String convertPriceString(long price) {
        String result;
        if (price % 100 != 0) {
            float finalPrice = (price * 1.0f) / 100f;
            result = String.valueOf(finalPrice);
        } else {
            long finalPrice = price / 100;
            result = String.valueOf(finalPrice);
        }

        return result;
    }

    /**
     * Copies the show info into a TicketViewInfo and fixes resourceType at "0". A missing
     * productCode or typeCode, or vendor 1001 or 1015, is only logged, and the info is still
     * returned.
     */
    private TicketViewInfo buildTicketInfo(TicketCardHelper.TicketShowInfo info) {
        if (info == null) {
            LogUtil.e(TAG, "getTicketView error TicketShowInfo is null");
            return null;
        }

        TicketViewInfo viewInfo = new TicketViewInfo();

        String resourceId = String.valueOf(info.getResourceId());
        String productCode = info.getProductCode();
        if (TextUtils.isEmpty(productCode)) {
            LogUtil.e(TAG, "getTicketView error productCode is null");
        }

        String typeCode = info.getTypeCode();
        if (TextUtils.isEmpty(typeCode)) {
            LogUtil.e(TAG, "getTicketView error typeCode is null");
        }

        String venderId = String.valueOf(info.getVenderId());

        if ("1001".equals(venderId) || "1015".equals(venderId)) {
            LogUtil.e(TAG, "getTicketView error venderId ", venderId, " not support");
        }

        viewInfo.secondVenderId = String.valueOf(info.getSecondVenderId());
        viewInfo.buyType = info.getBuyType();
        viewInfo.typeCode = typeCode;
        viewInfo.vipId = String.valueOf(info.getVipId());
        viewInfo.posterUrl = info.getPosterUrl();
        viewInfo.resourceId = resourceId;
        viewInfo.resourceType = "0";
        viewInfo.productCode = productCode;
        viewInfo.venderId = venderId;
        viewInfo.title = info.getTitle();

        // The default price is read from the orgPrc field of a JSON string; a missing field or bad
        // JSON is caught, and price keeps its initial value.
        String priceInfo = info.getTVodInfo();
        LogUtil.d(TAG, "default price  ", priceInfo);
        if (!TextUtils.isEmpty(priceInfo)) {
            try {
                JSONObject object = new JSONObject(priceInfo);
                viewInfo.price = object.getInt("orgPrc");
            } catch (Exception exp) {
                LogUtil.e(TAG, "default price parse failed ", exp.getMessage());
            }
        }

        LogUtil.d(TAG, viewInfo);

        return viewInfo;
    }

    /**
     * Reset comes first so that input which is not ticket show info leaves mTicketInfo null. In
     * that case updateStatus and requestPriceInfo return early and the card stays empty.
     */
    @Override
    public void updateView(final IShowInfo info) {
        super.updateView(info);

        reset();
        if (info instanceof TicketCardHelper.TicketShowInfo) {
            TicketViewInfo ticket = buildTicketInfo((TicketCardHelper.TicketShowInfo) info);
            bindData(ticket);
        }
        updateView();
    }

    /**
     * Offline, it shows the offline dialog and stops; with no bound ticket it does nothing and
     * sends no click report.
     */
    public void jumpToDetail() {
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            OfflineCounterUtil.showOfflineDialog(getContext());
            return;
        }

        if (mTicketInfo != null) {
            TileShowBean model = new TileShowBean(getDataTile());
            ItemBean bean = new ItemBean(model);
            mVideoEduClickEventHandler.handleEvent(getContext(), bean);
            reportClick();
        }
    }

    /**
     * Built once per binding from the ticket's codes and id; a resourceId that is not numeric
     * leaves the tile id at its initial value and only logs.
     */
    private DataTile getDataTile() {
        if (mDataTile == null) {
            if (mTicketInfo != null) {
                mDataTile = new DataTile();
                mDataTile.productCode = mTicketInfo.productCode;
                mDataTile.typeCode = mTicketInfo.typeCode;
                try {
                    mDataTile.id = Long.parseLong(mTicketInfo.resourceId);
                } catch (Exception exp) {
                    LogUtil.i(TAG, "jumpToDetail: e=", exp);
                }
            }
        }
        return mDataTile;
    }

    /**
     * Sends a click as both a V2 201000 report and a business log map, and only when a reporter
     * exists and a ticket is bound. The productCode is "1" when no tile can be built.
     */
    private void reportClick() {
        JuLogReporter reporter = LogReportManager.getInstance().getReporter();
        DataTile dataTile = getDataTile();
        String productCode;
        if (dataTile == null) {
            productCode = "1";
        } else {
            productCode = dataTile.productCode;
        }

        if (reporter != null) {
            // 记录点击信息
            ReportInfo reportInfo = new ReportInfo(String.valueOf(201000));
            if (mTicketInfo != null) {
                reportInfo.objectid = mTicketInfo.resourceId;
                reportInfo.objecttype = "98111";
                reportInfo.extra = getExtra();

                HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
                        .addition(VodLogReportUtils.getAddition())
                        .productcode(productCode)
                        .objecttype("98111")
                        .objectid(mTicketInfo.resourceId)
                        .extra(getExtra())
                        .component("vod");

                // Without navigation data on the view, both reports use "-1" for the channel and
                // nav ids.
                Object tag = getTag(IdHelp.getNavDataTag());
                LogUtil.d(TAG, "reportClick navTag ", tag);
                if (tag instanceof NavChannelData) {
                    NavChannelData data = (NavChannelData) tag;
                    reportInfo.channelid = format(data.getChannelId());
                    reportInfo.navid = format(data.getNavId());

                    builder.channelid(data.getChannelId())
                            .navid(VodLogReportUtils.strToInt(data.getNavId()));
                } else {
                    reportInfo.channelid = "-1";
                    reportInfo.navid = "-1";

                    builder.channelid("-1")
                            .navid(-1L);
                }


                LogInfo logInfo = null;
                boolean showDefault = true;
                Object viewTag = getTag(IdHelp.getViewDataTag());
                LogUtil.d(TAG, "reportClick dataTag ", viewTag);
                if (viewTag instanceof ItemBean) {
                    ItemBean bean = (ItemBean) viewTag;
                    TileShowBean model = bean.getTag();
                    if (model != null) {
                        logInfo = model.getLogInfo();
                        if (logInfo != null) {
                            reportInfo.columnid = logInfo.getColumnid();
                            reportInfo.rowindex = format(logInfo.getRowindex());
                            reportInfo.posindex = format(logInfo.getPosindex());
                            reportInfo.original = logInfo.getOriginal();
                            reportInfo.algid = format(logInfo.getAlgid());
                            reportInfo.extracode = "-1";
                            reportInfo.recinfo = logInfo.getRecInfo();

                            builder.columnid(format(logInfo.getColumnid()))
                                    .rowindex(VodLogReportUtils.strToInt(logInfo.getRowindex()))
                                    .posindex(VodLogReportUtils.strToInt(logInfo.getPosindex()))
                                    .original(logInfo.getOriginal())
                                    .algid(logInfo.getAlgid())
                                    .extracode("-1")
                                    .recinfo(logInfo.getRecInfo())
                                    .content_params(VodLogReportUtils.formatString(getContentParam()));
                            showDefault = false;
                        }
                    }
                }

                // Used when the view has no tile log info, so every position field in both reports
                // becomes "-1".
                if (showDefault) {
                    reportInfo.columnid = "-1";
                    reportInfo.rowindex = "-1";
                    reportInfo.posindex = "-1";
                    reportInfo.original = "-1";
                    reportInfo.algid = "-1";
                    reportInfo.extracode = "-1";
                    reportInfo.recinfo = "-1";

                    builder.columnid("-1")
                            .rowindex(-1)
                            .posindex(-1)
                            .original("-1")
                            .algid("-1")
                            .extracode("-1")
                            .recinfo("-1");
                }

                // The map starts from the ReportInfo fields and then gets the same feed values as
                // the builder; content_params is added only when tile log info existed, matching
                // the builder.
                HashMap<String, String> map = new HashMap<>();
                reportInfo.appendReportPostParam(map);
                map.put("feed_form", "5");
                map.put("feed_curpagetype", "-1");
                map.put("feed_curpageid", "-1");

                if (logInfo != null) {
                    map.put("content_params", VodLogReportUtils.formatString(getContentParam()));
                }
                LogUtil.d(TAG, "reportClick logInfo=", map);

                builder.feed_form("5")
                        .feed_curpagetype("-1")
                        .feed_curpageid("-1");

                // v2上报
                VodLogReporterV2.report201000(builder.build());

                reporter.businessLogReport("vod", PlayRelateUtils.getReportProduct(productCode), map);
            }

        }
    }

    /**
     * Describes the price text that is currently visible, so its result depends on setupPriceInfo
     * having run. Coupon and rights displays produce an empty description.
     */
    private String getContentParam() {
        StringBuilder builder = new StringBuilder();

        if (mPriceContainer != null && mPriceContainer.getVisibility() == VISIBLE) {
            if (mPrice != null && !TextUtils.isEmpty(mPrice.getText())) {
                builder.append(mPrice.getText());
                builder.append(" ");
                builder.append(ResourceUtils.getString(R.string.vod_imp_concert_price_unit));
            }


            if (mDiscountPricePrefix != null && !TextUtils.isEmpty(mDiscountPricePrefix.getText())) {
                builder.append(mDiscountPricePrefix.getText());
            }

            if (mDiscountPrice != null && !TextUtils.isEmpty(mDiscountPrice.getText())) {
                builder.append(mDiscountPrice.getText());
            }

        } else if (mDefaultPriceContainer != null && mDefaultPriceContainer.getVisibility() == VISIBLE) {

            if (mDefaultPrice != null && !TextUtils.isEmpty(mDefaultPrice.getText())) {
                builder.append(mDefaultPrice.getText());
                builder.append(" ");
                builder.append(ResourceUtils.getString(R.string.vod_imp_concert_price_unit));
            }
        }

        return VodLogReportUtils.getContentParam(null, builder.toString());
    }

    /**
     * Maps status to the purchase label in reports; both STATUS_NO_RIGHTS and the unset value 0
     * give "未购".
     */
    private String getExtra() {
        String extra;
        if (mStatus == STATUS_RIGHTS) {
            extra = "已购";
        } else if (mStatus == STATUS_COUPON) {
            extra = "单点券";
        } else {
            extra = "未购";
        }
        return extra;
    }

    /**
     * Replaces null or empty report values with "-1", the placeholder used throughout the click
     * reports.
     */
    private String format(String src) {
        return TextUtils.isEmpty(src) ? "-1" : src;
    }

    public View getView() {
        return this;
    }


}
