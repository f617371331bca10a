/*
 * Builds QR-code bitmaps for the selected price item and hands them to an IPackageQrListener on
 * the main thread. A createQrImg call records the selected priceSid. It reuses a cached short URL
 * when one is available; otherwise it asks RightsAccountApi to shorten the parameters built by
 * UnifiedPackageParamsUtil and caches the result per priceSid. URLs reach the main-thread handler
 * as a delayed MSG_MAKE_QR message, and the bitmap is then drawn on a pool thread with an optional
 * logo. The selected priceSid is checked again before delivery, so only the latest selection's
 * image reaches the listener; the blank and failure images go out through the same handler.
 */
package com.ju.component.rights.ui.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPackageQrManager;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.ui.entity.PackageQRInfo;
import com.ju.component.rights.ui.entity.QrBitMapBean;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageQrManager implements IPackageQrManager {


    private static final String TAG = "PackageQrManager";


    /**
     * Handler message codes: clear delivers a null image, make builds a QR from a QrBitMapBean,
     * and load-failed delivers the failure drawable.
     */
    private final static int MSG_CLEAR_QR = 1;
    private final static int MSG_MAKE_QR = 2;

    private final static int MSG_LOAD_FAILED_QR = 3;

    /**
     * Drawable shown when the short URL cannot be fetched; while it is 0 or below, a failure only
     * writes a log line and the listener gets nothing.
     */
    private int mFailedResId ;

    /**
     * 最终生成二维码的网址地址
     */
    private Map<String, PackageQRInfo> mPackageQRInfoMap = new HashMap<>();

    /**
     * 上下文
     */
    private WeakReference<Context> mContext;

    /**
     * 当前选中的
     */
    private String mNowCheckedPriceSid;

    //  图片高
    private int mImageHeight;
    // 图片内边距
    private int mPadding ;

    private IPackageQrListener mListener;

    /**
     * Maps a pay platform type to a default logo drawable id, used when no logo URL is found;
     * filled through putDefLogo.
     */
    private final HashMap<Integer, Integer> mDefLogoMap = new HashMap<>();

    /**
     * Optional loader for logo bitmaps by URL; doMakeQR calls it from a pool thread, not the main
     * thread.
     */
    private LogoBitmapLoader mLogoBitmapLoader;

    /**
     * The context is held through a WeakReference so the manager does not keep it alive;
     * imageHeight is used as both width and height of the QR bitmap.
     */
    public PackageQrManager(Context context, IPackageQrListener listener, int imageHeight, int padding){
        mContext = new WeakReference<>(context);
        mListener = listener;
        mImageHeight = imageHeight;
        mPadding = padding;
    }

    /**
     * Returns false once the weakly held context has been collected, which stops doMakeQR before
     * any work is queued.
     */
    private boolean isValid(){
        if (mContext == null || mContext.get() == null){
            LogUtil.i(TAG, "context is error");
            return false;
        }
        return true;
    }

    /**
     * Bound to the main looper, so every MSG_* message and every listener callback sent through it
     * runs on the UI thread, whichever thread sent it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null){
                return;
            }
            switch (msg.what){
                case MSG_CLEAR_QR:
                    if (mListener != null){
                        mListener.onQrImageReady(null, false);
                    }
                    break;
                case MSG_MAKE_QR:
                    if (msg.obj instanceof QrBitMapBean){
                        QrBitMapBean bean = (QrBitMapBean)msg.obj;
                        doMakeQR(bean.mUrl, bean.mQrId, bean.logoUrl, bean.defaultLogoDrawable);
                    }
                    break;
                case MSG_LOAD_FAILED_QR:
                    if (mListener != null){
                        Bitmap bitmap = null;
                        // Decoded only when a positive failure id was set and the context is still
                        // alive; otherwise the failure is only logged.
                        if(mContext != null && mContext.get() != null && mFailedResId > 0){
                            bitmap = BitmapFactory.decodeResource(mContext.get().getResources(), mFailedResId);
                        }
                        if (bitmap != null) {
                            mListener.onQrImageReady(bitmap, false);
                        }else {
                            LogUtil.i(TAG, "MSG_LOAD_FAILED_QR bitmap is null, resId is ", mFailedResId);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runs on the main thread from MSG_MAKE_QR; an empty URL or priceSid ends the call without any
     * listener callback.
     */
    private void doMakeQR(String url, String priceSid, String logoUrl, int defaultLogoDrawable){
        LogUtil.d(TAG, "makeQR priceId is ", priceSid, ",url is ", url, " logoUrl is ", logoUrl);
        if (!isValid()) {
            return;
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(priceSid)){
            LogUtil.e(TAG, "priceId or url is empty");
            return;
        }
        // Logo loading and QR drawing happen off the main thread, on RThreadPoolUtil's executor.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                final Context context = mContext.get();
                if (context == null){
                    LogUtil.i(TAG, "context error");
                    return;
                }
                Bitmap logoBm = getLogoBitmap(context, logoUrl, defaultLogoDrawable);
                LogUtil.i(TAG, "logoBm:", logoBm);
                // Square bitmap of mImageHeight per side with mPadding; logoBm may be null.
                final Bitmap bm = QrUtils.createQRCodeWithPadding(url, mImageHeight, mImageHeight, mPadding, false, logoBm);
                // The first check skips posting when the selection moved on while the bitmap was
                // drawn; the posted runnable checks again because the selection can change before
                // it runs on the main thread.
                if (TextUtils.equals(mNowCheckedPriceSid, priceSid)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null && TextUtils.equals(mNowCheckedPriceSid, priceSid)) {
                                mListener.onQrImageReady(bm, true);
                            }
                        }
                    });
                }else{
                    LogUtil.e(TAG, bm == null ? "qrBitMapBean is null" : priceSid, ",mNowCheckedPriceId:", mNowCheckedPriceSid);
                }
            }
        });
    }

    /**
     * An empty logoUrl uses the default drawable when its id is positive. A non-empty URL goes
     * only to mLogoBitmapLoader and never falls back to the drawable. The method returns null when
     * neither case applies.
     */
    private Bitmap getLogoBitmap(Context context, String logoUrl, int defaultLogoDrawable){
        if (TextUtils.isEmpty(logoUrl)){
            if (defaultLogoDrawable > 0){
                return BitmapFactory.decodeResource(context.getResources(), defaultLogoDrawable);
            }
        } else {
            if (mLogoBitmapLoader != null){
                return mLogoBitmapLoader.loadImage(logoUrl);
            }
        }
        return null;
    }

    /**
     * Returns the icon of the first non-null entry whose payPlatform equals platformType, or ""
     * when there is no match. For example, type 2 with entries for platforms 1 and 2 yields the
     * second entry's icon.
     */
    private String findLogoUrl(int platformType, List<V2PackageResponse.PayPlatformInfo> payPlatInfos) {
        String logoUrl = "";
        if (payPlatInfos == null || payPlatInfos.isEmpty()) {
            LogUtil.i(TAG, "getQrLogoBitmap, payPlatInfos is null.");
            return "";
        }
        int size = payPlatInfos.size();
        for (int i = 0; i < size; i++) {
            V2PackageResponse.PayPlatformInfo info = payPlatInfos.get(i);
            if (info != null && platformType == info.payPlatform) {
                logoUrl = info.icon;
                break;
            }
        }
        LogUtil.d(TAG, "findAliLogoUrl, logoUrl:", logoUrl);
        return logoUrl;
    }

    @Override
    public void createQrImg(final QRParamsInfo info, final ICallback callback) {
        // Delegates without a logo: an empty logo URL and default id 0.
        createQrImg(info, false, null, callback);
    }

    @Override
    public void createQrImg(QRParamsInfo info, boolean useLogo, List<V2PackageResponse.PayPlatformInfo> payPlatInfos,
                            ICallback callback) {
        String logoUrl = "";
        int defLogo = 0;
        if (useLogo){
            // 2: 支付宝支付平台
            logoUrl = findLogoUrl(2, payPlatInfos);
            // getDefLogo gives 0 when nothing is registered for type 2, which getLogoBitmap reads
            // as no default logo.
            defLogo = getDefLogo(2);
        }
        createQrImg(info, logoUrl, defLogo, callback);
    }

    /**
     * info must be non-null; its priceSid becomes the current selection before anything else, so
     * in-flight results for other items are discarded.
     */
    public void createQrImg( final QRParamsInfo info, final String logoUrl, final int defaultLogoDrawable, final ICallback callback) {
        mNowCheckedPriceSid = info.priceSid;
        if (mPackageQRInfoMap != null && mPackageQRInfoMap.containsKey(info.priceSid)) {
            PackageQRInfo vipQrInfo = mPackageQRInfoMap.get(info.priceSid);
            if (vipQrInfo != null) {
                // A cached entry is reused only when isAvailable reports true; otherwise the URL
                // is fetched again and the entry is replaced on success.
                if (vipQrInfo.isAvailable()) {
                    makeQR(vipQrInfo.getUrl(), info.priceSid, logoUrl, defaultLogoDrawable);
                    LogUtil.d(TAG, "getPackageQR have qr data");
                    return;
                }
            }
        }
        // Drops any earlier pending clear, then schedules a blank image 300 ms later; each
        // response handler removes it first, so a reply within 300 ms never shows the blank image.
        clearQRMsg();
        mHandler.sendEmptyMessageDelayed(MSG_CLEAR_QR, 300);
        Map<String, String> params = UnifiedPackageParamsUtil.getQRString(mContext.get(),info);
        RightsAccountApi.getInstance().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(ShortUrlInfo results) {
                clearQRMsg();
                if(results == null || TextUtils.isEmpty(results.data)){
                    // Removing a queued failure message first keeps at most one failure message
                    // pending.
                    if (mHandler.hasMessages(MSG_LOAD_FAILED_QR)){
                        mHandler.removeMessages(MSG_LOAD_FAILED_QR);
                    }
                    mHandler.sendEmptyMessage(MSG_LOAD_FAILED_QR);
                    if(callback != null){
                        // Replies without data report code 1001; the message text includes
                        // results, which may be null.
                        callback.onFailure(1001, "error data is "+results);
                    }
                    return;
                }
                PackageQRInfo qrInfo = new PackageQRInfo();
                qrInfo.setUrl(results.data);
                qrInfo.setUpdateTime(System.currentTimeMillis());
                qrInfo.setQrSid(info.priceSid);
                // The URL is cached even when the selection changed, so returning to this item
                // reuses it without another request.
                if (TextUtils.equals(qrInfo.getQrSid(), mNowCheckedPriceSid)){
                    makeQR(qrInfo.getUrl(), qrInfo.getQrSid(), logoUrl, defaultLogoDrawable);
                }else {
                    LogUtil.i(TAG, "url id not equals return:", qrInfo.getUrl(), "check is ",
                            mNowCheckedPriceSid);
                }
                mPackageQRInfoMap.put(qrInfo.getQrSid(), qrInfo);
                if(callback != null){
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                clearQRMsg();
                if (mHandler.hasMessages(MSG_LOAD_FAILED_QR)){
                    mHandler.removeMessages(MSG_LOAD_FAILED_QR);
                }
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED_QR);
                if(callback != null){
                    callback.onFailure(i, s);
                }
            }
        });
    }


    private void clearQRMsg() {
        if (mHandler.hasMessages(MSG_CLEAR_QR)) {
            mHandler.removeMessages(MSG_CLEAR_QR);
        }
    }

    /**
     * Concatenates the three values without separators; a null argument appends the text "null".
     */
    private String getPriceInfoSid(String sid,String productCode, String hallId) {
        StringBuffer priceSid = new StringBuffer();
        priceSid.append(sid).append(productCode).append(hallId);
        return priceSid.toString();
    }

    /**
     * Debounces drawing: a pending MSG_MAKE_QR is replaced, so only the last request within 200 ms
     * is built. For example, two calls 100 ms apart give one build, for the second call.
     */
    private void makeQR(String url, String qrId, String logoUrl, int defaultLogoDrawable) {
        mHandler.removeMessages(MSG_MAKE_QR);
        Message obtain = new Message();
        QrBitMapBean bean = new QrBitMapBean();
        bean.mUrl = url;
        bean.mQrId = qrId;
        bean.logoUrl = logoUrl;
        bean.defaultLogoDrawable = defaultLogoDrawable;
        obtain.what = MSG_MAKE_QR;
        obtain.obj = bean;
        mHandler.sendMessageDelayed(obtain, 200);
    }

    @Override
    public void resetData() {
        if (mPackageQRInfoMap != null) {
            mPackageQRInfoMap.clear();
        }
    }

    /**
     * Drops one cached URL so the next createQrImg for that priceSid fetches a fresh one; null or
     * empty ids are ignored.
     */
    public void clearQrInfoMemory(String priceSid) {
        if (!TextUtils.isEmpty(priceSid)) {
            mPackageQRInfoMap.remove(priceSid);
        }
    }

    /**
     * 设置二维码中logo的默认的
     * @param payType 支付渠道
     * @param defLogoId Logo图片资源id
     */
    public void putDefLogo(int payType, int defLogoId){
        mDefLogoMap.put(payType, defLogoId);
    }

    /**
     * Returns 0 when no logo is registered for payType.
     */
    public int getDefLogo(int payType){
        Integer integer = mDefLogoMap.get(payType);
        if (integer == null){
            return 0;
        }
        return integer;
    }

    /**
     * Called from a pool thread with a non-empty URL; returning null means the QR is drawn without
     * a logo.
     */
    public interface LogoBitmapLoader{
        Bitmap loadImage(String url);
    }

    public LogoBitmapLoader getLogoBitmapLoader() {
        return mLogoBitmapLoader;
    }

    public void setLogoBitmapLoader(LogoBitmapLoader bitmapLoader) {
        mLogoBitmapLoader = bitmapLoader;
    }

    /**
     * Only a positive drawable id has any effect.
     */
    public void setFailedResId(int failedResId) {
        mFailedResId = failedResId;
    }
}
