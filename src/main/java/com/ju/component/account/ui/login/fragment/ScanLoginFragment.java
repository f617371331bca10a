/*
 * Runs a scan-to-login screen built around a QR code. Each time a code is needed, it generates a
 * fresh random query code, sends it with account, Tencent, package and common parameters to
 * AccountInfoManager for a QR URL, and renders that URL as a bitmap on mHandler. A
 * LoginPollManager bound to the same query code then polls. Its callbacks either show the
 * login-success tip and send a local notification, or show an expired panel whose refresh button
 * restarts the whole cycle. Polling stops in onStop and resumes in onStart, and onDestroyView
 * stops polling and drops pending handler work. The layout is chosen from isPortrait, which only
 * initBundle sets.
 */
package com.ju.component.account.ui.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.ILoginPollingListener;
import com.ju.component.account.context.PlatformContext;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.LoginByPhoneActivity;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.component.account.utils.LoginPollManager;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uibase.base.IBasePresenter;

import java.util.HashMap;
import java.util.UUID;

public class ScanLoginFragment extends AccountBaseFragment implements ILoginPollingListener {

    private final static String TAG = "ScanLoginFragment";

    public final static int N3000_QQ = 1;
    /**
     * 是否是扫码登录
     */
    public static final String IS_TECENT_SCAN_LOGIN = "tecentScanLogin";
    /**
     * 二维码
     */
    private ImageView mQrCodeImg;
    /**
     * 重新获取二维码的按钮
     */
    private Button mRefresh;
    /**
     * Message text inside the refresh panel; onMaxPollTimes overwrites it with the expiry text.
     */
    private TextView mRefreshContent;
    /**
     * 包含重新获取二维码的标签和内容
     */
    private RelativeLayout mRefreshQr;
    /**
     * 扫码成功的tip
     */
    private TextView mScanSuccessTip;
    /**
     * 底部文案
     */
    private TextView mScanBottomTip;
    /**
     * 扫码成功的图片
     */
    private ImageView mScanSuccessImg;
    /**
     * 登录的状态Layout
     */
    private LinearLayout mLoginTipLayout;
    /**
     * Opens phone-number login. It is hidden in portrait and on new TV platforms.
     */
    private JuButton mBtnLogin;
    /**
     * 登录成功的tip
     */
    private TextView mLoginSuccessTip;

    /**
     * Bound to the header view id; a click opens the privacy agreement route.
     */
    private JuButton mHeaderBtn;

    /**
     * Recreated for every new query code. The old instance is stopped before it is replaced, so
     * only one manager polls at a time.
     */
    private LoginPollManager mPollManager;
    /**
     * Read from the bundle, but initScanLoginQrBitmap may overwrite it based on appKey.
     */
    private String serverCode;

    private ImageView mLoginMemberImg;
    private String mVipRightsUrl = "";
    /**
     * 二维码的queryCode 这个每次进入都需要更新
     */
    private String mQrQueryCode = "";
    private CountDownTimer mPollingThirdTimer;
    /**
     * Set in onStop and cleared in onStart, so onStart restarts polling only after a real stop and
     * not on the first start.
     */
    private boolean hasStop;

    /**
     * Sent as sourceAppKey; a particular literal value also forces serverCode.
     */
    private String appKey;
    private String appSecret;
    /**
     * @see ScreenRotationEvent#isPortrait()
     */
    private boolean isPortrait;
    /**
     * These package fields go into the QR request only when non-empty.
     */
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mPackageVersionType;

    @Override
    protected int getLayoutId() {
        // isPortrait is false until initBundle runs, so the portrait layout is used only if
        // initBundle ran before this call.
        return isPortrait ? R.layout.account_activity_scan_login_port : R.layout.account_activity_scan_login;
    }

    /**
     * Without a bundle every field stays null. isPortrait stays false (landscape) if the
     * distribution service or its sticky rotation event is missing.
     */
    @Override
    protected void initBundle() {
        if (mBundle != null) {
            serverCode = mBundle.getString("serverCode");
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
            if (PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {
                ScreenRotationEvent mScreenRotationEvent = PlatformContext
                        .getInstance()
                        .getPlatService(IEventDistributionService.class)
                        .getStickEvent(ScreenRotationEvent.class);
                if (mScreenRotationEvent != null) {
                    isPortrait = mScreenRotationEvent.isPortrait();
                }
            }

            mResourceId = mBundle.getString("resourceId");
            mResourceType = mBundle.getString("resourceType");
            mProductCode = mBundle.getString("productCode");
            mVipCode = mBundle.getString("vipCode");
            mPackageVersionType = mBundle.getString("packageVersionType");
            LogUtil.d(TAG, "serverCode is ", serverCode, " mResourceId is ",
                    mResourceId, " mResourceType is ", mResourceType,
                    " mProductCode is ", mProductCode, " mVipCode is ", mVipCode,
                    " mPackageVersionType is ", mPackageVersionType);
        }
    }

    @Override
    protected IBasePresenter createPresenter(Context ctx) {
        return null;
    }

    /**
     * 构建包月接口中需要的字段
     */
    private void buildPackageParams(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        // Null or empty values are skipped, so the server sees the key absent rather than blank.
        if (!TextUtils.isEmpty(mResourceId)) {
            params.put("resourceId", mResourceId);
        }
        if (!TextUtils.isEmpty(mResourceType)) {
            params.put("resourceType", mResourceType);
        }
        if (!TextUtils.isEmpty(mProductCode)) {
            params.put("productCode", mProductCode);
        }
        if (!TextUtils.isEmpty(mVipCode)) {
            params.put("vipCode", mVipCode);
        }
        if (!TextUtils.isEmpty(mPackageVersionType)) {
            params.put("packageVersionType", mPackageVersionType);
        }
    }

    @Override
    protected void initData() {
        if (mContext == null) {
            return;
        }
        // The QR request is started first, so mQrQueryCode already holds the new code when the
        // page-show reports below run.
        initScanLoginQrBitmap();
        if (mHeaderBtn != null) {
            mHeaderBtn.setText(mContext.getResources().getString(R.string.account_login_agree_privacy_scan));
        }
        initAgreeUi();
        // Portrait always uses the music text and hides phone login. Landscape picks the text by
        // platform and shows phone login only off new TV.
        if (isPortrait) {
            mScanSuccessTip.setText(mContext.getResources().getString(R.string.account_ui_recommend_wechat_scan_music));
            if (mBtnLogin != null) {
                mBtnLogin.setVisibility(View.GONE);
            }
        } else {
            if (PlatformContext.isNewTv()) {
                mScanSuccessTip.setText(mContext.getResources().getString(R.string.account_ui_recommend_wechat_scan_music));
            } else {
                mScanSuccessTip.setText(mContext.getResources().getString(R.string.account_ui_recommend_wechat_scan));
            }
            if (mBtnLogin != null && !PlatformContext.isNewTv()) {
                mBtnLogin.setVisibility(View.VISIBLE);
            }
        }

        if (mScanBottomTip != null) {
            String bottomText = AccountTools.getBottomRightTxt();
            mScanBottomTip.setText(bottomText);
        }

        // Elapsed time since mCreateTime, measured on the monotonic clock, so wall-clock changes
        // do not skew it. For example, created at 10000 ms and reaching here at 10750 ms gives
        // 750.
        long pageDuration = SystemClock.elapsedRealtime() - mCreateTime;
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype("989721_001")
                .showduration(pageDuration)
                .eventresult("1")
                .qrcodeid(mQrQueryCode)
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
                .build());
        // The same page-show event and QR code id are also reported through the middleware
        // reporter.
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, "989721_001", "-1", pageDuration, "1", "-1", "-1", -1L, "-1", "-1", mQrQueryCode);
    }

    /**
     * 获取会员相关的信息
     */
    public void initAgreeUi() {
        if (mContext == null) {
            return;
        }
        // The request is made only when the layout has the member image. Success with null data
        // leaves the image unchanged, while failure loads the default drawable.
        if (mLoginMemberImg != null) {
            // 发送请求获取会员权益链接
            AccountTools.getAgreementData(mContext, new ICallback<KidsParamsResponse.PageParamsFV.PublicInfoFV.Common>() {
                @Override
                public void onSuccess(KidsParamsResponse.PageParamsFV.PublicInfoFV.Common data) {
                    if (data != null) {
                        mVipRightsUrl = data.vipRightsPoster;
                        MyLog.i("mVipRightsUrl==", mVipRightsUrl);
                        loadTipImage(mVipRightsUrl, R.drawable.account_login_member_img);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    loadTipImage("", R.drawable.account_login_member_img);
                }
            });
        }
    }

    /**
     * Posting to mHandler runs the view updates on that handler's thread, whatever thread the
     * agreement callback came on. An empty URL or a failed load both show the given default
     * drawable.
     */
    private void loadTipImage(final String imageUrl, final int defaultDrawbleId) {
        // 加载会员图片
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideUtils.loadImageWithTarget(mContext, imageUrl, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                            if (mLoginMemberImg != null) {
                                mLoginMemberImg.setImageDrawable(drawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            if (mLoginMemberImg != null) {
                                mLoginMemberImg.setImageResource(defaultDrawbleId);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                } else {
                    if (mLoginMemberImg != null) {
                        mLoginMemberImg.setImageResource(defaultDrawbleId);
                    }
                }
            }
        });
    }

    /**
     * The optional views are null-checked. The refresh button, refresh panel, QR image, tip layout
     * and scan tip are used without checks, so every layout variant must contain them.
     */
    @Override
    protected void initWidget() {
        mRefresh = (Button) mRoot.findViewById(R.id.bn_refresh_qr);
        mRefreshContent = (TextView) mRoot.findViewById(R.id.refresh_qr_content);
        mQrCodeImg = (ImageView) mRoot.findViewById(R.id.qr_code_img);
        mRefreshQr = (RelativeLayout) mRoot.findViewById(R.id.refresh_qr);
        mLoginTipLayout = (LinearLayout) mRoot.findViewById(R.id.login_tip_layout);
        mLoginSuccessTip = (TextView) mRoot.findViewById(R.id.login_success_tip);
        mScanSuccessTip = (TextView) mRoot.findViewById(R.id.scan_success_tip);
        mScanBottomTip = (TextView) mRoot.findViewById(R.id.scan_login_bottom_txt);
        mScanSuccessImg = (ImageView) mRoot.findViewById(R.id.scan_login_success_iv);
        mLoginMemberImg = (ImageView) mRoot.findViewById(R.id.login_member_img);
        mBtnLogin = (JuButton) mRoot.findViewById(R.id.btn_login_by_phone);

        mHeaderBtn = (JuButton) mRoot.findViewById(R.id.user_login_headerView);
        if (mHeaderBtn != null) {
            mHeaderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new JuUriRequest(getContext(), "AccountUI", "/agreementPrivacy").start();
                }
            });
        }

        if (mScanSuccessImg != null) {
            Drawable drawable = AccountUiHelp.getAccountIcon(getContext(), R.styleable.AccountBaseTheme_accountScanSuccess);
            mScanSuccessImg.setImageDrawable(drawable);
        }

        // The refresh panel stays hidden until the QR request fails or the code expires.
        mRefreshQr.setVisibility(View.INVISIBLE);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQr();
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mRefresh);
        if (mBtnLogin != null) {
            // Initial visibility depends only on the platform; initData hides the button again in
            // portrait.
            mBtnLogin.setVisibility(PlatformContext.isNewTv() ? View.GONE : View.VISIBLE);
            mBtnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到手机号登录的页面
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginByPhoneActivity.class);
                        // The fragment's own bundle is forwarded, so app key and package fields
                        // carry over to phone login.
                        intent.putExtras(mBundle);
                        getActivity().startActivity(intent);
                    }
                }
            });
            mBtnLogin.requestFocus();
        }
    }

    private void initScanLoginQrBitmap() {
        if (mContext == null) {
            return;
        }
        // The previous manager is stopped first, otherwise it would keep polling a query code that
        // is no longer displayed.
        if (mPollManager != null) {
            mPollManager.stopPoll();
        }
        // A random UUID is 36 characters including four hyphens; removing them leaves a
        // 32-character hex id.
        mQrQueryCode = UUID.randomUUID().toString().replace("-", "");
        mPollManager = new LoginPollManager(mContext, this, mQrQueryCode);
        HashMap<String, String> params = new HashMap<>();
        // When appKey equals this literal, serverCode is forced to a fixed value, overriding the
        // bundle.
        if ("APP_KEY_PLACEHOLDER".equals(appKey)) {
            serverCode = "9135";
        }
        if (!TextUtils.isEmpty(serverCode)) {
            params.put("serverCode", serverCode);
        }
        final TencentInitInfo tencentInitInfo = AccountInfoManager.getInstance().getTencentParams();
        if (tencentInitInfo != null) {
            params.put("guid", tencentInitInfo.tencentGuid);
            params.put("qua", tencentInitInfo.tencentQua);
        }
        params.put("token",AccountInfoManager.getInstance().getToken());
        params.put("sourceAppKey", appKey);

        buildPackageParams(params);
        // Common parameters are added last, so putAll overwrites any earlier key with the same
        // name.
        params.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        // The loading dialog is closed in initQrData, which both the success path and the failure
        // path reach.
        showLoadingDialog(true,true);
        // 获取二维码的链接
        AccountInfoManager.getInstance().getScanQrUrl(params, mQrQueryCode, new ICallback<ShortUrlInfo>() {

            @Override
            public void onSuccess(ShortUrlInfo data) {
                if (data == null) {
                    updateQrData(null);
                } else {
                    MyLog.i("getQQAuthQrBitmap--", data.data);
                    long expiredSeconds = data.expiredSeconds;
                    // Only lifetimes above 300 seconds replace the manager's own setting. For
                    // example, 600 is applied, while 120 or 300 is ignored.
                    if (mPollManager != null && expiredSeconds > 300L) {
                        mPollManager.setQrExpiredTimes(expiredSeconds);
                    }
                    // The bitmap is square, with both sides taken from the same dimension and a
                    // padding of 1.
                    final Bitmap bitmap = QrUtils.createQRCodeWithPadding(data.data, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_470), mContext
                            .getResources().getDimensionPixelOffset(R.dimen.dimen_470), 1, false);
                    updateQrData(bitmap);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                updateQrData(null);
            }
        });
    }

    /**
     * Posts to mHandler and skips the update if the context is gone. onDestroyView drops any post
     * still pending.
     */
    private void updateQrData(final Bitmap bitmap) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    initQrData(bitmap);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mPollingThirdTimer != null) {
            mPollingThirdTimer.cancel();
            mPollingThirdTimer = null;
        }
        if (mPollManager != null) {
            mPollManager.stopPoll();
        }
        // Clears queued QR and member-image runnables so they cannot touch views after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initQrData(Bitmap bitmap) {
        // The dialog is dismissed before the finishing check, so it closes even when the activity
        // is going away.
        showLoadingDialog(false,true);
        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            MyLog.i("initQrData--activity is finishing");
            return;
        }
        // A null bitmap means the request failed. The previous image stays, no polling starts,
        // and the refresh panel is shown.
        if (bitmap != null) {
            mQrCodeImg.setImageBitmap(bitmap);
            if (mPollManager != null) {
                // Polling starts only once a new code is actually on screen.
                mPollManager.startPoll();
            }
        } else {
            mRefreshQr.setVisibility(View.VISIBLE);
            mRefresh.requestFocus();
        }
    }

    @Override
    public void onScanSuccess() {
    }

    @Override
    public void onBindStart() {
    }

    @Override
    public void onLoginFinish(SignonInfo signonInfo) {
        // The success tip is shown first, then the local receiver is notified.
        showLoginSuccessTip();
        // 通知本地的receiver
        AccountTools.sendLocalReceiver(mContext, -1);
    }

    /**
     * 重新扫码
     */
    private void refreshQr() {
        // Order matters here: the panel is hidden and the tip reset, then the new request stops
        // the old poll and creates a new code, and finally focus returns to phone login if
        // present.
        mRefreshQr.setVisibility(View.INVISIBLE);
        initLoginTip();
        initScanLoginQrBitmap();
        if (mBtnLogin != null) {
            mBtnLogin.requestFocus();
        }
    }

    private void initLoginTip() {
        // The success layout is hidden and the scan hint restored, undoing showLoginSuccessTip.
        mLoginTipLayout.setVisibility(View.INVISIBLE);
        mScanSuccessTip.setVisibility(View.VISIBLE);
    }

    private void showLoginSuccessTip() {
        mLoginTipLayout.setVisibility(View.VISIBLE);
        mScanSuccessTip.setVisibility(View.INVISIBLE);

        if (getContext() != null) {
            mLoginSuccessTip.setText(getContext().getResources().getString(R.string.account_ui_login_success));
        }
    }

    /**
     * 二维码超时
     */
    @Override
    public void onMaxPollTimes() {
        // Shows the panel with the expiry text, stops polling, resets the tip area, and moves
        // focus to refresh so one press requests a new code.
        mRefreshQr.setVisibility(View.VISIBLE);
        if (mRefreshContent != null) {
            mRefreshContent.setText("二维码已失效");
        }
        if (mRefresh != null) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        if (mPollManager != null) {
            mPollManager.stopPoll();
        }
        initLoginTip();
        mRefresh.requestFocus();
    }

    @Override
    public void onMaxBindTimes() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start does not poll here; the first poll begins in initQrData once a code is
        // shown.
        if (hasStop) {

            hasStop = false;

            if (mPollManager != null) {

                mPollManager.startPoll();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling pauses while the fragment is not visible and resumes in onStart.
        hasStop = true;

        if (mPollManager != null) {

            mPollManager.stopPoll();
        }

    }
}
