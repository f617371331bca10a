package com.ju.middleware.helper.logreport;

import android.text.TextUtils;

import java.io.Serializable;

public class Exposure implements Serializable {

    private String exposureLi;

    /**
     * 各字段以逗号拼接，空字段记为 "-1"
     *
     * @param tagTyp 标签类型：A、recommend;B、tag
     * @param tagId 推荐标签ID
     * @param assetID 资产pkgid、aid、cid
     * @param uri 专辑pkgid:cid/曲目的atdcid、与外部合作类固定推荐曲目的uri
     * @param reason 推荐理由
     * @param assetType 专辑pkgid 歌曲aid cid 之一
     */
    public Exposure(String tagTyp, String tagId, String assetID, String uri, String reason, String assetType) {
        // Example: ("A", null, "123", "", "r", "aid") gives "A,-1,123,-1,r,aid". Commas inside a
        // value are written as is.
        StringBuffer str = new StringBuffer(format(tagTyp));
        str.append(",").append(format(tagId)).append(",").append(format(assetID))
                .append(",").append(format(uri)).append(",").append(format(reason))
                .append(",").append(format(assetType));
        exposureLi = str.toString();
    }

    public String getExposureLi() {
        return exposureLi;
    }

    private String format(String data) {
        return TextUtils.isEmpty(data) ? "-1" : data;
    }
}
