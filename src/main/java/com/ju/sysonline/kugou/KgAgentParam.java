/*
 * Request parameters made of a target URI and a request body plus whatever BaseParam carries;
 * toString prints both own fields, showing null as null.
 */
package com.ju.sysonline.kugou;

import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.kugou.entity.KgRequestBody;

public class KgAgentParam extends BaseParam {
    public String kugouURI;
    public KgRequestBody requestBody;


    @Override
    public String toString() {
        return "KgAgentParam{" +
                "kugouURI='" + kugouURI + '\'' +
                ", requestBody=" + requestBody +
                '}';
    }
}
