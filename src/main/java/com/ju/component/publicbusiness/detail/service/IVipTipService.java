/*
 * Declares one call that hides the VIP tip view.
 */
package com.ju.component.publicbusiness.detail.service;

public interface IVipTipService {
    void hideTipView();
}
