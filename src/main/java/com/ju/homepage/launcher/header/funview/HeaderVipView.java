/*
 * Drives the VIP entry in the launcher header. It picks a VipCardInfo from RightRepository
 * according to the server mode and the current tab's VIP marketing, then fills either a folded
 * layout (icon, title, vertically scrolling message) or an unfolded layout (title, marquee
 * message, rounded background image). Two HeaderManager observables, plus one read in
 * initFinished, feed updateLayoutNew on the main thread, which refreshes whichever layout mType
 * selects. The card last shown is kept in mCardInfo. That card drives the click jump, the click
 * report and the exposure data, which all share one cached common_params JSON.
 */
package com.ju.homepage.launcher.header.funview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.ui.entity.MoreVipCardInfo.VipCardInfo;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.HeaderExposureData;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.header.views.ResizableImageView;
import com.ju.homepage.launcher.header.views.VerticalTextView;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HeadClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.RoundTransView;
import com.ju.router.JuUriRequest;
import com.ju.view.exposure.IExposureInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HeaderVipView extends HeaderFunctionView {
    public static final String DEFAULT_COLOR = "#FFD9B4";
    public static final String DEFAULT_HOVER_COLOR = "#262626";
    private static final String TAG = "HeaderVipView";
    /**
     * Set to "2" by every constructor and sent unchanged as headertype in click reports and
     * exposure data.
     */
    private final String mHeaderType;

    /**
     * Latest tab info, set by the HeaderManager subscription or by initFinished. In stand mode its
     * upVipMarketing decides the vipId lookup, the icon, the text color and the fallback title and
     * copy.
     */
    private TabIndicatorInfo mCurTabInfo;

    /**
     * Card currently on screen. Clicks, reports and exposure all read it, and a click does nothing
     * while it is null.
     */
    private VipCardInfo mCardInfo;
    private ImageView mHeaderView;

    private TextView mTvNormalTitle;
    private VerticalTextView mTvNormalMsg;
    private View mSplitLineView;

    private TextView mTvUnfoldTitle;
    private TextView mTvUnfoldMsg;
    private ResizableImageView mIvUnfoldBackground;

    /**
     * Cached common_params JSON for mCardInfo. It is cleared whenever mCardInfo is replaced, so it
     * is rebuilt for the new card.
     */
    private String mCommonParam;

    /**
     * Fade animator for the folded layout. It is kept so that stopAnimation can finish it before
     * the next update.
     */
    private ValueAnimator valueAnimator;

    public HeaderVipView(Context context) {
        super(context);
        mHeaderType = "2";
    }

    public HeaderVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderType = "2";
    }


    public HeaderVipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderType = "2";
    }

    @Override
    protected int getFoldLayoutId() {
        return R.layout.homepage_imp_view_ju_function_vip_normal;
    }

    @Override
    protected int getUnFoldLayoutId() {
        return R.layout.homepage_imp_view_ju_function_vip_unfold;
    }

    @Override
    protected void inflateFoldFinished() {
        super.inflateFoldFinished();
        mTvNormalTitle = findViewById(R.id.normal_title);
        mTvNormalMsg = findViewById(R.id.normal_msg);
        // The message starts in the default color; applyTextColor may recolor it later for
        // stand-mode marketing.
        mTvNormalMsg.setTextSize(getResources().getDimension(R.dimen.dimen_22));
        mTvNormalTitle.setTextColor(HiConvert.color(DEFAULT_COLOR));
        mTvNormalMsg.setTextColor(HiConvert.color(DEFAULT_COLOR));
        mHeaderView = findViewById(R.id.header_icon);
        mSplitLineView = findViewById(R.id.split_line);
        mSplitLineView.setAlpha(0.6f);
        LogUtil.i(TAG, "inflateFoldFinished");
        setPadding(HeaderConstants.S_HEADER_ITEM_PADDING, 0, HeaderConstants.S_HEADER_ITEM_PADDING, 0);
    }

    @Override
    protected void inflateUnFoldFinished() {
        super.inflateUnFoldFinished();
        mTvUnfoldTitle = findViewById(R.id.unfold_title);
        mTvUnfoldMsg = findViewById(R.id.unfold_msg);
        mIvUnfoldBackground = findViewById(R.id.unfold_background);
    }


    @Override
    protected void inflateFinished() {
        super.inflateFinished();
        // The subscriptions are stored in subject. Both observe on the main thread, because
        // updateLayoutNew touches views. A tab change stores the new tab first so the refresh sees
        // it, while a card-change signal only refreshes.
        subject.add(HeaderManager.getInstance().mTabIndicatorInfo.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<TabIndicatorInfo>() {
                    @Override
                    public void accept(TabIndicatorInfo tabIndicatorInfo) {
                        mCurTabInfo = tabIndicatorInfo;
                        updateLayoutNew();
                    }
                }).subscribe());
        subject.add(HeaderManager.getInstance().mVipCardInfoChanged.getObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        updateLayoutNew();
                    }
                }).subscribe());

    }

    @Override
    public void initFinished() {
        super.initFinished();
        // Reads the tab value the manager already holds and renders once. The first layout
        // therefore does not wait for the next emission.
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurTabInfo = HeaderManager.getInstance().mTabIndicatorInfo.getValue();
                updateLayoutNew();
            }
        });
    }

    // Maps the current server mode to the product type used for the vip lookup
    private String getProductType() {
        String productType;
        // For example, mode 1 gives "21", mode 5 gives "2", and any other mode, such as 3, gives
        // "1".
        switch (ModeServerHelper.getMode()) {
            case 1:
                productType = "21";
                break;
            case 5:
                productType = "2";
                break;
            default:
                productType = "1";
                break;
        }
        return productType;
    }

    /**
     * mType 0 refreshes the folded layout and 1 the unfolded one. Any other value changes nothing.
     */
    private void updateLayoutNew() {
        if (mType == 0) {
            updateFoldLayout();
        } else if (mType == 1) {
            updateUnFoldLayout();
        }
    }

    /**
     * Card for the unfolded layout. Stand mode looks the card up by the tab's vipId and falls back
     * to the default card when that fails. Terse mode always uses the default card, and other
     * modes look it up by product type alone.
     */
    public VipCardInfo getExpandedVipInfo() {
        VipCardInfo vipInfo = null;
        if (ModeServerHelper.isStandMode()) {
            if (mCurTabInfo != null && mCurTabInfo.hasVipMarketing()) {
                vipInfo = RightRepository.getInstance(getContext()).getVipInfo(getProductType(), mCurTabInfo.upVipMarketing.vipId);
            }
            if (vipInfo == null) {
                vipInfo = RightRepository.getInstance(getContext()).getDefaultVipInfo();
            }
        } else {
            if (ModeServerHelper.isTerseMode()) {
                vipInfo = RightRepository.getInstance(getContext()).getDefaultVipInfo();
            } else {
                vipInfo = RightRepository.getInstance(getContext()).getVipInfo(getProductType());
            }
        }
        return vipInfo;
    }

    /**
     * Same lookup as getExpandedVipInfo, except that stand mode has no default fallback and may
     * return null. updateFoldLayout supplies the fallbacks itself.
     */
    public VipCardInfo getFoldVipInfo() {
        VipCardInfo vipInfo = null;
        if (ModeServerHelper.isStandMode()) {
            if (mCurTabInfo != null && mCurTabInfo.hasVipMarketing()) {
                vipInfo = RightRepository.getInstance(getContext()).getVipInfo(getProductType(), mCurTabInfo.upVipMarketing.vipId);
            }
        } else {
            if (ModeServerHelper.isTerseMode()) {
                vipInfo = RightRepository.getInstance(getContext()).getDefaultVipInfo();
            } else {
                vipInfo = RightRepository.getInstance(getContext()).getVipInfo(getProductType());
            }
        }
        return vipInfo;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mType == 1) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // In the unfolded state the width is passed as UNSPECIFIED with the same size as a
            // hint. The content is then measured without being held to the parent's width limit.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Hides the view unless the chosen card gives both a title and a non-null exposure
     * description. Otherwise it fills the unfolded views and records the image and message for
     * content_params.
     */
    private void updateUnFoldLayout() {
        VipCardInfo info = getExpandedVipInfo();
        String title = null, msg = null, img = null;
        if (info != null) {
            title = info.vipScriptsDesc;
            msg = getExposureDesc(info);
            // The H5 activity focus image takes priority over the entry exposure focus image.
            if (HiCollectionUtils.isNotEmpty(info.h5HeaderActivityFocusBackImage)) {
                img = info.h5HeaderActivityFocusBackImage;
            } else {
                img = info.entryExposureFocusBackImg;
            }
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msg)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A reference comparison. A different card instance, even an equal one, drops the
            // cached common_params.
            if (mCardInfo != info) {
                mCardInfo = info;
                mCommonParam = null;
            }
            mTvUnfoldTitle.setText(title);
            mTvUnfoldMsg.setText(msg);
            GlideUtils.loadImageView(getContext(), img, R.drawable.homepage_imp_ic_header_member_bg, mIvUnfoldBackground,
                    new ITransformation[]{new RoundTransView(getContext(), ResourceUtil.getDimen(getContext(), 12, R.dimen.dimen_12))});
            // Only this method assigns these two fields. Reports and exposure read them for
            // content_params.
            this.mBackgroundUrl = img;
            this.mEntryExposureDesc = msg;

            mTvUnfoldMsg.setMarqueeRepeatLimit(5);
            mTvUnfoldMsg.setEllipsize(TextUtils.TruncateAt.END);
            // The pending switch is removed before posting a new one, so repeated updates restart
            // the 3000 ms delay. Until then the text stays ellipsized at the end, and only then
            // does it change to marquee.
            removeCallbacks(unfoldMarqueeTask);
            postDelayed(unfoldMarqueeTask = new Runnable() {
                @Override
                public void run() {
                    mTvUnfoldMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            }, 3000);
        }
    }

    private Runnable unfoldMarqueeTask;

    private Runnable mScrollTask;

    /**
     * Tries the fold card first, then the stand-mode tab marketing title and copy, then the
     * default card. The view fades out if no step yields both a title and a message.
     */
    private void updateFoldLayout() {
        // Ending a running fade jumps it to its final state and runs onAnimationEnd. A
        // half-finished fade-out is therefore already GONE before setVisibleWithAnimation checks
        // the current visibility.
        stopAnimation();
        VipCardInfo info = getFoldVipInfo();
        String title = null, msg = null, willExpireDesc = null;
        if (info != null) {
            title = info.vipScriptsDesc;
            msg = getExposureDesc(info);
            willExpireDesc = info.entryExposureWillExpireDesc;
        } else if (ModeServerHelper.isStandMode() && mCurTabInfo != null && mCurTabInfo.upVipMarketing != null) {
            title = mCurTabInfo.upVipMarketing.title;
            msg = mCurTabInfo.upVipMarketing.copy;
        }
        // Fall back to the default vip card when nothing usable was found
        if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(msg))) {
            info = RightRepository.getInstance(getContext()).getDefaultVipInfo();
            if (info != null) {
                title = info.vipScriptsDesc;
                msg = getExposureDesc(info);
                willExpireDesc = info.entryExposureWillExpireDesc;
            }
        }
        // For example, with a tab title and an empty copy, and no default card, the title is
        // non-empty but the message is empty, so the view fades out.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(msg)) {
            setVisibleWithAnimation(false);
        } else {
            showUpdateFoldLayout(title, msg, willExpireDesc, info);
            setVisibleWithAnimation(true);
        }
    }

    /**
     * Returns null for a null card or when none of the three description fields is set, and
     * callers treat null as "hide".
     */
    private String getExposureDesc(VipCardInfo info) {
        if (info == null) return null;
        // Priority is the H5 activity text, then the coupon text, then the entry exposure text.
        // The countdown text is appended only to the first and last. For example, "Join " with
        // countdown "3 days left" gives "Join 3 days left", while a coupon text is returned
        // without the countdown.
        if (HiCollectionUtils.isNotEmpty(info.h5HeaderActivityDes)) {
            if (HiCollectionUtils.isNotEmpty(info.termCountdownDesc))
                return info.h5HeaderActivityDes + info.termCountdownDesc;
            else
                return info.h5HeaderActivityDes;
        } else if (HiCollectionUtils.isNotEmpty(info.termCouponHeaderDesc)) {
            return info.termCouponHeaderDesc;
        } else if (HiCollectionUtils.isNotEmpty(info.entryExposureDesc)) {
            if (HiCollectionUtils.isNotEmpty(info.termCountdownDesc))
                return info.entryExposureDesc + info.termCountdownDesc;
            else
                return info.entryExposureDesc;
        }
        return null;
    }

    /**
     * Stores the card, sets the title and icon, and loads the vertical message list. It then
     * schedules the scroll and applies the text color.
     */
    private void showUpdateFoldLayout(String title, String msg, String timeMsg, VipCardInfo info) {
        if (mCardInfo != info) {
            mCardInfo = info;
            mCommonParam = null;
        }
        LogUtil.i(TAG, "showUpdateFoldLayout", mCardInfo);
        mTvNormalTitle.setText(title);
        if (mCurTabInfo != null && mCurTabInfo.upVipMarketing != null && ModeServerHelper.isStandMode()) {
            if (HiCollectionUtils.isNotEmpty(mCurTabInfo.upVipMarketing.icon)) {
                GlideUtils.loadImageViewNoPlace(getContext(), mCurTabInfo.upVipMarketing.icon, R.drawable.homepage_imp_ic_header_vip_icon, mHeaderView);
            } else {
                mHeaderView.setImageResource(R.drawable.homepage_imp_ic_header_vip_icon);
            }
        } else {
            mHeaderView.setImageResource(R.drawable.homepage_imp_ic_header_vip_icon);
        }
        // Holds at most two entries, the message followed by the expiry text when that is present.
        ArrayList<String> list = new ArrayList<>();
        if (HiCollectionUtils.isNotEmpty(msg)) {
            list.add(msg);
        }
        if (HiCollectionUtils.isNotEmpty(timeMsg)) {
            list.add(timeMsg);
        }
        mTvNormalMsg.setText(list);
        // Cancels the scroll task from the previous update so only one startScroll runs, 3000 ms
        // after the latest text change.
        mTvNormalMsg.removeCallbacks(mScrollTask);
        mTvNormalMsg.postDelayed(mScrollTask = new Runnable() {
            @Override
            public void run() {
                mTvNormalMsg.startScroll(3000, 2);
            }
        }, 3000);
        applyTextColor();
    }

    /**
     * Applies only while isFoldButton() is true. Stand mode with tab marketing uses the marketing
     * color, with DEFAULT_COLOR as the fallback when that color is missing. The title, message and
     * split line share the one color.
     */
    private void applyTextColor() {
        if (isFoldButton()) {
            int Color = HiConvert.color(DEFAULT_COLOR);
            if (mCurTabInfo != null && mCurTabInfo.upVipMarketing != null && ModeServerHelper.isStandMode()) {
                Color = HiConvert.color(mCurTabInfo.upVipMarketing.color, DEFAULT_COLOR);
            }
            mTvNormalTitle.setTextColor(Color);
            mTvNormalMsg.setTextColor(Color);
            mSplitLineView.setBackgroundColor(Color);
        }
    }

    /**
     * Does nothing without a card. The report map built here also supplies the payEntryParams
     * passed to the jump.
     */
    @Override
    public void doClick(View view) {
        if (getContext() != null) {
            if (mCardInfo != null) {
                jump2VipPage(reportClickRD());
            }
        }
    }

    /**
     * Requires a non-null mCardInfo, which doClick checks. An H5 URL leads to BosToolActivity with
     * a TileShowBean of type 8002. Without one, the request goes to the RightsUI /vipPackage route
     * with the card's ids.
     */
    private void jump2VipPage(HashMap<String, String> map) {
        String logString = getPayEntryParams(map);
        if (HiCollectionUtils.isNotEmpty(mCardInfo.headerH5Url)) {
            TileShowBean tileShowBean = new TileShowBean();
            tileShowBean.setProductCode(mCardInfo.productCode);
            tileShowBean.setTypeCode("8002");
            tileShowBean.setH5Url(mCardInfo.headerH5Url);
            JumpBuilder builder = new JumpBuilder(getContext(), "com.ju.main.vip.BosToolActivity");
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            if (HiCollectionUtils.isNotEmpty(logString)) {
                builder.putExtra("payEntryParams", logString);
            }
            builder.toJump();
        } else {
            // payEntryParams is attached on both paths only when serialization produced a
            // non-empty string. A null report map therefore adds no payEntryParams.
            JuUriRequest request = new JuUriRequest(getContext(), "RightsUI", "/vipPackage");
            request.putExtra("vipId", mCardInfo.resourceId);
            request.putExtra("productCode", mCardInfo.productCode);
            request.putExtra("resource", mCardInfo.resourceType);
            request.putExtra("package_vip_id", mCardInfo.vipCode);
            if (HiCollectionUtils.isNotEmpty(logString)) {
                request.putExtra("payEntryParams", logString);
            }
            request.start();
        }
    }

    /**
     * Copies eight keys from the click report map into a new map and adds the current mode, then
     * serializes it as JSON. It returns null for a null map or when an exception is thrown.
     */
    private String getPayEntryParams(HashMap<String, String> reportRD) {
        String logString = null;
        if (reportRD != null) {
            try {
                HashMap<String, String> logMap = new HashMap();
                logMap.put("eventcode", reportRD.get("eventcode"));
                logMap.put("curpagetype", reportRD.get("curpagetype"));
                logMap.put("objectid", reportRD.get("objectid"));
                logMap.put("userpkg", reportRD.get("userpkg"));
                logMap.put("curpageid", reportRD.get("curpageid"));
                logMap.put("common_params", reportRD.get("common_params"));
                logMap.put("objecttype", reportRD.get("objecttype"));
                logMap.put("headertype", reportRD.get("headertype"));
                logMap.put("mode", LogReportUtil.getMode(HomePageApiImp.getsEnvHolder().getComponentContext()));
                logString = JsonUtil.serialize(logMap);
                LogUtil.e(TAG, "report vip logString = ", logString);
            } catch (Exception e) {
                LogUtil.e(TAG, "report vip logString = null");
            }
        }
        return logString;
    }


    @Override
    protected String getElementId() {
        return "vip_operate_ele";
    }

    @Override
    protected String getElementType() {
        return "VIP";
    }

    private String mBackgroundUrl;
    private String mEntryExposureDesc;

    /**
     * Builds the click report map for mCardInfo. It returns null outside LauncherActivity or
     * without a card. The map is sent to both loggers only while this view has focus, and it is
     * always returned for the jump's payEntryParams.
     */
    public HashMap<String, String> reportClickRD() {
        Context context = getContext();
        String objectId;
        String objectType;
        if (!(context instanceof LauncherActivity) || mCardInfo == null) {
            return null;
        }
        // An H5 card reports object type 8027 with the URL as object id. Other cards report 1010
        // with the resource id, the same split that getExposureData uses.
        if (HiCollectionUtils.isNotEmpty(mCardInfo.headerH5Url)) {
            objectId = mCardInfo.headerH5Url;
            objectType = "8027";
        } else {
            objectId = mCardInfo.resourceId;
            objectType = "1010";
        }
        ReportInfo reportInfo = new ReportInfo(String.valueOf(201002));
        reportInfo.headertype = CardExposureLog.format(mHeaderType);
        reportInfo.curpagetype = CardExposureLog.format("8000");
        reportInfo.objecttype = CardExposureLog.format(objectType);
        reportInfo.objectid = CardExposureLog.format(objectId);
        reportInfo.userpkg = mCardInfo.us;
        reportInfo.curpageid = CardExposureLog.format(getExploreCurPageId() + "");

        HashMap<String, String> reportRD = new HashMap<>();
        // The ReportInfo fields are copied into reportRD first, and the common and content params
        // are added after them.
        reportInfo.appendReportPostParam(reportRD);
        String commonParams = buildCommonParam(mCardInfo);
        reportRD.put("common_params", commonParams);

        String contentParam = LogReportUtil.getContent_Param(mBackgroundUrl, mEntryExposureDesc);
        reportRD.put("content_params", contentParam);
        //处埋焦点逻辑
        if (hasFocus()) {
            // The same click is reported twice: once through LogReporter with a HeadClickLogInfo
            // and once as a business log with reportRD.
            LogReporter.getInstance().report(new HeadClickLogInfo.Builder()
                    .elementView(this, getElementId(), null)
                    .elementtype(getElementType())
                    .content_params(contentParam)
                    .extraObjMethod(LogReportUtil.sCommonReportParams)
                    .headertype(HiConvert.String2Int(mHeaderType, -1))
                    .curpagetype("8000")
                    .userpkg(mCardInfo.us)
                    .objecttype(CardExposureLog.format(objectType))
                    .objectid(CardExposureLog.format(objectId))
                    .curpageid(getExploreCurPageId() + "")
                    .common_params(commonParams)
                    .build());
            LogReportUtils.getInstance().businessLogReport(Product.SUPERAPP, reportRD);
        }

        return reportRD;
    }

    /**
     * Returns "" for a null card. Otherwise it returns the cached JSON, or builds it once from the
     * card's rotation strategy fields. An exception leaves "" and caches nothing, so the next call
     * tries again.
     */
    private String buildCommonParam(VipCardInfo cardInfo) {
        String commonParams = "";
        if (cardInfo == null) return commonParams;
        if (HiCollectionUtils.isNotEmpty(mCommonParam)) {
            commonParams = mCommonParam;
        } else {
            try {
                JSONObject common = new JSONObject();
                if (!TextUtils.isEmpty(cardInfo.strategyId)) {
                    // ifRotate is added only when the card has a strategyId, while cashierForm is
                    // always set: "0" without an H5 URL and "2" with one.
                    common.put("ifRotate", "1");
                }
                if (TextUtils.isEmpty(cardInfo.headerH5Url)) {
                    common.put("cashierForm", "0");
                } else {
                    common.put("cashierForm", "2");
                }
                common.put("rotateStrategySetUserstatus", cardInfo.strategySetUserstatus);
                common.put("rotateStrategySetId", cardInfo.strategySetId);
                common.put("rotateStrategyId", cardInfo.strategyId);
                common.put("rotateStrategyUserstatus", cardInfo.strategyUserstatus);
                commonParams = common.toString();
                mCommonParam = commonParams;
            } catch (Exception e) {
                LogUtil.e(TAG, "e = " , e);
            }
        }
        return commonParams;
    }

    @Override
    public void reportHeaderClick(String curpagetype, String objectid, String objecttype, String ext1) {
    }


    /**
     * When the header expands while the unfolded layout is active, the message returns to an end
     * ellipsis and the 3000 ms marquee switch starts again, as in updateUnFoldLayout.
     */
    @Override
    public void expand(boolean expand) {
        super.expand(expand);
        if (expand && 1 == mType) {
            mTvUnfoldMsg.setEllipsize(TextUtils.TruncateAt.END);
            removeCallbacks(unfoldMarqueeTask);
            postDelayed(unfoldMarqueeTask = new Runnable() {
                @Override
                public void run() {
                    mTvUnfoldMsg.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            }, 3000);
        }
    }

    /**
     * Only the unfolded layout has the background image. Its focus state is passed on and then
     * redrawn.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (1 == mType) {
            mIvUnfoldBackground.setFocus(gainFocus);
            mIvUnfoldBackground.invalidate();
        }
    }

    /**
     * curpageid, the content and common params, the element id and type, and the header type are
     * always present. objecttype and objectid are added only when a card is shown, and
     * common_params is "" without one.
     */
    @Override
    public IExposureInfo getExposureData() {
        HashMap<String, String> exposureValues = new HashMap<>();
        exposureValues.put("curpageid", getExploreCurPageId() + "");
        if (mCardInfo != null) {
            if (HiCollectionUtils.isNotEmpty(mCardInfo.headerH5Url)) {
                exposureValues.put("objecttype", "8027");
                exposureValues.put("objectid", mCardInfo.headerH5Url);
            } else {
                exposureValues.put("objecttype", "1010");
                exposureValues.put("objectid", mCardInfo.resourceId);
            }
        }
        String contentParam = LogReportUtil.getContent_Param(mBackgroundUrl, mEntryExposureDesc);
        exposureValues.put("content_params", contentParam);
        exposureValues.put("common_params", buildCommonParam(mCardInfo));

        exposureValues.put("elementid", getElementId());
        exposureValues.put("elementtype", getElementType());
        exposureValues.put("headertype", mHeaderType);
        return new HeaderExposureData(exposureValues);
    }

    /**
     * Fades the folded layout only, and only when the visibility has to change. A fade-in sets
     * VISIBLE at its start so the alpha ramp is seen, while a fade-out sets GONE at its end.
     */
    private void setVisibleWithAnimation(final boolean isVisible) {
        if (mType != 0) {
            return;
        }
        // Already VISIBLE for a show, or already GONE for a hide, means no animation. INVISIBLE is
        // not treated as hidden, so a hide from INVISIBLE still fades.
        if ((isVisible && getVisibility() == VISIBLE) || (!isVisible && getVisibility() == GONE)) {
            return;
        }
        // Alpha runs from 0 to 1 for a show or from 1 to 0 for a hide, over 200 ms.
        valueAnimator = ValueAnimator.ofFloat(isVisible ? 0.0f : 1.0f, isVisible ? 1.0f : 0.0f);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isVisible) {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!isVisible) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
    }

    /**
     * end() rather than cancel(), so the end listener still applies GONE for an interrupted
     * fade-out. The field is cleared only when an animation was running.
     */
    private void stopAnimation() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.end();
            valueAnimator = null;
        }
    }
}
