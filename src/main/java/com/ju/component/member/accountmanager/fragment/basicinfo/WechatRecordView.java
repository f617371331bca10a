/*
 * Shows a QR code for a short URL that the account action API builds from a caller-given type and
 * an optional icUid. Nothing is requested until the owner calls updateWechatQr. A non-empty URL is
 * drawn as a bitmap and starts an expiry timer; a failure, a null result or empty data shows the
 * failed drawable. On expiry the invalid drawable replaces the code and the RefreshListener is
 * notified, so the owner can call updateWechatQr again. View changes run on the main looper, and a
 * pending expiry is cancelled on detach.
 */
package com.ju.component.member.accountmanager.fragment.basicinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;

public class WechatRecordView extends RelativeLayout {
    private static final String TAG = "WechatRecordView";
    private ImageView mImageQr;
    private UnifiedLoadingView mLoadingView;
    /**
     * Message code for QR expiry, used by setImgBitmap, handleMessage and onDetachedFromWindow.
     */
    private final int REFRESH_QR = 1;
    /**
     * Notified once per expiry; when null, expiry only swaps in the invalid drawable.
     */
    private RefreshListener mRefreshListener;

    public WechatRecordView(Context context) {
        super(context);
        init(context);
    }

    public WechatRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WechatRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only inflates and binds views; the owner must call updateWechatQr to load a code.
        View view = LayoutInflater.from(context).inflate(R.layout.member_judialog_wechat_record, this, true);
        mImageQr = view.findViewById(R.id.wechat_image_qr);
        mLoadingView = view.findViewById(R.id.wechat_qr_loading);
    }

    /**
     * Shows the loading view, sends type and icUid to the short-URL call, then hides the loading
     * view and draws either the QR or the failed drawable.
     */
    public void updateWechatQr(String type, String icUid) {
        LogUtil.i(TAG, "updateWechatQr()");
        showLoadingView(true);
        HashMap<String, String> params = getShortUrlParams(type, icUid);
        // When no account action API is available, no request is made.
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            PlatformContext.getInstance().getAccountActionApi().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
                @Override
                public void onSuccess(ShortUrlInfo info) {
                    showLoadingView(false);
                    LogUtil.i(TAG, "updateWechatQr data = ", info);
                    // Only the data field decides success; resultCode is not read here.
                    if (info != null) {
                        String url = info.data;
                        if (!TextUtils.isEmpty(url)) {
                            setImgBitmap(url, info.expiredSeconds);
                        } else {
                            setDefaultQr(false);
                        }
                    } else {
                        LogUtil.e(TAG, "updateWechatQr data is null");
                        setDefaultQr(false);
                    }
                }

                @Override
                public void onFailure(int errno, String errmsg) {
                    LogUtil.i(TAG, "updateWechatQr onFailure");
                    showLoadingView(false);
                    setDefaultQr(false);
                }
            });
        }
    }

    /**
     * isFresh true shows the invalid drawable used on expiry; false shows the failed drawable used
     * when a request does not yield a URL.
     */
    private void setDefaultQr(boolean isFresh) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isFresh) {
                    mImageQr.setImageResource(R.drawable.member_icon_qr_invalid);
                } else {
                    mImageQr.setImageResource(R.drawable.member_icon_qr_failed);
                }
            }
        });
    }

    private void setImgBitmap(String url, long expiredSeconds) {
        if (getContext() == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A square bitmap sized by dimen_320 in pixels on both sides, with the last two
                // arguments fixed at 2 and false.
                Bitmap bitmap = QrUtils.createQRCodeWithPadding(url, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_320),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_320), 2, false);
                mImageQr.setImageBitmap(bitmap);
                //二维码过期刷新
                if (mHandler != null) {
                    // Clears the timer of any earlier code so only the newest one expires; two
                    // successes 60 s apart with 300 s expiry fire once, 300 s after the second.
                    mHandler.removeMessages(REFRESH_QR);
                    // Converts seconds to milliseconds, e.g. 120 gives 120000 ms.
                    mHandler.sendEmptyMessageDelayed(REFRESH_QR, expiredSeconds * 1000L);
                }
            }
        });
    }

    /**
     * Main-looper handler created before the constructor body runs, so runOnMainThread can post to
     * it from any thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_QR) {
                //二维码过期 展示默认图
                setDefaultQr(true);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // Cancelling the pending expiry on detach means the listener is not called for a view that
        // has left the window.
        if (mHandler.hasMessages(REFRESH_QR)) {
            mHandler.removeMessages(REFRESH_QR);
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    private HashMap<String, String> getShortUrlParams(String qrcodeType, String icUid) {
        HashMap<String, String> params = new HashMap<>();
        // The type comes from the caller, icUid is sent only when non-empty, and common parameters
        // added afterwards replace any key with the same name.
        params.put("type", qrcodeType);
        if (!TextUtils.isEmpty(icUid)) {
            params.put("icUid", icUid);
        }
        params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
        return params;
    }

    public void showLoadingView(boolean isShow) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    mLoadingView.setVisibility(VISIBLE);
                } else {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Runs the task at once on the main thread, otherwise posts it to mHandler; a null task is
     * logged and skipped.
     */
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
