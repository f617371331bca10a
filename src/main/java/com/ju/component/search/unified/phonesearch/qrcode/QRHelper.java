/*
 * Shows a search or feedback QR code on a weakly held search view. genShortUrlByRedirectUrl asks
 * AccountManager to shorten the long-URL parameters, and a usable short URL is shown directly. On
 * any failure, it builds a long URL from the remaining parameters on a fixed endpoint, moves it to
 * the qrCodeUrl host when that is set, and shows that instead. requestCode 3003 picks the search
 * code and 3004 the feedback code; other codes show nothing.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.component.search.unified.utils.AccountManager;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QRHelper {
    private static final String TAG = "QRHelper";
    static final String LONG_URL_SIGN = "sign";
    static final String TYPE_KEY = "type";
    static final int TYPE_SEARCH = 0x20;
    static final int TYPE_FEEDBACK = 0x21;
    /**
     * Static and shared; while it is empty, fallback URLs keep the fixed endpoint's host.
     */
    public static String qrCodeUrl = "";


    /**
     * Held weakly so the helper doesn't keep the view alive; isValid checks it before the view is
     * used.
     */
    private WeakReference<IUniSearchContract.IUniSearchView> mSearchView;

    public QRHelper(IUniSearchContract.IUniSearchView searchView) {
        mSearchView = new WeakReference<>(searchView);
    }

    /**
     * The same longUrlMap is passed to the fallback path, which removes entries from it, so the
     * caller's map can change.
     */
    public void genShortUrlByRedirectUrl(final HashMap<String, String> longUrlMap, final int requestCode) {
        try {
            AccountManager.getInstance().longUrlToShortUrl(longUrlMap, new ICallback<ShortUrlInfo>() {
                @Override
                public void onFailure(int i, String s) {
                    LogUtil.i(TAG, "genShortUrlByRedirectUrl: onFailure");
                    QRHelper.this.onFailure(longUrlMap, requestCode);

                }

                @Override
                public void onSuccess(ShortUrlInfo response) {
                    LogUtil.i(TAG, "genShortUrlByRedirectUrl  isSuccessful--->>", response);
                    // Success needs a non-null reply with non-empty data and resultCode 0;
                    // anything else falls back to the long URL.
                    if (null != response && !TextUtils.isEmpty(response.data) && response.resultCode == 0) {//成功
                        showUrl(response.data, requestCode);
                    } else {
                        QRHelper.this.onFailure(longUrlMap, requestCode);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.i(TAG, "genShortUrlByRedirectUrl: faile  Exception", e);
            // A synchronous exception from the shorten call takes the same fallback.
            onFailure(longUrlMap, requestCode);
        }
    }

    private void showUrl(String shortUrl, int requestCode) {
        if (!isValid(shortUrl)) {
            LogUtil.w(TAG, "showUrl: inValid, requestCode = ", requestCode, ", shortUrl = ", shortUrl);
            return;
        }
        switch (requestCode) {
            case 3003: {
                mSearchView.get().showSearchQrCode(shortUrl);
                break;
            }
            case 3004: {
                mSearchView.get().showFeedBackQrCode(shortUrl);
                break;
            }
        }
    }

    private void onFailure(HashMap<String, String> longUrlMap, final int requestCode) {
        // These keys are left out of the fallback URL.
        longUrlMap.remove(QRHelper.TYPE_KEY);
        longUrlMap.remove("vipRight");
        longUrlMap.remove("mac");
        longUrlMap.remove("thirdDevId");
        StringBuilder stringBuilder = new StringBuilder("https://api-unisearch.example/searchApi/scanqrcode/qrCode");
        stringBuilder.append('?');
        // addUrlParam always prefixes '&', so a map {a=1} yields ...qrCode?&a=1. HashMap iteration
        // gives no fixed parameter order.
        for (Map.Entry<String, String> entry : longUrlMap.entrySet()) {
            QRHelper.addUrlParam(stringBuilder, entry.getKey(), entry.getValue());
        }
        String searchQrUrl = stringBuilder.toString();
        LogUtil.d(TAG, "before freshQrCode requestCode = ", requestCode, ", searchQrUrl = ", searchQrUrl);
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            searchQrUrl = formatUrl(searchQrUrl);
        }
        LogUtil.i(TAG, "afer freshQrCode  searchQrUrl = ", searchQrUrl);
        showUrl(searchQrUrl, requestCode);
    }

    private boolean isValid(String shortUrl) {
        return (mSearchView != null) && (mSearchView.get() != null)
                && !TextUtils.isEmpty(shortUrl);
    }

    // 拼接参数
    public static void addUrlParam(StringBuilder builder, String name, String value) {
        builder.append('&')
                .append(name)
                .append('=')
                .append(value);
    }

    // 替换url host
    private String formatUrl(String url) {
        Uri oldUri = Uri.parse(url);
        Set<String> argNames = oldUri.getQueryParameterNames();
        Uri.Builder newBuilder = oldUri.buildUpon();
        // Replaces the authority with qrCodeUrl while keeping the scheme and path.
        newBuilder.authority(qrCodeUrl);
        if (argNames != null) {
            // The query is rebuilt from decoded values through appendQueryParameter, which
            // re-encodes them; a repeated name keeps only its first value.
            newBuilder.clearQuery();
            for (String name : argNames) {
                String value = oldUri.getQueryParameter(name);
                newBuilder.appendQueryParameter(name, value);
            }
        }
        return newBuilder.build().toString();
    }

}
