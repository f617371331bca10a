/*
 * Process-wide singleton that remembers the current video info and product code, then passes them
 * to ContentDetailUtils.handleSmartImageVca when asked. setVideoInfo stores the pair, and reset
 * clears both to null. A call to handleSmartImageVca before setVideoInfo, or after reset, passes
 * nulls through.
 */
package com.ju.vod.main.detail.extension.detail.manager;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.main.utils.ContentDetailUtils;

public class SmartImageManager {

    private static final String TAG = "SmartImageManager";
    /**
     * Plain fields with no locking, so setVideoInfo and handleSmartImageVca rely on callers
     * ordering them.
     */
    private BasePlayInfo mVideoInfo;
    private String mProductCode;
    /**
     * volatile keeps the double-checked locking in getInstance from exposing a half-built instance
     * to another thread.
     */
    private volatile static SmartImageManager sInstance;

    // 双重检查单例
    public static SmartImageManager getInstance() {
        if (sInstance == null) {
            synchronized (SmartImageManager.class) {
                if (sInstance == null) {
                    sInstance = new SmartImageManager();
                }
            }
        }
        return sInstance;
    }

    private SmartImageManager() {

    }

    public void setVideoInfo(BasePlayInfo playInfo, String productCode) {
        LogUtil.i(TAG, "setVideoInfo() productCode = ", productCode);
        mVideoInfo = playInfo;
        mProductCode = productCode;

    }

    public void reset() {
        LogUtil.i(TAG, "reset()");
        mVideoInfo = null;
        mProductCode = null;
    }

    public void handleSmartImageVca() {
        LogUtil.i(TAG, "handleSmartImageVca() productCode = ", mProductCode);
        ContentDetailUtils.handleSmartImageVca(mVideoInfo, mProductCode);
    }

}
