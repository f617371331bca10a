/*
 * Carries the choices behind one pay request: where it started, the series, and the picked
 * resolution and Dolby options. toString prints all five fields and shows null strings as null.
 */
package com.ju.component.publicbusiness.detail.component.pay.bean;

public class DetailPayParam {

    public int payOrigin; // 支付来源，见 PayConstants.PayOrigin
    public String seriesVideoId; // 系列id

    public String resolution; // 选择的清晰度
    public String dolbyVideo; // 杜比视频
    public String dolbyAudio; // 杜比音频

    @Override
    public String toString() {
        return "DetailPayParam{" +
                "payOrigin=" + payOrigin +
                ",seriesVideoId=" + seriesVideoId +
                ",resolution=" + resolution +
                ",dolbyVideo=" + dolbyVideo +
                ",dolbyAudio=" + dolbyAudio +
                '}';
    }
}
