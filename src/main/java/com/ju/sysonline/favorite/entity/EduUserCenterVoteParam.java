/*
 * Request parameter holding a media id; valid only when mediaId is non-empty and the base checks
 * pass.
 */
package com.ju.sysonline.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * 立即投票接口参数
 */
public class EduUserCenterVoteParam extends BaseParam {
    public String mediaId;

    public EduUserCenterVoteParam(String mediaIds) {
        this.mediaId = mediaIds;
    }

    /**
     * Used by the JSON mapper in this package, which fills mediaId after construction.
     */
    EduUserCenterVoteParam() {
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }
        return super.isValid();
    }


}
