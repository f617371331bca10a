package com.ju.component.common.album;

import java.io.Serializable;

/**
 * Request parameters of an album (topic) page: the template type given at creation, the album id
 * and product, the page code and meta that some templates send, and the signed-in customer.
 */
public class AlbumParamter implements Serializable {

    private final int mTemplate;
    private long mId;
    private String mProductCode;
    private String mPageCode;
    private String mMeta;
    private String mCustomerId;
    private String mSubscriberId;

    public AlbumParamter(int template) {
        mTemplate = template;
    }

    public int getTemplate() {
        return mTemplate;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public String getPageCode() {
        return mPageCode;
    }

    public void setPageCode(String pageCode) {
        mPageCode = pageCode;
    }

    public String getMeta() {
        return mMeta;
    }

    public void setMeta(String meta) {
        mMeta = meta;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public String getSubscriberId() {
        return mSubscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        mSubscriberId = subscriberId;
    }
}
