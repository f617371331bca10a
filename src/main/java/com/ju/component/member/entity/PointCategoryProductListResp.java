/*
 * Serializable wrapper around a category product list reply, exposed through a plain getter and
 * setter.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class PointCategoryProductListResp implements Serializable {
    private PointCategoryProductListReply response;

    public PointCategoryProductListReply getResponse() {
        return response;
    }

    public void setResponse(PointCategoryProductListReply response) {
        this.response = response;
    }

    /**
     * Output starts with the literal label ConsumeRecordResp, and StringBuffer appends an unset
     * response as the text null.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ConsumeRecordResp{");
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }
}
