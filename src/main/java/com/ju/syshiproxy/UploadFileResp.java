/*
 * Holds the four string fields of an upload reply, all shown by toString.
 */
package com.ju.syshiproxy;

import java.io.Serializable;

public class UploadFileResp  implements Serializable {

    public String Status;
    public String Url;
    /**
     * A reply parsed without a reason field keeps this text; an explicit JSON null replaces it
     * with null.
     */
    public String reason = "it is ok";
    public String objectId;

    @Override
    public String toString() {
        return "UploadFileResp{" +
                "Status='" + Status + '\'' +
                ", Url='" + Url + '\'' +
                ", reason='" + reason + '\'' +
                ", objectId='" + objectId + '\'' +
                '}';
    }
}
