/*
 * Serializable top-level wrapper for the authentication reply, holding the single "response"
 * object that its JSON mapper fills.
 */
package com.ju.syscommon.entity;

import java.io.Serializable;

/**
 * Name: 鉴权返回的json对象
 */
@SuppressWarnings({ "unused", "UnusedDeclaration" })
public class CustomerInfoResponse implements Serializable {
    private static final long serialVersionUID = 1178772609636579151L;

    // Stays null when the JSON has no "response" field.
    private CustomerInfoDetailResponse response;

    public CustomerInfoDetailResponse getResponse() {
        return response;
    }

    public void setResponse(CustomerInfoDetailResponse response) {
        this.response = response;
    }
}
