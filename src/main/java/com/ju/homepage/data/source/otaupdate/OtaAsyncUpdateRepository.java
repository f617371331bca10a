/*
 * Creates the update repository and, during construction, initializes the upgrade helpers and
 * starts the background package upgrade. getInstance builds one shared instance lazily under a
 * class lock, and the constructor runs init, so each construction also calls startUpgrade unless
 * Configurations.isVidaa6() is true.
 */
package com.ju.homepage.data.source.otaupdate;

import android.content.Context;

import com.ju.device.ability.Configurations;
import com.ju.homepage.data.source.BaseRepository;
import com.ju.homepage.data.source.otaupdate.util.AppUpdateUtil;
import com.ju.homepage.data.source.otaupdate.util.EventReporter;
import com.ju.homepage.data.source.otaupdate.util.UpgradeDataPersister;
import com.ju.lib.utils.log.LogUtil;

/**
 *
 * Description:
 * 针对ota升级异步升级
 */
public class OtaAsyncUpdateRepository extends BaseRepository {

    public static final String TAG = "OtaAsyncUpdateRepositoryTAG";

    /**
     * volatile, so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile OtaAsyncUpdateRepository sInstance;

    public OtaAsyncUpdateRepository(Context context) {
        super(context);
        init(context);
    }

    public static OtaAsyncUpdateRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OtaAsyncUpdateRepository.class) {
                if (sInstance == null) {
                    sInstance = new OtaAsyncUpdateRepository(context);
                }
            }
        }
        return sInstance;
    }

    private void init(Context context) {
        mContext = context;

        AppUpdateUtil.printPkgInfo(context);

        // The value is read and logged only; it does not change the flow here.
        String httpdnsFeature = AppUpdateUtil.getProp("log.tag.httpdns", "Online");
        LogUtil.i(TAG, "httpdnsFeature = ", httpdnsFeature);

        // tokenManager需要context
        UpgradeTokenManager.init(context);
        UpgradeDataPersister.init(context);

        EventReporter.init(context);


        // The token manager and event reporter are initialized above first because startUpgrade
        // and its stages call their getInstance methods.
        if (!Configurations.isVidaa6()) {
            EmptyApkUpgrader.getInstance().startUpgrade(mContext);
        }
    }

}
