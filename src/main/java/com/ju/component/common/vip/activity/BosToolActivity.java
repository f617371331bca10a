/*
 * Hosts an H5 page in a WebView created in code and links that page to native login, key handling
 * and reporting. initWidget builds the view and shows the spinner. initData either opens login
 * when the tile demands it, or builds the page URL from tile and intent data plus device and
 * account parameters and loads it. WebView status callbacks drive the spinner and the network
 * error view; the first finished load also triggers a one-time page-show report and starts SSO
 * polling with a login listener. Login changes push the rebuilt parameter map into the page
 * through accountInfoChange, and onCustomDestroy removes the listener, polling, pending handler
 * tasks and the WebView.
 */
package com.ju.component.common.vip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.LoginPollManager;
import com.ju.component.common.vip.base.activity.MyBaseActivity;
import com.ju.component.common.vip.javascript.JavaScriptUtils;
import com.ju.component.common.vip.util.UIHelp;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.component.common.vip.view.MyWebView;
import com.ju.device.ability.DeviceAbility;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.AcBugExGetTokenStatusLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.network.NetworkFailedView;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WebView status listener, the JavaScript bridge callback listener and the page-show
 * report source, so initWebView hands this same instance to both MyWebView and JavaScriptUtils.
 */
public class BosToolActivity extends MyBaseActivity implements MyWebView.WebViewStatusListener,
        JavaScriptUtils.OnCallbackListener, IPageShow<PageShowLogInfo> {
    public static final String TAG = "BosToolActivityTAG";
    /**
     * Run in the page instead of the normal back handling while the page has set mKeyCode to "1";
     * see dispatchKeyEvent.
     */
    private static final String JS_BACK_METHOD = "window.jsAPI4Native.backKeyDown()";
    /**
     * This and the resume script run from onPause and onResume only once MyWebView reports the
     * page finished.
     */
    private static final String JS_ACTIVITY_ONPAUSE_METHOD = "window.jsAPI4Native.activity.onPause()";
    private static final String JS_ACTIVITY_ONRESUME_METHOD = "window.jsAPI4Native.activity.onResume()";

    private LoginPollManager mLoginPollManager;
    /**
     * Set by onReceivedError and cleared in onPageStarted; after a retry, onPageFinished reads it
     * to decide whether the WebView goes back into the container.
     */
    private boolean mIsErrorReceived;
    private UnifiedLoadingView mLoadingView;
    private MyWebView mWebView;
    private FrameLayout mWebViewContainer;
    private NetworkFailedView mNetworkFailed;

    /**
     * True from a retry click in the error view until the next onPageFinished; the error view had
     * removed the WebView from the container, so this flag tells onPageFinished to add it back.
     */
    private boolean mIsRefreshing;
    /**
     * Makes listener registration and SSO polling happen once per activity; onCustomDestroy
     * unregisters the listener only when this is true.
     */
    private boolean sPollingStart = false;
    /**
     * Value last passed through interceptBackPressed; "1" sends back-key downs to the page, and
     * any other value, or none, leaves normal back handling.
     */
    private String mKeyCode;
    /**
     * Random UUID made on each initData run and sent as the sid URL parameter.
     */
    private String mSid;

    private TileShowBean mTileShowBean;
    /**
     * Comes from the tile, else the h5url extra, and is then extended with getParamMap's
     * parameters; the retry button reloads this extended URL.
     */
    private String mH5Url;
    //页面类型
    private String mCurPageType;
    /**
     * Limits report_200002 to the first onPageFinished after initData.
     */
    private boolean mHasReport = false;
    /**
     * Serialized tile log info when present, else the payEntryParams extra, which can make it
     * null; it is sent in the URL, inside getCommonParams and through getPayEntryParams.
     */
    private String mPayEntryParams = "";
    /**
     * When non-empty, replaces this app's package name as srcPackageName in getParamMap.
     */
    private String mResourcePackageName;

    // 跳过SSO轮询
    private boolean sNoPollingSso;

    /**
     * Built in report_200002 and returned by getPageShowLogInfo; stays null until a page finishes
     * with a tile present.
     */
    private PageShowLogInfo mPageShowLogInfo;

    @Override
    protected int getContentView() {
        return R.layout.common_imp_bos_tool_web;
    }

    @Override
    protected void initWidget() {
        // Main-looper handler; it also serves as the login listener's callback handler and runs
        // the delayed finish in finishH5Page.
        mHandler = new Handler(Looper.getMainLooper());
        mWebViewContainer = (FrameLayout) findViewById(R.id.luck_draw_web);
        // Built with the application context and added in code, so showErrorDialog can take it out
        // of the container and onPageFinished can put it back.
        mWebView = new MyWebView(getApplicationContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.setFocusable(true);
        mWebViewContainer.addView(mWebView);
        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mLoadingView = findViewById(R.id.loading_progress);
        // The spinner starts visible; onPageFinished or onReceivedError on this WebView hides it.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reset because onActivityResult can run initData again after a request-code-100 result.
        mHasReport = false;
        mTileShowBean = getTileShowBean();
        LogUtil.i(TAG, "initData dataTile=", mTileShowBean);
        // When login is required, nothing below runs: no URL is loaded, and on a first run
        // mLoginPollManager stays null.
        if (checkIsNeedLogin(mTileShowBean)) {
            UIHelp.showLogin(this, false);
            return;
        }

        mSid = UUID.randomUUID().toString();
        initWebView();
        Intent intent = getIntent();
        mResourcePackageName = intent.getStringExtra("resourcePackageName");
        sNoPollingSso = intent.getBooleanExtra("NOT_POLLING_SSO", false);

        // The page type falls back to 8027 when the tile is missing or its type code is empty; the
        // tile's log info, if any, fills mPayEntryParams here.
        if (mTileShowBean != null) {
            mCurPageType = (!TextUtils.isEmpty(mTileShowBean.getTypeCode())) ? mTileShowBean.getTypeCode() :
                    "8027";
            mH5Url = mTileShowBean.getH5Url();
            parseCommonParams(mTileShowBean);
        } else {
            mCurPageType = "8027";
        }

        // Intent extras are read only as fallbacks for values the tile did not supply.
        if (TextUtils.isEmpty(mH5Url)) {
            mH5Url = intent.getStringExtra("h5url");
        }
        if (TextUtils.isEmpty(mPayEntryParams)) {
            LogUtil.i(TAG, "initData getPayEntryParams from intent");
            mPayEntryParams = intent.getStringExtra("payEntryParams");
        }

        LogUtil.i(TAG, "initData h5Url=", mH5Url, ", mPayEntryParams=", mPayEntryParams);
        // The preload config is keyed by the URL path, taken before query parameters are appended;
        // a URL with path /a/b and a query passes just /a/b.
        if (!TextUtils.isEmpty(mH5Url)) {
            Uri uri = Uri.parse(mH5Url);
            String path = uri.getPath();
            mWebView.initPreloadConfig(path);
        }

        // A second UUID with its dashes removed goes to LoginPollManager; it is separate from
        // mSid.
        String replace = UUID.randomUUID().toString().replace("-", "");
        mH5Url = VodHttpClient.appendParams(mH5Url, getParamMap());
        LogUtil.i(TAG, "initData h5Url=", mH5Url);
        mWebView.loadUrl(mH5Url);

        // Polling itself starts only in onPageFinished, after the first load.
        mLoginPollManager = new LoginPollManager(this, replace);
        mLoginPollManager.setPollCallBack(callback);
    }

    /**
     * Tile log info wins over the payEntryParams extra, because initData reads the extra only when
     * this left the value empty.
     */
    private void parseCommonParams(TileShowBean tileShowBean) {
        if (tileShowBean.getLogInfo() != null) {
            mPayEntryParams = JsonUtil.serialize(tileShowBean.getLogInfo());
        }
    }

    /**
     * Returns true only for a tile with customer status 2 while isHiLoginStatus is false; a null
     * tile or any other status never forces login.
     */
    private boolean checkIsNeedLogin(TileShowBean tileShowBean) {
        if (tileShowBean != null && tileShowBean.getCustomerStatus() == 2) {
            //强制登陆
            if (!VodLoginUtils.isHiLoginStatus()) {
                LogUtil.d(TAG, "checkIsNeedLogin need go to login");
                return true;
            } else {
                return false;
            }
        } else {
            LogUtil.d(TAG, "checkIsNeedLogin tile == null or status == 2");
            return false;
        }

    }

    /**
     * Builds the parameters used both in the page URL and in accountInfoChange, and returns an
     * empty map when the application context is unset. A non-empty user center UUID is sent
     * instead of the device identifiers; otherwise bccode and serialno are each added only when
     * non-empty. The MAC goes out as fc's result, flagged with encryptedMac=1, when that result is
     * non-empty, and as the raw address otherwise.
     */
    private Map<String, String> getParamMap() {
        if (JuApplication.sContext == null) {
            return new HashMap<>();
        }
        Map<String, String> params = HttpCommonParam.getCommonParamsV2(JuApplication.sContext);
        String panUuid = VodHttpClient.getUserCenterUuid();
        String bcCode = DeviceConfig.getBcCode(JuApplication.sContext);
        String serialNo = DeviceConfig.getSerialTVNo(JuApplication.sContext);
        String mac = DeviceAbility.INFO.getMacAddress(JuApplication.sContext);
        String encryptedMac = EncryptionManager.getEncryption().fc(mac);
        // 加密成功时传加密后的mac
        if (!TextUtils.isEmpty(encryptedMac)) {
            params.put("encryptedMac", "1");
            mac = encryptedMac;
        }
        params.put("mac", mac);
        params.put("sid", mSid);
        if (!TextUtils.isEmpty(mPayEntryParams)) {
            params.put("payEntryParams", mPayEntryParams);
        }

        if (!TextUtils.isEmpty(panUuid)) {
            params.put("uuid", String.valueOf(panUuid));
        } else {
            if (!TextUtils.isEmpty(bcCode)) {
                params.put("bccode", String.valueOf(bcCode));
            }
            if (!TextUtils.isEmpty(serialNo)) {
                params.put("serialno", serialNo);
            }
        }
        String packageName = getPackageName();
        boolean emptyResourcePackageName = TextUtils.isEmpty(mResourcePackageName);
        // Falls back to this app's own package when no resourcePackageName extra was given.
        params.put("srcPackageName", emptyResourcePackageName ? packageName : mResourcePackageName);
        params.put("sourceType", "8027");
        //风格参数
        params.put("juTheme", "_style_leica");
        return params;
    }

    /**
     * Back first walks WebView history, and the default activity handling runs only when no
     * history is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null) {
            if (mWebView.canGoBack()) {
                LogUtil.i(TAG, "mWebView.goBack()");
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs before onKeyDown. Repeated confirm-key downs are consumed so that holding the key does
     * not act again. While mKeyCode is "1", each back-key down runs the page's backKeyDown and is
     * consumed, so onKeyDown never sees it; the matching key-up still reaches super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        LogUtil.i(TAG, "dispatchKeyEvent: ", event.getRepeatCount());
        if (CommonUtil.isConfirmKey(event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() > 0) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && !TextUtils.isEmpty(mKeyCode) && mKeyCode.equals("1")) { //mKeyCode 1（拦截返回事件） 0（正常返回）
            LogUtil.i(TAG, "dispatchKeyEvent==", mKeyCode, "--" +
                    "JS_BACK_METHOD==", JS_BACK_METHOD);
            if (mWebView != null) {
                mWebView.callJs(JS_BACK_METHOD);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Makes this activity the status listener and exposes a JavaScriptUtils object, built with
     * this activity as its callback listener, to page scripts under the name JavaScriptUtils.
     */
    private void initWebView() {
        mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mWebView.setWebViewStatusListener(this);
        JavaScriptUtils javascript = new JavaScriptUtils(this, this);
        mWebView.addJavascriptInterface(javascript, "JavaScriptUtils");
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        // Caps the app cache at 20 MB (1024 * 1024 * 20 bytes).
        webSetting.setAppCacheMaxSize(1024 * 1024 * 20);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters the login listener only if it was registered, stops polling, drops pending
     * handler tasks such as the delayed finish, then releases and nulls the WebView, which the
     * null checks in later callbacks rely on.
     */
    @Override
    public void onCustomDestroy() {
        if (sPollingStart) {
            try {
                //取消注册监听
                AccountManager.getInstance().unregister(mLoginStatusChangeListener);
            } catch (Exception e) {
                LogUtil.e(TAG, "exception: ", e);
            }
        }
        if (mLoginPollManager != null) {
            mLoginPollManager.stopPoll();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mWebView != null) {
            mWebView.release();
            mWebView = null;
        }
        super.onCustomDestroy();
    }

    @Override
    public void dismissLoading() {
        // Hides the spinner through runOnUiThread, because views may only be changed on the UI
        // thread.
        runOnUiThread(this::dismissProgressAndBack);
    }

    /**
     * Only hides the spinner; it does not navigate back.
     */
    private void dismissProgressAndBack() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
            LogUtil.i(TAG, "dismissProgress ");
        }
    }

    @Override
    public void setSid(String sid) {
        RightsManager.getInstance().getCommonRight().setPollingSid(sid);
    }

    /**
     * Receives the SSO poll result. Both outcomes log a token-status exception entry to both
     * reporters. On success, if the user is now logged in, the page also gets the rebuilt
     * parameter map through accountInfoChange.
     */
    private final ICallback callback = new ICallback() {
        @Override
        public void onProgress(Object o, IRequest iRequest) {

        }

        @Override
        public void onSuccess(Object o, IRequest iRequest) {
            LogReporter.getInstance().report(new AcBugExGetTokenStatusLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage("require sso success")
                    .operationname("supperApp")
                    .productcode("8")
                    .build());
            SystemReportManager.getInstance(BosToolActivity.this).reportExceptionLogInfo(
                    "080",
                    "002",
                    "supperApp",
                    "require sso success",
                    null
            );
            if (VodLoginUtils.isHiLoginStatus()) {
                // The map is serialized to JSON and inserted into the script as the literal
                // argument of accountInfoChange.
                String params = JsonUtil.serialize(getParamMap());
                LogUtil.i(TAG, "accountInfoChange" + params);
                if (mWebView != null) {
                    mWebView.callJs("window.jsAPI4Native.accountInfoChange(" + params + ")");
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, IRequest iRequest) {
            LogReporter.getInstance().report(new AcBugExGetTokenStatusLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .exceptionmessage("require sso failed")
                    .operationname("supperApp")
                    .productcode("8")
                    .build());
            SystemReportManager.getInstance(BosToolActivity.this).reportExceptionLogInfo(
                    "080",
                    "002",
                    "supperApp",
                    "require sso failed",
                    null
            );
        }
    };

    /**
     * Each navigation in the main WebView is loaded again through it with the spinner shown, and
     * returning true stops the WebView's own handling; other views get false and load on their
     * own.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view == mWebView) {
            LogUtil.d(TAG, "shouldOverrideUrlLoading : url" + url);
            mWebView.loadUrl(url);
            mLoadingView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (view == mWebView) {
            mLoadingView.setVisibility(View.VISIBLE);
            LogUtil.i(TAG, "onPageStarted");
            if (mWebView != null) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            // Clearing the flag here makes it describe only the load now in progress.
            mIsErrorReceived = false;
        } else {
            LogUtil.e(TAG, "onPageStarted not current webView");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (view == mWebView) {
            dismissProgressAndBack();
        }

        // After a retry, the WebView goes back into the container only if no error arrived since
        // onPageStarted; otherwise the new error view stays.
        if (mIsRefreshing) {
            mIsRefreshing = false;
            if (!mIsErrorReceived) {//加载无错误，再把webview 添加进来
                mWebViewContainer.addView(mWebView);
            }
        }

        if (!mHasReport) {
            mHasReport = true;
            report_200002();
        }
        // The NOT_POLLING_SSO extra skips both the login listener and polling for the life of the
        // activity.
        if (sNoPollingSso) {
            // 跳过轮询
            return;
        }
        try {
            LogUtil.i(TAG, "onPageFinished sPollingStart：", sPollingStart,
                    ", isLoginStatus=", VodLoginUtils.isLoginStatus());
            // The flag is set before the listener is registered and polling starts, so an
            // exception here is only logged and these steps are not tried again on later loads.
            if (!sPollingStart) {
                sPollingStart = true;
                registerLoginUpdate();
                LogUtil.i(TAG, "onPageFinished pollingSSo start!");
                mLoginPollManager.startPoll();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onPageFinished e=", e.toString());
        }
    }

    /**
     * Does nothing when no tile came with the activity. Show duration is elapsedRealtime minus
     * mCreateTime; for example, 5000 at finish minus 1200 gives 3800. The same event goes to
     * LogReporter as a PageShowLogInfo, which is kept for getPageShowLogInfo, and to
     * LogReportManager; any exception is printed and swallowed.
     */
    private void report_200002() {
        try {
            if (mTileShowBean == null) {
                return;
            }
            Map<String, String> extraCommonInfoMap = new HashMap<>();
            // The extra info always carries type code 8027, even when mCurPageType came from the
            // tile.
            extraCommonInfoMap.put("typeCode", "8027");
            long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
            mPageShowLogInfo = new PageShowLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .component("-1")
                    .curpageid(ReporterV2Utils.format(mCurpageid))
                    .curpagetype(ReporterV2Utils.format(mCurPageType))
                    // 事件结果
                    .eventresult(ReporterV2Utils.format("1"))
                    .extra("-1")
                    .parentid("-1")
                    .parenttype("-1")
                    // 产品编码
                    .productcode("8")
                    // 页面显示时长
                    .showduration(ReporterV2Utils.format(Long.valueOf(showDuration)))
                    .status("-1")
                    .userpkg("-1")
                    .timeticks(LogStringUtils.longToStr(SystemClock.elapsedRealtime()))
                    .vsessionid(ReporterV2Utils.format(getTileShowBean() == null ? "-1" : getTileShowBean().getVsessionId()))
                    .common_params(getCommonParams())
                    .isreturnshow(0)
                    .pageActivity(this, extraCommonInfoMap)
                    .build();
            LogReporter.getInstance().report(mPageShowLogInfo);


            LogReportManager.getInstance().report_200002(
                    Product.SUPERAPP,
                    // 页面类型
                    mCurPageType,
                    // 页面ID
                    mCurpageid,
                    // 显示时长
                    showDuration,
                    // 事件结果
                    "1",
                    "-1",
                    "-1",
                    -1L,
                    getTileShowBean() == null ? "-1" : getTileShowBean().getVsessionId(),
                    "-1",
                    null,
                    getCommonParams(),
                    "-1"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps mPayEntryParams as a payEntryParams key; when the value is null, JSONObject leaves the
     * key out and the result is {}, and null is returned only if building the JSON throws.
     */
    private String getCommonParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payEntryParams", mPayEntryParams);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onNewPicture(WebView webView, Picture picture) {

    }

    @Override
    public void onPageBack(WebView view) {

    }

    // 监听登录状态变化，通知H5更新账号信息
    private final IUserLoginStatusChangeListener mLoginStatusChangeListener =
            new IUserLoginStatusChangeListener() {
                @Override
                public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
                    LogUtil.i(TAG, "customerLoginStatusNotifyChange: type  = ", type);
                    if (type == 1 || type == 2) {
                        LogUtil.d(TAG, "customerLoginStatusNotifyChange: getcustomerInfo");
                        loginUpdate();
                    }
                }

                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }
            };

    /**
     * Called only from onPageFinished, and only once, guarded by sPollingStart.
     */
    private void registerLoginUpdate() {
        AccountManager.getInstance().register(mLoginStatusChangeListener);
    }

    /**
     * Rebuilds the whole parameter map, so the page gets the current uuid or device identifiers,
     * and calls accountInfoChange unless the WebView is gone or the activity is finishing.
     */
    private void loginUpdate() {
        LogUtil.i(TAG, "LoginUpdate change");
        String params = JsonUtil.serialize(getParamMap());
        LogUtil.i(TAG, "accountInfoChange : ", params);
        if (mWebView != null && !isFinishing()) {
            mWebView.callJs("window.jsAPI4Native.accountInfoChange(" + params + ")");
        } else {
            LogUtil.w(TAG, "loginUpdate : accountInfoChange but actvity is finish");
        }
    }

    /**
     * Swaps the WebView out of the container for a new NetworkFailedView, first removing any
     * earlier one so that repeated errors never stack views. The retry button reloads the full
     * URL, removes the error view and sets mIsRefreshing so onPageFinished can restore the
     * WebView. The new view also takes focus.
     */
    private void showErrorDialog() {
        if (!isFinishing()) {
            LogUtil.i(TAG, "showErrorDialog");
            if (mNetworkFailed != null) {
                mWebViewContainer.removeView(mNetworkFailed);
                mNetworkFailed = null;
            }
            mNetworkFailed = new NetworkFailedView(this);
            //重新添加错误页面
            mWebViewContainer.removeView(mWebView);
            mWebViewContainer.addView(mNetworkFailed, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mNetworkFailed.setBottomMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_126));
            mNetworkFailed.setLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mWebView.loadUrl(mH5Url);
                    hideErrorDialog();
                    mIsRefreshing = true;
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
            mNetworkFailed.requestFocus();
        }
    }

    /**
     * Does nothing when no error view is shown or the activity is finishing.
     */
    private void hideErrorDialog() {
        if (!isFinishing() && mNetworkFailed != null) {
            LogUtil.i(TAG, "hideErrorDialog");
            mWebViewContainer.removeView(mNetworkFailed);
            mNetworkFailed = null;
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        // Any reported error brings up the error view, but the spinner is hidden only when the
        // error came from the main WebView.
        mIsErrorReceived = true;
        if (view == mWebView) {
            //错误的时候，也必须消失加载框
            dismissProgressAndBack();
        }

        showErrorDialog();
    }

    @Override
    public void finishH5Page() {
        setSid(null);
        if (mHandler != null) {
            mHandler.postDelayed(this::finish, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void interceptBackPressed(String keyCode) {
        LogUtil.i(TAG, "interceptBackPressed==", keyCode);
        this.mKeyCode = keyCode;
    }

    @Override
    public void onRenderProcessGone(WebView view) {
        if (mWebViewContainer != null && mWebView == view) {
            // 从父类中移除
            mWebViewContainer.removeView(mWebView);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            if (mWebView.isPageFinished()) {
                mWebView.callJs(JS_ACTIVITY_ONRESUME_METHOD);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            if (mWebView.isPageFinished()) {
                mWebView.callJs(JS_ACTIVITY_ONPAUSE_METHOD);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "requestCode=" + requestCode + "--resultCode=" + resultCode);
        if (requestCode == 2) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                loginUpdate();
            }
        } else if (requestCode == 100) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                initData();
            } else {
                finish();
            }
        }
    }

    @Override
    public String getPayEntryParams() {
        return mPayEntryParams;
    }
}
