/*
 * Shows a payment QR code with a loading state, an optional logo over the code, up to three
 * payment icons and an optional mask, and reports exposure and click logs for them. Callers should
 * call setLogParams before setQrImg or showQrFloat, because mProductCode, mLogInfo and mShowTs
 * feed every report. setQrImg records whether the code loaded and, while the mask is hidden,
 * schedules a one-shot layout callback that tags the QR image for exposure. showQrFloat stops that
 * tracing and moves the exposure tag onto the mask, and dismissFloat hands exposure back to the QR
 * image. reportFloatClickLog reads back the tag that exposureFloat put on the mask.
 */
package com.ju.component.rights.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureImageView;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageSpecialElementShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.round.CornerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付二维码组合，含图片logo
 */
public class QrSmallView extends RelativeLayout{
    private static final String TAG = "QrSmallView";
    /** 二维码的容器*/
    private RightsExposureContainerRelativeLayout mQrImgContainer;
    /**
     * QR image; it carries the exposure log tag only while a code is loaded and no mask is
     * showing.
     */
    private RightsExposureImageView mQrImg;
    /**
     * Mask drawn over the code; whether it is visible decides if the QR image or the mask owns
     * exposure.
     */
    private RightsExposureImageView mQrFloatImg;
    /**
     * Spinner hidden by setQrImg, then shown again when the bitmap is null.
     */
    private UnifiedLoadingView mQrLoadingView;
    private ImageView mSecondImg;
    private ImageView mFirstImg;
    private ImageView mThirdImg;//共三个支付图标
    private ImageView mQrLogoImg;
    private TextView  mQrLogoTxt;
    /**
     * Set by showAliLogo; the logo overlay appears only when this is true and the last setQrImg
     * call had a non-null bitmap and success set to true.
     */
    private boolean isAliLogoShow;
    /**
     * Result of the last setQrImg call; the layout callback reads it later, when the callback
     * runs.
     */
    private boolean hasQrImg;

    /**
     * Log parameters stay null until setLogParams is called.
     */
    private String mProductCode;
    private String mShowTs;
    private LogInfo mLogInfo;

    public QrSmallView(Context context) {
        this(context, null);
    }

    public QrSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QrSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true returns this view, so the lookups below search this
        // view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.rights_qr_small_view, this, true);
        setFocusable(false);
        mQrImgContainer = view.findViewById(R.id.qr_img_small_layout);
        mQrImg = view.findViewById(R.id.qr_small_img);
        mQrFloatImg = view.findViewById(R.id.qr_small_float_img);
        mQrLoadingView = view.findViewById(R.id.qr_small_loading_view);
        mSecondImg = view.findViewById(R.id.logo_small_second);
        mFirstImg = view.findViewById(R.id.logo_small_first);
        mThirdImg = view.findViewById(R.id.logo_small_third);
        mQrLogoImg = view.findViewById(R.id.qr_small_logo);
        mQrLogoTxt = view.findViewById(R.id.qr_pay_small_txt);
        // The page-id extras are set once here and are not refreshed later.
        mQrImgContainer.setExtendMap(getCurrentPageIdMap());//设置二维码曝光的page id
    }

    /**
     * 是否显示支付宝logo
     */
    public void showAliLogo(boolean showAliLogo) {
        this.isAliLogoShow = showAliLogo;
    }

    public void updateExposureStatus(boolean layout){
        // Each call adds a new layout listener, and each listener removes itself after one run.
        LogUtil.d(TAG, "updateExposureStatus needLayout is ", layout);
        mQrImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mQrImg onGlobalLayout hasQrImg is ", hasQrImg);
                // Removing the listener first keeps the callback from running again on every later
                // layout pass.
                mQrImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // With a loaded code, the image is tagged with the current log parameters and
                // tracing starts; otherwise the data tag is cleared so the image is not reported.
                if(hasQrImg) {
                    RightsExposureHelper.setViewLogTag(mQrImg, mLogInfo, mProductCode, mShowTs);
                    exposureTrace(true);
                } else {
                    mQrImg.setTag(IdHelp.getViewDataTag(), null);
                }
            }
        });
        // true forces a layout pass now; false waits for whatever layout comes next, such as the
        // requestLayout at the end of setQrImg.
        if(layout) {
            mQrImg.requestLayout();
        }
    }

    private Map<String, String> getCurrentPageIdMap() {
        // The extras are always keyed to "SingleChargeActivity", whatever the host activity is.
        return RightsExposureHelper.getExposureExMap("SingleChargeActivity", null);
    }

    /**
     * 设置二维码图片
     */
    public void setQrImg(Bitmap bitmap, boolean success) {
        // hasQrImg is assigned before updateExposureStatus so that the layout callback sees this
        // call's result.
        LogUtil.d(TAG, "setQrImg success is ", success, " productCode is ", mProductCode, " isAliLogoShow is ", isAliLogoShow);
        mQrImgContainer.setProductCode(mProductCode);//设置曝光的productCode
        mQrLoadingView.setVisibility(GONE);
        hasQrImg=success;
        // Exposure is rescheduled only while the mask is gone; a visible mask keeps ownership of
        // exposure.
        if(mQrFloatImg.getVisibility() == View.GONE) {
            updateExposureStatus(false);
        }
        // A null bitmap falls back to the placeholder drawable and shows the loading view again,
        // and the logo visibility is left as it was.
        if (bitmap != null) {
            mQrImg.setImageBitmap(bitmap);
            // Both conditions are needed; for example, isAliLogoShow true with success false hides
            // the logo.
            if(isAliLogoShow && success){
                mQrLogoImg.setVisibility(VISIBLE);
            }else{
                mQrLogoImg.setVisibility(GONE);
            }
        } else {
            mQrImg.setImageResource(R.drawable.rights_icon_package_vip);
            mQrLoadingView.setVisibility(VISIBLE);
        }

        if(getContext() != null) {
            CornerManager.clipCorner(mQrImg, 7, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        }
        // This layout request fires the listener registered by updateExposureStatus(false) above.
        mQrImg.requestLayout();
    }

    /**
     * 显示遮罩
     */
    public void showQrFloat(SingleUnionPriceInfo info) {
        // A null info leaves the mask in its current state.
        if(info == null) {
            return;
        }
        final String url = info.floatFocusUrl;
        // An empty url hides the mask, "-1" uses the local mask drawable without loading anything,
        // and any other value is loaded through GlideUtils. On the "-1" path and in both load
        // callbacks, the same three steps follow: report the show log, move exposure to the mask,
        // and clip the corners.
        if(!TextUtils.isEmpty(url)) {
            mQrFloatImg.setVisibility(VISIBLE);
            if("-1".equals(url)) {
                mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
                reportFloatShowLog(info);
                exposureFloat(info);
                if(getContext() != null) {
                    CornerManager.clipCorner(mQrFloatImg, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
                }
                return;
            }
            GlideUtils.loadImageWithTarget(getContext(), url, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    // A null resource falls back to the local mask drawable, and GIF drawables
                    // have to be started explicitly.
                    if(resource != null) {
                        mQrFloatImg.setBackground(resource);
                        if(GlideDrawableUtils.isGifResource(resource)) {
                            GlideDrawableUtils.startGifAnimation(resource);
                        }
                    } else {
                        mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
                    }
                    reportFloatShowLog(info);
                    exposureFloat(info);
                    if(getContext() != null) {
                        CornerManager.clipCorner(mQrFloatImg, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load still shows, reports and exposes the mask, using the local
                    // drawable.
                    mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
                    reportFloatShowLog(info);
                    exposureFloat(info);
                    if(getContext() != null) {
                        CornerManager.clipCorner(mQrFloatImg, 1, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
                    }
                }

                // Nothing is held by this callback, so there is nothing to release.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            mQrFloatImg.setVisibility(GONE);
        }
    }

    /**
     * 上报遮罩展示日志
     */
    private void reportFloatShowLog(SingleUnionPriceInfo info) {
        // Builds a derived LogInfo whose parent type and id come from the current page in
        // info.logInfo, so the mask is logged as an element of that page; it returns without
        // reporting when info or info.logInfo is null.
        LogUtil.d(TAG, "reportFloatShowLog");
        if(info == null) {
            return;
        }
        LogInfo logInfo = info.logInfo;
        if(logInfo == null) {
            return;
        }
        LogInfo logInfo1 = new LogInfo();
        logInfo1.setCurpagetype("98126_005");
        logInfo1.setCurpageid(info.resourceId);
        logInfo1.setParenttype(logInfo.getCurpagetype());
        logInfo1.setParentid(logInfo.getCurpageid());
        logInfo1.setExtra(logInfo.getExtra());
        logInfo1.qrcodeid = logInfo.qrcodeid;
        logInfo1.common_params = info.commonParams;

        // mProductCode is converted to a Product once and used twice: as a code string in the
        // element-show log and directly in report_270000.
        Product product = LogReportManager.transformProductCode(mProductCode);
        LogReporter.getInstance().report(new PageSpecialElementShowLogInfo.Builder()
                .curpagetype(logInfo1.getCurpagetype())
                .curpageid(logInfo1.getCurpageid())
                .parenttype(logInfo1.getParenttype())
                .showduration(0L)
                .eventresult("1")
                .qrcodeid(logInfo1.qrcodeid)
                .common_params(logInfo1.common_params)
                .productcode(LogReportUtils.product2ProductCode(product))
                .parentid(logInfo1.getParentid())
                .timeticks("-1")
                .extra(logInfo1.getExtra())
                .component("-1")
                .build());
        LogReportManager.getInstance().report_270000(product, 0L, "1", -1L, logInfo1, null);
    }

    public void dismissFloat() {
        // Acts only when the mask is visible, so repeated calls do nothing. Hiding the mask
        // already requests a layout, and that pass returns the exposure tag to the QR image.
        if(mQrFloatImg.getVisibility() == View.VISIBLE) {
            mQrFloatImg.setVisibility(GONE);
            updateExposureStatus(false);

        }
    }

    /**
     * 曝光上报二维码
     */
    public void exposureTrace(boolean start) {
        // Tracing needs an Activity context; with any other context it only logs.
        if(getContext() instanceof Activity) {
            LogUtil.d(TAG, "exposureTrace start is ", start);
            // start true begins tracing the container, and false stops it.
            RightsExposureHelper.exposureTrace(((Activity)getContext()), mQrImgContainer, start);
        } else {
            LogUtil.d(TAG, "exposureTrace is not activity");
        }
    }

    public void setType(List<V2PackageResponse.PayPlatformInfo> payImgType) {
        LogUtil.d(TAG, "setType payImgType is ", payImgType);
        initPayLogo(payImgType);
    }

    private void initPayLogo(List<V2PackageResponse.PayPlatformInfo> payImgType) {
        // At most three icons are shown; for example, a list of five shows only the first three. A
        // null entry is skipped, and its slot stays visible with whatever background it had
        // before. A null or empty list shows the two default icons.
        if(payImgType != null && payImgType.size() > 0) {
            int size = payImgType.size();
            if(size > 3) {
                size = 3;
            }
            setImgStatus(size);
            for(int i = 0; i < size; i++) {
                V2PackageResponse.PayPlatformInfo payPlatformInfo = payImgType.get(i);
                if(payPlatformInfo == null) {
                    continue;
                }
                setPayImg(i, null, payPlatformInfo.payPlatform);
            }
        } else {
            setDefaultPayImg();
        }
        // The logo text is shown on every path.
        mQrLogoTxt.setVisibility(VISIBLE);
    }

    private void setPayImg(int index, Drawable item, int payPlatform) {
        // Indices above 2 are ignored.
        if(index == 0) {
            setPayImgResource(mFirstImg, item, payPlatform);
        } else if(index == 1) {
            setPayImgResource(mSecondImg, item, payPlatform);
        } else if(index == 2) {
            setPayImgResource(mThirdImg, item, payPlatform);
        }
    }

    private void setPayImgResource(View imageView, Drawable item, int payPlatform) {
        // A given drawable takes priority, although the callers here always pass null. Otherwise
        // payPlatform 3, 2 and 73 select the drawables below, and any other value leaves the
        // background unchanged.
        if(item != null) {
            imageView.setBackground(item);
        } else {
            if(payPlatform == 3) {
                imageView.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
            } else if(payPlatform == 2) {
                imageView.setBackgroundResource(R.drawable.rights_ali_pay_logo);
            } else if(payPlatform == 73) {
                imageView.setBackgroundResource(R.drawable.rights_yun_pay_logo);
            }
        }
    }

    private void setImgStatus(int size) {
        // Sizes 1 and 2 show that many slots, and any other value shows all three; initPayLogo
        // only passes values from 1 to 3.
        if(size == 1) {
            mFirstImg.setVisibility(VISIBLE);
            mSecondImg.setVisibility(GONE);
            mThirdImg.setVisibility(GONE);
        } else if(size == 2) {
            mFirstImg.setVisibility(VISIBLE);
            mSecondImg.setVisibility(VISIBLE);
            mThirdImg.setVisibility(GONE);
        } else {
            mFirstImg.setVisibility(VISIBLE);
            mSecondImg.setVisibility(VISIBLE);
            mThirdImg.setVisibility(VISIBLE);
        }
    }

    public void setLogParams(LogInfo logInfo, String productCode, String showTs) {
        // The layout callbacks read these fields when they run, not when they are registered, so a
        // later call here changes what they report.
        this.mLogInfo = logInfo;
        this.mProductCode = productCode;
        this.mShowTs = showTs;
    }

    private void setDefaultPayImg() {
        mFirstImg.setVisibility(VISIBLE);
        mFirstImg.setBackgroundResource(R.drawable.rights_ali_pay_logo);
        mSecondImg.setVisibility(VISIBLE);
        mSecondImg.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
        mThirdImg.setVisibility(GONE);
    }

    public View getFloatView() {
        // Returns the mask view itself.
        return mQrFloatImg;
    }

    private void exposureFloat(SingleUnionPriceInfo info) {
        // QR tracing stops at once and the mask log is built now. On the mask's next layout pass,
        // the QR image's data tag is cleared, the mask is tagged, and tracing restarts, so the
        // container then reports the mask.
        exposureTrace(false);
        final LogInfo logInfo = getFloatExposureLog(info);
        mQrFloatImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mQrImageFloatVew onGlobalLayout");
                mQrFloatImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mQrImg.setTag(IdHelp.getViewDataTag(), null);
                RightsExposureHelper.setViewLogTag(mQrFloatImg, logInfo, mProductCode, mShowTs);
                exposureTrace(true);
            }
        });
    }

    /**
     * 构造遮罩曝光日志
     */
    private LogInfo getFloatExposureLog(SingleUnionPriceInfo info) {
        // The page type, object fields and element fields are fixed; with a null info only these
        // fixed values are set.
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        if(info != null) {
            logInfo.setCurpageid(info.resourceId);
            logInfo.common_params = info.commonParams;
            if(info.logInfo != null) {
                logInfo.setParenttype(info.logInfo.getCurpagetype());
                logInfo.setParentid(info.logInfo.getCurpageid());
                logInfo.setExtra(info.logInfo.getExtra());
            }
        }
        logInfo.setObjecttype("9900");
        logInfo.setObjectid("二维码显示");
        logInfo.elementid = "qr_popup_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * 上报遮罩点击日志
     */
    public void reportFloatClickLog() {
        // Uses the tag that exposureFloat set on the mask; if there is no tag, nothing is
        // reported.
        LogInfo logInfo = RightsExposureHelper.getViewLogInfo(mQrFloatImg);
        if(logInfo == null) {
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid());
        Product product = LogReportManager.transformProductCode(mProductCode);
        // Fields the tag does not carry are filled with "-1", and posindex and rowindex are parsed
        // from "-1" through LogStringUtils.
        builder.productcode(LogReportUtils.product2ProductCode(product))
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra(logInfo.getExtra())
                .extracode("-1")
                .original("-1")
                .parentid(logInfo.getParentid())
                .parenttype(logInfo.getParenttype())
                .common_params(logInfo.common_params)
                .posindex(LogStringUtils.strToInt("-1"))
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1")
                .elementView(mQrFloatImg, logInfo.elementid, null)
                .elementtype(logInfo.elementType);
        LogReporter.getInstance().report(builder.build());
        // common_params is also passed in the extra map for report_202000.
        HashMap<String, String> map = new HashMap<>();
        map.put("common_params", logInfo.common_params);
        LogReportManager.getInstance().report_202000(product, logInfo, "-1", map);
    }
}
