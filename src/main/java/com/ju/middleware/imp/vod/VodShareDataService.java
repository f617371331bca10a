/*
 * Reads the stored VOD clarity choice (the data record named "vod_clarity") and maps it to the
 * definition code used for playback. It also saves a new choice under that same record name and
 * then broadcasts a setting event. Both methods get the data service from MiddlewareApiImp and do
 * nothing useful without it. The last value read is cached in a static field, so it is shared
 * across instances and survives between calls.
 */
package com.ju.middleware.imp.vod;

import android.content.Context;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.vod.IVodShareDataService;
import com.ju.middleware.api.service.vod.event.EventSettingBean;
import com.ju.middleware.data.vod.MetaConfigs;
import com.ju.middleware.imp.MiddlewareApiImp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点播清晰度数据服务
 */
public class VodShareDataService implements IVodShareDataService {

    private static final String TAG = "VodShareDataService";
    /**
     * Last value read from the "vod_clarity" record. It is static, so a later query that returns
     * no rows leaves the previous value in place.
     */
    private static String mCursorResolutionPolicy = "";

    @Override
    public String getPlayDefinitionByVender() {
        // Default result when the data service is missing or when no branch below replaces it.
        String definition = "41";

        IDataService dataService = MiddlewareApiImp.getServiceInternalUse(IDataService.class);
        if (dataService == null) {
            LogUtil.e(TAG, "getPlayDefinitionByVender DataService is null");
            return definition;
        }
        MetaConfigs configs;
        List<MetaConfigs> configsList = dataService.query(QueryBuilder.create(MetaConfigs.class)
                .whereEquals("name", "vod_clarity"));
        // Only the first matching row is used. A null or empty result keeps whatever
        // mCursorResolutionPolicy held before.
        if (configsList != null && configsList.size() > 0) {
            configs = configsList.get(0);
            mCursorResolutionPolicy = configs.getValue();
        }

        // The codes "11" to "51" pass through unchanged and "99" maps to "41". Any other value,
        // including the initial empty string, falls to the package check below.
        if ("11".equals(mCursorResolutionPolicy)) {
            definition = "11";
        } else if ("21".equals(mCursorResolutionPolicy)) {
            definition = "21";
        } else if ("31".equals(mCursorResolutionPolicy)) {
            definition = "31";
        } else if ("41".equals(mCursorResolutionPolicy)) {
            definition = "41";
        } else if ("51".equals(mCursorResolutionPolicy)) {
            definition = "51";
        } else if ("99".equals(mCursorResolutionPolicy)) {
            // 自动清晰度按 41 处理
            definition = "41";
            LogUtil.i(TAG, "getPlayDefinitionByVender for auto definition=", definition);
        } else {
            // For an unrecognized policy, the package name decides the result: the one package
            // compared here gets "51", while any other package or a null context keeps "41".
            Context applicationContxt = BaseLibEvn.getResourceManager().getContext(null);
            if (applicationContxt != null && "com.jhk.tv.cinema".equals(applicationContxt.getPackageName())) {
                definition = "51";
            }

            LogUtil.i(TAG, "getPlayDefinitionByVender definition=", definition);
        }

        return definition;
    }

    @Override
    public void recordSelectClarity(String clarityMode) {
        IDataService service = MiddlewareApiImp.getServiceInternalUse(IDataService.class);
        if (service == null) {
            LogUtil.e(TAG, "recordSelectClarity DataService is null");
            return;
        }

        MetaConfigs configs = new MetaConfigs();
        // String.valueOf turns a null clarityMode into the text "null" rather than storing null.
        configs.setValue(String.valueOf(clarityMode));
        // Uses the same record name that getPlayDefinitionByVender queries.
        configs.setName("vod_clarity");
        service.save(configs);
        EventSettingBean event = new EventSettingBean();
        // Posted only after the save, so a subscriber reacting to it can read the value just
        // stored.
        event.type = 1;
        EventBus.getDefault().post(event);
    }
}
