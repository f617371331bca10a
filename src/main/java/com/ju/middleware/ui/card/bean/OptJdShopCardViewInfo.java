package com.ju.middleware.ui.card.bean;

import com.ju.api.resource.BaseResourceData;
import com.ju.middleware.ui.card.base.ICardViewInfo;

/**
 * Card data of a shop goods card: its poster.
 */
public class OptJdShopCardViewInfo extends BaseResourceData implements ICardViewInfo {
    private String posterUrl;
    private int posterRadio;
    private int width, height;

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public void setPosterUrl(String url) {
        posterUrl = url;
    }

    @Override
    public void setPosterRadio(int radio) {
        posterRadio = radio;
    }

    @Override
    public int getPosterRadio() {
        return posterRadio;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Resets the poster so a reused view starts from an empty card.
     */
    public void clear() {
        posterUrl = null;
    }
}
