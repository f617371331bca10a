/*
 * Declares one operation that shows the buffering indicator.
 */
package com.ju.component.publicbusiness.detail.service;

public interface IDetailBufferService {
    void showBuffer();
}
