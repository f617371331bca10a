/*
 * Dialog content view that asks the account API for a short URL, draws it as a QR code, and marks
 * the code expired after a fixed time. Construction runs init, which inflates the layout, starts
 * the first QR request and sends a page-show report. The request callback hides the loading view
 * and then either draws the QR bitmap, which also schedules the expiry message, or shows a
 * load-failed placeholder. When the expiry message arrives, the handler shows the invalid
 * placeholder and calls the RefreshListener, whose owner can call updateBasicInfoQr again. View
 * changes go through runOnMainThread so UI work happens on the main thread whichever thread the
 * callback uses.
 */
package com.ju.component.member.setting.widget.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;

public class PersonInfoDowloadView extends RelativeLayout {
    private static String CUR_PAGE_TYPE = "989734";
    private static final String TAG = "PersonInfoDownloadView";
    private ImageView mImageQr;
    private UnifiedLoadingView mLoadingView;
    private TextView mQrErrorTv;
    /**
     * Optional; the dialog owner sets it, and it is invoked only when the expiry message fires.
     */
    private RefreshListener mRefreshListener;
    private final int REFRESH_QR = 1;
    /**
     * Expiry delay in milliseconds: 600 * 1000 = 600,000 ms, which is ten minutes after a QR code
     * is drawn.
     */
    private final long REFRESH_TIME = 600 * 1000;
    private long mCreateTime;
    /**
     * Main-looper handler that carries the expiry message and also runs the UI work posted by
     * runOnMainThread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_QR) {
                // On expiry the QR image is replaced by the invalid placeholder and text before
                // the listener is told, so the owner's refresh button appears over a code already
                // shown as invalid.
                setDefaultQr(getContext().getResources().getString(R.string.member_qr_invalid_text));
                if(mRefreshListener != null){
                    mRefreshListener.onRefresh();
                }
            }
        }
    };

    public PersonInfoDowloadView(Context context) {
        super(context);
        init(context);
    }

    public PersonInfoDowloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonInfoDowloadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.member_judialog_personal_download, this, true);
        // mCreateTime is stamped just before the first request and the report, so the show
        // duration sent from init covers only the time taken to start the request, not how long
        // the dialog is visible.
        mCreateTime = SystemClock.elapsedRealtime();
        mImageQr =  findViewById(R.id.download_image_qr);
        mQrErrorTv = findViewById(R.id.qr_error_text);
        mLoadingView = findViewById(R.id.qr_loading);
        updateBasicInfoQr();
        report200002(mCreateTime);
    }

    private void report200002(long createTime) {
        long showduration = SystemClock.elapsedRealtime() - createTime;
        PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(showduration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .curpageid("-1")
                .timeticks("-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        // The same page type, duration and result "1" go to both reporters.
        LogReportManager.getInstance().report_200002(Product.SUPERAPP,
                CUR_PAGE_TYPE, "-1", showduration, "1");
    }

    public void updateBasicInfoQr() {
        LogUtil.i(TAG,"updateBasicInfoQr()");
        // The loading view is shown first and hidden by whichever callback arrives; no request is
        // made when the account API is null.
        showLoadingView(true);
        HashMap<String, String> params = getShortUrlParams();
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            PlatformContext.getInstance().getAccountActionApi().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
                @Override
                public void onSuccess(ShortUrlInfo data) {
                    showLoadingView(false);
                    LogUtil.i(TAG, "updateUnBindWxQr data = ", data);
                    // A null response and an empty URL both end in the load-failed placeholder;
                    // only a non-empty URL is drawn.
                    if (data != null) {
                        String url = data.data;
                        if (!TextUtils.isEmpty(url)) {
                            setImgBitmap(url);
                        } else {
                            setDefaultQr(getContext().getResources().getString(R.string.member_qr_load_failed_text));
                        }
                    } else {
                        LogUtil.e(TAG, "updateUnBindWxQr data is null");
                        setDefaultQr(getContext().getResources().getString(R.string.member_qr_load_failed_text));
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    LogUtil.i(TAG, "updateUnBindWxQr onFailure");
                    showLoadingView(false);
                    setDefaultQr(getContext().getResources().getString(R.string.member_qr_load_failed_text));
                }
            });
        }
    }

    private void setDefaultQr(String text) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mQrErrorTv.setText(text);
                mQrErrorTv.setVisibility(View.VISIBLE);
                mImageQr.setImageResource(R.drawable.member_qr_invalid_commom_bg);
            }
        });
    }

    private void setImgBitmap(String qr) {
        if (getContext() == null) return;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The URL is encoded into a square QR bitmap sized from dimen_340. The error text
                // is hidden, and the expiry timer starts only after the image is set.
                Bitmap qrCode = QrUtils.createQRCodeWithPadding(qr, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_340),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_340), 2, false);
                mImageQr.setImageBitmap(qrCode);
                mQrErrorTv.setVisibility(View.GONE);
                mHandler.sendEmptyMessageDelayed(REFRESH_QR,REFRESH_TIME);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG,"onDetachedFromWindow");
        // Pending expiry messages are dropped on detach, so a queued expiry does not fire after
        // the view leaves the window.
        if(mHandler.hasMessages(REFRESH_QR)){
            mHandler.removeMessages(REFRESH_QR);
        }
    }

    private HashMap<String, String> getShortUrlParams() {
        HashMap<String, String> params = new HashMap<>();
        // The request type "36" is put first and the common parameters are merged after it, so a
        // common parameter named type would replace it.
        params.put("type", "36");
        params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
        return params;
    }

    public void showLoadingView(boolean isstart) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isstart) {
                    mLoadingView.setVisibility(VISIBLE);
                } else {
                    mLoadingView.setVisibility(GONE);
                }
            }
        });
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public void runOnMainThread(Runnable run) {
        if (run == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }

        // On the main thread the task runs inline; from any other thread it is posted to mHandler
        // and runs later. A null task is logged and dropped.
        if (isMainThread()) {
            run.run();
        } else {
            mHandler.post(run);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Callback the owner implements to react to an expired QR code.
     */
    public interface RefreshListener{
        public void onRefresh();
    }
}
