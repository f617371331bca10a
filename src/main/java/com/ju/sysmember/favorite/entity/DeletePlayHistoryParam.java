/*
 * Request for deleting one play-history item, identified by program, provider, product code and
 * content type, with the BaseParam fields inherited.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class DeletePlayHistoryParam extends BaseParam {
    /**
     * These fields are package-private so the mapper in this package can set them.
     */
    String programId;
    String provider;
    String productCode;
    String contentType;

    /**
     * Used by the mapper when parsing. It sets no time stamp.
     */
    DeletePlayHistoryParam() {
    }

    public DeletePlayHistoryParam(String programId, String provider, String productCode, String contentType) {
        // Stamps the base part with the current time in seconds before copying the four
        // identifiers.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.programId = programId;
        this.provider = provider;
        this.productCode = productCode;
        this.contentType = contentType;
    }

}
