/*
 * Serializable record of a replacement target: a long id, a scene code, a poster image URL and
 * integer product and type codes. toString lists them all for logs.
 */
package com.ju.sysonline.detail.vod.entity;

import java.io.Serializable;

public class ReplaceToInfo implements Serializable {
    public long id;

    public String sceneCode;

    public String imagePostUrl;

    public int productCode;
    public int typeCode;

    @Override
    public String toString() {
        return "ReplaceToInfo{" +
                "sceneCode=" + sceneCode +

                ",imagePostUrl=" + imagePostUrl +

                ",productCode=" + productCode +

                ",typeCode=" + typeCode +

                ",id=" + id +
                '}';
    }


}
