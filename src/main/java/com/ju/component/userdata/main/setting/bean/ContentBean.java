/*
 * Carries an upload request from ContentUploadRequestEntity plus two extra strings, an access
 * token and a customer id, which its JSON mapper reads and writes alongside the inherited header
 * and payload.
 */
package com.ju.component.userdata.main.setting.bean;

import com.ju.sysmember.content.entity.ContentUploadRequestEntity;

public class ContentBean extends ContentUploadRequestEntity {
    private String accessToken;
    private String customerId;

    public ContentBean() {

    }

    /**
     * Watch the argument order: customerId comes before accessToken, and both are set only after
     * the parent constructor has stored header and payload.
     */
    public ContentBean(HeaderBean header, PayloadBean payload, String customerId, String accessToken) {
        this(header, payload);
        this.accessToken = accessToken;
        this.customerId = customerId;
    }

    public ContentBean(HeaderBean header, PayloadBean payload) {
        super(header, payload);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String toString() {
        // Prints the access token in full, together with the inherited header and payload.
        final StringBuffer sb = new StringBuffer("ContentBean{");
        sb.append("accessToken='").append(accessToken).append('\'');
        sb.append(", customerId='").append(customerId).append('\'');
        sb.append(", header=").append(header);
        sb.append(", payload=").append(payload);
        sb.append('}');
        return sb.toString();
    }
}
