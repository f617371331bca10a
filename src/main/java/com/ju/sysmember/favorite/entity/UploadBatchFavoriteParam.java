/*
 * Request body that uploads several UploadFavoriteParamWrapper entries in one call, each carrying
 * customer and device details. isValid requires a non-empty data list whose every entry is
 * non-null and itself valid, and then defers to BaseParam.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Desc： 批量上传收藏记录 请求参数
 */

public class UploadBatchFavoriteParam extends BaseParam {

    private static final String TAG = "UploadBatchFavoriteParam";

    public ArrayList<UploadFavoriteParamWrapper> data;

    UploadBatchFavoriteParam() {

    }

    /**
     * Time-stamps the batch in seconds through BaseParam; the list reference is stored as given.
     */
    public UploadBatchFavoriteParam(ArrayList<UploadFavoriteParamWrapper> data) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        this.data = data;
    }


    @Override
    public boolean isValid() {
        // Null and empty lists fail alike, both reported under the name data.
        if (data == null || data.size() == 0) {
            setInvalidMsg("data");
            return false;
        }

        for (int i = 0; i < data.size(); i++) {
            // Each wrapper's own isValid runs the records and version checks. One bad entry fails
            // the whole batch, which reports data whichever check failed inside that entry.
            if (data.get(i) == null || !data.get(i).isValid()) {
                setInvalidMsg("data");
                return false;

            }
        }

        return super.isValid();
    }

    @Override
    public String toString() {
        return "UploadBatchFavoriteParam{" + "data=" + (data != null ? Arrays.toString(data.toArray()) : "") + '}';
    }
}
