package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * Ad support data that a CollectionViewQueryItem carries: the id of the ad object it refers to.
 */
public class ADSupportInfo implements Serializable {

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
