/*
 * Binds ContentUploadRequestEntity requests and ContentUploadResultEntity replies to
 * AbsPostStringRequestBean; getUrl ignores its argument and always returns one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.content.entity.ContentUploadRequestEntity;
import com.ju.sysmember.content.entity.ContentUploadResultEntity;

public class ContentUploadBean extends AbsPostStringRequestBean<ContentUploadResultEntity,
        ContentUploadRequestEntity> {

    /**
     * The two literals are joined at compile time into a single constant.
     */
    private static final String URL = "https://api-vipgw-launcher"
            + ".tvplatform.example/vip/1.0/user/common/content/upload";

    @Override
    protected String getUrl(ContentUploadRequestEntity paramEntity) {
        return URL;
    }
}
