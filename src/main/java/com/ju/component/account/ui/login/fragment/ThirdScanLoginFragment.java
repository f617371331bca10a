/*
 * Shows a QR code for binding or logging in a third-party account, polls for the scan result and
 * swaps the QR area for messages as polling reports progress. initBundle reads the arguments.
 * initData then runs a fixed chain: it registers a broadcast receiver, builds the poll manager
 * with a fresh query code, requests the QR content under that code and fills the page from
 * per-type configuration. Network callbacks post to the main-thread handler. Polling starts only
 * after a QR bitmap is shown. onDestroyView stops polling, clears queued messages and unregisters
 * the receiver.
 */
package com.ju.component.account.ui.login.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.ILoginPollingListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.entity.ThirdBindInfos;
import com.ju.component.account.ui.login.exposure.AccountExposureRelativeLayout;
import com.ju.component.account.ui.login.exposure.AccountExposureUtils;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.view.DynamicTFTextView;
import com.ju.component.account.utils.LoginPollManager;
import com.ju.component.account.utils.SDKUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uibase.base.IBasePresenter;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the scan page and receives polling events as the ILoginPollingListener passed to
 * LoginPollManager; it has no presenter.
 */
public class ThirdScanLoginFragment extends AccountBaseFragment implements ILoginPollingListener {

    private static final String TAG = "ThirdScanLoginFragment";
    /**
     * Registered in initReceiver and unregistered in onDestroyView; its only effect is to flag
     * bind status on mPollManager.
     */
    private KgBindChangeReceiver mThirdBindReceiver;
    /**
     * 显示的账号类型：2012酷狗音乐，10007咪视界
     */
    private int mThirdLoginType;
    // 流程类型，决定二维码类型、轮询类型和页面标题
    private int mFlowType;

    private RelativeLayout mThirdBindContainer;
    private AccountExposureRelativeLayout mQrContainer;
    private TextView mRefreshBtn;
    private ImageView mQrCodeImg;
    /**
     * Empty until initPollManager sets it; the same code then goes to the poll manager, the QR
     * request and every report, and refreshQr keeps it.
     */
    private String mQrQueryCode = "";
    private ImageView mQrScanImg;
    private RelativeLayout mRefreshQrContainer;
    private RelativeLayout mUserInfoContainer;
    private DynamicTFTextView mPageTitleTxt;
    private ImageView mTipImg;
    private TextView mRefreshContent;
    private ImageView mUserImg;
    private TextView mUserNickName;
    private TextView mBottomTip;
    private TextView mBindIntroduce;
    private String mUserId;
    private LoginPollManager mPollManager;
    private Animation mTranslateUpAnimation;
    private String mAppKey;
    /**
     * Stays 0 for login types other than 2012 and 10007, so loadImage then falls back to
     * setBackgroundResource(0), which removes the background.
     */
    private int mDefaultDrawable;
    private String mDefaultTitle;
    private TextView mQrTip;
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mPackageVersionType;
    /**
     * Captured once in initBundle and passed into the exposure item bean built in exposureTrace.
     */
    private String mShowTs;

    /**
     * Bound to the main looper so posted runnables may touch views. The two messages form a loop:
     * MSG_QR_SCAN_ANIM starts a sweep, the sweep's end sends MSG_RESET_UI, and that schedules the
     * next sweep.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QR_SCAN_ANIM:
                    // The scan line runs only while the refresh overlay is hidden, so a sweep
                    // never starts over an error or waiting message.
                    if (mRefreshQrContainer.getVisibility() == View.GONE) {
                        mQrScanImg.setVisibility(View.VISIBLE);
                        mQrScanImg.startAnimation(mTranslateUpAnimation);
                    }
                    break;
                case MSG_RESET_UI:
                    mQrScanImg.clearAnimation();
                    mQrScanImg.setVisibility(View.GONE);
                    // Reschedules the next sweep, so the line repeats every 6 seconds plus the
                    // 1500 ms run for as long as the QR stays visible.
                    startDelayAnim();
                    break;
            }
        }
    };
    private static final int MSG_QR_SCAN_ANIM = 1;
    private static final int MSG_RESET_UI = 2;


    /**
     * Reacts only to the bind-finished action whose bindType extra equals "1701005"; any other
     * action or type is ignored.
     */
    private class KgBindChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.account.bind.change.finish".equals(action)) {
                LogUtil.d(TAG, "KgBindChangeReceiver");
                String type = intent.getStringExtra("bindType");
                LogUtil.d(TAG, "bindType is ", type);
                if ("1701005".equals(type)) {
                    // The broadcast can arrive before initPollManager has run, or after it
                    // returned early for a null context, so the manager may still be null.
                    if (mPollManager != null) {
                        mPollManager.setBindStatus(true);
                    }
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_third_scan_login;
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // No presenter; the page talks to AccountInfoManager, SignonProviderHelper and
        // LoginPollManager directly.
        return null;
    }


    @Override
    protected void initBundle() {
        // With no bundle every field keeps its default, and mFlowType stays 0, so
        // initScanLoginQrBitmap and initPollType take their fallback branches.
        if (mBundle != null) {
            mAppKey = mBundle.getString("AppKey");
            // A missing key gives -1, which is none of flows 1 to 3, so the page uses scan type
            // "11" and polling type 2.
            mFlowType = mBundle.getInt("thirdFlowType", -1);
            mThirdLoginType = mBundle.getInt("thirdLoginType");
            mUserId = mBundle.getString("userId");
            mResourceId = mBundle.getString("resourceId");
            mResourceType = mBundle.getString("resourceType");
            mProductCode = mBundle.getString("productCode");
            mVipCode = mBundle.getString("vipCode");
            mPackageVersionType = mBundle.getString("packageVersionType");
            LogUtil.d(TAG, "mFlowType is ", mFlowType, " mResourceId is ", mResourceId,
                    " mResourceType is ", mResourceType, " mProductCode is ", mProductCode,
                    " mVipCode is ", mVipCode, " mPackageVersionType is ", mPackageVersionType);
            LogUtil.d(TAG, "mUserId is ", mUserId, " mThirdLoginType is ", mThirdLoginType);
        }
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
    }

    @Override
    protected void initData() {
        // The order matters. initPollManager creates mQrQueryCode before initScanLoginQrBitmap
        // sends it, and the QR callback starts mPollManager. dealReportEvent runs last so its
        // reports carry the generated code.
        initDefalutData();
        initReceiver();
        initAnim();
        initUserInfo();
        initPollManager();
        initScanLoginQrBitmap();
        initAgreeUi();
        dealReportEvent();
    }

    private void dealReportEvent() {
        String commonParams = getCommonParams();
        HashMap extendMap = getExtendMap();
        // Time from mCreateTime to now on the elapsedRealtime clock, which ignores wall-clock
        // changes.
        long showDuring = SystemClock.elapsedRealtime() - mCreateTime;

        // Page-show record for page type "989718_007"; fields this page has no value for are
        // filled with "-1".
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype("989718_007")
                .showduration(showDuring)
                .eventresult("1")
                .qrcodeid(mQrQueryCode)
                .common_params(commonParams)
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(getActivity(), extendMap)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("989718_007");
        logInfo.setCurpageid("-1");
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");
        logInfo.setExtra("-1");
        // Reports the same page show again through LogReportManager, with the same duration,
        // result "1" and query code.
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, logInfo,
                showDuring, "1", -1L, "-1", mQrQueryCode, commonParams, "-1");

        //曝光
        Map<String, String> map = AccountExposureUtils.getExposureExMap("LREntranceActivity", getExtendMap());
        // The extend map is stored on the container now and used later when exposureTrace fires
        // the exposure.
        mQrContainer.setExtendMap(map);
    }

    /**
     * Gives, for type 2012, {"platformid":2012,"bindform":"0"}, with platformid as a JSON number.
     * getExtendMap puts the same value as a string. If put throws, the trace is printed and
     * whatever was added so far is returned.
     */
    private String getCommonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformid", mThirdLoginType);
            jsonObject.put("bindform", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 初始化默认页面
     */
    private void initDefalutData() {
        // Compares the int through its string form. For example, 2012 becomes "2012" and takes
        // this branch. Any other type leaves the drawable at 0 and the title null.
        if ("2012".equals(String.valueOf(mThirdLoginType))) {
            mDefaultDrawable = R.drawable.account_third_bind_page_img;
            mDefaultTitle = "酷狗音乐账号绑定";
        } else if ("10007".equals(String.valueOf(mThirdLoginType))) {
            mDefaultDrawable = R.drawable.account_migu_bind_tip_img;
            mDefaultTitle = "咪视界账号绑定";
        }
    }

    private void initPollManager() {
        if (mContext == null) {
            return;
        }
        // A random UUID is 36 characters with four dashes, so removing them leaves a 32-character
        // hex code.
        mQrQueryCode = UUID.randomUUID().toString().replace("-", "");
        mPollManager = new LoginPollManager(mContext, this, mQrQueryCode);
        // The bind parameter is the login type as a string, for example "2012".
        mPollManager.setPollingBindParam(String.valueOf(mThirdLoginType));
        initPollType();
    }

    /**
     * Registers only when a context exists; the filter matches just the action that
     * KgBindChangeReceiver checks.
     */
    public void initReceiver() {
        if (getContext() != null) {
            mThirdBindReceiver = new KgBindChangeReceiver();
            IntentFilter filter = new IntentFilter("com.account.bind.change.finish");
            getContext().registerReceiver(mThirdBindReceiver, filter);
        }
    }

    private void initAnim() {
        // Built once and reused by every sweep; with no context the field stays null.
        if (mTranslateUpAnimation == null) {
            if (getContext() == null) {
                return;
            }
            // Moves the scan line from its layout position down by the dimen_379 pixel offset,
            // over 1500 ms at constant speed.
            mTranslateUpAnimation = new TranslateAnimation(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_379));
            mTranslateUpAnimation.setDuration(1500);
            mTranslateUpAnimation.setInterpolator(new LinearInterpolator());
            mTranslateUpAnimation.setFillEnabled(true);
            // Fill-after holds the line at the bottom until MSG_RESET_UI clears the animation and
            // hides the view.
            mTranslateUpAnimation.setFillAfter(true);
            mTranslateUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Goes through the handler so the reset runs as a separate main-thread
                    // message, not inside the animation callback.
                    mHandler.sendEmptyMessage(MSG_RESET_UI);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 扫描线开始动画；
     */
    private void startDelayAnim() {
        // Dropping any pending sweep first keeps at most one scheduled, so initQrData and the
        // reset loop do not stack sweeps.
        if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
        // Low-memory devices never schedule a sweep, so the scan line stays hidden for the whole
        // page.
        if (!DeviceAbility.INFO.isLowMemoryConfiguration()) {
            mHandler.sendEmptyMessageDelayed(MSG_QR_SCAN_ANIM, 6000);
        }
    }


    /**
     * Hides the line, stops any running sweep and drops a scheduled one; it is called before every
     * overlay and on destroy.
     */
    private void clearQrAnim() {
        mQrScanImg.setVisibility(View.GONE);
        mQrScanImg.clearAnimation();
        if (mHandler.hasMessages(MSG_QR_SCAN_ANIM)) {
            mHandler.removeMessages(MSG_QR_SCAN_ANIM);
        }
    }

    /**
     * 获取第三方登录的用户信息
     */
    private void initUserInfo() {
        // Only flow 1 shows the currently bound third-party account; every other flow hides the
        // user area.
        if (mFlowType == 1) {
            // Per-type account key from SDKUtils, passed as the last argument of getThirdBindInfo.
            String mkey = SDKUtils.getAccountParam(String.valueOf(mThirdLoginType), mContext);
            SignonProviderHelper.getInstance().getThirdBindInfo(1, new ICallback<ThirdBindInfoReply>() {
                @Override
                public void onSuccess(ThirdBindInfoReply thirdBindInfo) {
                    // A null reply changes nothing, so the user container keeps its layout
                    // visibility.
                    if (null != thirdBindInfo) {
                        // An empty nickname is treated as having no bound account and hides the
                        // avatar and name.
                        if (TextUtils.isEmpty(thirdBindInfo.thirdNickName)) {
                            mUserInfoContainer.setVisibility(View.GONE);
                        } else {
                            mUserInfoContainer.setVisibility(View.VISIBLE);
                            String imageUrl = thirdBindInfo.thirdUserProfile;
                            loadUserImg(imageUrl, R.drawable.resource_account_default_img);
                            // The label prefix is a fixed string and does not depend on
                            // mThirdLoginType.
                            mUserNickName.setText("酷狗音乐账号：" + thirdBindInfo.thirdNickName);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    LogUtil.i(TAG, "getThirdBindInfo error no display userView");
                    mUserInfoContainer.setVisibility(View.GONE);
                }
            }, String.valueOf(mThirdLoginType), mkey);
        } else {
            mUserInfoContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when mTipImg is null, which is the case if initWidget has not bound the views.
     */
    public void initAgreeUi() {
        if (mTipImg != null) {
            ThirdBindInfos thirdBindInfos = AccountTools.getThirdBindParam(String.valueOf(mThirdLoginType));
            loadPageInfos(thirdBindInfos);
        }
    }

    /**
     * Posted to the main handler, so the avatar is set on the UI thread whatever thread the
     * bind-info callback used; the image is circle-cropped, with defaultResId as fallback.
     */
    private void loadUserImg(final String imageUrl, final int defaultResId) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GlideUtils.loadImageView(mContext, imageUrl, defaultResId, mUserImg,
                        new ITransformation[]{new ICropCircleTransformation(mContext)});
            }
        });
    }

    /**
     * Fills the page from configuration on the main thread. Missing configuration falls back to
     * the default tip drawable, the string resource and the fixed contact text. Then it sets the
     * bottom-tip alignment, the title and the QR tip.
     */
    private void loadPageInfos(final ThirdBindInfos thirdBindInfos) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (thirdBindInfos != null) {
                    loadImage(mTipImg, thirdBindInfos.bindImage, mDefaultDrawable);
                    if ("10007".equals(String.valueOf(mThirdLoginType))) {
                        // Type 10007 gets a configured full-page background; with default 0 a
                        // failed load leaves no background.
                        loadImage(mThirdBindContainer, thirdBindInfos.bgImage, 0);
                    } else if ("2012".equals(String.valueOf(mThirdLoginType))) {
                        String introduce = thirdBindInfos.scanCodeBindText;
                        LogUtil.i(TAG, "introduce = ", introduce);
                        // An empty configured text falls back to the string resource, so the
                        // introduction view is always shown for type 2012.
                        if (TextUtils.isEmpty(introduce)) {
                            Resources resources = mContext.getResources();
                            introduce = resources.getString(R.string.account_ui_kugou_bind_introduce);
                        }
                        mBindIntroduce.setVisibility(View.VISIBLE);
                        mBindIntroduce.setText(introduce);
                    }
                    if (!TextUtils.isEmpty(thirdBindInfos.addInfo)) {
                        mBottomTip.setText(thirdBindInfos.addInfo);
                    } else {
                        mBottomTip.setText("使用中遇到任何问题，可致电平台官方客服电话");
                    }
                } else {
                    loadImage(mTipImg, "", mDefaultDrawable);
                    if ("10007".equals(String.valueOf(mThirdLoginType))) {
                        loadImage(mThirdBindContainer, "", 0);
                    } else if ("2012".equals(String.valueOf(mThirdLoginType))) {
                        Resources resources = mContext.getResources();
                        String introduce = resources.getString(R.string.account_ui_kugou_bind_introduce);
                        mBindIntroduce.setVisibility(View.VISIBLE);
                        mBindIntroduce.setText(introduce);
                    }
                    mBottomTip.setText("使用中遇到任何问题，可致电平台官方客服电话");
                }
                // One line of bottom text is centred; text that wraps is left-aligned so the lines
                // read evenly.
                if(mBottomTip.getLineCount() == 1){
                    mBottomTip.setGravity(Gravity.CENTER);
                }else {
                    mBottomTip.setGravity(Gravity.LEFT);
                }
                loadTitle(thirdBindInfos);
                loadQrTips(thirdBindInfos);
            }

            // Only type 10007 sets a QR tip, using the configured text or a fixed fallback; other
            // types keep the layout's text.
            private void loadQrTips(ThirdBindInfos thirdBindInfos) {
                if ("10007".equals(String.valueOf(mThirdLoginType))) {
                    if (thirdBindInfos != null) {
                        if (!TextUtils.isEmpty(thirdBindInfos.qrBindTip)) {
                            mQrTip.setText(thirdBindInfos.qrBindTip);
                        } else {
                            mQrTip.setText("请用微信扫码授权绑定咪视界账号");
                        }
                    } else {
                        mQrTip.setText("请用微信扫码授权绑定咪视界账号");
                    }

                }
            }

            // Any type other than 10007 gets the second default title. A non-empty configured
            // title then overrides it by flow: 1 uses expiredTitle, 2 uses changeBindTitle, and
            // all others use bindTitle. For example, flow 2 with an empty changeBindTitle keeps
            // the default.
            private void loadTitle(ThirdBindInfos thirdBindInfos) {
                String showTitle = "";
                if ("10007".equals(String.valueOf(mThirdLoginType))) {
                    showTitle = "咪视界账号绑定";
                } else {
                    showTitle = "酷狗音乐账号绑定";
                }
                mPageTitleTxt.setText(showTitle);
                if (thirdBindInfos != null) {
                    if (mFlowType == 1) {
                        if (!TextUtils.isEmpty(thirdBindInfos.expiredTitle)) {
                            mPageTitleTxt.setText(thirdBindInfos.expiredTitle);
                        }
                    } else if (mFlowType == 2) {
                        if (!TextUtils.isEmpty(thirdBindInfos.changeBindTitle)) {
                            mPageTitleTxt.setText(thirdBindInfos.changeBindTitle);
                        }
                    } else {
                        if (!TextUtils.isEmpty(thirdBindInfos.bindTitle)) {
                            mPageTitleTxt.setText(thirdBindInfos.bindTitle);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the image as the view's background, not as image content, so it works on containers as
     * well as ImageViews. An empty URL, a null resource or a failed load all end at defaultResId.
     */
    private void loadImage(final View imageView, final String imageUrl, final int defaultResId) {
        if (imageView == null) {
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loads at the dimen_1920 by dimen_1080 pixel sizes with no placeholder resource.
            GlideUtils.loadImageWithTarget(mContext, imageUrl, 0, getResources().getDimensionPixelOffset(R.dimen.dimen_1920)
                    , getResources().getDimensionPixelOffset(R.dimen.dimen_1080), new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (resource != null) {
                                imageView.setBackgroundDrawable(resource);
                            } else {
                                imageView.setBackgroundResource(defaultResId);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            imageView.setBackgroundResource(defaultResId);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            return;
        }

        imageView.setBackgroundResource(defaultResId);
    }

    @Override
    protected void initWidget() {
        mThirdBindContainer = mRoot.findViewById(R.id.third_bind_container);
        mQrContainer = mRoot.findViewById(R.id.third_scan_qr_container);
        mRefreshBtn = mRoot.findViewById(R.id.third_scan_refresh_btn);
        mQrCodeImg = mRoot.findViewById(R.id.third_scan_qr_code_img);
        mRefreshQrContainer = mRoot.findViewById(R.id.third_scan_refresh_container);
        mPageTitleTxt = mRoot.findViewById(R.id.third_scan_title);
        mTipImg = mRoot.findViewById(R.id.third_scan_tip_img);
        mRefreshContent = mRoot.findViewById(R.id.third_scan_refresh_qr_content);
        mUserInfoContainer = mRoot.findViewById(R.id.third_scan_user_container);
        mUserImg = mRoot.findViewById(R.id.third_img_user_avatar);
        mUserNickName = mRoot.findViewById(R.id.third_txt_user_nickname);
        mBottomTip = mRoot.findViewById(R.id.third_scan_contact);
        mQrScanImg = mRoot.findViewById(R.id.third_qr_scan_img);
        mQrTip = mRoot.findViewById(R.id.third_scan_tip);
        mBindIntroduce = mRoot.findViewById(R.id.kugou_bind_introduce);


        // The refresh button is the only way to get a new QR after an overlay appears; the hover
        // helper is bound to it.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQr();
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mRefreshBtn);
    }

    /**
     * 追加非空的资源、产品、会员及版本类型参数
     */
    private void buildPackageParams(HashMap<String, String> map) {
        // Keys whose value is null or empty are left out, so the request carries only the
        // parameters that initBundle received.
        if (null == map) {
            return;
        }
        if (!TextUtils.isEmpty(mResourceId)) {
            map.put("resourceId", mResourceId);
        }
        if (!TextUtils.isEmpty(mResourceType)) {
            map.put("resourceType", mResourceType);
        }
        if (!TextUtils.isEmpty(mProductCode)) {
            map.put("productCode", mProductCode);
        }
        if (!TextUtils.isEmpty(mVipCode)) {
            map.put("vipCode", mVipCode);
        }
        if (!TextUtils.isEmpty(mPackageVersionType)) {
            map.put("packageVersionType", mPackageVersionType);
        }
    }

    private void initScanLoginQrBitmap() {
        if (mContext == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String scanType = "";
        // Scan type by flow and login type. Flows 1 to 3 with type 10007 send isCompensate and use
        // "34". Other types send the flow as subType and use "27", so flow 2 with type 2012 sends
        // subType "2". Any other flow uses "11".
        if (mFlowType == 1 || mFlowType == 2 || mFlowType == 3) {
            if (("10007".equals(String.valueOf(mThirdLoginType)))) {
                params.put("isCompensate", "1");
                scanType = "34";
            } else {
                params.put("subType", String.valueOf(mFlowType));
                scanType = "27";
            }
        } else {
            scanType = "11";
            TencentInitInfo mTencentInfo = AccountInfoManager.getInstance().getTencentParams();
            // guid and qua are added only when AccountInfoManager holds stored params; otherwise
            // the request goes without them.
            if (mTencentInfo != null) {
                params.put("guid", mTencentInfo.tencentGuid);
                params.put("qua", mTencentInfo.tencentQua);
            }
        }
        // These keys are sent on every path; mLicenseCode comes from the base fragment.
        params.put("kugoucheck", "1");
        params.put("sourceAppKey", mAppKey);
        params.put("license", mLicenseCode);
        buildPackageParams(params);
        // The dialog opened here is closed in initQrData whether or not a bitmap was made.
        showLoadingDialog(true, true);
        AccountInfoManager.getInstance().getScanQrUrl(scanType, params, mQrQueryCode, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo shortUrlInfo) {
                if (shortUrlInfo == null) {
                    // A null reply is treated like a failure and shows the retry overlay.
                    updateQrData(null);
                    return;
                }
                LogUtil.d(TAG, "getQQAuthQrBitmap--", shortUrlInfo.data);
                // For example, 600 seconds replaces the poll manager's expiry, while 120 leaves
                // its own setting in place.
                long mExpiredSeconds = shortUrlInfo.expiredSeconds;
                if (mPollManager != null && mExpiredSeconds > 300) {
                    // 仅当有效期超过300秒时才覆盖轮询的过期时间
                    mPollManager.setQrExpiredTimes(mExpiredSeconds);
                }


                // Encodes shortUrlInfo.data into a square bitmap whose sides are both the
                // dimen_447 pixel size.
                Bitmap qrBitmap = QrUtils.createQRCodeWithPadding(shortUrlInfo.data, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_447),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_447), 1, false);
                updateQrData(qrBitmap);
            }

            @Override
            public void onFailure(int code, String message) {
                updateQrData(null);
            }
        });
    }

    /**
     * Flow 1 polls with type 3, flow 2 with type 4 and flow 3 with type 5; any other flow uses
     * type 2. Flow 2 also passes mUserId to the poll manager as the current account id.
     */
    private void initPollType() {
        LogUtil.d(TAG, "initPollType mFlowType is ", mFlowType);
        if (mFlowType == 1) {
            mPollManager.setPollingType(3);
        } else if (mFlowType == 2) {
            mPollManager.setCurrentAccountId(mUserId);
            mPollManager.setPollingType(4);
        } else if (mFlowType == 3) {
            mPollManager.setPollingType(5);
        } else {
            mPollManager.setPollingType(2);
        }
    }

    /**
     * A scan alone changes nothing on screen; the overlays come from onBindStart and the two limit
     * callbacks.
     */
    @Override
    public void onScanSuccess() {
    }

    /**
     * 更新界面数据
     */
    private void updateQrData(final Bitmap qrBitmap) {
        // Posted to the main thread because the QR callback may arrive off it; it is skipped when
        // mContext is null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    initQrData(qrBitmap);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView");
        if (mPollManager != null) {
            mPollManager.stopPoll();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearQrAnim();
        if (getContext() != null) {
            getContext().unregisterReceiver(mThirdBindReceiver);
        }


        super.onDestroyView();
    }

    /**
     * On success it shows the QR, records exposure, schedules the first sweep after 6 seconds and
     * starts polling. On failure it shows the overlay with a refresh button.
     */
    private void initQrData(Bitmap qrBitmap) {
        showLoadingDialog(false, true);
        if (qrBitmap != null) {
            mQrCodeImg.setImageBitmap(qrBitmap);
            exposureTrace();
            startDelayAnim();
            if (mPollManager != null) {
                mPollManager.startPoll();
            }
        } else {
            //二维码生成失败
            showRefreshContainer("二维码获取失败\n请重新尝试", true);
        }
    }

    /**
     * Tags the QR image with an exposure bean under product code "8" and mShowTs, then fires
     * exposure only if the container implements IExposureExternalContainer.
     */
    private void exposureTrace() {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("989718_007");
        logInfo.setObjecttype("98126_014");
        logInfo.common_params = getCommonParams();
        logInfo.elementid = "account_kg_bind_qr";
        logInfo.elementType = "PIC_OR";
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(logInfo, "8", mShowTs), mQrCodeImg);
        if (mQrContainer instanceof IExposureExternalContainer) {
            AccountExposureUtils.exposureTrace(getActivity(), mQrContainer, true);
        }
    }

    /**
     * Both values are strings. For example, flow 2 and type 2012 give
     * {"flowtype":"2","platformid":"2012"}.
     */
    private HashMap getExtendMap() {
        HashMap map = new HashMap<>();
        map.put("flowtype", String.valueOf(mFlowType));
        map.put("platformid", String.valueOf(mThirdLoginType));
        return map;
    }

    /**
     * Requests new QR content under the unchanged mQrQueryCode and hides the overlay; polling
     * restarts only once the new bitmap is shown.
     */
    private void refreshQr() {
        LogUtil.d(TAG, "refreshQr");
        initScanLoginQrBitmap();
        mRefreshQrContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFinish(SignonInfo info) {
        LogUtil.d(TAG, "onLoginFinish");
        AccountTools.sendLocalReceiver(mContext, -1);

    }

    @Override
    public void onBindStart() {
        LogUtil.d(TAG, "onBindStart");
        showRefreshContainer("请继续在手机端\n完成酷狗音乐账号绑定", false);
    }

    /**
     * Clears the scan line first so no sweep runs under the overlay. When a button is shown it
     * takes focus, so key navigation lands on it.
     */
    private void showRefreshContainer(String text, boolean showBtn) {
        clearQrAnim();
        mRefreshQrContainer.setVisibility(View.VISIBLE);
        if (mRefreshContent != null) {
            mRefreshContent.setText(text);
        }
        if (mRefreshBtn != null) {
            if (showBtn) {
                mRefreshBtn.setVisibility(View.VISIBLE);
                mRefreshBtn.requestFocus();
            } else {
                mRefreshBtn.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onMaxPollTimes() {
        LogUtil.d(TAG, "onMaxPollTimes");
        showRefreshContainer("二维码已失效", true);
    }

    @Override
    public void onMaxBindTimes() {
        LogUtil.d(TAG, "onMaxBindTimes");
        showRefreshContainer("未查询到绑定结果\n请重新尝试", true);
    }
}
