/*
 * Serializable set of JsView launch settings in public mutable fields. coreVersionRange, engine,
 * updateUrl and appId start with initializer defaults, while subUrl, startImg and param start
 * null. toString writes the fields into one line with a StringBuffer.
 */
package com.ju.component.jsview.entity;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so callers assign subUrl, startImg and param
 * after creating an instance.
 */
public class JsViewEntity implements Serializable {

    /**
     * 引擎最低版本
     */
    public String coreVersionRange = "500";
    /**
     * 应用路径
     */
    public String subUrl;
    /**
     * 引擎路径
     */
    public String engine = "http://cdn.release.51vtv.cn/forge_js/master/JsViewES6_react_r708.jsv.3d077d1f.js";
    /**
     * 升级链接
     */
    public String updateUrl = "https://web.vendor.example/CommonWebJSView/jsview-update/core/";
    /**
     * 启动图
     */
    public String startImg;
    /**
     * appId
     */
    public String appId = "";
    /**
     * 参数
     */
    public String param;

    /**
     * Values are appended as they are, so a null field prints as the text null.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("JsViewEntity{" + "coreVersionRange:");
        stringBuffer.append(coreVersionRange);
        stringBuffer.append(", subUrl:").append(subUrl);
        stringBuffer.append(", engine:\'").append(engine).append('\'');
        stringBuffer.append(", startImg:\'").append(startImg).append('\'');
        stringBuffer.append(", updateUrl:\'").append(updateUrl).append('\'');
        stringBuffer.append(", startImg:\'").append(startImg).append('\'');
        stringBuffer.append(", appiId:\'").append(appId).append('\'');
        stringBuffer.append(", param:\'").append(param).append('\'');
        stringBuffer.append('}');
        return stringBuffer.toString();
    }
}
