/*
 * Shows a privacy notice screen in one of two forms, chosen by the launching intent's "extra"
 * string. When it equals THIRD_SHARE_TAG, a scrollable text view shows a fixed list of third-party
 * libraries; otherwise a WebView loads a bundled HTML page with JavaScript turned off. Leaving by
 * back press simply finishes. Any other stop records agreement flag 2 unless it is already 1, then
 * asks the main-thread handler to exit after two seconds. onStart cancels that pending exit, and
 * onDestroy tears down the WebView and handler.
 */
package com.ju.main.shelter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmevik.tv.vod.R;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class InformationCollectTipsActivity extends AgreePrivacyBaseActivity {
    private static final String TAG = "InformationCollectTipsActivity";
    /**
     * The only message code the handler acts on; onStart, handleExitApp and onDestroy all post or
     * remove messages by this value.
     */
    private static final int EXIT_APP_MSG = 1;
    private TextView mTvContent;
    private TextView mTvTitle;
    private ScrollView mSvContent;
    private WebView mWebView;
    private WebSettings mWebSettings;
    /**
     * Set true only in onBackPressed and never reset, so once the user backs out, handleExitApp
     * skips both the flag write and the delayed exit.
     */
    private boolean mIsBack;
    /**
     * Callers put this value under the "extra" intent key to get the plain-text list instead of
     * the WebView page.
     */
    public static final String THIRD_SHARE_TAG = "thirdShare";

    /**
     * Bound to the main looper, so the delayed exitApp call from the base class runs on the UI
     * thread whichever thread posted it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == EXIT_APP_MSG) {
                exitApp();
            }
        }
    };

    /**
     * Fixed notice text of 23 numbered entries separated by blank lines. Each gives a library
     * coordinate, its purpose, how data is processed, what is shared and a link. It is shown only
     * in the third-share branch of onCreate.
     */
    private String content = "为保障NewTv放映厅的功能实现与安全稳定的运行，使您能够使用和享受更多的服务及功能，我们的应用中可能会接入由第三方提供的软件开发包(SDK)或使用其他第三方产品/服务以实现前述服务之目的。第三方SDK在服务过程中可能会收集与您相关的个人信息，其行为受其自有的隐私政策约束，我们建议您在使用相关服务前仔细查看第三方隐私政策(详见下表链接)。\n"
            + "以下为我们与第三方共享个人信息的详情。\n"
            + "1、com.sankuai.waimai.router:router\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：组件路由\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无数据处理\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/meituan/WMRouter\n"
            + "\n"
            + "2、com.sankuai.waimai.router:compiler\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：组件路由\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无数据处理\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/meituan/WMRouter\n"
            + "\n"
            + "3、com.iqiyi.xcrash:xcrash-android-lib\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：组件路由\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无数据处理\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/iqiyi/xCrash\n"
            + "\n"
            + "4、com.github.bumptech.glide\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：图片加载库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络权限/网络状态（INTERNET、ACCESS_NETWORK_STATE）\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/bumptech/glide\n"
            + "\n"
            + "5、org.greenrobot:eventbus\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：事件发布订阅库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/greenrobot/EventBus\n"
            + "\n"
            + "6、com.google.code.gson:gson\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：json解析\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/google/gson\n"
            + "\n"
            + "7、com.bluelinelabs:logansquare-compiler\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：数据反序列化库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/bluelinelabs/LoganSquare\n"
            + "\n"
            + "8、com.google.zxing:core\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：二维码生扫码库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/zxing/zxing\n"
            + "\n"
            + "9、com.squareup.retrofit2:retrofit\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络请求库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络状态（INTERNET）\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/retrofit/\n"
            + "\n"
            + "10、com.squareup.retrofit2:adapter-rxjava2\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络请求库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络状态（INTERNET）\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/ReactiveX/RxJava\n"
            + "\n"
            + "11、com.squareup.retrofit2:converter-gson\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络框架底层JSON解析库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/retrofit/\n"
            + "\n"
            + "12、com.squareup.okhttp3:logging-interceptor\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络框架底层LOG打印库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/okhttp/\n"
            + "\n"
            + "13、com.squareup.okhttp3:logging-interceptor\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络框架底层LOG打印库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/okhttp/\n"
            + "\n"
            + "14、jp.wasabeef:glide-transformations\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：图片加载库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/wasabeef/glide-transformations\n"
            + "\n"
            + "15、io.reactivex.rxjava2:rxandroid\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络请求库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络状态（INTERNET）\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/ReactiveX/RxJava\n"
            + "\n"
            + "16、io.reactivex.rxjava2:rxjava\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络请求库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络状态（INTERNET）\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/ReactiveX/RxJava\n"
            + "\n"
            + "17、com.squareup.okhttp3:okhttp\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络请求库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：网络状态（INTERNET）\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/okhttp/\n"
            + "\n"
            + "18、com.squareup.retrofit2:converter-simplexml\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：网络框架底层XML解析库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://square.github.io/retrofit/\n"
            + "\n"
            + "19、com.airbnb.android:lottie\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：动效库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/airbnb/lottie-android\n"
            + "\n"
            + "20、com.airbnb.android:lottie-resource\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：动效库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/airbnb/lottie-android\n"
            + "\n"
            + "21、com.google.android:flexbox\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：Flex布局框架库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/google/flexbox-layout\n"
            + "\n"
            + "22、com.tencent.matrix:matrix-android-lib\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：性能检测库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/Tencent/matrix/\n"
            + "\n"
            + "23、com.tencent.matrix:matrix-trace-canary\n"
            + "第三方公司名称：开源框架\n"
            + "使用目的：性能检测库\n"
            + "处理方式：无数据处理\n"
            + "共享个人信息：无\n"
            + "第三方隐私政策地址或者官网链接：https://github.com/Tencent/matrix/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_collect_tips_lay);
        // The title and content views are looked up through com.ju.lb.R, while the scroll view and
        // WebView use this app's R; both sets of ids must exist in the inflated layout.
        mTvContent = (TextView) findViewById(com.ju.lb.R.id.tv_content);

        mTvTitle = (TextView) findViewById(com.ju.lb.R.id.tv_title);

        mSvContent = (ScrollView) findViewById(R.id.sv_content);

        mWebView = (WebView) findViewById(R.id.web_view);

        // TextUtils.equals accepts null, so an intent with no "extra" string takes the WebView
        // branch rather than throwing.
        if (TextUtils.equals(getIntent().getStringExtra("extra"), THIRD_SHARE_TAG)) {
            mSvContent.setVisibility(View.VISIBLE);
            mTvTitle.setText(getResources().getString(R.string.newtv_app_third_share_list));
            mTvContent.setText(content);
        } else {
            // mWebSettings is assigned only here, which is why onDestroy checks it for null before
            // clearing it.
            mWebSettings = mWebView.getSettings();
            // JavaScript, zoom and the zoom controls are all disabled before the load, so the page
            // renders as static content.
            mWebSettings.setJavaScriptEnabled(false);
            mWebSettings.setSupportZoom(false);
            mWebSettings.setBuiltInZoomControls(false);
            mWebView.setVisibility(View.VISIBLE);
            // The page comes from the APK's assets folder, so it shows without network access.
            mWebView.loadUrl("file:///android_asset/user_info_collect.html");
            // A transparent background lets the layout behind the WebView show through around the
            // page.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning before the delayed exit fires cancels it; the next stop schedules it again.
        if (mHandler != null) {
            mHandler.removeMessages(EXIT_APP_MSG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every stop reaches this call, including one caused by the back press, and mIsBack
        // decides what happens. For example, pressing Home leaves mIsBack false, so the flag is
        // written and the exit is scheduled.
        handleExitApp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, but onStop runs later. Setting the field
        // after the call still takes effect before handleExitApp reads it.
        mIsBack = true;
    }

    // Leaving the page other than by back press marks the agreement as not given (unless already 1) and exits the app.
    private void handleExitApp() {
        LogUtil.i(TAG, "handleExitApp , mIsBack--", mIsBack);
        if (!mIsBack) {
            try {
                // A missing key yields null, which the next line maps to 0. Traced: stored 1 stays
                // 1; null becomes 0 and 2 is written; a stored 2 is written again as 2.
                Integer userResultFlag = PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class);
                int result = userResultFlag != null ? userResultFlag : 0;
                LogUtil.i(TAG, "policy::::result:", result);
                LogUtil.d(TAG, "handleExitApp, --result--", result);
                if (result != 1) {
                    PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 2);
                }
            } catch (JuPlatException e) {
                LogUtil.d(TAG, "handleExitApp, --result--", e);
            }
            // Two thousand milliseconds gives onStart a window to cancel the exit. If the user
            // comes back within two seconds, the message is removed and the app stays open.
            mHandler.sendEmptyMessageDelayed(EXIT_APP_MSG, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        // The settings object belongs to the WebView, so dropping the reference is enough here;
        // the WebView itself is cleaned up next.
        if (mWebSettings != null) {
            mWebSettings = null;
        }
        if (mWebView != null) {
            // Cache and history are cleared and the named interface removed while the view is
            // still alive; destroy must come last, because the view cannot be used after it.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.removeJavascriptInterface("AndroidInterface");
            mWebView.destroy();
            mWebView = null;
        }
        if (mHandler != null) {
            // Removing the pending exit here keeps it from firing after destruction. Nulling
            // mHandler afterwards means no later lifecycle call can post to it.
            if (mHandler.hasMessages(EXIT_APP_MSG)) {
                mHandler.removeMessages(EXIT_APP_MSG);
            }
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event goes to AOPInterceptor.dKey first; normal dispatch then runs and its
        // result is returned unchanged, so the interceptor cannot consume keys.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean isForeground) {
        super.onWindowFocusChanged(isForeground);
        // The focus change is forwarded to AppMethodBeatProxy.at only after the framework has
        // handled it.
        AppMethodBeatProxy.at(this, isForeground);
    }
}
