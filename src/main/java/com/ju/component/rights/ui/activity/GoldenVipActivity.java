/*
 * Shows a screen for claiming a partner membership right, either as a QR code to scan or as a jump
 * to a result page once the right is already held. The presenter loads data in onCustomCreate and
 * answers through showGoldenUi, which checks the response and posts a message to a main-looper
 * Handler. That Handler's message picks the QR view (showBindView) or the result page
 * (startBindResultActivity). For vipType 2 the presenter polls scan status into youkuScanStatus,
 * which reveals the bind button or the refresh button. Every exit path calls setActivityResult so
 * the caller gets the vip identifiers back.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.IGoldenVipContract;
import com.ju.component.rights.ui.entity.ThirdPartyRcvResp;
import com.ju.component.rights.ui.presenter.GoldenVipBasePresenter;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.view.GoldenVipRightView;
import com.ju.component.rights.ui.view.RightsPageBackView;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the view in IGoldenVipContract and as the refresh listener of mRightQrView, so pressing
 * refresh there and pressing Enter here both end in refreshQr.
 */
public class GoldenVipActivity extends RightsBaseActivity<IGoldenVipContract.IGoldenVipPresenter> implements IGoldenVipContract.IGoldenVipView, GoldenVipRightView.IRefreshDataListener {
    private static final String TAG = "GoldenVipActivity";
    /**
     * Scan status codes as reported to youkuScanStatus; the numeric values are not in declaration
     * order (STATUS_SCAN is 1, STATUS_EXPIRE is 2).
     */
    public static final int STATUS_UNAUTH = 0;
    public static final int STATUS_EXPIRE = 2;
    public static final int STATUS_SCAN = 1;
    public static final int STATUS_AUTH = 3;

    /**
     * Handler message codes; NO_MESSAGE means the load gave no usable data, so the tip is shown
     * and polling stops.
     */
    private static final int NO_MESSAGE = 1;
    /**
     * 优酷绑定按钮
     */
    private static final int SHOW_YOUKU_BIND_BUTTON = 2;
    /**
     * 优酷二维码刷新按钮
     */
    private static final int SHOW_REFRESH_BTN = 3;
    /**
     * 已经绑定进入结果页
     */
    private static final int SHOW_BIND_RESULT_PAGE = 4;
    /**
     * 显示toast
     */
    private static final int MSG_SHOW_TOAST = 5;

    /**
     * 显示绑定页面
     */
    private static final int MSG_SHOW_RESULT_PAGE = 6;

    /**
     * mCurrentStatus is the latest status reported; mLastStatus filters repeats, and because both
     * start at STATUS_UNAUTH an initial UNAUTH report is ignored.
     */
    private int mCurrentStatus = 0;
    private int mLastStatus = STATUS_UNAUTH;
    private TextView mYkBindBtn;
    private TextView mTopTxt;
    private TextView mBottomTxt;
    private TextView mTip;

    private RightsPageBackView mBackContainer;
    private GoldenVipRightView mRightQrView;
    /**
     * Taken from result.data.ykQrcode; polling for vipType 2 starts only when it is non-empty.
     */
    private String mQrCode;

    private String mPackageVipId;
    private String mVipName;
    private String mVenderId;
    private String mProductCode;
    private int mVipType;
    private String mVipId;
    /**
     * Intent flag, false when absent; only takes effect through hasReceived(result) for vipType 1
     * or 4.
     */
    private boolean hasReceived;

    private ThirdPartyRcvResp mGoldenVipInfo;
    /**
     * Lets only the first Back press during STATUS_SCAN be swallowed with a warning toast.
     */
    private boolean isFirstBack = true;
    /**
     * Set by bindFinish and never cleared here; once true, showGoldenUi goes to the result page
     * even when the reload returns invalid data.
     */
    private boolean isBindFinish;

    /**
     * Bound to the main looper, so each UI change posted by showGoldenUi, youkuScanStatus and
     * showToast runs on the main thread whatever thread calls them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NO_MESSAGE:
                    showLoadingDialog(false);
                    mTip.setVisibility(View.VISIBLE);
                    if (getPresenter() != null) {
                        getPresenter().stopPolling();
                    }
                    break;

                case SHOW_YOUKU_BIND_BUTTON:
                    mYkBindBtn.setVisibility(View.VISIBLE);
                    // showToast posts MSG_SHOW_TOAST, so the toast appears on a later pass of this
                    // Handler, after the button is already visible.
                    showToast(getResources().getString(R.string.rights_youku_bind_toast));
                    break;

                case SHOW_REFRESH_BTN:
                    if (mRightQrView != null) {
                        mRightQrView.setRefreshBtnStatus(View.VISIBLE);
                    }
                    break;
                case SHOW_BIND_RESULT_PAGE:
                    showLoadingDialog(false);
                    startBindResultActivity();
                    break;
                case MSG_SHOW_TOAST:
                    showLoadingDialog(false);
                    if (msg.obj instanceof String) {
                        // The toast stays for 5000 ms; a non-String obj is dropped silently.
                        JuToast.showToast(GoldenVipActivity.this, (String) msg.obj, 5000);
                    }
                    break;
                case MSG_SHOW_RESULT_PAGE:
                    showLoadingDialog(false);
                    // MSG_SHOW_RESULT_PAGE leads to the QR bind view, not the result activity;
                    // SHOW_BIND_RESULT_PAGE is the one that leaves this screen.
                    showBindView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The top tip is hidden for a bound vipType 3 user or when rcvTopTip is empty; with no data
     * loaded, its visibility is left unchanged.
     */
    private void setTopTxt() {
        if (mGoldenVipInfo != null && mGoldenVipInfo.data != null) {
            if (mGoldenVipInfo.data.vipType == 3 && mGoldenVipInfo.data.thirdUserBindStatus == 1) {
                mTopTxt.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(mGoldenVipInfo.data.rcvTopTip)) {
                mTopTxt.setVisibility(View.GONE);
            } else {
                    mTopTxt.setVisibility(View.VISIBLE);
                    mTopTxt.setText(mGoldenVipInfo.data.rcvTopTip);
            }
        }
    }

    /**
     * Needs mGoldenVipInfo.data to be non-null; the only caller checks this first. For vipType 1
     * and 4 the URL goes through HiCloudKey.securityRC4 and then to the short-URL request. vipType
     * 3 sends the raw URL to the same request. vipType 2 shows the URL directly and starts
     * polling. Any other type leaves the QR view as it was.
     */
    private void dealLicenseCase() {
        String url = mGoldenVipInfo.data.rcvUrl;
        if ((mGoldenVipInfo.data.vipType == 1) || (mGoldenVipInfo.data.vipType == 4)) {
            url = HiCloudKey.securityRC4(url);
            if (mGoldenVipInfo.data.vipType == 1) {
                mRightQrView.setTopTip(getResources().getString(R.string.rights_text_phone_scan_receive));
            } else {
                mRightQrView.setTopTip("");
            }
            if (getPresenter() != null) {
                getPresenter().requestShortUrlByRedirectUrl(url);
            }

        } else if (mGoldenVipInfo.data.vipType == 3) {
            mRightQrView.setTopTip("推荐【微信或QQ】扫码");
            if (getPresenter() != null) {
                getPresenter().requestShortUrlByRedirectUrl(url);
            }
        } else if (mGoldenVipInfo.data.vipType == 2) {
            // Polling reports back through youkuScanStatus; onStop stops it, and only the next
            // pass through this branch starts it again.
            if (!TextUtils.isEmpty(mQrCode) && getPresenter() != null) {
                getPresenter().startPolling(mQrCode);
            }
            mRightQrView.setTopTip("");
            mRightQrView.setQrUrl(url);
        }
    }

    /**
     * Runs on each load result, but the block that makes the QR view visible, hides the bind
     * button and loads the background runs only while the QR view is still hidden, so reloads do
     * not repeat it.
     */
    private void showBindView() {
        LogUtil.d(TAG, "showBindView");
        if (mGoldenVipInfo != null && mGoldenVipInfo.data != null) {
            dealLicenseCase();
            mBackContainer.setVisibility(View.VISIBLE);
            String endTime = getResources().getString(R.string.rights_golden_vip_scan_tip);
            // The refresh countdown is set only when qrcodeDuration is positive and
            // PaymentTools.hasGoldenRecStatus accepts the type.
            if (mGoldenVipInfo.data.qrcodeDuration > 0L && PaymentTools.hasGoldenRecStatus(mGoldenVipInfo.data.vipType)) {
                // Integer division: 300 gives 5, 90 gives 1, and anything under 60 gives 0.
                long limit = mGoldenVipInfo.data.qrcodeDuration / 60L;
                boolean needRe = false;
                if (mGoldenVipInfo.data.vipType == 3
                    && mGoldenVipInfo.data.thirdUserBindStatus == 1) {
                    needRe = true;
                    endTime = getResources().getString(R.string.rights_vip_binded_end_time, String.valueOf(limit));
                } else {
                    endTime = getResources().getString(R.string.rights_vip_end_time, String.valueOf(limit));
                }

                mRightQrView.setRefreshTime(limit, needRe);
            }
            // For vipType 2 this tip replaces the duration-based tip computed above.
            if (mGoldenVipInfo.data.vipType == 2) {
                endTime = getResources().getString(R.string.rights_goden_vip_qr_tip);
            }
            mRightQrView.setScanTip(endTime);
        }

        if (mRightQrView.getVisibility() != View.VISIBLE) {
            LogUtil.d(TAG, "rightQrView is not visibile");
            mRightQrView.setVisibility(View.VISIBLE);
            mBottomTxt.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.GONE);
            mYkBindBtn.setVisibility(View.GONE);
            loadBackground();
        }
        setBottomTxt();
    }

    /**
     * setTopTxt runs even when rcvMethod is empty, so the top tip is refreshed whether or not a
     * background image is loaded.
     */
    private void loadBackground() {
        if (mGoldenVipInfo == null || mGoldenVipInfo.data == null) {
            return;
        }
        if (!TextUtils.isEmpty(mGoldenVipInfo.data.rcvMethod)) {
            GlideUtils.loadImageWithTarget(this, mGoldenVipInfo.data.rcvMethod, 0, 0, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                    // Replaces the root background only when the image arrives; on failure the
                    // existing background stays.
                    mRootView.setBackgroundDrawable(drawable);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        setTopTxt();
    }

    /**
     * Reads the caller's extras before starting the load, because setActivityResult and the result
     * page send them back unchanged. The loading dialog shown here is hidden in showGoldenUi.
     */
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_old_qiyi_glod_layout);
        mRootView = findViewById(R.id.glod_layout);
        mBackContainer = (RightsPageBackView) findViewById(R.id.golden_tip_container);
        mYkBindBtn = (TextView) findViewById(R.id.golden_yk_bind_btn);
        mTip = (TextView) findViewById(R.id.tip);
        mTopTxt = (TextView) findViewById(R.id.golden_top_txt);
        mBottomTxt = (TextView) findViewById(R.id.golden_bottom_txt);
        mRightQrView = (GoldenVipRightView) findViewById(R.id.golden_qr_right_view);
        mRightQrView.setRefreshDataListener(this);

        //传递参数
        if (getIntent() != null) {
            mPackageVipId = getIntent().getStringExtra("packageVipId");
            mVipName = getIntent().getStringExtra("vipName");
            mVipId = getIntent().getStringExtra("vipId");
            mVenderId = getIntent().getStringExtra("venderId");
            hasReceived = getIntent().getBooleanExtra("hasReceived" , false);
            if (getIntent().getExtras() != null) {
                // "1" applies only when the key is missing; golden_vip_type defaults to 0.
                // mVipType is the intent's type and is used only for label prefixes, while layout
                // choices use the response's vipType.
                mProductCode = getIntent().getExtras().getString("productCode", "1");
                mVipType = getIntent().getExtras().getInt("golden_vip_type");
            }
            LogUtil.d(TAG, "mPackageVipId:", mPackageVipId, ", mVipName:", mVipName, ", mVipId:",
                mVipId, ", mVenderId:", mVenderId, ", hasReceived:", hasReceived, ", mProductCode:", mProductCode, ", mVipType:", mVipType);
        }

        showLoadingDialog(true);
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle);
        }
    }

    /**
     * A non-empty server rcvBtmTip wins. Otherwise the text is chosen by vipType 2, 3 or 4, and
     * any other type, or no data at all, gets the default bottom string.
     */
    private void setBottomTxt() {
        LogUtil.d(TAG, "setBottomTxt");
        mBottomTxt.setVisibility(View.VISIBLE);
        if (mGoldenVipInfo != null && mGoldenVipInfo.data != null
            && !TextUtils.isEmpty(mGoldenVipInfo.data.rcvBtmTip)) {
            mBottomTxt.setText(mGoldenVipInfo.data.rcvBtmTip);
        } else {
            String txt = getResources().getString(R.string.rights_golden_bottom_qiyi_tip);
            if (mGoldenVipInfo != null && mGoldenVipInfo.data != null) {
                if (mGoldenVipInfo.data.vipType == 2) {
                    txt = getResources().getString(R.string.rights_golden_bottom_youku_tip);
                } else if (mGoldenVipInfo.data.vipType == 3) {
                    txt = getResources().getString(R.string.rights_golden_bottom_tencent_tip);
                } else if (mGoldenVipInfo.data.vipType == 4) {
                    txt = getResources().getString(R.string.rights_golden_bottom_kugou_tip);
                }
            }
            mBottomTxt.setText(txt);
        }
    }

    @Override
    protected IGoldenVipContract.IGoldenVipPresenter createPresenter(Context juContext) {
        return new GoldenVipBasePresenter(juContext, this);
    }

    /**
     * Back during STATUS_SCAN is consumed once with a toast; later presses fall through to
     * super.onKeyDown. Enter or D-pad centre either starts the bind action when the bind button is
     * visible or refreshes an expired QR code. Either way the event still reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN
            && mCurrentStatus == STATUS_SCAN && isFirstBack) {
            isFirstBack = false;
            showToast(getResources().getString(R.string.rights_youku_glod_back_toast));
            return true;
        }

        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
            && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (mYkBindBtn.getVisibility() == View.VISIBLE) {
                showLoadingDialog(true);
                LogUtil.d(TAG, "mYkBindBtn is visibile");
                if (getPresenter() != null) {
                    getPresenter().bindYoukuAction();
                }
                // Hiding the button right away keeps a second Enter press from starting another
                // bind while the first is in progress.
                mYkBindBtn.setVisibility(View.GONE);
            } else {
                if (mRightQrView.needRefresh()) {
                    refreshQr();
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Hides the loading dialog and sets RESULT_OK with the vip extras before closing, so the
     * caller always gets a result on Back.
     */
    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "onBackPressed");
        showLoadingDialog(false);
        setActivityResult();
        finish();
    }

    /**
     * golden_vip_type is added only when response data exists; otherwise the caller gets the four
     * identifiers without it, still with RESULT_OK.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("packageVipId", mPackageVipId);
        intent.putExtra("vipName", mVipName);
        intent.putExtra("vipId", mVipId);
        intent.putExtra("venderId", mVenderId);

        if (mGoldenVipInfo != null && mGoldenVipInfo.data != null) {
            intent.putExtra("golden_vip_type", mGoldenVipInfo.data.vipType);
        } else {
            LogUtil.i(TAG, "setActivityResult, invalid mGoldenVipInfo:", mGoldenVipInfo);
        }

        setResult(RESULT_OK, intent);
    }

    /**
     * Stops polling whenever the screen leaves view; nothing here restarts it on return until a
     * reload passes through dealLicenseCase.
     */
    @Override
    protected void onStop() {
        if(getPresenter() != null) {
            getPresenter().stopPolling();
        }
        super.onStop();
    }

    /**
     * Tears down the presenter and resets the QR view before the base class cleans up.
     */
    @Override
    protected void onCustomDestroy() {
        if (getPresenter() != null) {
            getPresenter().destroy();
        }

        if (mRightQrView != null) {
            mRightQrView.resetView();
        }
        super.onCustomDestroy();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * A response is usable only when it is non-null, its resultCode is 0 and data is present.
     */
    private boolean checkValid(ThirdPartyRcvResp result) {
        return result != null && result.resultCode == 0 && result.data != null;
    }

    /**
     * Always hides the loading dialog first. An invalid response after a finished bind goes
     * straight to the result page, keeping the previous mGoldenVipInfo. Otherwise the invalid
     * result, possibly null, is stored and NO_MESSAGE shows the tip. A valid response is routed by
     * type. Example: vipType 1 with bind status 0 and the hasReceived extra true goes to the
     * result page, while vipType 2 that is unbound and not finished gets the QR view.
     */
    @Override
    public void showGoldenUi(ThirdPartyRcvResp result) {
        LogUtil.d(TAG, "showGoldenUi");
        showLoadingDialog(false);
        if (!checkValid(result)) {
            if (isBindFinish) {
                startBindResultActivity();
            } else {
                mGoldenVipInfo = result;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(NO_MESSAGE);
                }
                report200002(false);
            }
        } else {
            report200002(true);
            mGoldenVipInfo = result;
            mQrCode = result.data.ykQrcode;
            if (mHandler != null) {
                // vipType 3 always shows the QR view, even when already bound; setTopTxt and
                // showBindView handle its bound case by hiding the top tip and using the bound
                // refresh text.
                if (result.data.vipType != 3) {
                    if (hasReceived(result) || hasBinded(result) || isBindFinish) {
                        mHandler.sendEmptyMessage(SHOW_BIND_RESULT_PAGE);
                    }  else {
                        mHandler.sendEmptyMessage(MSG_SHOW_RESULT_PAGE);
                    }
                } else {
                    mHandler.sendEmptyMessage(MSG_SHOW_RESULT_PAGE);
                }
            }
        }
    }

    /**
     * Sends the same page-show event to two reporters: LogReporter with a built PageShowLogInfo,
     * and LogReportManager with the product code after transformProductCode. Show duration is
     * elapsed real time since mCreateTime; for example, creation at 10,000 ms and a report at
     * 12,500 ms gives 2,500.
     */
    private void report200002(boolean success) {
        String curpageid = mVipId;
        String iseffect = (success) ? "1" : "0";
        long mShowduration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype("1022_1022007")
            .curpageid(curpageid).showduration(mShowduration)
            .eventresult(iseffect).qrcodeid("-1").productcode(mProductCode)
            .userpkg("-1").parentid("-1")
            .timeticks("-1").vsessionid("-1")
            .extra("-1").component("-1")
            .parenttype("-1").status("-1")
            .pageActivity(this, null).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(LogReportManager.transformProductCode(mProductCode), "1022_1022007", curpageid,
            mShowduration, iseffect, "-1", "-1",  -1L,
            "-1", "-1", "-1");
    }

    /**
     * Repeated statuses are ignored. Example: the sequence 0, 1, 1, 2 ignores the first 0 (equal
     * to the initial mLastStatus), shows the bind button on the first 1, skips the second 1, and
     * on 2 shows the refresh button and stops polling.
     */
    @Override
    public void youkuScanStatus(int status) {
        LogUtil.d(TAG, "youkuScanStatus status is ", status);
        mCurrentStatus = status;
        if (mCurrentStatus == mLastStatus) {
            return;
        }
        mLastStatus = status;
        switch (mCurrentStatus) {
            case STATUS_UNAUTH:
                break;
            case STATUS_SCAN: // 已扫码待支付
                if (mHandler != null) {
                    mHandler.obtainMessage(SHOW_YOUKU_BIND_BUTTON).sendToTarget();
                }
                break;
            case STATUS_EXPIRE:// 二维码过期
                if (mHandler != null) {
                    mHandler.obtainMessage(SHOW_REFRESH_BTN).sendToTarget();
                }
                if (getPresenter() != null) {
                    getPresenter().stopPolling();
                }
                break;
            case STATUS_AUTH:// 支付成功
                // Only a toast; leaving the screen depends on bindFinish and a following reload.
                showToast(getResources().getString(R.string.rights_youku_glod_pay_result));
                break;
            default:
                break;

        }
    }

    /**
     * Treats a thirdUserBindStatus of 1 as already bound, whatever the type.
     */
    private boolean hasBinded(ThirdPartyRcvResp result) {
        if (result != null && result.data != null && result.data.thirdUserBindStatus == 1) {
            LogUtil.d(TAG, "bindStatus is ", result.data.thirdUserBindStatus);
            return true;
        }
        return false;
    }

    /**
     * True only for vipType 1 or 4 with bind status 0 and the caller's hasReceived extra set, so a
     * right claimed earlier skips the QR code.
     */
    private boolean hasReceived(ThirdPartyRcvResp result) {
        return result != null && result.data != null &&
            (result.data.vipType == 1 || result.data.vipType == 4) &&
            (result.data.thirdUserBindStatus == 0) && hasReceived;
    }

    /**
     * Reloads with the same bundle as onCreate; the answer comes back through showGoldenUi.
     */
    public void refreshPageView() {
        if (getPresenter() != null) {
            getPresenter().loadData(mBundle);
        }
    }

    /**
     * Fills the result page's extras from the latest data; with no data, the page starts with no
     * extras. It is started with request code 1004, which onActivityResult uses to close this
     * screen too.
     */
    @Override
    public void startBindResultActivity() {
        LogUtil.d(TAG, "startBindResultActivity");
        Intent intent = new Intent(GoldenVipActivity.this, YoukuResultActivity.class);
        if (mGoldenVipInfo != null && mGoldenVipInfo.data != null) {
            ThirdPartyRcvResp.RcvData rcvData = mGoldenVipInfo.data;
            String nickName = getNickTxt(rcvData.userNickNameDesc, rcvData.thirdUserNickName);
            intent.putExtra("golden_name", nickName);
            String rcvTime = getPackageDate(rcvData.rcvDeadline);
            intent.putExtra("golden_deadLine", getValidTxt(rcvData.userRenewDesc, rcvTime));
            intent.putExtra("golden_phone", getPhoneTxt(rcvData.userPhoneDesc, rcvData.thirdUserPhone));
            intent.putExtra("golden_email", getEmailTxt(rcvData.userEmailDesc, rcvData.thirdUserEmail));
            intent.putExtra("golden_auto", rcvData.isFirstReceive);

            // A first claim, either from the hasReceived rule or from isFirstReceive equal to 1,
            // gets the first-gift title; otherwise the bind-gift title is used.
            if (hasReceived(mGoldenVipInfo) || rcvData.isFirstReceive == 1) {
                intent.putExtra("golden_title", rcvData.firstGiftReceiveTitle);
            } else {
                intent.putExtra("golden_title", rcvData.bindGiftReceiveTitle);
            }
            intent.putExtra("golden_bg_url", rcvData.bindGiftReceiveBg);
            intent.putExtra("golden_vip_id", mVipId);
            intent.putExtra("productCode", mProductCode);
            intent.putExtra("golden_vip_type", mGoldenVipInfo.data.vipType);
        }

        startActivityForResult(intent, 1004);
    }

    /**
     * Any result for request 1004, whatever resultCode, returns the vip extras to this screen's
     * caller and closes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode is ", requestCode, "resultCode is ", resultCode, ", data:", data);
        if (requestCode == 1004) {
            setActivityResult();
            finish();
        }
    }

    /**
     * Returns "" when the phone value is empty, so the result page gets an empty line. A non-empty
     * server description replaces the built-in label: description "Account: " and phone "u1" give
     * "Account: u1".
     */
    private String getPhoneTxt(String default_value, String userPhone) {
        String phoneTxt = "";
        if (!TextUtils.isEmpty(userPhone)) {
            String title = "领取账号：";
            if (!TextUtils.isEmpty(default_value)) {
                title = default_value;
            }
            phoneTxt = title + userPhone;
        }

        return phoneTxt;
    }

    /**
     * The default label is built from the intent's mVipType through PaymentTools.getGoldenTitle,
     * not from the response's vipType.
     */
    private String getNickTxt(String default_value, String userNick) {
        String nickTxt = "";
        if (!TextUtils.isEmpty(userNick)) {
            String title = PaymentTools.getGoldenTitle(mVipType) + "昵称：";
            if (!TextUtils.isEmpty(default_value)) {
                title = default_value;
            }

            nickTxt = title + userNick;
        }

        return nickTxt;
    }

    private String getEmailTxt(String default_value, String userEmail) {
        String emailTxt = "";
        if (!TextUtils.isEmpty(userEmail)) {
            String title = PaymentTools.getGoldenTitle(mVipType) + "邮箱：";
            if (!TextUtils.isEmpty(default_value)) {
                title = default_value;
            }
            emailTxt = title + userEmail;
        }

        return emailTxt;
    }

    /**
     * An empty userValid, which getPackageDate returns for a deadline of 0 or less, makes the
     * whole validity line empty even when a description exists.
     */
    private String getValidTxt(String default_value, String userValid) {
        String validTxt = "";
        if (!TextUtils.isEmpty(userValid)) {
            String title = PaymentTools.getGoldenTitle(mVipType) + "会员有效期至：";
            if (!TextUtils.isEmpty(default_value)) {
                title = default_value;
            }
            validTxt = title + userValid;
        }

        return validTxt;
    }

    /**
     * The deadline is read as seconds and multiplied by 1000 before formatting in the device's
     * default time zone; for example 86400 becomes 86,400,000 ms, one day after the epoch. A value
     * of 0 or less gives "".
     */
    private String getPackageDate(long time) {
        Calendar rightCal = Calendar.getInstance();
        String timeStr = "";

        if (time > 0L) {
            rightCal.setTimeInMillis(time * 1000L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStr = sdf.format(rightCal.getTime());
            LogUtil.d(TAG, "getPackageDate time is ", timeStr);
        }

        return timeStr;
    }

    /**
     * Posting through the Handler also hides the loading dialog before the toast shows.
     */
    @Override
    public void showToast(String text) {
        if (mHandler != null) {
            mHandler.obtainMessage(MSG_SHOW_TOAST, text).sendToTarget();
        }
    }

    /**
     * Empty URLs are ignored, so the QR view keeps its previous image.
     */
    @Override
    public void setQrUrl(String qrUrl) {
        LogUtil.d(TAG, "qrUrl is ", qrUrl);
        if (!TextUtils.isEmpty(qrUrl) && mRightQrView != null) {
            mRightQrView.setQrUrl(qrUrl);
        }
    }

    /**
     * Only records the flag; the result page opens on the next showGoldenUi.
     */
    @Override
    public void bindFinish() {
        LogUtil.d(TAG, "bindFinish");
        isBindFinish = true;
    }

    @Override
    public boolean hasBindFinish() {
        return isBindFinish;
    }

    @Override
    public void refreshData() {
        LogUtil.d(TAG, "refreshData");
        refreshQr();
    }

    /**
     * Shows loading, reloads the data, then hides the refresh button; the reload result re-runs
     * showBindView, which can restart polling and the countdown.
     */
    private void refreshQr() {
        showLoadingDialog(true);
        refreshPageView();
        LogUtil.d(TAG, "refreshBtn is visibile");
        mRightQrView.setRefreshBtnStatus(View.GONE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to AOPInterceptor.dKey before normal dispatch, which then reaches
        // onKeyDown.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change to AppMethodBeatProxy.at after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
