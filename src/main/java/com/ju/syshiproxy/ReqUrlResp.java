/*
 * Holds the upload address reply: a data object with an error code, an object id, an upload url
 * and a callback value.
 */
package com.ju.syshiproxy;

import java.io.Serializable;

public class ReqUrlResp implements Serializable {

    public DataBean data;

    public static class  DataBean implements Serializable {
        public int errorCode;
        public String objectId;
        public String url;
        public String callback;
    }
}
