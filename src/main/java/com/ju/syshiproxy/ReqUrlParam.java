/*
 * Carries the parameters for requesting an upload address. The four-argument constructor leaves
 * mediaType and expiration null, while the six-argument one sets them as well.
 */
package com.ju.syshiproxy;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class ReqUrlParam extends BaseGetParam {

    public int appType;
    public String accessToken;
    public Integer mediaType;
    public String nameExtension;
    public Integer expiration;

    public ReqUrlParam() {
    }

    public ReqUrlParam(long requestTime, int appType, String accessToken, String nameExtension) {
        super(requestTime);
        this.appType = appType;
        this.accessToken = accessToken;
        this.nameExtension = nameExtension;
    }

    public ReqUrlParam(long requestTime, int appType, String accessToken, Integer mediaType, String nameExtension, Integer expiration) {
        super(requestTime);
        this.appType = appType;
        this.accessToken = accessToken;
        this.mediaType = mediaType;
        this.nameExtension = nameExtension;
        this.expiration = expiration;
    }

    @Override
    public boolean isValid() {
        // Only accessToken is checked before the BaseGetParam checks. An empty token, which
        // UploadFileBean.getToken returns when there is no customer info, fails here.
        if (TextUtils.isEmpty(accessToken)) {
            setInvalidMsg("accessToken");
            return false;
        }

        return super.isValid();
    }
}
