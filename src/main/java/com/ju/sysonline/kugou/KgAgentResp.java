package com.ju.sysonline.kugou;

import com.ju.sysonline.kugou.entity.KgData;

import java.io.Serializable;

/**
 * Reply of the kugou cloud agent: the kugou status and error code, and the data the request asked
 * for (songs, albums, singer …).
 */
public class KgAgentResp implements Serializable {

    public int status;

    public int error_code;

    public KgData data;

    @Override
    public String toString() {
        return "KgAgentResp{" +
                "status=" + status +
                ", error_code=" + error_code +
                ", data=" + data +
                '}';
    }
}
