/*
 * Holds the common result fields of a favorites response, a numeric resultCode plus message and
 * code strings, with a toString for logging.
 */
package com.ju.component.userdata.main.favorite.cloudmanager.entity;

import java.io.Serializable;

public class FavoriteNjbpBaseResponse implements Serializable {
    public int resultCode;
    public String errMsg;
    public String errorCode;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("FavoriteNjbpBaseResponse{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errMsg=").append(errMsg);
        sb.append(", errorCode='").append(errorCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
