/*
 * Auto-play settings built from a server JSON response. create() checks the result code, maps the
 * body onto AutoPlayInfo and copies the first page's first params block, then parses the province
 * list, which arrives as a JSON string, a second time with Gson. set() copies another instance and
 * marks this one loaded, and reset() restores defaults and clears the support cache. The cache is
 * static, so the auto-play check is shared by every instance until some instance calls reset().
 */
package com.ju.lb.scene.jutv;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AutoPlayConfig {

    private static final String TAG = AutoPlayConfig.class.getSimpleName()+"2";

    /**
     * True only after a successful set() or setIsLoad(true); reset() and construction clear it.
     */
    private boolean isLoad = false;

    public int globalCountdown;
    public String globalEndImage;
    public String smallWindowEndpromptTitle;
    public String bigOrSmallEndpromptSubTitle;
    public List<Province> supportedProvinceList;

    private final static int DEFAULT_COUNT_DOWN = 5;
    /**
     * Static cache of the province check: -1 not yet computed, 0 unsupported, 1 supported.
     */
    private static int isSupportAutoPlay = -1;

    public AutoPlayConfig() {
        // At construction the list is still null, so reset only fills the string and countdown
        // defaults.
        reset();
    }

    public void set(AutoPlayConfig config) {
        LogUtil.i(TAG, "set()" + "---");
        // A null argument leaves every field and the loaded flag as they were.
        if (null == config) {
            LogUtil.e(TAG, "AutoPlayConfig is null");
            return;
        } else {
            this.globalCountdown = config.globalCountdown;
            this.globalEndImage = config.globalEndImage;
            this.smallWindowEndpromptTitle = config.smallWindowEndpromptTitle;
            this.bigOrSmallEndpromptSubTitle = config.bigOrSmallEndpromptSubTitle;
            if(null == config.supportedProvinceList) {
                this.supportedProvinceList = null;
            } else {
                // The list is copied so later changes to the source list do not reach this
                // instance; the Province entries themselves are shared but have final fields.
                this.supportedProvinceList = new ArrayList<>(config.supportedProvinceList);
            }
            this.isLoad = true;
        }
    }

    public void reset() {
        LogUtil.i(TAG, "reset()" + "---");
        this.globalCountdown = DEFAULT_COUNT_DOWN;
        this.globalEndImage = "";
        this.smallWindowEndpromptTitle = "";
        this.bigOrSmallEndpromptSubTitle = "";
        // The list is cleared in place rather than set to null, so a list that existed stays
        // non-null but empty.
        if(null != this.supportedProvinceList) {
            this.supportedProvinceList.clear();
        }
        // Clearing the static cache here forces the next isSurpportAutoPlay call on any instance
        // to recompute.
        isSupportAutoPlay = -1;
        this.isLoad = false;
    }

    @Override
    public String toString() {
        return "ChannelGlobalConfig{" +
                "globalCountdown=" + globalCountdown +
                ", globalEndImage=" + globalEndImage +
                ", smallWindowEndpromptTitle=" + smallWindowEndpromptTitle +
                ", bigOrSmallEndpromptSubTitle=" + bigOrSmallEndpromptSubTitle +
                ", supportedProvinceList=" + supportedProvinceList +
                '}';
    }

    static final class Province {
        public final String areaCode;
        public final String areaName;

        Province(String areaCode, String areaName) {
            this.areaCode = areaCode;
            this.areaName = areaName;
        }

    }

    private interface Const {
        String RESULT_CODE = "resultCode";
        String PARAMS = "params";
    }

    /**
     * Returns null on any failure. A missing resultCode reads as -1 and is logged as an error. A
     * null or empty pageParams or params array throws inside the try and is caught.
     */
    public static final AutoPlayConfig create(String jsonStr) {
        AutoPlayConfig cacheBean = null;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            int resultCode = jsonObj.optInt(Const.RESULT_CODE, -1);
            if (resultCode == 0) {
                AutoPlayInfo info = JsonUtil1.fromJson(jsonStr, AutoPlayInfo.class);
                // Only the first page and its first params block are used; any further entries are
                // ignored.
                if(null == info || null == info.pageParams[0] || null == info.pageParams[0].params[0]) {
                    return cacheBean;
                }
                AutoPlayInfo.Params params = info.pageParams[0].params[0];
                LogUtil.d(TAG, "pageParamsArray cacheBean.pageParams.params.globalCountdown---", params.globalCountdown);
                // The bean is created before the province string is parsed, so a Gson failure
                // there still returns a config with the copied fields and a null province list.
                cacheBean = new AutoPlayConfig();
                cacheBean.globalCountdown = params.globalCountdown;
                cacheBean.globalEndImage = params.globalEndImage;
                cacheBean.smallWindowEndpromptTitle = params.smallWindowEndpromptTitle;
                cacheBean.bigOrSmallEndpromptSubTitle = params.bigOrSmallEndpromptSubTitle;
                Type collectType = new TypeToken<ArrayList<Province>>(){}.getType();
                // Example: supportedProvinceList "[{\"areaCode\":\"320000\",\"areaName\":\"x\"}]"
                // becomes a one-entry list; a null or empty string gives a null list.
                cacheBean.supportedProvinceList = new Gson().fromJson(params.supportedProvinceList, collectType);
            } else {
                LogUtil.e(TAG, "resultCode is error!!!---", resultCode);
            }
        } catch (Throwable t) {
            LogUtil.i(TAG, "create error\n", Log.getStackTraceString(t));
        }
        return cacheBean;
    }

    /**
     * 检测当前城市是否支持自动播放功能.
     */
    public boolean isSurpportAutoPlay() {
        // Once computed, the cached answer is returned without looking at the city code or this
        // instance's list again.
        if (-1 != isSupportAutoPlay) {
            LogUtil.i(TAG, "isSupportAutoPlay =", isSupportAutoPlay);
            return isSupportAutoPlay == 1;
        }

        final String currentCityCode = LBSdkConfigManager.getCityCode();
        if (!TextUtils.isEmpty(currentCityCode) && currentCityCode.length() >= 2) {
            // Only the first two characters of the city code are matched, for example "320100"
            // gives "32".
            final String parentCode = currentCityCode.substring(0, 2);
            // A null list returns false without caching, so a later call after set() can still
            // succeed.
            if(null == supportedProvinceList) {
                LogUtil.i(TAG, "supportedProvinceList == null");
                return false;
            }
            final int areaCount = supportedProvinceList.size();
            for (int i = 0; i < areaCount; i++) {
                if(null == supportedProvinceList.get(i) || null == supportedProvinceList.get(i).areaCode) {
                    continue;
                }
                // contains matches the two characters anywhere in the area code, so "32" matches
                // "320000" and also "133200".
                if (supportedProvinceList.get(i).areaCode.contains(parentCode)) {
                    isSupportAutoPlay = 1;
                    return true;
                }
            }
            // Unsupported is cached only after a full scan; a missing or too-short city code
            // returns false without caching.
            isSupportAutoPlay = 0;
        } else {
            LogUtil.i(TAG, "isSurpportAutoPlay false 0");
        }
        return false;
    }

    /**
     * 视频全屏显示倒计时长，不在0~60范围内时使用默认值
     */
    public int getJutvPreviewStopAutoPlayTimeCount() {
        // An out-of-range value is overwritten in the field as well; for example 75 becomes 5, and
        // later reads also see 5.
        if (globalCountdown < 0 || globalCountdown > 60) {
            globalCountdown = DEFAULT_COUNT_DOWN;
        }
        return globalCountdown;
    }

    /**
     * 停止自动播放时显示的图片
     */
    public String getJutvPreviewStopAutoPlayPic() {
        return globalEndImage;
    }

    /**
     * 停止播放时，小窗口的弹出文字提示
     */
    public String getJutvPreviewStopAutoPlayEndSmallWindowTitle() {
        return smallWindowEndpromptTitle;
    }

    /**
     * 停止播放时，大小窗口的弹出文字提示
     */
    public String getJutvPreviewStopAutoPlayEndWindowSubTitle() {
        return bigOrSmallEndpromptSubTitle;
    }

    /**
     * Reports whether set() has copied a config since the last reset.
     */
    public boolean isLoad() { return isLoad; }

    public void setIsLoad(boolean isLoad) { this.isLoad = isLoad; }
}
