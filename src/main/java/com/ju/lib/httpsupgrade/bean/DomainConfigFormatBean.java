/*
 * Holds the HTTPS-upgrade config response that the generated LoganSquare mappers parse from and
 * write to JSON. The nested StaticHttpsControlFv is the part passed to
 * HttpsUpgradeInterceptor.initData, where its switch and domain lists drive the upgrade decision.
 */
package com.ju.lib.httpsupgrade.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * HTTPS 升级配置接口返回。
 */
public class DomainConfigFormatBean implements Serializable {


    /**
     * JSON key names; they match the field names that the generated mapper reads.
     */
    public static final String RESULT_CODE = "resultCode";
    public static final String MD5 = "md5";
    /**
     * 配置内容。
     */
    public static final String STATIC_HTTPS_CONTROL_FV = "staticHttpsControlFv";

    /**
     * 接口返回码
     */
    public int resultCode;

    /**
     * 配置内容md5
     */
    public String md5;

    public StaticHttpsControlFv staticHttpsControlFv;

    public static class StaticHttpsControlFv implements Serializable {

        /**
         * type: 是否打开https升级，"on"表示打开
         * validDomain: 生效域名后缀列表
         * filter: 额外生效的域名列表（已排序）
         */

        public String type;
        /**
         * Host suffixes that enable the upgrade, matched with endsWith.
         */
        public String[] validDomain;
        /**
         * Exact hosts, searched by binary search, so the list must be sorted ascending.
         */
        public String[] filter;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("StaticHttpsControlFv{");
            sb.append("type='").append(type).append('\'');
            sb.append(", validDomain=").append(Arrays.toString(validDomain));
            sb.append(", filter=").append(Arrays.toString(filter));
            sb.append('}');
            return sb.toString();
        }

        public boolean switchOn() {
            // The check is case-sensitive: only exactly "on" enables the switch, while null, "",
            // "ON" or "off" leave it off.
            return !TextUtils.isEmpty(type) && type.equals("on");
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HttpsConfigureResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", md5='").append(md5).append('\'');
        sb.append(", staticHttpsControlFv=").append(staticHttpsControlFv);
        sb.append('}');
        return sb.toString();
    }
}
