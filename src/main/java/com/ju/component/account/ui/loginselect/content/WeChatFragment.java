/*
 * Shows a login QR code on screen and polls until that code is scanned or expires. initData calls
 * initScanLoginQrBitmap, which makes a fresh query code, creates a LoginPollManager tied to it,
 * and requests the QR URL. The request parameters come from the Bundle, the account manager and
 * the device. The response becomes a bitmap that is posted through mHandler to initQrData, and
 * only a non-null bitmap starts polling. The poll manager reports back through the
 * ILoginPollingListener callbacks. The hasStop and mQrValid flags decide whether onStart resumes
 * polling after onStop paused it.
 */
package com.ju.component.account.ui.loginselect.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.ILoginPollingListener;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.entity.TencentInitInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.WeChatQrBean;
import com.ju.component.account.netparam.WeChatQrParam;
import com.ju.component.account.netresponse.WeChatQrResp;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.loginselect.content.history.IHistoryLoginContract;
import com.ju.component.account.utils.LoginPollManager;
import com.ju.component.account.utils.SDKUtils;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.UUID;

/**
 * 微信登录界面
 */
public class WeChatFragment extends LoginBaseContentFragment implements ILoginPollingListener {
    private static final String TAG = "account-WeChatFragment";

    /**
     * Replaced by a new instance on every QR request and bound to that request's mQrQueryCode. It
     * is null until the first initScanLoginQrBitmap, which is why every use checks for null.
     */
    private LoginPollManager mPollManager;

    private ImageView mQrCodeImg;// 二维码图片显示区域
    private LinearLayout mLoginTipLayout;// 扫码登录成功提示语
    private TextView mLoginSuccessTip;// 扫码登录成功提示语
    private RelativeLayout mRefreshQr;// 二维码刷新区域
    private Button mRefresh;// 刷新按钮
    private TextView mRefreshContent;// 刷新提示
    private TextView mScanSuccessTip;// 底部扫码提示

    private CountDownTimer mPollingThirdTimer;// 轮询定时器
    /**
     * Set in onStop and cleared by the next onStart. While it is true, startPoll does nothing, so
     * a QR code that arrives while the fragment is stopped only starts polling after onStart.
     */
    private boolean hasStop = false;
    /**
     * True from the moment a bitmap is shown until onMaxPollTimes, or until a failed load sets it
     * false. onStart reads it to decide whether polling should resume.
     */
    private boolean mQrValid = false;// 当前二维码可轮询

    // 请求二维码URL参数
    private String mServerCode;
    private String mAppKey;
    private String mResourceId;
    private String mResourceType;
    private String mProductCode;
    private String mVipCode;
    private String mPackageVersionType;
    /**
     * 32 hex characters taken from a UUID with its dashes removed. It is sent as qrQueryCode and
     * also given to the poll manager, so the request and the polling refer to the same code.
     */
    private String mQrQueryCode = ""; // 唯一码

    private final WeChatQrBean mWeChatQrBean = new WeChatQrBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A setup exception is only logged, so the fragment still builds its view.
            mWeChatQrBean.onCreate(getContext());
        } catch (Exception e) {
            LogUtil.e(TAG, "mWeChatQrBean onCreate, e:", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_wechat;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Tells the host on every resume that this page's content is ready.
        this.getMainFragmentAdapter().getFragmentHost().notifyDataReady(this.getMainFragmentAdapter());
    }

    @Override
    protected void initBtnHover() {
        if (getContext() != null) {
            JuHoverHelper.bindHoverEventOnView(getContext(), mRefresh, false, mJuPointControlHoverListener);
        }
    }

    @Override
    protected void initBundle() {
        // Without a Bundle every request field stays null, so buildPackageParams adds nothing.
        if (mBundle == null) {
            return;
        }
        mServerCode = mBundle.getString("serverCode");
        mAppKey = mBundle.getString("AppKey");
        mResourceId = mBundle.getString("resourceId");
        mResourceType = mBundle.getString("resourceType");
        mProductCode = mBundle.getString("productCode");
        mVipCode = mBundle.getString("vipCode");
        mPackageVersionType = mBundle.getString("packageVersionType");
        LogUtil.d(TAG, "serverCode is ", mServerCode,
                " mResourceId is ", mResourceId, " mResourceType is ", mResourceType,
                " mProductCode is ", mProductCode, " mVipCode is ", mVipCode,
                " mPackageVersionType is ", mPackageVersionType);
    }


    @Override
    protected void initData() {
        // With no context, no QR code is requested and the bottom tip keeps its layout text.
        if(mContext == null)
            return;
        initScanLoginQrBitmap();
        mScanSuccessTip.setText(mContext.getResources().getString(R.string.account_login_wechat_tip));
    }

    @Override
    public void onBindStart() {
    }

    @Override
    public void onMaxBindTimes() {

    }

    @Override
    public void onScanSuccess() {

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

        // The refresh area stays hidden until onMaxPollTimes shows it.
        mRefreshQr.setVisibility(View.INVISIBLE);

        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 刷新二维码重新获取二维码信息
                refreshQr();
            }
        });

        mRefresh.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused button grows to 1.06 times its size and returns to 1.0 when focus
                // leaves.
                AccountUiHelp.scaleView(v, hasFocus,1.06f, 1.0f);
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mRefresh);
    }

    private void initScanLoginQrBitmap() {
        if(mContext == null)
            return;
        // A 36-character UUID loses its four dashes and becomes a 32-character code. A new code is
        // made on every refresh.
        mQrQueryCode = UUID.randomUUID().toString().replace("-", "");// 唯一码
        // A new manager is created for each code, so callbacks after a refresh belong to the new
        // code.
        mPollManager = new LoginPollManager(mContext,this, mQrQueryCode);// 轮询
        requestQrCode();

    }

    private void buildPackageParams(HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        // Only non-empty values are put, so a missing Bundle entry is left out rather than sent as
        // an empty parameter.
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

    private void requestQrCode() {
        HashMap<String, String> qrParams = new HashMap<String, String>();

        // 特定AppKey使用固定的serverCode
        if ("1185127599".equals(mAppKey)) {
            mServerCode = "9135";
        }
        if (!TextUtils.isEmpty(mServerCode)) {
            qrParams.put("serverCode", mServerCode);
        }

        TencentInitInfo tencentInfo = AccountInfoManager.getInstance().getTencentParams();
        // guid and qua are sent only when the account manager returns these params.
        if (tencentInfo != null) {
            qrParams.put("guid", tencentInfo.tencentGuid);
            qrParams.put("qua", tencentInfo.tencentQua);
        }
        qrParams.put("token", AccountInfoManager.getInstance().getToken());
        qrParams.put("sourceAppKey", mAppKey);
        // The common params are added after token and sourceAppKey, so a same-named common key
        // replaces those two. qrQueryCode and type are put afterwards, so they always win over the
        // common params.
        qrParams.putAll(HttpCommonParam.getCommonParamsV2(mContext));
        qrParams.put("qrQueryCode", mQrQueryCode);
        qrParams.put("type", "11");
        // 产品包参数
        buildPackageParams(qrParams);

        String mac = SDKUtils.getMacAddress(mContext);
        // If encryption returns a non-empty value, the encrypted MAC is sent together with
        // encryptedMac=1. Otherwise the plain MAC is sent without that flag.
        String encryMac = EncryptionManager.getEncryption().fc(mac);
        if (!TextUtils.isEmpty(encryMac)) {
            qrParams.put("encryptedMac", "1");
            qrParams.put("mac", encryMac);
        } else {
            qrParams.put("mac", mac);
        }
        // Each request gets its own sessionId, unrelated to qrQueryCode.
        qrParams.put("sessionId", UUID.randomUUID().toString().replace("-",""));

        WeChatQrParam param = new WeChatQrParam();
        param.setQrParams(qrParams);

        // The loading view is hidden again in initQrData, which runs on both the success path and
        // the failure path.
        showLoadingView(true);
        mWeChatQrBean.request2(param, new AbsRequestBean.ICallback<WeChatQrResp>() {
            @Override
            public void onSuccess(WeChatQrResp qrResp) {
                LogUtil.d(TAG, "getWeChatQrUrl, onSuccess, resp:", qrResp);

                // A null response, null data or empty URL is handled like a failure: the failed
                // icon is shown and polling does not start.
                if(qrResp == null|| qrResp.data ==null || TextUtils.isEmpty(qrResp.data.qrCodeUrl)) {
                    LogUtil.w(TAG, "getWeChatQrUrl, invalid resp:", qrResp);
                    updateQrData(null);
                    return;
                }

                long expire = qrResp.data.expire;
                // Only values above 300 are passed on. For example, 600 replaces the manager's
                // expiry, while 120 is ignored and the manager keeps its own setting.
                if (mPollManager != null && expire > 300L) {
                    mPollManager.setQrExpiredTimes(expire);
                }

                // The URL is encoded into a square bitmap whose width and height are both the
                // dimen_504 pixel offset.
                Bitmap bmp = QrUtils.createQRCodeWithPadding(qrResp.data.qrCodeUrl, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_504),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_504), 1, false);
                updateQrData(bmp);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace error, Exception e) {
                LogUtil.d(TAG, "getWeChatQrUrl, onFailure, e:", e);
                updateQrData(null);
            }
        });
    }

    private void updateQrData(final Bitmap bmp) {
        // View work is posted to mHandler rather than done inside the callback. onDestroyView
        // removes any posts still pending.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mContext == null)
                    return;
                initQrData(bmp);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mPollingThirdTimer != null) {
            mPollingThirdTimer.cancel();
            mPollingThirdTimer = null;
        }
        stopPoll();
        // Drops pending initQrData posts so they never reach views that have been torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initQrData(Bitmap bmp) {
        showLoadingView(false);
        // The loading view is hidden before this check, so it also goes away when the activity is
        // closing.
        if (getActivity() != null && (getActivity().isFinishing()
                || getActivity().isDestroyed())) {
            LogUtil.i(TAG, "initQrData--activity is finishing");
            return;
        }
        // Validity follows whether a bitmap was produced, which decides whether onStart may
        // restart polling.
        mQrValid = bmp != null;
        if (bmp != null) {
            mQrCodeImg.setImageBitmap(bmp);
            startPoll(); // 二维码加载成功才发起轮询请求
        } else {
            mQrCodeImg.setImageResource(R.drawable.account_icon_qr_failed);
        }
    }

    private void refreshQr() {
        // Hides the refresh area, restores the scan tip, then starts over with a new code, a new
        // manager and a new request.
        mRefreshQr.setVisibility(View.INVISIBLE);
        initLoginTip();
        initScanLoginQrBitmap();
    }

    private void initLoginTip() {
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

    @Override
    public void onLoginFinish(SignonInfo signonInfo) {
        // 显示登录成功提示，并通过本地广播通知登录完成
        showLoginSuccessTip();

        // Sends the local notification with the value -1 after the success tip is shown.
        AccountTools.sendLocalReceiver(mContext, -1);
    }

    @Override
    public void onMaxPollTimes() {
        mRefreshQr.setVisibility(View.VISIBLE);
        if(mRefreshContent != null) {
            mRefreshContent.setText("二维码已失效");
        }
        if(mRefresh != null) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        // Marking the code invalid stops onStart from resuming polling for an expired code.
        mQrValid = false;
        stopPoll();
        initLoginTip();
        // 二维码失效自动获取焦点
        mRefresh.requestFocus();
        mRefresh.requestFocusFromTouch();
        this.getMainFragmentAdapter().getFragmentHost().notifyRequestFocused();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acts only after a real onStop, so the first onStart does not start a second poll beside
        // the one started by initQrData.
        if (hasStop) {
            hasStop = false;
            if (mQrValid) {
                startPoll();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hasStop = true;
        stopPoll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPoll();
    }

    private void startPoll() {
        // Polling starts only while the fragment is attached and not stopped. A skipped start is
        // picked up later by onStart if mQrValid is still true.
        if (!isAdded()) {
            LogUtil.w(TAG, "startPoll, do nothing, not added.");
            return;
        }
        if (hasStop) {
            LogUtil.w(TAG, "startPoll, do nothing, hasStop.");
            return;
        }

        if (mPollManager != null) {
            mPollManager.startPoll();
        }
    }

    private void stopPoll() {
        if (mPollManager != null) {
            mPollManager.stopPoll();
        }
    }

    @Override
    protected IHistoryLoginContract.IPresenter createPresenter(Context context) {
        return null;
    }
}
