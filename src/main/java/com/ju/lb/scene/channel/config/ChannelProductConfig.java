/*
 * Holds per-product channel settings parsed from JSON: exit and bought recommendation entries
 * (ConfigReco, with optional ads), jump tip texts (ProgramJumpTip) and per-region preview
 * durations. create fills a fresh instance only when resultCode is 0, and set copies one instance
 * into another. The lookups scan the lists in order for a product id and return "" or null when
 * nothing matches.
 */
package com.ju.lb.scene.channel.config;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 频道跳转相关配置信息(包含ad)
 */
public class ChannelProductConfig {
    private final static String TAG = "ChannelProductConfig2";

    // 返回
    private List<ConfigReco> exitReco = new ArrayList<>();
    // 点栏目
    private List<ConfigReco> boughtReco = new ArrayList<>();
    // 节目外跳提示文字
    private List<ProgramJumpTip> outerJump = new ArrayList<>();
    // 多看预览配置
    private Map<String, Long> jutvPreviewInfo = new HashMap<>();

    // 配置最后更新时间
    private long lastUpdateTime;

    /**
     * The lists and map are created by field initializers, which run before this body, so reset
     * can clear them here.
     */
    public ChannelProductConfig() {
        reset();
    }

    public void reset() {
        exitReco.clear();
        boughtReco.clear();
        outerJump.clear();
        jutvPreviewInfo.clear();
        lastUpdateTime = 0;
    }

    /**
     * null resets instead of copying. Lists and map are refilled in place, so references handed
     * out earlier, such as the map from getJutvPreviewInfo, see the new content. The ConfigReco
     * and ProgramJumpTip elements are shared with old.
     */
    public void set(ChannelProductConfig old) {
        if (null == old) {
            reset();
            return;
        }

        exitReco.clear();
        exitReco.addAll(old.exitReco);
        boughtReco.clear();
        boughtReco.addAll(old.boughtReco);
        outerJump.clear();
        outerJump.addAll(old.outerJump);
        jutvPreviewInfo.clear();
        jutvPreviewInfo.putAll(old.jutvPreviewInfo);
        this.lastUpdateTime = old.lastUpdateTime;
    }

    /**
     * Returns the internal map itself, so changes the caller makes change this config.
     */
    public Map<String, Long> getJutvPreviewInfo() {
        return jutvPreviewInfo;
    }

    /**
     * The first entry whose product equals productId wins; returns "" when none matches.
     */
    public String getExitColumeIdByProductId(final int productId) {

        for (ConfigReco configReco : exitReco) {
            if (configReco.product == productId) {
                return configReco.id;
            }
        }

        return "";
    }


    /**
     * Only the first entry for productId is considered. If its adShow is not 1, the loop breaks
     * and null is returned even when a later entry matches. With adShow 1, its adList is returned
     * as is, and that list is null when the JSON had no adList or an empty one.
     */
    public List<ADBean> getExitADListByProductId(final int productId) {

        for (ConfigReco configReco : exitReco) {

            if (configReco.product != productId) {
                continue;
            }

            if (configReco.hasAD()) {
                return configReco.adList;
            } else {
                break;
            }
        }

        return null;
    }

    public String getBoughtColumeIdByProductId(final int productId) {

        for (ConfigReco configReco : boughtReco) {
            if (configReco.product == productId) {
                return configReco.id;
            }
        }

        return "";
    }

    /**
     * Returns the first matching tip text, or "" when no entry has this product.
     */
    public String getProgramJumpTipByProductId(final int productId) {

        for (ProgramJumpTip programJumpTip : outerJump) {

            if (programJumpTip.product == productId) {
                return programJumpTip.schJumpTips;
            }
        }

        return "";
    }

    /**
     * 小于等于 0 不支持多看预览
     */
    public long getJutvPreviewDurationByRegionCode(final String regionCode) {
        // Null or empty region codes and unknown regions all give 0, which the doc above treats as
        // no preview.
        if (!TextUtils.isEmpty(regionCode)) {
            Long value = jutvPreviewInfo.get(regionCode);
            if (null != value) {
                return value;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ChannelProductConfig{" +
                "exitReco=" + exitReco +
                "，boughtReco=" + boughtReco +
                "，outerJump=" + outerJump +
                "，jutvPreviewInfo=" + jutvPreviewInfo +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                '}';
    }

    private interface Const {

        final String RESULT_CODE = "resultCode";

        final String EXIT_RECO = "exitReco";

        final String BOUGHT_RECO = "boughtReco";

        final String OUTER_JUMP = "outerJump";

        final String JUTV_PREVIEW_INFO = "jutvPreviewInfo";

        final String LAST_UPDATE_TIME = "lastUpdateTime";

    }

    /**
     * Needs resultCode 0 at the top level, with no response wrapper; otherwise, or for unparsable
     * text, returns null. Array entries that are not objects make the element factories return
     * null, and they are skipped.
     */
    public static ChannelProductConfig create(String jsonStr) {

        ChannelProductConfig config = null;
        try {
            JSONObject factoryJO = new JSONObject(jsonStr);
            int resultCode = factoryJO.optInt(Const.RESULT_CODE, -1);
            if (0 != resultCode) {
                return null;
            } else {
                config = new ChannelProductConfig();
            }

            JSONArray exitRecoJa = factoryJO.optJSONArray(Const.EXIT_RECO);
            if (null != exitRecoJa) {

                for (int i = 0, size = exitRecoJa.length(); i < size; i++) {

                    JSONObject exitRecoJo = exitRecoJa.optJSONObject(i);
                    ConfigReco exitReco = ConfigReco.create(exitRecoJo);
                    if (null != exitReco) {
                        config.exitReco.add(exitReco);
                    }
                }
            }

            JSONArray boughtRecoJa = factoryJO.optJSONArray(Const.BOUGHT_RECO);
            if (null != boughtRecoJa) {

                for (int i = 0, size = boughtRecoJa.length(); i < size; i++) {

                    JSONObject boughtRecoJo = boughtRecoJa.optJSONObject(i);
                    ConfigReco boughtReco = ConfigReco.create(boughtRecoJo);
                    if (null != boughtReco) {
                        config.boughtReco.add(boughtReco);
                    }
                }
            }

            JSONArray outerJumpJa = factoryJO.optJSONArray(Const.OUTER_JUMP);
            if (null != outerJumpJa) {

                for (int i = 0, size = outerJumpJa.length(); i < size; i++) {

                    JSONObject outerJumpJo = outerJumpJa.optJSONObject(i);
                    ProgramJumpTip outerJump = ProgramJumpTip.create(outerJumpJo);
                    if (null != outerJump) {
                        config.outerJump.add(outerJump);
                    }
                }
            }

            JSONObject jutvPreviewInfoJo = factoryJO.optJSONObject(Const.JUTV_PREVIEW_INFO);
            if (null != jutvPreviewInfoJo) {
                // The inner catch keeps a failure while reading preview info from skipping
                // lastUpdateTime, which is read after it.
                try {
                    Iterator<String> keys = jutvPreviewInfoJo.keys();
                    while(keys.hasNext()){
                        String key = keys.next();
                        // Non-numeric values read as 0. For example, {"R1":300,"R2":"x"} stores
                        // R1=300 and R2=0, and both entries are kept.
                        long value = jutvPreviewInfoJo.optLong(key);
                        config.jutvPreviewInfo.put(key, value);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "jutvPreviewInfoJo-e.getMessage():", e.getMessage());
                }
            }

            config.lastUpdateTime = factoryJO.optLong(Const.LAST_UPDATE_TIME, 0);


        } catch (Exception e) {
            // Any later failure still returns the partly filled config.
            LogUtil.e(TAG, "e.getMessage():", e.getMessage());
        }
        return config;
    }

}
