/*
 * Initialises the LB helpers for the home page and passes along whether the device is classed as
 * low performance; callers reach it through a double-checked singleton.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.LBAdapter;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.adapt.lb.LBHelper;

public class LbRepository extends BaseRepository {
    /**
     * Holds the same application context as the inherited mContext, in this class's own field.
     */
    private Context mContext;
    private static volatile LbRepository sInstance;

    public static LbRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LbRepository.class) {
                if (sInstance == null) {
                    sInstance = new LbRepository(context);
                }
            }
        }
        return sInstance;
    }

    public LbRepository(Context context) {
        super(context);
        this.mContext = context.getApplicationContext();
    }

    /**
     * Initialises LBHelper with the application context first, then LBAdapter with the component
     * context from the env holder and the low-performance flag.
     */
    public void init() {
        LBHelper.init(mContext);
        LBAdapter.initJuLiveTv(HomePageApiImp.getsEnvHolder().getComponentContext(), isLowPerformanceTv());
    }

    private boolean isLowPerformanceTv() {
        DeviceCompatibilityHelper.DevicePerformance devicePerformance =
                DeviceCompatibilityHelper.getsInstance().getDevicePerformanceForInit();
        TimeConsumingAnalysisHelperV2.printMessage("LbRepository", "devicePerformance == " + devicePerformance);
        // True only for the low performance class; any other value counts as not low.
        return devicePerformance == DeviceCompatibilityHelper.DevicePerformance.low;
    }
}
