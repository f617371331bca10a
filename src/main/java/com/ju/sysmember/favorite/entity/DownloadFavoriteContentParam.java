/*
 * Describes one kind of favorite content to download: a product code, an optional customer id and
 * one or more content types. It validates its own fields before the base checks.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.Arrays;

public class DownloadFavoriteContentParam extends BaseParam {
    public String customerId;
    public String productCode;
    public String[] contentType;//content type, example: VOD、LIVE、AUDIO-MOVIE-ALBUM,AUDIO-MUSIC-ALBUM

    /**
     * Unlike its sibling params, even the no-arg constructor stamps the base part with the current
     * time in seconds.
     */
    public DownloadFavoriteContentParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }


    @Override
    public String toString() {
        // Arrays.toString prints the contents of the array rather than its identity, and prints
        // "null" when contentType is null.
        return "DownloadFavoriteContentParam{" +
                "customerId=" + customerId +
                ", productCode='" + productCode + '\'' +
                ", contentType=" + Arrays.toString(contentType) +
                '}';
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as missing. Because productCode is checked
        // first, its message is the one recorded when both fields are missing.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        // At least one content type is required, so null and an empty array both fail.
        if (contentType == null || contentType.length == 0) {
            setInvalidMsg("contentType");
            return false;
        }
        return super.isValid();
    }
}
