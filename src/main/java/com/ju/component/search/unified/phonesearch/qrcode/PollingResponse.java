/*
 * Reply to a polling request: SearchBaseResponse plus a message, product code, life-service
 * category and life-service type. PollingResponse$$JsonObjectMapper fills these through the
 * setters and reads them back through the getters.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import com.ju.component.search.unified.base.SearchBaseResponse;

public class PollingResponse extends SearchBaseResponse {
    private String message;
    private String productCode;
    private String lifeServiceCategory;
    /**
     * Stays 0 when the reply has no lifeServiceType.
     */
    private int lifeServiceType;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getLifeServiceCategory() {
        return lifeServiceCategory;
    }

    public void setLifeServiceCategory(String lifeServiceCategory) {
        this.lifeServiceCategory = lifeServiceCategory;
    }

    public int getLifeServiceType() {
        return lifeServiceType;
    }

    public void setLifeServiceType(int lifeServiceType) {
        this.lifeServiceType = lifeServiceType;
    }

    @Override
    public String toString() {
        // Lists only the four fields declared here, not inherited ones. Null strings print as null
        // inside the quotes, for example message:'null'.
        StringBuffer buff = new StringBuffer(128);
        buff.append("PollingResponse{");
        buff.append("message:'");
        buff.append(this.message);
        buff.append('\'');
        buff.append(", productCode:'");
        buff.append(this.productCode);
        buff.append('\'');
        buff.append(", lifeServiceCategory:'");
        buff.append(this.lifeServiceCategory);
        buff.append('\'');
        buff.append(", lifeServiceType:");
        buff.append(this.lifeServiceType);
        buff.append('}');
        return buff.toString();
    }

}
