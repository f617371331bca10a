/*
 * Supplies the fixed start-up configuration that the middleware initialisation reads through
 * AbsBuildParam overrides. It provides the application key and secret, version strings, a log
 * level, a widget flag and a map of extended parameters. All values are constant except the
 * secret, which is computed once at class load, and createLogVersion, which parses a name:value
 * list.
 */
package com.ju.juui;

import android.text.TextUtils;

import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.lib.utils.consum.LogType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.app.init.AbsBuildParam;
import com.ju.middleware.app.init.IInitBean;

import java.util.HashMap;
import java.util.Map;

class BuildParam extends AbsBuildParam {
    public final static String APP_KEY = "YOUR_APP_KEY";
    /**
     * Computed once at class initialisation from the encoded literal by the encryption helper's fb
     * method; getAppSecret returns this cached value.
     */
    public final static String APP_SECRET = EncryptionManager.getEncryption().fb("D6+B5EJv06YHKa12dA5xCgK5HnerZSu5ToBgNsDVSzcsTaNJGlnL4gu3VRSjiazF");
    private static final String TAG = "BuildParam";

    @Override
    public String getApiVersion() {
        return "3rd.juplaylet.394";
    }

    @Override
    public String getAppKey() {
        return APP_KEY;
    }

    @Override
    public String getAppSecret() {
        return APP_SECRET;
    }

    @Override
    public Map<String, String> createLogVersion() {
        Map<String, String> map = new HashMap<>();
        try {
            String[] node_v_array;
            String node_v = "";
            // Entries are split on ';' and each on ':', keeping the first two parts trimmed.
            // "core:1.2; ui : 3" gives core=1.2 and ui=3, and "a:b:c" gives a=b. Entries without
            // ':' are skipped, an empty source leaves the map empty, and a later duplicate name
            // overwrites an earlier one.
            if (!TextUtils.isEmpty(node_v)) {
                node_v_array = node_v.split(";");
                for (String item : node_v_array) {
                    if (TextUtils.isEmpty(item)) {
                        continue;
                    }
                    String[] splitArray = item.split(":");
                    if (splitArray.length >= 2) {
                        if (splitArray[0] != null && splitArray[1] != null) {
                            map.put(splitArray[0].trim(), splitArray[1].trim());
                        }

                    }
                }
            }
        } catch (Exception e) {
            // A failure is only printed, so the caller still gets the entries added before it.
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getLogVersion: map=", map);
        return map;
    }


    @Override
    public int getBaseMediaIndex() {
        return 2;
    }

    @Override
    public IDataSource<Boolean> isSupportWidget() {
        return new IDataSource<Boolean>() {
            @Override
            public Boolean getData() {
                return false;
            }
        };
    }

    @Override
    public String getPluginFrameworkVersion() {
        return "2.3.3.62-agp";
    }

    @Override
    public LogType getTimeConsumingLogLevel() {
        return LogType.Two;
    }

    @Override
    public Map<IInitBean.ExtParamType, Object> createExtParam() {

        // A fresh map on each call, so changes by one caller do not reach the next.
        Map<IInitBean.ExtParamType, Object> map = new HashMap<>();
        map.put(IInitBean.ExtParamType.HiSingMediaType, "1");
        map.put(IInitBean.ExtParamType.DebugPlugin, true);
        map.put(IInitBean.ExtParamType.PluginInfoVersion, "no version");
        map.put(IInitBean.ExtParamType.VidaaSystem, "_VIDAA_APP_LAUNCHER");
        map.put(IInitBean.ExtParamType.WidgetModel, "_widget_no");
        map.put(IInitBean.ExtParamType.ThirdPartyChannel, "f012");
        map.put(IInitBean.ExtParamType.ThirdPartyDomain, "hisense");
        map.put(IInitBean.ExtParamType.AppName, IAppInfoService.AppInfo.AppName.NewTv);
        map.put(IInitBean.ExtParamType.ThirdPartyChannelCode, "2626158001");
        return map;
    }

    @Override
    public boolean isDebugApp() {
        return false;
    }
}
