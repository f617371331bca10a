/*
 * Shows a QR code for a short URL that the account action API builds from a fixed type and the
 * current token, and requests it as soon as the view is constructed. While the request runs, a
 * loading view is shown. A usable result is drawn as a bitmap, and a delayed message is set for
 * its expiredSeconds. When that message fires, or when the request fails, a refresh panel appears
 * and its button takes focus; clicking the button hides the panel and requests again. View changes
 * go through the main-looper handler, and a pending expiry is dropped on detach.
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
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.global.Global;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.HashMap;

public class EditInfoQrView extends RelativeLayout {
    private static final String TAG = "EditInfoQrView";
    private RelativeLayout mRefreshQr;
    private ImageView mIconBack;
    private ImageView mImageQr;
    private TextView mBackTitleLeft;
    private TextView mBackTitleRight;
    private UnifiedLoadingView mLoadingView;
    /**
     * Message code for QR expiry; the handler acts on it, and onDetachedFromWindow removes it.
     */
    private final int REFRESH_QR = 1;
    private TextView mBtnRefresh;

    public EditInfoQrView(Context context) {
        super(context);
        init(context);
    }

    public EditInfoQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditInfoQrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the inflated children are added to this layout and the returned
        // view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.member_judialog_address_edit_qr_layout, this, true);
        mImageQr = view.findViewById(R.id.image_qr);
        mIconBack = view.findViewById(R.id.back_icon);
        mRefreshQr = view.findViewById(R.id.refresh_qr);
        mBackTitleLeft = view.findViewById(R.id.back_tip_left);
        mBackTitleRight = view.findViewById(R.id.back_tip_right);
        mLoadingView = view.findViewById(R.id.qr_loading);
        // On touch devices the left hint switches to its touch text, and the right hint and back
        // icon are hidden.
        if (MemberUtils.supportTouch()) {
            mBackTitleLeft.setText(R.string.member_uibase_text_dialog_back_tip_left_touch);
            mBackTitleRight.setVisibility(View.GONE);
            mIconBack.setVisibility(View.GONE);
        }
        mBtnRefresh = view.findViewById(R.id.btn_refresh_qr);
        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "onClick");
                // The panel is hidden first because setDefaultQr and the expiry handler only show
                // it, and move focus, when it is GONE.
                if (mRefreshQr.getVisibility() == View.VISIBLE) {
                    mRefreshQr.setVisibility(View.GONE);
                }
                updateBasicInfoQr();
            }
        });

        mBtnRefresh.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Calls scaleView on every focus change with 1.1F and 1.0F, so the button's scale
                // follows whether it has focus.
                MemberUtils.scaleView(v, hasFocus, 1.1F, 1.0F);
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnRefresh);
        // Runs during construction; mHandler is already set because field initializers run before
        // the constructor body that calls init.
        updateBasicInfoQr();
    }

    /**
     * Shows the loading view, builds the request parameters and asks for a short URL; the callback
     * hides the loading view and either draws the QR or shows the refresh panel.
     */
    private void updateBasicInfoQr() {
        LogUtil.i(TAG, "updateBasicInfoQr()");
        if (getContext() == null) {
            return;
        }
        showLoadingView(true);
        HashMap<String, String> params = getShortUrlParams();
        // When no account action API is available, no request is made.
        if (PlatformContext.getInstance().getAccountActionApi() != null) {
            PlatformContext.getInstance().getAccountActionApi().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
                @Override
                public void onSuccess(ShortUrlInfo info) {
                    LogUtil.i(TAG, "updateBasicInfoQr data = ", info);
                    showLoadingView(false);
                    // A URL counts as usable only for a non-null info with resultCode 0 and
                    // non-empty data; anything else takes the default path.
                    if (info != null && info.resultCode == 0 && !TextUtils.isEmpty(info.data)) {
                        String url = info.data;
                        long expiredSeconds = info.expiredSeconds;
                        setImgBitmap(url, expiredSeconds);
                    } else {
                        setDefaultQr();
                    }
                }

                @Override
                public void onFailure(int errno, String errmsg) {
                    LogUtil.i(TAG, "updateWechatQr onFailure");
                    showLoadingView(false);
                    setDefaultQr();
                }
            });
        }
    }

    /**
     * Posts through mHandler even when already on the main thread, so the image is cleared and the
     * panel shown on a later loop turn.
     */
    private void setDefaultQr() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mImageQr.setImageBitmap(null);
                // Focus moves to the refresh button only when the panel goes from hidden to shown,
                // not on every call.
                if (mRefreshQr.getVisibility() == View.GONE) {
                    mRefreshQr.setVisibility(View.VISIBLE);
                    mBtnRefresh.requestFocus();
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
                // Builds a square bitmap whose width and height both come from dimen_304 in
                // pixels, with the last two arguments fixed at 2 and false.
                Bitmap bitmap = QrUtils.createQRCodeWithPadding(url, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_304),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_304) , 2, false);
                mImageQr.setImageBitmap(bitmap);
                //二维码过期刷新
                if (mHandler != null) {
                    // Seconds become milliseconds, e.g. 300 gives 300000 ms; a zero or negative
                    // delay is treated as 0 by Handler, so the panel appears at once.
                    mHandler.sendEmptyMessageDelayed(REFRESH_QR, expiredSeconds * 1000L);
                }
            }
        });
    }

    /**
     * Bound to the main looper, so both posted runnables and REFRESH_QR messages run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_QR) {
                if (mRefreshQr.getVisibility() == View.GONE) {
                    mRefreshQr.setVisibility(View.VISIBLE);
                    mBtnRefresh.requestFocus();
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        // Only the expiry message is removed; runnables already posted to the handler stay queued.
        if (mHandler.hasMessages(REFRESH_QR)) {
            mHandler.removeMessages(REFRESH_QR);
        }
    }
    /**
     * The common parameters go in last, so any common key named type or token would replace the
     * values set above.
     */
    private HashMap<String, String> getShortUrlParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "39");
        params.put("token", Global.getToken());
        params.putAll(HttpCommonParam.getCommonParamsV2(getContext()));
        return params;
    }

    /**
     * Can be called from any thread; the visibility change is routed through runOnMainThread.
     */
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
     * Runs the task at once on the main thread, otherwise queues it on mHandler; a null task is
     * logged and ignored.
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
