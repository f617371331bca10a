/*
 * Drives the payment panel of a package page. It shows a QR pay image with a loading spinner and
 * an optional overlay image, the price with up to three payment-platform logos, a coupon with a
 * per-second countdown, a recommend title, a cash-receiver line and a scrolling gift list. init
 * must run first, because it inflates one of two layouts and binds the child views that most other
 * methods use without null checks. Three flags and a sport overlay URL decide when the automatic
 * overlay may appear. Exposure logging moves the data tag between the QR image and the overlay,
 * stopping and restarting tracing on mQrImgContainer around layout passes. A main-looper handler
 * drives the countdown, and destroyView clears it and stops the gift scroll.
 */
package com.ju.component.rights.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.api.IFloatClickListener;
import com.ju.component.rights.ui.entity.AllowanceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureImageView;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageSpecialElementShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.List;
import java.util.Map;

public class PackageRightView extends RelativeLayout{

    //优惠券布局
    private RelativeLayout mCouponLayout;
    //推荐辑标题布局
    private RelativeLayout mRcmdTitleLayout;
    //推荐辑标题
    private TextView mRcmdTitleTv;
    //优惠券名字
    private TextView mCouponName;
    //优惠券描述
    private TextView mCouponDesc;
    //扫码支付布局
    private RightsExposureContainerRelativeLayout mQrImgContainer;
    //扫码支付二维码
    private RightsExposureImageView mQrImg;
    //扫码浮层
    private RightsExposureImageView mQrImageFloatVew;
    // 扫码支付阿里logo
    private ImageView mQrAliLogo;
    // 支付方式
    private TextView mPayTip;
    // 支付金额
    private TextView mPayValue;
    //第三方支付logo
    private ImageView mSecondImg;
    /**
     * mFirstImg, mSecondImg and mThirdImg are logo slots 0, 1 and 2; setPayImg maps a list
     * position to one of them.
     */
    private ImageView mFirstImg;
    private ImageView mThirdImg;
    //第三方支付方式
    private TextView mFirstTxt;
    /**
     * The text labels under the logos are filled and shown only when isNew is true.
     */
    private TextView mSecondTxt;
    private TextView mThirdTxt;
    // 分隔符
    private TextView mFirstLine;
    private TextView mSecondLine;
    private static final String TAG = "PackageRightView";
    /**
     * Kept from the constructor and used by init to inflate the layout.
     */
    private Context mContext;
    // 扫码支付图片加载圈
    private UnifiedLoadingView mQrLoadingView;
    // 优惠券时间
    private long mCouponDelayTime;
    //更新优惠券状态
    private static final int MSG_COUPON_TIME = 1;
    //限时赠
    private GiftScrollLayout mScrollLayout;
    //领取文案
    private TextView mReceiverDesc;
    /**
     * Passed to the exposure container and the log helpers, and turned into a Product for float
     * show logs.
     */
    private String mProductCode;
    /**
     * Copied into the float show log as qrcodeid.
     */
    private String mQrCodeId;
    /**
     * Read without a null check by getExposureLogInfo, reportFloatShowLog and
     * setQrFloatView(true), so it must be set before any of them run.
     */
    private LogInfo mLogInfo;
    /**
     * May be null; exposureFloat only copies mCommonParams into it when it is present.
     */
    private LogInfo mFloatLogInfo;
    // 二维码区域的url
    private String mQrImageFloatUrl;
    // 二维码区域无焦点的url
    private String mQrFloatNoFocusUrl;

    // 运动单独的二维码浮层
    private String mSportFloatUrl;

    /**
     * mExposureCurpageType, mExposureObjectId, mExposureCurpageId and mShowTs come from
     * setExposureLogInfo and feed the QR image's exposure tag.
     */
    private String mExposureCurpageType;

    private String mExposureObjectId;

    private String mExposureCurpageId;

    private String mShowTs;
    // 二维码区域是否锁定
    private boolean isFloatLock = true;

    /**
     * True only when setQrImg received a real QR code; it gates the QR exposure and the Alipay
     * logo.
     */
    private boolean hasQrImg;
    // 是否支持支付宝
    private boolean showAliLogo;
    // 是否自动转换二维码打开
    private boolean isAutoSecondSwitch;

    /**
     * When true, the automatic overlay is neither shown nor switched to its no-focus image.
     */
    private boolean isAutoFloatSwitchOff;

    /**
     * Set by init; it picks the layout, the price text size and whether payment labels are used.
     */
    private boolean isNew;

    /**
     * Copied into every LogInfo this view builds or forwards as common_params.
     */
    private String mCommonParams;

    /**
     * Delegates with null attributes; as with the other constructors, no child view exists until
     * init is called.
     */
    public PackageRightView(Context context) {
        this(context,null);
    }

    public PackageRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PackageRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The listener is only invoked from an overlay click while the automatic overlay is showing.
     */
    public void setFloatClickListener(IFloatClickListener floatClickListener) {
        mFloatClickListener = floatClickListener;
    }

    private IFloatClickListener mFloatClickListener;

    /**
     * Needs init first, since mQrImgContainer is bound there.
     */
    public void setPageIdExtendMap(Map<String, String> extendMap){
        mQrImgContainer.setExtendMap(extendMap);
    }

    public void setPageInfo(String pageCode,String qrCodeId){
        mProductCode = pageCode;
        mQrCodeId = qrCodeId;
        mQrImgContainer.setProductCode(pageCode);
    }

    public void setPackageLogInfo(LogInfo logInfo){
        mLogInfo = logInfo;
    }

    public void setFloatLogInfo(LogInfo discountLogInfo){
        mFloatLogInfo = discountLogInfo;
    }

    /**
     * Inflates the chosen layout straight into this view (attach true), then looks up each child
     * by id.
     */
    public void init(boolean isNew) {
        this.isNew = isNew;
        int resource = R.layout.rights_package_right_view;
        if(isNew){
            resource = R.layout.rights_package_new_right_view;
        }
        View rightView = LayoutInflater.from(mContext).inflate(resource, this,true);
        // Only this container is made non-focusable; its children keep their own focus settings.
        setFocusable(false);
        mCouponLayout = rightView.findViewById(R.id.coupon);
        mQrImgContainer = rightView.findViewById(R.id.qr_img_layout);
        mQrImg = rightView.findViewById(R.id.qr_img);
        mQrLoadingView = rightView.findViewById(R.id.qr_loading_view);
        mPayValue = rightView.findViewById(R.id.qr_pay_value);
        mPayTip = rightView.findViewById(R.id.qr_pay_txt);
        mQrAliLogo = rightView.findViewById(R.id.qr_zhifu_logo);
        mSecondImg = rightView.findViewById(R.id.logo_second);
        mFirstImg = rightView.findViewById(R.id.logo_first);
        mThirdImg = rightView.findViewById(R.id.logo_third);
        mSecondTxt = rightView.findViewById(R.id.tx_second);
        mFirstTxt = rightView.findViewById(R.id.tx_first);
        mThirdTxt = rightView.findViewById(R.id.tx_third);
        mSecondLine = rightView.findViewById(R.id.line_second);
        mFirstLine = rightView.findViewById(R.id.line_first);
        mCouponName = rightView.findViewById(R.id.coupon_name);
        mCouponDesc = rightView.findViewById(R.id.coupon_desc);
        mRcmdTitleLayout = rightView.findViewById(R.id.recommend_title_layout);
        mRcmdTitleTv = rightView.findViewById(R.id.recommend_title);
        mScrollLayout = rightView.findViewById(R.id.gift_scroll_layout);
        mQrImageFloatVew = rightView.findViewById(R.id.qr_img_float);
        // Clicks are forwarded only while the overlay is visible and no sport URL is set, so taps
        // on the sport overlay are ignored.
        mQrImageFloatVew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAutoFloatVisibile()) {
                    if (mFloatClickListener != null) {
                        mFloatClickListener.floatOnClick();
                    }
                }
            }
        });
        mReceiverDesc = (TextView) rightView.findViewById(R.id.receiver_Desc);
        // findViewById returns null when the inflated layout has no such id, hence the guard here
        // and in setAllowanceList and destroyView.
        if (mScrollLayout != null) {
            mScrollLayout.setDisplayType(1, 1);
        }
    }

    /**
     * The focused URL is loaded by setQrFloatView and the no-focus URL by setOrFloatViewNoFocus.
     */
    public void setFloatImgUrl(String floatUrl, String noFocusUrl){
        mQrImageFloatUrl = floatUrl;
        mQrFloatNoFocusUrl = noFocusUrl;
    }

    public void setFloatLockStatus(boolean isLock){
        LogUtil.d(TAG,"setFloatLockStatus isLock is ", isLock);
        isFloatLock = isLock;
    }

    /**
     * This only hides the logo; showing it is left to setQrImg, which also requires a real QR
     * code.
     */
    public void setAliLogo(boolean show){
        LogUtil.d(TAG,"setAliLogo showAliLogo is ", show);
        showAliLogo = show;
        if(!showAliLogo){
            mQrAliLogo.setVisibility(GONE);
        }
    }

    public void setAutoSecondSwitch(boolean openSwitch) {
        LogUtil.d(TAG,"setAutoSecondSwitch open is ", openSwitch);
        isAutoSecondSwitch = openSwitch;
    }

    /**
     * A non-empty URL shows the overlay, optionally logs a show event with type "98126_006", and
     * loads the image without GIF animation, using the sport background as fallback. An empty URL
     * hides the overlay, automatic one included.
     */
    public void setSportFloatUrl(String floatUrl, String mCurpageId, boolean isLog) {
        mSportFloatUrl = floatUrl;
        if (!TextUtils.isEmpty(mSportFloatUrl)) {
            mQrImageFloatVew.setVisibility(VISIBLE);
            if (isLog) {
                reportFloatShowLog("98126_006", mCurpageId);
            }
            loadFloatUrl(mSportFloatUrl, mQrImageFloatVew, R.drawable.rights_sport_qr_float_bg, false);
        } else {
            mQrImageFloatVew.setVisibility(GONE);
        }
    }

    public boolean isAutoSecondSwitch() {
        return isAutoSecondSwitch;
    }

    /**
     * A null or empty list hides the gift layout, yet the list is still handed to setData and
     * scrolling is still started.
     */
    public void setAllowanceList(List<AllowanceInfo> list) {
        if (mScrollLayout == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            LogUtil.d(TAG,"allowance info is null");
            mScrollLayout.setVisibility(RelativeLayout.GONE);
        }else{
            LogUtil.d(TAG,"allowance info size is ", list.size());
            mScrollLayout.setVisibility(RelativeLayout.VISIBLE);
        }
        if (mScrollLayout != null) {
            mScrollLayout.setData(list, 1);
            mScrollLayout.startScroll();
        }
    }

    /**
     * Any pending countdown tick is removed first, so calling again never runs two timers. Price 0
     * hides the coupon. On a low-end device the delay is forced to 0, which shows the static
     * discount text with no timer. Example: price 10 with delay 90 formats the name with 10 and
     * calls startTimer(90).
     */
    public void setCouponData(int price, long delayTime) {
        if (getContext() == null) {
            return;
        }
        if (mCouponLayout == null) {
            return;
        }
        if (mHandler.hasMessages(MSG_COUPON_TIME)) {
            mHandler.removeMessages(MSG_COUPON_TIME);
        }
        if (price == 0) {
            mCouponLayout.setVisibility(RelativeLayout.GONE);
        } else {
            mCouponLayout.setVisibility(RelativeLayout.VISIBLE);
            mCouponName.setText(String.format(getContext().getResources()
                    .getString(R.string.rights_vip_coupon_price),price));
            if(PaymentTools.isLowDevice()){
                delayTime = 0;
            }
            if (delayTime == 0) {
                mCouponDesc.setText(getContext().getResources().getString(R.string.rights_coupon_discount));
            } else {
                startTimer(delayTime);
            }
        }
    }

    /**
     * INVISIBLE is used rather than GONE, so an empty title still keeps its space in the layout.
     */
    public void setRcmdTitle(String title){
        if(getContext() == null){
            return;
        }
        if(TextUtils.isEmpty(title)){
            mRcmdTitleLayout.setVisibility(INVISIBLE);
        }else {
            mRcmdTitleTv.setText(title);
            mRcmdTitleLayout.setVisibility(VISIBLE);
        }
    }


    /***** 优惠券倒计时 *******/
    public void startTimer(long time){
        LogUtil.d(TAG,"startTimer time is ", time);
        if(getContext() == null){
            return;
        }
        if(mCouponDesc == null){
            return;
        }
        mCouponDelayTime = time;
        String result = UnifiedForMatUtil.timeConvert(mCouponDelayTime);
        if(TextUtils.isEmpty(result)){
            mCouponDesc.setText(getContext().getResources().getString(R.string.rights_coupon_discount));
        }else{
            mCouponDesc.setText(result+"  后失效");
            long delayTime = 1000;
            // Dropping any queued tick keeps at most one pending message, so the countdown never
            // speeds up.
            if(mHandler.hasMessages(MSG_COUPON_TIME)){
                mHandler.removeMessages(MSG_COUPON_TIME);
            }
            LogUtil.d(TAG,"startTimer delayTime is ", delayTime);
            mHandler.sendEmptyMessageDelayed(MSG_COUPON_TIME,delayTime);
        }
    }

    /**
     * Bound to the main looper, so ticks and posted runnables run on the UI thread where the
     * TextViews may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUPON_TIME:
                    if(getContext() == null){
                        return;
                    }
                    if(mCouponDesc == null){
                        return;
                    }
                    LogUtil.d(TAG,"msg mCouponDelayTime is ", mCouponDelayTime);
                    // Example: starting at 3, ticks show 2, then 1; the next tick reaches 0, shows
                    // the discount text and returns without scheduling again.
                    mCouponDelayTime--;
                    if (mCouponDelayTime == 0) {
                        if(mHandler.hasMessages(MSG_COUPON_TIME)){
                            mHandler.removeMessages(MSG_COUPON_TIME);
                        }
                        mCouponDesc.setText(getContext().getResources().getString(R.string.rights_coupon_discount));
                        return;
                    }
                    String result = UnifiedForMatUtil.timeConvert(mCouponDelayTime);
                    if(TextUtils.isEmpty(result)){
                        mCouponDesc.setText(getContext().getResources().getString(R.string.rights_coupon_discount));
                    }else{
                        mCouponDesc.setText(result+"  后失效");
                    }
                    long delayTime = 1000;
                    LogUtil.d(TAG,"msg delayTime is ", delayTime);
                    // Each tick that has not reached zero schedules the next one, which keeps the
                    // countdown going.
                    mHandler.sendEmptyMessageDelayed(MSG_COUPON_TIME,delayTime);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removing callbacks and messages with a null token also drops the requestLayout runnable
     * posted by setType.
     */
    public void destroyView(){
        if(mScrollLayout != null){
            mScrollLayout.stopScroll();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**二维码区域**/
    public boolean hasQrImg(){
        return hasQrImg;
    }

    /**
     * Clears the real-QR flag without touching the image; the next setQrImg sets it again.
     */
    public void resetQrImgTag(){
        hasQrImg = false;
    }

    /**
     * The layout listener is registered before the image changes, and requestLayout at the end
     * triggers the pass in which it runs once and removes itself. A null bitmap shows the
     * placeholder icon and keeps the spinner visible.
     */
    public void setQrImg(Bitmap bitmap, boolean hasQr){
        mQrLoadingView.setVisibility(View.GONE);
        hasQrImg = hasQr;
        mQrImg.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(
                                        TAG,
                                        "mQrImg onGlobalLayout");
                                mQrImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The QR image is exposed only when a real code is present and the
                                // overlay is not showing.
                                if(hasQrImg && mQrImageFloatVew != null && mQrImageFloatVew.getVisibility() != VISIBLE){
                                    exposureQrImg(false);
                                }else{
                                    // 浮层显示，二维码区域不参与埋点
                                    // 防止二维码dialog和浮层出现情况下，出现上报结果不对
                                    mQrImg.setTag(IdHelp.getViewDataTag(), null);
                                }

                            }
                        });
        if(bitmap != null){
            mQrImg.setImageBitmap(bitmap);
        }else{
            mQrImg.setImageResource(R.drawable.rights_icon_package_vip);
            mQrLoadingView.setVisibility(View.VISIBLE);
        }
        // The Alipay logo appears only for a real QR code with showAliLogo on; otherwise it is
        // hidden.
        if(hasQrImg && showAliLogo){
            if(mQrAliLogo.getVisibility() == GONE){
                mQrAliLogo.setVisibility(VISIBLE);
            }
        }else{
            mQrAliLogo.setVisibility(GONE);
        }
        mQrImg.requestLayout();
    }

    /**
     * Tracing is stopped, the overlay's tag is cleared and the QR image is tagged, then tracing
     * restarts. With isFloat true the restart waits for the overlay's next layout pass.
     */
    public void exposureQrImg(boolean isFloat){
        LogUtil.d(TAG,"exposureQrImg needLayout is ", isFloat);
        exposureTrace(false);
        // 浮层不参与埋点
        mQrImageFloatVew.setTag(IdHelp.getViewDataTag(), null);
        LogInfo payLogInfo = getExposureLogInfo();
        RightsExposureHelper.setViewLogTag(mQrImg, payLogInfo, mProductCode, mShowTs);
        if(isFloat){
            mQrImageFloatVew.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    LogUtil.i(
                                            TAG,
                                            "exposureQrImg mQrImageFloatVew onGlobalLayout");

                                    mQrImageFloatVew.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    exposureTrace(true);
                                }
                            });
        }else{
            exposureTrace(true);
        }

    }

    /**
     * Exposure tracing needs an Activity context; with any other context it only logs a warning.
     */
    public void exposureTrace(boolean start){
        if (getContext() instanceof Activity) {
            LogUtil.d(TAG,"exposureTrace start is ", start);
            Activity mActivity = (Activity) getContext();
            RightsExposureHelper.exposureTrace(mActivity, mQrImgContainer, start);
        } else {
            LogUtil.w(TAG,"exposureTraceFloat, do nothing, getContext:", getContext());
        }
    }

    public void setExposureLogInfo(String exposureCurpageType, String exposureObjectId, String exposureCurpageId, String showTs) {
        mExposureCurpageType = exposureCurpageType;
        mExposureObjectId = exposureObjectId;
        mExposureCurpageId = exposureCurpageId;
        mShowTs = showTs;
    }

    /**
     * Uses a fixed object type and element fields for the QR pay element, plus the extra from
     * mLogInfo, so mLogInfo must not be null.
     */
    private LogInfo getExposureLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid(mExposureCurpageId);
        logInfo.setObjecttype("98126_007");
        logInfo.setCurpagetype(mExposureCurpageType);
        logInfo.setObjectid(mExposureObjectId);
        logInfo.setExtra(mLogInfo.getExtra());
        logInfo.common_params = mCommonParams;
        logInfo.elementid = "qr_pay_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * Every path calls exposureFloat: a ready image, a failed load and an empty URL. A null
     * resource, a failure or an empty URL falls back to the defaultId background.
     */
    private void loadFloatUrl(String url, final ImageView view, final int defaultId, final boolean loadGif) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(getContext(), url, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    //上报曝光
                    exposureFloat();
                    if (resource != null) {
                        loadGifDrawable(view, resource, loadGif);
                    } else {
                        view.setBackgroundResource(defaultId);
                    }
                }
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    //上报曝光
                    exposureFloat();
                    view.setBackgroundResource(defaultId);
                }
            });
        } else {
            //上报曝光
            exposureFloat();
            view.setBackgroundResource(defaultId);
        }
    }

    /**
     * Tracing stops now. After the overlay's next layout pass the QR tag is cleared and the
     * overlay is tagged with mFloatLogInfo, so only the overlay is reported when tracing restarts.
     */
    private void exposureFloat() {
        exposureTrace(false);
        //浮层不能占据二维码区域的位置，进行曝光时，去掉二维码参与曝光上报的状态
        mQrImageFloatVew.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtil.i(
                                        TAG,
                                        "mQrImageFloatVew onGlobalLayout");
                                mQrImageFloatVew.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // 二维码区域不参与埋点
                                mQrImg.setTag(IdHelp.getViewDataTag(), null);
                                if(mFloatLogInfo != null){
                                    mFloatLogInfo.common_params = mCommonParams;
                                }
                                RightsExposureHelper.setViewLogTag(mQrImageFloatVew, mFloatLogInfo, mProductCode, mShowTs);
                                // 浮层曝光上报
                                exposureTrace(true);

                            }
                        });
    }

    /**
     * Both branches set the drawable as background; only when loadGif is true and the drawable is
     * a GIF is its animation started.
     */
    private void loadGifDrawable(ImageView view, Drawable resource, boolean loadGif) {
        if (view == null || resource == null) {
            return;
        }
        if(loadGif){
            view.setBackground(resource);
            if (GlideDrawableUtils.isGifResource(resource)) {
                GlideDrawableUtils.startGifAnimation(resource);
            }
        }else {
            view.setBackground(resource);
        }

    }

    /**
     * Swaps the automatic overlay to its no-focus image, with GIF animation allowed, when no
     * gating flag is set. It does so only if the overlay is already visible and no sport URL is
     * set.
     */
    public void setOrFloatViewNoFocus(){
        LogUtil.d(TAG, "setOrFloatViewNoFocus isAutoFloatSwitchOff is ", isAutoFloatSwitchOff, " isFloatLock is ", isFloatLock, " isAutoSecondSwitch is ", isAutoSecondSwitch);
        if (isAutoSecondSwitch || isFloatLock || isAutoFloatSwitchOff) {
            return;
        }
        // 运动二维码浮层不展示
        if (mQrImageFloatVew.getVisibility() == VISIBLE && TextUtils.isEmpty(mSportFloatUrl)) {
            loadFloatUrl(mQrFloatNoFocusUrl, mQrImageFloatVew, R.drawable.rights_auto_pay_qr_float_no_focus, true);
        }
    }

    /**
     * True for any visible overlay, sport overlay included; isAutoFloatVisibile excludes the sport
     * case.
     */
    public boolean isFloatVisibile(){
        return mQrImageFloatVew.getVisibility() == VISIBLE;
    }

    public boolean isAutoFloatVisibile() {
        return mQrImageFloatVew.getVisibility() == VISIBLE && TextUtils.isEmpty(mSportFloatUrl);
    }

    /**
     * Makes the overlay visible under the same three gates, but loads no image and logs nothing.
     */
    public void setQrFloatViewVisibile() {
        LogUtil.d(TAG, "setQrFloatViewVisibile isAutoFloatSwitchOff is ", isAutoFloatSwitchOff, " isFloatLock is ", isFloatLock, " isAutoSecondSwitch is ", isAutoSecondSwitch);
        if (isAutoSecondSwitch || isAutoFloatSwitchOff || isFloatLock) {
            return;
        }
        mQrImageFloatVew.setVisibility(VISIBLE);
    }

    /**
     * A sport URL wins and leaves the overlay untouched, and the auto second switch hides it.
     * Otherwise it shows only when show is true and neither the off switch nor the lock is set.
     * Showing logs type "98126_005" using the page id from mLogInfo, then loads the focused image.
     */
    public void setQrFloatView(boolean show){
        LogUtil.d(TAG,"setQrFloatView isAutoFloatSwitchOff is ", isAutoFloatSwitchOff, " isFloatLock is ", isFloatLock, " show is ", show, " isAutoSecondSwitch is ", isAutoSecondSwitch);
        // 如果运动有单独的浮层展示，则用运动的不需要自动的浮层
        if (!TextUtils.isEmpty(mSportFloatUrl)) {
            return;
        }
        if(isAutoSecondSwitch){
            mQrImageFloatVew.setVisibility(GONE);
            return;
        }
        // 如果 正常浮层 还是 无焦点浮层 展示，都要显示 正常浮层
        if(show && !isAutoFloatSwitchOff && !isFloatLock){
            mQrImageFloatVew.setVisibility(VISIBLE);
            reportFloatShowLog("98126_005", mLogInfo.getCurpageid());
            loadFloatUrl(mQrImageFloatUrl, mQrImageFloatVew, R.drawable.rights_auto_pay_qr_float, true);
        }else{
            mQrImageFloatVew.setVisibility(GONE);
        }
    }

    /**
     * Builds one LogInfo from mLogInfo's parent ids and extra plus the QR code id and common
     * params, then reports it twice. The first report goes through LogReporter as a
     * PageSpecialElementShowLogInfo, the second through LogReportManager.report_270000. Both use
     * show duration 0 and event result "1".
     */
    private void reportFloatShowLog(String logId, String pageId) {
        LogUtil.d(TAG, "reportFloatShowLog");
        // 新版三位一体
        LogInfo info = new LogInfo();
        info.setCurpagetype(logId);
        info.setCurpageid(pageId);
        info.setParenttype(mLogInfo.getParenttype());
        info.setParentid(mLogInfo.getParentid());
        info.setExtra(mLogInfo.getExtra());
        info.qrcodeid = mQrCodeId;
        info.common_params = mCommonParams;
        Product product = LogReportManager.transformProductCode(mProductCode);

        /** 旧版三位一体 */
        String time = "-1";
        String component = "-1";
        long currentTime = 0L;
        PageSpecialElementShowLogInfo appLogInfo = new PageSpecialElementShowLogInfo.Builder()
                .curpagetype(info.getCurpagetype())//页面类型
                .curpageid(info.getCurpageid())//页面ID
                .parenttype(info.getParenttype())//父类型
                .showduration(currentTime)//显示时长
                .eventresult("1")//成功或失败 0/1
                .qrcodeid(info.qrcodeid)//二维码ID
                .common_params(info.common_params)//通用参数
                .productcode(LogReportUtils.product2ProductCode(product))//处理后的 productcode
                .parentid(info.getParentid())//父id
                .timeticks(time)//http请求请求时间
                .extra(info.getExtra())//日志透传数据
                .component(component)//组件
                .build();
        LogReporter.getInstance().report(appLogInfo);

        //新三位一体
        LogReportManager.getInstance().report_270000(product, currentTime, "1", -1L, info, null);
    }

    /**
     * Only stored here; it is read when the next log info is built or forwarded.
     */
    public void setQrFloatCommonParams(String params){
        mCommonParams = params;
    }

    public void setAutoFloatSwitchOff(boolean status) {
        LogUtil.d(TAG, "setAutoFloatSwitchOff close is ", status);
        isAutoFloatSwitchOff = status;
    }

    /**
     * A non-empty title is shown; an empty or null title hides the line.
     */
    public void setCashReceiverTitle(String title){
        if(mReceiverDesc == null){
            return;
        }
        if(!TextUtils.isEmpty(title)){
            mReceiverDesc.setText(title);
            mReceiverDesc.setVisibility(VISIBLE);
        }else {
            mReceiverDesc.setVisibility(GONE);
        }
    }

    /**
     * The base size of the price text depends on isNew. In the old layout, length decides the tip
     * and size: "19.9" (4 chars) keeps dimen_60 with the scan-pay tip, while "199.00" (6 chars)
     * gets the pay tip and shrinks to dimen_50. An empty value keeps the previous text, and the
     * logos are refreshed either way.
     */
    public void setType(String payValue, List<V2PackageResponse.PayPlatformInfo> payImgType) {
        LogUtil.d(TAG, "setType price is ", payValue, " payImgType is ", payImgType);
        if (getContext() == null) {
            return;
        }
        if(isNew){
            mPayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_70));
        }else{
            mPayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_60));
        }
        if (!TextUtils.isEmpty(payValue)) {
            if(!isNew){
                if (payValue.length() > 4) {
                    if (payValue.length() > 5) {
                        //xx.xxxx，字号变小
                        mPayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_50));
                    }
                    mPayTip.setText(getContext().getResources().getString(R.string.rights_text_pay));
                } else {
                    mPayTip.setText(getContext().getResources().getString(R.string.rights_text_scan_pay));
                }
            }
            mPayValue.setText(payValue);
            // requestLayout is posted so that it runs after the current message, once the new text
            // and size are in place.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mPayValue.requestLayout();
                }
            });
        }
        initPayLogo(payImgType);
    }

    /**
     * At most three platforms are used. Visibility is set before the asynchronous loads, and each
     * callback captures its own position. A null entry is skipped, so that slot keeps its earlier
     * background. A null or empty list gets the default logos.
     */
    private void initPayLogo(List<V2PackageResponse.PayPlatformInfo> payImgType) {
        if (payImgType != null && payImgType.size() > 0) {
            int payPlatformListSize = payImgType.size();
            if (payPlatformListSize > 3) {
                payPlatformListSize = 3;
            }
            setImgStatus(payPlatformListSize);
            for (int i = 0; i < payPlatformListSize; i++) {
                V2PackageResponse.PayPlatformInfo payPlatformInfo = payImgType.get(i);
                if (payPlatformInfo != null) {
                    final int pos = i;
                    final int payPlatform = payPlatformInfo.payPlatform;
                    String imgUrl = payPlatformInfo.icon;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        GlideUtils.loadImageWithTarget(getContext(), imgUrl, 0, new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                                setPayImg(pos, resource, payPlatform);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                setPayImg(pos, null, payPlatform);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                    } else {
                        setPayImg(pos, null, payPlatform);
                    }
                }
            }
        } else {
            setDefaultPayImg();
        }
    }

    /**
     * Positions above 2 are ignored; initPayLogo never passes them because it caps the list at
     * three.
     */
    private void setPayImg(int pos, Drawable drawable, int payPlatform) {
        if (pos == 0) {
            setPayImgResource(mFirstImg, mFirstTxt, drawable, payPlatform);
        } else if (pos == 1) {
            setPayImgResource(mSecondImg, mSecondTxt, drawable, payPlatform);
        } else if (pos == 2) {
            setPayImgResource(mThirdImg, mThirdTxt, drawable, payPlatform);
        }
    }

    // payPlatform: 3 微信, 2 支付宝, 73 云闪付
    private void setPayImgResource(View view, TextView textView, Drawable resource, int payPlatform) {
        if (resource != null) {
            view.setBackground(resource);
        } else {
            if (payPlatform == 3) {
                view.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
            } else if (payPlatform == 2) {
                view.setBackgroundResource(R.drawable.rights_ali_pay_logo);
            } else if (payPlatform == 73){
                view.setBackgroundResource(R.drawable.rights_yun_pay_logo);
            }
        }
        if(isNew && textView != null){
            if (payPlatform == 3) {
                textView.setText("微信");
            } else if (payPlatform == 2) {
                textView.setText("支付宝");
            } else if (payPlatform == 73){
                textView.setText("云闪付");
            }
        }
    }

    /**
     * Any count other than 1 or 2 is treated as three; initPayLogo passes only 1 to 3.
     */
    private void setImgStatus(int imgNum) {
        if (imgNum == 1) {
            //一张
            mFirstImg.setVisibility(View.VISIBLE);
            mSecondImg.setVisibility(View.GONE);
            mThirdImg.setVisibility(View.GONE);
            if(isNew){
                mFirstTxt.setVisibility(View.VISIBLE);
                mFirstLine.setVisibility(View.GONE);
                mSecondTxt.setVisibility(View.GONE);
                mSecondLine.setVisibility(View.GONE);
                mThirdTxt.setVisibility(View.GONE);
            }
        } else if (imgNum == 2) {
            //两张
            mFirstImg.setVisibility(View.VISIBLE);
            mSecondImg.setVisibility(View.VISIBLE);
            mThirdImg.setVisibility(View.GONE);
            if(isNew){
                mFirstTxt.setVisibility(View.VISIBLE);
                mFirstLine.setVisibility(View.VISIBLE);
                mSecondTxt.setVisibility(View.VISIBLE);
                mSecondLine.setVisibility(View.GONE);
                mThirdTxt.setVisibility(View.GONE);
            }
        } else {
            //三张
            mFirstImg.setVisibility(View.VISIBLE);
            mSecondImg.setVisibility(View.VISIBLE);
            mThirdImg.setVisibility(View.VISIBLE);
            if(isNew){
                mFirstTxt.setVisibility(View.VISIBLE);
                mFirstLine.setVisibility(View.VISIBLE);
                mSecondTxt.setVisibility(View.VISIBLE);
                mSecondLine.setVisibility(View.VISIBLE);
                mThirdTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fallback when no platform list is given: WeChat and Alipay logos in the first two slots,
     * third slot hidden, plus labels and one separator in the new layout.
     */
    private void setDefaultPayImg() {
        mFirstImg.setVisibility(View.VISIBLE);
        mFirstImg.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
        mSecondImg.setVisibility(View.VISIBLE);
        mSecondImg.setBackgroundResource(R.drawable.rights_ali_pay_logo);
        mThirdImg.setVisibility(View.GONE);
        if(isNew){
            mFirstTxt.setText("微信");
            mFirstTxt.setVisibility(View.VISIBLE);
            mSecondTxt.setText("支付宝");
            mSecondTxt.setVisibility(View.VISIBLE);
            mFirstLine.setVisibility(View.VISIBLE);
            mSecondLine.setVisibility(View.GONE);
            mThirdTxt.setVisibility(View.GONE);
        }
    }

}
