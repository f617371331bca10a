package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * Card of a shop result: the price, the market price shown struck out, and the right-top mark.
 */
public class ShopBean extends BaseBean {

    private String marketPrice;
    private String price;
    private String rightTopUrl;

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRightTopUrl() {
        return rightTopUrl;
    }

    public void setRightTopUrl(String rightTopUrl) {
        this.rightTopUrl = rightTopUrl;
    }
}
