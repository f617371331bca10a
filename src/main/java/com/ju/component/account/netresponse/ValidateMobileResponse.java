/*
 * Account reply that carries a list of UserInfo entries on top of the fields inherited from
 * AccountBaseReply.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;
import java.util.List;

public class ValidateMobileResponse extends AccountBaseReply implements Serializable {

    public List<UserInfo> info;

    @Override
    public String toString() {
        return "ValidateMobileResponse{" +
                "info=" + info +
                '}';
    }
}
