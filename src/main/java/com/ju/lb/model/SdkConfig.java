/*
 * Stores SDK configuration as string keys mapped to values of any type, with built-in defaults for
 * the keys listed in Item. put writes into a HashMap, and the single-item form rejects empty keys
 * and null values. get reads the map and falls back to getDefault when the key is absent or its
 * stored value is null. The typed get, and the three code getters built on it, return a value only
 * when its runtime class exactly equals the requested class.
 */
package com.ju.lb.model;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK的配置集合
 *
 */
public class SdkConfig {

    private final String TAG = "SdkConfig";

    /**
     * 各配置项key
     */
    public interface Item {
        /**
         * 地区号
         */
        String CITY_CODE = "city_code";
        /**
         * 地区名
         */
        String CITY_NAME = "city_name";
        /**
         * 运营商号
         */
        String ISP_CODE = "isp_code";
        /**
         * 运营商名称
         */
        String ISP_NAME = "isp_name";
        /**
         * 地区号
         */
        String REGION_CODE = "region_code";
        /**
         * 地区名称
         */
        String REGION_NAME = "region_name";
        /**
         * 用户输入的地区号校验标识
         */
        String CITY_CODE_CHECK = "city_code_check";
        /**
         * 用户输入的运营商号校验标识
         */
        String ISP_CODE_CHECK = "isp_code_check";
        /**
         * 用户输入的地区号校验标识
         */
        String REGION_CODE_CHECK = "region_code_check";
    }

    /**
     * 各配置项初始默认值
     */
    public interface Default {
        /**
         * 地区号
         */
        String CITY_CODE = "";
        /**
         * 地区名
         */
        String CITY_NAME = "";
        /**
         * 运营商号
         */
        String ISP_CODE = "";
        /**
         * 运营商名称
         */
        String ISP_NAME = "";
        /**
         * 地区号
         */
        String REGION_CODE = "";
        /**
         * 地区名称
         */
        String REGION_NAME = "";
        /**
         * 用户输入的地区号校验标识
         */
        String CITY_CODE_CHECK = "";
        /**
         * 用户输入的运营商号校验标识
         */
        String ISP_CODE_CHECK = "";
        /**
         * 用户输入的地区号校验标识
         */
        String REGION_CODE_CHECK = "";
    }

    /**
     * The single-item put never stores null, but putAll copies whatever the caller passes. A null
     * stored value is therefore read the same as an absent key.
     */
    private Map<String, Object> mConfigs;


    public SdkConfig () {
        mConfigs = new HashMap<>();
    }

    /**
     * 设置配置项
     *
     * @param item
     * @param data 配置值，类型可自定义，需要get时对应类型
     */
    public void put(String item, Object data) {
        // An empty key or a null value is ignored with only a debug log, so any existing entry for
        // that key is kept.
        if (TextUtils.isEmpty(item) || data == null) {
            LogUtil.d(TAG, "put-item or data null");
            return;
        }
        mConfigs.put(item, data);
    }

    /**
     * 设置多个配置项
     *
     * @param configs 多个配置项值
     */
    public void put(Map<String, Object> configs) {
        if (configs == null) {
            LogUtil.d(TAG, "put-configs null");
            return;
        }
        // Copies every entry without the empty-key and null-value checks of the single-item put,
        // overwriting keys that already exist.
        mConfigs.putAll(configs);
    }

    /**
     * 清除原配置项，用新的配置项替换
     *
     * @param configs
     */
    public void replaceAll(Map<String, Object> configs) {
        // Clearing first means keys absent from the new map fall back to their defaults. A null
        // map leaves the store empty.
        clear();
        put(configs);
    }

    /**
     * 清除配置项
     */
    public void clear() {
        mConfigs.clear();
    }

    /**
     * 获取配置值
     *
     * @param item 配置项
     * @param returnType 取值类型
     * @return 配置值或null
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> returnType, String item) {
        if (TextUtils.isEmpty(item)) {
            LogUtil.d(TAG, "get-item null");
            return null;
        }
        Object ret = get(item);
        if (ret == null) {
            LogUtil.d(TAG, "get-data null");
            return null;
        }
        Class<?> retClass = ret.getClass();
        // The check is exact equality, not assignability. For example, a stored Integer requested
        // as Number.class or as int.class returns null.
        if (!retClass.equals(returnType)) {
            LogUtil.d(TAG, "get-type error-required:", returnType, ", actual:", retClass);
            return null;
        }

        return (T)ret;
    }

    /**
     * 获取配置值，不存在则返回默认值或{@code null}
     *
     * @param item
     * @return
     */
    public Object get(String item) {
        if (TextUtils.isEmpty(item)) {
            LogUtil.d(TAG, "get2-item null");
            return null;
        }

        // A stored non-null value wins; otherwise the built-in default, if any, is returned.
        Object ret = mConfigs.get(item);
        if (ret != null) {
            return ret;
        }

        return getDefault(item);
    }

    /**
     * 获取城市代码、为空时返回默认值
     *
     * @return
     */
    public String getCityCode(){
        // An unset city code returns the String default. A value stored under this key with a type
        // other than String returns null.
        return get(String.class, Item.CITY_CODE);
    }

    /**
     * 获取运营商代码、为空时返回默认值
     * @return
     */
    public String getIspCode(){
        return get(String.class, Item.ISP_CODE);
    }

    /**
     * 获取地区代码、为空时返回默认值
     * @return
     */
    public String getRegionCode(){
        return get(String.class, Item.REGION_CODE);
    }

    /**
     * 获取默认配置值
     *
     * @param item
     * @return
     */
    private Object getDefault(String item) {
        // Only the nine Item keys have defaults, and each maps to its Default constant; every
        // other key returns null.
        if (Item.CITY_CODE.equals(item)) {
            return Default.CITY_CODE;
        } else if (Item.CITY_NAME.equals(item)) {
            return Default.CITY_NAME;
        } else if (Item.ISP_CODE.equals(item)) {
            return Default.ISP_CODE;
        } else if (Item.ISP_NAME.equals(item)) {
            return Default.ISP_NAME;
        } else if (Item.REGION_CODE.equals(item)) {
            return Default.REGION_CODE;
        } else if (Item.REGION_NAME.equals(item)) {
            return Default.REGION_NAME;
        } else if (Item.CITY_CODE_CHECK.equals(item)) {
            return Default.CITY_CODE_CHECK;
        } else if (Item.ISP_CODE_CHECK.equals(item)) {
            return Default.ISP_CODE_CHECK;
        } else if (Item.REGION_CODE_CHECK.equals(item)) {
            return Default.REGION_CODE_CHECK;
        }
        return null;
    }
}
