package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/**
 * Display data of a shop goods card: the poster, price texts and the action and data of the intent
 * that the click opens.
 */
public class JdShopShowInfo extends AbstractShowInfo implements IShowInfo {
    private String action;
    private String data;
    private int sellPercent;
    private long marketPrice;
    private long price;
    private String title;
    private String posterUrl;
    private String typeCode;
    private String backColor1;
    private String backColor2;
    private String thirdId;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSellPercent(int sellPercent) {
        this.sellPercent = sellPercent;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setBackColor1(String backColor1) {
        this.backColor1 = backColor1;
    }

    public void setBackColor2(String backColor2) {
        this.backColor2 = backColor2;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
