/*
 * Holds one book item as plain int and String fields with getters and setters.
 * BookDetail$$JsonObjectMapper fills these fields from JSON keys of the same names. It implements
 * Serializable, and every field is a primitive or a String.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

public class BookDetail implements Serializable {

    private int id;
    private String title;
    /**
     * Stored as a number, not a boolean; no range is enforced, and the mapper reads it with
     * getValueAsInt.
     */
    private int isFee;
    private int index;
    private String playParam;
    private int venderId;
    private String text;
    private String pagePic;
    /**
     * Stays 0 when the JSON has no feeSeconds key, because the mapper never calls the setter then.
     */
    private int feeSeconds;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPagePic() {
        return pagePic;
    }

    public void setPagePic(String pagePic) {
        this.pagePic = pagePic;
    }

    public int getFeeSeconds() {
        return feeSeconds;
    }

    public void setFeeSeconds(int feeSeconds) {
        this.feeSeconds = feeSeconds;
    }

}
