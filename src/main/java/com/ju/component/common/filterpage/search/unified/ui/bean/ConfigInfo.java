/*
 * Carries search page settings: a result-count limit and a hot-search line count passed in
 * directly, a set of URLs and texts read by fixed keys from an extend map, and a TipsResponse
 * attached later through its setter. Everything arrives in the constructor except the
 * TipsResponse, and most values have setters so callers can overwrite them afterwards.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

import android.text.TextUtils;

import com.ju.component.common.filterpage.search.unified.business.response.TipsResponse;

import java.util.Map;

public class ConfigInfo {
    private String floatLayerShowTime;
    private String bluetoothPairText;
    private String wechatAppUrl;
    private String shoppingUrl;
    public String shoppingText;
    /**
     * 背景图片
     */
    private String bgUrl;
    /**
     * 提示图标
     */
    private String tipUrl;
    /**
     * 扫描二维码
     */
    private String qrCodeUrl = null;

    /**
     * Reads feedBackUrl, which is declared further down. Its null initializer runs before the
     * constructor body, so the value read from the map is kept.
     */
    public String getFeedBackCodeUrl() {
        return feedBackUrl;
    }

    //反馈二维码
    private String feedBackUrl = null;
    private int resultShowLimit; //用于判断神灵查询结果是否显示更多结果
    private int hotSearchShowLine;//用于设置是否只显示两行热门搜索

    private TipsResponse tipsResponse;

    /**
     * Several keys differ from the field names: background fills bgUrl, tips fills tipUrl and
     * feedbackurl fills feedBackUrl. A null map leaves every string field null, and a missing key
     * also yields null from Map.get. resultShowLimit has no setter, so this constructor is its
     * only source.
     */
    public ConfigInfo(int limit,int line,Map<String,String> extendInfo) {
        resultShowLimit = limit;
        hotSearchShowLine = line;
        if(null != extendInfo) {
            floatLayerShowTime = extendInfo.get("floatLayerShowTime");
            bluetoothPairText = extendInfo.get("bluetoothPairText");
            wechatAppUrl = extendInfo.get("wechatAppUrl");
            shoppingUrl = extendInfo.get("shoppingUrl");
            shoppingText = extendInfo.get("shoppingText");
            bgUrl = extendInfo.get("background");
            tipUrl = extendInfo.get("tips");
            qrCodeUrl = extendInfo.get("qrCodeUrl");
            feedBackUrl = extendInfo.get("feedbackurl");
        }
    }


    public String getFloatLayerShowTime() {
        return floatLayerShowTime;
    }

    public void setFloatLayerShowTime(String floatLayerShowTime) {
        this.floatLayerShowTime = floatLayerShowTime;
    }

    public String getBluetoothPairText() {
        return bluetoothPairText;
    }

    public void setBluetoothPairText(String bluetoothPairText) {
        this.bluetoothPairText = bluetoothPairText;
    }

    public String getWechatAppUrl() {
        return wechatAppUrl;
    }

    public void setWechatAppUrl(String wechatAppUrl) {
        this.wechatAppUrl = wechatAppUrl;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public void setShoppingUrl(String shoppingUrl) {
        this.shoppingUrl = shoppingUrl;
    }

    public String getShoppingText() {
        return shoppingText;
    }

    public void setShoppingText(String shoppingText) {
        this.shoppingText = shoppingText;
    }


    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    /**
     * Returns tipUrl as stored, whether or not it is empty. It is null when the map had no tips
     * entry.
     */
    public String getTipUrl() {
        if (!TextUtils.isEmpty(tipUrl)) {
            return tipUrl;
        }else {
            return tipUrl;
        }

    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public int getResultShowLimit(){
        return resultShowLimit;
    }

    public int getHotSearchShowLine(){
        return hotSearchShowLine;
    }

    public void setHotSearchShowLine(int hotSearchShowLine){
        this.hotSearchShowLine = hotSearchShowLine;
    }

    /**
     * Writes the same field that getFeedBackCodeUrl reads; the getter and the setter spell the
     * name differently.
     */
    public void setFeedbackUrl(String feedBackUrl) {
        this.feedBackUrl = feedBackUrl;
    }

    public TipsResponse getTipsResponse() {
        return tipsResponse;
    }

    public void setTipsResponse(TipsResponse tipsResponse) {
        this.tipsResponse = tipsResponse;
    }
}
