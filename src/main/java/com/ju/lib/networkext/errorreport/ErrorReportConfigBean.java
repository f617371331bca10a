/*
 * Holds the failed-request report configuration: a switch object, a black or white list of
 * interface URLs and a list of field keys, with small checks that read the switch.
 * ReportConfigHelper uses these checks to validate a config before saving it, and the JSON mappers
 * fill and write its public fields.
 */
package com.ju.lib.networkext.errorreport;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 网络失败报警配置映射表
 */
public class ErrorReportConfigBean implements Serializable {

    public ReportSwitch reportSwitch;

    public List<InterfaceBean> interfaceBlackList;

    public List<InterfaceBean> interfaceWhiteList;

    public List<SensitiveBean> fieldKey;


    /**
     * True whenever a switch exists and its type is anything but "off", including a null type: a
     * type of "blackList" or null gives true, and "off" gives false.
     */
    public boolean switchOn() {
        return reportSwitch != null && !TextUtils.equals("off", reportSwitch.type);
    }

    /**
     * Unlike switchOn, this check and whiteListEnable read reportSwitch without a null check, so
     * the caller must check it first, as saveConfigString does. Matches are exact and
     * case-sensitive.
     */
    public boolean blackListEnable() {
        return TextUtils.equals("blackList", reportSwitch.type);
    }

    public boolean whiteListEnable() {
        return TextUtils.equals("whiteList", reportSwitch.type);
    }

    /**
     * Needs both a switch and a disconnectSwitch of exactly "on"; null, "ON" or "off" give false.
     */
    public boolean disconnectSwitchOn() {
        return reportSwitch != null && TextUtils.equals("on", reportSwitch.disconnectSwitch);
    }

    @Override
    public String toString() {
        // Each list is appended through its own toString, which in turn uses the nested beans'
        // toString.
        final StringBuffer stringBuffer = new StringBuffer("ErrorReportConfigBean{");
        stringBuffer.append("reportSwitch=").append(reportSwitch);
        stringBuffer.append(", interfaceBlackList=").append(interfaceBlackList);
        stringBuffer.append(", interfaceWhiteList=").append(interfaceWhiteList);
        stringBuffer.append(", fieldKey=").append(fieldKey);
        stringBuffer.append('}');
        return stringBuffer.toString();
    }

    public static class ReportSwitch {
        public String type;
        public String disconnectSwitch;

        @Override
        public String toString() {
            final StringBuffer stringBuffer = new StringBuffer("ReportSwitch{");
            stringBuffer.append("type='").append(type).append("'");
            stringBuffer.append("disconnectSwitch='").append(disconnectSwitch).append("'");
            stringBuffer.append('}');
            return stringBuffer.toString();
        }
    }

    public static class InterfaceBean {
        public String api;

        @Override
        public String toString() {
            final StringBuffer stringBuffer = new StringBuffer("InterfaceBean{");
            stringBuffer.append("api='").append(api).append("'");
            stringBuffer.append('}');
            return stringBuffer.toString();
        }
    }

    public static class SensitiveBean {
        public String key;

        @Override
        public String toString() {
            final StringBuffer stringBuffer = new StringBuffer("SensitiveBean{");
            stringBuffer.append("key='").append(key).append("'");
            stringBuffer.append('}');
            return stringBuffer.toString();
        }
    }
}
