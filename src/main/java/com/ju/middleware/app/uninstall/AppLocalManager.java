/*
 * Process-wide singleton that owns the app.db ORM database. It answers two questions: the
 * uninstall flag stored for a package, and the list of preset packages read from a bundled JSON
 * asset. getInstance is synchronized and keeps the context of its first caller; contexts passed
 * later are ignored. The preset list is parsed at most once while it has content, and the same
 * list object is returned on every call.
 */
package com.ju.middleware.app.uninstall;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.DataAppPreset;

import java.util.ArrayList;
import java.util.List;

public class AppLocalManager {
    private Context mContext;
    private JuOrm mJuOrm;
    private static AppLocalManager sInstance;
    private List<String> mPresetAppList = new ArrayList<>();

    private AppLocalManager(Context context) {
        mContext = context;
        mJuOrm = JuOrm.newSingleInstance(new DatabaseConfig(context, "app.db", true, 2, null));
    }

    public static synchronized AppLocalManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLocalManager(context);
        }
        return sInstance;
    }

    public JuOrm getJuOrm() {
        return mJuOrm;
    }

    /**
     * Returns the uninstall flag of the first DataAppPreset row whose package_name equals info, or
     * 1 when no row exists. For example, a package absent from the table gives 1.
     */
    public int getUninstallState(String info) {
        int multiplenumber = 1;
        List<DataAppPreset> dataAppPresets = mJuOrm.query(QueryBuilder.create(DataAppPreset.class).whereEquals("package_name", info));
        LogUtil.i("AppUninstallLayout", info + "'s DataAppPreset = " + dataAppPresets);
        if (dataAppPresets != null && dataAppPresets.size() > 0 && dataAppPresets.get(0) != null) {
            multiplenumber = dataAppPresets.get(0).getUninstallFlag();
        }
        return multiplenumber;
    }

    /**
     * Caches lazily in mPresetAppList. If the asset is missing or empty, nothing is cached and the
     * asset is read again on the next call. A null context returns the current, possibly empty,
     * list. Callers receive the cached list itself, so any change they make is shared.
     */
    public List<String> getPresetAppList() {
        if (mContext == null) {
            return mPresetAppList;
        }
        LogUtil.i("AppUninstallLayout", "getPresetAppList::: ", mPresetAppList.isEmpty());
        if (mPresetAppList.isEmpty()) {
            LogUtil.i("AppUninstallLayout", "mPresetAppList is empty");
            String presetList = Assets.getFromAssets(mContext, "data/app_preset_list.json");
            if (TextUtils.isEmpty(presetList)) {
                LogUtil.i("AppUninstallLayout", "getPresetAppList() presetList is null");
            } else {
                // The JSON is parsed as a raw List, so element types are not checked against
                // String here.
                mPresetAppList.addAll(JsonUtil.parse(presetList, List.class));
                LogUtil.i("AppUninstallLayout", "getPresetAppList()=", mPresetAppList);
            }
        }
        return mPresetAppList;
    }
}
