/*
 * Holds the settings for passing on proxy information: a callback flag, on by default, and a list
 * of error codes parsed from a text spec. setProxyErrorCodeList appends to the list, so repeated
 * calls add up, while set replaces both settings with those of another config.
 * getProxyErrorCodeList returns the list itself, not a copy.
 */
package com.zalmevik.himediaplayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 调整代理信息下发策略的配置类。
 */

public class ProxyConfig {
    /**
     * Codes keep the order of the spec and may repeat, since nothing removes duplicates.
     */
    private List<Integer> mProxyErrorCodeList = new ArrayList<>();
    private boolean mIsProxyInfoCallback = true;

    /**
     * 设置能否下发代理信息的配置标识
     *
     * @param flag 是否下发标识
     */
    public void setProxyInfoCallback(boolean flag) {
        mIsProxyInfoCallback = flag;
    }

    /**
     * 设置截获代理信息的错误码范围，格式为：
     * 1.单一值：错误码
     * 2.连续范围：起始错误码:结束错误码，含边界值
     * 3.以上两个配置中间用","连接配置多个错误码范围
     * <p/>
     * 如“403,404,420:425,500:503”<br/>
     * 无法解析的单一值按999处理
     *
     * @param rangeList 错误码的范围配置
     */
    public void setProxyErrorCodeList(String rangeList) {
        // Null or empty input leaves the current list unchanged.
        if (TextUtils.isEmpty(rangeList)) {
            return;
        }
        try {
            String[] array = rangeList.split(",");
            for (String item : array) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                if (item.contains(":")) {
                    String[] subArray = item.split(":");
                    // Forms such as "5:" or "1:2:3" do not split into two parts and are ignored.
                    if (2 == subArray.length) {
                        int start = parseInt(subArray[0], Integer.MAX_VALUE);
                        int end = parseInt(subArray[1], Integer.MAX_VALUE);
                        // Integer.MAX_VALUE marks a bound that failed to parse, and the whole
                        // range is then dropped. A written bound of MAX_VALUE is dropped too,
                        // which keeps start++ from running past end forever. "420:423" adds 420 to
                        // 423, while "425:420" adds nothing.
                        if (Integer.MAX_VALUE != start && Integer.MAX_VALUE != end) {
                            while (start <= end) {
                                mProxyErrorCodeList.add(start);
                                start++;
                            }
                        }
                    }
                } else {
                    // Integer.parseInt does not trim, so " 404" in "403, 404" fails and is stored
                    // as 999.
                    mProxyErrorCodeList.add(
                        parseInt(
                                item,
                                999));
                }
            }
        } catch (Exception e) {
            // Codes added before a failure stay in the list.
            e.printStackTrace();
        }
    }

    /**
     * 获取错误码的范围配置
     *
     * @return 错误码的范围配置
     */
    public List<Integer> getProxyErrorCodeList() {
        return mProxyErrorCodeList;
    }

    /**
     * 获取能否下发代理信息的配置标识
     *
     * @return 下发标识
     */
    public boolean isProxyInfoCallback() {
        return mIsProxyInfoCallback;
    }

    public void set(ProxyConfig config) {
        if (null == config) {
            return;
        }
        mIsProxyInfoCallback = config.isProxyInfoCallback();
        mProxyErrorCodeList.clear();
        mProxyErrorCodeList.addAll(config.getProxyErrorCodeList());
    }

    private int parseInt(String item, int defaultValue) {
        try {
            return Integer.parseInt(item);
        } catch (java.lang.NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return "ProxyConfig{"
                + "mProxyErrorCodeList="
                + Arrays.toString(mProxyErrorCodeList.toArray())
                + ", mIsProxyInfoCallback="
                + mIsProxyInfoCallback
                + '}';
    }
}
