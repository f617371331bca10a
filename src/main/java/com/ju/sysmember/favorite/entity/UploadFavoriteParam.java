/*
 * Request body for uploading favorite records. It carries a version that starts as "1.0", an
 * optional thirdUserId and the records list. isValid checks records, then version, then
 * BaseParam's own rules. It stops at the first failure and names the failed field through
 * setInvalidMsg.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.Arrays;
import java.util.List;

/**
 * Desc： 上传收藏记录 请求参数
 */

public class UploadFavoriteParam extends BaseParam {

    public String version = "1.0";
    public List<UploadFavoriteRecordParam> records;
    public String thirdUserId;

    UploadFavoriteParam() {

    }

    /**
     * Stamps the current time in seconds through BaseParam; thirdUserId is left null and version
     * keeps "1.0".
     */
    public UploadFavoriteParam(List<UploadFavoriteRecordParam> records) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        this.records = records;
    }

    @Override
    public boolean isValid() {
        if (records == null || records.size() == 0) {
            setInvalidMsg("records");
            return false;
        }

        // Only null entries are rejected here; the contents of each record are not validated.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) == null) {
                setInvalidMsg("records");
                return false;
            }
        }

        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(version)) {
            setInvalidMsg("version");
            return false;
        }

        return super.isValid();
    }

    @Override
    public String toString() {
        return "FavoriteItemEntity{" + "records=" + (records != null ? Arrays.toString(records.toArray()) : "") + "} " + super.toString();
    }
}
