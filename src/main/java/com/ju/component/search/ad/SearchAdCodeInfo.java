/*
 * Serializable value holding an ad code string and an integer object id, filled from JSON by the
 * companion mapper. toString prints both under the label SearchAdFlag, using the JSON key adcode.
 */
package com.ju.component.search.ad;

import java.io.Serializable;

public class SearchAdCodeInfo implements Serializable {

    private String adCode;
    /**
     * Stays 0 when the JSON has no objectId.
     */
    private int objectId;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SearchAdFlag{");
        sb.append("adcode='").append(adCode).append('\'');
        sb.append(", objectId=").append(objectId);
        sb.append('}');
        return sb.toString();
    }
}
