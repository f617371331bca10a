/*
 * A RelativeLayout that, when an exposure reporter asks for its data, builds a CardExposureInfo
 * from the LogInfo, product code and title the caller stored on it. Nothing is reported until
 * setLogInfo has been called. setTitle and setProductCode are optional, and the product code
 * starts as "1".
 */
package com.ju.homepage.launcher.others.dialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureRelativeLayout extends RelativeLayout implements IExposureView {
    private static final String TAG = "ExposureRelativeLayout";

    private LogInfo mLogInfo;
    /**
     * Defaults to "1" until setProductCode replaces it. The stored value is passed into the log
     * unchanged.
     */
    private String  mProductCode = "1";
    private String mTitle;
    public ExposureRelativeLayout(Context context) {
        super(context);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // Returns null in two cases: when no LogInfo has been set, or when building the log
        // throws. Any exception is printed and swallowed, so the caller only ever sees null, never
        // a throw.
        try {
            if (mLogInfo == null) {
                LogUtil.e(TAG, "getExposureData|The mLogInfo is null!");
                return null;
            }
            // Arguments are positional in CardExposureLog's constructor, so their order must not
            // change. The fixed "" and "-1" entries are constant fillers. An empty or null column
            // id becomes "-1", a null title becomes "", and the object id is passed twice, in two
            // different slots.
            return new CardExposureInfo(
                    new CardExposureLog(
                            "",
                            "",
                            "",
                            mLogInfo.getCurpagetype(),
                            "-1",
                            mLogInfo.getExtra(),
                            "-1",
                            "-1",
                            "",
                            mLogInfo.getRowindex(),
                            TextUtils.isEmpty(mLogInfo.getColumnid()) ? "-1" : mLogInfo.getColumnid(),
                            mLogInfo.getPosindex(),
                            mProductCode,
                            mLogInfo.getObjecttype(),
                            mLogInfo.getObjectid(),
                            mLogInfo.getOriginal(),
                            mLogInfo.getAlgid(),
                            mLogInfo.getRecInfo(),
                            mLogInfo.getObjectid(),
                            mTitle == null ? "" : mTitle));
        } catch (Exception e) {
            // Execution falls through to the final return null.
            e.printStackTrace();
        }
        return null;
    }

    public void setLogInfo(LogInfo logInfo) {
        mLogInfo = logInfo;
    }


    public void setTitle(String title) {
        mTitle = title;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }
}
