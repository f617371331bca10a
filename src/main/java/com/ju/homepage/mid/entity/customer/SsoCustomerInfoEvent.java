/*
 * Event object that carries a CustomerInfo in a public field set by its constructor.
 */
package com.ju.homepage.mid.entity.customer;

import com.ju.syscommon.entity.CustomerInfo;

public class SsoCustomerInfoEvent {
    public CustomerInfo mCustomerInfo;

    public SsoCustomerInfoEvent(CustomerInfo mCustomerInfo) {
        this.mCustomerInfo = mCustomerInfo;
    }

}
