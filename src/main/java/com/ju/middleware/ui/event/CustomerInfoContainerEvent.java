/*
 * Wraps a CustomerInfo so it can be posted as one event object; the reference is stored as given.
 */
package com.ju.middleware.ui.event;

import com.ju.syscommon.entity.CustomerInfo;

public class CustomerInfoContainerEvent {

    public CustomerInfo mCustomerInfo; //客户信息

    public CustomerInfoContainerEvent(CustomerInfo customerInfo) {
        this.mCustomerInfo = customerInfo;
    }
}
