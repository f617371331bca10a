/*
 * Shows a phone-scan login QR code and polls for the result of the scan. initScanLoginQrBitmap
 * creates a random query code and a LoginPollManager for it. It then builds request params from
 * the bundle values, the account token and the common HTTP params, and asks the account manager
 * for a short URL. The callback renders the URL as a QR bitmap and posts it to the main thread,
 * where initQrData shows it and starts polling. On login completion the poll manager's callbacks
 * show a success tip and send a local broadcast; on poll exhaustion they mark the code expired and
 * bring up the refresh button. hasStop and mQrReady together decide whether polling may run across
 * onStop and onStart.
 */
package com.ju.component.account.ui.loginselect.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.ILoginPollingListener;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.content.history.IHistoryLoginContract;
import com.ju.component.account.utils.LoginPollManager;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.UUID;

/*************************************************************
 * 手机扫码登录contentfragment
 ************************************************************/
public class ScanContentFragment extends LoginBaseContentFragment implements ILoginPollingListener {

    private static final String TAG = "account-ScanContentFragment";
    //前台返回给后台的标识ID
    private String mQrQueryCode = "";
    private String mServerCode;
    private String mAppKey;
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mPackageVersionType;

    //是否已停止轮询
    private boolean hasStop;
    //当前二维码是否已显示且未失效
    private boolean mQrReady;

    private Button mRefresh;
    //二维码刷新图片
    private RelativeLayout mRefreshQr;
    //二维码图片
    private ImageView mQrCodeImg;
    //二维码刷新文本
    private TextView mRefreshContent;
    //登录tip布局
    private LinearLayout mLoginTipLayout;
    //登陆成功提示
    private TextView mLoginSuccessTip;
    //扫描成功提示
    private TextView mScanSuccessTip;
    //登录轮询管理类
    private LoginPollManager mPollManager;
    /**
     * Cancelled and cleared in onDestroyView when it has been set.
     */
    private CountDownTimer mPollingThirdTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_phone_scan;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host that this pane's data is ready each time the fragment resumes.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }

    @Override
    protected void initBundle() {
        // A missing key leaves its field null, and null or empty package values are later left out
        // of the request params.
        if (mBundle != null) {
            mServerCode = mBundle.getString("serverCode");
            mAppKey = mBundle.getString("AppKey");
            mResourceId = mBundle.getString("resourceId");
            mResourceType = mBundle.getString("resourceType");
            mProductCode = mBundle.getString("productCode");
            mVipCode = mBundle.getString("vipCode");
            mPackageVersionType = mBundle.getString("packageVersionType");
            LogUtil.d(TAG, "serverCode is ", mServerCode, " mResourceId is ", mResourceId, " mResourceType is ", mResourceType
                , " mProductCode is ", mProductCode, " mVipCode is ", mVipCode, " mPackageVersionType is ", mPackageVersionType);
        }
    }

    @Override
    protected void initData() {
        // mContext is set in onAttach; without it neither the QR request nor the tip text can be
        // built.
        if (mContext == null) {
            return;
        }
        initScanLoginQrBitmap();
        // mScanSuccessTip is already bound, because initWidget runs in onCreateView before
        // onActivityCreated calls this.
        mScanSuccessTip.setText(mContext.getResources().getString(R.string.account_login_scan_tip));
    }

    @Override
    protected void initBtnHover() {
        // Hover binding needs a context; mJuPointControlHoverListener is null here when point
        // control is unsupported.
        if (getContext() != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mRefresh, false, mJuPointControlHoverListener);
        }
    }

    @Override
    protected void initWidget() {
        mRefresh = mRoot.findViewById(R.id.select_bn_refresh_qr);
        mRefreshContent = mRoot.findViewById(R.id.select_refresh_qr_content);
        mQrCodeImg = mRoot.findViewById(R.id.select_qr_code_img);
        mRefreshQr = mRoot.findViewById(R.id.select_refresh_qr);
        mLoginTipLayout = mRoot.findViewById(R.id.select_login_tip_layout);
        mLoginSuccessTip = mRoot.findViewById(R.id.select_login_success_tip);
        mScanSuccessTip = mRoot.findViewById(R.id.select_scan_bottom_tip);

        // The refresh overlay starts hidden and is shown in onMaxPollTimes once the code expires.
        mRefreshQr.setVisibility(View.INVISIBLE);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshQr();
            }
        });
        mRefresh.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Scales the button to 1.06 while it has focus and back to 1.0 when focus leaves.
                AccountUiHelp.scaleView(v, hasFocus, 1.06F, 1.0F);

            }
        });
    }

    /**
     * Copies only the non-empty package fields, so absent bundle values add no keys; a null map is
     * ignored.
     */
    private void buildPackageParams(HashMap<String, String> params) {
        if (params != null) {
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
    }

    /**
     * 初始化扫码登录二维码位图
     */
    private void initScanLoginQrBitmap() {
        if (mContext == null) {
            return;
        }

        // A fresh code on each call means a refreshed QR is never confused with an earlier one;
        // the 36-character UUID string becomes 32 hex characters.
        mQrQueryCode = UUID.randomUUID().toString().replace("-", "");
        // The code stays marked not ready until its bitmap is shown, so onStart will not restart
        // polling while it is still loading.
        mQrReady = false;
        // Replaces any earlier poll manager with one bound to the new code.
        mPollManager = new LoginPollManager(mContext, this, mQrQueryCode);

        HashMap<String, String> params = new HashMap<>();
        // 指定的appKey使用固定的serverCode
        if ("1185127599".equals(mAppKey)) {
            mServerCode = "9135";
        }

        if (!TextUtils.isEmpty(mServerCode)) {
            params.put("serverCode", mServerCode);
        }

        // guid and qua are added only when the account manager has these init params.
        TencentInitInfo tencentParams = AccountInfoManager.getInstance().getTencentParams();
        if (tencentParams != null) {
            params.put("guid", tencentParams.tencentGuid);
            params.put("qua", tencentParams.tencentQua);
        }
        String token = AccountInfoManager.getInstance().getToken();
        // token and sourceAppKey are put even when null, unlike the optional keys above.
        params.put("token", token);
        params.put("sourceAppKey", mAppKey);
        params.put("platform", "3");
        buildPackageParams(params);
        // Common params are added last, so any key they share with the entries above replaces
        // those values.
        params.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        // The loading view is hidden again in initQrData, whether the request succeeds or fails.
        showLoadingView(true);
        AccountInfoManager.getInstance().getScanQrUrl(params, mQrQueryCode, new ICallback<ShortUrlInfo>() {

            @Override
            public void onSuccess(ShortUrlInfo data) {
                Bitmap bitmapQr = null;
                // A null result is handled like a failure: a null bitmap leads to the failed icon.
                if (data == null) {
                    updateQrData(bitmapQr);
                    return;
                }

                LogUtil.i(TAG, "getQQAuthQrBitmap--", data.data);

                long expiredSeconds = data.expiredSeconds;
                // Only lifetimes above 300 seconds are passed on. For example, 600 is applied,
                // while 120 is ignored.
                if (mPollManager != null && expiredSeconds > 300L) {
                    mPollManager.setQrExpiredTimes(expiredSeconds);
                }
                // Encodes the short URL into a square bitmap whose side is the dimen_504 resource
                // in pixels.
                bitmapQr = QrUtils.createQRCodeWithPadding(
                        data.data,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_504),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_504),
                        1, false);
                updateQrData(bitmapQr);
            }

            @Override
            public void onFailure(int errCode, String errInfo) {
                updateQrData(null);
            }
        });
    }

    private void updateQrData(final Bitmap bitmap) {
        // The callback may arrive off the main thread, so the bitmap is posted through mHandler.
        // Posts still pending at onDestroyView are removed, and the update is skipped if no
        // context was ever set.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mContext) {
                    return;
                }
                initQrData(bitmap);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The timer and polling are stopped before the handler is cleared, so no poll callback or
        // posted QR update runs against a destroyed view.
        if (mPollingThirdTimer != null) {
            mPollingThirdTimer.cancel();
            mPollingThirdTimer = null;
        }
        stopPoll();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 初始化QR二维码位图
     *
     * @param bitmap 位图
     */
    private void initQrData(Bitmap bitmap) {
        // The loading view is hidden first, even when the activity turns out to be finishing.
        showLoadingView(false);

        if (getActivity() != null && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            LogUtil.i(TAG, "initQrData--activity is finishing");
            return;
        }

        if (null != bitmap) {
            mQrCodeImg.setImageBitmap(bitmap);
            // mQrReady lets onStart resume polling for this code; startPoll may still refuse if
            // the fragment is stopped or detached.
            mQrReady = true;

            startPoll();
        } else {
            mQrCodeImg.setImageResource(R.drawable.account_icon_qr_failed);
        }
    }

    private void refreshQr() {
        // Hides the expiry overlay and resets the tips before requesting a new code, which repeats
        // the loading and polling sequence.
        mRefreshQr.setVisibility(View.INVISIBLE);
        initLoginTip();
        initScanLoginQrBitmap();
    }

    /**
     * 初始化登录成功tip数据
     */
    private void initLoginTip() {
        mLoginTipLayout.setVisibility(View.INVISIBLE);
        mScanSuccessTip.setVisibility(View.VISIBLE);
    }

    /**
     * 显示登录成功提示
     */
    private void showLoginSuccessTip() {
        mLoginTipLayout.setVisibility(View.VISIBLE);
        mScanSuccessTip.setVisibility(View.INVISIBLE);
        if (getContext() != null) {
            mLoginSuccessTip.setText(getContext().getResources().getString(R.string.account_ui_login_success));
        }
    }

    @Override
    public void onBindStart() {

    }

    @Override
    public void onScanSuccess() {

    }

    @Override
    public void onMaxBindTimes() {

    }

    @Override
    public void onLoginFinish(SignonInfo signonInfo) {
        // Swaps the scan hint for the success layout before the login-complete broadcast is sent.
        showLoginSuccessTip();

        // 通过本地广播通知登录完成
        AccountTools.sendLocalReceiver(mContext, -1);
    }

    @Override
    public void onMaxPollTimes() {
        // Clearing mQrReady stops onStart from resuming polling for the expired code.
        mQrReady = false;
        mRefreshQr.setVisibility(View.VISIBLE);
        if (mRefreshContent != null) {
            mRefreshContent.setText("二维码已失效");
        }
        if (mRefresh != null) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        stopPoll();
        initLoginTip();
        // Focus moves to the refresh button and the host is told, so a D-pad user can refresh with
        // one press.
        mRefresh.requestFocus();
        mRefresh.requestFocusFromTouch();
        getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling resumes only after onStop paused it, and only for a shown, unexpired code. On
        // the first start the QR load starts polling itself.
        if (hasStop) {
            hasStop = false;
            if (mQrReady) {
                startPoll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set before polling stops, so a startPoll triggered by a late QR load is refused until
        // onStart clears the flag.
        hasStop = true;
        stopPoll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopPoll can be called more than once; it only forwards to the manager when one exists.
        stopPoll();
    }

    /**
     * 启动轮询
     */
    private void startPoll() {
        // Skips polling for a fragment that was removed while the QR request was in flight.
        if (!isAdded()) {
            LogUtil.w(TAG, "startPoll, do nothing, not added.");
            return;
        }

        // While stopped, polling waits for onStart, which restarts it only if mQrReady is set.
        if (hasStop) {
            LogUtil.w(TAG, "startPoll, do nothing, hasStop.");
            return;
        }

        if (null != mPollManager) {
            mPollManager.startPoll();
        }
    }

    /**
     * 终止轮询
     */
    private void stopPoll() {
        // Nothing to stop before the first QR request has created a manager.
        if (null != mPollManager) {
            mPollManager.stopPoll();
        }
    }

    @Override
    protected IHistoryLoginContract.IPresenter createPresenter(Context context) {
        return null;
    }

}
