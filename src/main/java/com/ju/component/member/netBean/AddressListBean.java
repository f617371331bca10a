/*
 * GET request bean for the customer's address list, typed by AddressListResponse and
 * AddressListParam. It returns a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.AddressListResponse;
import com.ju.component.member.netParam.AddressListParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AddressListBean extends AbsGetRequestBean<AddressListResponse, AddressListParam> {
    @Override
    protected String getUrl(AddressListParam params) {
        return "https://auth.example/v1.0/acc/acc/getCustomerAddressList";
    }
}
