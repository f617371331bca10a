/*
 * Card values passed to AbsDrawManager's update hooks: poster URL, width, height and poster radio.
 */
package com.ju.middleware.ui.card.base;

public interface ICardViewInfo {
    String getPosterUrl();

    void setPosterUrl(String posterUrl);

    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    int getPosterRadio();

    void setPosterRadio(int posterRadio);
}
