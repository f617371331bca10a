/*
 * Reply with one point product detail, extending the account package's BaseJsonReply.
 */
package com.ju.component.member.entity;

public class PointProductDetailResp extends com.ju.component.account.entity.BaseJsonReply {

    public PointProductDetailInfo productDetail;

    /**
     * Prints the detail under the literal label ConsumeRecordResp.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ConsumeRecordResp{");
        sb.append("productDetail=").append(productDetail);
        sb.append('}');
        return sb.toString();
    }
}
