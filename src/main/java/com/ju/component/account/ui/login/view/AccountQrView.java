/*
 * Shows a QR code built from a parameter map and manages its lifetime with a main-looper Handler.
 * updateType sets the page type and QR pixel size and should run before updateQrImg, which asks
 * AccountInfoManager for a short URL and falls back to a signed long URL built from mLongQrApi.
 * Once rendered, the code schedules a refresh overlay after the URL's lifetime, and pressing
 * refresh reloads it from the stored parameters. setQrContentTxt separately schedules the
 * scan-hint update and listener call after three minutes. destroyView drops every pending message.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountQrView extends RelativeLayout {
    private static final String TAG = "AccountQrView";
    /**
     * Base URL for the fallback long QR link, replaceable through updateType.
     */
    private String mLongQrApi = "https://public-wxtv.example/vodapptv/devManage?";
    private ImageView mQrImg;
    private TextView mQrContent;
    private TextView mRefreshBtn;
    private RelativeLayout mRefreshContainer;
    private ProgressBar mProgressBar;
    private TextView mScanTip;
    private TextView mScanTitle;
    /**
     * Pixel width and height of the generated QR bitmap; stays 0 until updateType is called.
     */
    private int mQrImgSize;
    /**
     * Last map passed to updateQrImg, reused by the refresh button.
     */
    private Map<String, String> mQrParams;
    private String mLongQrUrl;
    private int mPageType;
    private IQrActionListener mListener;

    private static final int MSG_SHOW_REFRESH_QR_BTN = 1;
    private static final int MSG_DELAY_SHOW_BTN = 2;
    private static final int MSG_LOADING_PROGRESS = 3;
    /**二维码过了多长时间，显示失败刷新按钮，180000 = 3分钟*/
    private static final long DELAY_TIME = 3 * 60 * 1000;
    /**二维码获取与加载的延迟，显示进度条，300 = 0.3秒*/
    private static final long LOADING_TIME = 300;

    public AccountQrView(Context context) {
        this(context, null);
    }

    public AccountQrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountQrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.account_qr_view, this, true);
        setFocusable(false);
        mQrImg = (ImageView) view.findViewById(R.id.account_qr_img);
        mRefreshContainer = (RelativeLayout)view.findViewById(R.id.account_qr_refresh_container);
        mRefreshBtn = (TextView)view.findViewById(R.id.account_qr_refresh_btn);
        mProgressBar = (ProgressBar)view.findViewById(R.id.account_error_btn_loading);
        mQrContent = (TextView)view.findViewById(R.id.account_qr_content);
        mScanTip = (TextView)view.findViewById(R.id.account_scan_btn_tip);
        mScanTitle = (TextView)view.findViewById(R.id.account_qr_tip);
        // mQrParams is null only until the first updateQrImg call, so a press before then is just
        // logged.
        mRefreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQrParams != null) {
                    updateQrImg(mQrParams);
                } else {
                    LogUtil.i(TAG, "param map is null");
                }
            }
        });
        JuHoverHelper.bindHoverEventOnView(getContext(), mRefreshBtn);
    }

    /**
     * when on destroyView = finish ,stop timer
     */
    public void destroyView() {
        LogUtil.d(TAG, "destroyView");
        // removeCallbacksAndMessages(null) clears pending refresh, hint and progress messages as
        // well as posted bitmap runnables.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * 更新二維碼wigeth头部内容
     */
    public void updateScanAction() {
        LogUtil.d("updateScanAction pageType is ", mPageType);
        // Removing the pending delayed message keeps the listener from being called a second time
        // when this method is invoked directly before the timer fires.
        if (mHandler.hasMessages(MSG_DELAY_SHOW_BTN)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_BTN);
        }
        if (mPageType == 2) {
            mScanTip.setVisibility(VISIBLE);
            mScanTitle.setVisibility(GONE);
        }
        if (mListener != null) {
            mListener.qrScan();
        }
    }

    /**
     * Update page size
     * @param type
     */
    public void updateType(int type, String qrApi) {
        LogUtil.d(TAG, "updateType pageType is ", type);
        mPageType = type;
        if (!TextUtils.isEmpty(qrApi)) {
            mLongQrApi = qrApi;
        }
        // Type 2 also replaces the image and refresh overlay layout params with a centred square
        // plus inner padding. Any other type changes only the bitmap size and keeps the XML
        // layout.
        if (type == 2) {
            mQrImgSize = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_385);
            int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10) ;
            LayoutParams lp = new LayoutParams(mQrImgSize, mQrImgSize);
            lp.addRule(CENTER_HORIZONTAL);
            mQrImg.setPadding(padding, padding, padding, padding);
            mQrImg.setLayoutParams(lp);
            LayoutParams refreshLp = new LayoutParams(mQrImgSize, mQrImgSize);
            refreshLp.addRule(CENTER_HORIZONTAL);
            mRefreshContainer.setLayoutParams(refreshLp);
        } else {
            mQrImgSize = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_445);
        }
    }

    public void setScanSuccessListener(IQrActionListener listener) {
        mListener = listener;
    }

    /**
     * 设置二维码底部内容
     * @param content
     * @param tip
     */
    public void setQrContentTxt(String content, String tip) {
        if (TextUtils.isEmpty(content)) {
            mQrContent.setVisibility(GONE);
        } else {
            mQrContent.setText(content);
            mQrContent.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(tip)) {
            mScanTip.setText(tip);
        }
        if (mHandler.hasMessages(MSG_DELAY_SHOW_BTN)) {
            mHandler.removeMessages(MSG_DELAY_SHOW_BTN);
        }
        // 给二维码显示时间，过了时间再更新扫码提示
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_BTN, DELAY_TIME);
    }

    public interface IQrActionListener {
        void qrScan();
    }

    /**
     * Initialised as a field, so it already exists when the constructors run init and before any
     * public method is called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //显示刷新二维码图标
                case MSG_SHOW_REFRESH_QR_BTN:
                    LogUtil.d(TAG,"message MSG_SHOW_REFRESH_QR_BTN");
                    mRefreshContainer.setVisibility(View.VISIBLE);
                    // Moving focus to the refresh button lets a remote press trigger it directly.
                    mRefreshBtn.requestFocus();
                    break;
                //三分钟之后更新扫码提示
                case MSG_DELAY_SHOW_BTN:
                    updateScanAction();
                    break;
                //加载动画显示
                case MSG_LOADING_PROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新二维码
     * @param param
     */
    public void updateQrImg(final Map<String, String> param) {
        if (param == null) {
            return;
        }
        // The progress bar appears only if no answer arrives within LOADING_TIME. Both callbacks
        // cancel this message, so fast responses never show it.
        if (mHandler.hasMessages(MSG_LOADING_PROGRESS)) {
            mHandler.removeMessages(MSG_LOADING_PROGRESS);
        }
        mHandler.sendEmptyMessageDelayed(MSG_LOADING_PROGRESS, LOADING_TIME);
        mQrParams = param;
        LogUtil.d(TAG, "updateQrImg");
        AccountInfoManager.getInstance().getShortUrl(param, "/qrConvert/s/genShortUrl", new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo shortUrlInfo) {
                if (mHandler.hasMessages(MSG_LOADING_PROGRESS)) {
                    mHandler.removeMessages(MSG_LOADING_PROGRESS);
                }
                // A missing short URL falls back to the long URL with the fixed three-minute
                // lifetime. A short URL uses its own lifetime instead, e.g. expiredSeconds 120
                // gives 120000 ms; the 1000L makes the multiplication long.
                if (shortUrlInfo == null || TextUtils.isEmpty(shortUrlInfo.data)) {
                    LogUtil.i(TAG, "refreshQrImg ShortUrlInfo is null");
                    mLongQrUrl = generateLongQrcode(param);
                    updateQrView(mLongQrUrl, DELAY_TIME);
                } else {
                    String shortUrl =shortUrlInfo.data;
                    updateQrView(shortUrl, shortUrlInfo.expiredSeconds * 1000L);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.i(TAG, "refreshQrImg error : ", errorMsg);
                if (mHandler.hasMessages(MSG_LOADING_PROGRESS)) {
                    mHandler.removeMessages(MSG_LOADING_PROGRESS);
                }
                mLongQrUrl = generateLongQrcode(param);
                updateQrView(mLongQrUrl, DELAY_TIME);
            }
        });
    }

    /**
     * 更新二維碼ui
     * @param content
     * @param showTime
     */
    private void updateQrView(final String content, final long showTime) {
        // An empty content string leaves the old image and any scheduled refresh overlay as they
        // were.
        if (!TextUtils.isEmpty(content)) {
            // The bitmap is generated on whichever thread calls this; only the view update is
            // posted.
            Bitmap qr = QrUtils.createQRCodeWithPadding(content, mQrImgSize, mQrImgSize, 1, false);
            updateQrImg(qr);
            if (mHandler != null) {
                // Replacing the pending refresh message restarts the expiry timer for the new
                // code.
                mHandler.removeMessages(MSG_SHOW_REFRESH_QR_BTN);
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_REFRESH_QR_BTN, showTime);
            }
        }
    }

    /**
     * 长二维码生成
     * @param param
     * @return
     */
    private String generateLongQrcode(Map<String, String> param) {
        String res = getUrlStringByMap(param);
        LogUtil.d(TAG, "generateLongQrcode()  res = ", res);
        return res;
    }

    /**
     * http get请求组装
     * @param map
     * @return
     */
    private String getUrlStringByMap(Map<String, String> map) {
        // The query holds every map entry plus a sign parameter, with Uri.Builder encoding each
        // key and value.
        if (map == null) {
            return "";
        }
        Uri.Builder builder = Uri.parse(mLongQrApi).buildUpon();
        Set<Map.Entry<String, String>> set = map.entrySet();

        for (Map.Entry<String, String> item : set) {
            builder.appendQueryParameter(item.getKey(), item.getValue());
        }
        String sign = getSign(map);
        builder.appendQueryParameter("sign", sign);
        Uri uri = builder.build();
        return uri.toString();
    }

    /**
     * 加密
     * @param map
     * @return
     */
    private String getSign(Map<String, String> map) {
        String sign = "";
        if (map != null) {
            // Sorted keys make the signed text independent of map order. Empty values are skipped,
            // so {b=2, a=1, c=""} signs "a=1&b=2" while the URL still carries c.
            List<String> items = new ArrayList<String>(map.keySet());
            Collections.sort(items);
            StringBuilder signBuilder = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                String key = items.get(i);
                String value = map.get(key);
                if (!TextUtils.isEmpty(value)) {
                    signBuilder.append(signBuilder.length()>0 ? "&" : "");
                    signBuilder.append(key);
                    signBuilder.append("=");
                    signBuilder.append(value);
                }
            }
            // If HiCloudKey throws, sign stays "" and the URL is still built.
            try {
                sign = HiCloudKey.encyptRSA(signBuilder.toString(), HiCloudKey.getPublicKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sign;
    }

   /**
     * 生成二維码，更新图片
     * @param bitmap
    */
    private void updateQrImg(final Bitmap bitmap) {
        // Posting to the main-looper handler keeps the view updates on the main thread whichever
        // thread delivered the callback. A null bitmap changes nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    mProgressBar.setVisibility(View.GONE);
                    // Hides both the loading spinner and the refresh overlay, because a fresh code
                    // has arrived.
                    mRefreshContainer.setVisibility(View.GONE);
                    mQrImg.setImageBitmap(bitmap);
                    if (getContext() != null) {
                        CornerManager.clipCorner(mQrImg, GlideUtils.CornerType.ALL,
                                getResources().getDimensionPixelOffset(R.dimen.dimen_8));
                    }
                }
            }
        });
    }

}
