/*
 * Holds the sceneCodeFV and productCode strings as request data.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.entity.BaseParam;

public class LoginSelectSceneParam extends BaseParam {


    public String sceneCodeFV;
    public String productCode;

    @Override
    public String toString() {
        // Lists only the two own fields; a null one prints as 'null' inside the quotes.
        return "LoginSelectSceneParam{" +
                "sceneCodeFV='" + sceneCodeFV + '\'' +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}
